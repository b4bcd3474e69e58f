// Stand-in for RecyclerView's ViewBoundsCheck.BoundFlags (a flags, b/c parent start/end, d/e child start/end).
package androidx.recyclerview.widget;

public class l0_2 {
    public int a, b, c, d, e;

    private static int compare(int x, int y) { return x > y ? 1 : x == y ? 2 : 4; }

    private boolean check(int shift, int x, int y) {
        return (a & (7 << shift)) == 0 || (a & (compare(x, y) << shift)) != 0;
    }

    /** boundsMatch */
    public boolean a() {
        return check(0, d, b) && check(4, d, c) && check(8, e, b) && check(12, e, c);
    }
}
