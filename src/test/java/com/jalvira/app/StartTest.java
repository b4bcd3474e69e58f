package com.jalvira.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvira.app.activityclass.WelcomeActivity;
import com.jalvira.appm.appm.activityclass.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void a1_launcherOpensWelcomeWhenItsFlagCannotBeRead() {
        // the flag's host is out of reach: every HTTPS connection goes to a closed local port
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            waitFor(loading::isFinishing);
            Intent next = shadowOf(loading).getNextStartedActivity();
            assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(loading.isFinishing());
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
