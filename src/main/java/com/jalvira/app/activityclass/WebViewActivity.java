/*
 * Opens the page at ServerConfig.webUrl() in a WebView with JavaScript on. UrlOverrideWebClient
 * type 0 handles page navigation, and a pull-down goes to ApiCallback type 10.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvira.app.R;

import app.listeners.ApiCallback;
import app.listeners.UrlOverrideWebClient;
import app.network.ServerConfig;

/** The in-app web page: links stay inside it, pull down reloads it. */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Static, so each new onCreate replaces it and other code can reach it without a reference to
     * this activity.
     */
    public static SwipeRefreshLayout swipeRefresh;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlOverrideWebClient(0));
        // This refresh listener is built with the WebView rather than the activity.
        swipeRefresh.setOnRefreshListener(new ApiCallback(webView, 10));
        webView.loadUrl(ServerConfig.webUrl());
    }
}
