/*
 * Wraps Glide to load an image into an ImageView, configured by an ImageOptions object. load
 * validates its inputs and gets a RequestManager for the context. loadWithRequestManager then
 * picks the source from options.type, labels a ScaleTypeImageTarget, builds a RequestOptions with
 * size overrides and an ordered list of bitmap transformations, and starts the request. With null
 * options the url is loaded plainly into a BaseImageTarget. The default and fallback sizes are
 * instance fields, so through the singleton they affect every request that gives no size of its
 * own.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.image.target.BaseImageTarget;
import app.image.target.ScaleTypeImageTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.signature.ApplicationVersionSignature;

import com.obvano.memecreater.R;
import com.obvano.memecreater.libs.glide.CornerType;
import com.obvano.memecreater.libs.glide.ImageOptions;
import com.obvano.memecreater.libs.glide.transformation.BlurTransformation;
import com.obvano.memecreater.libs.glide.transformation.GrayscaleTransformation;
import com.obvano.memecreater.libs.glide.transformation.RotateTransformation;
import com.obvano.memecreater.libs.glide.transformation.RoundedCornersTransformation;
import com.obvano.memecreater.libs.glide.transformation.border.BorderCirclerTransmation;
import com.obvano.memecreater.libs.glide.transformation.border.BorderNormalRoundedCornersTransmation;
import com.obvano.memecreater.libs.glide.transformation.border.BorderRectangleTransmation;
import com.obvano.memecreater.libs.glide.transformation.border.BorderRoundedCornersTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*Imageloader
* 轻量级 只加载图片
*
* */
public class ImageLoader {

    /**
     * Created lazily by getInstance.
     */
    public static ImageLoader instance;

    /**
     * Height override used only when options.height is not positive; zero or less turns it off.
     */
    public int defaultHeight ;

    public int defaultWidth;

    /**
     * Used only when both options.height and defaultHeight are not positive.
     */
    public int fallbackHeight;

    public int fallbackWidth;

    /**
     * ViewTarget.setTagId throws if the tag id is already set or a request was made, so it must be
     * built once, before the first image request.
     */
    public ImageLoader() {
        // view tag id used by the image targets
        ViewTarget.setTagId(R.id.glide_tag);
    }

    /**
     * The null check is repeated inside the lock, so two threads racing on the first call do not
     * both run the constructor.
     */
    public static ImageLoader getInstance(){
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns without loading when context or imageView is null. A null url becomes "" so the
     * request still runs. Any exception from Glide.with or from building the request is caught,
     * and the call returns quietly.
     */
    public void load(Context context, ImageView imageView, String url, ImageOptions options) {

        if (!allNotNull(context, imageView)) {
            return;
        }

        if (!allNotNull(url)) {
            url = "";
        }

        try {
            RequestManager requestManager = Glide.with(context);

            loadWithRequestManager(requestManager, imageView, url, options);
        } catch (Exception e){
            String debug = "load image : " + e.getMessage();
        }

    }


    /**
     * Requires a non-null requestManager and returns silently otherwise. All configuration is
     * applied to the target and RequestOptions before the single into call at the end starts the
     * load.
     */
    public final void loadWithRequestManager(RequestManager requestManager, ImageView imageView, String originUrl, ImageOptions options) {

        if(requestManager == null) {
            return;
        }

        if (options != null) {

            /**
             * 创建图像视图目标对象
             */
            ScaleTypeImageTarget imageTarget;

            imageTarget = new ScaleTypeImageTarget(imageView);
            // The raw url is the label until the switch below decides the final one.
            imageTarget.label = originUrl;

            RequestBuilder<Drawable> requestBuilder;

            // Stays as originUrl for the default branch and for the URI and FILE branches when
            // their own option field is absent.
            String labelUrl = originUrl;


            /**
             * 加载视图 这一步确认 requestBuilder和 label的值： 前者为资源， 后者为资源的某个标识，例如文件地址，资源的id 等
             * 如果是普通的url，资源和url一样.
             */
            switch (options.type){
                // Loads the in-memory placeholderDrawable with disk caching off and a fixed label.
                case DRAWABLE:
                    Drawable drawable = options.placeholderDrawable;
                    labelUrl = "LoadDrawable";
                    requestBuilder = requestManager.load(drawable);
                    requestBuilder = requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                    break;
                // The app-version signature changes the cache key whenever the app version
                // changes, so a cached result of an older build of the resource is not reused. The
                // label is the resource id written in decimal.
                case RESOURCE:
                    requestBuilder = requestManager.load(options.placeholderResId);
                    Key signature = ApplicationVersionSignature.obtain(imageView.getContext());
                    requestBuilder = requestBuilder.apply(new RequestOptions().signature(signature));
                    labelUrl = String.valueOf(options.placeholderResId);
                    break;
                case BITMAP:
                    Bitmap bitmap = options.bitmap;
                    labelUrl = "LoadBitmap";
                    requestBuilder = requestManager.load(bitmap);
                    requestBuilder = requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
                    break;
                // options.uri is preferred; when it is null, originUrl is parsed as a Uri and the
                // label stays originUrl.
                case URI:
                    Uri uri = options.uri;
                    if (uri != null) {
                        requestBuilder = requestManager.load(uri);
                        labelUrl = options.uri.toString();
                    } else {
                        Uri parsedUri = Uri.parse(originUrl);
                        requestBuilder = requestManager.load(parsedUri);
                    }
                    break;
                // A non-empty options.url is treated as a file path; otherwise originUrl is.
                case FILE:
                    File file;
                    if (!TextUtils.isEmpty(options.url)) {
                        file = new File(options.url);
                        requestBuilder = requestManager.load(file);
                        labelUrl = options.url;
                    } else {
                        file = new File(originUrl);
                        requestBuilder = requestManager.load(file);
                    }
                    break;

                // Any other type passes the url string straight to Glide.
                default:
                    requestBuilder = requestManager.load(originUrl);
            }

            imageTarget.label = labelUrl;



            /**
             *  Image configuration : Configure the image with options.
             */

            RequestOptions requestOptions = new RequestOptions();

            // crossFade only sets useLevel on the target and adds nothing to the request.
            if (options.crossFade) {
                imageTarget.useLevel = true;
            }

            // The overrides below can replace either side. For example, sizeWidth 200, sizeHeight
            // 100 and options.width 300 end as 300 by 100.
            if (options.sizeWidth > 0 && options.sizeHeight > 0) {
                requestOptions.override(options.sizeWidth, options.sizeHeight);
            }

            List<Transformation<Bitmap>> transformations = new ArrayList<>();

            // Only one of these applies: centerCrop beats blur, and blur beats a non-zero
            // rotation.
            if (options.centerCrop) {
              transformations.add(new CircleCrop());
            } else if (options.blur) {
                transformations.add(new BlurTransformation());
            } else if(options.rotation != 0){
                transformations.add(new RotateTransformation(options.rotation));
            }


            // An explicit options.scaleType is also stored on the target as readyScaleType.
            // Otherwise the view's current scale type picks the transformation but is not stored.
            // Either way the scale transformation follows any crop, blur or rotation already in
            // the list.
            if (options.scaleType != null) {
                ImageView.ScaleType scaleType = options.scaleType;
                imageTarget.readyScaleType = scaleType;
                applyScaleType(scaleType, transformations);
            } else if (imageTarget.getView() != null && imageTarget.getView().getScaleType() != null) {
                ImageView.ScaleType scaleType = imageTarget.getView().getScaleType();
                applyScaleType(scaleType, transformations);
            }


            boolean hasAbsoluteWidth =  options.width > 0;
            if (hasAbsoluteWidth) {
                // Width priority is options.width, then defaultWidth, then fallbackWidth, and the
                // current height override is kept. For example, options.width 0, defaultWidth 0
                // and fallbackWidth 120 give a width of 120.
                int targetWidth = options.width;

                if (targetWidth > 0) {
                    requestOptions.override(targetWidth, requestOptions.getOverrideHeight());
                }
            } else if (this.defaultWidth > 0 || fallbackWidth > 0) {

                int targetWidth = this.defaultWidth;
                if (targetWidth <= 0) {
                    if (fallbackWidth > 0) {
                        requestOptions.override(fallbackWidth, requestOptions.getOverrideHeight());
                    }
                } else {
                    if (targetWidth > 0) {
                        requestOptions.override(targetWidth, requestOptions.getOverrideHeight());
                    }
                }

            }

            // Priority: absolute size > default size > fallback size.
            boolean hasAbsoluteHeight =  options.height > 0;
            if (hasAbsoluteHeight) {
                int targetHeight = options.height;
                if (targetHeight > 0) {
                    // Only the height changes here; the width override chosen above is kept.
                    requestOptions.override(requestOptions.getOverrideWidth(), targetHeight);
                }
            } else if (defaultHeight > 0 || fallbackHeight > 0) {

                int targetHeight = this.defaultHeight;
                if (targetHeight <= 0) {
                    if (fallbackHeight > 0) {
                        requestOptions.override(requestOptions.getOverrideWidth(), fallbackHeight);
                    }
                } else {
                    if (targetHeight > 0) {
                        requestOptions.override(requestOptions.getOverrideWidth(), targetHeight);
                    }
                }
            }

            /**
             *  Apply effect.
             */
            if (options.grayscale) {
                // Added after the scale transformation, so it works on the already cropped or
                // fitted bitmap.
                transformations.add(new GrayscaleTransformation());
            }

            // fitCenter alone enters this branch too and passes a radius of 0. CornerType.ALL uses
            // the whole-corner classes, and any other corner type goes to the per-corner variants
            // with cornerType.
            if (options.fitCenter || options.radius > 0) {
                if (options.borderWidth > 0) {
                    if (options.cornerType == CornerType.ALL) {
                        transformations.add(new BorderNormalRoundedCornersTransmation(options.radius, options.borderWidth, options.borderColor));
                    } else {
                        transformations.add(new BorderRoundedCornersTransformation(options.radius, options.borderWidth, options.borderColor, options.cornerType));
                    }

                } else {
                    if (options.cornerType == CornerType.ALL) {
                        transformations.add(new RoundedCorners(options.radius));
                    } else {
                        transformations.add(new RoundedCornersTransformation(options.radius, 0, options.cornerType));
                    }
                }
            } else if (options.borderColor > 0 || options.borderWidth > 0) {
                /**
                 * Border only: a circle border when cropping to a circle, else a rectangle border.
                 */
                if (options.centerCrop) {
                    // The width falls back to 1 when only borderColor is set. borderColor is
                    // tested as a signed int, so an opaque ARGB color, whose alpha 0xFF makes it
                    // negative, does not enter this branch on its own.
                    transformations.add(new BorderCirclerTransmation(options.borderWidth > 0 ? options.borderWidth : 1, options.borderColor));
                } else {
                    transformations.add(new BorderRectangleTransmation(options.borderWidth > 0 ? options.borderWidth : 1, options.borderColor));
                }

            }

            // The circle crop is set through RequestOptions, not added to the transformation list.
            if (options.circle) {
                requestOptions.circleCrop();
            }

            // Null keeps Glide's default disk cache strategy.
            if (options.diskCacheStrategy != null) {
                requestOptions.diskCacheStrategy(options.diskCacheStrategy);
            }

            // MultiTransformation applies the list in insertion order; an empty list adds no
            // transform.
            if (transformations.size() > 0) {
                requestOptions.transform(new MultiTransformation<>(transformations));
            }

            // into starts the load; the target receives the result and uses the label and scale
            // settings set above.
            requestBuilder.apply(requestOptions).into(imageTarget);

        } else {

            // Without options there is no sizing, no transformations and no default or fallback
            // size, and the label is the raw url.
            BaseImageTarget imageTarget;

            imageTarget = new BaseImageTarget(imageView);
            imageTarget.label = originUrl;

            requestManager.load(originUrl).into(imageTarget);
        }
    }

    /**
     * CENTER_CROP adds CenterCrop, CENTER and CENTER_INSIDE add CenterInside, and every other
     * scale type adds nothing. Callers must pass a non-null value, because a switch on null throws
     * NullPointerException.
     */
    public final void applyScaleType(ImageView.ScaleType scaleType, List<Transformation<Bitmap>> transformations) {
        switch (scaleType) {
            case CENTER_CROP:
                transformations.add(new CenterCrop());
                break;
            case CENTER:
            case CENTER_INSIDE:
                transformations.add(new CenterInside());
                break;
            default:
                break;
        }
    }

    /**
     * Returns false at the first null and true when every argument is non-null, including when no
     * arguments are given.
     */
    public final boolean allNotNull(Object... l) {
        for (Object o : l) {
            if (o == null) {
                return false;
            }
        }
        return true;
    }


}
