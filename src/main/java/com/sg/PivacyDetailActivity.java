/*
 * Displays the agreement page in a WebView with JavaScript, DOM storage and zoom enabled. Links
 * are followed inside the same view, and the button closes the activity to return to the consent
 * screen.
 */
package com.sg;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalteno.threekindoms.R;

public class PivacyDetailActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pivacy_detail);

        webView = findViewById(R.id.web2);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps link navigation inside the
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("https://docs.example/user-agreement?singleDoc# 《《用户协议和隐私政策 2024 年》》");

        // This id is resolved in activity_pivacy_detail; it only finishes this activity.
        findViewById(R.id.btn_y).setOnClickListener(view -> {
            doReturn();
        });
    }

    private void doReturn()
    {
        this.finish();
    }
}
