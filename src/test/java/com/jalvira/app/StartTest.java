/*
 * Drives the app's start-up, language, entry-chooser, web, referral, support and rules screens
 * under Robolectric against a local backend whose settings map each test edits before opening a
 * screen. A test builds an activity with open, lets background replies land through waitFor or by
 * idling the main looper, then checks the next started intent, the latest toast, stored
 * preferences or view text. launchWithFlag sends the launcher's HTTPS flag request to the backend
 * through a JVM-wide URL handler factory that reads its target from a system property at
 * connection time. serverOutOfReach instead points HTTPS at a closed local port and the app at no
 * server.
 */
package com.jalvira.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.*;
import com.jalvira.app.shareprefclass.YourService;
import com.jalvira.appm.appm.activityclass.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.Locale;

import app.network.ConnectivityBanner;
import backend.State;

public class StartTest extends AppTest {

    /**
     * Runs before every test so the welcome screen does not divert to the language picker first;
     * a3 switches the flag off again to reach that path on purpose.
     */
    @Before
    public void languageChosen() {
        AppPrefs.putString(app, "SelectedLanguage", "en");
        AppPrefs.putBoolean(app, "IsLanguageSet", true);
    }

    /**
     * setup runs create, start and resume, so views and the first requests exist when this
     * returns; the intent names the class itself so screens that read their intent get a non-null
     * one.
     */
    private <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
    }

    /**
     * Consumes the next started intent, so consecutive calls see consecutive starts; explicit
     * intents give the class name, implicit ones the action and data URI joined by one space,
     * which is the form the VIEW assertions compare against.
     */
    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the most recent toast counts; calling equals on the expected text means an absent toast
     * gives false instead of throwing.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The launcher's paste URL answered by the stand-in's flag; the code's URL stays as written. */
    private String launchWithFlag(String flag) {
        // The backend answers the flag request with this setting's value.
        state.settings.put("remote_flag", flag);
        // Read by the handler on every connection, so a factory installed during an earlier call
        // still reaches this backend.
        System.setProperty("start.flagUrl", backend.url() + "api/launch_flag.php");
        try {
            // Returning null for other protocols keeps the JDK's own handlers; for https only the
            // flag host is rerouted and any other host fails. The JVM accepts one factory, so the
            // second call throws an Error that is swallowed.
            URL.setURLStreamHandlerFactory(p -> !"https".equals(p) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    String to = System.getProperty("start.flagUrl");
                    // Once the property is cleared, the same factory makes the flag host
                    // unreachable for every later test.
                    if (to == null || !"pastebin.com".equals(u.getHost())) throw new IOException("out of reach");
                    return new URL(to).openConnection();
                }
            });
        } catch (Error alreadySet) { // one factory per JVM; it reads the property
        }
        try {
            LoadingActivity loading = open(LoadingActivity.class);
            // The launcher finishes only after it has decided where to go, so this also waits for
            // the flag reply.
            waitFor(loading::isFinishing);
            return started(loading);
        } finally {
            // Cleared even on failure so a leftover target cannot make later launches succeed.
            System.clearProperty("start.flagUrl");
        }
    }

    @Test
    public void a1_launcherFollowsItsRemoteFlag() {
        // Both calls share one installed factory; only the property and the setting change between
        // them.
        assertEquals(WebViewActivity.class.getName(), launchWithFlag("true"));
        assertEquals(WelcomeActivity.class.getName(), launchWithFlag("false"));
    }

    @Test
    public void a2_welcomeStoresAppDetailsAndOpensDashboard() {
        // With a session present the app-details request succeeds, the welcome screen stores
        // marquee text, contact links and poster URL in preferences, and moves on to the
        // dashboard; the poster path is joined to the backend's base URL.
        signIn("9200000001", 0);
        WelcomeActivity w = open(WelcomeActivity.class);
        waitFor(w::isFinishing);
        assertEquals(DashboardActivity.class.getName(), started(w));
        assertEquals(state.settings.get("banner_marquee"), AppPrefs.getString(app, "marTxt"));
        assertEquals("+919000000002", AppPrefs.getString(app, "whtappNumber"));
        assertEquals("https://t.me/example_channel", AppPrefs.getString(app, "phoneNumber2"));
        assertEquals(backend.url() + "banner3.png", AppPrefs.getString(app, "posterImages3"));
    }

    @Test
    public void updateDialogForcedOrOptionalAndExpiredSession() {
        // Setting latest_version to 2.0 with force_update true makes the welcome screen show an
        // update dialog whose "Later" button is hidden.
        state.settings.put("latest_version", "2.0");
        state.settings.put("force_update", "true");
        WelcomeActivity forced = open(WelcomeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog posts its button's click
        // The update button opens the backend's app page with a VIEW intent and finishes the
        // screen.
        assertEquals("android.intent.action.VIEW " + backend.url() + "app", started(forced));
        assertTrue(forced.isFinishing());

        // optional update: "Later" goes on; no session, so the app details answer 505 and sign-in opens
        state.settings.put("force_update", "false");
        WelcomeActivity optional = open(WelcomeActivity.class);
        // The latest-dialog reference still points at the forced dialog until the second screen
        // shows its own, so this waits for a different object.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(optional::isFinishing);
        assertEquals(AuthActivity.class.getName(), started(optional));
        // Nothing besides the sign-in screen was started.
        assertNull(shadowOf(optional).getNextStartedActivity());
        assertTrue(toast("Session expired, please sign in again"));
    }

    @Test
    public void a3_languageChoiceSavedThenWelcomeOrDashboard() {
        // Choosing Hindi changes the JVM default locale, so the old default is restored in finally
        // to keep other tests unaffected.
        Locale before = Locale.getDefault();
        try {
            AppPrefs.putBoolean(app, "IsLanguageSet", false);
            // With the flag off the welcome screen finishes during setup and starts the language
            // picker; that intent is fed straight into LanguageActivity.
            WelcomeActivity firstStart = open(WelcomeActivity.class);
            assertTrue(firstStart.isFinishing());
            LanguageActivity first = Robolectric.buildActivity(LanguageActivity.class, shadowOf(firstStart).getNextStartedActivity()).setup().get();
            first.findViewById(R.id.btnEnglish).performClick();
            Intent next = shadowOf(first).getNextStartedActivity();
            assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
            // Both flags clear the task, so back cannot return to the picker.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
            assertTrue(first.isFinishing());
            assertEquals("en", AppPrefs.getString(app, "SelectedLanguage"));
            assertTrue(AppPrefs.prefs(app).getBoolean("IsLanguageSet", false));

            // Once signed in, a language choice goes straight to the dashboard instead of the
            // welcome screen.
            signIn("9200000003", 0);
            LanguageActivity second = open(LanguageActivity.class);
            second.findViewById(R.id.btnHindi).performClick();
            assertEquals(DashboardActivity.class.getName(), started(second));
            assertEquals("hi", AppPrefs.getString(app, "SelectedLanguage"));
            assertEquals("hi", second.getResources().getConfiguration().getLocales().get(0).getLanguage());
            // Forcing English and reopening the welcome screen shows it reapplies the saved
            // language to the default locale.
            Locale.setDefault(Locale.ENGLISH);
            open(WelcomeActivity.class);
            assertEquals("hi", Locale.getDefault().getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void a4_entryChooserShowsProfileAndOpensEitherSide() {
        signIn("9200000004", 250);
        MainActivity m = open(MainActivity.class);
        // The name comes from the profile reply, built from the mobile number by the backend.
        waitFor(() -> text(m, R.id.usernameText).equals("Player 9200000004"));
        assertEquals("₹ 250", text(m, R.id.balanceText));
        assertEquals("250", AppPrefs.getString(app, "customercoins"));
        m.findViewById(R.id.mainAppCard).performClick();
        // The card's start is posted rather than immediate: nothing until 250 ms of looper time
        // pass.
        assertNull(shadowOf(m).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(DashboardActivity.class.getName(), started(m));
        m.findViewById(R.id.geboCard).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(GeboloadingActivity.class.getName(), started(m));
        // The chooser stays open after either choice.
        assertFalse(m.isFinishing());

        GeboloadingActivity g = open(GeboloadingActivity.class);
        // The loading screen moves on to GeboActivity after 1600 ms of looper time and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(GeboActivity.class.getName(), started(g));
        assertTrue(g.isFinishing());
    }

    @Test
    public void a5_webPageKeepsLinksInsideAndReloadsOnPull() throws Exception {
        WebViewActivity w = open(WebViewActivity.class);
        assertEquals(backend.url(), shadowOf(w.webView).getLastLoadedUrl());
        // Returning true while the WebView itself loads the URL shows links stay inside the app.
        assertTrue(shadowOf(w.webView).getWebViewClient().shouldOverrideUrlLoading(w.webView, backend.url() + "results"));
        assertEquals(backend.url() + "results", shadowOf(w.webView).getLastLoadedUrl());
        // The refresh listener has no public getter, so the private field is read by reflection
        // and onRefresh is called as a pull gesture would.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(WebViewActivity.swipeRefresh)).onRefresh();
        assertEquals(backend.url(), shadowOf(w.webView).getLastLoadedUrl());
        // The reload ends the refreshing spinner; swipeRefresh is static on the activity class.
        assertFalse(WebViewActivity.swipeRefresh.isRefreshing());
    }

    @Test
    public void a6_offlineBannerFollowsTheServiceChecks() {
        signIn("9200000006", 0);
        DisawarActivity d = open(DisawarActivity.class);
        // Opening the screen starts the connectivity service; Robolectric does not run it, so the
        // test builds it from that intent.
        Intent service = shadowOf(d).getNextStartedService();
        assertEquals(YourService.class.getName(), service.getComponent().getClassName());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network counts as offline for the service's check.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildService(YourService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ConnectivityBanner.statusView.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Three seconds of looper time let the service's repeated check see the network back and
        // hide the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, ConnectivityBanner.statusView.getVisibility());
    }

    @Test
    public void i1_referralCodeOnDashboardOpensReferralScreenThatShares() {
        State.Account a = signIn("9200000011", 0);
        // Locked because the backend works on State from its own thread; registering a friend with
        // the code credits the referrer, shown later as ₹ 50 earned.
        synchronized (state) {
            state.register("9200000012", "Friend", a.referralCode);
        }
        DashboardActivity d = dashboard();
        // The code appears on the dashboard only after the profile reply arrives.
        waitFor(() -> d.referralCodeText.getText().toString().equals("Referral Code: " + a.referralCode));
        d.findViewById(R.id.referral_earn_layout).performClick();
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(ReferralActivity.class.getName(), i.getComponent().getClassName());

        ReferralActivity r = Robolectric.buildActivity(ReferralActivity.class, i).setup().get();
        assertEquals(a.referralCode, text(r, R.id.referralCodeText));
        assertEquals("Total earned: ₹ 50", text(r, R.id.totalEarnedText));
        assertEquals("Commission: 5%", text(r, R.id.commissionText));
        r.findViewById(R.id.copyButton).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.referralCode, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toast("Referral code copied"));
        r.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(r).getNextStartedActivity();
        assertTrue(share.getDataString().startsWith("https://wa.me/?text="));
        // Share opens a VIEW intent whose text query parameter carries the code.
        assertTrue(share.getData().getQueryParameter("text").contains("Referral Code: " + a.referralCode));
        d.findViewById(R.id.drawerReferral).performClick();
        // The drawer starts the screen after a delay; peek waits without consuming the intent that
        // the next line takes.
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        ReferralActivity fromDrawer = Robolectric.buildActivity(ReferralActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("Commission: 5%", text(fromDrawer, R.id.commissionText));
        assertEquals(a.referralCode, text(fromDrawer, R.id.referralCodeText));
    }

    @Test
    public void i2_helpSupportOpensWhatsappAndTelegram() {
        HelpSupportActivity h = open(HelpSupportActivity.class);
        // Both buttons stay disabled until the support info reply arrives.
        waitFor(() -> h.whatsappButton.isEnabled() && h.telegramButton.isEnabled());
        h.whatsappButton.performClick();
        assertEquals("android.intent.action.VIEW https://wa.me/9000000002", started(h));
        h.telegramButton.performClick();
        assertEquals("android.intent.action.VIEW https://t.me/example_channel", started(h));
    }

    @Test
    public void i3_contactInfoShowsRulesAndOpensChats() {
        AppPrefs.putString(app, "whtappNumber", "+919000000002");
        ContactInfoActivity c = open(ContactInfoActivity.class);
        // Waits for the rules text built from the backend's reply.
        waitFor(() -> c.infoText.getText().toString().contains("Min Deposit: ₹100"));
        String rules = c.infoText.getText().toString();
        assertTrue(rules, rules.contains("Jodi Rate: ₹10 → ₹900"));
        assertTrue(rules, rules.contains("Refer: 5% Commission Lifetime"));
        c.findViewById(R.id.whatsappButton).performClick();
        // The stored number "+919000000002" opens without its leading plus.
        assertEquals("android.intent.action.VIEW https://wa.me/919000000002", started(c));
        c.findViewById(R.id.telegramButton).performClick();
        assertEquals("android.intent.action.VIEW https://t.me/example_channel", started(c));
    }

    @Test
    public void i4_howToPlayOpensTheVideoAndGuides() {
        HowtoplayActivity h = tap(dashboard(), R.id.drawerHowToPlay, HowtoplayActivity.class);
        // faqUrl is filled when the guide links reply arrives.
        waitFor(() -> !h.faqUrl.isEmpty());
        h.findViewById(R.id.videoButton).performClick();
        assertEquals("android.intent.action.VIEW https://www.youtube.com/watch?v=example", started(h));
        h.findViewById(R.id.guideButton).performClick();
        assertEquals("android.intent.action.VIEW " + backend.url() + "app/how-to-deposit", started(h));
        h.findViewById(R.id.faqButton).performClick();
        assertEquals("android.intent.action.VIEW " + backend.url() + "app/how-to-withdraw", started(h));

        // the same video from the add-coins screen's button, enabled once the server has sent it
        signIn("9200000014", 0);
        AddCoinActivity coins = open(AddCoinActivity.class);
        // The add-coins video button stays disabled until the server sends the URL.
        View video = coins.findViewById(R.id.videoButton);
        waitFor(video::isEnabled);
        video.performClick();
        assertEquals("android.intent.action.VIEW https://www.youtube.com/watch?v=example", started(coins));
    }

    @Test
    public void missingLinksAreCaughtBeforeAnyAppOpens() {
        // Without these two settings the replies carry no Telegram link and no video URL.
        state.settings.remove("telegram_link");
        state.settings.remove("youtube_url");
        HelpSupportActivity h = open(HelpSupportActivity.class);
        waitFor(h.whatsappButton::isEnabled);
        assertFalse(h.telegramButton.isEnabled());
        // performClick runs the listener even on a disabled view, so the screen's own missing-link
        // check produces the toast.
        h.telegramButton.performClick();
        assertTrue(toast("Telegram link not available"));
        ContactInfoActivity c = open(ContactInfoActivity.class);
        waitFor(() -> c.infoText.getText().length() > 0);
        c.findViewById(R.id.telegramButton).performClick();
        assertTrue(toast("Telegram link not available"));
        HowtoplayActivity how = open(HowtoplayActivity.class);
        waitFor(() -> !how.faqUrl.isEmpty());
        how.findViewById(R.id.videoButton).performClick();
        assertTrue(toast("Link not available"));
        // None of the three screens started an activity for a missing link.
        assertNull(shadowOf(h).getNextStartedActivity());
        assertNull(shadowOf(c).getNextStartedActivity());
        assertNull(shadowOf(how).getNextStartedActivity());
    }

    @Test
    public void expiredSessionOnTheEntryChooser() {
        // A token the backend does not know, with the signed-in flag set, makes the profile
        // request fail as an expired session.
        AppPrefs.saveToken(app, "stale-token");
        AppPrefs.setSignedIn(app, true);
        MainActivity m = open(MainActivity.class);
        waitFor(() -> text(m, R.id.usernameText).equals("Demo User"));
        assertEquals("₹ 0", text(m, R.id.balanceText));
        // The chooser drops the token and the signed-in flag and falls back to a demo name with
        // zero balance.
        assertNull(AppPrefs.getToken(app));
        assertFalse(AppPrefs.prefs(app).getBoolean("signinSuccess", false));
    }

    @Test
    public void serverOutOfReach() {
        // the launcher's flag host is out of reach too: every HTTPS connection goes to a closed local port
        System.setProperty("https.proxyHost", "127.0.0.1");
        // Port 9 on loopback is closed, so the flag request fails and the launcher falls back to
        // the welcome screen.
        System.setProperty("https.proxyPort", "9");
        try {
            LoadingActivity loading = open(LoadingActivity.class);
            waitFor(loading::isFinishing);
            assertEquals(WelcomeActivity.class.getName(), started(loading));
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        // 70 stored coins are not shown: the chooser reads ₹ 0 when the profile cannot load.
        AppPrefs.saveCoins(app, "70");
        pointAtNoServer();
        WelcomeActivity w = open(WelcomeActivity.class);
        waitFor(() -> toast(app.getString(R.string.server_error)));
        // On the server error the progress bar hides and the welcome screen stays open rather than
        // moving on.
        assertEquals(View.GONE, w.progressBar.getVisibility());
        assertFalse(w.isFinishing());
        MainActivity m = open(MainActivity.class);
        waitFor(() -> text(m, R.id.balanceText).equals("₹ 0"));
        HelpSupportActivity h = open(HelpSupportActivity.class);
        waitFor(() -> toast("Could not load support info. Check your connection."));
        assertFalse(h.whatsappButton.isEnabled());
        open(ContactInfoActivity.class);
        waitFor(() -> toast("Rules load failed"));
        HowtoplayActivity how = open(HowtoplayActivity.class);
        // The guide screen toasts the connection error text, which contains "refused", and leaves
        // its video URL empty.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("refused"));
        assertTrue(how.videoUrl.isEmpty());
    }
}
