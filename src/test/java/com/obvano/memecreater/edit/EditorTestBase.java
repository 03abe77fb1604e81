/*
 * Gives editor tests the activity and its EditManager, plus user actions built on one step, frame.
 * frame runs posted main-thread work, draws the whole window to a bitmap and then runs what
 * drawing posted. Every action ends with frame, so its effects are visible before the next
 * assertion.
 */
package com.obvano.memecreater.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.editor.item.TextEditItem;
import app.editor.manager.EditManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.R;
import com.obvano.memecreater.StubServer;
import com.obvano.memecreater.edit.activity.EditActivity;
import com.obvano.memecreater.gallery.bean.ImageInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Opens the editor with EditActivity.start's intent for a gallery picture on a phone-sized screen
 * and acts as a user would. frame() stands for the next frame: posted work runs, the window draws.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class EditorTestBase extends AppTestBase {
    /**
     * Both are set by openEditor and replaced on each call.
     */
    EditActivity activity;
    EditManager manager;

    void openEditor(String picture, int width, int height) throws Exception {
        StubServer.start();
        // The picture comes from the stub server's pictures folder, with its size given in the
        // ImageInfo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra(
                "background_image", new ImageInfo(StubServer.BASE + "pictures/" + picture, width, height, null));
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The activity's presenter is the EditManager that tracks items and the selection.
        manager = (EditManager) activity.presenter;
        ImageView background = (ImageView) activity.mRulerView.getChildAt(0);
        // The background is the ruler view's first child; waits up to ten seconds for its picture
        // to load.
        for (int waited = 0; waited < 10000 && background.getDrawable() == null; waited += 100) {
            idle(100);
        }
        frame(20);
    }

    void click(int id) throws Exception {
        activity.mBottomEditView.findViewById(id).performClick();
        // 250 ms gives the detail panel's slide time to finish; other actions use 20.
        frame(250);
    }

    MaterialDialog editor() {
        // The latest dialog is the one just opened: a text's editor or the leave confirmation.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    TextEditItem addText(String text) throws Exception {
        click(R.id.iv_add_text);
        ((EditText) editor().findViewById(R.id.et_content)).setText(text);
        editor().findViewById(R.id.iv_done).performClick();
        frame(20);
        // A text just added stays selected, so it is the current item.
        return (TextEditItem) manager.currentItem;
    }

    void tapCanvas() throws Exception {
        View canvas = (View) activity.mRulerView.getParent();
        // (5, 5) is near the canvas frame's top-left corner, a spot the tests leave free of texts.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        frame(20);
    }

    /** Touches the middle of the view and drags it by dx, dy in four moves; 0, 0 is a tap. */
    void drag(View view, int dx, int dy) throws Exception {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The middle of the view in screen coordinates.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Steps 1 to 4 move a quarter of the way each, and the up at step 5 is clamped to the
            // full offset; for example, dx 200 moves through 50, 100, 150 and 200 and lifts at
            // 200.
            float part = Math.min(step, 4) / 4f;
            // For a tap the moves are skipped, so only a down and an up at the same point are
            // sent.
            if (action != MotionEvent.ACTION_MOVE || dx != 0 || dy != 0) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + dx * part, y + dy * part, 0));
                frame(20);
            }
        }
        frame(20);
    }

    void frame(long millis) {
        // Runs main-thread work due within millis; drawing the window then runs drawing code, and
        // the last 20 ms runs what drawing posted.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        screen();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    Bitmap screen() {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }
}
