/*
 * Fastjson field deserializer for Integer and int fields. An integer-literal token is read
 * straight from the lexer, and a null token gives no value. Anything else is parsed and converted
 * with TypeUtils.castToInt. The result goes into the object through the base setters or, when
 * there is no object yet, into fieldValues under the field name.
 */
package unnamed;

import com.alibaba.fastjson.util.TypeUtils;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 基础数字反序列化器
 */
public class IntegerFieldDeserializer extends BaseValueSetter {

    public IntegerFieldDeserializer(com.alibaba.fastjson.parser.ParserConfig config, Class<?> clazz,
                                    FieldMeta fieldInfo) {
        super(clazz, fieldInfo);
    }

    @Override
    public void parseField(com.alibaba.fastjson.parser.DefaultJSONParser parser, Object object, Type fieldType,
                               Map<String, Object> fieldValues) {
        com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();

        Integer value;
        // Fast path, the same token getFastMatchToken reports. setIntValue stores the lexer's int
        // without boxing when an object exists.
        if (lexer.token() == 2) {
            int intValue = lexer.intValue();
            lexer.nextToken(16);
            if (object == null) {
                fieldValues.put(fieldInfo.getName(),
                        Integer.valueOf(intValue));
                return;
            }

            setIntValue(object, intValue);
            return;
        } else if (lexer.token() == 8) {
            value = null;
            lexer.nextToken(16);
        } else {
            value = TypeUtils.castToInt(parser.parse());
        }

        // A null value on a primitive int field leaves the field untouched. On an Integer field
        // the null is stored.
        if (value == null) {
            if (getFieldClass() == int.class) {
                return;
            }
        }

        if (object == null) {
            fieldValues.put(fieldInfo.getName(), value);
        } else {
            setValue(object, value);
        }
    }

    /**
     * Tells the parser which token this deserializer reads directly.
     */
    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
