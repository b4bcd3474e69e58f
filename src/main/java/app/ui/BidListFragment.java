package app.ui;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvira.app.activityclass.DishawarappActivity;
import com.jalvira.app.responseclass.DataDesawarBid;
import com.jalvira.appm.appm.adapterclass.TournamentRowClickListener;

import java.util.ArrayList;

/**
 * What bid pages f1 and f2 share: the pending bids, each listed with a delete mark, and their
 * running total on the game screen.
 */
public abstract class BidListFragment extends Fragment {
    /**
     * Bids not yet placed, in the order they were added. updateTotal sums their points, and each
     * row's delete mark refers back to this fragment.
     */
    public final ArrayList<DataDesawarBid> bids = new ArrayList<>();
    public LinearLayout bidContainer;
    public EditText digitInput, pointsInput;

    /**
     * A digits-only box with the given hint string resource. It uses requireContext, so it may
     * only be called while the fragment is attached.
     */
    EditText numberInput(int hint) {
        EditText input = new EditText(requireContext());
        input.setHint(hint);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        return input;
    }

    /** Lists the bid with a delete mark that TournamentRowClickListener handles as the given kind. */
    void addRow(DataDesawarBid bid, String label, String digit, int kind) {
        bids.add(bid);
        LinearLayout row = new LinearLayout(requireContext());
        TextView text = new TextView(requireContext());
        text.setText(label + "  ₹" + bid.getBid_points());
        TextView delete = new TextView(requireContext());
        delete.setText("  ×");
        delete.setOnClickListener(new TournamentRowClickListener(this, row, digit, kind));
        row.addView(text);
        row.addView(delete);
        bidContainer.addView(row);
        // Only the points box is cleared, so the same digit can take another bid right away.
        pointsInput.setText("");
        updateTotal();
    }

    /**
     * Sums the points as whole numbers. For example, bids of 10 and 25 show "₹35".
     */
    public void updateTotal() {
        int total = 0;
        for (DataDesawarBid bid : bids) {
            total += Integer.parseInt(bid.getBid_points());
        }
        // The game screen's view is static and may be unset. In that case the total is computed
        // but not shown.
        if (DishawarappActivity.mainTimerView != null) {
            DishawarappActivity.mainTimerView.setText("₹" + total);
        }
    }
}
