/*
 * Scales the views of this layout using a fixed scale rate of 0.3.
 */
package syrovia.zombie.designerscripts;

public class LS_errorplay {

    public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) {
        // Set this first, because scaleAll applies whatever rate is currently set.
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
    }
}
