/*
 * Turns a JSON array read by a fastjson parser into a real Java array of the requested type.
 * deserialize works out the element class from the target type and lets the parser fill a
 * JSONArray with elements of that class. buildArray then copies them into an array made by
 * reflection, recursing for nested arrays and patching elements that point back at the parent
 * list. Afterwards the typed array and its element class are recorded on the JSONArray.
 */
package unnamed;

import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class ArrayDeserializer
        implements JsonDeserializer {
    public static final ArrayDeserializer INSTANCE = new ArrayDeserializer();

    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.getLexer();
        // Token 8 returns null without reading any elements; the lexer is advanced first so the
        // caller resumes at the next token.
        if (lexer.token() == 8) {
            lexer.nextToken(16);
            return null;
        }
        // Token 4 is returned as the lexer's raw bytes with no element list built, so the result
        // is a byte[] whatever T is.
        if (lexer.token() == 4) {
            byte[] bytes = lexer.bytesValue();
            lexer.nextToken(16);
            return (T) bytes;
        }

        Class componentClass;
        Type componentType;
        if (type instanceof GenericArrayType) {
            GenericArrayType clazz = (GenericArrayType) type;
            componentType = clazz.getGenericComponentType();

            if (componentType instanceof TypeVariable) {
                // resolve the type variable against the enclosing parameterized type
                TypeVariable variable = (TypeVariable) componentType;
                Type objType = parser.getContext().type;
                if (objType instanceof ParameterizedType) {
                    ParameterizedType objParamType = (ParameterizedType) objType;
                    Type objRawType = objParamType.getRawType();
                    Type actualType = null;
                    if (objRawType instanceof Class) {
                        Class objRawClass = (Class) objRawType;
                        TypeVariable[] typeVariables = objRawClass.getTypeParameters();
                        // The variable is matched by name against the raw class's type parameters,
                        // and the actual argument at the same index is taken; e.g. context type
                        // Box<String> with Box declared as Box<T> maps T at index 0 to String,
                        // giving String elements.
                        for (int i = 0; i < typeVariables.length; i++) {
                            if (typeVariables[i].getName().equals(variable.getName())) {
                                actualType = objParamType.getActualTypeArguments()[i];
                            }
                        }
                    }
                    // If no parameter matched, or the argument is itself generic such as a
                    // wildcard or parameterized type, the elements fall back to Object.
                    if (actualType instanceof Class) {
                        componentClass = (Class) actualType;
                    } else {
                        componentClass = Object.class;
                    }
                } else {
                    componentClass = Object.class;
                }
            } else {
                componentClass = (Class) componentType;
            }
        } else {
            // Plain Class targets such as String[].class use their own component type directly.
            Class clazz = (Class) type;
            componentType = clazz.getComponentType();
            componentClass = (Class) componentType;
        }

        JSONArray array = new JSONArray();
        // The parser reads the elements into the JSONArray, with componentClass as the element
        // type hint.
        parser.parseArray(componentClass, array, fieldName);

        return buildArray(parser, componentClass, array);
    }

    /**
     * Allocates a typed array the size of the list and fills it slot by slot; a null list yields
     * null.
     */
    private <T> T buildArray(DefaultJSONParser parser, Class<?> componentClass, JSONArray array) {
        if (array == null) {
            return null;
        }

        int size = array.size();

        Object objArray = Array.newInstance(componentClass, size);
        for (int i = 0; i < size; ++i) {
            Object value = array.get(i);

            // A slot holding the list itself is a self-reference, so it is stored as the new typed
            // array and the cycle survives in the result.
            if (value == array) {
                Array.set(objArray, i, objArray);
            } else {
                // Nested array elements that already have the component type are stored as they
                // are; any other element is built by a recursive call.
                if (componentClass.isArray()) {
                    if (!componentClass.isInstance(value)) {
                        value = buildArray(parser, componentClass, (JSONArray) value);
                    }

                    Array.set(objArray, i, value);
                } else {
                    Object refValue = null;
                    if (value instanceof JSONArray) {
                        // an element referring back to the parent array
                        JSONArray refArray = (JSONArray) value;
                        boolean refIsParent = false;
                        // Each entry of the inner list that is the parent list is replaced by the
                        // new typed array; only if at least one was found is the inner list turned
                        // into an Object[] and stored, skipping the cast below.
                        for (int refIndex = 0, len = refArray.size();
                             refIndex < len; ++refIndex) {
                            Object item = refArray.get(refIndex);
                            if (item == array) {
                                refArray.set(refIndex, objArray);
                                refIsParent = true;
                            }
                        }
                        if (refIsParent) {
                            refValue = refArray.toArray();
                        }
                    }
                    // Ordinary elements are converted to componentClass by TypeUtils.cast, using
                    // the parser's config.
                    if (refValue == null) {
                        refValue = TypeUtils.cast(value, componentClass, parser.getConfig());
                    }
                    Array.set(objArray, i, refValue);
                }
            }
        }

        // After filling, the JSONArray is linked to the typed array and its element class.
        array.setRelatedArray(objArray);
        array.setComponentType(componentClass);

        return (T) objArray;
    }

    /**
     * Reports token 14 as the token this deserializer expects to start with.
     */
    @Override
    public int getFastMatchToken() {
        return 14;
    }
}
