/*
 * Dispatches a chip click by action code: 0 forwards the position and view to
 * SPDPAdapter.onItemClick on the target adapter, and any other code selects that position on a
 * PlayingPicturesActivity. The target must be of the type its action casts it to.
 */
package com.jalvira.appm.appm.adapterclass;

import android.view.View;

import com.jalvira.app.activityclass.PlayingPicturesActivity;

public final class ChipClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final int position;

    public ChipClickListener(int position, int action, Object target) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SPDPAdapter.onItemClick((SPDPAdapter) this.target, this.position, view);
                return;
            default:
                ((PlayingPicturesActivity) this.target).selectChip(this.position);
                return;
        }
    }
}
