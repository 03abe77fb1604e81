/*
 * Assigns the required WebView from the layout to WebViewActivity's field and nulls it again in
 * unbind.
 */
package com.obvano.memecreater.gallery.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvano.memecreater.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'",
                WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Setting target to null marks the binding as cleared, so a repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebview = null;
    }
}
