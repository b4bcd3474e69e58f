/*
 * Keeps the connectivity status view and one shared receiver in static fields for
 * ConnectivityReceiver to use.
 */
package app.network;

import com.google.android.material.textview.MaterialTextView;

public final class ConnectivityBanner {
    public static final ConnectivityReceiver receiver = new ConnectivityReceiver();
    public static MaterialTextView statusView;

    /**
     * Each construction replaces the static view for every user of the class.
     */
    public ConnectivityBanner(MaterialTextView materialTextView) {
        statusView = materialTextView;
    }
}
