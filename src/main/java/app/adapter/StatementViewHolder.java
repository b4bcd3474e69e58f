/*
 * Holds the text views of one wallet statement row, each looked up once at construction, and keeps
 * a reference to the adapter that created it.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.jalvira.app.R;

public final class StatementViewHolder extends RecyclerView.ViewHolder {

    public final WalletHistoryAdapter adapter;
    public final MaterialTextView gameLabel, messageText, dateText, amountText, balanceText;

    public StatementViewHolder(WalletHistoryAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;

        messageText   = itemView.findViewById(R.id.tv_status);
        // WalletHistoryAdapter puts either the game name or, for a win, the bid number into
        // gameLabel. messageText is read from tv_status.
        gameLabel  = itemView.findViewById(R.id.game_name);
        amountText     = itemView.findViewById(R.id.amountText);
        dateText       = itemView.findViewById(R.id.dateText);
        balanceText    = itemView.findViewById(R.id.balanceText);
    }
}
