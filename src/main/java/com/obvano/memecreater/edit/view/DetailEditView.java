/*
 * Slide-up detail panel whose mode decides whether it is open and which tab of the text editor it
 * shows. Mode 0 means hidden. setMode opens the panel, or closes it when given the index that is
 * already open. The close and done buttons, and moving any element, also hide it. Releasing a text
 * element binds its TextMedia into the combined editor, and setPresenter registers the panel with
 * the EditManager.
 */
package com.obvano.memecreater.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.view.BaseCustomConstraintLayout;
import com.obvano.memecreater.edit.bean.media.TextMedia;
import app.edit.contract.EditLifecycle;
import app.editor.item.BaseEditItem;
import app.editor.item.EditItem;
import app.edit.touch.ElementListener;
import app.editor.manager.EditManager;

public class DetailEditView extends BaseCustomConstraintLayout implements ElementListener {
    public EditLifecycle presenter;

    public ImageView mIvClose;
    public FrameLayout mFlContainer;
    public ImageView mIvDone;
    public TextEditCombineView mTextEditCombineView;
    public int mode;

    @Override
    public void onElementMoved(EditItem place) {
        // Moving any element hides the panel; the text editor is cleared only when the moved item
        // is text (type 2).
        mode = 0;
        helper.slideOut(this);
        if (place.getType() == 2) {
            mTextEditCombineView.clearText();
        }
    }

    @Override
    public void onElementSelected(EditItem place) {

    }

    @Override
    public void onElementReleased(EditItem place) {
        if (place.getType() == 2) {
            TextMedia media = (TextMedia) ((BaseEditItem) place).media;
            mTextEditCombineView.bindMedia(media);
        }
    }

    public DetailEditView(Context context) {
        super(context);
    }

    public DetailEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // Start hidden, shifted down by the panel's own height
        post(() -> setTranslationY(getHeight()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_detail_edit;
    }

    public void setMode(int index) {
        // Trace: from mode 0, setMode(1) slides in and sets 1; setMode(2) then switches tabs
        // without sliding; calling setMode(2) again slides out and resets to 0.
        if (mode == 0) {
            helper.slideIn(this);
        } else if (mode == index) {
            // Choosing the mode that is already open closes the panel
            mode = 0;
            helper.slideOut(this);
            return;
        }
        mode = index;
        // Only modes 1 and 2 map to tabs of the text editor; any other index just opens the panel.
        if (mode == 1 || mode == 2) {
            mTextEditCombineView.selectTab(index);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivClose || id == R.id.ivDone) {
            // Hides the panel and resets the mode, so the next setMode opens it again.
            mode = 0;
            helper.slideOut(this);
        }
    }

    public void setPresenter(EditLifecycle presenter) {
        this.presenter = presenter;
        ((EditManager) this.presenter).listeners.add(this);
        // The combined text editor gets the same presenter.
        mTextEditCombineView.setPresenter(presenter);
    }
}
