// Stand-in for WorkManager's ExecutionListener (Processor.onExecuted).
package app.work;

import app.callbacks.ResultHolder;

public interface ResultReceiver {
    void onResult(ResultHolder id, boolean needsReschedule);
}
