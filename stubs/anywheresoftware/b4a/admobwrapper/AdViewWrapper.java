// Stand-in for the B4A AdMob library: no ad service is reached. The banner is a plain placeholder view,
// each LoadAd is answered a second later with <event>_ReceiveAd, and Show shows no ad.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
    private static final long ANSWER_MS = 1000;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        TextView placeholder = new TextView(ba.context);
        placeholder.setText("Anuncio");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(255, 213, 79));
        innerInitialize(ba, eventName, placeholder);
    }

    public void LoadAd() {
        // Every load succeeds here, whereas the library raises <event>_FailedToReceiveAd when no
        // ad arrives.
        BA.handler.postDelayed(() -> ba.raiseEvent(this, eventName + "_receivead"), ANSWER_MS);
    }

    public static class InterstitialAdWrapper {
        BA ba;
        String eventName;
        boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public void LoadAd() {
            BA.handler.postDelayed(() -> {
                ready = true;
                ba.raiseEvent(this, eventName + "_receivead");
            }, ANSWER_MS);
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            BA.LogInfo("Interstitial ad shown (stand-in: no ad)");
        }
    }

    public static class RewardedVideoAdWrapper extends InterstitialAdWrapper {
        public void Initialize(BA ba, String eventName) {
            Initialize(ba, eventName, "");
        }

        /**
         * The ad unit id is ignored here, unlike the library, which loads an ad for that unit.
         */
        public void LoadAd(String adUnitId) {
            LoadAd();
        }

        @Override
        public void Show() {
            ready = false;
            BA.handler.post(() -> ba.raiseEvent(this, eventName + "_rewarded", "reward"));
        }
    }
}
