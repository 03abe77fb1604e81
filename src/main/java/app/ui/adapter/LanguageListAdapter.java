package app.ui.adapter;

import android.view.View;

import c.c.a.a.a.b_2;
import c.c.a.a.a.d_2;

import com.obvano.memecreater.R;
import com.obvano.memecreater.gallery.bean.Language;

public class LanguageListAdapter extends b_2<Language, d_2> {

    public LanguageListAdapter() {
        super(R.layout.item_language, null);
    }

    @Override
    public void a(d_2 helper, Language item) {

        // Null rows are skipped and keep whatever the recycled view showed before.
        if (item == null) {
            return;
        }

        helper.a(R.id.tvLanguage, item.getName());

        boolean isSelected = item.isSelected();
        // INVISIBLE rather than GONE keeps the check's space, so row layout does not shift with
        // selection.
        helper.a(R.id.ivCheck).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

    }
}
