// Stand-in for Gson's EnumSet default constructor (EnumSet.noneOf of the element type).
package jsoninternal;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetConstructor implements ObjectConstructor<Object> {
    private final Type type;

    public EnumSetConstructor(int kind, Type type) { this.type = type; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public Object construct() {
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) return EnumSet.noneOf((Class) element);
        }
        throw new JsonIOException("Invalid EnumSet type: " + type);
    }
}
