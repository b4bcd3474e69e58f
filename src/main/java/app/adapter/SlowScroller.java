/*
 * A Scroller that ignores the requested duration and runs every scroll over 350 ms, whatever
 * duration the caller passes.
 */
package app.adapter;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class SlowScroller extends Scroller {

    public SlowScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, 350);
    }

}
