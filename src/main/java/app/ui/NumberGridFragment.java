/*
 * Builds in code a scrolling grid of 100 labelled points boxes, one per number 00 to 99, five
 * label-box pairs per row. Labels and boxes go into two parallel lists, where index i holds the
 * views for number i. Every box gets an InputWatcher of kind 3 bound to this fragment, which
 * reacts to its edits. Both lists are cleared on each onCreateView, so a recreated view leaves no
 * stale entries.
 */
package app.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.listeners.InputWatcher;

/**
 * Bid page f0: one points box per jodi 00 to 99; the running total goes to the game screen.
 */
public class NumberGridFragment extends Fragment {
    public final ArrayList<EditText> inputViews = new ArrayList<>();
    public final ArrayList<TextView> headerViews = new ArrayList<>();

    public static Fragment newInstance() {
        return new NumberGridFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lists outlive the view; clearing them keeps the index equal to the number after a
        // rebuild.
        inputViews.clear();
        headerViews.clear();
        ScrollView scroll = new ScrollView(requireContext());
        LinearLayout grid = new LinearLayout(requireContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(grid);
        LinearLayout row = null;
        for (int i = 0; i < 100; i++) {
            // A new row starts at 0, 5, 10 and so on up to 95, giving 20 rows.
            if (i % 5 == 0) {
                row = new LinearLayout(requireContext());
                grid.addView(row);
            }
            TextView header = new TextView(requireContext());
            // %02d pads to two digits, so 7 shows as "07".
            header.setText(String.format("%02d", i));
            EditText input = new EditText(requireContext());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.addTextChangedListener(new InputWatcher(this, 3));
            // Weights 1 and 2 over five pairs total 15, so each label takes 1/15 of the row and
            // each box 2/15.
            row.addView(header, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            headerViews.add(header);
            inputViews.add(input);
        }
        return scroll;
    }
}
