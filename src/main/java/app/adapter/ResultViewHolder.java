package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of one result row and hides three of them once, at creation.
 */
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
        titleText = (MaterialTextView) itemView.findViewById(2131296715);
        subtitleText = (MaterialTextView) itemView.findViewById(2131296713);
        amountText = (MaterialTextView) itemView.findViewById(2131296409);
        extraText = (MaterialTextView) itemView.findViewById(2131297539);
        // Only looked up so it can be hidden below, so it is kept local and not as a field.
        View firstHiddenText = (MaterialTextView) itemView.findViewById(2131296721);
        valueText = (MaterialTextView) itemView.findViewById(2131296717);
        View secondHiddenText = (MaterialTextView) itemView.findViewById(2131296716);
        container = (LinearLayout) itemView.findViewById(2131296887);
        // Hidden at creation only; nothing here shows these views again.
        extraText.setVisibility(8);
        secondHiddenText.setVisibility(8);
        firstHiddenText.setVisibility(8);
    }
}
