/*
 * Handles touches on a MemeTextView and registers itself as that view's listener in the
 * constructor. The item's selected flag is checked on each event. When selected, MOVE drags the
 * view by the finger delta. UP then either reports a tap to every ElementListener of the item's
 * EditManager or saves the new top-left into media. When not selected, movement is only measured
 * against touchSlop, and a tap calls showControls. The moved flag carries across events and is
 * cleared when a gesture ends.
 */
package app.edit.touch;

import android.view.MotionEvent;
import android.view.View;

import app.editor.item.TextEditItem;
import app.editor.manager.EditManager;

import com.obvano.memecreater.edit.bean.media.Media;
import com.obvano.memecreater.edit.view.MemeTextView;

import java.util.Iterator;

import app.common.base.lib.core.kit.ui.UiUtils;

public class TextTouchListener implements View.OnTouchListener {

    /**
     * Raw screen coordinates, truncated to int. The selected branch updates them on every MOVE;
     * the unselected branch keeps the DOWN point.
     */
    public int lastX;
    public int lastY;
    /**
     * 5dp in pixels, used only while unselected. The selected branch counts any move over 1 pixel.
     */
    public int touchSlop;

    public Media media;
    public TextEditItem editorPage;
    public MemeTextView textView;

    /**
     * Becomes true on the first qualifying MOVE and is cleared on UP or CANCEL.
     */
    public boolean moved;

    public TextTouchListener(MemeTextView textView, TextEditItem editorPage, Media media) {
        this.textView = textView;
        this.editorPage = editorPage;
        this.media = media;
        touchSlop = UiUtils.dp2px(5);
        this.textView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (editorPage.selected) {
            textView.layoutButtons();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    // Keeps the parent from intercepting, so later MOVE events reach this view
                    // during a drag.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_UP:
                    // 没有移动过，点击
                    if (!moved) {
                        // host must be an EditManager. Its listeners are the same list that
                        // EditAdapter adds its page holders to.
                        EditManager manager = (EditManager) editorPage.host;
                        Iterator<ElementListener> iterator = manager.listeners.iterator();
                        while (iterator.hasNext()) {
                            ElementListener listener = iterator.next();
                            listener.onElementSelected(editorPage);
                        }
                    } else {
                        // Saves the view's top-left in parent coordinates after the drag.
                        int location[] = {view.getLeft(), view.getTop()};
                        media.x = location[0];
                        media.y = location[1];
                    }
                    // fall through
                case MotionEvent.ACTION_CANCEL:
                    // Both CANCEL and the end of UP restore tip type 1 if the item is still
                    // selected.
                    if (editorPage.selected) {
                        textView.setTipType(1);
                    }
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // The view is moved by the same delta, e.g. dx 12 and dy -4 shift all four
                    // edges that much.
                    textView.moveBy(dx, dy, 0, false);
                    view.layout(view.getLeft() + dx, view.getTop() + dy,
                            view.getRight() + dx, view.getBottom() + dy);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    if (!moved) {
                        // The true && part reduces to the comparison. A delta of 2 on either axis
                        // sets moved, while 1 does not.
                        moved = true && (Math.abs(dx) > 1 || Math.abs(dy) > 1);
                    }
                    return true;
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    if (!moved) {
                        // The delta is measured from the DOWN point, so drift adds up. With a
                        // 10-pixel slop, an 8-pixel move is still a tap and 11 is not.
                        moved = true && (Math.abs(dx) > touchSlop
                                || Math.abs(dy) > touchSlop);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // The parent took the gesture over; the next tap starts unmoved.
                    moved = false;
                    return true;
                case MotionEvent.ACTION_UP:
                    // On a tap, moved is already false, so no reset is needed before returning.
                    if (!moved) {
                        editorPage.showControls();
                        return true;
                    }
                    moved = false;
                    return true;
            }
        }
        return true;
    }

}
