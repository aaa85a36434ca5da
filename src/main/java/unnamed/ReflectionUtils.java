/*
 * Reads a field by name through reflection, searching the object's class and then each superclass
 * until the field is found, and bypassing access checks.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {
    static {
        DisplayText.translate("");
        DisplayText.translate("");
    }

    public static Object getFieldValue(Object object,String fieldName) throws IllegalAccessException,NoSuchFieldException{
        Field field = findField(object.getClass(),fieldName);
        // setAccessible lets private and protected fields be read.
        field.setAccessible(true);
        return field.get(object);
    }
    // searches the class and then its superclasses
    public static Field findField(Class<?> klass,String fieldName) throws NoSuchFieldException{
        if(klass==null){
            // The search ends with NoSuchFieldException once it passes the top of the hierarchy,
            // where the superclass is null.
            throw new NoSuchFieldException(DisplayText.translate(""));
        }
        try {
            return klass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            return findField(klass.getSuperclass(),fieldName);
        }
    }
}
