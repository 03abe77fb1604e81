package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.image.target.BaseImageTarget;
import app.image.target.ScaleTypeImageTarget;

import c.b.a.c_2;
import c.b.a.g_2;
import c.b.a.h_2;
import c.b.a.l.l.b.s;
import c.b.a.p.k.i;

import com.obvano.memecreater.libs.glide.CornerType;
import com.obvano.memecreater.libs.glide.ImageOptions;
import com.obvano.memecreater.libs.glide.transformation.BlurTransformation;
import com.obvano.memecreater.libs.glide.transformation.CropSquareTransformation;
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

    public static ImageLoader instance;

    public int defaultHeight ;

    public int defaultWidth;

    public int fallbackHeight;

    public int fallbackWidth;

    /**
     * Throws if i.i is already set or i.h is true. Per the message, it must be built once, before
     * the first image request.
     */
    public ImageLoader() {
        if (i.i != null || i.h) {
            throw new IllegalArgumentException("You cannot set the tag id more than once or change the tag id after the first request has been made");
        }
        // view tag id used by the image targets
        i.i = 2131296417;
    }

    /**
     * Obtain the loader only here, since a second construction would throw.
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
     * Does nothing when context or imageView is null. A null url becomes the empty string.
     */
    public void load(Context context, ImageView imageView, String url, ImageOptions options) {

        if (!allNotNull(context, imageView)) {
            return;
        }

        if (!allNotNull(url)) {
            url = "";
        }

        try {
            h_2 requestManager = c_2.d(context);

            loadWithRequestManager(requestManager, imageView, url, options);
        } catch (Exception e){
            String debug = "load image : " + e.getMessage();
        }

    }


    /**
     * A null requestManager loads nothing. With null options, originUrl is loaded as-is with no
     * sizing or transformations.
     */
    public final void loadWithRequestManager(h_2 requestManager, ImageView imageView, String originUrl, ImageOptions options) {

        if(requestManager == null) {
            return;
        }

        if (options != null) {

            /**
             * 创建图像视图目标对象
             */
            ScaleTypeImageTarget imageTarget;

            imageTarget = new ScaleTypeImageTarget(imageView);
            imageTarget.label = originUrl;

            g_2 requestBuilder;

            // labelUrl starts as originUrl, and each case may replace it. It is written to the
            // target after the switch, overriding the earlier assignment.
            String labelUrl = originUrl;
            if (options.crossFade) {
                requestManager.h();
            }


            /**
             * 加载视图 这一步确认 requestBuilder和 label的值： 前者为资源， 后者为资源的某个标识，例如文件地址，资源的id 等
             * 如果是普通的url，资源和url一样.
             */
            switch (options.type){
                // Every drawable load gets the same label, "LoadDrawable", whatever the drawable
                // is.
                case DRAWABLE:
                    Drawable drawable = options.placeholderDrawable;
                    labelUrl = "LoadDrawable";
                    requestBuilder = requestManager.f();
                    requestBuilder.G = drawable;
                    requestBuilder.M = true;
                    requestBuilder = requestBuilder.a(c.b.a.p.h_2.b(c.b.a.l.j.i.a));
                    break;
                case RESID:
                    requestBuilder = requestManager.f();
                    requestBuilder.G = options.placeholderResId;
                    requestBuilder.M = true;
                    c.b.a.l.b_2 signature = c.b.a.q.a_2.a(requestBuilder.B);
                    requestBuilder = requestBuilder.a(new c.b.a.p.h_2().a(signature));
                    labelUrl = String.valueOf(options.placeholderResId);
                    break;
                case VIEW:
                    Bitmap bitmap = options.bitmap;
                    labelUrl = "LoadBitmap";
                    requestBuilder = requestManager.f();
                    requestBuilder.G = bitmap;
                    requestBuilder.M = true;
                    requestBuilder = requestBuilder.a(c.b.a.p.h_2.b(c.b.a.l.j.i.a));
                    break;
                // options.uri is used first. Otherwise originUrl is parsed, and the label stays
                // originUrl.
                case URI:
                    Uri uri = options.uri;
                    if (uri != null) {
                        requestBuilder = requestManager.f();
                        requestBuilder.G = uri;
                        requestBuilder.M = true;
                        labelUrl = options.uri.toString();
                    } else {
                        Uri parsedUri = Uri.parse(originUrl);
                        requestBuilder = requestManager.f();
                        requestBuilder.G = parsedUri;
                        requestBuilder.M = true;
                    }
                    break;
                // A non-empty options.url wins over originUrl. In the fallback the label stays
                // originUrl.
                case FILE:
                    File file;
                    if (!TextUtils.isEmpty(options.url)) {
                        file = new File(options.url);
                        requestBuilder = requestManager.f();
                        requestBuilder.G = file;
                        requestBuilder.M = true;
                        labelUrl = options.url;
                    } else {
                        file = new File(originUrl);
                        requestBuilder = requestManager.f();
                        requestBuilder.G = file;
                        requestBuilder.M = true;
                    }
                    break;

                // originUrl is passed unchanged, possibly as the empty string.
                default:
                    requestBuilder = requestManager.f();
                    requestBuilder.G = originUrl;
                    requestBuilder.M = true;
            }

            imageTarget.label = labelUrl;



            /**
             *  Image configuration : Configure the image with options.
             */

            c.b.a.p.a_2<c.b.a.p.h_2> requestOptions = new c.b.a.p.h_2();

            if (options.crossFade) {
                imageTarget.useLevel = true;
            }

            // Size is set only when both dimensions are positive, so one zero skips it.
            if (options.sizeWidth > 0 && options.sizeHeight > 0) {
                requestOptions.a(options.sizeHeight, options.sizeWidth);
            }

            List<c.b.a.l.h_2<Bitmap>> transformations = new ArrayList<>();

            // Only one of these applies: centerCrop beats blur, and blur beats a non-zero
            // scaleFactor.
            if (options.centerCrop) {
              transformations.add(new c.b.a.l.l.b.i());
            } else if (options.blur) {
                transformations.add(new CropSquareTransformation());
            } else if(options.scaleFactor != 0){
                transformations.add(new RotateTransformation(options.scaleFactor));
            }


            // options.scaleType wins over the view's own scale type. Only CENTER_CROP, CENTER and
            // CENTER_INSIDE add a transformation.
            if (options.scaleType != null) {
                ImageView.ScaleType scaleType = options.scaleType;
                imageTarget.readyScaleType = scaleType;
                applyScaleType(scaleType, transformations);
            } else if (imageTarget.c_4 != null && ((ImageView) imageTarget.c_4).getScaleType() != null) {
                ImageView.ScaleType scaleType = ((ImageView) imageTarget.c_4).getScaleType();
                applyScaleType(scaleType, transformations);
            }


            // Only positive values are used. For example, width 0, defaultWidth 0 and
            // fallbackWidth 300 give 300.
            boolean hasAbsoluteWidth =  options.width > 0;
            if (hasAbsoluteWidth) {
                int targetWidth = options.width;

                if (targetWidth > 0) {
                    requestOptions.c(targetWidth);
                }
            } else if (this.defaultWidth > 0 || fallbackWidth > 0) {

                int targetWidth = this.defaultWidth;
                if (targetWidth <= 0) {
                    if (fallbackWidth > 0) {
                        requestOptions.c(fallbackWidth);
                    }
                } else {
                    if (targetWidth > 0) {
                        requestOptions.c(targetWidth);
                    }
                }

            }

            // Priority: absolute size > default size > fallback size.
            boolean hasAbsoluteHeight =  options.height > 0;
            if (hasAbsoluteHeight) {
                int targetHeight = options.height;
                if (targetHeight > 0) {
                    requestOptions.a(targetHeight);
                }
            } else if (defaultHeight > 0 || fallbackHeight > 0) {

                int targetHeight = this.defaultHeight;
                if (targetHeight <= 0) {
                    if (fallbackHeight > 0) {
                        requestOptions.a(fallbackHeight);
                    }
                } else {
                    if (targetHeight > 0) {
                        requestOptions.a(targetHeight);
                    }
                }
            }

            /**
             *  Apply effect.
             */
            if (options.grayscale) {
                transformations.add(new BlurTransformation());
            }

            // fitCenter alone enters this branch with radius 0. Border width picks the bordered
            // variant, and CornerType.ALL picks the uniform one.
            if (options.fitCenter || options.radius > 0) {
                if (options.borderWidth > 0) {
                    if (options.cornerType == CornerType.ALL) {
                        transformations.add(new BorderNormalRoundedCornersTransmation(options.radius, options.borderWidth, options.borderColor));
                    } else {
                        transformations.add(new BorderRoundedCornersTransformation(options.radius, options.borderWidth, options.borderColor, options.cornerType));
                    }

                } else {
                    if (options.cornerType == CornerType.ALL) {
                        transformations.add(new s(options.radius));
                    } else {
                        transformations.add(new RoundedCornersTransformation(options.radius, 0, options.cornerType));
                    }
                }
            } else if (options.borderColor > 0 || options.borderWidth > 0) {
                /**
                 * Border only: a circle border when cropping to a circle, else a rectangle border.
                 */
                if (options.centerCrop) {
                    transformations.add(new BorderCirclerTransmation(options.borderWidth > 0 ? options.borderWidth : 1, options.borderColor));
                } else {
                    transformations.add(new BorderRectangleTransmation(options.borderWidth > 0 ? options.borderWidth : 1, options.borderColor));
                }

            }

            if (options.circle) {
                requestOptions.a(true);
            }

            if (options.transformation != null) {
                requestOptions.a(options.transformation);
            }

            // Applied only when the list is non-empty. The list order is the order of the steps
            // above.
            if (transformations.size() > 0) {
                requestOptions.a(new c.b.a.l.c_2(transformations), true);
            }

            requestBuilder.a(requestOptions).a(imageTarget);

        } else {

            BaseImageTarget imageTarget;

            imageTarget = new BaseImageTarget(imageView);
            imageTarget.label = originUrl;

            g_2 requestBuilder = requestManager.f();
            requestBuilder.G = originUrl;
            requestBuilder.M = true;

            requestBuilder.a(imageTarget);
        }
    }

    public final void applyScaleType(ImageView.ScaleType scaleType, List<c.b.a.l.h_2<Bitmap>> transformations) {
        switch (scaleType) {
            case CENTER_CROP:
                transformations.add(new c.b.a.l.l.b.g_2());
                break;
            case CENTER:
            case CENTER_INSIDE:
                transformations.add(new c.b.a.l.l.b.h_2());
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for no arguments. A single null argument arrives as a one-element array, so it
     * yields false.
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
