/*
 * Reads one JSON value for a boolean field and either writes it into the target object or, when no
 * object is given, stores it under the field's name in fieldValues. The true, false, integer and
 * null tokens are handled directly from the lexer, and each then advances with the comma token as
 * the expected next token. Any other token is parsed in full and converted with
 * TypeUtils.castToBoolean.
 */
package unnamed;

import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.ParserConfig;

import java.lang.reflect.Type;
import java.util.Map;

public class BooleanDeserializer extends BaseValueSetter {
    public BooleanDeserializer(ParserConfig config, Class<?> clazz, FieldMeta fieldInfo) {
        super(clazz, fieldInfo);
    }

    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type fieldType, Map<String, Object> fieldValues) {

        JSONLexer lexer = parser.getLexer();
        // true literal
        if (lexer.token() == 6) {
            lexer.nextToken(16);
            if (object == null) {
                fieldValues.put(fieldInfo.getName(), Boolean.TRUE);
            } else {
                setBooleanValue(object, true);
            }
            return;
        }

        // integer literal, 1 means true
        if (lexer.token() == 2) {
            int intValue = lexer.intValue();
            lexer.nextToken(16);

            // Only exactly 1 gives true; 0, 2 or -1 all give false.
            boolean booleanValue = intValue == 1 ? true : false;
            if (object == null) {
                fieldValues.put(fieldInfo.getName(), booleanValue);
            } else {
                setBooleanValue(object, booleanValue);
            }
            return;
        }

        // null literal
        if (lexer.token() == 8) {
            lexer.nextToken(16);
            // A primitive boolean field cannot hold null, so a JSON null leaves it unchanged.
            if (getFieldClass() == boolean.class) {
                return;
            }
            // With no target object, nothing is put into fieldValues for a null.
            if (object != null) {
                setValue(object, null);
            }
            return;
        }

        // false literal
        if (lexer.token() == 7) {
            lexer.nextToken(16);
            if (object == null) {
                fieldValues.put(fieldInfo.getName(), Boolean.FALSE);
            } else {
                setBooleanValue(object, false);
            }
            return;
        }

        // Other tokens, such as a string, are parsed generically and then cast, so the result can
        // be null.
        Boolean boolobj = TypeUtils.castToBoolean(parser.parse());
        // A null cast result is dropped for a primitive field, just as a null literal is.
        if (boolobj == null && getFieldClass() == boolean.class) {
            return;
        }
        if (object == null) {
            fieldValues.put(fieldInfo.getName(), boolobj);
        } else {
            setValue(object, boolobj);
        }
    }

    @Override
    public int getFastMatchToken() {
        // A true literal is the token this deserializer expects most, so it is the one offered for
        // fast matching.
        return 6;
    }
}
