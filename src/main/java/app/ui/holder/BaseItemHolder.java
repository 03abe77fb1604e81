/*
 * Abstract view holder that also receives element touch callbacks, holding an IndexListener and an
 * EditLifecycle in public fields.
 */
package app.ui.holder;

import android.view.ViewGroup;

import app.edit.contract.EditLifecycle;
import app.edit.touch.ElementListener;
import app.edit.touch.IndexListener;
import app.ui.base.BaseViewHolder;

public abstract class BaseItemHolder extends BaseViewHolder implements ElementListener {

    public IndexListener controller;
    public EditLifecycle itemBinder;

    public BaseItemHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

}
