/*
 * Background picture element of the editor, with type code 1. Its view fills the canvas.
 * createView loads the picture from the media's link with the picture's image options. refresh
 * first resizes the parent ruler view to the picture's info and then reloads, so changes made to
 * width, height or the rotation in those options show up.
 */
package app.editor.item;

import android.content.Context;
import android.widget.FrameLayout;

import app.edit.contract.EditLifecycle;
import app.image.loader.ImageLoader;

import com.obvano.memecreater.edit.bean.media.ImageMedia;
import com.obvano.memecreater.edit.view.BackgroundImageView;
import com.obvano.memecreater.edit.view.RulerView;
import com.obvano.memecreater.gallery.bean.ImageInfo;

public class ImageEditItem extends BaseEditItem<ImageMedia, BackgroundImageView> {
    public ImageEditItem(Context context, ImageMedia media, EditLifecycle host) {
        super(context, media, host);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void refresh() {
        ImageInfo info = media.getImageInfo();
        // The view must already sit inside a RulerView. Before attachment getParent is null and
        // the call on it throws.
        RulerView rulerView = (RulerView) view.getParent();
        rulerView.resizeToImage(info);
        loadImage();
    }

    @Override
    public void initLayoutParams() {
        // Fills the canvas, which has the picture's aspect ratio.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void createView() {
        view = new BackgroundImageView(context);
        loadImage();
    }

    public final void loadImage() {
        ImageLoader loader = ImageLoader.getInstance();
        // Passing the options object lets the rotation set by EditManager.rotateImage reach the
        // loader.
        loader.load(context, view, media.getImageInfo().getLink(), media.getImageInfo().getImageOptionsBuilder().options);
    }

    @Override
    public void deselect() {
        selected = false;
    }
}
