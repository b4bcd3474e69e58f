// Stand-in for WorkManager's WorkerWrapper (its mWorkerResultFuture).
package app.work;

import app.futures.SettableFuture;

public class WorkerHolder {
    public final SettableFuture resultFuture = new SettableFuture();
}
