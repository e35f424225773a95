/*
 * Scales all named views at rate 0.3, then stretches webview1 to fill the full width and height
 * passed in.
 */
package syrovia.zombie.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_webview{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
   // These four calls run after scaleAll, so they override its result for webview1: left and top
   // become 0, and its size equals width and height.
   views.get("webview1").vw.setLeft((int)((0d * width) - (0d)));
   views.get("webview1").vw.setWidth((int)((1d * width) - ((0d * width))));
   views.get("webview1").vw.setTop((int)((0d * height) - (0d)));
   views.get("webview1").vw.setHeight((int)((1d * height) - ((0d * height))));

}
}
