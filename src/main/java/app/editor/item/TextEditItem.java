/*
 * Text element of the editor, with type code 2. It is shown by a MemeTextView placed at the
 * media's x and y through the top and left margins. showControls makes it the manager's current
 * item and lazily creates delete and resize buttons in the text view's parent; deselect hides them
 * again. Touches on the text go to a TextTouchListener, and touches on the resize button go to an
 * ImageTouchListener.
 */
package app.editor.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.base.lib.core.kit.ui.UiUtils;

import app.edit.contract.EditLifecycle;
import app.editor.manager.EditManager;
import app.edit.touch.ElementListener;
import app.edit.touch.ImageTouchListener;
import app.edit.touch.TextTouchListener;

import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.bean.media.ImageMedia;
import com.obvano.memecreater.edit.bean.media.Media;
import com.obvano.memecreater.edit.bean.media.StickerMedia;
import com.obvano.memecreater.edit.bean.media.TextMedia;
import com.obvano.memecreater.edit.view.LayoutWithParamsChangedImageView;
import com.obvano.memecreater.edit.view.MemeTextView;

public class TextEditItem extends BaseEditItem<TextMedia, MemeTextView> {
    public ImageView deleteBtn;
    public ImageView resizeBtn;

    public TextEditItem(Context context, TextMedia media, EditLifecycle host) {
        super(context, media, host);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void refresh() {
        view.reloadText();
    }

    @Override
    public void initLayoutParams() {
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins are truncated from the media's float coordinates, so an x of 12.7 becomes a
        // leftMargin of 12.
        layoutParams.topMargin = (int) media.getY();
        layoutParams.leftMargin = (int) media.getX();
    }

    @Override
    public void createView() {
        view = new MemeTextView(context);
        view.bind(media, this, layoutParams, 0, 0);
        view.applyBackground();
        // The media keeps rotation in radians, but View.setRotation takes degrees, so r = π/2
        // gives 90.
        view.setRotation((float) ((180F * ((TextMedia) media).r) / Math.PI));
        new TextTouchListener(view, this, media);
    }

    /**
     * This precondition needs showControls to have run first: before that deleteBtn and resizeBtn
     * are null, and hiding them throws.
     */
    @Override
    public void deselect() {
        selected = false;
        view.setTipType(0);
        view.invalidate();
        deleteBtn.setVisibility(View.INVISIBLE);
        resizeBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public View getDeleteBtn() {
        return deleteBtn;
    }

    @Override
    public View getResizeBtn() {
        return resizeBtn;
    }

    /**
     * Clears the previous current item, which also notifies listeners, before taking its place, so
     * only one element at a time shows controls. Listeners then get onElementReleased for this
     * item.
     */
    public void showControls() {
        selected = true;
        ((EditManager) host).clearCurrent();
        ((EditManager) host).currentItem = this;
        switch (getType()) {
            case 2:
                TextMedia ele1 = (TextMedia) this.media;
                break;
            case 1:
                ImageMedia ele = (ImageMedia) (Media) this.media;
                break;
            case 3:
                StickerMedia ele2 = (StickerMedia) (Media) this.media;
                break;
        }
        for (ElementListener listener : ((EditManager) host).listeners) {
            listener.onElementReleased(this);
        }
        // Each button is built once, on first selection, and added to the text view's parent, so
        // the view must already be attached; later selections reuse the button. A 30dp box with
        // 11dp padding per side leaves an 8dp icon area.
        if (deleteBtn == null) {
            final int btnW = UiUtils.getDimen(R.dimen.dp_30);
            FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(btnW, btnW);
            deleteBtn = new LayoutWithParamsChangedImageView(context);
            deleteBtn.setImageResource(R.drawable.btn_close_l);
            deleteBtn.setLayoutParams(btnParams);
            int padding = UiUtils.getDimen(R.dimen.dp_11);
            deleteBtn.setPadding(padding, padding, padding, padding);
            deleteBtn.setVisibility(View.INVISIBLE);
            // Clicks go to BaseEditItem.onClick, which removes this element from the manager and
            // the canvas.
            deleteBtn.setOnClickListener(this);
            ((ViewGroup) view.getParent()).addView(deleteBtn);
            view.setDeleteBtn(deleteBtn);
        }
        if (resizeBtn == null) {
            // The resize button is 34dp, so with the same 11dp padding its icon area is 12dp.
            final int btnW = UiUtils.getDimen(R.dimen.dp_34);
            FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(btnW, btnW);
            resizeBtn = new LayoutWithParamsChangedImageView(context);
            resizeBtn.setImageResource(R.drawable.btn_resize_l);
            resizeBtn.setLayoutParams(btnParams);
            int padding = UiUtils.getDimen(R.dimen.dp_11);
            resizeBtn.setPadding(padding, padding, padding, padding);
            resizeBtn.setVisibility(View.INVISIBLE);
            // The resize listener receives the media, this item and the text view through public
            // fields.
            ImageTouchListener resizeListener = new ImageTouchListener();
            resizeListener.media = media;
            resizeListener.element = this;
            resizeListener.elementView = view;
            resizeBtn.setOnTouchListener(resizeListener);
            ((ViewGroup) view.getParent()).addView(resizeBtn);
            view.setResizeBtn(resizeBtn);
        }
        // deselect resets the tip type to 0.
        view.setTipType(1);
        view.reloadText();
        deleteBtn.setVisibility(View.VISIBLE);
        resizeBtn.setVisibility(View.VISIBLE);
    }
}
