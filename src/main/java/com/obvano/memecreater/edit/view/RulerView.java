/*
 * Hosts the edit canvas. addItem and removeItem put each edit item's view into this frame, and the
 * background image is kept at child index 0. resizeToImage sizes the frame to the picture's aspect
 * ratio inside its parent and publishes that size through the static UiUtils canvas fields. The
 * presenter field is cast to EditManager wherever it is used, so setPresenter must be called
 * before items are added or the parent is touched.
 */
package com.obvano.memecreater.edit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.common.base.lib.core.kit.ui.UiUtils;

import app.edit.contract.EditLifecycle;
import app.editor.item.BaseEditItem;
import app.editor.item.EditItem;
import app.editor.manager.EditManager;

import com.obvano.memecreater.gallery.bean.ImageInfo;

public class RulerView extends FrameLayout {
    
    public EditLifecycle presenter;
    
    public RulerView(Context context) {
        this(context, null);
    }
    
    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * The item is registered with the manager's list before its view is added. A background item
     * replaces a BackgroundImageView at index 0, if one is there, and is inserted at index 0 so
     * later items draw above it.
     */
    public void addItem(EditItem item) {
    
        ((EditManager) presenter).items.add(item);
    
        // type 1 is the background image, which always sits at the bottom
        if (item.getType() == 1) {
            View backgroundView = getChildAt(0);
            if (backgroundView instanceof BackgroundImageView) {
                removeView(backgroundView);
            }
        
            BaseEditItem mediaItem = (BaseEditItem) item;
            addView(mediaItem.view, 0, mediaItem.layoutParams);
        } else {
            BaseEditItem baseItem = (BaseEditItem) item;
            addView(baseItem.view, baseItem.layoutParams);
        }
    
    }
    
    /**
     * Detaches the item's view and its delete and resize button views from this frame.
     */
    public void removeItem(EditItem item) {
        removeView(((BaseEditItem) item).view);
        removeView(item.getDeleteBtn());
        removeView(item.getResizeBtn());
    }
    
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    
        // Posted because getParent is still null while the constructor runs, so the listener is
        // attached only once the view is in a hierarchy.
        post(this::initTouchListener);
    }
    
    /**
     * Only direct children that are MemeTextView get the tip type; hideEditTips does the same walk
     * with type 0.
     */
    public void showEditTips() {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View textView = getChildAt(i);
            if (textView instanceof MemeTextView) {
                ((MemeTextView) textView).setTipType(3);
            }
        }
    }
    
    /**
     * A touch that starts on the parent clears the current selection. The event counts as consumed
     * only on ACTION_DOWN and only when clearCurrent returns true.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initTouchListener() {
        ((View) getParent()).setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_DOWN && ((EditManager) presenter).clearCurrent());
    }
    
    public void resizeToImage(ImageInfo info) {
        //父容器的size
        int parentHeight = ((ViewGroup) getParent()).getHeight();
        // A zero height means the parent has not been laid out yet, so the call is reposted and
        // tried again on a later frame.
        if (parentHeight == 0) {
            post(() -> resizeToImage(info));
            return;
        }
        int parentWidth = ((ViewGroup) getParent()).getWidth();
    
        //图片的size
        int imageHeight = (int) ((parentWidth / info.getFactor()) + 0.5f);
        int imageWidth = parentWidth;
    
        //如果高度比父容器大，以高为基准进行填充
        if (imageHeight > parentHeight) {
            imageWidth = (int) ((parentHeight * info.getFactor()) + 0.5f);
            imageHeight = parentHeight;
        }
    
        // The existing layout params are changed in place, and requestLayout applies them.
        FrameLayout.LayoutParams memeParams = (LayoutParams) getLayoutParams();
        memeParams.width = imageWidth;
        memeParams.height = imageHeight;
    
    
        requestLayout();
        
        // These static fields hold the fitted size for use outside this view and are overwritten
        // on every resize that gets past the zero-height check.
        UiUtils.canvasWidth = imageWidth;
        UiUtils.canvasHeight = imageHeight;
    }
    
    public void hideEditTips() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View textView = getChildAt(i);
            if (textView instanceof MemeTextView) {
                ((MemeTextView) textView).setTipType(0);
            }
        }
    }
    
    public void setPresenter(EditLifecycle presenter) {
        this.presenter = presenter;
    }
}
