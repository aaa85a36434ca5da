package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 基础数字反序列化器
 */
public class IntegerFieldDeserializer extends BaseValueSetter {

    public IntegerFieldDeserializer(com.fastjson.parser.x848 config, Class<?> clazz,
                                    FieldMeta fieldInfo) {
        super(clazz, fieldInfo);
    }

    @Override
    public void parseField(com.fastjson.parser.T31CSh parser, Object object, Type fieldType,
                               Map<String, Object> fieldValues) {
        com.fastjson.parser.ml lexer = parser.s84();

        Integer value;
        if (lexer.HM() == 2) {
            int intValue = lexer.f26A5();
            lexer.no2(16);
            if (object == null) {
                fieldValues.put(fieldInfo.getName(),
                        Integer.valueOf(intValue));
                return;
            }

            setIntValue(object, intValue);
            return;
        } else if (lexer.HM() == 8) {
            value = null;
            lexer.no2(16);
        } else {
            value = TypeConverter.toInteger(parser.eLXky());
        }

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

    @Override
    public int getExpectedToken() {
        return 2;
    }
}
