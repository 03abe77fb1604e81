/*
 * Element contract that ImageTouchListener uses to move, resize, rotate and reset an element and
 * to reach its delete button.
 */
package app.edit.touch;

import android.view.View;
import android.widget.ImageView;

public interface EditElement {

    boolean moveBy(double offsetX, double offsetY, float rotation, boolean centralized);

    View getView();

    ImageView getDeleteBtn();

    void setTipType(int type);

    void clearSelection();

    void resetTransform();
}
