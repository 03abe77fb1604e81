/*
 * Binds each ImageInfo to an item_image row: the row's ImageView is tagged with its item and
 * passed to the shared ImageLoader together with the item's link and its image options, with a
 * fixed placeholder drawable set on those options.
 */
package app.ui.adapter;

import android.widget.ImageView;

import app.image.loader.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.obvano.memecreater.R;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.libs.glide.ImageOptions;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {
    public ImageListAdapter(List<ImageInfo> data) {
        super(R.layout.item_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ImageInfo item) {

        ImageView imageView = helper.getView(R.id.imageView);
        // Tagging stores the bound item on the view itself, so code that holds only the view can
        // read which ImageInfo it shows.
        imageView.setTag(item);

        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageOptions options = item.getImageOptionsBuilder().options;
        options.placeholderResId = R.drawable.bg_img_placeholder;
        imageLoader
                .load(imageView.getContext(),
                        imageView,
                        item.getLink(),
                        options
                );

    }
}
