// Stand-in for an R8 outline helper: takes the next element and returns the cast failure it stood for.
package q0;

import java.util.Iterator;

public final class a_2 {
    public static RuntimeException j(Iterator<?> it) {
        Object item = it.next();
        return new ClassCastException(item == null ? "null" : item.getClass().getName());
    }
}
