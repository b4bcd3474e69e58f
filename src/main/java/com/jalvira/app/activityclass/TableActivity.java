/*
 * Shows a chart page in a WebView whose address arrives as an Intent extra, keyed by the
 * search_query_key string resource, with JavaScript turned on before the page loads.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvira.app.R;

/**
 * The Gali/Desawar chart page whose address the game list reply names.
 */
public class TableActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps links that the page follows inside this WebView instead of
        // passing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(getString(R.string.search_query_key)));
    }
}
