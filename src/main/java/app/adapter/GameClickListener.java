/*
 * Forwards a row click, with its game and the clicked view, to a Starline click callback. The
 * callback, the game and the mode are all fixed at construction.
 */
package app.adapter;

import android.view.View;

import com.jalvira.app.responseclass.DataStarlineGameList;

public final class GameClickListener implements View.OnClickListener {

    // 0: click only while the game is playable, otherwise always forward
    public final int mode;
    public final clicks.StarlineClickListener clickListener;
    public final DataStarlineGameList.Data.StarlineGame game;

    /**
     * Passing the callback first gives mode 1, which forwards every click whether or not the game
     * is playable.
     */
    public GameClickListener(clicks.StarlineClickListener clickListener,
                             DataStarlineGameList.Data.StarlineGame game) {
        this.mode = 1;
        this.clickListener = clickListener;
        this.game = game;
    }

    /**
     * Passing the game first gives mode 0. StarlineAdapter uses this form, so a tap on a game
     * whose isPlay() is false is dropped here.
     */
    public GameClickListener(DataStarlineGameList.Data.StarlineGame game,
                             clicks.StarlineClickListener clickListener) {
        this.mode = 0;
        this.game = game;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            if (game.isPlay()) {
                clickListener.onStarlineClick(game, v);
            }
        } else {
            clickListener.onStarlineClick(game, v);
        }
    }
}
