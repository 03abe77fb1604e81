/*
 * Contract for pausing a page and setting up its view and its data from arguments.
 */
package app.ui.base;

import android.os.Bundle;

public interface FragmentSetup {

    void pause();

    void initView();

    void initData(Bundle arguments);
}
