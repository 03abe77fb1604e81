/*
 * Binds each TextColor entry to an item_color_picker row, tinting its image with the entry's
 * colour and marking the row selected when the entry is.
 */
package app.edit.adapter;

import android.content.res.ColorStateList;

import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.bean.edit.TextColor;
import com.obvano.memecreater.view.tinted.TintedImageView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ColorPickerAdapter extends BaseQuickAdapter<TextColor, BaseViewHolder> {

    public ColorPickerAdapter(List<TextColor> data) {
        super(R.layout.item_color_picker, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TextColor item) {
        TintedImageView imageView = helper.getView(R.id.image);
        // A ColorStateList whose single state set is empty matches every state, so the one colour
        // applies whether the view is selected or not.
        imageView.setTint(new ColorStateList(new int[][]{new int[]{}}, new int[]{item.getColor()}));
        imageView.setSelected(item.isSelected());
    }
}
