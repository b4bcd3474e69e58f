package com.jalvira.appm.appm.adapterclass;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvira.app.responseclass.DataDesawarBid;
import com.jalvira.app.responseclass.DataGameList;

import java.util.ArrayList;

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
                // The row view is removed first. Then the matching bid is removed from the list.
                historyFragment.bidContainer.removeView((LinearLayout) this.subject);
                String digits = (String) this.payload;
                // Only the first bid whose left digit followed by its right digit equals the
                // payload is removed. For example, "4" and "7" match "47". Duplicates remain, and
                // with no match the list is unchanged.
                int i = 0;
                while (true) {
                    ArrayList bids = historyFragment.bids;
                    if (i < bids.size()) {
                        if ((((DataDesawarBid) bids.get(i)).getLeft_digit() + ((DataDesawarBid) bids.get(i)).getRight_digit()).equals(digits)) {
                            bids.remove(i);
                            break;
                        } else {
                            i++;
                        }
                    } else {
                        break;
                    }
                }
                // The total is recomputed even when nothing matched, so it always reflects the
                // current list.
                historyFragment.updateTotal();
                break;
            }
            default: {
                PanelFragment panelFragment = (PanelFragment) this.target;
                // This follows the same first-match removal rule as the HistoryFragment branch,
                // applied to the panel's list.
                panelFragment.bidContainer.removeView((LinearLayout) this.subject);
                String digits = (String) this.payload;
                int i = 0;
                while (true) {
                    ArrayList bids = panelFragment.bids;
                    if (i < bids.size()) {
                        if ((((DataDesawarBid) bids.get(i)).getLeft_digit() + ((DataDesawarBid) bids.get(i)).getRight_digit()).equals(digits)) {
                            bids.remove(i);
                            break;
                        } else {
                            i++;
                        }
                    } else {
                        break;
                    }
                }
                panelFragment.updateTotal();
                break;
            }
        }
    }
}
