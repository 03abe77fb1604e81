/*
 * Common contract for canvas elements: refresh, type code, deselection, control buttons.
 */
package app.editor.item;

import android.view.View;

public interface EditItem {
    void refresh();
    int getType();
    void deselect();
    View getDeleteBtn();
    View getResizeBtn();
}
