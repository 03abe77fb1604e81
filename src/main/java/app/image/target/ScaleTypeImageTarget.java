package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.b.a.p.l.b_2;

import com.obvano.memecreater.gallery.bean.ImageInfo;

/**
 * Swaps the view's scale type per outcome: readyScaleType on success, the scale type captured at
 * construction on failure.
 */
public class ScaleTypeImageTarget extends BaseImageTarget {
    public ScaleTypeImageTarget(ImageView view) {
        super(view);
        TAG="ImageViewTarget";
        // Captured once here, so a scale type set on the view after construction is not restored
        // later.
        originalScaleType = view.getScaleType();
    }
    public ImageView.ScaleType readyScaleType,originalScaleType;
    @Override
    public void a(Drawable resource, b_2<? super Drawable> transition) {
        // The parent runs first so the level is applied before the scale type changes.
        super.a(resource, transition);
        // Only an ImageInfo tag is updated; any other tag or a null tag is left as is.
        if (((ImageView) c_4).getTag() instanceof ImageInfo){
            ImageInfo imageInfo = (ImageInfo) ((ImageView) c_4).getTag();
            imageInfo.setWidth(resource.getIntrinsicWidth());
            imageInfo.setHeight(resource.getIntrinsicHeight());
        }
        //加载成功时优先使用readyScaleType，否则恢复原始缩放类型
        if (readyScaleType!=null){
            ((ImageView) c_4).setScaleType(readyScaleType);
        }else if (originalScaleType!=null){
            ((ImageView) c_4).setScaleType(originalScaleType);
        }
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public void b(Drawable errorDrawable) {
        super.b(errorDrawable);
        if (originalScaleType!=null){
            ((ImageView) c_4).setScaleType(originalScaleType);
        }
    }

}
