/*
 * start launches this screen with the saved image's file path in the bitmap_path extra.
 * handleIntent creates the rate presenter, which reads the extras. It then loads the image from
 * the presenter's bitmapPath into mIvMeme, so initViews must have set that view first, and shows a
 * rate dialog when the presenter asks for one. Sharing turns the same path into a content uri
 * through this app's FileProvider and offers it in a chooser.
 */
package com.obvano.memecreater.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;

import app.image.loader.ImageLoader;
import app.prefs.PrefsManager;
import app.rate.presenter.RatePresenter;
import app.rate.view.RatingView;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.BaseActivity;
import com.obvano.memecreater.dialog.KotlinDialog;
import com.support.app.common.util.misc.ui.AppHelper;

import java.io.File;

/**
 * Shows a saved meme and shares it; every third save it asks a user who has not rated to rate.
 */
public class ShareActivity extends BaseActivity implements RatingView {

    public RatePresenter presenter;
    public ImageView mIvMeme;

    /**
     * The meme grows out of the given view, the canvas it was drawn from.
     */
    public static void start(Activity activity, View view, String path) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("bitmap_path", path);
        // The scale-up starts from the view's full bounds, offset 0,0 with its width and height,
        // so the new screen grows out of that view.
        activity.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                view.getWidth(), view.getHeight()).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(R.string.share);
        setToolbarBackListener(view -> finish());
    }

    @Override
    public void initViews() {
        mIvMeme = findViewById(R.id.iv_meme);
        findViewById(R.id.btn_share).setOnClickListener(view -> share());
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new RatePresenter(this);
        presenter.initData(intent.getExtras());
        // bitmapPath is filled by initData from the extras, so the presenter must be created and
        // initialised before this load and before share runs.
        ImageLoader.getInstance().load(this, mIvMeme, presenter.bitmapPath, null);
        if (presenter.shouldPromptIfNotRated()) {
            KotlinDialog.Builder builder = new KotlinDialog.Builder(this);
            builder.title(R.string.rate_this_app);
            builder.message(R.string.rate_message);
            builder.positiveText(R.string.rate_now);
            builder.negativeText(R.string.cancel);
            builder.onPositive(dialog -> {
                // The rated_app flag is written as soon as the positive button is pressed, before
                // the store is opened.
                PrefsManager.getInstance().prefs.edit().putBoolean("rated_app", true).apply();
                AppHelper.rateApp(this);
                return null;
            });
            builder.show();
        }
    }

    public void share() {
        // The authority is the package name plus .provider and must match this app's declared
        // provider. getUriForFile throws IllegalArgumentException if the file is outside that
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(presenter.bitmapPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the app the user picks open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.text_share_image)));
    }
}
