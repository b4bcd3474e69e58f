// Stand-in for WorkManager's WorkForegroundRunnable (mFuture, mWorker).
package app.workutil;

import androidx.work.ListenableWorker;
import app.futures.SettableFuture;

public class ForegroundWorker {
    public final SettableFuture future = new SettableFuture();
    public final ListenableWorker listenableWorker;

    public ForegroundWorker(ListenableWorker listenableWorker) { this.listenableWorker = listenableWorker; }
}
