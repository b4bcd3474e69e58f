/*
 * Robolectric tests of DashboardActivity and the screens around it, run against the test backend
 * with the notification permission granted before each test. Helpers find the home fragment by the
 * tag FragmentPagerAdapter gives page 0, pop the next started Intent, and lay out the home list so
 * rows can be found by title. A dashboard counts as loaded once it has three games, two Starline
 * games and the share message. The tests then check refresh, drawer and tab navigation, game rows,
 * the one-time notice, share and logout, notifications, the permission screen, session expiry and
 * network failure.
 */
package com.jalvira.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.network.ServerConfig;
import app.ui.HomeFragment;
import app.ui.StarlineSection;

public class DashboardTest extends AppTest {

    @Before
    public void grantNotifications() {
        // c7 takes this permission back itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private DashboardActivity open() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private HomeFragment home(DashboardActivity d) {
        // Pager fragments are tagged "android:switcher:" plus the pager id and position. This
        // returns null until the pager has added page 0.
        return (HomeFragment) d.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
    }

    private static String started(Activity a) {
        // Removes the next started Intent from the queue. A null result shows that nothing was
        // started, which c3 relies on for a closed game.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list row of the named game. */
    private View row(DashboardActivity d, String name) {
        // The list comes from a static field of HomeFragment, not from the fragment instance.
        RecyclerView list = HomeFragment.itemsRecycler;
        // Measuring and laying out at a tall fixed size makes RecyclerView bind the rows as
        // children. Only rows that are laid out show up in getChildCount.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView t = v.findViewById(R.id.titleText);
            // A game row is one that has both a timer and a title view; rows of other kinds are
            // skipped.
            if (v.findViewById(R.id.timerText) != null && t != null && name.contentEquals(t.getText())) return v;
        }
        throw new AssertionError("no row " + name);
    }

    private void loaded(DashboardActivity d) {
        // The counts 3 and 2 match the game data the backend serves for these tests.
        waitFor(() -> home(d) != null && home(d).items.size() == 3 && StarlineSection.starlineGames.size() == 2
                && AppPrefs.getString(app, "share_message") != null);
    }

    @Test
    public void c1_loadAndRefreshShowBalanceGamesAndStarline() throws Exception {
        signIn("9000010001", 250);
        // Marquee text and one banner URL are put in the preferences before the screen opens. The
        // screen must show the text and a banner pager with one page.
        AppPrefs.putString(app, "marTxt", "Results at 5 PM");
        AppPrefs.putString(app, "posterImages2", "http://127.0.0.1/banner2.png");
        DashboardActivity d = open();
        waitFor(() -> "₹250".contentEquals(d.balanceText.getText()));
        loaded(d);
        assertEquals("Player 9000010001", d.nameText.getText().toString());
        assertEquals("Results at 5 PM", text(home(d).getView(), R.id.marqueeText));
        assertEquals(1, home(d).bannerPager.getAdapter().getCount());
        // The click is repeated inside the wait until it starts an Intent, whose data is the
        // backend URL plus "chart".
        waitFor(() -> { home(d).historyRow.performClick(); return shadowOf(d).peekNextStartedActivity() != null; });
        assertEquals(backend.url() + "chart", shadowOf(d).getNextStartedActivity().getDataString());
        assertEquals("Gali", home(d).items.get(0).getName());
        assertEquals("10-90", StarlineSection.firstRateText.getText().toString());
        // Credited under the lock, then refreshed: the balance must go from 250 + 50 to 300 and
        // the spinner must stop.
        synchronized (state) { state.credit("9000010001", 50, "Deposit"); }
        d.findViewById(R.id.refreshButton).performClick();
        waitFor(() -> "₹300".contentEquals(d.balanceText.getText()) && !d.swipeRefreshLayout.isRefreshing());
        synchronized (state) { state.credit("9000010001", 25, "Deposit"); }
        // The swipe listener is a private field of SwipeRefreshLayout, so reflection fetches it to
        // make a pull. Reaching 300 + 25 = 325 shows that the pull also reloads the balance.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(d.swipeRefreshLayout)).onRefresh();
        waitFor(() -> "₹325".contentEquals(d.balanceText.getText()));
    }

    @Test
    public void c2_drawerMenuAndTabsReachEveryScreen() {
        signIn("9000010002", 0);
        // The controller is kept so that newIntent can be delivered to the same dashboard later.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity d = controller.get();
        d.navDrawer.openDrawer(GravityCompat.START);
        d.findViewById(R.id.drawerClose).performClick();
        waitFor(() -> !d.navDrawer.isDrawerOpen(GravityCompat.START));
        // Each pair is a clickable id and the screen it must start. started() removes each Intent,
        // so every check sees only its own.
        Object[][] items = {{R.id.drawerContact, ContactInfoActivity.class}, {R.id.drawerNotifications, NotificationActivity.class},
                {R.id.notificationButton, NotificationActivity.class},
                {R.id.drawerChart, ChartActivity.class}, {R.id.drawerBidHistory, BidHistoryActivity.class},
                {R.id.addCoinButton, AddCoinActivity.class}, {R.id.drawerAddCoins, AddCoinActivity.class},
                {R.id.drawerChangePassword, NewPassActivity.class}, {R.id.drawerWithdraw, WithdrawNewActivity.class},
                {R.id.drawerDesawar, DisawarActivity.class}, {R.id.drawerGameRates, GameValuesActivity.class},
                {R.id.drawerWonHistory, HistoryDashboardActivity.class}, {R.id.drawerHowToPlay, HowtoplayActivity.class},
                {R.id.drawerStatement, TakeOutActivity.class}, {R.id.drawerTransfer, TCoinActivity.class},
                {R.id.drawerUpi, UPIDActivity.class}, {R.id.drawerProfile, UserInfoActivity.class}};
        for (Object[] item : items) {
            d.findViewById((Integer) item[0]).performClick();
            assertEquals(((Class<?>) item[1]).getName(), started(d));
        }
        // Drawer history and the toolbar history and winning items move the pager to page 2, and
        // the tabs move it to 1 and 0, without starting a screen.
        d.findViewById(R.id.drawerHistory).performClick();
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());
        d.findViewById(R.id.tabStarline).performClick();
        assertEquals(1, DashboardActivity.viewPager.getCurrentItem());
        d.findViewById(R.id.tabHome).performClick();
        assertEquals(0, DashboardActivity.viewPager.getCurrentItem());
        com.google.android.material.appbar.MaterialToolbar bar = d.findViewById(R.id.toolbar);
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_history, 0));
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_action, 0));
        assertEquals(NotificationActivity.class.getName(), started(d));
        d.findViewById(R.id.tabHome).performClick();
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_winning, 0));
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());
        d.findViewById(R.id.tabHome).performClick();
        AddCoinActivity add = tap(d, R.id.addCoinButton, AddCoinActivity.class);
        // Back from AddCoinActivity starts an Intent for the dashboard. Delivering it through
        // newIntent moves the pager to page 2.
        add.findViewById(R.id.btnBack).performClick();
        controller.newIntent(shadowOf(add).getNextStartedActivity());
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());
    }

    @Test
    public void c3_liveGameOpensItsBidScreenAndClosedGameShowsClosed() {
        signIn("9000010003", 0);
        DashboardActivity d = open();
        loaded(d);
        View gali = row(d, "Gali");
        assertEquals("RUNNING", text(gali, R.id.resultText));
        gali.performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(DishawarappActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Gali", next.getStringExtra("game_name"));
        // The remaining time must be more than 3 × 3600 − 60 = 10740 seconds.
        assertTrue(next.getLongExtra("remaining_seconds", 0) > 3 * 3600 - 60);
        View closed = row(d, "Faridabad");
        assertEquals("WAITING", text(closed, R.id.resultText));
        closed.performClick();
        // A closed game shows a dialog instead of starting a screen, and its close button
        // dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(started(d));
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void c4_noticeIsShownOnce() {
        signIn("9000010004", 0);
        DashboardActivity d = open();
        // The notice dialog appears once the settings load. OK dismisses it and sets noticeShown
        // in MyPref, so the second dashboard creates no dialog.
        waitFor(() -> d.noticeDialog != null && d.noticeDialog.isShowing());
        assertEquals("Results are declared on time every day. Play responsibly.", text(d.noticeDialog.getWindow().getDecorView(), R.id.dialogMessage));
        d.noticeDialog.findViewById(R.id.dialogOkButton).performClick();
        assertFalse(d.noticeDialog.isShowing());
        assertTrue(d.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("noticeShown", false));
        DashboardActivity again = open();
        loaded(again);
        assertNull(again.noticeDialog);
    }

    @Test
    public void c5_telegramShareAndLogout() {
        signIn("9000010005", 0);
        DashboardActivity d = open();
        loaded(d);
        d.findViewById(R.id.drawerTelegram).performClick();
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent telegram = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/example_channel", telegram.getDataString());
        d.findViewById(R.id.drawerShare).performClick();
        // Share starts a chooser. EXTRA_INTENT holds the inner send Intent, whose text ends with
        // the server URL and the app link.
        Intent share = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.endsWith(ServerConfig.getServerUrl() + "\n\nJoin me and play: " + backend.url() + "app"));
        d.findViewById(R.id.drawerLogout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming logout clears the token, opens AuthActivity and finishes the dashboard.
        // Idling the looper runs the queued work.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(AuthActivity.class.getName(), started(d));
        assertNull(AppPrefs.getToken(app));
        assertTrue(d.isFinishing());
    }

    @Test
    public void c6_notificationsListTheServersMessages() {
        // One notification is added under the lock. The list then holds two entries, with the
        // added one last.
        synchronized (state) { state.notifications.add(Map.of("title", "Result", "message", "Gali result is out")); }
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> n.notificationAdapter.getItemCount() == 2);
        assertEquals("Gali result is out", n.notificationList.get(1));
    }

    @Test
    public void c7_notificationPermissionGrantedFinishesDeniedOpensSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationPermissionActivity p = Robolectric.buildActivity(NotificationPermissionActivity.class).setup().get();
        p.findViewById(R.id.allowButton).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(p).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The permission result is delivered by hand. A denial opens the app's details settings; a
        // later grant finishes the screen with a toast.
        p.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(p).getNextStartedActivity().getAction());
        p.findViewById(R.id.allowButton).performClick();
        request = shadowOf(p).getLastRequestedPermission();
        p.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(p.isFinishing());
        assertEquals("Notifications enabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionExpirySendsToSignIn() {
        // An unknown token makes the dashboard's requests fail, which clears the token and opens
        // AuthActivity.
        AppPrefs.saveToken(app, "no-such-token");
        DashboardActivity d = open();
        waitFor(d::isFinishing);
        assertEquals(AuthActivity.class.getName(), started(d));
        assertNull(AppPrefs.getToken(app));
    }

    @Test
    public void unreachableServerOrOfflineStopsTheSpinnerAndSaysSo() {
        signIn("9000010006", 0);
        pointAtNoServer();
        DashboardActivity d = open();
        // With no server, loading ends in the internet_error toast and the spinner stops.
        // Notifications fail with their own toast and the list stays empty.
        waitFor(() -> app.getString(R.string.internet_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.swipeRefreshLayout.isRefreshing());
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> "Failed to load notifications".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, n.notificationList.size());
        // With no active network, refresh shows the no-connection toast at once, with no waiting,
        // and the spinner stays off.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        d.findViewById(R.id.refreshButton).performClick();
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(d.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void blankNoticeShowsNoPopup() {
        signIn("9000010007", 0);
        // A notice made only of spaces counts as blank, so no dialog is created.
        synchronized (state) { state.settings.put("notice", "   "); }
        DashboardActivity d = open();
        loaded(d);
        assertNull(d.noticeDialog);
    }
}
