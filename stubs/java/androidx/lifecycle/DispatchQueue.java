// Stand-in for lifecycle's internal DispatchQueue (not in lifecycle 2.4): dispatchAndEnqueue(queue, r) enqueues r and drains the queue.
package androidx.lifecycle;

import java.util.ArrayDeque;

public final class DispatchQueue {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    /**
     * No paused or finished state, unlike lifecycle's.
     */
    public static void dispatchAndEnqueue(DispatchQueue dispatchQueue, Runnable runnable) {
        dispatchQueue.queue.offer(runnable);
        if (dispatchQueue.draining) return;
        dispatchQueue.draining = true;
        try {
            for (Runnable r; (r = dispatchQueue.queue.poll()) != null; ) r.run();
        } finally {
            dispatchQueue.draining = false;
        }
    }
}
