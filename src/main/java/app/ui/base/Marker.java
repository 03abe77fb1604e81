/*
 * Declares no methods; EditHost extends it as a common supertype.
 */
package app.ui.base;

public interface Marker {
}
