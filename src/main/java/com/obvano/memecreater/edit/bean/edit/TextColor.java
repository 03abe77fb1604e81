/*
 * Pairs one color value with a selection flag; both fields are public and also reachable through
 * the getters and setters.
 */
package com.obvano.memecreater.edit.bean.edit;

public class TextColor {
    public int color;
    public boolean isSelected;

    /**
     * Only the color is set here, so isSelected starts out false.
     */
    public TextColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return this.color;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
