/*
 * Shows the Gali/Desawar bid history. loadHistory sends the stored token, groups the reply's bids
 * by game name and day into BidSummary rows, and replaces summaries with them. An inline adapter
 * draws each row, and a tap opens ActionClickListener 5 with that row's summary. Swipe-to-refresh
 * goes through ItemClickListener(this, 0), and loadHistory can be called again; each good reply
 * replaces all rows.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataGaliBidHistory;
import com.jalvira.appm.appm.adapterclass.ActionClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.adapter.BidSummary;
import app.adapter.BidSummaryHolder;
import app.network.ApiClient;
import app.transport.ItemClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gali/Desawar bid history: one row per game and day; a tap shows that row's bids.
 */
public class BidHistoryActivity extends AppCompatActivity {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public View noDataView;
    /**
     * The adapter's backing list; it is only replaced as a whole, after a reply is fully grouped.
     */
    public final ArrayList<BidSummary> summaries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        noDataView = findViewById(R.id.noDataView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<BidSummaryHolder>() {
            @Override
            public BidSummaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BidSummaryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_group, parent, false), BidHistoryActivity.this);
            }

            @Override
            public void onBindViewHolder(BidSummaryHolder holder, int position) {
                BidSummary summary = summaries.get(position);
                holder.titleText.setText(summary.title);
                // label holds the day string taken from the bid time, shown through
                // BidSummaryHolder.formatLabel.
                holder.labelText.setText(BidSummaryHolder.formatLabel(summary.label));
                // Locale.US keeps the dot separator, so 150 shows as "₹ 150.00".
                holder.totalText.setText(String.format(Locale.US, "₹ %.2f", summary.totalPoints));
                // Set on every bind, so a recycled row always opens the summary at its current
                // position.
                holder.itemView.setOnClickListener(new ActionClickListener(5, holder, summary));
            }

            @Override
            public int getItemCount() {
                return summaries.size();
            }
        });
        swipeRefresh.setOnRefreshListener(new ItemClickListener(this, 0));
        loadHistory();
    }

    public void loadHistory() {
        // Turned on for every call, first load and refresh alike; both reply paths turn it off.
        swipeRefresh.setRefreshing(true);
        ApiClient.getApi().galiDesawarBidHistory(AppPrefs.getToken(this)).enqueue(new Callback<DataGaliBidHistory>() {
            @Override
            public void onResponse(Call<DataGaliBidHistory> call, Response<DataGaliBidHistory> response) {
                swipeRefresh.setRefreshing(false);
                DataGaliBidHistory body = response.body();
                // With no body the toast shows the server-error string; with a body but no data it
                // shows the server's message.
                if (body == null || body.getData() == null) {
                    Toast.makeText(BidHistoryActivity.this, body == null ? getString(R.string.server_error) : body.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bids of one game on one day make one row.
                LinkedHashMap<String, BidSummary> byGameAndDay = new LinkedHashMap<>();
                for (DataGaliBidHistory.Bid bid : body.getData()) {
                    // The first ten characters of bidded_at are taken as the day; a shorter string
                    // makes substring throw.
                    String day = bid.getBidded_at().substring(0, 10);
                    // The key is game name and day joined with no separator; LinkedHashMap keeps
                    // rows in the order each group first appears in the reply.
                    BidSummary summary = byGameAndDay.get(bid.getGame_name() + day);
                    if (summary == null) {
                        summary = new BidSummary();
                        summary.title = bid.getGame_name();
                        summary.label = day;
                        byGameAndDay.put(bid.getGame_name() + day, summary);
                    }
                    summary.bids.add(bid);
                    // bid_points must parse as a number; bids of 50 and 25.5 give a row total of
                    // 75.5.
                    summary.totalPoints += Double.parseDouble(bid.getBid_points());
                }
                // The old rows are replaced only after the whole loop, so a parse failure midway
                // leaves them as they were.
                summaries.clear();
                summaries.addAll(byGameAndDay.values());
                recyclerView.getAdapter().notifyDataSetChanged();
                // The no-data view shows when the reply held no bids.
                noDataView.setVisibility(summaries.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<DataGaliBidHistory> call, Throwable t) {
                // On failure the current rows stay and only a toast shows.
                swipeRefresh.setRefreshing(false);
                Toast.makeText(BidHistoryActivity.this, getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
