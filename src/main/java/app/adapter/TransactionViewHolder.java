package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A transaction row. Fields are not bound here; the adapter assigns them after construction.
 */
public final class TransactionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until the adapter assigns them, which is why they are not final.
     */
    public TextView typeText, amountText, remarkText, dateText, timeText;

    public TransactionViewHolder(@NonNull View itemView) {
        // No findViewById here, so the holder only keeps the row view.
        super(itemView);
    }
}
