/*
 * Shows each Language as a row with its name, plus a check mark that is visible only when that
 * language is selected.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.obvano.memecreater.R;
import com.obvano.memecreater.gallery.bean.Language;

public class LanguageListAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {

    public LanguageListAdapter() {
        super(R.layout.item_language, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Language item) {

        // A null entry leaves the recycled row exactly as it was last bound.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tvLanguage, item.getName());

        boolean isSelected = item.isSelected();
        // INVISIBLE keeps the check mark's space, so row text does not shift between selected and
        // unselected rows.
        helper.getView(R.id.ivCheck).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

    }
}
