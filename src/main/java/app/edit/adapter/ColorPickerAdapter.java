package app.edit.adapter;

import android.content.res.ColorStateList;

import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.bean.edit.TextColor;
import com.obvano.memecreater.view.tinted.TintedImageView;

import java.util.List;

import lib.recycler.adapter.quick.base.QuickAdapter;
import lib.recycler.adapter.quick.base.QuickViewHolder;

/**
 * Renders one swatch per TextColor, tinting it with the item's colour and marking it selected.
 */
public class ColorPickerAdapter extends QuickAdapter<TextColor, QuickViewHolder> {

    public ColorPickerAdapter(List<TextColor> data) {
        super(R.layout.item_color_picker, data);
    }

    @Override
    public void bindItem(QuickViewHolder helper, TextColor item) {
        TintedImageView imageView = (TintedImageView) helper.findView(R.id.image);
        // An empty state set matches every state, so the colour applies whether or not the swatch
        // is selected.
        imageView.setTint(new ColorStateList(new int[][]{new int[]{}}, new int[]{item.getColor()}));
        imageView.setSelected(item.isSelected());
    }
}
