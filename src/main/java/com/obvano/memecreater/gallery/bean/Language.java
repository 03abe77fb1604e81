package com.obvano.memecreater.gallery.bean;

import java.util.Locale;

/**
 * One row of the language list, named in its own language.
 */
public class Language {
    public String name;
    public boolean selected;

    public Language(Locale locale) {
        // Names the locale in its own language; Locale.GERMAN gives "Deutsch". selected starts
        // false.
        name = locale.getDisplayName(locale);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
