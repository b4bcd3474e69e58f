// Stand-in for RecyclerView's GapWorker.Task (a immediate, b view velocity, c distance to item, d the RecyclerView, e position).
package androidx.recyclerview.widget;

public class p_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
    public int e;
}
