package com.prisator.merch.ui.webview;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Common set-up and release of the app's WebViews.
 */
public class WebViewUtil {

    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Pages loaded here may run scripts and use DOM storage (localStorage).
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside the page instead of leaving the app for a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    public static void destroyWebView(WebView webView) {
        // Null is accepted, so callers can pass a view that was never created.
        if (webView == null) return;
        // Detached from its parent before destroy(), since a WebView should not be destroyed while
        // still attached.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.destroy();
    }
}
