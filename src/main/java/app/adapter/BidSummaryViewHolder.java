package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * All views are looked up once in the constructor, so binding code only sets their text and
 * visibility.
 */
public final class BidSummaryViewHolder extends RecyclerView.ViewHolder {

    public final TextView labelText;
    public final TextView valueText;
    public final TextView countText;
    public final TextView pointsText;
    public final View divider;

    public BidSummaryViewHolder(View itemView) {
        super(itemView);
        labelText = (TextView) itemView.findViewById(2131296715);
        valueText = (TextView) itemView.findViewById(2131297145);
        countText = (TextView) itemView.findViewById(2131297041);
        pointsText = (TextView) itemView.findViewById(2131296559);
        divider = itemView.findViewById(2131297315);
    }
}
