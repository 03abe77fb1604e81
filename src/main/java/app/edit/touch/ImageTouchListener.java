/*
 * Handles a drag on a view placed next to an image element, scaling and rotating the element about
 * its centre, then writes the final position, size and rotation into media on release. ACTION_DOWN
 * records the element's size, centre and half diagonal and the handle's angle. It then posts
 * longPressTask, which switches dragging on, and MOVE resizes and rotates only while dragging is
 * set. Angles come from the atan of the handle's offset, shifted by -π left of the centre so both
 * sides compare on one scale. Rotations under 5 degrees snap to 0, both on screen and in media.
 */
package app.edit.touch;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.editor.item.BaseEditItem;
import app.editor.item.EditItem;

import com.obvano.memecreater.edit.bean.media.Media;

import app.common.base.lib.core.kit.ui.UiUtils;

public class ImageTouchListener implements View.OnTouchListener {

    public Media media;
    public EditItem element;
    public EditElement elementView;
    public ImageView imageView;

    /**
     * Half of the element's diagonal at ACTION_DOWN. The handle's distance from the centre divided
     * by this gives the scale.
     */
    public double halfDiagonal;
    public double viewWidth, viewHeight;
    public double viewCenterX, viewCenterY;
    public double imageCenterX, imageCenterY;
    /**
     * baseAngle is the angle of the unrotated element's diagonal, and on-screen rotation is the
     * handle angle minus baseAngle.
     */
    public double startAngle, baseAngle;
    public double lastRawX, lastRawY;

    public boolean dragging;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Half of 10dp in pixels, with integer division. A move beyond this before longPressTask runs
     * cancels it.
     */
    public int touchSlop = UiUtils.dp2px(10) / 2;
    /**
     * True when the element was within 5 degrees of upright at ACTION_DOWN. While set, MOVE
     * rotates only after the handle turns more than 5 degrees.
     */
    public boolean wasUpright;

    /**
     * Until this runs, MOVE only tracks the finger. It stops the parent from intercepting the
     * gesture and sets dragging.
     */
    public Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            if (imageView != null && imageView.getParent() != null) {
                imageView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (elementView != null) {
                elementView.setTipType(0);
            }
            dragging = true;
        }
    };

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Without all three set, the event is not consumed.
        if (elementView == null || media == null || element == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The delete button stays hidden for the whole gesture and returns on UP or
                // CANCEL.
                elementView.getDeleteBtn().setVisibility(View.INVISIBLE);
                viewWidth = elementView.getView().getWidth();
                viewHeight = elementView.getView().getHeight();
                imageView = (ImageView) view;
                // The centre is in parent coordinates and uses integer division before it is
                // stored as a double. For example, left 101 and right 400 give 250.
                viewCenterX = (elementView.getView().getLeft()
                        + elementView.getView().getRight()
                ) / 2;
                viewCenterY = (elementView.getView().getTop()
                        + elementView.getView().getBottom()
                ) / 2;
                halfDiagonal = Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight) / 2;
                // Under 5 degrees either way counts as upright.
                if (Math.abs(elementView.getView().getRotation()) < 5) {
                    wasUpright = true;
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                imageCenterX = imageView.getLeft() + imageView.getWidth() / 2;
                imageCenterY = imageView.getTop() + imageView.getHeight() / 2;
                // Angle of the handle relative to the element centre, shifted by -pi left of the
                // centre as on MOVE; the first MOVE compares against it.
                startAngle = Math.atan((imageCenterY - viewCenterY) / (imageCenterX - viewCenterX));
                if (imageCenterX - viewCenterX < 0) {
                    startAngle -= Math.PI;
                }
                // For a 300x400 element, atan(400/300) ≈ 0.927 rad (53.13°). A handle at that
                // angle gives rotation 0.
                baseAngle = Math.atan(viewHeight / viewWidth);
                // The 1 ms delay lets the task run on the main looper after this event returns. A
                // move past touchSlop before then removes it.
                handler.postDelayed(longPressTask, 1);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                elementView.getDeleteBtn().setVisibility(View.VISIBLE);
                // State is saved only after a real drag of a selected element. element must be a
                // BaseEditItem for this cast.
                if (dragging && ((BaseEditItem) element).selected) {
                    int[] size = {elementView.getView().getWidth(),
                            elementView.getView().getHeight()};
                    int[] lt = {elementView.getView().getLeft(),
                            elementView.getView().getTop()};
                    media.x = lt[0];
                    media.y = lt[1];
                    media.w = size[0];
                    media.h = size[1];
                    // Degrees are converted to radians. A NaN value or anything under 5 degrees is
                    // stored as 0, matching the snap on MOVE.
                    float radian = (float) (elementView.getView().getRotation() * Math.PI / 180);
                    if (!Float.isNaN(radian) && Math.abs(elementView.getView().getRotation()) >= 5) {
                        media.r = radian;
                    } else {
                        media.r = 0;
                    }
                    elementView.resetTransform();
                }
                // Removing the task keeps a pending long press from setting dragging after the
                // finger lifts.
                handler.removeCallbacks(longPressTask);
                elementView.setTipType(1);
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event. MOVE stores its raw point
                // truncated to int, while DOWN stores it unrounded.
                double dx = event.getRawX() - lastRawX;
                double dy = event.getRawY() - lastRawY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    handler.removeCallbacks(longPressTask);
                }
                if (dragging) {
                    double tx = imageCenterX - viewCenterX;
                    double ty = imageCenterY - viewCenterY;
                    // This uses the handle centre from the previous event, since it is refreshed
                    // only after the layout below. Example: halfDiagonal 250 and a distance of 300
                    // give ratio 1.2, so 300x400 becomes 360x480.
                    double ratio = Math.sqrt(tx * tx + ty * ty) / halfDiagonal;
                    int imageW = (int) Math.abs(viewWidth * ratio);
                    int imageH = (int) Math.abs(viewHeight * ratio);
                    // imageW / 2 is integer division before ceil. With a centre x of 250 and
                    // imageW 360, l is 70 and r is 430.
                    int l = (int) Math.ceil(viewCenterX - imageW / 2);
                    int r = (int) Math.ceil(viewCenterX + imageW / 2);
                    int t = (int) Math.ceil(viewCenterY - imageH / 2);
                    int b = (int) Math.ceil(viewCenterY + imageH / 2);
                    elementView.moveBy(dx, dy, 0, true);
                    // The element is laid out at the new size around the centre fixed at
                    // ACTION_DOWN.
                    elementView.getView().layout(l, t, r, b);
                    elementView.clearSelection();
                    imageCenterX = imageView.getLeft() + imageView.getWidth() / 2;
                    imageCenterY = imageView.getTop() + imageView.getHeight() / 2;
                    double y = imageCenterY - viewCenterY;
                    double x = imageCenterX - viewCenterX;
                    double radian = (float) Math.atan(y / x);
                    // This is the same -π shift as at ACTION_DOWN, so radian and startAngle share
                    // one scale.
                    if (x < 0) {
                        radian -= Math.PI;
                    }
                    // Rotation applies if the element started rotated, or once the handle turns
                    // more than 5° (≈0.087 rad) from startAngle. Clearing wasUpright then lets
                    // later moves rotate freely.
                    if (!wasUpright || Math.abs(radian - startAngle) > 5 * Math.PI / 180) {
                        float rotation = (float) ((radian - baseAngle) * (180 / Math.PI));
                        elementView.getView().setRotation(rotation);
                        imageView.setRotation(rotation);
                        elementView.getDeleteBtn().setRotation(rotation);
                        startAngle = radian;
                        wasUpright = false;
                    }
                    // After any change, an angle under 5 degrees is reset to 0 on the element,
                    // handle and delete button alike.
                    float radian1 = (float) (elementView.getView().getRotation() * Math.PI / 180);
                    if (Float.isNaN(radian1) || Math.abs(elementView.getView().getRotation()) < 5) {
                        elementView.getView().setRotation(0);
                        imageView.setRotation(0);
                        elementView.getDeleteBtn().setRotation(0);
                    }
                }
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                return true;
        }
        // Any other action is still consumed.
        return true;
    }
}
