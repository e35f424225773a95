// Stand-in for B4A's core runtime (no registry serves it): the activity's own layout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String eventName) {
        innerInitialize(ba, eventName, ba.vg);
    }

    @Override
    public int getWidth() {
        return getObject().getWidth();
    }

    @Override
    public int getHeight() {
        return getObject().getHeight();
    }

    public void Finish() {
        ba.activity.finish();
    }

    /** Only the shell (debug) mode calls it, and that mode is off. */
    public void reinitializeForShell(BA ba, String eventName) {
    }
}
