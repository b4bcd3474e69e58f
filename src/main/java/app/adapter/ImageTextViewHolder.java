/*
 * Row holder whose title and icon fields start null; the constructor looks up neither, so the
 * creating code must assign both.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public ImageView iconView;

    public ImageTextViewHolder(View itemView) {
        super(itemView);
    }
}
