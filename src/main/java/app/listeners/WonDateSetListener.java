/*
 * Listens to the date pickers for WonHistoryActivity's date range: mode 0 sets the To date and any
 * other mode the From date. Each one writes the picked day into its Calendar, stores the accepted
 * value in endDate or startDate, and updates the matching label through displayDateFormat. Only
 * the To date is compared with the other end of the range.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.jalvira.app.activityclass.WonHistoryActivity;

public final class WonDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final WonHistoryActivity activity;

    public WonDateSetListener(final WonHistoryActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        switch (mode) {
            case 0:
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and month is
                // zero-based, so March arrives as 2. The time of day already in toCalendar is
                // kept, so the check below compares full milliseconds.
                activity.toCalendar.set(1, year);
                activity.toCalendar.set(2, month);
                activity.toCalendar.set(5, dayOfMonth);
                // A To date before the From date is rejected, and toCalendar goes back to endDate.
                if (activity.toCalendar.getTimeInMillis() < activity.fromCalendar.getTimeInMillis()) {
                    Toast.makeText(activity, "To Date can't be smaller then From Date", Toast.LENGTH_SHORT).show();
                    activity.toCalendar.setTime(activity.endDate);
                    return;
                }
                // endDate changes only once the check has passed, which keeps it valid as the
                // restore point for a later rejected pick.
                activity.endDate = activity.toCalendar.getTime();
                activity.toDateText.setText(activity.displayDateFormat.format(activity.endDate));
                break;
            default:
                activity.fromCalendar.set(1, year);
                activity.fromCalendar.set(2, month);
                activity.fromCalendar.set(5, dayOfMonth);
                // startDate takes the calendar's full time, including the time of day it already
                // held.
                activity.startDate = activity.fromCalendar.getTime();
                activity.fromDateText.setText(activity.displayDateFormat.format(activity.startDate));
                break;
        }
    }
}
