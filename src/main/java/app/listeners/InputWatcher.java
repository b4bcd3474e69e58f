/*
 * TextWatcher shared by several screens, where mode decides both what type target must be and how
 * the watcher reacts. Modes 0 to 2 act in onTextChanged: mode 0 relabels AddCoinActivity's
 * add-money button, mode 1 gates TCoinActivity's check button on input length, and mode 2 asks
 * WithdrawNewActivity to refresh its method views. Any other mode treats target as a
 * NumberGridFragment and, in afterTextChanged, totals its inputs into
 * DishawarappActivity.mainTimerView. No mode does anything in beforeTextChanged, and a target of
 * the wrong type for its mode fails with ClassCastException.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.NumberGridFragment;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.activityclass.AddCoinActivity;
import com.jalvira.app.activityclass.DishawarappActivity;
import com.jalvira.app.activityclass.TCoinActivity;
import com.jalvira.app.activityclass.WithdrawNewActivity;

import androidx.core.content.ContextCompat;

import java.util.Iterator;

public final class InputWatcher implements TextWatcher {
    /**
     * Set once in the constructor; each callback switches on it and casts target accordingly.
     */
    public final int mode;
    public final Object target;

    public InputWatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    private final void ignoreEditableOne(Editable editable) {
    }

    private final void ignoreEditableThree(Editable editable) {
    }

    private final void ignoreEditableTwo(Editable editable) {
    }

    private final void ignoreTextEventFive(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreTextEventFour(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreTextEventOne(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreTextEventThree(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreTextEventTwo(int start, int before, int count, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int amount;
        // Modes 0, 1 and 2 return at once; every other mode recomputes the grid total below.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                NumberGridFragment numberGridFragment = (NumberGridFragment) this.target;
                // Both limits are read from preferences on every change. Integer.parseInt throws
                // NumberFormatException, which is not caught here, if a stored string is not a
                // plain integer.
                int minAmount = Integer.parseInt(AppPrefs.getString(numberGridFragment.requireContext(), "minoffersumAmount"));
                int maxAmount = Integer.parseInt(AppPrefs.getString(numberGridFragment.requireContext(), "maxoffersumAmount"));
                // The sum is rebuilt from every input view on each edit rather than adjusted by
                // the changed field, so it always matches what all the boxes hold.
                Iterator it = numberGridFragment.inputViews.iterator();
                int total = 0;
                // Sum only the entered amounts within the allowed offer range; an entry of more
                // than nine digits, past int, is left out.
                while (it.hasNext()) {
                    EditText editText = (EditText) it.next();
                    if (editText.getText().toString().matches("\\d{1,9}") && (amount = Integer.parseInt(editText.getText().toString())) >= minAmount && amount <= maxAmount) {
                        // Example: with limits 10 and 5000, the entries "50", "5" and "abc" give a
                        // total of 50, because 5 is below the minimum and "abc" fails the digit
                        // check.
                        total += amount;
                    }
                }
                // The view is static; if it is null, the computed total is not shown anywhere.
                TextView textView = DishawarappActivity.mainTimerView;
                if (textView != null) {
                    textView.setText("₹" + total);
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // Trimming makes whitespace-only input count as empty, which restores the default
                // label; " 250 " becomes "Add ₹250".
                String amount = charSequence.toString().trim();
                AddCoinActivity addCoinActivity = (AddCoinActivity) obj;
                if (amount.isEmpty()) {
                    addCoinActivity.addMoneyButton.setText("Add Money");
                    return;
                }
                addCoinActivity.addMoneyButton.setText("Add ₹" + amount);
                return;
            case 1:
                // Under 10 characters, the check button is disabled and greyed and the name,
                // amount, remark and send rows are hidden. At 10 or more, the button is shown,
                // enabled and tinted sky_blue, but the hidden rows are not shown again by this
                // method.
                if (charSequence.length() < 10) {
                    TCoinActivity tCoinActivity = (TCoinActivity) obj;
                    tCoinActivity.checkButton.setEnabled(false);
                    tCoinActivity.checkButton.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
                    tCoinActivity.nameLayout.setVisibility(View.GONE);
                    tCoinActivity.amountLayout.setVisibility(View.GONE);
                    tCoinActivity.remarkLayout.setVisibility(View.GONE);
                    tCoinActivity.sendButton.setVisibility(View.GONE);
                    return;
                }
                TCoinActivity tCoinActivity = (TCoinActivity) obj;
                tCoinActivity.checkButton.setVisibility(View.VISIBLE);
                tCoinActivity.checkButton.setEnabled(true);
                tCoinActivity.checkButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(tCoinActivity, R.color.sky_blue)));
                return;
            case 2:
                ((WithdrawNewActivity) obj).updateMethodVisibility();
                return;
            default:
                return;
        }
    }
}
