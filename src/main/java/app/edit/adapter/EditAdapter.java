/*
 * Supplies one editing page per entry in tabIcons, using the position as the view type: a text
 * page at 0, an image page at 1, and a placeholder for any other position. Each new holder gets
 * the shared view as its itemBinder and the IndexListener as its controller. It is also added to
 * the EditManager's listeners, so it hears the same element events that TextTouchListener sends.
 */
package app.edit.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.edit.contract.EditLifecycle;
import app.editor.manager.EditManager;
import app.edit.touch.IndexListener;
import app.ui.holder.BaseItemHolder;
import app.ui.holder.PlaceholderHolder;

import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.view.edit_type.ImageEditViewHolder;
import com.obvano.memecreater.edit.view.edit_type.TextEditViewHolder;

public class EditAdapter extends RecyclerView.Adapter {

    public static final int[] tabIcons = {
            R.drawable.ic_tab_text,
            R.drawable.ic_tab_image,
    };

    /**
     * Set from outside after construction. It must be assigned, and be an EditManager, before the
     * first holder is created, because onCreateViewHolder casts it to reach its listeners.
     */
    public EditLifecycle view;
    /**
     * Given to every holder as its controller.
     */
    public IndexListener listener;

    public EditAdapter(IndexListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes viewType equal the index into tabIcons.
        return position;
    }

    @Override
    public int getItemCount() {
        // Page count follows the length of tabIcons, so adding a page also needs a matching
        // case in onCreateViewHolder.
        return tabIcons.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder;
        // view type is the position: 0 = text, 1 = image
        switch (viewType) {
            case 0:
                holder = new TextEditViewHolder(parent);
                break;
            case 1:
                holder = new ImageEditViewHolder(parent);
                break;
            default:
                holder = new PlaceholderHolder(parent);
                break;
        }
        // Every page shares this one itemBinder, so pages created later see the same instance.
        holder.itemBinder = view;
        ((EditManager) holder.itemBinder).listeners.add(holder);
        holder.controller = listener;
        return holder;
    }

    /**
     * No per-position data is passed; each page is bound with null and draws its content from its
     * own fields.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseItemHolder) holder).bind(null);
    }

}
