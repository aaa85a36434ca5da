package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

public class StringFieldDeserializer extends BaseValueSetter {

    private final JsonDeserializer valueDeserializer;

    public StringFieldDeserializer(com.fastjson.parser.x848 config, Class<?> clazz, FieldDescriptor fieldInfo){
        super(clazz, fieldInfo);

        valueDeserializer = config.no2(fieldInfo);
    }

    @Override
    public void parseField(com.fastjson.parser.T31CSh parser, Object object, Type fieldType, Map<String, Object> fieldValuesMap) {
        String value;
        com.fastjson.parser.ml lexer = parser.s84();
        if (lexer.HM() == 4) {
            value = lexer.xu5s57Ba();
            lexer.no2(16);
        } else {
            Object obj = parser.eLXky();
            value = obj == null ? null : obj.toString();
        }

        if (object == null) {
            fieldValuesMap.put(fieldInfo.getName(), value);
        } else {
            setValue(object, value);
        }
    }

    @Override
    public int getFastMatchToken() {
        return valueDeserializer.getFastMatchToken();
    }
}
