package app.network;

import android.content.Intent;

import com.jalvira.app.shareprefclass.YourService;

/**
 * The service's posted task. Kind 17: checks the network, broadcasts "checkingInternet" with
 * "online_status" "true"/"false" (ConnectivityReceiver shows or hides the offline banner), and
 * checks again in 3 s.
 */
public final class ConnectivityCheckRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ConnectivityCheckRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        YourService service = (YourService) target;
        Intent intent = new Intent("checkingInternet");
        // Sent as the string "true" or "false", not as a boolean extra.
        intent.putExtra("online_status", String.valueOf(YourService.isNetworkConnected(service)));
        service.sendBroadcast(intent);
        // Removing before reposting keeps at most one pending check, even if run was posted twice.
        service.handler.removeCallbacks(this);
        // Runs again after 3000 ms for as long as the handler keeps it.
        service.handler.postDelayed(this, 3000);
    }
}
