// Stand-in for RecyclerView's package-private ViewBoundsCheck.BoundFlags.
package androidx.recyclerview.widget;

public class BoundFlags {
    public int flags, parentStart, parentEnd, childStart, childEnd;

    private static int compare(int x, int y) { return x > y ? 1 : x == y ? 2 : 4; }

    private boolean check(int shift, int x, int y) {
        return (flags & (7 << shift)) == 0 || (flags & (compare(x, y) << shift)) != 0;
    }

    public boolean boundsMatch() {
        return check(0, childStart, parentStart) && check(4, childStart, parentEnd) && check(8, childEnd, parentStart) && check(12, childEnd, parentEnd);
    }
}
