/*
 * Text-entry editor shown inside a dialog. initViews wraps this layout in a KotlinDialog, and
 * showEditor fills the EditText from a TextMedia, then opens the dialog with the keyboard.
 * submitText writes the typed text back into the manager's current item. The EditText and buttons
 * are set by the generated binding, so they must be bound before initViews or showEditor run, and
 * presenter must be an EditManager before any submit.
 */
package com.obvano.memecreater.edit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.common.base.lib.core.kit.ui.UiUtils;

import app.edit.contract.EditLifecycle;
import app.editor.item.BaseEditItem;
import app.editor.manager.EditManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvano.memecreater.R;
import com.obvano.memecreater.base.view.BaseCustomConstraintLayout;
import com.obvano.memecreater.dialog.KotlinDialog;
import com.obvano.memecreater.edit.bean.media.TextMedia;
import com.obvano.memecreater.view.EditStateButton;

public class TextContentEditView extends BaseCustomConstraintLayout {
    
    public EditText mEtContent;
    public EditStateButton mIvClose;
    public EditStateButton mIvDone;
    
    public MaterialDialog dialog;
    
    public EditLifecycle presenter;
    
    public TextContentEditView(Context context) {
        super(context);
    }
    
    public TextContentEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public TextContentEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * A null text empties the field; otherwise the cursor is placed after the existing text. Focus
     * is requested before the dialog shows so the keyboard has a target.
     */
    public void showEditor(TextMedia media) {
        String mTextContent = media.getText();
        if (mTextContent != null) {
            mEtContent.setText(mTextContent);
            mEtContent.setSelection(mTextContent.length());
        } else {
            mEtContent.setText("");
        }
        
        mEtContent.requestFocus();
        dialog.show();
        showKeyboard(mEtContent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.view_text_content_edit;
    }
    
    @Override
    public void initViews() {
        int padding = UiUtils.getDimen(R.dimen.text_edit_padding);
        setPadding(padding, 0, padding, padding);
    
        mIvClose.setTintColor(R.color.color_edit_state);
        mIvDone.setTintColor(R.color.color_edit_state);
    
        // Enter submits only on key-up. Returning true for both key-down and key-up consumes the
        // key, so no newline reaches the field. Other actions, and calls with no KeyEvent, fall
        // through to default handling.
        mEtContent.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    submitText();
                }
                return true;
            } else {
                return false;
            }
        });
    
        KotlinDialog.Builder dialogBuilder = new KotlinDialog.Builder(getContext());
        dialogBuilder.title(R.string.input_text);
        // The dialog's custom view is this layout itself, so showing the dialog shows this editor.
        dialogBuilder.customView = this;
        dialog = dialogBuilder.build();
        
    }
    
    /**
     * Wired to the close and done buttons by the generated binding; close drops the typed text
     * without applying it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                closeEditor();
                break;
            case R.id.iv_done:
                submitText();
                break;
            default:
                break;
        }
    }
    
    /**
     * The text is read after closeEditor. Closing only dismisses and clears focus, so the typed
     * text is still in the field. It is applied only when the current item is a text item;
     * otherwise it is dropped.
     */
    public final void submitText() {
        UiUtils.hideKeyboard(mEtContent);
        closeEditor();
        String mTextContent = mEtContent.getText().toString();
        EditManager manager = (EditManager) presenter;
        // type 2 is a text item
        if (manager.currentItem != null && manager.currentItem.getType() == 2) {
            ((TextMedia) ((BaseEditItem) manager.currentItem).media).setText(mTextContent);
            manager.currentItem.refresh();
        }
    }
    
    public void closeEditor() {
        dialog.dismiss();
        mEtContent.clearFocus();
    }
    
    /**
     * Flag 0 asks for the keyboard with no extra options, and nothing happens if the input method
     * service is unavailable.
     */
    private void showKeyboard(View v) {
        InputMethodManager systemService = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            v.requestFocus();
            systemService.showSoftInput(v, 0);
        }
    }
    
    public void setPresenter(EditLifecycle presenter) {
        this.presenter = presenter;
    }
}
