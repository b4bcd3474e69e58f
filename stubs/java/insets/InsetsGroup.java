// Stand-in for androidx.core's ProtectionGroup (its protections).
package insets;

import java.util.ArrayList;

public class InsetsGroup {
    public final ArrayList<Object> items = new ArrayList<>();
}
