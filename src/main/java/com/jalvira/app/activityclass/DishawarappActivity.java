package com.jalvira.app.activityclass;

import strategies.TabTitleStrategy;

import mediator.TabMediator;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.D_2;
import androidx.recyclerview.widget.V_2;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.GameTabsAdapter;
import app.listeners.ActivityCountdownTimer;
import tabs.PagerTabSelectedListener;
import tabs.TabPageChangeCallback;

import com.google.android.material.datepicker.l_2;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class DishawarappActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public Button actionButton;
    public ViewPager2 viewPager;
    public TextView gameNameText;
    public TextView hoursText, minutesText, secondsText;
    public static TextView mainTimerView;
    public CountDownTimer countDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492902);
        tabLayout = findViewById(2131297273);
        viewPager = findViewById(2131297504);
        hoursText = findViewById(2131297338);
        actionButton = findViewById(2131297104);
        minutesText = findViewById(2131297317);
        secondsText = findViewById(2131297316);

        // Gives code outside this instance access to the hours view through a static field.
        mainTimerView = hoursText;
        GameTabsAdapter adapter = new GameTabsAdapter(this);
        viewPager.setAdapter(adapter);

        actionButton.setOnClickListener(new l_2(this, 12));

        gameNameText = findViewById(2131296622);
        String gameName = getIntent().getStringExtra("game_name");
        // A missing or empty extra leaves the text from the layout unchanged.
        if (gameName != null && !gameName.isEmpty()) {
            gameNameText.setText(gameName.toUpperCase());
        }

        // Attach the tabs to the pager
        TabMediator mediator = new TabMediator(tabLayout, viewPager, new TabTitleStrategy(18));
        // A mediator may only be attached once. A second attach throws.
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The pager adapter has to be set first, as it is above, or this throws.
        if ((mediator.adapter = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.attached = true;
        TabPageChangeCallback pageChangeCallback = new TabPageChangeCallback(tabLayout);
        ((ArrayList) viewPager.c.b).add(pageChangeCallback);
        tabLayout.a(new PagerTabSelectedListener(viewPager, 1));
        V_2 dataObserver = new V_2(mediator, 2);
        ((D_2) mediator.adapter).registerAdapterDataObserver(dataObserver);
        mediator.populateTabs();
        // Moves the tab indicator to the page the pager is showing.
        tabLayout.m(viewPager.getCurrentItem(), 0.0F, true, true, true);

        // If the extra is absent it defaults to 0, which takes the "00:00:00" branch.
        long remainingSeconds = getIntent().getLongExtra("remaining_seconds", 0);
        if (remainingSeconds > 0) {
            // For example, 90 seconds gives a target 90000 ms ahead, so millisUntilFinished is
            // about 90000.
            long targetTimeInMillis = (remainingSeconds * 1000) + System.currentTimeMillis();
            long millisUntilFinished = targetTimeInMillis - System.currentTimeMillis();

            if (millisUntilFinished > 0) {
                // Cancels any earlier timer so two countdowns never update the views at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new ActivityCountdownTimer(this, millisUntilFinished,1).start();
            } else {
                minutesText.setText("00:00:00");
                secondsText.setText("00:00:00");
            }
        } else {
            minutesText.setText("00:00:00");
            secondsText.setText("00:00:00");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
