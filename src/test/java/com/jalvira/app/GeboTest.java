/*
 * Checks the Gebo home, wallet, add-fund, withdraw, profile and leaderboard screens against the
 * shared State, comparing what each screen shows with what State records. A payment is simulated
 * by marking its order paid in State, then calling the payment web view's page-finished callback
 * and feeding its result back to the add-fund screen. The later tests cover input mistakes,
 * payment results that arrive more than once, and a server that cannot be reached.
 */
package com.jalvira.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.State;

public class GeboTest extends AppTest {

    /**
     * setup runs the full lifecycle through resume and visible, so each screen has started its
     * loads when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Sets the field's text directly, as typing would, which fires any text listeners on it.
     */
    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * Consumes the next recorded start and returns only its class name, or null when nothing was
     * started.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Compares with the latest toast only; an earlier toast that a later one replaced no longer
     * matches, and with no toast at all the result is false.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The row at the position, once the list has been laid out. */
    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Width and height are both exactly 1080; a row outside that square has no holder, and
        // itemView would then throw.
        int exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 1080, 1080);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A win the ledger got the given number of days ago. */
    private void win(String mobile, long amount, int daysAgo) {
        synchronized (state) {
            // The last ledger entry is the one credit just wrote; moving its time back by daysAgo
            // days (86_400_000 ms each) places the win in an earlier period.
            state.credit(mobile, amount, "Win Gali");
            state.ledger.get(state.ledger.size() - 1).time -= daysAgo * 86_400_000L;
        }
    }

    @Test
    public void h1_homeButtonsOpenTheirScreens() {
        signIn("9100000001", 250);
        GeboActivity home = open(GeboActivity.class);
        // Balance and name arrive after loading, so both are polled.
        waitFor(() -> text(home, R.id.balance_text).equals("₹250") && text(home, R.id.name_text).equals("Player 9100000001"));
        int[] buttons = {R.id.help_button, R.id.profile_button, R.id.add_fund_button, R.id.withdraw_button, R.id.wallet_button,
                R.id.leaderboard_button, R.id.picture_game_button, R.id.drawer_profile};
        Class<?>[] screens = {HelpSupportActivity.class, GeboProfileActivity.class, GeboAddFundActivity.class, GeboWithdrawActivity.class,
                GeboWalletActivity.class, LeaderboardActivity.class, PlayingPicturesActivity.class, GeboProfileActivity.class};
        // Each buttons[i] must start screens[i]; profile_button and drawer_profile both lead to
        // the profile.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
        home.findViewById(R.id.menu_button).performClick();
        // The drawer slides in over frames that Robolectric does not draw: let the slide's time pass, then run its frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> {
            home.drawerLayout.computeScroll();
            return home.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void h2_infoDialogShowsTheServersTextAndCloses() {
        GeboActivity home = open(GeboActivity.class);
        home.findViewById(R.id.info_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the "gebo_info" setting word for word.
        assertEquals(state.settings.get("gebo_info"), text(dialog.getWindow().getDecorView(), R.id.info_text));
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void h3_dailyBonusIsClaimedOnceAndAddedToTheBalance() {
        State.Account a = signIn("9100000003", 100);
        GeboActivity home = open(GeboActivity.class);
        // The ₹10 bonus and an enabled claim button appear only once loading has finished.
        waitFor(() -> text(home, R.id.bonus_text).equals("₹10") && home.claimButton.isEnabled());
        assertEquals("CLAIM NOW", home.claimButton.getText().toString());
        home.claimButton.performClick();
        // 100 plus the 10 bonus gives ₹110.
        waitFor(() -> text(home, R.id.balance_text).equals("₹110"));
        assertEquals("CLAIMED", home.claimButton.getText().toString());
        assertFalse(home.claimButton.isEnabled());
        assertTrue(toast("₹10 bonus added"));
        assertEquals(110, state.balance(a.mobile));
        // A fresh home screen reads the claim back as bonusClaimed and keeps the button disabled,
        // so it cannot be claimed twice.
        GeboActivity again = open(GeboActivity.class);
        waitFor(() -> again.bonusClaimed);
        assertEquals("CLAIMED", again.claimButton.getText().toString());
        assertFalse(again.claimButton.isEnabled());
    }

    @Test
    public void h4_referralOpensTheReferralScreen() {
        State.Account a = signIn("9100000004", 0);
        GeboActivity home = open(GeboActivity.class);
        home.findViewById(R.id.referral_button).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ReferralActivity.class.getName(), next.getComponent().getClassName());
        // The account's referral code travels on the intent as "referral_code".
        assertEquals(a.referralCode, next.getStringExtra("referral_code"));
    }

    /** Picks 1000, submits, and returns the payment page the app opened. */
    private Intent orderFor(GeboAddFundActivity screen) {
        // The 1000 preset fills the amount field.
        screen.findViewById(R.id.amount_1000).performClick();
        assertEquals("1000", text(screen, R.id.amount_input));
        screen.findViewById(R.id.submit_button).performClick();
        // Peeking leaves the start queued, so the get below still finds it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Pay0WebView.class.getName(), page.getComponent().getClassName());
        return page;
    }

    /** The payment page reaches the gateway's success page; its result goes back to the add-fund screen. */
    private void pay(GeboAddFundActivity screen, Intent page) {
        Pay0WebView web = Robolectric.buildActivity(Pay0WebView.class, page).setup().get();
        // Reaching the gateway page finishes the web view; its result code and intent are handed
        // to the add-fund screen, as a real return would.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "https://pay0.shop/");
        assertTrue(web.isFinishing());
        shadowOf(screen).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    @Test
    public void h5_addFundPaysAnOrderAndCreditsIt() {
        State.Account a = signIn("9100000005", 0);
        GeboAddFundActivity screen = open(GeboAddFundActivity.class);
        Intent page = orderFor(screen);
        // The order is looked up by the id on the page intent; it holds 1000 and stays unpaid
        // until markPaid.
        State.Order order = state.orders.get(page.getStringExtra("order_id"));
        assertEquals(1000, order.amount);
        assertFalse(order.paid);
        state.markPaid(order.id);
        pay(screen, page);
        // An emptied amount field marks the credit as done.
        waitFor(() -> text(screen, R.id.amount_input).isEmpty());
        assertTrue(toast("₹1000 added to your wallet"));
        assertEquals(1000, state.balance(a.mobile));
    }

    @Test
    public void h6_withdrawByUpiDebitsAndCloses() {
        State.Account a = signIn("9100000006", 1000);
        GeboWithdrawActivity screen = open(GeboWithdrawActivity.class);
        type(screen, R.id.amount_input, "600");
        // The third option shows the UPI fields and hides the bank ones.
        screen.<RadioGroup>findViewById(R.id.method_group).check(R.id.rb_option_three);
        assertEquals(View.VISIBLE, screen.upiLayout.getVisibility());
        assertEquals(View.GONE, screen.bankLayout.getVisibility());
        type(screen, R.id.upi_mobile_input, "9876543210");
        screen.submitButton.performClick();
        // The button shows a waiting text while the request runs.
        assertEquals("Please wait...", screen.submitButton.getText().toString());
        waitFor(screen::isFinishing);
        assertTrue(toast("Withdraw request of ₹600 submitted"));
        // 1000 minus the 600 withdrawn leaves 400.
        assertEquals(400, state.balance(a.mobile));
    }

    @Test
    public void h7_walletBalanceAndTransactionHistory() {
        signIn("9100000007", 300);
        GeboWalletActivity wallet = open(GeboWalletActivity.class);
        waitFor(() -> text(wallet, R.id.balance_text).equals("₹300"));
        wallet.findViewById(R.id.add_fund_button).performClick();
        assertEquals(GeboAddFundActivity.class.getName(), started(wallet));
        wallet.findViewById(R.id.history_button).performClick();
        assertEquals(GeboTransactionHistoryActivity.class.getName(), started(wallet));
        GeboTransactionHistoryActivity history = open(GeboTransactionHistoryActivity.class);
        // The only entry is the 300 starting deposit, with the remark "Test deposit".
        waitFor(() -> history.transactions.size() == 1);
        View first = row(history, 0);
        assertEquals("DEPOSIT", text(first, R.id.tx_type));
        assertEquals("₹300", text(first, R.id.tx_amount));
        assertEquals("Test deposit", text(first, R.id.tx_remark));
    }

    @Test
    public void h8_profileViewHelpAndLogout() {
        signIn("9100000008", 50);
        GeboProfileActivity profile = open(GeboProfileActivity.class);
        waitFor(() -> text(profile, R.id.name_text).equals("Player 9100000008"));
        profile.findViewById(R.id.help_button).performClick();
        assertEquals(HelpSupportActivity.class.getName(), started(profile));
        profile.findViewById(R.id.logout_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming logout clears the token, then the auth screen starts.
        waitFor(() -> AppPrefs.getToken(app) == null);
        assertEquals(AuthActivity.class.getName(), started(profile));
    }

    @Test
    public void h9_leaderboardRanksWinsPerPeriod() {
        signIn("9100000091", 0);
        signIn("9100000092", 0);
        signIn("9100000093", 0);
        // Today 91 won 500 and 92 won 300, 93 won 900 three days ago, and 92 won 2000 thirty days
        // ago.
        win("9100000091", 500, 0);
        win("9100000092", 300, 0);
        win("9100000093", 900, 3);
        win("9100000092", 2000, 30);
        LeaderboardActivity board = open(LeaderboardActivity.class);
        waitFor(() -> text(board, R.id.first_username).equals("Player 9100000091"));
        assertEquals("₹500", text(board, R.id.first_winnings));
        assertEquals("Player 9100000092", text(board, R.id.second_username));
        // The daily board has only two winners, so third is empty.
        assertEquals("", text(board, R.id.third_username));
        board.findViewById(R.id.tab_weekly).performClick();
        assertTrue(board.findViewById(R.id.tab_weekly).isSelected());
        // Weekly adds 93's 900: order 93, 91, 92.
        waitFor(() -> text(board, R.id.first_username).equals("Player 9100000093"));
        assertEquals("Player 9100000091", text(board, R.id.second_username));
        board.findViewById(R.id.tab_all).performClick();
        waitFor(() -> text(board, R.id.first_username).equals("Player 9100000092"));
        // All time sums 92's wins, 300 + 2000 = 2300, ahead of 93's 900 and 91's 500.
        assertEquals("₹2300", text(board, R.id.first_winnings));
        assertEquals("₹500", text(board, R.id.third_winnings));
    }

    @Test
    public void mistakesAreCaughtOnScreenOrByTheServer() {
        State.Account a = signIn("9100000010", 800);
        GeboAddFundActivity fund = open(GeboAddFundActivity.class);
        // An empty amount is refused on the screen, and no order is made.
        fund.findViewById(R.id.submit_button).performClick();
        assertTrue(toast("Enter amount"));
        assertTrue(state.orders.isEmpty());
        GeboWithdrawActivity withdraw = open(GeboWithdrawActivity.class);
        // An 11-digit amount is refused as invalid before any method is checked.
        type(withdraw, R.id.amount_input, "99999999999");
        withdraw.submitButton.performClick();
        assertTrue(toast("Enter valid amount"));
        type(withdraw, R.id.amount_input, "600");
        withdraw.submitButton.performClick();
        assertTrue(toast("Select method"));
        // The first option shows the bank fields, which must all be filled.
        withdraw.<RadioGroup>findViewById(R.id.method_group).check(R.id.rb_option_one);
        assertEquals(View.VISIBLE, withdraw.bankLayout.getVisibility());
        withdraw.submitButton.performClick();
        assertTrue(toast("Enter complete bank details"));
        for (int id : new int[]{R.id.bank_name_input, R.id.holder_name_input, R.id.account_no_input, R.id.ifsc_input}) type(withdraw, id, "X1");
        // 900 exceeds the balance of 800: the server refuses, the screen stays open and the
        // balance is unchanged.
        type(withdraw, R.id.amount_input, "900");
        withdraw.submitButton.performClick();
        waitFor(() -> toast("Insufficient balance"));
        assertFalse(withdraw.isFinishing());
        assertEquals(800, state.balance(a.mobile));
    }

    @Test
    public void anUnpaidOrderIsNotAddedAndAPaidOneOnlyOnce() {
        State.Account a = signIn("9100000011", 0);
        GeboAddFundActivity screen = open(GeboAddFundActivity.class);
        Intent page = orderFor(screen);
        // Before markPaid the result is refused as not received.
        pay(screen, page);
        waitFor(() -> toast("Payment not received"));
        state.markPaid(page.getStringExtra("order_id"));
        pay(screen, page);
        waitFor(() -> toast("₹1000 added to your wallet"));
        // A third result for the same paid order is refused, so 1000 is credited once.
        pay(screen, page);
        waitFor(() -> toast("Payment already added"));
        assertEquals(1000, state.balance(a.mobile));
    }

    @Test
    public void unreachableServerLeavesEachScreenUsable() {
        signIn("9100000012", 500);
        // The coins pref lets home show ₹500 even with no server.
        AppPrefs.saveCoins(app, "500");
        pointAtNoServer();
        GeboActivity home = open(GeboActivity.class);
        home.claimButton.performClick();
        // A failed claim leaves the button as CLAIM NOW and the balance as it was.
        waitFor(() -> toast("Network Error"));
        assertEquals("CLAIM NOW", home.claimButton.getText().toString());
        assertEquals("₹500", text(home, R.id.balance_text));
        GeboWalletActivity wallet = open(GeboWalletActivity.class);
        // The wallet falls back to "0", with no ₹ sign.
        waitFor(() -> text(wallet, R.id.balance_text).equals("0"));
        // Reset so the check below sees only the history screen's toast.
        ShadowToast.reset();
        open(GeboTransactionHistoryActivity.class);
        waitFor(() -> toast("Network Error"));
        GeboAddFundActivity fund = open(GeboAddFundActivity.class);
        type(fund, R.id.amount_input, "200");
        fund.findViewById(R.id.submit_button).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Pay0 Backend Error"));
        // After the payment backend error, the progress bar is hidden again.
        assertEquals(View.GONE, fund.progressBar.getVisibility());
        GeboWithdrawActivity withdraw = open(GeboWithdrawActivity.class);
        type(withdraw, R.id.amount_input, "600");
        withdraw.<RadioGroup>findViewById(R.id.method_group).check(R.id.rb_option_two);
        type(withdraw, R.id.upi_mobile_input, "9876543210");
        withdraw.submitButton.performClick();
        // The button is enabled again once the failed request returns.
        waitFor(() -> withdraw.submitButton.isEnabled());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Server error"));
    }
}
