/*
 * Click handler for HowtoplayActivity buttons that opens a help URL through openUrl. urlType 0
 * opens videoUrl, 1 opens guideUrl, and any other value opens faqUrl.
 */
package app.listeners;

import android.view.View;

import com.jalvira.app.activityclass.HowtoplayActivity;

public final class HowToPlayClickListener implements View.OnClickListener {
    public final int urlType;
    public final HowtoplayActivity activity;

    public HowToPlayClickListener(HowtoplayActivity howtoplayActivity, int i) {
        this.urlType = i;
        this.activity = howtoplayActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.urlType) {
            case 0:
                HowtoplayActivity howtoplayActivity = this.activity;
                // The URL field is read at click time, not at construction, so a value
                // UrlFetchTask writes into the activity after this listener is attached is still
                // used.
                howtoplayActivity.openUrl(howtoplayActivity.videoUrl);
                return;
            case 1:
                HowtoplayActivity howtoplayActivity2 = this.activity;
                howtoplayActivity2.openUrl(howtoplayActivity2.guideUrl);
                return;
            default:
                HowtoplayActivity howtoplayActivity3 = this.activity;
                howtoplayActivity3.openUrl(howtoplayActivity3.faqUrl);
                return;
        }
    }
}
