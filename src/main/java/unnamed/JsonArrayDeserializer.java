package unnamed;

import com.fastjson.JSONArray;

import java.lang.reflect.Type;

public class JsonArrayDeserializer implements JsonDeserializer {
    public static final JsonArrayDeserializer INSTANCE = new JsonArrayDeserializer();

    @Override
    public <T> T deserialize(com.fastjson.parser.T31CSh parser, Type type, Object id) {
        JSONArray array = new JSONArray();
        parser.T31CSh(array);
        return (T) array;
    }

    @Override
    public int getFastMatchToken() {
        return 14;
    }
}
