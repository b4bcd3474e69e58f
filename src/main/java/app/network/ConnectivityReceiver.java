/*
 * Hides the banner's status view on "checkingInternet" broadcasts whose "online_status" extra is
 * "true", and shows it for any other value.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with other actions are ignored. ConnectivityBanner must be constructed before
        // a matching broadcast arrives.
        if (intent.getAction().equals("checkingInternet")) {
            if (intent.getStringExtra("online_status").equals("true")) {
                ConnectivityBanner.statusView.setVisibility(View.GONE);
            } else {
                ConnectivityBanner.statusView.setVisibility(View.VISIBLE);
            }
        }
    }
}
