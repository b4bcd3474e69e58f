/*
 * A ViewHolder with three text view fields that the constructor leaves null. Whoever creates it
 * must assign them before binding.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;

    public TextViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
