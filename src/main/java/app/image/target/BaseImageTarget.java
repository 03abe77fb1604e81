/*
 * Shows a Glide-loaded drawable in an ImageView and can cap how often a loaded GIF loops. Each
 * load callback builds a message with the label and then passes control to
 * DrawableImageViewTarget. That way the view still receives the placeholder, the result or the
 * error drawable. Set useLevel and level before the load finishes.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class BaseImageTarget extends DrawableImageViewTarget {
    public String label;//用于标识该目标的名称
    public boolean useLevel = false;
    public int level = -1;//useLevel为true且大于0时，设置到加载得到的drawable上
    public BaseImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        StringBuilder sb=new StringBuilder("onLoadStarted ");
        sb.append(label==null?"NULL":label);
        sb.toString();
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        StringBuilder sb=new StringBuilder("onResourceReady ");
        sb.append(label==null?"NULL":label);
        sb.toString();
        // Only GIF results are changed, and only when useLevel is set and level is positive. With
        // level 3, the GIF plays three loops. A level of zero or the default -1 leaves the
        // drawable's loop count as it was.
        if (useLevel&&resource instanceof GifDrawable){
            GifDrawable drawable = (GifDrawable) resource;
            if (level>0) {
                drawable.setLoopCount(level);
            }
        }
        super.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        StringBuilder sb=new StringBuilder("onLoadFailed ");
        sb.append(label==null?"NULL":label);
        sb.toString();
        super.onLoadFailed(errorDrawable);
    }

    /**
     * TAG is static, so every target shares one value, and ScaleTypeImageTarget's constructor
     * overwrites it.
     */
    public static String TAG="BaseLoadTarget";
}
