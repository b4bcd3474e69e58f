package com.jalvira.appm.appm.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.SLBPActivity;
import com.jalvira.app.responseclass.DataStarlineBid;
import com.jalvira.appm.appm.adapterclass.SPDPAdapter;

import app.transport.ItemClickListener;

/**
 * Starline SP/DP: one digit and points give a bid on every single and double panna whose digits add
 * up to that digit; rows can be deleted before placing.
 */
public class SPDPActivity extends SLBPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is handed bidList itself, so rows added or removed here show after a notify.
        bidAdapter = new SPDPAdapter(bidList, new ItemClickListener(this, 0));
        bidRecycler.setAdapter(bidAdapter);
    }

    @Override
    public void addBid() {
        String digit = digitInput.getText().toString();
        String points = pointsInput.getText().toString();
        if (digit.length() != 1 || points.isEmpty()) {
            Toast.makeText(this, R.string.enter_digit_points, Toast.LENGTH_SHORT).show();
            return;
        }
        // A panna's digits rise, with 0 counted as the highest: 1, 2 and 0 make 120.
        for (int a = 1; a <= 10; a++) {
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    // 10 stands for 0, and 10 % 10 is 0, so the sum matches the real digit sum mod
                    // 10: 1 + 2 + 10 = 13 gives digit 3 for 120. Triples are skipped. A non-digit
                    // character matches no sum and adds no rows.
                    if ((a + b + c) % 10 != digit.charAt(0) - '0' || (a == b && b == c)) continue;
                    String panna = "" + a % 10 + b % 10 + c % 10;
                    // Two equal neighbours make a double: 1, 1, 10 is 110 for digit 2. The digits
                    // never fall, so equal ones are always adjacent. Every digit gives nine
                    // doubles.
                    bidList.add(new DataStarlineBid(a == b || b == c ? "double_panna" : "single_panna", null, panna, points));
                }
            }
        }
        bidAdapter.notifyDataSetChanged();
        bidContainer.setVisibility(View.VISIBLE);
    }

    /**
     * position must be a current index of bidList.
     */
    public static void deleteItem(SPDPActivity activity, int position) {
        activity.bidList.remove(position);
        activity.bidAdapter.notifyDataSetChanged();
    }
}
