/*
 * Callback that a confirm dialog runs when its confirm button is pressed.
 */
package app.network;

public interface ConfirmListener {
    void onConformClick();
}
