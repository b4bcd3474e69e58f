// Stand-in for Gson's old internal.reflect.ReflectionAccessor (makes a member accessible).
package jsonaccess;

import java.lang.reflect.AccessibleObject;

public final class ReflectionAccessor {
    public static final ReflectionAccessor INSTANCE = new ReflectionAccessor();

    public void makeAccessible(AccessibleObject object) { object.setAccessible(true); }
}
