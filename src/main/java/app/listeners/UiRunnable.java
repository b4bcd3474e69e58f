package app.listeners;

import com.jalvira.app.activityclass.WelcomeActivity;

/**
 * Both modes make the same call. owner.target must be a WelcomeActivity, or the cast throws
 * ClassCastException.
 */
public final class UiRunnable implements Runnable {
    public final int mode;
    public final ApiCallback owner;
    public UiRunnable(ApiCallback owner, int mode){
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                WelcomeActivity.getAppDetails((WelcomeActivity) owner.target);
                break;
            default:
                WelcomeActivity.getAppDetails((WelcomeActivity) owner.target);
                break;
        }
    }
}
