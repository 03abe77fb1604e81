package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;

import c.c.a.a.a.b_2;
import c.c.a.a.a.d_2;

import com.obvano.memecreater.gallery.bean.SettingItem;
import com.yalantis.ucrop.R;

public class SettingListAdapter extends b_2<SettingItem, d_2> {

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SettingListAdapter() {
        super(com.obvano.memecreater.R.layout.item_setting, null);
    }

    @Override
    public void a(d_2 helper, SettingItem item) {

        if (item == null) {
            return;
        }

        // The row view takes the setting's id so click handling can tell rows apart by view id.
        helper.itemView.setId(item.getId());

        helper.a(com.obvano.memecreater.R.id.tvTitle, item.getTitle());
        helper.a(com.obvano.memecreater.R.id.tvSubtitle, item.getSubtitle());
        // The subtitle view is shown only for a non-empty subtitle.
        helper.a(com.obvano.memecreater.R.id.tvSubtitle, !TextUtils.isEmpty(item.getSubtitle()));

        CheckBox checkBox = (CheckBox) helper.a(R.id.checkbox);
        // The listener is attached before setChecked, so restoring the stored state also fires it.
        checkBox.setOnCheckedChangeListener(checkedChangeListener);

        boolean checked = item.isChecked();
        View checkableView = helper.a(R.id.checkbox);
        if (checkableView instanceof Checkable) {
            ((Checkable) checkableView).setChecked(checked);
        }
        // The checkbox is shown only for checkable settings; non-checkable rows still get
        // setChecked above.
        helper.a(R.id.checkbox, item.isCheckable());

    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }
}
