/*
 * Holder that inflates layout_placeholer and nothing else: binding, view setup and all three
 * element touch callbacks are empty, so it fills a slot without reacting to data or touches.
 */
package app.ui.holder;

import android.view.ViewGroup;

import app.editor.item.EditItem;

import com.obvano.memecreater.R;

public class PlaceholderHolder extends BaseItemHolder {


    public PlaceholderHolder(ViewGroup parent) {
        super(parent, R.layout.layout_placeholer);
    }

    @Override
    public void bind(Object item) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onElementSelected(EditItem view) {

    }

    @Override
    public void onElementMoved(EditItem view) {

    }

    @Override
    public void onElementReleased(EditItem view) {

    }
}
