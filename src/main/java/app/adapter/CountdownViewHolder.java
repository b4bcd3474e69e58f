package app.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.romainpiel.shimmer.ShimmerTextView;

/**
 * Holds a row of the game list. countDownTimer is mutable so a timer can be attached to the holder
 * and replaced when the row is rebound.
 */
public final class CountdownViewHolder extends RecyclerView.ViewHolder {

    public CountDownTimer countDownTimer;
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
        nameText = (TextView) itemView.findViewById(2131297441);
        statusText = (TextView) itemView.findViewById(2131296715);
        pointsText = (TextView) itemView.findViewById(2131296339);
        // Looked up but never stored, so this view cannot be reached through the holder.
        FrameLayout layout = (FrameLayout) itemView.findViewById(2131296911);
        openPannaText = (MaterialTextView) itemView.findViewById(2131296719);
        closePannaText = (MaterialTextView) itemView.findViewById(2131296720);
        frameLayout = (FrameLayout) itemView.findViewById(2131296718);
        openDigitText = (MaterialTextView) itemView.findViewById(2131297041);
        closeDigitText = (MaterialTextView) itemView.findViewById(2131296559);
        timerText = (ShimmerTextView) itemView.findViewById(2131296917);
        iconView = (ImageView) itemView.findViewById(2131296714);
        resultText = (MaterialTextView) itemView.findViewById(2131296918);
        sessionText = (TextView) itemView.findViewById(2131296853);
        rateText = (MaterialTextView) itemView.findViewById(2131297152);
        arrowView = (ImageView) itemView.findViewById(2131297106);
        footerText = (MaterialTextView) itemView.findViewById(2131296581);
    }
}
