/*
 * Robolectric tests of the sign-in screens against the test backend. Each test builds a screen,
 * types into fields by id, clicks, then uses waitFor so network replies reach the main looper
 * before it checks views, the latest toast, the next started Intent and the saved preferences.
 * Server-side results are read from the backend's State object. The tests cover OTP sign-in with a
 * referral and a resend, password sign-in, registration, the OTP and PIN screens, password change,
 * profile update, expired sessions, input mistakes and an unreachable server.
 */
package com.jalvira.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.State;

public class AuthTest extends AppTest {
    static final String MOBILE = "9876543210";

    <T extends Activity> T open(Class<T> c, Intent i) {
        // A null Intent means a plain Intent for the class. setup() takes the screen through
        // create, start and resume and makes it visible.
        return Robolectric.buildActivity(c, i == null ? new Intent(app, c) : i).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Removes the Intent it reads from the queue of started activities, so a second call sees the
     * next one. With nothing started this throws NullPointerException.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads the most recent toast from any screen, so the check has to come after the action that
     * should show it.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Registers an account on the backend without signing it in. The name is empty, and the
     * password, which may be null, is set while the same lock is held.
     */
    State.Account account(String mobile, String password) {
        synchronized (state) {
            State.Account a = state.register(mobile, "", null);
            a.password = password;
            return a;
        }
    }

    @Test
    public void b1_otpSignInWithReferralResendAndVerify() {
        // A second account supplies the referral code, so the test can check that the new account
        // records who referred it.
        State.Account friend = account("9000000099", null);
        AuthActivity a = open(AuthActivity.class, null);
        type(a, R.id.mobileInput, MOBILE);
        type(a, R.id.referralInput, friend.referralCode);
        click(a, R.id.verifyButton);
        // The first tap asks for an OTP. The reply is detected by the OTP field appearing, and the
        // resend button starts disabled while its cooldown runs.
        waitFor(() -> a.otpInput.getVisibility() == View.VISIBLE);
        assertEquals("Verify OTP", a.verifyButton.getText().toString());
        assertTrue(a.verifyButton.isEnabled());
        assertFalse(a.resendButton.isEnabled());
        // Moving the looper clock 31 seconds ends the 30 second cooldown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Resend OTP", a.resendButton.getText().toString());
        click(a, R.id.resendButton);
        waitFor(() -> a.progressView.getVisibility() == View.GONE);
        // A successful resend restarts the countdown, so the button shows the countdown text
        // again.
        assertTrue(toast().startsWith("OTP sent again"));
        assertTrue(a.resendButton.getText().toString().startsWith("Resend OTP in"));
        // The correct code is read from the backend's State for this mobile.
        type(a, R.id.otpInput, state.otp(MOBILE));
        click(a, R.id.verifyButton);
        waitFor(a::isFinishing);
        assertEquals(DashboardActivity.class.getName(), next(a));
        assertEquals(state.account(MOBILE).token, AppPrefs.getToken(app));
        assertEquals(friend.mobile, state.account(MOBILE).referredBy);
        assertEquals("+919000000002", AppPrefs.getString(app, "whtappNumber"));
    }

    @Test
    public void b2_passwordSignIn() {
        account(MOBILE, "secret1");
        // tap checks that the link starts SignInActivity and then builds that screen from the
        // exact Intent that was sent.
        SignInActivity a = tap(open(AuthActivity.class, null), R.id.passwordSignInLink, SignInActivity.class);
        type(a, R.id.mobileInput, MOBILE);
        type(a, R.id.passwordInput, "secret1");
        click(a, R.id.signInButton);
        waitFor(a::isFinishing);
        assertEquals(DashboardActivity.class.getName(), next(a));
        assertEquals(state.account(MOBILE).token, AppPrefs.getToken(app));
    }

    @Test
    public void b3_registrationLoadsDetailsAndOpensWhatsapp() {
        // The registration screen needs a signed-in account. It loads details from the server and
        // stores the contact email in the preferences.
        signIn(MOBILE, 0);
        RegistrationActivity a = tap(open(AuthActivity.class, null), R.id.registerLink, RegistrationActivity.class);
        waitFor(() -> a.progressView.getVisibility() == View.GONE);
        assertEquals("help@example.com", AppPrefs.getString(app, "reachusEmail"));
        click(a, R.id.whatsappButton);
        // The chat button starts an Intent whose data URL comes from the loaded contact number.
        // SignInActivity is expected to produce the same URL.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("https://wa.me/9000000002", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, a.progressView.getVisibility());
        SignInActivity s = open(SignInActivity.class, null);
        click(s, R.id.whatsappButton);
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals("https://wa.me/9000000002", shadowOf(s).getNextStartedActivity().getDataString());
    }

    @Test
    public void b4_otpScreenResendsAndVerifies() {
        account(MOBILE, null);
        // OTPActivity reads its mode and the phone number from extras keyed by string resources,
        // and shows the number on screen.
        Intent i = new Intent(app, OTPActivity.class)
                .putExtra(app.getString(R.string.otp_mode_key), 400)
                .putExtra(app.getString(R.string.phone_number_key), MOBILE);
        OTPActivity a = open(OTPActivity.class, i);
        assertEquals(MOBILE, ((TextView) a.findViewById(R.id.phoneText)).getText().toString());
        click(a, R.id.resendButton);
        waitFor(() -> a.progressView.getVisibility() == View.GONE);
        assertTrue(toast().startsWith("OTP sent again"));
        type(a, R.id.otpInput, state.otp(MOBILE));
        click(a, R.id.verifyButton);
        waitFor(a::isFinishing);
        assertEquals(DashboardActivity.class.getName(), next(a));
        assertEquals(state.account(MOBILE).token, AppPrefs.getToken(app));
    }

    @Test
    public void b5_verifyUserThenPinOrDashboard() {
        account(MOBILE, "secret1");
        // The same flow runs twice. Checked, the PIN box leads to SPinActivity; unchecked, it
        // leads to DashboardActivity. The token is saved both times.
        for (boolean pin : new boolean[]{true, false}) {
            VerifyingActivity a = tap(open(AuthActivity.class, null), R.id.verifyLink, VerifyingActivity.class);
            type(a, R.id.mobileInput, MOBILE);
            type(a, R.id.passwordInput, "secret1");
            ((CheckBox) a.findViewById(R.id.pinCheck)).setChecked(pin);
            click(a, R.id.verifyButton);
            waitFor(a::isFinishing);
            assertEquals((pin ? SPinActivity.class : DashboardActivity.class).getName(), next(a));
            assertEquals(state.account(MOBILE).token, AppPrefs.getToken(app));
        }
    }

    /**
     * Each digit maps to a keypad button whose id name is "key" plus the digit, looked up by name
     * at run time. The layout must define an id for every digit pressed.
     */
    void pressPin(SPinActivity a, String pin) {
        for (char c : pin.toCharArray()) {
            a.findViewById(a.getResources().getIdentifier("key" + c, "id", a.getPackageName())).performClick();
        }
    }

    @Test
    public void b6_securityPinSetThenDashboardAndForgotPin() {
        State.Account acc = signIn(MOBILE, 0);
        SPinActivity a = open(SPinActivity.class, null);
        pressPin(a, "1234");
        // Four presses submit the PIN, and the account on the backend holds it once the request is
        // handled.
        waitFor(() -> "1234".equals(acc.pin));
        // the spinner stays on until the dashboard opens, two seconds after the reply
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        assertEquals(DashboardActivity.class.getName(), next(a));
        SPinActivity b = open(SPinActivity.class, null);
        // Forgot PIN asks for a new OTP and passes the mobile number to OTPActivity. The backend
        // holding an OTP shows that the request was sent.
        click(b, R.id.forgotPinButton);
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent otp = shadowOf(b).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(MOBILE, otp.getStringExtra(app.getString(R.string.phone_number_key)));
        assertNotNull(state.otp(MOBILE));
    }

    @Test
    public void b7_changePasswordFromDashboard() {
        State.Account acc = signIn(MOBILE, 0);
        // NewPassActivity reads its mode and an array of mobile and token from extras keyed by
        // string resources.
        Intent i = new Intent(app, NewPassActivity.class)
                .putExtra(app.getString(R.string.change_password), 1)
                .putExtra(app.getString(R.string.pass_string), new String[]{MOBILE, acc.token});
        NewPassActivity a = open(NewPassActivity.class, i);
        type(a, R.id.passwordInput, "newpass1");
        click(a, R.id.submitButton);
        waitFor(a::isFinishing);
        assertEquals(DashboardActivity.class.getName(), next(a));
        assertEquals("newpass1", acc.password);
        assertEquals("Password changed", toast());
    }

    @Test
    public void b8_profileUpdate() {
        State.Account acc = signIn(MOBILE, 0);
        // The profile screen is opened from the dashboard drawer. After a successful save the form
        // is hidden, the success view is shown and the button is disabled.
        UserInfoActivity a = tap(dashboard(), R.id.drawerProfile, UserInfoActivity.class);
        type(a, R.id.inputField, "Ravi");
        click(a, R.id.submitButton);
        waitFor(() -> a.successView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.formView.getVisibility());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertFalse(a.submitButton.isEnabled());
        assertEquals("Ravi", acc.name);
        GeboActivity g = open(GeboActivity.class, null);
        // GeboActivity later shows the updated name, so the change is visible outside the profile
        // screen too.
        waitFor(() -> "Ravi".equals(g.nameText.getText().toString()));
    }

    @Test
    public void b9_expiredSessionOpensSignIn() {
        // The backend does not know this token. The failed reply must clear the token and send the
        // user to AuthActivity.
        AppPrefs.saveToken(app, "stale-token");
        UserInfoActivity a = open(UserInfoActivity.class, null);
        type(a, R.id.inputField, "Ravi");
        click(a, R.id.submitButton);
        waitFor(a::isFinishing);
        assertEquals(AuthActivity.class.getName(), next(a));
        assertNull(AppPrefs.getToken(app));
        // The token is saved again because the first screen removed it. The password screen must
        // handle expiry the same way.
        AppPrefs.saveToken(app, "stale-token");
        NewPassActivity p = open(NewPassActivity.class, new Intent(app, NewPassActivity.class)
                .putExtra(app.getString(R.string.change_password), 1)
                .putExtra(app.getString(R.string.pass_string), new String[]{MOBILE, "stale-token"}));
        type(p, R.id.passwordInput, "newpass1");
        click(p, R.id.submitButton);
        waitFor(p::isFinishing);
        assertEquals(AuthActivity.class.getName(), next(p));
        assertNull(AppPrefs.getToken(app));
    }

    @Test
    public void harmlessMistakesAreCaught() {
        AuthActivity a = open(AuthActivity.class, null);
        click(a, R.id.verifyButton);
        assertEquals("Please enter mobile number", toast());
        type(a, R.id.mobileInput, "987654321");
        click(a, R.id.verifyButton);
        assertEquals("Enter valid 10 digit mobile number", toast());
        assertNull(state.otp("987654321"));
        type(a, R.id.mobileInput, MOBILE);
        click(a, R.id.verifyButton);
        waitFor(() -> a.otpStage);
        type(a, R.id.otpInput, "12");
        click(a, R.id.verifyButton);
        assertEquals("Enter valid OTP", toast());
        // Picks a code that surely differs from the real one, so the wrong-OTP path is taken
        // whatever code the backend made.
        type(a, R.id.otpInput, state.otp(MOBILE).equals("0000") ? "1111" : "0000");
        click(a, R.id.verifyButton);
        waitFor(() -> "Invalid OTP".equals(toast()));
        assertTrue(a.verifyButton.isEnabled());
        assertEquals(View.GONE, a.progressView.getVisibility());
        // No account exists after the refused code.
        assertNull(state.account(MOBILE));
    }

    @Test
    public void wrongPasswordAndWrongPinAreRefused() {
        account(MOBILE, "secret1");
        SignInActivity s = open(SignInActivity.class, null);
        type(s, R.id.mobileInput, MOBILE);
        type(s, R.id.passwordInput, "nope");
        click(s, R.id.signInButton);
        // A wrong password keeps the screen open and shows an error toast.
        waitFor(() -> "Wrong mobile number or password".equals(toast()));
        assertFalse(s.isFinishing());
        State.Account acc = signIn("9000000011", 0);
        // The PIN is set on the account directly, so pressing 2222 must be refused.
        acc.pin = "1111";
        SPinActivity p = open(SPinActivity.class, null);
        pressPin(p, "2222");
        // The fourth box turning unchecked shows that the boxes were reset after the refusal. The
        // spinner must also be hidden by then.
        waitFor(() -> !p.pinBoxFour.isChecked());
        assertFalse(p.pinBoxOne.isChecked());
        assertEquals(View.GONE, p.progressBar.getVisibility());
        assertFalse(p.isFinishing());
    }

    @Test
    public void serverOutOfReach() {
        // The backend is stopped and the URL points where nothing listens, so every request fails
        // to connect.
        pointAtNoServer();
        AuthActivity a = open(AuthActivity.class, null);
        type(a, R.id.mobileInput, MOBILE);
        click(a, R.id.verifyButton);
        waitFor(() -> "Network error. Please try again.".equals(toast()));
        assertTrue(a.verifyButton.isEnabled());
        assertEquals(View.GONE, a.progressView.getVisibility());
        assertFalse(a.otpStage);
        SignInActivity s = open(SignInActivity.class, null);
        // The sign-in screen reports this failure with its own string resource, not with the
        // network text used above.
        click(s, R.id.signInButton);
        waitFor(() -> app.getString(R.string.msg_server_response).equals(toast()));
        assertEquals(View.GONE, s.progressBar.getVisibility());
    }
}
