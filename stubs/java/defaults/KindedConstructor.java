// Stand-in for Gson's default collection/map constructors, chosen by kind.
package defaults;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class KindedConstructor implements ObjectConstructor<Object> {
    private final int kind;

    public KindedConstructor(int kind) { this.kind = kind; }

    @Override public Object construct() {
        switch (kind) {
            case 7: return new ConcurrentHashMap<>();
            case 8: return new TreeMap<>();
            case 9: return new LinkedHashMap<>();
            case 10: return new LinkedTreeMap<>();
            case 11: return new TreeSet<>();
            case 12: return new LinkedHashSet<>();
            case 13: return new ArrayDeque<>();
            case 15: return new ConcurrentSkipListMap<>();
            default: return new ArrayList<>();
        }
    }
}
