package app.adapter;

import android.view.View;

import com.jalvira.app.activityclass.SLBPActivity;

import app.listeners.ApiCallback;

/**
 * Tap on a bid row of BidHistoryAdapter; listKind 2 (Starline bids waiting to be placed) takes the
 * row off the list of its SLBPActivity.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int position, listKind;
    public final ApiCallback callback;

    /**
     * The position is fixed when the row is bound.
     */
    public ItemClickListener(int position, int listKind, ApiCallback callback) {
        this.position = position;
        this.listKind = listKind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Only list kind 2 reacts to a tap. Other kinds ignore it.
        if (listKind == 2) {
            // With kind 2 the callback's target must be an SLBPActivity, or this cast throws.
            SLBPActivity activity = (SLBPActivity) callback.target;
            activity.bidList.remove(position);
            // A full rebind gives every row a listener with its new position after the removal.
            activity.bidAdapter.notifyDataSetChanged();
        }
    }
}
