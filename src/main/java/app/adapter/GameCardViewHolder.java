/*
 * Caches the views of a game card row: names, status, icon, time, count, a row view and a result
 * section. Each is looked up once from the inflated item view, so binding code can set them
 * directly.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.jalvira.app.R;

public final class GameCardViewHolder extends RecyclerView.ViewHolder {

    public final MaterialTextView nameText;
    public final MaterialTextView statusText;

    /**
     * findViewById returns null when the inflated layout lacks an ID, so any field here whose ID
     * the row layout does not define stays null.
     */
    public final ShapeableImageView iconImage;

    public final MaterialTextView timeText;
    public final MaterialTextView countText;

    public final View rowView;

    /**
     * resultLayout and detailLayout are assigned as LinearLayout. The layout must declare them as
     * LinearLayout or a subclass, or construction throws ClassCastException.
     */
    public final LinearLayout resultLayout;
    public final MaterialTextView subText;
    public final MaterialTextView valueText;

    public final LinearLayout detailLayout;

    public GameCardViewHolder(@NonNull View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.NameText);
        statusText = itemView.findViewById(R.id.StatusText);

        iconImage = itemView.findViewById(R.id.imageView);

        timeText = itemView.findViewById(R.id.TimeText);
        countText = itemView.findViewById(R.id.CountText);

        rowView = itemView.findViewById(R.id.rowView);

        resultLayout = itemView.findViewById(R.id.resultLayout);
        subText = itemView.findViewById(R.id.SubText);
        valueText = itemView.findViewById(R.id.ValueText);

        detailLayout = itemView.findViewById(R.id.detailLayout);
    }
}
