/*
 * Builds the Andar/Bahar bid page in code: a one-digit box, a points box, ANDAR and BAHAR buttons
 * and the bid container. Both buttons call addBid with their type. addBid checks the input and
 * puts the digit in the left or the right slot of a DataDesawarBid, leaving the other blank. It
 * then hands the bid to BidListFragment.addRow with kind 2, which lists it, clears the points box
 * and updates the total.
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
 * Bid page f1: Andar (left digit) and Bahar (right digit) bids, each listed with a delete mark.
 */
public class PanelFragment extends BidListFragment {
    public Button andarButton, baharButton;

    public static Fragment newInstance() {
        return new PanelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        digitInput = numberInput(R.string.hint_digit);
        pointsInput = numberInput(R.string.hint_points);
        andarButton = new Button(requireContext());
        andarButton.setText("ANDAR");
        andarButton.setOnClickListener(v -> addBid("left_digit"));
        baharButton = new Button(requireContext());
        baharButton.setText("BAHAR");
        baharButton.setOnClickListener(v -> addBid("right_digit"));
        bidContainer = new LinearLayout(requireContext());
        bidContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(digitInput);
        root.addView(pointsInput);
        root.addView(andarButton);
        root.addView(baharButton);
        root.addView(bidContainer);
        // bids outlives the view, so it is cleared to match the new, empty bidContainer.
        bids.clear();
        return root;
    }

    void addBid(String type) {
        String digit = digitInput.getText().toString();
        String points = pointsInput.getText().toString();
        // Needs exactly one digit and some points; otherwise only a toast shows.
        if (digit.length() != 1 || points.isEmpty()) {
            Toast.makeText(requireContext(), R.string.enter_digit_points, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any type other than "left_digit" is taken as Bahar.
        boolean left = type.equals("left_digit");
        // For BAHAR with digit 5 this builds ("right_digit", "", "5", points) and the label "BAHAR
        // 5".
        addRow(new DataDesawarBid(type, left ? digit : "", left ? "" : digit, points), (left ? "ANDAR " : "BAHAR ") + digit, digit, 2);
    }
}
