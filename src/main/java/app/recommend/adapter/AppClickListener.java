/*
 * Turns a tap on a list row into a store lookup for that row's app.
 */
package app.recommend.adapter;

import android.view.View;

import com.bellalor.component.recommend.AppBean;

public class AppClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AppBean bean;

    public AppClickListener(AppListAdapter adapter, AppBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Only the package name is passed on.
        adapter.openStore(bean.getPackageName());
    }
}
