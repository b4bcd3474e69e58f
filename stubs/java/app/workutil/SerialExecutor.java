// Stand-in for WorkManager's SerialExecutor: runs the queued tasks one after another on the backing executor.
package app.workutil;

import app.dispatch.GeboResponseTask;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) { this.executor = executor; }

    @Override public synchronized void execute(Runnable command) {
        tasks.add(new GeboResponseTask(9, this, command));
        if (active == null) scheduleNext();
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) executor.execute(active);
    }
}
