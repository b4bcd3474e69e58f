// Stand-in for Material's package-private IconHelper.setIconOnLongClickListener.
package textfield;

import android.view.View;
import com.google.android.material.internal.CheckableImageButton;

public final class IconHelper {
    /** Sets the long-click listener; the icon stays long-clickable only while it has one. */
    public static void setIconOnLongClickListener(CheckableImageButton button, View.OnLongClickListener listener, CharSequence contentDescription) {
        button.setOnLongClickListener(listener);
        button.setLongClickable(listener != null);
        button.setContentDescription(contentDescription);
    }
}
