package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.R;

/**
 * Row of a Gali/Desawar bid (BidHistoryAdapter type 0): points, digits and the game-type label.
 */
public final class BidViewHolder extends RecyclerView.ViewHolder {
    public final TextView pointsText, valueText, labelText;
    public final View rowView;

    /**
     * The ids do not follow the field names. Points go to CountText, digits to StatusText and the
     * game-type label to ValueText.
     */
    public BidViewHolder(View itemView) {
        super(itemView);
        pointsText = itemView.findViewById(R.id.CountText);
        valueText = itemView.findViewById(R.id.StatusText);
        labelText = itemView.findViewById(R.id.ValueText);
        // The same object as itemView.
        rowView = itemView;
    }
}
