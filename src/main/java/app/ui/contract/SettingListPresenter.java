/*
 * Presenter type for the settings list that adds nothing to FragmentSetup.
 */
package app.ui.contract;

import app.ui.base.FragmentSetup;

public interface SettingListPresenter extends FragmentSetup {

}
