// Stand-in for WorkManager's internal SettableFuture: value is the result, a StopException once cancelled, or the followed future.
package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

public class SettableFuture {
    public volatile Object value;

    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Refuses while a future is followed; WorkManager's future cancels that one too.
        if (value != null) return false;
        value = new StopException(mayInterruptIfRunning);
        return true;
    }

    public synchronized boolean setFuture(ListenableFuture<?> future) {
        if (value != null) return false;
        value = future;
        return true;
    }
}
