/*
 * WebViewClient whose mode decides which URL-override callback acts. In mode 0 the string-based
 * callback loads every URL in the same WebView and returns true. In mode 1 the request-based
 * callback returns true, so the WebView does not load the URL itself. All other cases defer to the
 * default WebViewClient behaviour.
 */
package app.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebClient extends WebViewClient {
    public final int mode;

    public UrlOverrideWebClient(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0:
                view.loadUrl(url);
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 1:
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
