// Stand-in for RecyclerView's package-private GapWorker.Task.
package androidx.recyclerview.widget;

public class PrefetchTask {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView view;
    public int position;
}
