/*
 * Callbacks for when an edit item is selected, moved or released.
 */
package app.edit.touch;

import app.editor.item.EditItem;

public interface ElementListener {

    void onElementSelected(EditItem page);

    void onElementMoved(EditItem page);

    void onElementReleased(EditItem page);
}
