package com.jalvira.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalvira.app.shareprefclass.AppPrefs;
import com.jalvira.app.activityclass.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.State;

/** Starts the backend stand-in for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;
    protected State state;
    protected Context app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        state = backend.state;
        app = RuntimeEnvironment.getApplication();
        // Set before any screen is built, so every request goes to this test's backend.
        AppPrefs.putString(app, "SERVER_URL", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads first). */
    protected void waitFor(BooleanSupplier condition) {
        // Ten seconds at most, then the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Replies are posted to the main looper, which Robolectric runs only when idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** An account on the stand-in, signed in on the app as the sign-in screens leave it. */
    protected State.Account signIn(String mobile, long points) {
        State.Account a;
        // The backend's threads use the same state, so changes take its lock.
        synchronized (state) {
            a = state.register(mobile, "Player " + mobile, null);
            state.signIn(a);
            state.credit(mobile, points, "Test deposit");
        }
        // The same keys the sign-in screens write: token, flag and phone number.
        AppPrefs.saveToken(app, a.token);
        AppPrefs.setSignedIn(app, true);
        AppPrefs.putString(app, "phoneNumber", mobile);
        return a;
    }

    /** The dashboard as the sign-in screens open it, with notifications allowed. */
    protected DashboardActivity dashboard() {
        // Granted before the screen is built, so its first checks already see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Taps the view and creates the screen it starts from the Intent it sends. */
    protected <T extends Activity> T tap(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the Intent, so each tap gets exactly one check.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The server URL of a port where nothing listens. */
    protected void pointAtNoServer() {
        // Stopping first, then pointing at a port with nothing listening, makes every call end in
        // onFailure.
        backend.stop();
        AppPrefs.putString(app, "SERVER_URL", "http://127.0.0.1:9/");
    }
}
