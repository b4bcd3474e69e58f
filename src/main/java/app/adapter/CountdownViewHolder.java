/*
 * Caches the views of a game row with a countdown, once per holder. It also keeps a back-reference
 * to the GameListAdapter that created it; BidClickListener reaches the adapter's listener through
 * that reference. All view fields are final, while countDownTimer stays mutable so a timer can be
 * attached to the holder.
 */
package app.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.jalvira.app.R;
import com.romainpiel.shimmer.ShimmerTextView;

public final class CountdownViewHolder extends RecyclerView.ViewHolder {

    /**
     * Starts null, and nothing in this class assigns or cancels it. Whoever sets a timer on a
     * recycled holder has to stop the old one first, or both timers keep updating the same views.
     */
    public CountDownTimer countDownTimer;
    /**
     * BidClickListener reads adapter.listener through this field to deliver game clicks.
     */
    public final GameListAdapter adapter;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView pointsText;
    public final MaterialTextView openPannaText;
    public final MaterialTextView closePannaText;
    public final FrameLayout frameLayout;
    public final MaterialTextView openDigitText;
    public final MaterialTextView closeDigitText;
    public final ShimmerTextView timerText;
    public final ImageView iconView;
    public final MaterialTextView resultText;
    public final TextView sessionText;
    public final MaterialTextView rateText;
    public final ImageView arrowView;
    public final MaterialTextView footerText;

    public CountdownViewHolder(GameListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = itemView.findViewById(R.id.nameTextView);
        // statusText reads the view with id titleText, not one named after the field.
        statusText = itemView.findViewById(R.id.titleText);
        pointsText = itemView.findViewById(R.id.pointsText);
        openPannaText = itemView.findViewById(R.id.openPannaText);
        closePannaText = itemView.findViewById(R.id.closePannaText);
        frameLayout = itemView.findViewById(R.id.frameLayout);
        // The open and close digit texts use the ids countText and pointsText_two, the same ids
        // BidSummaryViewHolder uses for its count and points.
        openDigitText = itemView.findViewById(R.id.countText);
        closeDigitText = itemView.findViewById(R.id.pointsText_two);
        timerText = itemView.findViewById(R.id.timerText);
        iconView = itemView.findViewById(R.id.iconView);
        resultText = itemView.findViewById(R.id.resultText);
        sessionText = itemView.findViewById(R.id.sessionText);
        rateText = itemView.findViewById(R.id.rateText);
        arrowView = itemView.findViewById(R.id.arrowView);
        footerText = itemView.findViewById(R.id.footerText);
    }
}
