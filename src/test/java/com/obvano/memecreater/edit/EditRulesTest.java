/*
 * Checks the rules the editor jobs rest on: clearing the selection, the detail panel opening,
 * switching and closing by mode, and MemeTextView's line, size and alignment rules. textView
 * builds a text item straight from a TextMedia with the application context, so the layout rules
 * can be checked without opening an editor.
 */
package com.obvano.memecreater.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;

import app.editor.item.TextEditItem;

import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.bean.media.TextMedia;
import com.obvano.memecreater.edit.view.DetailEditView;
import com.obvano.memecreater.edit.view.MemeTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the editor jobs rest on: the selection, the detail panel's modes, text layout. */
public class EditRulesTest extends EditorTestBase {

    @Test
    public void clearingTheSelectionTellsTheListenersOnce() throws Exception {
        openEditor("classic_2.png", 100, 100);
        // A new text stays selected, which disables the add button.
        TextEditItem item = addText("A");
        View add = activity.mBottomEditView.findViewById(R.id.iv_add_text);
        assertFalse(add.isEnabled());
        // clearCurrent returns true only when something was selected, so the second call returns
        // false and the listeners hear one change.
        assertTrue(manager.clearCurrent());
        assertNull(manager.currentItem);
        assertEquals(View.INVISIBLE, item.deleteBtn.getVisibility());
        assertTrue(add.isEnabled());
        assertFalse(manager.clearCurrent());
    }

    @Test
    public void detailPanelOpensSwitchesAndCloses() throws Exception {
        openEditor("classic_2.png", 100, 100);
        DetailEditView panel = activity.mBottomEditView.mDetailEditView;
        // The hidden panel is slid down by its own height; this is the reference for "closed"
        // below.
        float hidden = panel.getHeight();
        // Mode 1 shows the colour list and mode 2 the alpha slider; frame(250) lets each slide
        // finish.
        panel.setMode(1);
        frame(250);
        assertEquals(0f, panel.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, panel.mTextEditCombineView.mRvColors.getVisibility());
        panel.setMode(2);
        frame(250);
        assertEquals(0f, panel.getTranslationY(), 0f);
        assertEquals(View.GONE, panel.mTextEditCombineView.mRvColors.getVisibility());
        assertEquals(View.VISIBLE, panel.mTextEditCombineView.mSbAlpha.getVisibility());
        // Asking for the mode that is already open closes the panel.
        panel.setMode(2);
        frame(250);
        assertEquals(hidden, panel.getTranslationY(), 0f);

        // closed with its close button, the same mode opens it again
        panel.setMode(1);
        frame(250);
        // After the close button, the same mode opens the panel again instead of toggling it shut.
        panel.mIvClose.performClick();
        frame(250);
        assertEquals(hidden, panel.getTranslationY(), 0f);
        panel.setMode(1);
        frame(250);
        assertEquals(0f, panel.getTranslationY(), 0f);
    }

    @Test
    public void textLinesSizeAndAlignment() {
        MemeTextView view = textView("ab\nabcdef\n  x  ", 0, 0);
        assertEquals(3, view.lineCount);
        assertEquals("abcdef", view.longestLine);
        // The third line "  x  " is stored as " x ".
        assertEquals("[ab, abcdef,  x ]", view.lines.toString());
        assertEquals(MemeTextView.defaultSize, view.fontSize);
        // textWidth is the longest line's measured width, rounded to the nearest int.
        assertEquals((int) (view.textPaint.measureText("abcdef") + 0.5f), view.textWidth);
        // Three lines give three line heights plus two gaps.
        assertEquals(3 * view.lineHeight + 2 * view.lineSpacing, view.textHeight);
        assertEquals(Paint.Align.LEFT, view.textPaint.getTextAlign());

        // a view made wider (the resize handle) scales the font, and the height follows
        view.layout(0, 0, 2 * view.textWidth, view.textHeight);
        // After the wider layout, clearSelection leaves a font twice the default, within 1, and
        // the height is worked out again from the new line height.
        view.clearSelection();
        assertEquals(2 * MemeTextView.defaultSize, view.fontSize, 1);
        assertEquals(3 * view.lineHeight + 2 * view.lineSpacing, view.textHeight);

        assertEquals(2, textView("  x  ", 0, 0).lineLength);
        // Eighty one-character lines give a text height of 3000.
        assertEquals(3000, textView(new String(new char[80]).replace("\0", "x\n"), 0, 0).textHeight);
        // Alignment 1 is CENTER and 2 is RIGHT.
        assertEquals(Paint.Align.CENTER, textView("x", 1, 0).textPaint.getTextAlign());
        assertEquals(Paint.Align.RIGHT, textView("x", 2, 0).textPaint.getTextAlign());

        // vertical text: a column per line, as tall as its characters, always left-aligned
        MemeTextView vertical = textView("abc", 2, 2);
        assertEquals(Paint.Align.LEFT, vertical.textPaint.getTextAlign());
        // Vertical text is one column wide, and three characters are 3 x fontSize x multiplier
        // high, truncated to an int.
        assertEquals(vertical.lineHeight, vertical.textWidth);
        assertEquals((int) (3 * vertical.fontSize * vertical.lineSpacingMultiplier), vertical.textHeight);
    }

    MemeTextView textView(String text, int align, int direction) {
        TextMedia media = new TextMedia();
        media.setText(text);
        media.setTextAlign(align);
        media.setTextDirection(direction);
        // The item is built with a null third argument and only its view is used.
        return new TextEditItem(RuntimeEnvironment.getApplication(), media, null).view;
    }
}
