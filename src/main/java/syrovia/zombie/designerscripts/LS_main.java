/*
 * Scales all named views at rate 0.3, then centres panel1 horizontally within the given width.
 */
package syrovia.zombie.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
   // Example: width 400 and panel1 width 100 give left 200 - 50 = 150.
   views.get("panel1").vw.setLeft((int)((0.5d * width) - (views.get("panel1").vw.getWidth() / 2)));

}
}
