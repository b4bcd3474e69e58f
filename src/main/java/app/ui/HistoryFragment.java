package app.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.DishawarappActivity;
import com.jalvira.app.responseclass.DataDesawarBid;
import com.jalvira.appm.appm.adapterclass.TournamentRowClickListener;

import java.util.ArrayList;

/**
 * Bid page f2: jodi bids typed as two digits, each listed with a delete mark.
 */
public class HistoryFragment extends Fragment {
    public final ArrayList<DataDesawarBid> bids = new ArrayList<>();
    public LinearLayout bidContainer;
    public EditText digitInput, pointsInput;
    public Button addButton;

    public static Fragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        digitInput = new EditText(requireContext());
        digitInput.setHint(R.string.hint_jodi);
        digitInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pointsInput = new EditText(requireContext());
        pointsInput.setHint(R.string.hint_points);
        pointsInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        addButton = new Button(requireContext());
        addButton.setText(R.string.add_bid);
        addButton.setOnClickListener(v -> addBid());
        bidContainer = new LinearLayout(requireContext());
        bidContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(digitInput);
        root.addView(pointsInput);
        root.addView(addButton);
        root.addView(bidContainer);
        bids.clear();
        return root;
    }

    void addBid() {
        String digit = digitInput.getText().toString();
        String points = pointsInput.getText().toString();
        if (digit.length() != 2 || points.isEmpty()) {
            Toast.makeText(requireContext(), R.string.enter_digit_points, Toast.LENGTH_SHORT).show();
            return;
        }
        bids.add(new DataDesawarBid("jodi_digit", digit.substring(0, 1), digit.substring(1), points));
        LinearLayout row = new LinearLayout(requireContext());
        TextView label = new TextView(requireContext());
        label.setText("JODI " + digit + "  ₹" + points);
        TextView delete = new TextView(requireContext());
        delete.setText("  ×");
        delete.setOnClickListener(new TournamentRowClickListener(this, row, digit, 1));
        row.addView(label);
        row.addView(delete);
        bidContainer.addView(row);
        pointsInput.setText("");
        updateTotal();
    }

    public void updateTotal() {
        int total = 0;
        for (DataDesawarBid bid : bids) {
            total += Integer.parseInt(bid.getBid_points());
        }
        if (DishawarappActivity.mainTimerView != null) {
            DishawarappActivity.mainTimerView.setText("₹" + total);
        }
    }
}
