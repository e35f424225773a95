/*
 * Runs each designer script on a single view with known bounds and checks where the view ends up.
 * The view starts at left 10, top 20, 100 wide and 50 high. On the configured screen every script
 * first multiplies these by 1.6, giving 16, 32, 160 and 80. errorplay then leaves them as they
 * are, main moves the panel sideways and webview stretches over the whole 800 × 1000 area.
 */
package syrovia.zombie;

import static org.junit.Assert.assertArrayEquals;

import android.view.View;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.objects.ViewWrapper;
import syrovia.zombie.designerscripts.LS_errorplay;
import syrovia.zombie.designerscripts.LS_main;
import syrovia.zombie.designerscripts.LS_webview;

/** A screen whose diagonal is three times a standard phone's: the scripts' rate 0.3 scales by 1.6. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h1440dp-mdpi")
public class DesignerScriptsTest {
    private static LinkedHashMap<String, ViewWrapperAndAnchor> views(String name) {
        ViewWrapper<View> view = new ViewWrapper<>();
        view.setObject(new View(RuntimeEnvironment.getApplication()));
        // The arguments are left, top, width and height, the same order bounds reads them back in.
        view.getObject().setLayoutParams(new BALayout.LayoutParams(10, 20, 100, 50));
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        views.put(name, new ViewWrapperAndAnchor(view));
        return views;
    }

    private static int[] bounds(LinkedHashMap<String, ViewWrapperAndAnchor> views, String name) {
        ViewWrapper<?> view = views.get(name).vw;
        return new int[]{view.getLeft(), view.getTop(), view.getWidth(), view.getHeight()};
    }

    @Test
    public void eachScriptScalesItsViewsThenPlacesThem() {
        LinkedHashMap<String, ViewWrapperAndAnchor> errorplay = views("label1");
        // Width 800, height 1000 and scale 1 are passed here; the 1.6 factor comes from the screen
        // configuration, not from these arguments.
        LS_errorplay.LS_general(errorplay, 800, 1000, 1);
        assertArrayEquals(new int[]{16, 32, 160, 80}, bounds(errorplay, "label1"));

        LinkedHashMap<String, ViewWrapperAndAnchor> main = views("panel1");
        LS_main.LS_general(main, 800, 1000, 1);
        // 320 = (800 − 160) / 2, the left edge that centers a 160-wide panel in 800, while top and
        // size keep their scaled values.
        assertArrayEquals(new int[]{320, 32, 160, 80}, bounds(main, "panel1"));

        LinkedHashMap<String, ViewWrapperAndAnchor> webview = views("webview1");
        LS_webview.LS_general(webview, 800, 1000, 1);
        assertArrayEquals(new int[]{0, 0, 800, 1000}, bounds(webview, "webview1"));
    }
}
