/*
 * Holds references to one row's three text views and its image. Each is looked up once in the
 * constructor, so an adapter can bind them without searching again.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.jalvira.app.R;

public final class CompactGameHolder extends RecyclerView.ViewHolder {

    public final MaterialTextView nameText;
    public final MaterialTextView openText;
    public final MaterialTextView closeText;

    public final ShapeableImageView imageView;

    public CompactGameHolder(@NonNull View itemView) {
        super(itemView);

        // The field names do not match the view IDs: nameText comes from StatusText, openText from
        // CountText and closeText from ValueText. Any layout used with this holder must define
        // those IDs.
        nameText = itemView.findViewById(R.id.StatusText);
        openText = itemView.findViewById(R.id.CountText);
        closeText = itemView.findViewById(R.id.ValueText);

        imageView = itemView.findViewById(R.id.imageView);
    }
}
