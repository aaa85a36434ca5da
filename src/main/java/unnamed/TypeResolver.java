/*
 * Extends TypeBridge with one method that maps an object and a string to a reflective Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeResolver extends TypeBridge {
    Type resolveGenericType(Object o, String str);
}
