/*
 * Collects Starline bids for one game and game type into a list, then sends the whole list in one
 * request. onCreate reads the game id, type and name from the Intent, binds the views, and shows
 * bidList through BidHistoryAdapter kind 3 with ApiCallback kind 4. addBid checks the digit length
 * for the type and appends a DataStarlineBid. placeBids serialises bidList to JSON with Gson and
 * sends it with the saved token and game id. The toolbar's navigation button uses
 * ScreenClickListener kind 11.
 */
package com.jalvira.app.activityclass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.shareprefclass.AppPrefs;
import app.listeners.ScreenClickListener;
import com.google.gson.Gson;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataStarlineBid;

import java.util.ArrayList;

import app.adapter.BidHistoryAdapter;
import app.callbacks.OtpSendCallback;
import app.listeners.ApiCallback;
import app.network.ApiClient;
import retrofit2.Callback;

/**
 * Starline bid entry for one game and one game type: bids are listed, then placed together;
 * OtpSendCallback kind 14 handles the reply.
 */
public class SLBPActivity extends AppCompatActivity {
    public View progressBar, bidContainer;
    public Toolbar toolbar;
    public EditText digitInput, pointsInput;
    public Button addButton, placeButton;
    public RecyclerView bidRecycler;
    /**
     * Final, so the adapter built over this list never points at a replaced one and sees every
     * addition.
     */
    public final ArrayList<DataStarlineBid> bidList = new ArrayList<>();
    public RecyclerView.Adapter bidAdapter;
    public AlertDialog successDialog;
    public String gameId, gameType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slbp);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        bidContainer = findViewById(R.id.bidContainer);
        digitInput = findViewById(R.id.digitInput);
        pointsInput = findViewById(R.id.pointsInput);
        addButton = findViewById(R.id.addButton);
        placeButton = findViewById(R.id.placeButton);
        bidRecycler = findViewById(R.id.bidRecycler);
        // The game id key comes from a string resource. game_type is the type string chosen on the
        // previous screen, for example "single_panna".
        gameId = getIntent().getStringExtra(getString(R.string.game_id_key));
        gameType = getIntent().getStringExtra("game_type");
        toolbar.setTitle(getIntent().getStringExtra("game_name"));
        toolbar.setNavigationOnClickListener(new ScreenClickListener(this, 11));
        bidRecycler.setLayoutManager(new LinearLayoutManager(this));
        bidAdapter = new BidHistoryAdapter(bidList, new ApiCallback(this, 4), 3);
        bidRecycler.setAdapter(bidAdapter);
        addButton.setOnClickListener(v -> addBid());
        placeButton.setOnClickListener(v -> placeBids());
    }

    /** A single digit, or a panna of three digits for the panna types. */
    public void addBid() {
        String digit = digitInput.getText().toString();
        String points = pointsInput.getText().toString();
        boolean single = "single_digit".equals(gameType);
        // For "single_digit" the digit must be exactly one character; for any other type it must
        // be exactly three, for example "123". Empty points are refused as well.
        if (digit.length() != (single ? 1 : 3) || points.isEmpty()) {
            Toast.makeText(this, R.string.enter_digit_points, Toast.LENGTH_SHORT).show();
            return;
        }
        // The digit goes in the digit slot for single_digit and in the panna slot otherwise, with
        // the other slot null, so each bid carries exactly one of the two.
        bidList.add(new DataStarlineBid(gameType, single ? digit : null, single ? null : digit, points));
        // The whole list is redrawn. The container becomes visible on the first valid add and is
        // not hidden again here.
        bidAdapter.notifyDataSetChanged();
        bidContainer.setVisibility(View.VISIBLE);
        // Inputs are cleared only after a valid add, so a rejected entry stays in place for
        // editing.
        digitInput.setText("");
        pointsInput.setText("");
    }

    public void placeBids() {
        // An empty list is refused before any network call is made.
        if (bidList.isEmpty()) {
            Toast.makeText(this, R.string.add_bid_first, Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // All bids go as one JSON array string; two bids, for example, become "[{...},{...}]". The
        // callback is cast to the raw Callback type to pass it to enqueue.
        ApiClient.getApi().starlinePlaceBid(AppPrefs.getToken(this), gameId, new Gson().toJson(bidList))
                .enqueue((Callback) new OtpSendCallback(this, this, 14, false));
    }
}
