/*
 * Looks up a Starline row's views once, so the adapter can bind them directly.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.jalvira.app.R;

public final class StarlineViewHolder extends RecyclerView.ViewHolder {

    public final MaterialTextView titleText;
    public final MaterialTextView valueText;
    public final ShapeableImageView iconImage;

    public final View itemContainer;

    public final MaterialTextView subtitleText;

    public StarlineViewHolder(@NonNull View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.game_name);
        // valueText comes from game_open_result and subtitleText from game_close_result.
        // StarlineAdapter writes the game's result into the first and its running or closed status
        // into the second.
        valueText = itemView.findViewById(R.id.game_open_result);

        iconImage = itemView.findViewById(R.id.game_image);

        itemContainer = itemView.findViewById(R.id.item_starline_game);

        subtitleText = itemView.findViewById(R.id.game_close_result);
    }
}
