/*
 * Bid entry screen for one game, built from a tabbed pager of pages, a countdown and a submit
 * button. onCreate reads the game id, game name and remaining seconds from the launching intent.
 * It then links the tab titles to the pager and starts a countdown when time remains, or shows
 * zeros when none does. submitBids collects bids from the visible page, which is either a grid of
 * number inputs or a prepared bid list. It serialises them to JSON with Gson and posts them with
 * the game id and token after disabling the button. The timer is kept in a field so onDestroy can
 * cancel it.
 */
package com.jalvira.app.activityclass;

import strategies.TabTitleStrategy;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.GameTabsAdapter;
import app.listeners.ActivityCountdownTimer;

import app.listeners.ScreenClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import android.widget.EditText;
import android.widget.Toast;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.google.gson.Gson;
import com.jalvira.app.R;
import com.jalvira.app.responseclass.DataDesawarBid;

import app.listeners.ApiCallback;
import app.network.ApiClient;
import app.ui.BidListFragment;
import app.ui.NumberGridFragment;
import retrofit2.Callback;

import java.util.ArrayList;

public class DishawarappActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public Button actionButton;
    public ViewPager2 viewPager;
    public TextView gameNameText;
    public TextView hoursText, minutesText, secondsText;
    /**
     * Static so that other classes can reach the timer text; onCreate points it at the hours view.
     */
    public static TextView mainTimerView;
    public CountDownTimer countDownTimer;
    public String gameId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishawarapp);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        hoursText = findViewById(R.id.hoursText);
        actionButton = findViewById(R.id.actionButton);
        minutesText = findViewById(R.id.minutesText);
        secondsText = findViewById(R.id.secondsText);

        mainTimerView = hoursText;
        GameTabsAdapter adapter = new GameTabsAdapter(this);
        viewPager.setAdapter(adapter);

        actionButton.setOnClickListener(new ScreenClickListener(this, 12));

        gameNameText = findViewById(R.id.gameNameText);
        // The id key comes from a string resource while the name uses a literal key, so callers
        // must use both; a missing id leaves gameId null, and that null is later sent with the
        // bid.
        gameId = getIntent().getStringExtra(getString(R.string.game_id_key));
        String gameName = getIntent().getStringExtra("game_name");
        // The name is uppercased only when present and non-empty; otherwise the layout's own text
        // stays.
        if (gameName != null && !gameName.isEmpty()) {
            gameNameText.setText(gameName.toUpperCase());
        }

        // Attach the tabs to the pager
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabTitleStrategy(18));
        if (mediator.isAttached()) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The adapter is set higher up, so the pager must keep receiving its adapter before this
        // point.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.attach();

        // A missing extra defaults to 0 and falls through to the zero display.
        long remainingSeconds = getIntent().getLongExtra("remaining_seconds", 0);
        if (remainingSeconds > 0) {
            // With 90 seconds this gives now plus 90000 ms, so millisUntilFinished is about 90000;
            // the two clock reads can differ by a few milliseconds.
            long targetTimeInMillis = (remainingSeconds * 1000) + System.currentTimeMillis();
            long millisUntilFinished = targetTimeInMillis - System.currentTimeMillis();

            if (millisUntilFinished > 0) {
                // Cancels any earlier timer before replacing it, so two timers never write to the
                // same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new ActivityCountdownTimer(this, millisUntilFinished,1).start();
            } else {
                // Only the minutes and seconds views are set, each to the full zero string; the
                // hours view is left as it is.
                minutesText.setText("00:00:00");
                secondsText.setText("00:00:00");
            }
        } else {
            minutesText.setText("00:00:00");
            secondsText.setText("00:00:00");
        }
    }

    /** Sends the bids of the page on screen; ApiCallback mode 2 handles the reply. */
    public void submitBids() {
        ArrayList<DataDesawarBid> bids = new ArrayList<>();
        // Relies on ViewPager2 tagging each page fragment "f" plus its item id, which equals the
        // position while the adapter keeps default ids; a page that is not found matches neither
        // branch and ends in the toast.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
        if (page instanceof NumberGridFragment) {
            ArrayList<EditText> inputs = ((NumberGridFragment) page).inputViews;
            // Each grid index becomes two digits, so index 37 gives "3" and "7"; blank inputs are
            // skipped and the text is not checked as a number.
            for (int i = 0; i < inputs.size(); i++) {
                String points = inputs.get(i).getText().toString();
                if (!points.isEmpty()) {
                    bids.add(new DataDesawarBid("jodi_digit", String.valueOf(i / 10), String.valueOf(i % 10), points));
                }
            }
        } else if (page instanceof BidListFragment) {
            bids.addAll(((BidListFragment) page).bids);
        }
        // Returns before the button is disabled, so the user can add bids and try again.
        if (bids.isEmpty()) {
            Toast.makeText(this, R.string.add_bid_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request is queued, which blocks repeat taps while the request is
        // pending.
        actionButton.setEnabled(false);
        ApiClient.getApi().galiDesawarPlaceBid(AppPrefs.getToken(this), gameId, new Gson().toJson(bids))
                .enqueue((Callback) new ApiCallback(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep ticking onto views of the destroyed screen.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
