/*
 * Adds nothing to FragmentSetup; EditAdapter hands it to each page.
 */
package app.edit.contract;

import app.ui.base.FragmentSetup;

public interface EditLifecycle extends FragmentSetup {
}
