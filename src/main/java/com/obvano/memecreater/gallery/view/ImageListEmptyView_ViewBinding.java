/*
 * Binds ImageListEmptyView to its layout with ButterKnife. The constructor finds two views in
 * source and routes clicks on either to the target's onViewClicked. unbind detaches both listeners
 * and drops every reference, and it may run only once.
 */
package com.obvano.memecreater.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.obvano.memecreater.R;

public class ImageListEmptyView_ViewBinding implements Unbinder {
    public ImageListEmptyView target;

    public View refreshView;

    public View retryView;

    public ImageListEmptyView_ViewBinding(final ImageListEmptyView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the string only names the
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
        refreshView = view;
        // DebouncingOnClickListener drops clicks that come right after one it handled, so a double
        // tap gives one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.label_retry, "method 'onViewClicked'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        refreshView.setOnClickListener(null);
        refreshView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
