package app.listeners;

import android.media.MediaPlayer;

import com.jalvira.app.activityclass.PlayingPicturesActivity;

/**
 * Runs when a sound effect finishes. It sets PlayingPicturesActivity's background music back to
 * full volume, unless the music is absent or the game is muted.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int kind;
    public final PlayingPicturesActivity activity;

    public SoundCompletionListener(PlayingPicturesActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The two kinds behave identically. Each one sets both channels to 1.0 only when
        // backgroundMusic exists and muted is false.
        switch (kind) {
            case 0:
                if (activity.backgroundMusic != null && !activity.muted) {
                    activity.backgroundMusic.setVolume(1.0f, 1.0f);
                    return;
                }
                return;
            default:
                if (activity.backgroundMusic != null && !activity.muted) {
                    activity.backgroundMusic.setVolume(1.0f, 1.0f);
                    return;
                }
                return;
        }
    }
}
