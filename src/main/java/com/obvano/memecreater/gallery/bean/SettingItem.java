/*
 * Describes one row of the settings list: an id, a title and subtitle, and whether the row has a
 * toggle and what state it is in. Every constructor chains down to the five-argument one, which
 * turns the title and subtitle resource ids into text through UiUtils.getString. The text is
 * therefore looked up once, when the item is built, and any later change goes through the setters.
 * The string constants are the preference keys that SettingFragment saves toggle states under,
 * plus the addresses that some rows open.
 */
package com.obvano.memecreater.gallery.bean;

import app.common.base.lib.core.kit.ui.UiUtils;

public class SettingItem {
    public int id;
    public String title;
    public String subtitle;
    public boolean isCheckable;
    public boolean isChecked;

    /**
     * These keys are used with SharedPreferences editors in SettingFragment. Renaming one means
     * values saved under the old key are no longer found.
     */
    public static final String CONFIRM_EXIT = "confirm_exit";
    public static final String CONFIRM_CANCEL_EDIT = "confirm_cancel_edit";
    public static final String FULL_SCREEN_MODE = "full_screen_mode";

    /**
     * These are the addresses of pages that settings rows link to.
     */
    public static final String PRIVACY_POLICY_URL = "https://raw.githubusercontent.com/example-user/privacy/master/commen_privacy";
    public static final String FOLLOW_US_URL = "https://m.facebook.com/examplepage/";
    public static final String MORE_APP_URL = "https://raw.githubusercontent.com/example-user/RecommandAPP/master/hezuoapps";

    /**
     * Passes 0 as the subtitle resource, which UiUtils.getString turns into no subtitle.
     */
    public SettingItem(int id, int titleRes) {
        this(id, titleRes, 0);
    }

    /**
     * Builds a row without a toggle that can still have a subtitle resource. Both flags default to
     * false.
     */
    public SettingItem(int id, int titleRes, int subtitle) {
        this(id, titleRes, subtitle, false, false);
    }

    /**
     * Builds a toggle row with no subtitle. The caller supplies whether the toggle starts checked.
     */
    public SettingItem(int id, int titleRes, boolean isCheckable,
                       boolean isChecked) {
        this(id, titleRes, 0, isCheckable, isChecked);
    }

    public SettingItem(int id, int titleRes, int subtitle,
                       boolean isCheckable, boolean isChecked) {
        this.id = id;
        this.title = UiUtils.getString(titleRes);
        this.subtitle = UiUtils.getString(subtitle);
        this.isCheckable = isCheckable;
        this.isChecked = isChecked;
    }

    public int getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheckable() {
        return isCheckable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCheckable(boolean checkable) {
        isCheckable = checkable;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Used after construction to show text that does not come from a resource, such as the storage
     * path chosen in SettingFragment.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
