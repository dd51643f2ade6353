/*
 * Shows one web page: skip starts this activity with the URL under the "url" extra, and onCreate
 * loads that extra into the layout's WebView.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torritor.wx.fx.sdk.R;

/**
 * Shows the user agreement or the privacy policy page in a WebView.
 */
public class ProtocolWebActivity extends Activity {

    private static final String URL_TAG = "url";

    public static void skip(Activity activity, String url) {
        Intent intent = new Intent(activity, ProtocolWebActivity.class);
        intent.putExtra(URL_TAG, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_lib_activity_protocol_web);
        WebView webView = findViewById(R.id.wx_protocol_web);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL_TAG));
    }
}
