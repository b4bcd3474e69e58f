// Stand-in for Gson's ConstructorConstructor.newDefaultConstructor (calls a no-args constructor).
package constructors;

import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;

public final class DefaultConstructor implements ObjectConstructor<Object> {
    private final AccessibleObject constructor;

    public DefaultConstructor(AccessibleObject constructor, int kind) { this.constructor = constructor; }

    @Override public Object construct() {
        try {
            // Any failure is wrapped as is, while Gson passes on the constructor's own exception
            // as the cause.
            return ((Constructor<?>) constructor).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        }
    }
}
