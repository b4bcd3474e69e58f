/*
 * Routes taps on the picture-betting screen's controls to one action, chosen by the id fixed at
 * construction. Each branch reads or changes the activity's public fields directly: the result
 * overlay, the info panel, the timer and handler, the sound players, the mute flag and the
 * selected chip index. One instance serves one button, so a screen creates several instances with
 * different ids.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.GeboActivity;
import com.jalvira.app.activityclass.PlayingPicturesActivity;

/**
 * Click handler for PlayingPicturesActivity; the action id selects what happens.
 */
public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Activity whose views, timer, handler and sound players every branch acts on; held for the
     * listener's lifetime.
     */
    public final PlayingPicturesActivity activity;
    /**
     * Selects the branch in onClick; every id above 7, and any negative id, falls to the default
     * branch and moves the chip selection right.
     */
    public final int actionId;

    public ButtonClickListener(PlayingPicturesActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        PlayingPicturesActivity a = activity;
        switch (actionId) {

            case 0: // hide the message layout
                a.resultOverlay.setVisibility(View.GONE);
                break;

            case 1: { // show the sheet
                a.infoPanel.setVisibility(View.VISIBLE);
                break;
            }

            case 2: { // show the sheet
                a.infoPanel.setVisibility(View.VISIBLE);
                break;
            }

            case 3: { // stop the timer and go to GeboActivity
                // The timer field can be null, so it is cancelled only when present.
                if (a.countDownTimer != null) {
                    a.countDownTimer.cancel();
                }
                // Passing null removes every pending runnable and message on this handler, so
                // delayed round tasks cannot run after finish().
                a.handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(a, GeboActivity.class);
                // CLEAR_TOP brings an existing GeboActivity forward and finishes the activities
                // above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a.startActivity(intent);
                a.finish();
                break;
            }

            case 4: // hide the sheet
                a.infoPanel.setVisibility(View.GONE);
                break;

            case 5: // back button
                a.getOnBackPressedDispatcher().onBackPressed();
                break;

            case 6: { // toggle sound
                // The flag is flipped first, then the icon and volumes follow its new value; each
                // player that is null is skipped, and 0 or 1 is applied to both channels.
                a.muted = !a.muted;
                if (a.muted) {
                    ((ImageView) v).setImageResource(R.drawable.ic_musical_note);
                    if (a.backgroundMusic != null) a.backgroundMusic.setVolume(0.f, 0.f);
                    if (a.winSound != null) a.winSound.setVolume(0.f, 0.f);
                    if (a.loseSound != null) a.loseSound.setVolume(0.f, 0.f);
                } else {
                    ((ImageView) v).setImageResource(R.drawable.ic_musical_note_mute);
                    if (a.backgroundMusic != null) a.backgroundMusic.setVolume(1.f, 1.f);
                    if (a.winSound != null) a.winSound.setVolume(1.f, 1.f);
                    if (a.loseSound != null) a.loseSound.setVolume(1.f, 1.f);
                }
                break;
            }

            case 7: // move card selection to the left
                // Clamped at 0: from index 0 a left tap calls selectChip(0) again.
                a.selectChip(Math.max(a.selectedChipIndex - 1, 0));
                break;

            default: // move card selection to the right
                // Clamped at 6, so the index stays within 0..6; from 5 a right tap gives 6, and
                // from 6 it stays 6.
                a.selectChip(Math.min(a.selectedChipIndex + 1, 6));
                break;
        }
    }
}
