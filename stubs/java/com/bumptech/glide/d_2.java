// Stand-in for Material's package-private IconHelper.setIconOnLongClickListener; not a Glide class.
package com.bumptech.glide;

import android.view.View;
import com.google.android.material.internal.CheckableImageButton;

public final class d_2 {
    /** Sets the long-click listener; the icon stays long-clickable only while it has one. */
    public static void G(CheckableImageButton button, View.OnLongClickListener listener, CharSequence contentDescription) {
        button.setOnLongClickListener(listener);
        button.setLongClickable(listener != null);
        button.setContentDescription(contentDescription);
    }
}
