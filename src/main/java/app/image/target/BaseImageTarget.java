package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.b.a.p.k.c_2;
import c.b.a.p.l.b_2;

/**
 * Target that tags each load callback with label and can push a level onto the loaded drawable
 * before it is shown.
 */
public class BaseImageTarget extends c_2 {
    public String label;//用于标识该目标的名称
    public boolean useLevel = false;
    public int level = -1;//useLevel为true且大于0时，设置到加载得到的drawable上
    public BaseImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void a(Drawable placeholder) {
        StringBuilder sb=new StringBuilder("onLoadStarted ");
        sb.append(label==null?"NULL":label);
        sb.toString();
        super.a(placeholder);
    }

    @Override
    public void a(Drawable resource, b_2<? super Drawable> transition) {
        StringBuilder sb=new StringBuilder("onResourceReady ");
        sb.append(label==null?"NULL":label);
        sb.toString();
        // The level is set only when useLevel is true, the drawable is that type and level is
        // above zero, so the default of -1 leaves the drawable unchanged.
        if (useLevel&&resource instanceof c.b.a.l.l.f.c_2){
            c.b.a.l.l.f.c_2 drawable = (c.b.a.l.l.f.c_2) resource;
            if (level>0) {
                drawable.a(level);
            }
        }
        super.a(resource, transition);
    }

    @Override
    public void b(Drawable errorDrawable) {
        StringBuilder sb=new StringBuilder("onLoadFailed ");
        sb.append(label==null?"NULL":label);
        sb.toString();
        super.b(errorDrawable);
    }

    /**
     * Not final; ScaleTypeImageTarget overwrites this shared static in its constructor, so the
     * value depends on which target was built last.
     */
    public static String TAG="BaseLoadTarget";
}
