/*
 * Fastjson deserializer that parses the current value into a new JSONArray and returns it as
 * whatever type the caller asks for. The shared INSTANCE holds no state.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.Type;

public class JsonArrayDeserializer implements JsonDeserializer {
    public static final JsonArrayDeserializer INSTANCE = new JsonArrayDeserializer();

    @Override
    public <T> T deserialize(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object id) {
        JSONArray array = new JSONArray();
        parser.parseArray(array);
        return (T) array;
    }

    @Override
    public int getFastMatchToken() {
        return 14;
    }
}
