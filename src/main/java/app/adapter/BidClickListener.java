/*
 * Forwards a click on a game row to the listener held by the holder's adapter, passing the game
 * and the clicked view. The index is stored, but each index value reaches the same call.
 */
package app.adapter;

import android.view.View;

import com.jalvira.app.responseclass.DataDesawarList;

public final class BidClickListener implements View.OnClickListener {

    public final int index;
    public final CountdownViewHolder adapter;
    public final DataDesawarList.Data.GaliDesawarGame game;

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                adapter.adapter.listener.onGameClick(game, v);
                break;
            default:
                adapter.adapter.listener.onGameClick(game, v);
        }
    }

    public BidClickListener(CountdownViewHolder holder, DataDesawarList.Data.GaliDesawarGame game, int index) {
        this.index = index;
        this.adapter = holder;
        this.game = game;
    }
}
