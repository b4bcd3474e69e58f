package com.jalvira.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.GeboActivity;
import com.jalvira.app.activityclass.PlayingPicturesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** F1: a round of the picture game, played on its screen against the stand-in. */
public class PictureGameTest extends AppTest {
    /**
     * Must equal the "picture_round_seconds" value set below, since endRound computes its
     * real-time wait from this constant.
     */
    private static final String MOBILE = "9811100001";
    private static final int ROUND_SECONDS = 10;
    private PlayingPicturesActivity pp;
    private long roundShownAt;

    @Before
    public void shortRounds() {
        // the sounds are placeholders: give every media file the music's length (4 min), so the
        // looping music never wraps within the clock steps below (its wrap re-posts without end)
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(240_000, 0));
        // the screen's endless animations draw a frame per 16 ms of looper clock, as on a device
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // A 10 s round keeps the real-time sleep in endRound short; the backend and the screen
        // both read this setting.
        state.settings.put("picture_round_seconds", String.valueOf(ROUND_SECONDS));
        state.settings.put("picture_close_seconds", "1");
    }

    /**
     * The backend account and the locally saved coins get the same count before the screen is
     * built, so the screen and the server start from one balance.
     */
    private void open(long points) {
        signIn(MOBILE, points);
        AppPrefs.saveCoins(app, String.valueOf(points));
        pp = Robolectric.buildActivity(PlayingPicturesActivity.class).setup().get();
    }

    /** Waits until the screen shows a round (other than the old one, if given). */
    private void awaitRound(String oldTable) {
        // The pattern only matches once a round id has arrived; the endsWith check rejects the
        // round that was showing before.
        waitFor(() -> text(R.id.tableTitle).matches("ROUND ID: #CKM\\d+")
                && (oldTable == null || !text(R.id.tableTitle).endsWith(oldTable)));
        // The round's seconds are counted in real time from this moment, because the backend's
        // round runs on the wall clock, not on the looper clock.
        roundShownAt = System.currentTimeMillis();
    }

    private String text(int id) {
        return ((TextView) pp.findViewById(id)).getText().toString();
    }

    private void tap(int groupId, int index) {
        ((ViewGroup) pp.findViewById(groupId)).getChildAt(index).performClick();
    }

    /**
     * Waits out the stand-in's round (real time), then runs the screen's countdown out by moving
     * the looper clock in bounded steps, and waits for the result reply.
     */
    private void endRound() throws InterruptedException {
        // Sleeps until 200 ms past the backend's round end, e.g. shown at t with 10 s rounds gives
        // a wake at t + 10.2 s; Math.max keeps the argument from going negative, which
        // Thread.sleep rejects.
        Thread.sleep(Math.max(0, roundShownAt + ROUND_SECONDS * 1000L + 200 - System.currentTimeMillis()));
        // second by second until the clock has run out (bounded)
        for (int i = 0; i <= ROUND_SECONDS + 1 && !pp.betsLocked; i++) {
            // The screen's countdown runs on the paused looper clock, so it only advances when
            // moved; the loop stops after ROUND_SECONDS + 2 steps even if bets never lock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // the overlay (resultTitle, resultAmount) may have closed itself by now; the table line stays
        waitFor(() -> text(R.id.messageText).startsWith("Table : "));
    }

    @Test
    public void f1_roundBetOnEveryCardWinsAndIsCredited() throws Exception {
        open(500);
        awaitRound(null);
        tap(R.id.chipRow, 0); // the 5 chip
        assertEquals("₹5", text(R.id.selectedChipLabel));
        // 12 cards at ₹5 stake ₹60, so the balance drops from 500 to 440.
        for (int i = 0; i < 12; i++) tap(R.id.bettingGrid, i);
        assertEquals("₹440", text(R.id.balanceText));
        assertEquals("5", ((TextView) ((ViewGroup) pp.findViewById(R.id.bettingGrid)).getChildAt(3).findViewById(R.id.amountBadge)).getText().toString());
        // The bets reach the backend asynchronously; the result check below needs all 12 recorded.
        waitFor(() -> state.balance(MOBILE) == 440);

        endRound();
        // every card holds the same stake, so the stand-in may draw any: each one wins 5 x 10
        assertEquals("Congratulations!", text(R.id.resultTitle));
        assertEquals("+₹50", text(R.id.resultAmount));
        assertEquals("₹50", text(R.id.winText));
        // ₹60 is the 12 stakes of ₹5 taken together.
        assertEquals("₹60", text(R.id.totalText));
        // 440 after the bets plus the ₹50 win gives 490, on the screen and on the server alike.
        assertEquals("₹490", text(R.id.balanceTopText));
        assertEquals(490, state.balance(MOBILE));
        assertEquals("SCRATCHED : 1", text(R.id.scratchedText));
        waitFor(() -> !text(R.id.stat_label_1).isEmpty()); // the recent-results strip
    }

    @Test
    public void aLosingRoundIsShownThenTheNextRoundStartsAndBackLeaves() throws Exception {
        open(100);
        awaitRound(null);
        pp.findViewById(R.id.btn_clear_chips).performClick(); // one chip down from 20
        assertEquals("₹10", text(R.id.selectedChipLabel));
        tap(R.id.bettingGrid, 4);
        // A single ₹10 bet takes 100 down to 90.
        waitFor(() -> state.balance(MOBILE) == 90);

        endRound();
        assertEquals("TRY NEXT TIME", text(R.id.resultTitle));
        assertEquals("-₹10", text(R.id.resultAmount));
        assertEquals("₹10", text(R.id.lossText));
        // A loss returns nothing, so the server balance stays at 90.
        assertEquals(90, state.balance(MOBILE));

        // 15 s after the clock ran out the screen resets for the next round (steps, bounded)
        for (int i = 0; i < 20 && pp.nextRoundText.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The next round must carry a different id from the first one, which ends in 1001.
        awaitRound("1001");
        assertEquals(View.GONE, pp.findViewById(R.id.ResultPage).getVisibility());
        assertEquals(View.VISIBLE, pp.findViewById(R.id.bettingGrid).getVisibility());

        pp.findViewById(R.id.back_button).performClick();
        assertTrue(pp.isFinishing());
    }

    @Test
    public void soundInfoAndHomeButtons() {
        open(100);
        ImageView music = pp.findViewById(R.id.btn_music);
        music.performClick();
        assertTrue(pp.muted);
        assertEquals(R.drawable.ic_musical_note, shadowOf(music.getDrawable()).getCreatedFromResId());
        // Muting sets the looping music's volume to 0; only the left channel is checked.
        assertEquals(0f, shadowOf(pp.backgroundMusic).getLeftVolume(), 0f);
        music.performClick();
        assertFalse(pp.muted);
        assertEquals(1f, shadowOf(pp.backgroundMusic).getLeftVolume(), 0f);

        pp.findViewById(R.id.btn_info).performClick();
        assertEquals(View.VISIBLE, pp.findViewById(R.id.infoPanel).getVisibility());
        pp.findViewById(R.id.infoPanel).performClick();
        assertEquals(View.GONE, pp.findViewById(R.id.infoPanel).getVisibility());

        pp.findViewById(R.id.btn_home).performClick();
        assertEquals(GeboActivity.class.getName(), shadowOf(pp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pp.isFinishing());
    }

    @Test
    public void betAboveTheBalanceIsRefusedOnTheScreen() {
        open(10);
        awaitRound(null);
        // The default chip is 20 (one step above 10), more than the balance, so the tap is refused
        // and nothing is deducted on the screen or the server.
        tap(R.id.bettingGrid, 0); // 20 on a balance of 10
        assertEquals("Low Balance", ShadowToast.getTextOfLatestToast());
        assertEquals("₹10", text(R.id.balanceText));
        assertEquals(10, state.balance(MOBILE));
    }

    @Test
    public void serverOutOfReach() {
        // With no server the first round fetch fails, no round opens, and every tap is answered
        // with "Betting Closed".
        pointAtNoServer();
        open(100);
        waitFor(() -> "Server connection issue".equals(ShadowToast.getTextOfLatestToast()));
        tap(R.id.bettingGrid, 0);
        assertEquals("Betting Closed", ShadowToast.getTextOfLatestToast());
        assertEquals("₹100", text(R.id.balanceText));
    }
}
