/*
 * Runs a countdown that ticks once a second and updates one of several screens, chosen by an
 * integer mode fixed at construction. Mode 0 drives the OTP resend button, 1 the two time-left
 * labels, 2 the round clock, and any other value the footer text of a CountdownViewHolder. On
 * every tick and on finish, the target object is cast to the type that matches the mode, so a mode
 * paired with a different kind of object fails with a ClassCastException. Each tick rebuilds its
 * text from the remaining milliseconds. onFinish sets the final text, re-enables the button, or
 * ends the round.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import tasks.ClearCoverTask;
import app.adapter.CountdownViewHolder;

import com.jalvira.app.activityclass.AuthActivity;
import com.jalvira.app.activityclass.DishawarappActivity;
import com.jalvira.app.activityclass.PlayingPicturesActivity;

import java.util.Locale;

public final class ActivityCountdownTimer extends CountDownTimer {
    /**
     * Picks the branch in both onTick and onFinish; the one-argument constructor always sets 0.
     */
    public final int mode;
    /**
     * The screen or holder whose views are updated; its runtime type must match mode.
     */
    public final Object target;

    /**
     * A fixed 30-second countdown for the resend button, with 1000 ms ticks.
     */
    public ActivityCountdownTimer(AuthActivity activity) {
        super(30000, 1000);
        this.mode = 0;
        this.target = activity;
    }

    /**
     * The caller chooses the duration j in milliseconds and the mode i; the tick interval stays
     * 1000 ms.
     */
    public ActivityCountdownTimer(Object obj, long j, int i) {
        super(j, 1000);
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                AuthActivity authActivity = (AuthActivity) this.target;
                authActivity.resendButton.setText("Resend OTP");
                authActivity.resendButton.setEnabled(true);
                // Restores full opacity after onTick dimmed the button to 0.5.
                authActivity.resendButton.setAlpha(1.0f);
                return;
            case 1:
                DishawarappActivity dishawarappActivity = (DishawarappActivity) this.target;
                // Both labels get the same zero text, just as onTick writes the same string to
                // both.
                dishawarappActivity.minutesText.setText("Time Left: 00:00:00");
                dishawarappActivity.secondsText.setText("Time Left: 00:00:00");
                return;
            case 2:
                PlayingPicturesActivity playingPicturesActivity = (PlayingPicturesActivity) this.target;
                // The flag makes the result message and the 15-second follow-up run at most once
                // per round (resetRound clears it), even if onFinish is reached again.
                if (!playingPicturesActivity.betsLocked) {
                    playingPicturesActivity.betsLocked = true;
                    playingPicturesActivity.roundActive = false;
                    playingPicturesActivity.statLabelA.setText("00 : 00");
                    // Calls the activity's static fetchBetStatus with this same activity as its
                    // argument.
                    PlayingPicturesActivity.fetchBetStatus(playingPicturesActivity);
                    // Schedules a ClearCoverTask, built from this timer and code 27, on the
                    // activity's handler to run 15 000 ms later.
                    playingPicturesActivity.handler.postDelayed(new ClearCoverTask(this, 27), 15000);
                    return;
                }
                return;
            default:
                ((CountdownViewHolder) this.target).footerText.setText("Time Out");
                return;
        }
    }

    @Override
    public final void onTick(long j) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // Integer division truncates, so with 29 400 ms left the button reads "Resend OTP
                // in 29s".
                long secondsLeft = j / 1000;
                AuthActivity authActivity = (AuthActivity) obj;
                authActivity.resendButton.setText("Resend OTP in " + secondsLeft + "s");
                authActivity.resendButton.setAlpha(0.5f);
                return;
            case 1:
                // Example: 3 725 000 ms gives 3725 s, so hours = 1 and secondsPastHour = 125,
                // which splits into 2 min 5 s and shows "Time Left: 01:02:05".
                long hours = (j / 1000) / 3600;
                long secondsPastHour = (j / 1000) % 3600;
                // No Locale is passed, so the default locale formats the digits.
                String format = String.format("Time Left: %02d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(secondsPastHour / 60), Long.valueOf(secondsPastHour % 60)});
                DishawarappActivity dishawarappActivity = (DishawarappActivity) obj;
                dishawarappActivity.minutesText.setText(format);
                dishawarappActivity.secondsText.setText(format);
                return;
            case 2:
                // Example: 89 500 ms gives 89 s, which splits into 1 min 29 s and shows "01 : 29".
                int totalSeconds = (int) (j / 1000);
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                PlayingPicturesActivity playingPicturesActivity = (PlayingPicturesActivity) obj;
                playingPicturesActivity.statLabelA.setText(String.format(Locale.getDefault(), "%02d : %02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}));
                // Reveal the pulsing result label once the remaining time drops under the threshold
                if (j <= ((long) playingPicturesActivity.MIN_STAKE * 1000) && playingPicturesActivity.roundActive) {
                    // Clearing roundActive here closes betting and lets the reveal animation start
                    // only once. From then on, the label below updates every tick.
                    playingPicturesActivity.roundActive = false;
                    // With MIN_STAKE at 10, for example, the reveal fires on the first tick at or
                    // below 10 000 ms while the round is still active.
                    playingPicturesActivity.statusText.setVisibility(View.VISIBLE);
                    // The label starts fully transparent and fades in over 400 ms; the repeating
                    // animator below also drives alpha.
                    playingPicturesActivity.statusText.setAlpha(0.0f);
                    playingPicturesActivity.statusText.animate().alpha(1.0f).setDuration(400).start();
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(playingPicturesActivity.statusText, "alpha", new float[]{0.7f, 1.0f});
                    ofFloat.setDuration(600);
                    // Repeats forever. With REVERSE, the alpha swings 0.7→1.0→0.7, and each leg
                    // takes 600 ms.
                    ofFloat.setRepeatCount(ValueAnimator.INFINITE);
                    ofFloat.setRepeatMode(ValueAnimator.REVERSE);
                    ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                    ofFloat.start();
                }
                if (!playingPicturesActivity.roundActive) {
                    // Example: with 7800 ms left the label reads "Result in 7s...".
                    playingPicturesActivity.statusText.setText("Result in " + totalSeconds + "s...");
                    return;
                }
                return;
            default:
                // Hours are not wrapped at 24. Example: 90 061 000 ms gives 90 061 s, so 25 h,
                // then (90 061 % 3600) / 60 = 1 m and 1 sec, shown as "25h 1m 1sec left".
                long remainingSeconds = j / 1000;
                long remainingHours = (j / 1000) / 3600;
                long remainingMinutes = (remainingSeconds % 3600) / 60;
                long secondsPastMinute = remainingSeconds % 60;
                ((CountdownViewHolder) obj).footerText.setText(remainingHours + "h " + remainingMinutes + "m " + secondsPastMinute + "sec left");
                return;
        }
    }
}
