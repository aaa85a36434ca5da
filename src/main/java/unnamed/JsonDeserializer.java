package unnamed;

import java.lang.reflect.Type;

public interface JsonDeserializer {

    <T> T deserialize(com.fastjson.parser.T31CSh parser, Type type, Object fieldName);

    int getFastMatchToken();
}
