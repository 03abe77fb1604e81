/*
 * Callback with a new position; EditAdapter gives it to each page as its controller.
 */
package app.edit.touch;

public interface IndexListener {

    void onIndexChanged(int pos);

}
