/*
 * Exercises ImageLoader end to end with real Glide decoding. Each test has fileOptions write a
 * 40x20 PNG into the app cache, loads it into a 40x20 ImageView through load, and checks pixels of
 * the bitmap that arrives. load polls the main looper until the view has a drawable. Within a test
 * one options object is changed between loads, so a later load keeps earlier settings such as
 * radius or border unless a fresh object is made. Glide is torn down after every test so nothing
 * cached carries over.
 */
package app.image.loader;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.libs.glide.CornerType;
import com.obvano.memecreater.libs.glide.ImageOptions;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Real Glide loads of a 40x20 PNG (left half red, right half blue) into 40x20 ImageViews. */
public class ImageLoaderTest extends AppTestBase {
    /**
     * Full-alpha ARGB ints, so getPixel results can be compared with assertEquals exactly.
     */
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00;
    File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");

    @After
    public void tearDownGlide() {
        // Resets Glide's singleton so the next test starts with a new instance and empty caches.
        Glide.tearDown();
    }

    ImageOptions fileOptions() throws Exception {
        // 800 is 40 x 20 pixels in row-major order, so i % 40 is the column: columns 0 to 19 are
        // red and 20 to 39 blue in every row.
        int[] pixels = new int[800];
        for (int i = 0; i < 800; i++) {
            pixels[i] = i % 40 < 20 ? RED : BLUE;
        }
        save(Bitmap.createBitmap(pixels, 40, 20, Bitmap.Config.ARGB_8888), png);
        // The returned object is handed to the caller, which changes its fields before each load.
        ImageOptions o = new ImageOptions.Builder().options;
        o.type = ImageOptions.TYPE.FILE;
        // The tests pass "" as load's url and still get a picture, so for a FILE load they rely on
        // this url.
        o.url = png.getPath();
        return o;
    }

    static ImageView view() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // A fixed layout size that matches the PNG, so results are compared at the picture's own
        // size.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 20));
        return view;
    }

    static Bitmap load(ImageView view, String url, ImageOptions o, String name) throws Exception {
        ImageLoader.getInstance().load(view.getContext(), view, url, o);
        // Waits at most 200 x 50 ms, about ten seconds, and stops as soon as a drawable is set; if
        // none arrives, the cast below fails.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            idle(50);
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Writes each result to target/loader-<name>.png so it can be looked at after the run.
        save(b, new File("target/loader-" + name + ".png"));
        return b;
    }

    @Test
    public void rotatedPictureArrivesWithItsSizeAndScaleType() throws Exception {
        // Called only to write the PNG; the options it returns are not used.
        fileOptions();
        ImageView view = view();
        ImageInfo info = new ImageInfo(40, 20, Uri.fromFile(png));
        // The ImageInfo is set as the view's tag; the width and height checked below show that the
        // load updates it.
        view.setTag(info);
        ImageOptions o = info.getImageOptionsBuilder().options;
        o.rotation = 90;
        o.scaleType = ImageView.ScaleType.FIT_XY;
        Bitmap b = load(view, info.getLink(), o, "rotated");
        // After the 90-degree turn, point (10, 5) lies in the red half.
        assertEquals(RED, b.getPixel(10, 5));
        // The 40x20 info now reads 20 wide and 40 high.
        assertEquals(20, info.getWidth());
        assertEquals(40, info.getHeight());
        assertEquals(ImageView.ScaleType.FIT_XY, view.getScaleType());
    }

    @Test
    public void cornersFollowRadiusBorderAndCornerType() throws Exception {
        ImageOptions o = fileOptions();
        o.radius = 8;
        // A radius of 8 on every corner leaves pixel (0, 0) transparent.
        Bitmap all = load(view(), "", o, "rounded");
        assertEquals(0, Color.alpha(all.getPixel(0, 0)));
        o.cornerType = CornerType.TOP;
        Bitmap top = load(view(), "", o, "rounded-top");
        assertEquals(0, Color.alpha(top.getPixel(0, 0)));
        // With only the top corners rounded, the bottom-right pixel keeps its blue.
        assertEquals(BLUE, top.getPixel(39, 19));
        o.borderWidth = 3;
        o.borderColor = GREEN;
        Bitmap topBorder = load(view(), "", o, "border-top");
        assertEquals(0, Color.alpha(topBorder.getPixel(0, 0)));
        // A 3-pixel green border follows the square bottom-left corner, so (1, 18) is green.
        assertEquals(GREEN, topBorder.getPixel(1, 18));
        o.cornerType = CornerType.ALL;
        Bitmap allBorder = load(view(), "", o, "border-all");
        // With every corner rounded again, the bottom-left corner is cut and (20, 1) lies on the
        // top border.
        assertEquals(0, Color.alpha(allBorder.getPixel(0, 19)));
        assertEquals(GREEN, allBorder.getPixel(20, 1));
    }

    @Test
    public void borderAloneIsARectangleOrACircleAroundTheCircleCrop() throws Exception {
        ImageOptions o = fileOptions();
        o.borderWidth = 2;
        o.borderColor = GREEN;
        // A border with no radius is a plain rectangular frame, so the corner pixel (0, 0) is
        // green.
        assertEquals(GREEN, load(view(), "", o, "border-rect").getPixel(0, 0));
        o.centerCrop = true;
        // centerCrop plus a border gives a circle 20 wide (the short side): the corner is
        // transparent and (10, 1) lies on the ring.
        Bitmap circle = load(view(), "", o, "border-circle");
        assertEquals(20, circle.getWidth());
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(GREEN, circle.getPixel(10, 1));
        // Fresh options, so the border and centerCrop set above do not apply to the circle.
        o = fileOptions();
        o.circle = true;
        assertEquals(0, Color.alpha(load(view(), "", o, "circle").getPixel(0, 0)));
    }

    @Test
    public void sizeBlurAndGrayscaleOptions() throws Exception {
        ImageOptions o = fileOptions();
        o.width = 30;
        o.height = 10;
        o.blur = true;
        Bitmap blurred = load(view(), "", o, "blurred");
        int w = blurred.getWidth(), h = blurred.getHeight();
        // Only the shape is checked (wider than high), not the exact 30x10.
        assertTrue(w > h);
        int edge = blurred.getPixel(w / 2, h / 2), left = blurred.getPixel(0, h / 2);
        // Blur mixes the red and blue halves at the middle seam, while the left edge stays mostly
        // red.
        assertTrue(Color.red(edge) > 60 && Color.blue(edge) > 60);
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60);
        o = fileOptions();
        o.grayscale = true;
        Bitmap gray = load(view(), "", o, "gray");
        int red = gray.getPixel(0, 10), blue = gray.getPixel(39, 10);
        // Grayscale gives equal channels, and red becomes a lighter gray than blue.
        assertTrue(Color.red(red) == Color.green(red) && Color.green(red) == Color.blue(red));
        assertTrue(Color.red(blue) == Color.blue(blue) && Color.red(red) > Color.red(blue));
    }

    @Test
    public void failedLoadRestoresTheScaleTypeAndNoOptionsLoadsAsIs() throws Exception {
        ImageView view = view();
        view.setScaleType(ImageView.ScaleType.CENTER);
        ImageOptions o = fileOptions();
        // The file does not exist, so this load fails.
        o.url = png.getPath() + ".missing";
        o.scaleType = ImageView.ScaleType.FIT_XY;
        ImageLoader.getInstance().load(view.getContext(), view, "", o);
        // MATRIX marks the scale type in place before the load ends; the loop waits, up to ten
        // seconds, for the loader to change it.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        for (int i = 0; i < 200 && view.getScaleType() == ImageView.ScaleType.MATRIX; i++) {
            idle(50);
        }
        assertNull(view.getDrawable());
        // The failed load puts back CENTER, the scale type from before the load, not the FIT_XY
        // that was asked for.
        assertEquals(ImageView.ScaleType.CENTER, view.getScaleType());
        // With null options the picture loads at its own width of 40.
        assertEquals(40, load(view(), png.getPath(), null, "plain").getWidth());
    }
}
