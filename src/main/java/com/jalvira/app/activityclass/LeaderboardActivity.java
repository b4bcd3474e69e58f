/*
 * Shows a leaderboard for one of three periods, with a podium for the top three and a scrolling
 * list. onCreate binds the podium TextViews and the daily, weekly and all tabs. Each tab gets a
 * PeriodTabClickListener numbered 0, 1 or 2. A BidHistoryAdapter of kind 1 is attached over the
 * entries list, and the screen then marks and loads the daily period. loadLeaderboard sends the
 * period to gebo_leaderboard.php in a Volley request. The reply goes to ItemClickListener kind 14,
 * which is given this activity.
 */
package com.jalvira.app.activityclass;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.jalvira.app.R;
import com.jalvira.app.models.LeaderboardModel;

import java.util.ArrayList;

import app.adapter.BidHistoryAdapter;
import app.listeners.PeriodTabClickListener;
import app.listeners.TransactionHistoryRequest;
import app.network.ServerConfig;
import app.transport.ItemClickListener;

/**
 * Top winners of the day, the week or all time: a podium of three, then the list
 * (ItemClickListener's default reply branch fills both).
 */
public class LeaderboardActivity extends AppCompatActivity {
    /**
     * The adapter holds this same list object, so assigning a new list to the field would leave
     * the adapter showing the old one.
     */
    public ArrayList<LeaderboardModel> entries = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public TextView firstUsername, firstWinnings, secondUsername, secondWinnings, thirdUsername, thirdWinnings;
    TextView dailyTab, weeklyTab, allTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        firstUsername = findViewById(R.id.first_username);
        firstWinnings = findViewById(R.id.first_winnings);
        secondUsername = findViewById(R.id.second_username);
        secondWinnings = findViewById(R.id.second_winnings);
        thirdUsername = findViewById(R.id.third_username);
        thirdWinnings = findViewById(R.id.third_winnings);
        dailyTab = findViewById(R.id.tab_daily);
        weeklyTab = findViewById(R.id.tab_weekly);
        allTab = findViewById(R.id.tab_all);
        dailyTab.setOnClickListener(new PeriodTabClickListener(this, 0));
        weeklyTab.setOnClickListener(new PeriodTabClickListener(this, 1));
        allTab.setOnClickListener(new PeriodTabClickListener(this, 2));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BidHistoryAdapter(entries, this, 1);
        recyclerView.setAdapter(adapter);
        // The daily tab is marked and loaded at start, so the screen opens with data for one
        // period instead of empty tabs.
        selectTab("daily");
        loadLeaderboard("daily");
    }

    /** Marks the period's tab. */
    public void selectTab(String period) {
        // Exactly one tab ends up selected for "daily", "weekly" or "all". Any other string,
        // including null, leaves all three unselected, because equals on a constant is false for
        // null.
        dailyTab.setSelected("daily".equals(period));
        weeklyTab.setSelected("weekly".equals(period));
        allTab.setSelected("all".equals(period));
    }

    public void loadLeaderboard(String period) {
        // A new request queue is built on each call. A failure only shows a "Network Error" toast,
        // so whatever entries are already on screen stay there.
        Volley.newRequestQueue(this).add(new TransactionHistoryRequest(ServerConfig.getApiUrl() + "gebo_leaderboard.php", new ItemClickListener(this, 14),
                error -> Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show(), period));
    }
}
