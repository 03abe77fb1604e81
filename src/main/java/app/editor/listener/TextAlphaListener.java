/*
 * Applies the seek bar's progress as the alpha of the currently selected text element and
 * refreshes that element. With no selection, or with a non-text element selected, the change is
 * ignored.
 */
package app.editor.listener;

import android.widget.SeekBar;

import app.edit.contract.EditLifecycle;
import app.editor.item.BaseEditItem;
import app.editor.item.EditItem;
import app.editor.manager.EditManager;

import com.obvano.memecreater.edit.bean.media.TextMedia;
import com.obvano.memecreater.edit.view.TextEditCombineView;

public class TextAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditCombineView editView;

    public TextAlphaListener(TextEditCombineView editView) {
        this.editView = editView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String message = "text alpha: " + progress;
        EditLifecycle presenter = editView.presenter;
        // The progress is used unscaled, so the bar's range sets the alpha range: progress 128
        // gives alpha 128.0.
        float alpha = progress;
        EditManager manager = (EditManager) presenter;
        // fromUser is not checked, so changes made in code also reach the selected text.
        EditItem current = manager.currentItem;
        // only a selected text item takes the alpha
        if (current != null && current.getType() == 2) {
            ((TextMedia) ((BaseEditItem<?, ?>) manager.currentItem).media).setAlpha(alpha);
            manager.currentItem.refresh();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
