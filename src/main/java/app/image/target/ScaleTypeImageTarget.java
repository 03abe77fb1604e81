/*
 * Lets the view use a different scale type once an image loads, and puts back the scale type it
 * had at construction when a load fails. On success, the drawable's intrinsic size is also written
 * into an ImageInfo kept as the view's tag.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

import com.obvano.memecreater.gallery.bean.ImageInfo;

public class ScaleTypeImageTarget extends BaseImageTarget {
    public ScaleTypeImageTarget(ImageView view) {
        super(view);
        TAG="ImageViewTarget";
        originalScaleType = view.getScaleType();
    }
    public ImageView.ScaleType readyScaleType,originalScaleType;
    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        // This runs only when the tag is an ImageInfo. A drawable with no intrinsic size reports
        // -1 for width and height.
        if (view.getTag() instanceof ImageInfo){
            ImageInfo imageInfo = (ImageInfo) view.getTag();
            imageInfo.setWidth(resource.getIntrinsicWidth());
            imageInfo.setHeight(resource.getIntrinsicHeight());
        }
        //加载成功时优先使用readyScaleType，否则恢复原始缩放类型
        if (readyScaleType!=null){
            view.setScaleType(readyScaleType);
        }else if (originalScaleType!=null){
            view.setScaleType(originalScaleType);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (originalScaleType!=null){
            view.setScaleType(originalScaleType);
        }
    }

}
