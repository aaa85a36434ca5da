/*
 * A fastjson deserializer that ignores the target type and field name and returns whatever
 * parser.parse() produces, cast unchecked to the caller's T.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public class PassThroughDeserializer implements JsonDeserializer {

    public final static PassThroughDeserializer INSTANCE = new PassThroughDeserializer();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type clazz, Object fieldName) {
        return (T) parser.parse();
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }

}
