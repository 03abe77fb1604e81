/*
 * Shows a web page in a single WebView, with the URL carried as the intent's data and the toolbar
 * title carried in the title extra, both set by start.
 */
package com.obvano.memecreater.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    public WebView mWebview;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void handleIntent(Intent intent) {
        String title = intent.getStringExtra("title");
        // getStringExtra returns null when the title extra is absent.
        toolbar.setTitle(title);
        Uri uri = intent.getData();
        // Without a data Uri the page stays blank, but the title is still set.
        if (uri != null) {
            mWebview.loadUrl(uri.toString());
        }
    }

    @Override
    public void initViews() {

    }
}
