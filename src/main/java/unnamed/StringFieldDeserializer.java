package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

public class StringFieldDeserializer extends BaseValueSetter {

    private final JsonDeserializer valueDeserializer;

    public StringFieldDeserializer(com.alibaba.fastjson.parser.ParserConfig config, Class<?> clazz, FieldDescriptor fieldInfo){
        super(clazz, fieldInfo);

        valueDeserializer = config.getDeserializer(fieldInfo);
    }

    @Override
    public void parseField(com.alibaba.fastjson.parser.DefaultJSONParser parser, Object object, Type fieldType, Map<String, Object> fieldValuesMap) {
        String value;
        com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();
        if (lexer.token() == 4) {
            value = lexer.stringVal();
            lexer.nextToken(16);
        } else {
            Object obj = parser.parse();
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
