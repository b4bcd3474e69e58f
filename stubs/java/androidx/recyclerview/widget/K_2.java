// Stand-in for RecyclerView's ViewBoundsCheck.Callback of a LayoutManager (a: 0 horizontal / 1 vertical, b: the LayoutManager).
package androidx.recyclerview.widget;

import android.view.View;

public class K_2 {
    public int a;
    public Object b;

    public K_2(int a, Object b) { this.a = a; this.b = b; }

    private RecyclerView.LayoutManager m() { return (RecyclerView.LayoutManager) b; }

    /** getParentStart */
    public int d() { return a == 0 ? m().getPaddingLeft() : m().getPaddingTop(); }

    /** getParentEnd */
    public int c() { return a == 0 ? m().getWidth() - m().getPaddingRight() : m().getHeight() - m().getPaddingBottom(); }

    /** getChildStart */
    public int b(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return a == 0 ? m().getDecoratedLeft(view) - lp.leftMargin : m().getDecoratedTop(view) - lp.topMargin;
    }

    /** getChildEnd */
    public int a(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return a == 0 ? m().getDecoratedRight(view) + lp.rightMargin : m().getDecoratedBottom(view) + lp.bottomMargin;
    }
}
