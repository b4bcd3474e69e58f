package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jalvira.app.R;
import com.jalvira.app.activityclass.GeboActivity;
import com.jalvira.app.activityclass.PlayingPicturesActivity;

/**
 * Click handler for PlayingPicturesActivity; the action id selects what happens.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final PlayingPicturesActivity activity;
    public final int actionId;

    public ButtonClickListener(PlayingPicturesActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        PlayingPicturesActivity a = activity;
        // Ids 1 and 2 do the same thing.
        switch (actionId) {

            case 0: // hide the message layout
                a.messageLayout.setVisibility(View.GONE);
                break;

            case 1: { // show the sheet
                a.sheetLayout.setVisibility(View.VISIBLE);
                break;
            }

            case 2: { // show the sheet
                a.sheetLayout.setVisibility(View.VISIBLE);
                break;
            }

            case 3: { // stop the timer and go to GeboActivity
                // The timer and any queued handler posts are cleared before leaving. That way no
                // pending tick or task runs against the finished activity.
                if (a.countDownTimer != null) {
                    a.countDownTimer.cancel();
                }
                a.handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(a, GeboActivity.class);
                // CLEAR_TOP removes the activities above an existing GeboActivity in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a.startActivity(intent);
                a.finish();
                break;
            }

            case 4: // hide the sheet
                a.sheetLayout.setVisibility(View.GONE);
                break;

            case 5: // back button
                a.getOnBackPressedDispatcher().b();
                break;

            case 6: { // toggle sound
                // The state is flipped first, and the branch then applies the new state. A player
                // that is null is skipped. Volume 0 silences both channels and 1 restores full
                // volume.
                a.isMuted = !a.isMuted;
                if (a.isMuted) {
                    a.soundButton.setImageResource(R.drawable.ic_musical_note);
                    if (a.musicPlayer != null) a.musicPlayer.setVolume(0.f, 0.f);
                    if (a.clickPlayer != null) a.clickPlayer.setVolume(0.f, 0.f);
                    if (a.resultPlayer != null) a.resultPlayer.setVolume(0.f, 0.f);
                } else {
                    a.soundButton.setImageResource(R.drawable.ic_musical_note_mute);
                    if (a.musicPlayer != null) a.musicPlayer.setVolume(1.f, 1.f);
                    if (a.clickPlayer != null) a.clickPlayer.setVolume(1.f, 1.f);
                    if (a.resultPlayer != null) a.resultPlayer.setVolume(1.f, 1.f);
                }
                break;
            }

            case 7: // move card selection to the left
                // Selection is clamped to 0 through 6. Pressing at either end selects the edge
                // card again.
                a.selectCard(Math.max(a.selectedIndex - 1, 0));
                break;

            default: // move card selection to the right
                // Also reached for id 8 and for any other id not listed.
                a.selectCard(Math.min(a.selectedIndex + 1, 6));
                break;
        }
    }
}
