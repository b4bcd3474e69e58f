package com.jalvira.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvira.appm.appm.activityclass.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start (README): the backend stand-in listens on 127.0.0.1, SERVER_URL points at it, the
 * launcher starts as Android starts it, and the texts of the screens it shows are printed.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws ClassNotFoundException {
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoadingActivity.class);
        // each screen until one stays: the launcher, the welcome screen, on a first start the language choice
        for (int i = 0; i < 3 && next != null; i++) {
            // The class is loaded from the Intent's component, because each started Intent only
            // names it.
            Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // A screen gets three seconds to finish. One still open after that ends the loop.
            long end = System.currentTimeMillis() + 3000;
            waitFor(() -> shown.isFinishing() || System.currentTimeMillis() > end);
            print(shown);
            // Only a finished screen hands on. getNextStartedActivity also consumes the Intent.
            next = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View v) {
        // A hidden view skips its whole subtree.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
        }
    }
}
