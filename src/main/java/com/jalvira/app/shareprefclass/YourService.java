/*
 * Started service that, on each start command, posts a ConnectivityCheckRunnable (built from this
 * service and 17) onto its Handler. It asks the system to restart it after being killed. Binding
 * always throws. isNetworkConnected is a static helper that reports whether the active network is
 * connected or connecting.
 */
package com.jalvira.app.shareprefclass;

import app.network.ConnectivityCheckRunnable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class YourService extends Service {
    /**
     * Bound to the looper of the thread that constructs the service, which is the main thread when
     * the system creates it, so posted runnables run there.
     */
    public final Handler handler = new Handler();

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("not yet implement");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("", "");
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when no network is active, and true while a connection is still being set
        // up.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    public final ConnectivityCheckRunnable pendingRunnable = new ConnectivityCheckRunnable(this, 17);

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        handler.post(pendingRunnable);
        // START_STICKY lets the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which posts the runnable once more.
        return START_STICKY;
    }
}
