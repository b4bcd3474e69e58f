// Stand-in for androidx.core ViewCompat's static per-view map (read by MultiComparator, not used).
package viewsupport;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();
}
