/*
 * Looks up the label, value, count, points and divider views once, when the holder is created, so
 * binding code can set them without searching the row again.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.R;

public final class BidSummaryViewHolder extends RecyclerView.ViewHolder {

    public final TextView labelText;
    public final TextView valueText;
    public final TextView countText;
    public final TextView pointsText;
    public final View divider;

    public BidSummaryViewHolder(View itemView) {
        super(itemView);
        labelText = itemView.findViewById(R.id.titleText);
        valueText = itemView.findViewById(R.id.valueTextView);
        countText = itemView.findViewById(R.id.countText);
        // Reads the view with id pointsText_two, not the one with id pointsText.
        pointsText = itemView.findViewById(R.id.pointsText_two);
        divider = itemView.findViewById(R.id.divider);
    }
}
