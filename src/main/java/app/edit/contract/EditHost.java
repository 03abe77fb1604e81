/*
 * Host contract for reporting a saved path, adding text and image media, and removing an item. It
 * extends the empty Marker type.
 */
package app.edit.contract;

import app.editor.item.EditItem;
import app.ui.base.Marker;

import com.obvano.memecreater.edit.bean.media.ImageMedia;
import com.obvano.memecreater.edit.bean.media.TextMedia;

public interface EditHost extends Marker {

    void onSaveSuccess(String path);

    void addText(TextMedia bean);

    void addImage(ImageMedia imageMedia);

    void removeElement(EditItem item);
}
