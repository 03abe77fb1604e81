package app.ui.adapter;

import android.widget.ImageView;

import app.image.ImageLoader;

import c.c.a.a.a.b_2;
import c.c.a.a.a.d_2;

import com.obvano.memecreater.R;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.libs.glide.ImageOptions;

import java.util.List;

public class ImageListAdapter extends b_2<ImageInfo, d_2> {
    public ImageListAdapter(List<ImageInfo> data) {
        super(R.layout.item_image, data);
    }

    @Override
    public void a(d_2 helper, ImageInfo item) {

        // The tag carries the bound ImageInfo so click handlers can read the item back from the
        // view.
        ImageView imageView = (ImageView) helper.a(R.id.imageView);
        imageView.setTag(item);

        ImageLoader imageLoader = ImageLoader.getInstance();
        // This mutates the item's own options object, so the placeholder stays set on that item
        // after binding.
        ImageOptions options = item.getImageOptionsBuilder().options;
        options.placeHolder = R.drawable.bg_img_placeholder;
        imageLoader
                .load(imageView.getContext(),
                        imageView,
                        item.getLink(),
                        options
                );

    }
}
