/*
 * Holds the data for one text element: color, font style, line height, text, alignment and
 * direction, plus the x and y position inherited from Media. The constructor sets a default color
 * resource and line height and places the element at a random point.
 */
package com.obvano.memecreater.edit.bean.media;

import app.common.base.lib.core.kit.ui.UiUtils;

import com.obvano.memecreater.R;
import com.obvano.memecreater.edit.view.MemeTextView;

public class TextMedia extends Media {

    public int color;
    public int fontStyle;
    public int lineHeight;
    public String text;
    public int textAlign;
    public int textDirection;


    public TextMedia() {
        color = UiUtils.getColor(R.color.text_color_0);
        lineHeight = MemeTextView.defaultSize;
        // x is uniform in 100..500 inclusive.
        x = getRandom(100,500);
        // The upper bound leaves room for one line above the screen bottom; for example,
        // screenHeight 550 and lineHeight 80 give y in 100..470.
        y = getRandom(100, Math.min(500,UiUtils.screenHeight-lineHeight));
    }

    /**
     * Math.random() is in [0,1), so scaling by max-min+1 and truncating gives 0..max-min; for
     * example, 100 and 500 give 100..500 inclusive.
     */
    public static int getRandom(int min,int max){
        return min + (int)(Math.random()*(max-min+1));
    }

    public int getColor() {
        return color;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public String getText() {
        return text;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public int getTextDirection() {
        return textDirection;
    }

    @Override
    public int getType() {
        // BottomEditView and DetailEditView check for type 2 before casting an item's media to
        // TextMedia.
        return 2;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public void setTextDirection(int textDirection) {
        this.textDirection = textDirection;
    }
}
