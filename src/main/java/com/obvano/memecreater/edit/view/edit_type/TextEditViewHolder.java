/*
 * Provides the editor's text tool row and keeps its buttons in step with dragging a text element.
 * At the start add-text is enabled and color and alpha are disabled. Moving an element of type 2
 * restores that state, and releasing one flips it. A click adds a text item through the edit
 * manager or toggles the color or alpha panel through the controller, and the clicked view then
 * ignores taps for 200 ms.
 */
package com.obvano.memecreater.edit.view.edit_type;

import android.view.View;
import android.view.ViewGroup;

import app.editor.item.EditItem;
import app.editor.manager.EditManager;
import app.ui.holder.BaseItemHolder;

import com.obvano.memecreater.R;
import com.obvano.memecreater.view.EditStateButton;

public class TextEditViewHolder extends BaseItemHolder {

    public EditStateButton mIvAddText;
    public EditStateButton mIvTextColor;
    public EditStateButton mIvTextAlpha;

    public TextEditViewHolder(ViewGroup container) {
        super(container, R.layout.view_edit_text);
    }

    @Override
    public void bind(Object data) {

    }

    @Override
    public void initViews() {
        setButtonsEnabled(false);
    }

    /**
     * In this method the add button is the opposite of the other two: true turns add off and color
     * and alpha on.
     */
    public final void setButtonsEnabled(boolean enable) {
        mIvAddText.setEnabled(!enable);
        mIvTextColor.setEnabled(enable);
        mIvTextAlpha.setEnabled(enable);
    }

    @Override
    public void onElementReleased(EditItem item) {
        // Only items of type 2 change the buttons; other types leave them as they were.
        if (item.getType() == 2) {
            setButtonsEnabled(true);
        }
    }

    @Override
    public void onElementMoved(EditItem item) {
        if (item.getType() == 2) {
            setButtonsEnabled(false);
        }
    }

    @Override
    public void onElementSelected(EditItem item) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_text:
                ((EditManager) itemBinder).addTextMedia(null);
                break;
            case R.id.iv_text_color:
                // Selecting one panel button deselects the other, so after any click at most one
                // of them shows selected; index 1 pairs with color and 2 with alpha.
                mIvTextColor.toggleSelected();
                mIvTextAlpha.setSelected(false);
                controller.onIndexChanged(1);
                break;
            case R.id.iv_text_alpha:
                mIvTextAlpha.toggleSelected();
                mIvTextColor.setSelected(false);
                controller.onIndexChanged(2);
                break;
            default:
        }

        // Blocks further clicks on the pressed view for 200 ms, in addition to the binding's
        // debounce.
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 200);
    }

}
