/*
 * Binds one row per Starline game: its name, its result and a status look that depends on
 * isPlay(). Playable rows are fully opaque and enabled; the others are dimmed and disabled. The
 * game-first click listeners on both the container and the row drop taps on non-playable games.
 * The list is kept as passed, not copied, so later changes to it appear only after the adapter is
 * notified.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataStarlineGameList;

import java.util.List;

public final class StarlineAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<DataStarlineGameList.Data.StarlineGame> games;
    public final clicks.StarlineClickListener clickListener;

    public StarlineAdapter(Context context,
                           List<DataStarlineGameList.Data.StarlineGame> games,
                           clicks.StarlineClickListener clickListener) {
        this.context = context;
        this.games = games;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_starline_theme_row, parent, false);
        return new StarlineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        StarlineViewHolder h = (StarlineViewHolder) holder;
        DataStarlineGameList.Data.StarlineGame game = games.get(position);

        // 🔹 Game Name
        h.titleText.setText(game.getName());

        // 🔹 Game Result (Main Display)
        h.valueText.setText(game.getResult());

        // 🔹 Status Handling
        if (game.isPlay()) {
            h.subtitleText.setText("Running now");
            h.subtitleText.setTextColor(context.getResources().getColor(R.color.green_success));
            h.iconImage.setImageResource(R.drawable.starline_active_img);
            // Alpha and enabled state are set in both branches, so a reused holder never keeps the
            // previous game's dimming.
            h.itemContainer.setAlpha(1f);
            h.itemContainer.setEnabled(true);
        } else {
            h.subtitleText.setText("Closed for Today");
            h.subtitleText.setTextColor(context.getResources().getColor(R.color.red));
            h.iconImage.setImageResource(R.drawable.inactive_list_item_image);
            h.itemContainer.setAlpha(0.6f);
            // Disabling the container stops its own clicks, but the outer itemView stays enabled.
            // Its game-first listener drops the tap while isPlay() is false.
            h.itemContainer.setEnabled(false);
        }

        // 🔹 Result animation
        Animation resultAnim = AnimationUtils.loadAnimation(context, R.anim.result_blink);
        // startAnimation restarts the blink on every bind, including when the same row is rebound
        // during scrolling.
        h.valueText.startAnimation(resultAnim);

        // 🔹 Click Listeners
        h.itemContainer.setOnClickListener(new GameClickListener(game, clickListener));
        h.itemView.setOnClickListener(new GameClickListener(game, clickListener));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
