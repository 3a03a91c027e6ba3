package com.sg;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalteno.threekindoms.R;

public class PivacyDetailActivity extends Activity {

    WebView content_text_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pivacy_detail);

        content_text_view = findViewById(R.id.web2);
        WebSettings webSettings = content_text_view.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        content_text_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        content_text_view.loadUrl("https://docs.example/user-agreement?singleDoc# 《《用户协议和隐私政策 2024 年》》");

        findViewById(R.id.btn_y).setOnClickListener(view -> {
            doReturn();
        });
    }

    private void doReturn()
    {
        this.finish();
    }
}
