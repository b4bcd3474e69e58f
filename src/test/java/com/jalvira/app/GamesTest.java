/*
 * Drives the betting screens through Robolectric against the backend State shared through the base
 * test. Each test signs in its own mobile number with a starting balance, moves game close times,
 * taps through activities and pager fragments, then checks both the screen text and the balances
 * and bids recorded in State. Every touch of that state here happens inside synchronized (state).
 * Started activities are not launched on their own; each one is taken back from the shadow with
 * next and built by hand from its intent. Seeding Random with 7 for a bid and again for
 * state.random before results are declared lets the win tests know their outcome in advance.
 */
package com.jalvira.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.*;
import com.jalvira.appm.appm.activityclass.SPDPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import app.adapter.CountdownViewHolder;
import app.ui.NumberGridFragment;
import app.ui.PanelFragment;
import app.ui.StarlineSection;
import backend.State;

public class GamesTest extends AppTest {

    /**
     * Builds the launch intent the bid screens read: the game id under the key from
     * R.string.game_id_key and the shown name under "game_name", aimed at the given screen class.
     */
    private Intent game(Class<?> screen, String id, String name) {
        return new Intent(app, screen).putExtra(app.getString(R.string.game_id_key), id).putExtra("game_name", name);
    }

    /**
     * Consumes the oldest activity start the shadow recorded for a, or returns null when none is
     * queued, so two calls never return the same intent.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes the state lock, as every other access to state in these tests does, before reading the
     * balance.
     */
    private long balance(String mobile) {
        synchronized (state) { return state.balance(mobile); }
    }

    /** Lays the list out and returns its row at the position. */
    private static View child(RecyclerView list, int i) {
        // The 20000-pixel exact height is tall enough for the few rows these lists hold to be laid
        // out at once, so getChildAt(i) is the row at position i while the list sits at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens Gali's bid page as the user does: the dashboard loads the game list, then the Desawar list's Gali row. */
    private DishawarappActivity bidScreen() {
        // Keeps game 1 open for 600_000 ms, ten minutes, which d2 reads back as a time left of
        // 00:10:00 or 00:09:5x.
        synchronized (state) { state.game(1).closeTime = System.currentTimeMillis() + 600_000; }
        DisawarActivity list = tap(dashboard(), R.id.drawerDesawar, DisawarActivity.class);
        // Waits for all three games and for maxoffersumAmount to reach prefs, so the bid page
        // opened next already has that value saved.
        waitFor(() -> DisawarActivity.items.size() == 3 && AppPrefs.getString(app, "maxoffersumAmount") != null);
        // Position 1 of the list is the Gali row, as d1 checks by its title; its frame is the
        // clickable part.
        child(DisawarActivity.recyclerView, 1).findViewById(R.id.frameLayout).performClick();
        // The click only records the start; the bid activity is built here from that recorded
        // intent.
        DishawarappActivity a = Robolectric.buildActivity(DishawarappActivity.class, next(list)).setup().get();
        waitFor(() -> page(a, 0) != null);
        return a;
    }

    /**
     * Pager pages are found by the tag "f" plus the index, so this returns null until that page
     * has been created.
     */
    private static Fragment page(DishawarappActivity a, int i) {
        return a.getSupportFragmentManager().findFragmentByTag("f" + i);
    }

    /** A bid on game 1 that wins when the game closes. */
    private void winningBid(String mobile) {
        synchronized (state) {
            State.Bid b = new State.Bid();
            // The bid goes straight into state.bids with no debit, so an account that starts at 0
            // ends with the payout alone, 900 for these 10 points in d5.
            b.id = 1; b.gameId = 1; b.mobile = mobile; b.type = "jodi_digit"; b.points = 10; b.time = System.currentTimeMillis();
            // The digit is the first nextInt(100) of a Random seeded with 7, zero-padded to two
            // characters; close reseeds state.random with the same 7, and the test depends on that
            // draw matching this digit.
            b.digit = String.format("%02d", new Random(7).nextInt(100));
            state.bids.add(b);
        }
        close(1);
    }

    /** Closes the game; the stand-in's next result is known from its seed (7). */
    private void close(int game) {
        synchronized (state) {
            state.random.setSeed(7);
            // A closeTime 1 ms in the past makes the game due for declareResults; the seed is set
            // first so the declared result is the same on every run.
            state.game(game).closeTime = System.currentTimeMillis() - 1;
            state.declareResults();
        }
    }

    @Test
    public void d1_desawarListShowsRatesGamesAndOpensHistoryAndChart() {
        signIn("9000070001", 0);
        synchronized (state) { state.game(1).closeTime = System.currentTimeMillis() + 600_000; }
        DashboardActivity d = dashboard();
        d.findViewById(R.id.drawerDesawar).performClick();
        ActivityController<DisawarActivity> screen = Robolectric.buildActivity(DisawarActivity.class, next(d)).setup();
        DisawarActivity a = screen.get();
        waitFor(() -> DisawarActivity.items.size() == 3 && !a.swipeRefresh.isRefreshing());
        // The title and the header show the two rate pairs, 10-900 and 10-90, the same pair d4
        // finds on the rates screen.
        assertEquals("10-900", DisawarActivity.titleText.getText().toString());
        assertEquals("10-90", DisawarActivity.headerText.getText().toString());
        a.firstButton.performClick();
        Intent won = next(a);
        assertEquals(WonHistoryActivity.class.getName(), won.getComponent().getClassName());
        // The first button opens won history with 500 under the history-type key.
        assertEquals(500, won.getIntExtra(app.getString(R.string.history_type_key), 0));
        a.thirdButton.performClick();
        Intent chart = next(a);
        assertEquals(TableActivity.class.getName(), chart.getComponent().getClassName());
        TableActivity t = Robolectric.buildActivity(TableActivity.class, chart).setup().get();
        // The chart screen's web view loads exactly the URL held in DisawarActivity.searchQuery.
        assertEquals(DisawarActivity.searchQuery, shadowOf(t.webView).getLastLoadedUrl());
        View gali = child(DisawarActivity.recyclerView, 1);
        assertEquals("Gali", text(gali, R.id.titleText));
        gali.findViewById(R.id.frameLayout).performClick();
        Intent play = next(a);
        assertEquals(DishawarappActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra(app.getString(R.string.game_id_key)));
        // the live row's countdown stops with the screen
        CountdownViewHolder row = (CountdownViewHolder) DisawarActivity.recyclerView.getChildViewHolder(gali);
        assertNotNull(row.countDownTimer);
        // Destroying the list must also clear the row holder's timer field, not only leave the
        // timer running on a dead screen.
        screen.destroy();
        assertNull(row.countDownTimer);
    }

    @Test
    public void d2_gridBidIsPlacedAndResetAndPanelRowsCanBeDeleted() {
        signIn("9000070002", 1000);
        DishawarappActivity a = bidScreen();
        // The regex allows 00:10:00 or 00:09:50 to 00:09:59, since a few seconds of bidScreen's
        // ten minutes pass before the text is read.
        assertEquals(3, a.tabLayout.getTabCount());
        assertTrue(a.minutesText.getText().toString().matches("Time Left: 00:(09:5\\d|10:00)"));
        NumberGridFragment grid = (NumberGridFragment) page(a, 0);
        // The grid index is the digit: cell 47 gets 50 points and cell 5 gets 20, so the total
        // reads ₹70.
        grid.inputViews.get(47).setText("50");
        grid.inputViews.get(5).setText("20");
        assertEquals("₹70", a.hoursText.getText().toString());
        a.actionButton.performClick();
        // The button coming back enabled means the request has finished, not only that a dialog
        // has opened.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && a.actionButton.isEnabled());
        // 1000 to start, minus the 70 placed, leaves 930.
        assertEquals(930, balance("9000070002"));
        // Bids are stored in grid order, so "05" (zero-padded) comes before "47" even though 47
        // was typed first.
        synchronized (state) { assertEquals("05", state.bids.get(0).digit); assertEquals("47", state.bids.get(1).digit); }
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btnOk).performClick();
        assertFalse(done.isShowing());
        // Confirming the dialog clears the grid cells and resets the total to ₹0.
        assertEquals("", grid.inputViews.get(47).getText().toString());
        assertEquals("₹0", a.hoursText.getText().toString());

        a.viewPager.setCurrentItem(1, false);
        waitFor(() -> page(a, 1) != null && page(a, 1).getView() != null);
        PanelFragment panel = (PanelFragment) page(a, 1);
        panel.digitInput.setText("4");
        panel.pointsInput.setText("15");
        panel.andarButton.performClick();
        panel.digitInput.setText("7");
        panel.pointsInput.setText("25");
        panel.baharButton.performClick();
        // Andar 4 for 15 plus bahar 7 for 25 makes ₹40.
        assertEquals("₹40", a.hoursText.getText().toString());
        ((ViewGroup) panel.bidContainer.getChildAt(0)).getChildAt(1).performClick();
        // The second child of each panel row is its delete control; deleting row 0, the andar 15,
        // leaves one bid, and the total drops to ₹25.
        assertEquals(1, panel.bids.size());
        assertEquals("₹25", a.hoursText.getText().toString());
    }

    @Test
    public void d2_deletingBaharKeepsTheAndarBidOfItsDigitWhichWinsAtTheShownRate() {
        signIn("9000070007", 100);
        DishawarappActivity a = bidScreen();
        a.viewPager.setCurrentItem(1, false);
        waitFor(() -> page(a, 1) != null && page(a, 1).getView() != null);
        PanelFragment panel = (PanelFragment) page(a, 1);
        // Both buttons get the same digit, the tens of the seeded nextInt(100), so one andar and
        // one bahar bid of 10 each are added for it.
        for (View button : new View[]{panel.andarButton, panel.baharButton}) {
            panel.digitInput.setText(String.valueOf(new Random(7).nextInt(100) / 10));
            panel.pointsInput.setText("10");
            button.performClick();
        }
        ((ViewGroup) panel.bidContainer.getChildAt(1)).getChildAt(1).performClick();
        // The bahar row at index 1 was just deleted, so only the andar bid is sent.
        a.actionButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && a.actionButton.isEnabled());
        close(1);
        // Only the andar bid reaches the state, stored with type "left_digit".
        synchronized (state) { assertEquals(1, state.bids.size()); assertEquals("left_digit", state.bids.get(0).type); }
        // Start 100, minus the 10 placed, plus 90 won: the 10-90 rate shown in the list header.
        assertEquals(100 - 10 + 90, balance("9000070007"));
    }

    @Test
    public void d2_gridTotalCountsOnlyPointsWithinTheServersBidLimits() {
        signIn("9000070008", 0);
        // The limits are set before bidScreen opens the page, so the grid uses 20 to 40 instead of
        // the usual range.
        synchronized (state) { state.settings.put("min_bid", "20"); state.settings.put("max_bid", "40"); }
        NumberGridFragment grid = (NumberGridFragment) page(bidScreen(), 0);
        grid.inputViews.get(1).setText("15");
        grid.inputViews.get(2).setText("50");
        grid.inputViews.get(3).setText("30");
        // Of 15, 50, 30 and 99999999999, only 30 lies within 20 to 40 (the last is far above 40
        // and above the int range), so the total is ₹30.
        grid.inputViews.get(4).setText("99999999999");
        assertEquals("₹30", DishawarappActivity.mainTimerView.getText().toString());
    }

    @Test
    public void d3_chartShowsTodaysResults() {
        signIn("9000070003", 0);
        ChartActivity c = Robolectric.buildActivity(ChartActivity.class).setup().get();
        // Two rows are expected: the header and today's results.
        waitFor(() -> c.container.getChildCount() == 2);
        TableRow header = (TableRow) c.container.getChildAt(0), today = (TableRow) c.container.getChildAt(1);
        // Column 3 is headed FARI; today's cell under it must equal game 3's result in state, and
        // column 1 shows "XX".
        assertEquals("FARI", ((TextView) header.getChildAt(3)).getText().toString());
        synchronized (state) { assertEquals(state.game(3).result, ((TextView) today.getChildAt(3)).getText().toString()); }
        assertEquals("XX", ((TextView) today.getChildAt(1)).getText().toString());
    }

    @Test
    public void d4_gameRatesShowCostAndEarning() {
        signIn("9000070004", 0);
        GameValuesActivity g = tap(dashboard(), R.id.drawerGameRates, GameValuesActivity.class);
        waitFor(() -> g.progressBar.getVisibility() == View.GONE);
        // valueViews 0 and 2 hold the two rates that the Desawar list also shows.
        assertEquals("10-900", g.valueViews.get(0).getText().toString());
        assertEquals("10-90", g.valueViews.get(2).getText().toString());
    }

    @Test
    public void d5_wonHistoryListsWinsAndFiltersByDate() {
        signIn("9000070005", 0);
        winningBid("9000070005");
        // 10 points on the winning jodi at 10-900 pay 900 into an account that started at 0.
        assertEquals(900, balance("9000070005"));
        HistoryDashboardActivity h = tap(dashboard(), R.id.drawerWonHistory, HistoryDashboardActivity.class);
        h.findViewById(R.id.firstButton).performClick();
        WonHistoryActivity w = Robolectric.buildActivity(WonHistoryActivity.class, next(h)).setup().get();
        waitFor(() -> w.recyclerView.getAdapter() != null && !w.swipeRefresh.isRefreshing());
        assertEquals(1, w.recyclerView.getAdapter().getItemCount());
        assertTrue(((TextView) child(w.recyclerView, 0)).getText().toString().contains("WON ₹900"));
        w.fromDateText.performClick();
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A from-date in 2099 lies after every bid, so searching finds nothing: noDataView shows,
        // a toast explains, and the adapter is removed.
        from.updateDate(2099, 0, 1);
        from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> w.fromDateText.getText().toString().equals("01/01/2099"));
        w.findViewById(R.id.searchButton).performClick();
        waitFor(() -> w.noDataView.getVisibility() == View.VISIBLE);
        assertEquals("No wins in these dates", toast());
        assertNull(w.recyclerView.getAdapter());
    }

    @Test
    public void d6_bidHistoryGroupsBidsAndShowsTheirSummary() {
        signIn("9000070006", 0);
        winningBid("9000070006");
        BidHistoryActivity b = Robolectric.buildActivity(BidHistoryActivity.class).setup().get();
        // The single winning bid gives one grouped row in the history list.
        waitFor(() -> b.recyclerView.getAdapter().getItemCount() == 1);
        View row = child(b.recyclerView, 0);
        assertEquals("Gali", text(row, R.id.row_title));
        row.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog title is the game name in capitals, the total is the 10 points with two
        // decimals, and the one bid is marked WIN.
        assertEquals("GALI", text(d.getWindow().getDecorView(), R.id.summary_title));
        assertEquals("TOTAL - ₹ 10.00", text(d.getWindow().getDecorView(), R.id.summary_total_minus));
        assertEquals("WIN", text(((LinearLayout) d.findViewById(R.id.bidList)).getChildAt(0), R.id.bid_status));
    }

    @Test
    public void e1_starlineOpenGamePlaysClosedGameDoesNot() {
        signIn("9000070011", 0);
        // Notification permission is granted before the dashboard is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Two starline games must load before the tab is opened.
        waitFor(() -> StarlineSection.starlineGames.size() == 2);
        d.findViewById(R.id.tabStarline).performClick();
        waitFor(() -> StarlineSection.recyclerView != null && StarlineSection.recyclerView.getAdapter() != null);
        View open = child(StarlineSection.recyclerView, 0), closed = child(StarlineSection.recyclerView, 1);
        assertEquals("Closed for Today", text(closed, R.id.game_close_result));
        // Drains every start queued so far, so the assertNull below sees only what taps on the
        // closed row start.
        while (next(d) != null) { }
        // Both the row and its inner item view are tapped; neither may start a screen for a closed
        // game.
        closed.performClick();
        closed.findViewById(R.id.item_starline_game).performClick();
        assertNull(next(d));
        open.performClick();
        Intent play = next(d);
        assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
        // The open game starts PlayingActivity with game type 6.
        assertEquals(6, play.getIntExtra("game_type", 0));
    }

    @Test
    public void e2_starlineBidsArePlacedFromTheTypeChoice() {
        signIn("9000070012", 500);
        PlayingActivity p = Robolectric.buildActivity(PlayingActivity.class,
                game(PlayingActivity.class, "11", "Starline 10 AM").putExtra("game_type", 6)).setup().get();
        p.findViewById(R.id.rbSinglePanna).performClick();
        p.findViewById(R.id.proceedButton).performClick();
        Intent bid = next(p);
        // The single panna choice is passed on as the string "single_panna".
        assertEquals("single_panna", bid.getStringExtra("game_type"));
        SLBPActivity s = Robolectric.buildActivity(SLBPActivity.class, bid).setup().get();
        s.digitInput.setText("123");
        s.pointsInput.setText("20");
        s.addButton.performClick();
        s.digitInput.setText("456");
        s.pointsInput.setText("30");
        s.addButton.performClick();
        // Tapping row 1, the 456 for 30 bid, removes it, leaving the 123 for 20.
        child(s.bidRecycler, 1).performClick();
        assertEquals(1, s.bidList.size());
        s.placeButton.performClick();
        waitFor(() -> s.successDialog != null && s.successDialog.isShowing());
        // 500 minus the 20 placed is 480, and the same value is written to the "customercoins"
        // pref.
        assertEquals(480, balance("9000070012"));
        assertEquals("480", AppPrefs.getString(app, "customercoins"));
        // After placing, the bid list container is hidden.
        assertEquals(View.GONE, s.bidContainer.getVisibility());

        SPDPActivity sp = Robolectric.buildActivity(SPDPActivity.class,
                game(SPDPActivity.class, "11", "Starline 10 AM").putExtra("game_type", "sp_dp")).setup().get();
        sp.digitInput.setText("5");
        sp.pointsInput.setText("10");
        sp.addButton.performClick();
        // One sp_dp digit may add several rows, so the count is read, not assumed.
        int rows = sp.bidList.size();
        ((ViewGroup) child(sp.bidRecycler, 0)).getChildAt(1).performClick();
        // The row's second child deletes it.
        assertEquals(rows - 1, sp.bidList.size());
        sp.placeButton.performClick();
        waitFor(() -> sp.successDialog != null);
        // Each remaining row costs 10 points, taken from the 480 left by the single panna bid.
        assertEquals(480 - 10L * (rows - 1), balance("9000070012"));
    }

    @Test
    public void e2_starlinePannaBidWinsAtItsRate() {
        signIn("9000070013", 100);
        // Three draws from 1 to 10 with seed 7, sorted; each mod 10 becomes a panna digit, so 10
        // becomes 0.
        int[] d = new Random(7).ints(3, 1, 11).sorted().toArray();
        SLBPActivity s = Robolectric.buildActivity(SLBPActivity.class,
                game(SLBPActivity.class, "11", "Starline 10 AM").putExtra("game_type", "single_panna")).setup().get();
        s.digitInput.setText("" + d[0] % 10 + d[1] % 10 + d[2] % 10);
        s.pointsInput.setText("10");
        s.addButton.performClick();
        s.placeButton.performClick();
        waitFor(() -> s.successDialog != null);
        close(11);
        // 10 points at 140 per point: 100 - 10 + 1400.
        assertEquals(100 - 10 + 1400, balance("9000070013"));
    }

    @Test
    public void desawarBidMistakesAreRefusedAndLeaveTheBalance() {
        signIn("9000070021", 30);
        DishawarappActivity a = bidScreen();
        a.actionButton.performClick();
        // Placing with no bids is refused on the screen.
        assertEquals(app.getString(R.string.add_bid_first), toast());
        NumberGridFragment grid = (NumberGridFragment) page(a, 0);
        grid.inputViews.get(12).setText("5");
        // 5 points is below the minimum, so it adds nothing to the total, and placing it is
        // refused with the 10 to 10000 range message.
        assertEquals("₹0", a.hoursText.getText().toString());
        a.actionButton.performClick();
        waitFor(() -> a.actionButton.isEnabled());
        assertEquals("Bids must be between 10 and 10000 points", toast());
        grid.inputViews.get(12).setText("50");
        a.actionButton.performClick();
        waitFor(() -> a.actionButton.isEnabled());
        // 50 points exceed the balance of 30; the refusal leaves the balance unchanged.
        assertEquals("Insufficient balance", toast());
        assertEquals(30, balance("9000070021"));
        pointAtNoServer();
        a.actionButton.performClick();
        waitFor(() -> a.actionButton.isEnabled());
        // With no server, placing ends in a network error toast and the button is enabled again.
        assertEquals("Network error", toast());
    }

    @Test
    public void starlineMistakesClosedGamesAndNoServer() {
        signIn("9000070022", 100);
        SLBPActivity s = Robolectric.buildActivity(SLBPActivity.class,
                game(SLBPActivity.class, "12", "Starline 11 AM").putExtra("game_type", "single_digit")).setup().get();
        s.placeButton.performClick();
        assertEquals(app.getString(R.string.add_bid_first), toast());
        s.digitInput.setText("7");
        s.addButton.performClick();
        // A digit without points is refused before it is added.
        assertEquals(app.getString(R.string.enter_digit_points), toast());
        s.pointsInput.setText("10");
        s.addButton.performClick();
        s.placeButton.performClick();
        waitFor(() -> s.progressBar.getVisibility() == View.GONE);
        // Game 12 is closed, so the bid is refused and the 100 stays.
        assertEquals("Starline 11 AM is closed for bids", toast());
        assertEquals(100, balance("9000070022"));
        PlayingActivity p = Robolectric.buildActivity(PlayingActivity.class, game(PlayingActivity.class, "11", "S").putExtra("game_type", 6)).setup().get();
        p.findViewById(R.id.proceedButton).performClick();
        // Proceeding without choosing a type is refused with choose_game_type.
        assertEquals(app.getString(R.string.choose_game_type), toast());
        pointAtNoServer();
        s.placeButton.performClick();
        waitFor(() -> s.progressBar.getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.network_failure), toast());
    }

    @Test
    public void expiredSessionOnTheGameListGoesToSignIn() {
        // A saved token the backend does not accept: loading the list sends the user to
        // AuthActivity and removes the token.
        AppPrefs.saveToken(app, "stale-token");
        DisawarActivity a = Robolectric.buildActivity(DisawarActivity.class).setup().get();
        waitFor(() -> !a.swipeRefresh.isRefreshing());
        assertEquals(AuthActivity.class.getName(), next(a).getComponent().getClassName());
        assertNull(AppPrefs.getToken(app));
    }
}
