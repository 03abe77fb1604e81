/*
 * Bottom editing bar that pairs a tab strip with a ViewPager2 of edit pages and opens the text
 * editor for text elements. initData builds the adapter, links each tab to its page with an icon
 * and creates the TextContentEditView. setPresenter must come after that, because it hands the
 * presenter to that adapter and editor and registers this view as a listener with the EditManager.
 * Index changes are forwarded to DetailEditView as its mode.
 */
package com.obvano.memecreater.edit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obvano.memecreater.R;
import com.obvano.memecreater.base.view.BaseCustomLinearLayout;
import app.edit.adapter.EditAdapter;
import com.obvano.memecreater.edit.bean.media.TextMedia;
import app.edit.contract.EditLifecycle;
import app.editor.item.BaseEditItem;
import app.editor.item.EditItem;
import app.edit.touch.ElementListener;
import app.edit.touch.IndexListener;
import app.editor.manager.EditManager;
import app.editor.listener.BottomTabListener;

public class BottomEditView extends BaseCustomLinearLayout implements IndexListener, ElementListener {
    public EditLifecycle presenter;
    public EditAdapter contentAdapter;
    public TextContentEditView textContentEditView;

    public DetailEditView mDetailEditView;

    public TabLayout mEditTabs;

    public ViewPager2 mVp2EditContent;

    public BottomEditView(Context context) {
        super(context);
    }

    public BottomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_edit_bottom;
    }


    @Override
    public void initData() {
        contentAdapter = new EditAdapter(this);
        // Swiping is turned off, so pages change only through the tabs.
        mVp2EditContent.setUserInputEnabled(false);
        mVp2EditContent.setAdapter(contentAdapter);

        // With autoRefresh false, the tabs are not rebuilt when the adapter's data changes.
        TabLayoutMediator mediator = new TabLayoutMediator(mEditTabs, mVp2EditContent,
                false, (tab, position) -> {
            // Icons come from EditAdapter.tabIcons by page position, so that array needs an entry
            // for every page.
            int iconRes = EditAdapter.tabIcons[position];
            tab.setIcon(iconRes);
        });
        mediator.attach();
        mEditTabs.addOnTabSelectedListener(new BottomTabListener(this));

        // The text editor is created in code here, not taken from the layout.
        textContentEditView = new TextContentEditView(getContext());
    }

    @Override
    public void onIndexChanged(int index) {
        mDetailEditView.setMode(index);
    }

    @Override
    public void onElementSelected(EditItem place) {
        // Type 2 marks a text element, and the casts assume such an item is a BaseEditItem holding
        // a TextMedia.
        if (place.getType() == 2) {
            TextMedia media = (TextMedia) ((BaseEditItem) place).media;
            textContentEditView.showEditor(media);
        }
    }

    public void setPresenter(EditLifecycle presenter) {
        this.presenter = presenter;
        ((EditManager) this.presenter).listeners.add(this);
        // This relies on initData having already created contentAdapter and textContentEditView.
        contentAdapter.view = presenter;
        mDetailEditView.setPresenter(presenter);
        textContentEditView.setPresenter(presenter);
    }

    @Override
    public void onElementMoved(EditItem place) {

    }

    @Override
    public void onElementReleased(EditItem place) {
        if (place.getType() == 2) {
            TextMedia media = (TextMedia) ((BaseEditItem) place).media;
            // Only open the editor automatically for text that is still empty
            if (TextUtils.isEmpty(media.getText())) {
                textContentEditView.showEditor(media);
            }
        }
    }
}
