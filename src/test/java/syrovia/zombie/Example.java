/*
 * Runs the README example end to end and prints the results instead of asserting them. It drives
 * the Analytics library through a BA built on the Robolectric application. It then waits for the
 * push-token thread to log, and prints both the SDK's log lines and that thread's. Finally it runs
 * the three designer scripts at the emulated screen's own size and density, and prints each view's
 * resulting bounds.
 */
package syrovia.zombie;

import android.util.DisplayMetrics;
import android.view.View;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.objects.ViewWrapper;
import hms.analytics.Analytics;
import syrovia.zombie.designerscripts.LS_errorplay;
import syrovia.zombie.designerscripts.LS_main;
import syrovia.zombie.designerscripts.LS_webview;

/** The example (README): the host's part for the Analytics library and the three designer scripts. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void example() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "syrovia.zombie", "syrovia.zombie.main");
        Analytics.initAnalytics(ba);
        Analytics.presetEvents();
        Analytics.customDot();
        // Calls getAAID twice so that the output shows whether the id stays the same between
        // calls.
        System.out.println("getAAID: " + Analytics.getAAID(ba) + ", again: " + Analytics.getAAID(ba));
        Analytics.initPushToken(ba);
        // Waits up to 50 × 100 ms = 5 s, ending early at the token thread's first log line,
        // whether it reports success or failure.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("AnalyticsWork").isEmpty(); i++) {
            Thread.sleep(100);
        }
        ShadowLog.getLogsForTag("HiAnalytics").forEach(item -> System.out.println("HiAnalytics: " + item.msg));
        ShadowLog.getLogsForTag("AnalyticsWork").forEach(item -> System.out.println("initPushToken: " + item.msg));

        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        int width = screen.widthPixels;
        int height = screen.heightPixels;
        System.out.println("layout " + width + " x " + height);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = views("panel1");
        // Unlike DesignerScriptsTest, this passes the real screen size and density, so the printed
        // numbers depend on the device Robolectric emulates.
        LS_main.LS_general(views, width, height, screen.density);
        print("LS_main", views);
        views = views("webview1");
        LS_webview.LS_general(views, width, height, screen.density);
        print("LS_webview", views);
        // An empty map: the errorplay script gets no views at all, and the test only passes if it
        // completes without one.
        views = views();
        LS_errorplay.LS_general(views, width, height, screen.density);
        print("LS_errorplay (names no view)", views);
    }

    /** Each view at left 10, top 20, 300 wide and 200 high, as the designer left it. */
    private static LinkedHashMap<String, ViewWrapperAndAnchor> views(String... names) {
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (String name : names) {
            ViewWrapper<View> view = new ViewWrapper<>();
            view.setObject(new View(RuntimeEnvironment.getApplication()));
            view.getObject().setLayoutParams(new BALayout.LayoutParams(10, 20, 300, 200));
            views.put(name, new ViewWrapperAndAnchor(view));
        }
        return views;
    }

    private static void print(String script, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        System.out.println(script + ":");
        // LinkedHashMap keeps insertion order, so the views print in the order their names were
        // given.
        views.forEach((name, view) -> System.out.println("  " + name + ": left " + view.vw.getLeft() + ", top "
                + view.vw.getTop() + ", width " + view.vw.getWidth() + ", height " + view.vw.getHeight()));
    }
}
