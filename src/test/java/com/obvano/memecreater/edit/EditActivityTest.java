/*
 * Drives EditActivity opened on stub gallery pictures, acting as a user would. It checks that the
 * canvas takes the picture's aspect ratio and that text is added and edited through its dialog.
 * Text is also styled, moved, resized, rotated and deleted, and a preference decides whether Back
 * asks for confirmation. Each openEditor call replaces activity and manager, so later steps act on
 * the newest editor.
 */
package com.obvano.memecreater.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.common.base.lib.core.kit.ui.UiUtils;
import app.editor.item.TextEditItem;
import app.prefs.PrefsManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.view.DetailEditView;
import com.obvano.memecreater.edit.view.RulerView;

import org.junit.Test;

import java.io.File;

/** Jobs 5 to 8 and 12: the editor opened on a gallery picture. */
public class EditActivityTest extends EditorTestBase {

    @Test
    public void pictureBecomesTheBackgroundAndTheCanvasTakesItsAspectRatio() throws Exception {
        // 120x90 is 4:3 landscape, so the canvas fills the frame's width and is 0.75 of it high;
        // for example, a 720-wide frame gives a 540-high canvas.
        openEditor("classic_1.png", 120, 90);
        RulerView canvas = activity.mRulerView;
        View frame = (View) canvas.getParent();
        assertEquals(frame.getWidth(), canvas.getWidth());
        assertEquals(Math.round(frame.getWidth() * 0.75f), canvas.getHeight());
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        // Five pixels in from the canvas's top-left corner in window coordinates; the picture is
        // red there.
        int corner = screen().getPixel(at[0] + 5, at[1] + 5);
        assertTrue(Color.red(corner) > 200 && Color.green(corner) < 80);

        // 90x120 is portrait, so the canvas fills the frame's height and is 0.75 of it wide.
        openEditor("classic_3.png", 90, 120);
        canvas = activity.mRulerView;
        assertEquals(((View) canvas.getParent()).getHeight(), canvas.getHeight());
        assertEquals(Math.round(canvas.getHeight() * 0.75f), canvas.getWidth());
    }

    @Test
    public void newTextGetsHandlesAndItsEditorPutsTheTypedTextOnTheCanvas() throws Exception {
        openEditor("classic_1.png", 120, 90);
        click(R.id.iv_add_text);
        TextEditItem item = (TextEditItem) manager.currentItem;
        // The new text's delete handle is added to the canvas itself, not to the text view.
        assertSame(activity.mRulerView, item.deleteBtn.getParent());
        assertEquals(View.VISIBLE, item.resizeBtn.getVisibility());
        MaterialDialog editor = editor();
        EditText field = editor.findViewById(R.id.et_content);
        assertTrue(editor.isShowing());
        // A new text opens its editor at once, with an empty field.
        assertEquals("", field.getText().toString());
        field.setText("Hello");
        editor.findViewById(R.id.iv_done).performClick();
        frame(20);
        assertFalse(editor.isShowing());
        assertEquals("[Hello]", item.view.lines.toString());

        // a tap on the selected text opens its editor again; enter submits
        drag(item.view, 0, 0);
        // The same dialog object is shown again, so the field captured above still belongs to it.
        assertTrue(editor.isShowing());
        field.setText("Hi");
        // Enter is sent as a down and an up event; it submits just as the done button does.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        frame(20);
        assertFalse(editor.isShowing());
        assertEquals("Hi", item.view.text);

        // close leaves a new text empty; its editor opens again when it is selected
        tapCanvas();
        // The first text was deselected, because the add button is disabled while a text is
        // selected.
        click(R.id.iv_add_text);
        TextEditItem empty = (TextEditItem) manager.currentItem;
        editor.findViewById(R.id.iv_close).performClick();
        frame(20);
        assertFalse(editor.isShowing());
        // Closing without typing leaves the default text string.
        assertEquals(activity.getString(R.string.txtdefault), empty.view.text);
        tapCanvas();
        drag(empty.view, 0, 0);
        assertTrue(editor.isShowing());
    }

    /** Jobs 7 and 8 as one meme; the screenshot is target/editor-meme.png. */
    @Test
    public void memeOfTwoTexts_oneStyledMovedResizedAndRotated_theOtherDeleted() throws Exception {
        openEditor("classic_1.png", 120, 90);
        TextEditItem deleted = addText("GONE");
        // Deselects the first text so the add button works again.
        tapCanvas();
        TextEditItem text = addText("MEME");
        DetailEditView panel = activity.mBottomEditView.mDetailEditView;

        click(R.id.iv_text_color);
        // Opening the colour tab slides the detail panel fully in, to translation 0.
        assertEquals(0f, panel.getTranslationY(), 0f);
        // The colour at adapter position 1 is text_color_1.
        panel.mTextEditCombineView.mRvColors.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(R.id.iv_text_alpha);
        panel.mTextEditCombineView.mSbAlpha.setProgress(50);
        frame(20);
        assertEquals(UiUtils.getColor(R.color.text_color_1), text.view.textColor);
        // Progress 50 gives alpha 127, about half of 255.
        assertEquals(127, text.view.textAlpha);
        click(R.id.iv_text_alpha);
        // Tapping the open tab a second time slides the panel out by its full height.
        assertEquals(panel.getHeight(), panel.getTranslationY(), 0f);

        // Dragging by the difference to (200, 170) lands the view's top-left corner there, and the
        // media's x and y follow.
        drag(text.view, 200 - text.view.getLeft(), 170 - text.view.getTop());
        assertEquals(200, text.view.getLeft());
        assertEquals(170, text.view.getTop());
        assertEquals(200, text.media.x, 0);
        assertEquals(170, text.media.y, 0);
        int width = text.view.getWidth(), fontSize = text.view.fontSize;
        // A drag on the resize handle both enlarges and rotates the text.
        drag(text.resizeBtn, 50, 110);
        assertTrue(text.view.getWidth() > width && text.view.fontSize > fontSize);
        assertTrue(text.view.getRotation() > 5);
        // The view's rotation is in degrees and the media's r in radians.
        assertEquals(Math.toRadians(text.view.getRotation()), text.media.r, 1e-4);
        assertEquals(text.view.getLeft(), text.media.x, 0);
        assertEquals(text.view.getTop(), text.media.y, 0);
        assertEquals(text.view.getWidth(), text.media.w, 0);
        // The media height comes from the text's height, not from the view's height.
        assertEquals(text.view.textHeight, text.media.h, 0);

        // A tap selects the text so its delete button acts on it.
        drag(deleted.view, 0, 0);
        deleted.deleteBtn.performClick();
        frame(20);
        assertNull(deleted.view.getParent());
        assertNull(deleted.deleteBtn.getParent());
        // Deleting removes the view and its handle from the canvas and the item from the manager.
        assertFalse(manager.items.contains(deleted));

        drag(text.view, 0, 0);
        // Selecting and then tapping an empty spot clears the selection and hides the handles.
        tapCanvas();
        assertNull(manager.currentItem);
        assertEquals(View.INVISIBLE, text.resizeBtn.getVisibility());
        save(screen(), new File("target/editor-meme.png"));
    }

    @Test
    public void backAsksToConfirmLeavingWhileTheSettingIsOn() throws Exception {
        openEditor("classic_2.png", 100, 100);
        // With the setting on, Back opens a confirmation instead of leaving; only the positive
        // button finishes.
        pressBack();
        MaterialDialog dialog = editor();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertTrue(activity.isFinishing());

        // commit writes at once, so the editor opened next reads the setting as off.
        PrefsManager.getInstance().prefs.edit().putBoolean("confirm_cancel_edit", false).commit();
        openEditor("classic_2.png", 100, 100);
        pressBack();
        assertTrue(activity.isFinishing());
    }

    void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame(20);
    }
}
