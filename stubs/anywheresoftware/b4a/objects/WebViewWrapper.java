// Stand-in for B4A's core runtime (no registry serves it): a web view raising <event>_PageFinished(url).
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    public void Initialize(BA ba, String eventName) {
        // JavaScript and zoom stay off here, as in Android; B4A's WebView enables both by default.
        WebView webView = new WebView(ba.context);
        innerInitialize(ba, eventName, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ba.raiseEvent(view, WebViewWrapper.this.eventName + "_pagefinished", url);
            }
        });
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getObject().getSettings().setJavaScriptEnabled(enabled);
    }

    public void setZoomEnabled(boolean enabled) {
        getObject().getSettings().setBuiltInZoomControls(enabled);
    }

    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
