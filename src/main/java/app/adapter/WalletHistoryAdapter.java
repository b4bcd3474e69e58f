/*
 * Lists wallet statements newest first. Each row shows a message, a formatted date, a signed and
 * colored amount, and the balance after the transaction. The constructor sorts the caller's list
 * in place, so the caller sees the new order too. Binding reads from that same list by position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataWalletHistory;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class WalletHistoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<DataWalletHistory.Data.Statement> statements;

    public WalletHistoryAdapter(Context context, List<DataWalletHistory.Data.Statement> statements) {
        this.context = context;
        this.statements = statements;

        // Comparing o2 to o1 gives newest first, and entries whose date cannot be parsed map to 0,
        // so they sort last. Collections.sort is stable, so equal times keep their input order.
        // The list must be modifiable, or the sort throws UnsupportedOperationException.
        Collections.sort(statements, (o1, o2) ->
                Long.compare(
                        parseTimestamp(o2.getCreatedAt()),
                        parseTimestamp(o1.getCreatedAt())
                ));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_history_list, parent, false);
        return new StatementViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StatementViewHolder h = (StatementViewHolder) holder;

        DataWalletHistory.Data.Statement item = statements.get(position);

        String msg = item.getTransMsg();
        String gameName = item.getGameName();

        if (gameName != null && !gameName.isEmpty()) {

            // 🔥 agar win hai to bid number show karo
            if (item.getTransMsg() != null && item.getTransMsg().toLowerCase().contains("won")) {
                // The win check matches "won" anywhere, in any case. A game named "alpha" then
                // gives the message "ALPHA Bid Won", and the label shows the bid number instead of
                // the name.
                msg = item.getGameName().toUpperCase() + " Bid Won";
                h.gameLabel.setText(item.getBidNumber());
            } else {
                h.gameLabel.setText(item.getGameName().toUpperCase());
            }

            h.gameLabel.setVisibility(View.VISIBLE);
        } else {
            // With no game name, the label is hidden and the transaction message is shown
            // unchanged.
            h.gameLabel.setVisibility(View.GONE);
        }

        h.messageText.setText(msg);

        // ✅ format date
        String formattedDate = item.getCreatedAt();
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat output = new SimpleDateFormat("MMM d, hh:mm a", Locale.US);

            // A null createdAt makes parse throw, and the catch leaves the text null.
            Date date = input.parse(item.getCreatedAt());
            formattedDate = output.format(date);
        } catch (Exception ignored) {}

        h.dateText.setText(formattedDate);

        // ✅ amount + color logic
        double amount = 0;
        try {
            amount = Double.parseDouble(item.getPoints());
        } catch (Exception ignored) {}

        // getTransType must not be null here. Any value other than "credit" (in any case) is
        // treated as a debit and shown in red with a minus sign.
        if (item.getTransType().equalsIgnoreCase("credit")) {

            h.amountText.setText("+ ₹ " + formatAmount(amount));

            h.amountText.setTextColor(
                    context.getResources().getColor(R.color.green_success)
            );

        } else {

            h.amountText.setText("- ₹ " + formatAmount(amount));

            h.amountText.setTextColor(
                    context.getResources().getColor(R.color.red)
            );
        }

        // ✅ balance format
        double balance = 0;
        // balanceAfter is parsed the same way and also falls back to 0.
        try {
            balance = Double.parseDouble(item.getBalanceAfter());
        } catch (Exception ignored) {}

        h.balanceText.setText("₹ " + formatAmount(balance));
    }

    @Override
    public int getItemCount() {
        return statements.size();
    }

    // 🔥 amount format with two decimals
    @SuppressLint("DefaultLocale")
    public String formatAmount(double value) {
        // Locale.US keeps a dot as the decimal separator and adds no grouping, with half-up
        // rounding to two places. For example, 12.5 gives "12.50" and 1234.567 gives "1234.57".
        return String.format(Locale.US, "%.2f", value);
    }

    // ✅ timestamp parse for sorting
    public static long parseTimestamp(String time) {
        // A null or unparseable time returns 0. SimpleDateFormat is lenient by default, so
        // out-of-range fields such as minute 75 roll over instead of failing.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date d = sdf.parse(time);
            return d != null ? d.getTime() : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
