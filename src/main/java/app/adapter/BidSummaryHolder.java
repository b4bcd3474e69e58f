/*
 * Holds the three text views of one bid-history row together with the activity that owns the list,
 * and turns a bid day stored as yyyy-MM-dd into the dd MMM yyyy form shown on the row.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.BidHistoryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Row of the bid-history list: game, day and total; a tap opens the summary dialog.
 */
public final class BidSummaryHolder extends RecyclerView.ViewHolder {
    public final BidHistoryActivity activity;
    public final TextView titleText, labelText, totalText;

    public BidSummaryHolder(View itemView, BidHistoryActivity activity) {
        super(itemView);
        this.activity = activity;
        // The row layout's title, subtitle and value views carry the game, the day and the total.
        titleText = itemView.findViewById(R.id.row_title);
        labelText = itemView.findViewById(R.id.row_subtitle);
        totalText = itemView.findViewById(R.id.row_value);
    }

    /** A day "2024-03-05" as "05 Mar 2024". */
    public static String formatLabel(String label) {
        try {
            // Both patterns use Locale.US, so the month is always an English abbreviation whatever
            // the device language.
            return new SimpleDateFormat("dd MMM yyyy", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(label));
        } catch (ParseException e) {
            // A label that does not parse as a date, such as "pending", is shown unchanged instead
            // of failing the row.
            return label;
        }
    }
}
