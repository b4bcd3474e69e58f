// Stand-in for Gson's newUnsafeAllocator constructor (allocates without calling a constructor).
package fallback;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import java.lang.reflect.Type;

public final class AllocatingConstructor implements ObjectConstructor<Object> {
    private final Class<?> rawType;
    private final Type type;

    public AllocatingConstructor(Class<?> rawType, Type type) { this.rawType = rawType; this.type = type; }

    @Override public Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + type, e);
        }
    }
}
