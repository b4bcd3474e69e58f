/*
 * Compares two objects using one of eight orderings, chosen by the kind given at construction:
 * view elevation, natural order, the first element of an int array, byte-array length,
 * prefetch-task priority, pager item position, view top edge, or item position. Both arguments
 * must be of the type the chosen kind casts to, or the comparison throws ClassCastException.
 */
package app.comparators;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PrefetchTask;
import androidx.viewpager.widget.PagerItemInfo;

import java.util.Comparator;

import order.OrderedItem;
import androidx.core.view.ViewCompat;

public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Kinds 0 to 6 each have their own case. Any other value, negative ones included, uses the
        // position ordering at the end.
        switch (this.kind) {
            case 0:
                View view1 = (View) o1;
                View view2 = (View) o2;
                float z1 = ViewCompat.getZ(view1);
                float z2 = ViewCompat.getZ(view2);
                // Views with the higher z value come first
                if (z1 > z2) {
                    return -1;
                }
                return z1 < z2 ? 1 : 0;
            case 1:
                return ((Comparable) o1).compareTo((Comparable) o2);
            case 2:
                // Sorts ascending by element 0. For example, {3} against {7} gives -4, so {3}
                // comes first.
                return ((int[]) o1)[0] - ((int[]) o2)[0];
            case 3:
                return ((byte[]) o1).length - ((byte[]) o2).length;
            case 4:
                PrefetchTask entry1 = (PrefetchTask) o1;
                PrefetchTask entry2 = (PrefetchTask) o2;
                RecyclerView recyclerView = entry1.view;
                // Entries without a RecyclerView sort last
                if ((recyclerView == null) != (entry2.view == null)) {
                    // When only one of the two entries has a view, the entry without one returns 1
                    // and sorts after the other.
                    return entry1.view == null ? 1 : -1;
                }
                boolean immediate = entry1.immediate;
                // Among entries that agree on having a RecyclerView, the immediate ones come
                // first.
                if (immediate != entry2.immediate) {
                    return !immediate ? 1 : -1;
                }
                // Next, a larger view velocity comes first and a smaller distance to the item
                // comes first. For example, velocities 5 and 3 put the 5 entry ahead.
                int primary = entry2.viewVelocity - entry1.viewVelocity;
                if (primary != 0) {
                    return primary;
                }
                int secondary = entry1.distanceToItem - entry2.distanceToItem;
                if (secondary != 0) {
                    return secondary;
                }
                // Entries that are equal on all four keys leave the switch and reach the final
                // return of 0.
                break;
            case 5:
                return ((PagerItemInfo) o1).position - ((PagerItemInfo) o2).position;
            case 6:
                // The smaller top edge comes first, so views are ordered from top to bottom on
                // screen.
                return ((View) o1).getTop() - ((View) o2).getTop();
            default:
                OrderedItem item1 = (OrderedItem) o1;
                OrderedItem item2 = (OrderedItem) o2;
                return item1.position - item2.position;
        }
        return 0;
    }
}
