package app.recommend.adapter;

import a.b.a.u;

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

import c.b.a.e_2;
import c.b.a.g_2;
import c.b.a.r.j;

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
        View v = LayoutInflater.from(context).inflate(R.layout.layout_app_item, parent,false);
        return new AppViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppBean app = apps.get(position);
        viewHolder.nameView.setText(app.getName());
        viewHolder.messageView.setText(app.getMsg());
        // Starts an image request for the icon URL; options below follow the view's scale type.
        g_2 requestBuilder = c.b.a.c_2.d(context).e();
        requestBuilder.a(app.getImgUrl());
        ImageView imageView = viewHolder.iconView;
        j.a();
        u.a((Object) imageView, "Argument must not be null");
        // Pick request options matching the image view's scale type
        c.b.a.p.a_2 options;
        // Scale-type options are applied only when the builder has not already set bit 2048 and
        // flag o is on; otherwise the builder is used as it stands.
        if (!requestBuilder.b(2048) && requestBuilder.o && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    // Options are taken from a clone so the shared builder is not changed for
                    // other rows.
                    options = requestBuilder.clone_3().c();
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = requestBuilder.clone_3().d();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = requestBuilder.clone_3().e();
                    break;
                // MATRIX, CENTER and any other scale type keep the builder's own options.
                default:
                    options = requestBuilder;
                    break;
            }
        } else {
            options = requestBuilder;
        }
        e_2 glideContext = requestBuilder.E;
        Class transcodeClass = requestBuilder.D;
        requestBuilder.a(glideContext.c.a(imageView, transcodeClass), null, options, c.b.a.r.e_2.b());
        // A new listener on every bind, so a recycled row always opens the app it now shows.
        viewHolder.rootView.setOnClickListener(new AppClickListener(this, app));
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0; a null list would throw here.
        return apps.isEmpty() ? 0 : apps.size();
    }

    /**
     * Tries the Play Store app first and falls back to the web page; if neither resolves, nothing
     * happens.
     */
    public void openStore(String packageName) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.setPackage("com.android.vending");
            // resolveActivity returns null when the Play Store package is missing, so the browser
            // URL is tried next.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    return;
                }
            }
            // ActivityNotFoundException is still caught in case the handler disappears between
            // resolving and starting.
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
