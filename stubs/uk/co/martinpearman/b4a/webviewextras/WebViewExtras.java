// Stand-in for the B4A WebViewExtras library (no registry serves it): lets a page's script call the app's subs.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewExtras {
    public static void addJavascriptInterface(BA ba, WebView webView, String name) {
        webView.addJavascriptInterface(new SubCaller(ba), name);
    }

    public static void executeJavascript(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }

    /** What the page sees under the interface's name. */
    public static class SubCaller {
        private final BA ba;

        SubCaller(BA ba) {
            this.ba = ba;
        }

        @JavascriptInterface
        public String CallSub(String subName, boolean callUIThread) {
            return call(subName, callUIThread);
        }

        @JavascriptInterface
        public String CallSub(String subName, boolean callUIThread, String argument) {
            return call(subName, callUIThread, argument);
        }

        private String call(String subName, boolean callUIThread, Object... args) {
            if (callUIThread) {
                ba.raiseEventFromUI(null, subName, args);
                return null;
            }
            return String.valueOf(ba.raiseEvent(null, subName, args));
        }
    }
}
