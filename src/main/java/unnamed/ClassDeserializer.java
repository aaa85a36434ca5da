/*
 * Reads a JSON value as a Java Class. A null token gives null, a string token is loaded as a class
 * name through TypeUtils.loadClass, and any other token throws JSONException.
 */
package unnamed;

import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;

public class ClassDeserializer implements JsonDeserializer {
    public final static ClassDeserializer INSTANCE = new ClassDeserializer();
    public ClassDeserializer(){

    }
    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type clazz, Object fieldName) {
        com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();

        // 8, 4 and 16 are the lexer's token codes
        if (lexer.token() == 8) {
            lexer.nextToken();

            return null;
        }

        if (lexer.token() != 4) {
            throw new JSONException("expect className");
        }

        String className = lexer.stringVal();
        // The argument tells the lexer which token to expect after the class name.
        lexer.nextToken(16);

        return (T) TypeUtils.loadClass(className);
    }

    /**
     * Matches the string token that deserialize requires for a class name.
     */
    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
