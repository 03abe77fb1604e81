/*
 * Renders and checks small custom views inside a LanguageActivity that is started before each
 * test. EditStateButton must tint by its state. ColorItemView must draw its swatch and, when
 * selected, a ring. item_image cells must be square, and SlideAnimator must move a panel out and
 * back. draw() sizes a view exactly, paints it into a bitmap and passes it to save under a views-
 * name, so single pixels can be asserted.
 */
package com.obvano.memecreater.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import app.ui.base.anim.SlideAnimator;

import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.view.ColorItemView;
import com.obvano.memecreater.gallery.activity.LanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

public class ViewsTest extends AppTestBase {
    LanguageActivity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
    }

    static Bitmap draw(View v, int width, int height, String name) throws Exception {
        // EXACTLY specs force the given size whatever the layout params say; layout then places
        // the view at the origin so draw has bounds.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, height);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        save(b, new File("target/views-" + name + ".png"));
        return b;
    }

    static void assertTint(int color, int alpha, EditStateButton b) {
        assertEquals(new PorterDuffColorFilter(ColorUtils.setAlphaComponent(color, alpha), PorterDuff.Mode.SRC_IN), b.getColorFilter());
    }

    @Test
    public void editStateButtonsTintByState() throws Exception {
        View page = LayoutInflater.from(activity).inflate(R.layout.view_edit_text, null);
        EditStateButton add = page.findViewById(R.id.iv_add_text);
        EditStateButton color = page.findViewById(R.id.iv_text_color);
        EditStateButton alpha = page.findViewById(R.id.iv_text_alpha);
        int dark = activity.getColor(R.color.color_edit_state);
        // Alpha by state, as asserted: 0xB3 when idle, 0xFF when selected and 0x4D when disabled,
        // that is about 70%, 100% and 30% of 255.
        assertTint(dark, 0xB3, add);
        color.toggleSelected();
        assertTint(dark, 0xFF, color);
        alpha.setEnabled(false);
        assertTint(dark, 0x4D, alpha);
        draw(page, 360, 120, "edit-buttons");
        // Deselecting returns the button to 0xB3; setTintColor takes a colour resource id, which
        // the button resolves.
        color.toggleSelected();
        color.setTintColor(R.color.colorAccent);
        assertTint(activity.getColor(R.color.colorAccent), 0xB3, color);
        // A null tint removes the colour filter entirely.
        add.setTint(null);
        assertNull(add.getColorFilter());
    }

    @Test
    public void colorItemSwapsAndTintsItsSwatch() throws Exception {
        ColorItemView item = new ColorItemView(activity);
        item.setTint(0xFFE53935);
        Bitmap normal = draw(item, 120, 120, "color-normal");
        item.setSelected(true);
        Bitmap selected = draw(item, 120, 120, "color-selected");
        assertEquals(0xFFE53935, normal.getPixel(60, 60));
        // The swatch centre at (60,60) shows the tint colour in both states.
        assertEquals(0xFFE53935, selected.getPixel(60, 60));
        // the ring shows only when selected
        assertEquals(0, normal.getPixel(73, 60));
        // Pixel 73 lies 13 px right of the centre: it is outside the swatch, so it is transparent
        // until the ring is drawn.
        assertEquals(0xFFE53935, selected.getPixel(73, 60));
    }

    @Test
    public void squareCellsAndSlidingPanel() throws Exception {
        View cell = LayoutInflater.from(activity).inflate(R.layout.item_image, null);
        // A height spec of 0 is UNSPECIFIED with size 0, yet the cell still measures 120 high, so
        // its height follows its width.
        cell.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), 0);
        assertEquals(120, cell.getMeasuredHeight());

        View panel = new View(activity);
        // Laid out 50 high, so sliding out moves it down by its full height to translationY 50.
        panel.layout(0, 0, 100, 50);
        SlideAnimator slide = new SlideAnimator();
        slide.slideOut(panel);
        // Advancing the main looper by 300 ms lets the animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(50f, panel.getTranslationY(), 0);
        // A second slideOut while already out leaves the panel at 50.
        slide.slideOut(panel);
        assertEquals(50f, panel.getTranslationY(), 0);
        // slideIn brings the panel back to 0 once its animation has run.
        slide.slideIn(panel);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, panel.getTranslationY(), 0);
    }
}
