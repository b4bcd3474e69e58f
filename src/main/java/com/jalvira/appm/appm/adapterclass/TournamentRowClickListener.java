package com.jalvira.appm.appm.adapterclass;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvira.app.responseclass.DataGameList;

import app.ui.HistoryFragment;
import app.ui.PanelFragment;

/**
 * Action 0 forwards to the tournament adapter. Action 1 deletes a bid row from HistoryFragment,
 * and any other value deletes one from PanelFragment. Target, subject and payload are cast
 * differently per branch.
 */
public final class TournamentRowClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object subject;
    public final Object payload;

    public TournamentRowClickListener(Object target, Object subject, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.subject = subject;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TurnamentListAdapter.ViewHolder.onItemClick((Context) this.target, (TurnamentListAdapter.OnItemClickListener) this.subject, (DataGameList.Data) this.payload, view);
                break;
            case 1: {
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                // The bid at the row's position is removed, then the row view.
                historyFragment.bids.remove(historyFragment.bidContainer.indexOfChild((LinearLayout) this.subject));
                historyFragment.bidContainer.removeView((LinearLayout) this.subject);
                // The total is recomputed, so it always reflects the current list.
                historyFragment.updateTotal();
                break;
            }
            default: {
                PanelFragment panelFragment = (PanelFragment) this.target;
                // This follows the same removal by position as the HistoryFragment branch,
                // applied to the panel's list.
                panelFragment.bids.remove(panelFragment.bidContainer.indexOfChild((LinearLayout) this.subject));
                panelFragment.bidContainer.removeView((LinearLayout) this.subject);
                panelFragment.updateTotal();
                break;
            }
        }
    }
}
