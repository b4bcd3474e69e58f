/*
 * Fills TakeOutActivity's wallet statement from the server reply. On success the list is stored on
 * the activity and bound to its RecyclerView through a new LinearLayoutManager and
 * WalletHistoryAdapter. The empty view is shown only when the list has no entries. Code 505 clears
 * the session and opens sign-in. The swipe-refresh spinner is stopped after every response and on
 * failure, so a pull-to-refresh always ends.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.activityclass.TakeOutActivity;
import com.jalvira.app.responseclass.DataWalletHistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapter.WalletHistoryAdapter;

public final class WalletStatementCallback implements Callback<DataWalletHistory> {
    public final TakeOutActivity takeOutActivity, activityContext;
    public WalletStatementCallback(TakeOutActivity takeOutActivity, TakeOutActivity activityContext){
        this.takeOutActivity = takeOutActivity;
        this.activityContext = activityContext;
    }

    @Override
    public void onResponse(Call<DataWalletHistory> call, Response<DataWalletHistory> response) {
        if (response.isSuccessful()) {
            DataWalletHistory dataWalletHistory = response.body();
            // The body is read without a null check before the code comparison.
            if (dataWalletHistory.getCode().equalsIgnoreCase("505")) {
                AppPrefs.clearSession(activityContext);
                Toast.makeText(activityContext, dataWalletHistory.getMessage(), Toast.LENGTH_SHORT).show();
                takeOutActivity.startActivity(new Intent(activityContext, AuthActivity.class));
                takeOutActivity.finish();
            }
            // The status check is a separate if statement, so it also runs after the 505 branch
            // has started sign-in.
            if (dataWalletHistory.getStatus().equalsIgnoreCase(takeOutActivity.getString(R.string.success))) {
                // The adapter receives the same list instance that is stored on the activity.
                takeOutActivity.statementList = dataWalletHistory.getData().getStatement();
                // A new layout manager and adapter are set on each successful reply, replacing
                // those from earlier refreshes.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activityContext);
                takeOutActivity.recyclerView.setLayoutManager(layoutManager);
                WalletHistoryAdapter adapter = new WalletHistoryAdapter(activityContext, takeOutActivity.statementList);
                takeOutActivity.recyclerView.setAdapter(adapter);
                // For example, a statement with 0 entries makes the empty view visible, and one
                // with 3 entries hides it.
                if (!takeOutActivity.statementList.isEmpty()) {
                    takeOutActivity.emptyView.setVisibility(View.GONE);
                } else {
                    takeOutActivity.emptyView.setVisibility(View.VISIBLE);
                }
            }
            // The server message is shown after every 2xx reply, whatever its status, including
            // success.
            Toast.makeText(activityContext, dataWalletHistory.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activityContext, takeOutActivity.getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
        }
        takeOutActivity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<DataWalletHistory> call, Throwable t) {
        // The spinner is stopped before the error is reported, matching the response path so the
        // refresh gesture is released.
        takeOutActivity.swipeRefreshLayout.setRefreshing(false);
        System.out.println("walletStatement error " + t);
        Toast.makeText(activityContext, takeOutActivity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
