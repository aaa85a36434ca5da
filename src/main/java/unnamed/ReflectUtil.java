/*
 * Calls static methods by reflection, with argument matching that tolerates boxing. invokeStatic
 * derives one class per argument, from a TypedArg or the runtime class. It then searches declared
 * methods up the superclass chain for a name and parameter match, makes the match accessible, and
 * invokes it with TypedArg values unwrapped. invokeStaticByName resolves the class from its name
 * first and swallows any exception.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtil {

    /**
     * Maps every wrapper and every primitive to the primitive, so Integer and int both map to int.
     * This lets an Integer argument match an int parameter.
     */
    private static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        wrapperToPrimitive = new HashMap<Class<?>, Class<?>>();
        wrapperToPrimitive.put(Boolean.class, boolean.class);
        wrapperToPrimitive.put(Byte.class, byte.class);
        wrapperToPrimitive.put(Character.class, char.class);
        wrapperToPrimitive.put(Short.class, short.class);
        wrapperToPrimitive.put(Integer.class, int.class);
        wrapperToPrimitive.put(Float.class, float.class);
        wrapperToPrimitive.put(Long.class, long.class);
        wrapperToPrimitive.put(Double.class, double.class);
        wrapperToPrimitive.put(boolean.class, boolean.class);
        wrapperToPrimitive.put(byte.class, byte.class);
        wrapperToPrimitive.put(char.class, char.class);
        wrapperToPrimitive.put(short.class, short.class);
        wrapperToPrimitive.put(int.class, int.class);
        wrapperToPrimitive.put(float.class, float.class);
        wrapperToPrimitive.put(long.class, long.class);
        wrapperToPrimitive.put(double.class, double.class);
    }

    /**
     * Every failure is swallowed: unknown class, no matching method, and exceptions thrown by the
     * target. The caller gets no signal either way.
     */
    public static void invokeStaticByName(String className, String methodName, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            invokeStatic(clazz, methodName, args);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void invokeStatic(Class<?> clazz, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // argTypes and unwrapArgs read the same array, so types and values stay aligned by index.
        Method method = findMethod(clazz, methodName, argTypes(args));
        method.invoke(null, unwrapArgs(args));
    }

    /**
     * Returns null for null or empty input. Method.invoke treats a null argument array as no
     * arguments.
     */
    private static Object[] unwrapArgs(Object... typedArgs) {
        Object[] args = null;
        if (typedArgs != null && typedArgs.length > 0) {
            args = new Object[typedArgs.length];
            for (int i = 0; i < typedArgs.length; i++) {
                Object typedArg = typedArgs[i];
                if (typedArg instanceof TypedArg) {
                    args[i] = ((TypedArg) typedArg).value;
                } else {
                    args[i] = typedArg;
                }
            }
        }
        return args;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Method findMethod(Class<?> clazz, String methodName, Class... argTypes) throws NoSuchMethodException {
        Method[] methods = clazz.getDeclaredMethods();
        Method methodToInvoke = findMatchingMethod(methods, methodName, argTypes);
        if (methodToInvoke == null) {
            Class<?> superclazz = clazz.getSuperclass();
            if (superclazz != null) {
                return findMethod(superclazz, methodName, argTypes);
            } else {
                throw new NoSuchMethodException();
            }
        } else {
            methodToInvoke.setAccessible(true);
            return methodToInvoke;
        }
    }

    private static Method findMatchingMethod(Method[] methods, String methodName, Class<?>[] argTypes) {
        // A null name throws here. Through invokeStaticByName that exception is swallowed like any
        // other.
        if (methodName == null) {
            throw new NullPointerException("Method name must not be null.");
        }
        for (Method method : methods) {
            if (method.getName().equals(methodName) && paramTypesMatch(method.getParameterTypes(), argTypes)) {
                return method;
            }
        }
        return null;
    }

    private static boolean paramTypesMatch(Class<?>[] paramTypes, Class<?>[] argTypes) {
        if (paramTypes == null) {
            return (argTypes == null || argTypes.length == 0);
        }
        if (argTypes == null) {
            return (paramTypes.length == 0);
        }
        if (paramTypes.length != argTypes.length) {
            return false;
        }
        for (int i = 0; i < paramTypes.length; i++) {
            // A null argument matches any non-primitive parameter, and a non-null one must be
            // assignable. Otherwise the fallback requires both types to map to the same primitive.
            // Example: int param with Integer.class gives int == int, a match. A long param with
            // Integer fails. A null argument for an int param looks up the null key, gets null,
            // and fails.
            if (argTypes[i] == null ? paramTypes[i].isPrimitive() : !paramTypes[i].isAssignableFrom(argTypes[i])) {
                if (!wrapperToPrimitive.containsKey(paramTypes[i]) || !wrapperToPrimitive.get(paramTypes[i]).equals(wrapperToPrimitive.get(argTypes[i]))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A TypedArg sets the declared type explicitly. This lets a null value, or a value meant for a
     * supertype parameter, still match.
     */
    private static Class<?>[] argTypes(Object... typedArgs) {
        Class<?>[] argTypes = null;
        if (typedArgs != null && typedArgs.length > 0) {
            argTypes = new Class<?>[typedArgs.length];
            for (int i = 0; i < typedArgs.length; i++) {
                Object typedArg = typedArgs[i];
                if (typedArg instanceof TypedArg) {
                    argTypes[i] = ((TypedArg<?>) typedArg).type;
                } else {
                    argTypes[i] = (typedArg == null ? null : typedArg.getClass());
                }
            }
        }
        return argTypes;
    }

    /**
     * type is used only for method matching, and value is what gets passed to invoke.
     */
    public static class TypedArg<T> {
        public Class<? extends T> type;
        public T value;
    }
}
