/*
 * Base for editable canvas elements, pairing a media model with the view that shows it and holding
 * the shared context, host, layout params and selection flag. The constructor stores context,
 * media and host, then calls initLayoutParams before createView, so subclasses build their views
 * once both media and layout params are set. A click removes the item from the host's list and
 * canvas, then notifies the listeners.
 */
package app.editor.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.edit.contract.EditLifecycle;
import app.editor.manager.EditManager;
import app.edit.touch.ElementListener;

import com.obvano.memecreater.edit.bean.media.Media;

public abstract class BaseEditItem<T extends Media, K extends View> implements EditItem, View.OnClickListener {
    public Context context;
    public EditLifecycle host;
    public K view;
    public T media;
    public FrameLayout.LayoutParams layoutParams;
    public boolean selected;

    public BaseEditItem(Context context, T media, EditLifecycle host) {
        this.context = context;
        this.media = media;
        this.host = host;
        // The order matters because createView in subclasses reads layoutParams; TextEditItem
        // binds them to its view.
        initLayoutParams();
        createView();
    }

    public abstract void initLayoutParams();

    public abstract void createView();

    @Override
    public void deselect() {
        selected = false;
    }

    @Override
    public View getDeleteBtn() {
        return null;
    }

    @Override
    public View getResizeBtn() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The host must be an EditManager, or the cast throws. Listeners receive the manager's
        // currentItem, not this item.
        EditManager manager = (EditManager) host;
        manager.items.remove(this);
        manager.host.removeElement(this);
        for (ElementListener listener : manager.listeners) {
            listener.onElementMoved(manager.currentItem);
        }
    }
}
