/*
 * RecyclerView holder base that inflates the layout into parent without attaching it, binds
 * ButterKnife fields, then calls initViews, so bound views are ready there. bind fills the holder
 * with data.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
        initViews();
    }

    public abstract void initViews();

    public abstract void bind(T data);
}
