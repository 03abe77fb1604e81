/*
 * Model that holds a public MemeApi reference for gallery requests; the class itself never assigns
 * it.
 */
package app.gallery.remote;

import app.ui.base.BaseModel;

public class MemeRepository extends BaseModel {
    public MemeApi api ;
}
