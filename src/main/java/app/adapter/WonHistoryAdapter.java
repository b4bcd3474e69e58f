/*
 * Shows each won bid as one plain TextView built in code, with no layout file. The adapter reads
 * the list it was given directly, so changes to that list appear once the caller notifies the
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.responseclass.DataWin;

import java.util.List;

/**
 * Won-history rows: game, bid, points played and won, and when.
 */
public final class WonHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<DataWin.Data> items;

    public WonHistoryAdapter(Context context, List<DataWin.Data> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setPadding takes pixels, so the 24 and 16 padding is not scaled for screen density.
        TextView row = new TextView(context);
        row.setPadding(24, 16, 24, 16);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, game "A", digit "45", bid 10 and win 900 render as "A  45  ₹10  WON ₹900  "
        // followed by the win time; a null field prints as "null".
        DataWin.Data win = items.get(position);
        ((TextView) holder.itemView).setText(win.getGame_name() + "  " + win.getDigit() + "  ₹" + win.getBid_points()
                + "  WON ₹" + win.getWin_points() + "  " + win.getWon_at());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
