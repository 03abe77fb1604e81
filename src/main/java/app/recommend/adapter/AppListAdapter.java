/*
 * Shows recommended apps in a RecyclerView, one row per bean with its name, message and an icon
 * Glide loads from the bean's image address. Holders keep each row's child views and are rebound
 * as rows scroll into place. A tap on a row reaches openStore through a listener that carries the
 * row's bean.
 */
package app.recommend.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.bellalor.component.recommend.AppBean;
import com.bellalor.component.recommend.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {
    public List<AppBean> apps;
    public Context context;


    public AppListAdapter(Context context, List<AppBean> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the parent
        // and leaves attaching to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_app_item, parent,false);
        return new AppViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppBean app = apps.get(position);
        viewHolder.nameView.setText(app.getName());
        viewHolder.messageView.setText(app.getMsg());
        Glide.with(context).load(app.getImgUrl()).into(viewHolder.iconView);
        // A recycled holder gets a fresh listener on each bind, replacing the one for the row it
        // showed before, so taps follow the current bean.
        viewHolder.rootView.setOnClickListener(new AppClickListener(this, app));
    }

    @Override
    public int getItemCount() {
        return apps.isEmpty() ? 0 : apps.size();
    }

    public void openStore(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // Pinning the package limits the market link to the store app. If that app is missing,
            // resolveActivity returns null and the web address is tried, with no package set. If
            // neither resolves, the tap does nothing.
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    return;
                }
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout rootView;
        public TextView nameView, messageView;
        public ImageView iconView;

        public AppViewHolder(View v) {
            super(v);
            rootView = v.findViewById(R.id.root_view);
            nameView = v.findViewById(R.id.app_name_tv);
            messageView = v.findViewById(R.id.message_tv);
            iconView = v.findViewById(R.id.icon_iv);
        }
    }
}
