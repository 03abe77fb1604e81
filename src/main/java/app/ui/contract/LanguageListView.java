/*
 * View callback that receives the list of selectable languages to display.
 */
package app.ui.contract;

import app.ui.base.Marker;

import com.obvano.memecreater.gallery.bean.Language;

import java.util.List;

public interface LanguageListView extends Marker {

    void showLanguages(List<Language> languages);

}
