/*
 * Opens screens from game taps using the held context. A Gali/Desawar game first needs isPlay; if
 * closed, only a toast shows, otherwise DishawarappActivity starts with the game's id, name and
 * remaining seconds. A Starline game starts PlayingActivity with its id, name and a game_type of
 * 6, without any play check.
 */
package clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.DishawarappActivity;
import com.jalvira.app.activityclass.PlayingActivity;
import com.jalvira.app.responseclass.DataDesawarList;
import com.jalvira.app.responseclass.DataStarlineGameList;

import app.adapter.OnGameClickListener;

/**
 * Game-row taps: a playable Gali/Desawar game opens its bid screen, a Starline game opens the
 * Starline play screen.
 */
public class StarlineClickListener implements OnGameClickListener {
    public final Context context;

    public StarlineClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onGameClick(DataDesawarList.Data.GaliDesawarGame game, View view) {
        if (!game.isPlay()) {
            Toast.makeText(context, R.string.game_closed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, DishawarappActivity.class);
        // The id's extra key comes from a string resource, so the receiving screen must read it
        // with the same resource.
        intent.putExtra(context.getString(R.string.game_id_key), game.getId());
        intent.putExtra("game_name", game.getName());
        // The seconds are taken from the game object as it stands at the tap.
        intent.putExtra("remaining_seconds", game.getRemainingSeconds());
        context.startActivity(intent);
    }

    public void onStarlineClick(DataStarlineGameList.Data.StarlineGame game, View view) {
        Intent intent = new Intent(context, PlayingActivity.class);
        intent.putExtra(context.getString(R.string.game_id_key), game.getId());
        intent.putExtra("game_name", game.getName());
        // Every Starline game sends the same game_type of 6.
        intent.putExtra("game_type", 6);
        context.startActivity(intent);
    }
}
