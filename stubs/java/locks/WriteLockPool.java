// Stand-in for Glide's DiskCacheWriteLocker.WriteLockPool.
package locks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class WriteLockPool {
    /**
     * The queue has no size cap, while Glide's pool keeps at most ten locks.
     */
    public final Queue<WriteLock> pool = new ArrayDeque<>();

    public WriteLockPool(int kind) {}
}
