/*
 * A marker type for the rating screen's view, with no methods of its own.
 */
package app.rate.view;

import app.ui.base.Marker;

public interface RatingView extends Marker{
}
