/*
 * Renders SettingItem rows with a title, an optional subtitle and a checkbox; the subtitle is
 * hidden when empty and the checkbox when the item is not checkable. A single checked-change
 * listener is shared by every row's checkbox, and it is read at bind time, so it must be set
 * before rows are bound.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.obvano.memecreater.R;
import com.obvano.memecreater.gallery.bean.SettingItem;

public class SettingListAdapter extends BaseQuickAdapter<SettingItem, BaseViewHolder> {

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SettingListAdapter() {
        super(R.layout.item_setting, null);
    }

    @Override
    public void convert(BaseViewHolder helper, SettingItem item) {

        if (item == null) {
            return;
        }

        // Each row view takes its item's id, so rows can be told apart by view id.
        helper.itemView.setId(item.getId());

        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvSubtitle, item.getSubtitle());
        helper.setGone(R.id.tvSubtitle, TextUtils.isEmpty(item.getSubtitle()));

        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The listener is attached before the checked state is applied, so a state change made
        // during binding also reaches it.
        checkBox.setOnCheckedChangeListener(checkedChangeListener);

        boolean checked = item.isChecked();
        View checkableView = helper.getView(R.id.checkbox);
        if (checkableView instanceof Checkable) {
            ((Checkable) checkableView).setChecked(checked);
        }
        helper.setGone(R.id.checkbox, !item.isCheckable());

    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }
}
