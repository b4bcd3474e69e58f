/*
 * Drives the wallet screens under Robolectric against the in-memory backend and checks their
 * toasts, views, saved preferences and the server-side balances. Adding coins takes two paths: the
 * add-coins screen either starts the Pay0WebView page for a result, or, with the "upi" gateway, a
 * UPI app intent. The paymentPage and returnFromGateway helpers build that page from the captured
 * intent and feed its result back by hand. Tests change the shared backend state inside
 * synchronized (state) blocks, because the backend runs each handler while holding that same lock,
 * so an edit never interleaves with a request being served.
 */
package com.jalvira.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.AddCoinActivity;
import com.jalvira.app.activityclass.Pay0WebView;
import com.jalvira.app.activityclass.TCoinActivity;
import com.jalvira.app.activityclass.TakeOutActivity;
import com.jalvira.app.activityclass.UPIDActivity;
import com.jalvira.app.activityclass.WithdrawNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.time.LocalTime;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import D4.PaymentMethod;
import app.network.TransferConfirmDialog;

public class WalletTest extends AppTest {
    /**
     * Both are ten-digit numbers, the form the backend's send_otp.php accepts.
     */
    private static final String ME = "9100000001", FRIEND = "9100000009";

    /**
     * Waits rather than asserting once, because the toast appears only after the server replies;
     * showedToast matches any toast shown so far in the test, not just the latest.
     */
    private void toast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens the payment page the add-coins screen started, and returns it. */
    private Pay0WebView paymentPage(AddCoinActivity add) {
        // getNext... removes the intent it returns, so a second call in the same test sees the
        // next page the screen starts.
        waitFor(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(add).getNextStartedActivityForResult().intent;
        // setup() runs the page through create, start and resume, so it has already loaded its URL
        // when returned.
        return Robolectric.buildActivity(Pay0WebView.class, page).setup().get();
    }

    /** The gateway sends the page to its return URL; the page's result goes back to the add-coins screen. */
    private void returnFromGateway(AddCoinActivity add, Pay0WebView page) {
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, backend.url() + "api/pay.php?status=success&order_id=" + page.orderId);
        // The page must close itself once it reaches the return URL.
        assertTrue(page.isFinishing());
        // Robolectric does not deliver results on its own; this hands the page's result code and
        // intent to the add-coins screen's result handler.
        shadowOf(add).receiveResult(new Intent(add, Pay0WebView.class), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private WithdrawNewActivity withdrawScreen() {
        WithdrawNewActivity w = Robolectric.buildActivity(WithdrawNewActivity.class).setup().get();
        waitFor(() -> AppPrefs.getString(app, "withdraw_close_time") != null);
        return w;
    }

    @Test
    public void g1_addCoinsPaidOrderCreditsOnce() {
        signIn(ME, 0);
        AddCoinActivity add = Robolectric.buildActivity(AddCoinActivity.class).setup().get();
        // The bonus labels come from the server, so the screen must finish loading them before the
        // amount is chosen.
        waitFor(() -> text(add.bonusLabel1).equals("+5% Bonus") && text(add.englishTextView).contains("5% bonus"));
        add.findViewById(R.id.btn500).performClick();
        assertEquals("Add ₹500", text(add.addMoneyButton));
        add.addMoneyButton.performClick();
        Pay0WebView page = paymentPage(add);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("pay.php?order_id=" + page.orderId));
        // Marks the order paid on the server first, so the app's check of the order succeeds on
        // return.
        state.markPaid(page.orderId);
        returnFromGateway(add, page);
        toast("Payment successful, ₹500 added");
        // Starting from 0, ₹500 plus the 5% bonus gives 500 + 25 = 525.
        assertEquals(525, state.balance(ME));
        // The app also caches the new balance in preferences.
        assertEquals("525", AppPrefs.getString(app, "customercoins"));
        // Delivering the same result a second time must not credit again, so the balance stays
        // 525.
        shadowOf(add).receiveResult(new Intent(add, Pay0WebView.class), Activity.RESULT_OK, shadowOf(page).getResultIntent());
        toast("Payment already added");
        assertEquals(525, state.balance(ME));
    }

    @Test
    public void g1_upiGatewayPaysInTheChosenAppAndChecksTheOrderOnReturn() {
        signIn(ME, 0);
        synchronized (state) {
            state.settings.put("active_gateway", "upi");
        }
        AddCoinActivity add = Robolectric.buildActivity(AddCoinActivity.class).setup().get();
        // The gateway setting reaches the screen over HTTP, so the test waits before entering an
        // amount.
        waitFor(() -> "upi".equals(add.activeGateway));
        add.amountInput.setText("50");
        add.addMoneyButton.performClick();
        // ₹50 is below the ₹100 minimum, so no intent is started and the next peek sees only the
        // PhonePe one.
        toast("Minimum deposit is ₹100");
        add.findViewById(R.id.RbPhonepe).performClick();
        add.amountInput.setText("300");
        add.addMoneyButton.performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(add).getNextStartedActivityForResult().intent;
        // The intent targets the chosen app's package, not a chooser.
        assertEquals(PaymentMethod.PHONE_PE.packageName, pay.getPackage());
        Uri upi = pay.getData();
        assertEquals("upi://pay", upi.getScheme() + "://" + upi.getAuthority());
        // The amount is sent with two decimals: 300 becomes "300.00".
        assertEquals("300.00", upi.getQueryParameter("am"));
        assertEquals("merchant@upi", upi.getQueryParameter("pa"));
        // The tr parameter carries the order id the server later checks.
        String order = upi.getQueryParameter("tr");
        // The UPI app reports success, but the order is not yet paid on the server, so nothing is
        // credited.
        shadowOf(add).receiveResult(pay, Activity.RESULT_OK, new Intent());
        toast("Payment not received");
        assertEquals(View.GONE, add.loadingBar.getVisibility());
        state.markPaid(order);
        shadowOf(add).receiveResult(pay, Activity.RESULT_OK, new Intent());
        toast("Payment successful, ₹300 added");
        // 300 plus 5% gives 315.
        assertEquals(315, state.balance(ME));
    }

    @Test
    public void g2_withdrawToAnUploadedQr() {
        signInWithDetails(ME, 5000);
        WithdrawNewActivity w = withdrawScreen();
        // The form is pre-filled from the saved profile set up by signInWithDetails.
        waitFor(() -> text(w.remarksInput).equals("me@upi") && text(w.bankNameInput).equals("SBI"));
        w.amountInput.setText("3000");
        w.findViewById(R.id.btnQr).performClick();
        assertEquals(View.VISIBLE, w.qrLayout.getVisibility());
        w.findViewById(R.id.btnUploadQr).performClick();
        Intent pick = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri qr = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // Serves three bytes for the picked image, so the upload has content to read.
        shadowOf(w.getContentResolver()).registerInputStreamSupplier(qr, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(w).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qr));
        waitFor(() -> text(w.qrStatusText).equals("QR Uploaded"));
        // After the upload, remarks holds a link on the backend rather than the UPI ID.
        assertTrue(w.remarks.startsWith(backend.url()));
        w.findViewById(R.id.submitButton).performClick();
        waitFor(w::isFinishing);
        assertTrue(ShadowToast.showedToast("Withdraw request submitted"));
        // 5000 − 3000 = 2000 once the request is accepted.
        assertEquals(2000, state.balance(ME));
    }

    @Test
    public void g3_statementListsTheLedgerAndRefreshes() throws Exception {
        signIn(ME, 300);
        synchronized (state) {
            // signIn(ME, 300) gives a "Test deposit" entry, so the ledger now holds two rows.
            state.debit(ME, 100, "Withdraw upi");
        }
        TakeOutActivity t = tap(dashboard(), R.id.drawerStatement, TakeOutActivity.class);
        waitFor(() -> t.recyclerView.getAdapter() != null && !t.swipeRefreshLayout.isRefreshing());
        assertEquals(2, t.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, t.emptyView.getVisibility());
        RecyclerView rv = t.recyclerView;
        // Without a measure and layout pass the RecyclerView creates no child rows and
        // getChildCount() is 0; 1000×2000 leaves room for both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.append(text(row.findViewById(R.id.tv_status))).append(' ').append(text(row.findViewById(R.id.amountText))).append(';');
        }
        // Each row reads as status, sign and an amount with two decimals; the built string is the
        // failure message.
        assertTrue(rows.toString(), rows.toString().contains("Test deposit + ₹ 300.00;") && rows.toString().contains("Withdraw upi - ₹ 100.00;"));
        synchronized (state) {
            state.credit(ME, 50, "Transfer from " + FRIEND);
        }
        // SwipeRefreshLayout offers no getter for its listener, so reflection reads the private
        // field and the test calls onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(t.swipeRefreshLayout)).onRefresh();
        // The credit adds a third ledger entry, which the refresh must pick up.
        waitFor(() -> t.recyclerView.getAdapter().getItemCount() == 3 && !t.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void g4_transferChecksTheReceiverThenSends() {
        signIn(ME, 1000);
        synchronized (state) {
            // Gives the receiver an account named Ravi for the lookup to find.
            state.register(FRIEND, "Ravi", null);
        }
        TCoinActivity t = tap(dashboard(), R.id.drawerTransfer, TCoinActivity.class);
        t.receiverInput.setText(FRIEND);
        assertTrue(t.checkButton.isEnabled());
        t.checkButton.performClick();
        // The send button appears only after the receiver lookup succeeds.
        waitFor(() -> t.sendButton.getVisibility() == View.VISIBLE);
        assertEquals("Ravi", text(t.nameText));
        assertEquals(View.VISIBLE, t.amountLayout.getVisibility());
        t.coinsInput.setText("250");
        t.sendButton.performClick();
        // The confirmation is a fragment tagged "transfer", added after the click, hence the
        // waits.
        waitFor(() -> t.getSupportFragmentManager().findFragmentByTag("transfer") != null);
        TransferConfirmDialog confirm = (TransferConfirmDialog) t.getSupportFragmentManager().findFragmentByTag("transfer");
        waitFor(() -> confirm.dialog != null);
        confirm.cancelButton.performClick(); // the second button of the transfer sheet sends
        toast("₹250 sent to Ravi");
        // 1000 − 250 = 750 for the sender and 0 + 250 for the receiver.
        assertEquals(750, state.balance(ME));
        assertEquals(250, state.balance(FRIEND));
        // After a transfer the send button hides again, so the next one needs a new check.
        assertEquals(View.GONE, t.sendButton.getVisibility());
    }

    @Test
    public void g5_upiIdUpdateSavesItAndGoesBack() {
        signIn(ME, 0);
        UPIDActivity u = tap(dashboard(), R.id.drawerUpi, UPIDActivity.class);
        u.upiInput.setText("me@okaxis");
        u.findViewById(R.id.saveButton).performClick();
        waitFor(u::isFinishing);
        // The UPI ID is stored both locally under "pUPIId" and in the server profile.
        assertEquals("me@okaxis", AppPrefs.getString(app, "pUPIId"));
        assertEquals("me@okaxis", state.account(ME).profile.get("upi_id"));
    }

    @Test
    public void addCoinsThroughImbRefusesUnpaidOrCancelledPayments() {
        signIn(ME, 0);
        synchronized (state) {
            state.settings.put("active_gateway", "imb");
        }
        AddCoinActivity add = Robolectric.buildActivity(AddCoinActivity.class).setup().get();
        waitFor(() -> "imb".equals(add.activeGateway));
        // With no amount entered, the screen refuses the payment before starting any page.
        add.addMoneyButton.performClick();
        assertTrue(ShadowToast.showedToast("Enter amount"));
        add.amountInput.setText("200");
        add.addMoneyButton.performClick();
        Pay0WebView unpaid = paymentPage(add);
        assertEquals("imb", unpaid.getIntent().getStringExtra("gateway"));
        // The order was never marked paid, so the status=success URL still ends in "Payment not
        // received".
        returnFromGateway(add, unpaid);
        toast("Payment not received");
        // The amount field still holds 200, so a second click starts a fresh page.
        add.addMoneyButton.performClick();
        Pay0WebView page = paymentPage(add);
        // Going back asks for confirmation; btnYes closes the page with RESULT_CANCELED.
        page.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.findViewById(R.id.btnYes).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        shadowOf(add).receiveResult(new Intent(add, Pay0WebView.class), Activity.RESULT_CANCELED, shadowOf(page).getResultIntent());
        toast("Payment cancelled");
        // Neither attempt may credit anything.
        assertEquals(0, state.balance(ME));
    }

    @Test
    public void withdrawChecksMinimumMethodFloorAndHours() {
        signInWithDetails(ME, 5000);
        WithdrawNewActivity w = withdrawScreen();
        // This value must be refused as invalid before the minimum is checked.
        w.amountInput.setText("99999999999");
        w.findViewById(R.id.submitButton).performClick();
        assertEquals("Enter valid amount", ShadowToast.getTextOfLatestToast());
        // 100 is below the 500 minimum.
        w.amountInput.setText("100");
        w.findViewById(R.id.submitButton).performClick();
        assertEquals("Minimum withdraw is 500", ShadowToast.getTextOfLatestToast());
        w.amountInput.setText("1500");
        // UPI needs at least ₹2000, so 1500 is refused and no method is chosen.
        w.findViewById(R.id.btnUpi).performClick();
        assertEquals("UPI withdrawal is available only for ₹2000 and above", ShadowToast.getTextOfLatestToast());
        assertNull(w.paymentMethod);
        w.findViewById(R.id.btnBank).performClick();
        assertEquals(View.VISIBLE, w.bankLayout.getVisibility());
        waitFor(() -> text(w.accountNumberInput).equals("12345678"));
        w.findViewById(R.id.submitButton).performClick();
        waitFor(w::isFinishing);
        // 5000 − 1500 = 3500.
        assertEquals(3500, state.balance(ME));
        // the withdraw hours have passed (or not begun)
        synchronized (state) {
            // Puts the window two to three hours ahead as "HH:mm": at 10:15:42 it opens at "12:15"
            // and closes at "13:15"; near midnight it wraps (22:30 gives 00:30–01:30) but still
            // excludes now.
            state.settings.put("withdraw_open_time", LocalTime.now().plusHours(2).withNano(0).toString().substring(0, 5));
            state.settings.put("withdraw_close_time", LocalTime.now().plusHours(3).withNano(0).toString().substring(0, 5));
        }
        WithdrawNewActivity late = Robolectric.buildActivity(WithdrawNewActivity.class).setup().get();
        // Waits on the open time instead of using withdrawScreen, since a close time is already in
        // the preferences from the first screen; startsWith lets the stored value carry more after
        // "HH:mm".
        waitFor(() -> AppPrefs.getString(app, "withdraw_open_time").startsWith(state.settings.get("withdraw_open_time")));
        late.amountInput.setText("600");
        late.findViewById(R.id.btnBank).performClick();
        waitFor(() -> text(late.ifscInput).equals("SBIN0001"));
        late.findViewById(R.id.submitButton).performClick();
        assertEquals("Withdraw time is not active", ShadowToast.getTextOfLatestToast());
        // The refused request leaves 3500 untouched.
        assertEquals(3500, state.balance(ME));
    }

    @Test
    public void unknownReceiverAndEmptyUpiIdAreRefused() {
        signIn(ME, 1000);
        TCoinActivity t = Robolectric.buildActivity(TCoinActivity.class).setup().get();
        // No account exists for this number.
        t.receiverInput.setText("9199999999");
        t.checkButton.performClick();
        toast("No user with this mobile number");
        assertEquals(View.GONE, t.sendButton.getVisibility());
        assertEquals(View.GONE, t.progressBar.getVisibility());
        UPIDActivity u = Robolectric.buildActivity(UPIDActivity.class).setup().get();
        // Spaces alone count as an empty UPI ID.
        u.upiInput.setText("  ");
        u.findViewById(R.id.saveButton).performClick();
        assertEquals("Enter UPI ID", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, u.progressView.getVisibility());
    }

    @Test
    public void serverUnreachableShowsItsMessages() {
        signIn(ME, 1000);
        pointAtNoServer();
        TakeOutActivity statement = Robolectric.buildActivity(TakeOutActivity.class).setup().get();
        // The statement screen reports the failure with server_error and stops its refresh
        // spinner.
        toast(app.getString(R.string.server_error));
        assertTrue(!statement.swipeRefreshLayout.isRefreshing());
        TCoinActivity t = Robolectric.buildActivity(TCoinActivity.class).setup().get();
        t.receiverInput.setText(FRIEND);
        t.checkButton.performClick();
        toast(app.getString(R.string.msg_server_response));
        assertEquals(View.GONE, t.progressBar.getVisibility());
    }

    /** A signed-in player with points and saved bank and UPI details. */
    private void signInWithDetails(String mobile, long points) {
        // These profile fields fill the withdraw form: upi_id the remarks field, and the
        // bank_name, bank_account_no and ifsc_code fields the bank details.
        signIn(mobile, points);
        synchronized (state) {
            state.account(mobile).profile.put("upi_id", "me@upi");
            state.account(mobile).profile.put("bank_name", "SBI");
            state.account(mobile).profile.put("account_holder_name", "Player");
            state.account(mobile).profile.put("bank_account_no", "12345678");
            state.account(mobile).profile.put("ifsc_code", "SBIN0001");
        }
    }
}
