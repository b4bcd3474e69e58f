/*
 * Shows the user's wallet statement in a list. onCreate binds the list, the empty view and the
 * pull-down layout, then calls reloadItems once. reloadItems turns the spinner on and sends the
 * statement request with the stored token. WalletStatementCallback receives the reply and is given
 * this activity twice.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataWalletHistory;

import java.util.List;

import app.listeners.ApiCallback;
import app.listeners.WalletStatementCallback;
import app.network.ApiClient;

/** The wallet statement; pull down reloads it. */
public class TakeOutActivity extends AppCompatActivity {
    /**
     * Nothing in this class fills statementList; it is public so code outside the class can set
     * and read it.
     */
    public List<DataWalletHistory.Data.Statement> statementList;
    public RecyclerView recyclerView;
    public View emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A pull-down goes through ApiCallback type 8, which is built with this activity.
        swipeRefreshLayout.setOnRefreshListener(new ApiCallback(this, 8));
        reloadItems(this);
    }

    public void reloadItems(TakeOutActivity activity) {
        // The spinner goes on before the request is sent; nothing in this class turns it off
        // again.
        activity.swipeRefreshLayout.setRefreshing(true);
        ApiClient.getApi().walletStatement(AppPrefs.getToken(activity)).enqueue(new WalletStatementCallback(activity, activity));
    }
}
