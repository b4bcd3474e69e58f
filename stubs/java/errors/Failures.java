// Stand-in for a decompiler artifact: the exception for the item at an index of a list.
package errors;

import java.util.List;

public final class Failures {
    public static RuntimeException atIndex(int index, List<?> list) {
        return new IllegalStateException("Unexpected item " + list.get(index) + " at " + index);
    }
}
