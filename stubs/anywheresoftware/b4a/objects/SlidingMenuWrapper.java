// Stand-in for the B4A SlidingMenu library (no registry serves it): a menu panel over the activity's
// left side, above everything the activity holds, with a shadow beside it; shown and hidden by the app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SlidingMenuWrapper extends AbsObjectWrapper<SlidingMenuWrapper.SlidingMenu> {
    public static final int LEFT = 0;
    private final PanelWrapper menu = new PanelWrapper();
    private BA ba;

    public static class SlidingMenu extends LinearLayout {
        private final View shadow;

        SlidingMenu(Context context, BALayout menu, int height) {
            super(context);
            shadow = new View(context);
            addView(menu, new LayoutParams(0, height));
            addView(shadow, new LayoutParams(0, height));
        }

        /** Swipes do not open this menu; the app's keys and taps do. */
        public void setTouchmodeMarginThreshold(int margin) {
        }

        public void setShadowDrawable(Drawable drawable) {
            shadow.setBackground(drawable);
        }

        public void setShadowWidth(int width) {
            shadow.getLayoutParams().width = width;
            shadow.requestLayout();
        }
    }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        menu.setObject(new BALayout(ba.context));
        setObject(new SlidingMenu(ba.context, menu.getObject(), ba.vg.getHeight()));
        getObject().setVisibility(View.GONE);
        ((ViewGroup) ba.vg.getParent()).addView(getObject());
    }

    /** The menu is on the left, the only side this app uses. */
    public void setMode(int mode) {
    }

    public void setBehindOffset(int offset) {
        menu.setWidth(ba.vg.getWidth() - offset);
    }

    public PanelWrapper getMenu() {
        return menu;
    }

    public void ShowMenu() {
        getObject().setVisibility(View.VISIBLE);
    }

    public void HideMenus() {
        getObject().setVisibility(View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }
}
