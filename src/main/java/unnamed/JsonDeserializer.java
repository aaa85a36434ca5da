/*
 * Contract for a custom fastjson deserializer: it reads one value from the parser and names the
 * token it matches first.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonDeserializer {

    <T> T deserialize(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName);

    int getFastMatchToken();
}
