/*
 * Builds the jodi bid page in code: a two-digit box, a points box, an add button and the bid
 * container. A tap on add runs addBid, which checks the input, splits the pair into its two digits
 * and hands the bid to BidListFragment.addRow with kind 1. addRow then lists the bid, clears the
 * points box and updates the total.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataDesawarBid;

/**
 * Bid page f2: jodi bids typed as two digits, each listed with a delete mark.
 */
public class HistoryFragment extends BidListFragment {
    public Button addButton;

    public static Fragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        digitInput = numberInput(R.string.hint_jodi);
        pointsInput = numberInput(R.string.hint_points);
        addButton = new Button(requireContext());
        addButton.setText(R.string.add_bid);
        addButton.setOnClickListener(v -> addBid());
        bidContainer = new LinearLayout(requireContext());
        bidContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(digitInput);
        root.addView(pointsInput);
        root.addView(addButton);
        root.addView(bidContainer);
        // bids is a field that outlives the view, so clearing it here keeps it in step with the
        // new, empty bidContainer and the total.
        bids.clear();
        return root;
    }

    void addBid() {
        String digit = digitInput.getText().toString();
        String points = pointsInput.getText().toString();
        // Needs exactly two characters and some points; anything else only shows a toast and adds
        // nothing.
        if (digit.length() != 2 || points.isEmpty()) {
            Toast.makeText(requireContext(), R.string.enter_digit_points, Toast.LENGTH_SHORT).show();
            return;
        }
        // The pair is split by position, so "47" becomes first digit "4" and second digit "7", and
        // the row is labelled "JODI 47".
        addRow(new DataDesawarBid("jodi_digit", digit.substring(0, 1), digit.substring(1), points), "JODI " + digit, digit, 1);
    }
}
