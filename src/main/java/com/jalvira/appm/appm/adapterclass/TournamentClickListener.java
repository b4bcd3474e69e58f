/*
 * Forwards a tournament row click, with the stored context and game data, to one of two static
 * handlers on TurnamentListAdapter.ViewHolder: action 0 calls onPrimaryClick and any other value
 * calls onSecondaryClick. The context and data are fixed when the listener is created.
 */
package com.jalvira.appm.appm.adapterclass;

import android.content.Context;
import android.view.View;

import com.jalvira.app.responseclass.DataGameList;

public final class TournamentClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;
    public final DataGameList.Data data;

    public TournamentClickListener(Context context, DataGameList.Data data, int action) {
        this.action = action;
        this.context = context;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TurnamentListAdapter.ViewHolder.onPrimaryClick(this.context, this.data, view);
                return;
            default:
                TurnamentListAdapter.ViewHolder.onSecondaryClick(this.context, this.data, view);
                return;
        }
    }
}
