package unnamed;

import com.fastjson.JSONException;

import java.lang.reflect.Type;

public class ClassDeserializer implements JsonDeserializer {
    public final static ClassDeserializer INSTANCE = new ClassDeserializer();
    public ClassDeserializer(){

    }
    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(com.fastjson.parser.T31CSh parser, Type clazz, Object fieldName) {
        com.fastjson.parser.ml lexer = parser.s84();

        // 8, 4 and 16 are the lexer's token codes
        if (lexer.HM() == 8) {
            lexer.B437x6();

            return null;
        }

        if (lexer.HM() != 4) {
            throw new JSONException("expect className");
        }

        String className = lexer.xu5s57Ba();
        lexer.no2(16);

        return (T) TypeConverter.loadClass(className);
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
