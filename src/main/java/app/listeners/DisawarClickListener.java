/*
 * Click handler for the Disawar screen that opens one of three screens by action. Actions 0 and 1
 * open WonHistoryActivity with history type 500 or 600. Any other action opens TableActivity with
 * the static DisawarActivity.searchQuery. Intents are built with secondActivity as their context
 * and started from activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;


import com.jalvira.app.R;
import com.jalvira.app.activityclass.DisawarActivity;
import com.jalvira.app.activityclass.TableActivity;
import com.jalvira.app.activityclass.WonHistoryActivity;

public final class DisawarClickListener implements View.OnClickListener {
    public final com.jalvira.app.activityclass.DisawarActivity activity, secondActivity;
    public final int action;

    public DisawarClickListener(com.jalvira.app.activityclass.DisawarActivity activity, com.jalvira.app.activityclass.DisawarActivity secondActivity, int action) {
        this.action = action;
        this.activity = activity;
        this.secondActivity = secondActivity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Intent intent = new Intent(secondActivity, WonHistoryActivity.class);
                // The extra key is the history-type string resource that WonHistoryActivity reads.
                intent.putExtra(secondActivity.getString(R.string.history_type_key), 500);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(secondActivity, WonHistoryActivity.class);
                intent.putExtra(secondActivity.getString(R.string.history_type_key), 600);
                activity.startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(secondActivity, TableActivity.class);
                // searchQuery is a static field read at click time, so the value current when the
                // user taps is sent, not the value at listener creation.
                intent.putExtra(secondActivity.getString(R.string.search_query_key), DisawarActivity.searchQuery);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
