// Stand-in for Material's EndCompoundLayout (not in material 1.4): the end icon and its long-click listener.
package textfield;

import android.view.View;
import com.google.android.material.internal.CheckableImageButton;

public class EndIconLayout {
    public View.OnLongClickListener longClickListener;
    public CheckableImageButton iconButton;
}
