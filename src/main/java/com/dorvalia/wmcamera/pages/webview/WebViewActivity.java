/*
 * Opens a web page inside the app. open and start both build the same intent carrying url and
 * title extras. onCreate puts the title in the header, wires the close icon and loads the url into
 * the WebView.
 */
package com.dorvalia.wmcamera.pages.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorvalia.wmcamera.R;
import com.dorvalia.wmcamera.base.BaseActivity;

import app.sticker.ui.ViewClickHandler;

/**
 * An in-app web page: the title in the header, the page of the url below it; the close icon
 * (ViewClickHandler kind 6) or back leaves it.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public WebView webView;

    public static void open(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title));
    }

    /**
     * Same as open with the two strings in the other order; since both are Strings, a swapped call
     * still compiles.
     */
    public static void start(Activity activity, String title, String url) {
        open(activity, url, title);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_header_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.iv_header_close).setOnClickListener(new ViewClickHandler(this, 6));
        webView = findViewById(R.id.wv_aw);
        // A plain WebViewClient makes links load in this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
