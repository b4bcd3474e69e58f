/*
 * Caches the views of a result row and keeps a back-reference to the ResultAdapter that created
 * it. It also hides three views when the holder is created. Later binding only sets content on the
 * cached views.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.jalvira.app.R;

public final class ResultViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final MaterialTextView extraText;
    public final MaterialTextView subtitleText;
    public final ResultAdapter adapter;
    public final MaterialTextView amountText;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;

    public ResultViewHolder(ResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleText = itemView.findViewById(R.id.titleText);
        subtitleText = itemView.findViewById(R.id.subtitleText);
        amountText = itemView.findViewById(R.id.amountText_card);
        extraText = itemView.findViewById(R.id.extraText);
        // The two hidden texts are kept only as locals because this holder does nothing with them
        // except hide them once.
        View firstHiddenText = itemView.findViewById(R.id.firstHiddenText);
        valueText = itemView.findViewById(R.id.valueText_card);
        View secondHiddenText = itemView.findViewById(R.id.secondHiddenText);
        container = itemView.findViewById(R.id.container);
        // The hiding runs once per holder, not per bind. If binding code makes extraText visible,
        // a recycled holder shows it for later rows unless the bind hides it again.
        extraText.setVisibility(View.GONE);
        secondHiddenText.setVisibility(View.GONE);
        firstHiddenText.setVisibility(View.GONE);
    }
}
