// Stand-in for androidx.core's SystemBarStateMonitor (last insets seen and the protection groups).
package insets;

import androidx.core.graphics.Insets;
import java.util.ArrayList;

public class InsetsTracker {
    public Insets insets = Insets.NONE;
    public Insets stableInsets = Insets.NONE;
    public final ArrayList<InsetsGroup> groups = new ArrayList<>();
}
