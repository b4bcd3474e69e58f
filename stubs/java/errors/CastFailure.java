// Stand-in for an R8 outline helper: takes the next element and returns the cast failure it stood for.
package errors;

import java.util.Iterator;

public final class CastFailure {
    public static RuntimeException ofNext(Iterator<?> it) {
        Object item = it.next();
        return new ClassCastException(item == null ? "null" : item.getClass().getName());
    }
}
