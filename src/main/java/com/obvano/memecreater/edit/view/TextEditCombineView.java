/*
 * Text styling panel that edits the manager's current text item. The EditText shows the text, a
 * horizontal list picks one of twenty colors, a seek bar sets alpha, and two tab icons switch
 * between the list and the bar. initData builds the color list and wires the listeners, bindMedia
 * loads a TextMedia's color, alpha and text into the controls, and a color tap writes the choice
 * back and refreshes the item. Bound views must be set before initData, and presenter must be an
 * EditManager before a color is tapped.
 */
package com.obvano.memecreater.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.lib.core.kit.ui.UiUtils;

import app.edit.adapter.ColorPickerAdapter;
import app.edit.contract.EditLifecycle;
import app.editor.item.BaseEditItem;
import app.editor.listener.SpacingItemDecoration;
import app.editor.listener.TextAlphaListener;
import app.editor.manager.EditManager;

import com.obvano.memecreater.R;
import com.obvano.memecreater.base.view.BaseCustomLinearLayout;
import com.obvano.memecreater.edit.bean.edit.TextColor;
import com.obvano.memecreater.edit.bean.media.TextMedia;

import java.util.ArrayList;
import java.util.List;

public class TextEditCombineView extends BaseCustomLinearLayout {
    
    public EditText mEditText;
    public ImageView mIvTextColor;
    public ImageView mIvTextAlpha;
    public RecyclerView mRvColors;
    public SeekBar mSbAlpha;
    
    public EditLifecycle presenter;
    
    /**
     * Built in initData from colorIds in the same order, and given to colorAdapter as its data.
     */
    public List<TextColor> colors;
    public ColorPickerAdapter colorAdapter;
    
    // color resources offered in the text color picker
    public static final int[] colorIds = {R.color.text_color_0, R.color.text_color_1, R.color.text_color_2, R.color.text_color_3,
        R.color.text_color_4, R.color.text_color_5, R.color.text_color_6, R.color.text_color_7,
        R.color.text_color_8, R.color.text_color_9, R.color.text_color_10, R.color.text_color_11,
        R.color.text_color_12, R.color.text_color_13, R.color.text_color_14, R.color.text_color_15,
        R.color.text_color_16, R.color.text_color_17, R.color.text_color_18, R.color.text_color_19};
    
    public TextEditCombineView(Context context) {
        super(context);
    }
    
    public TextEditCombineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public TextEditCombineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Every color is deselected and only those equal to the media color are selected. position
     * ends at the last match, or 0 when nothing matches, and the list scrolls there.
     */
    public void bindMedia(TextMedia media) {
        int position = 0;
        for (TextColor color : colors) {
            color.setSelected(false);
            if (media.getColor() == color.getColor()) {
                color.setSelected(true);
                position = colors.indexOf(color);
            }
        }
        colorAdapter.notifyDataSetChanged();
        mRvColors.scrollToPosition(position);
    
        // The alpha is cast to int to serve as the seek bar progress.
        mSbAlpha.setProgress((int) media.getAlpha());
    
        // A null text leaves the field's current content as it is.
        String mTextContent = media.getText();
        if (mTextContent != null) {
            mEditText.setText(mTextContent);
            mEditText.setSelection(mTextContent.length());
        }
        mEditText.requestFocus();
    }
    
    @Override
    public void initData() {
        // Each resource id is resolved to a color value once, giving twenty TextColor entries.
        colors = new ArrayList<>(colorIds.length);
        for (int id : colorIds) {
            int color = UiUtils.getColor(id);
            colors.add(new TextColor(color));
        }
    
        // Here Enter only hides the keyboard, on key-up. Both key events are consumed so no
        // newline is inserted.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    UiUtils.hideKeyboard(mEditText);
                }
                return true;
            } else {
                return false;
            }
        });
        
        // The color tab icon starts selected and the alpha tab icon unselected.
        mIvTextColor.setSelected(true);
        mRvColors.setHasFixedSize(true);
        mRvColors.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    
        colorAdapter = new ColorPickerAdapter(colors);
        mRvColors.setAdapter(colorAdapter);
        
        // Walks every adapter item so that exactly the tapped one ends up selected. The color is
        // written to the current item only if it is a text item, and the whole list is redrawn
        // afterwards.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                TextColor color = (TextColor) adapter.getItem(i);
                if (color != null) {
                    color.setSelected(i == position);
                    if (i == position) {
                        EditManager manager = (EditManager) presenter;
                        // type 2 is a text item
                        if (manager.currentItem != null && manager.currentItem.getType() == 2) {
                            ((TextMedia) ((BaseEditItem) manager.currentItem).media).setColor(color.getColor());
                            manager.currentItem.refresh();
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        });
        
        // Posted so getWidth returns the measured width. count is how many items fit with 8 dp on
        // each side, and spacing shares out the rest. For example, width 1080, item size 96 and 8
        // dp = 24 px give count 1080/144 = 7 and spacing (1080 - 7.5*96)/15 = 24. A width smaller
        // than one slot gives count 0 and a divisor of 1.
        post(() -> {
            int width = getWidth();
        
            int itemSize = UiUtils.getDimen(R.dimen.text_color_item_size);
            int count = width / (UiUtils.dp2px(8.0F) * 2 + itemSize);
            int spacing = (int) ((width - (count + 0.5F) * itemSize) / (count * 2 + 1));
            mRvColors.addItemDecoration(new SpacingItemDecoration(mContext, spacing));
        });
        
        mIvTextAlpha.setSelected(false);
        // The listener is constructed with this view and receives the alpha seek bar's changes.
        mSbAlpha.setOnSeekBarChangeListener(new TextAlphaListener(this));
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.view_text_edit_combine;
    }
    
    @Override
    public int getLayoutOrientation() {
        return LinearLayout.VERTICAL;
    }
    
    /**
     * Wired to the two tab icons by the generated binding; the alpha icon picks tab 2 and the
     * color icon tab 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_text_alpha:
                selectTab(2);
                break;
            case R.id.iv_text_color:
                selectTab(1);
                break;
            default:
                break;
        }
    }
    
    // tab 1 shows the color list, tab 2 the alpha bar
    public void selectTab(int tab) {
        // Any other tab value hides both the list and the bar and deselects both icons.
        mIvTextColor.setSelected(tab == 1);
        mRvColors.setVisibility(tab == 1 ? VISIBLE : GONE);
        
        mIvTextAlpha.setSelected(tab == 2);
        mSbAlpha.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Empties the field and drops its focus; the current item's text is not touched.
     */
    public void clearText() {
        mEditText.setText("");
        mEditText.clearFocus();
    }
    
    public void setPresenter(EditLifecycle presenter) {
        this.presenter = presenter;
    }
}
