/*
 * Shows a list of games loaded over the network, with three buttons, pull-to-refresh and a
 * connectivity banner. onCreate binds the views, many into static fields, and builds the list
 * adapter over the static items list. It then turns on the refresh spinner, starts the load
 * request and starts a background service. The connectivity receiver is registered in onResume and
 * onRestart and unregistered in onPause, all using the one intent filter built in onCreate.
 * Because the static fields are reassigned on every onCreate, they always point at the views of
 * the most recently created instance.
 */
package com.jalvira.app.activityclass;

import callbacks.SwipeRefreshHandler;

import clicks.StarlineClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.GameListAdapter;
import app.listeners.DisawarClickListener;
import app.listeners.GameListCallback;
import listeners.ReceiverRegistrar;
import app.network.ConnectivityBanner;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import app.listeners.ScreenClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataDesawarList;
import com.jalvira.app.shareprefclass.YourService;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;

public class DisawarActivity extends AppCompatActivity {
    public static RecyclerView recyclerView;
    public static MaterialTextView titleText, subtitleText, headerText;
    public MaterialButton firstButton, secondButton, thirdButton;
    public static GameListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public IntentFilter intentFilter;
    public MaterialToolbar toolbar;
    public MaterialTextView infoText;
    public static Vibrator vibrator;
    /**
     * Raw list kept across activity instances; confRecycler hands this same list object to every
     * adapter it builds.
     */
    public static List items = new ArrayList<>();
    /**
     * Replaced with a fresh empty list on each onCreate, so pending rates from an earlier instance
     * are dropped.
     */
    public static List<DataDesawarList.Data.Rate> pendingItems;
    public static String searchQuery = "";

    /**
     * Needs recyclerView to be assigned first, or the layout manager call throws a
     * NullPointerException; each call builds a new adapter and replaces the old one.
     */
    public static void confRecycler(Context context) {
        adapter = new GameListAdapter(context, items, new StarlineClickListener(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disawar);
        pendingItems = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        titleText = findViewById(R.id.titleTextView);
        subtitleText = findViewById(R.id.subtitleTextView);
        headerText = findViewById(R.id.headerTextView);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        firstButton = findViewById(R.id.firstButton);
        secondButton = findViewById(R.id.secondButton);
        thirdButton = findViewById(R.id.thirdButton);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        infoText = findViewById(R.id.infoText);
        toolbar = findViewById(R.id.toolbar);

        confRecycler(this);
        toolbar.setNavigationOnClickListener(new ScreenClickListener(this, 11));

        // All three buttons share one listener class and differ only in the index 0, 1 or 2, which
        // lets the listener tell them apart.
        firstButton.setOnClickListener(new DisawarClickListener(this, this, 0));
        secondButton.setOnClickListener(new DisawarClickListener(this, this, 1));
        thirdButton.setOnClickListener(new DisawarClickListener(this, this, 2));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshHandler(6, this, this));
        // The spinner is switched on before the first request, so the initial load shows the same
        // progress as a pull to refresh.
        swipeRefresh.setRefreshing(true);
        ApiClient.getApi().GaliDesawarMethod(AppPrefs.getToken(this), "").enqueue(new GameListCallback(this, this));

        // The instance is not kept; the receiver registered later is the static
        // ConnectivityBanner.receiver.
        new ConnectivityBanner(infoText);

        // The filter must exist before onResume registers the receiver; the action string has to
        // match the one the sender broadcasts.
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");

        Intent serviceIntent = new Intent(this, YourService.class);
        startService(serviceIntent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is only active while the screen
        // is in the foreground.
        unregisterReceiver(ConnectivityBanner.receiver);
    }

    /** Dropping the adapter recycles the rows, which stops their timers. */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(null);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // API 33 and above registers through the helper
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverRegistrar.register(this, ConnectivityBanner.receiver, intentFilter);
        } else {
            registerReceiver(ConnectivityBanner.receiver, intentFilter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the same version split as onRestart.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverRegistrar.register(this, ConnectivityBanner.receiver, intentFilter);
        } else {
            registerReceiver(ConnectivityBanner.receiver, intentFilter);
        }
    }
}
