// Stand-in for RecyclerView's package-private ViewBoundsCheck.Callback of a LayoutManager (orientation: 0 horizontal / 1 vertical).
package androidx.recyclerview.widget;

import android.view.View;

public class ViewBoundsCallback {
    public int orientation;
    public RecyclerView.LayoutManager layoutManager;

    public ViewBoundsCallback(int orientation, RecyclerView.LayoutManager layoutManager) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }

    public int getParentStart() {
        return orientation == 0 ? layoutManager.getPaddingLeft() : layoutManager.getPaddingTop();
    }

    public int getParentEnd() {
        return orientation == 0 ? layoutManager.getWidth() - layoutManager.getPaddingRight() : layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    public int getChildStart(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return orientation == 0 ? layoutManager.getDecoratedLeft(view) - lp.leftMargin : layoutManager.getDecoratedTop(view) - lp.topMargin;
    }

    public int getChildEnd(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return orientation == 0 ? layoutManager.getDecoratedRight(view) + lp.rightMargin : layoutManager.getDecoratedBottom(view) + lp.bottomMargin;
    }
}
