/*
 * Field setter that stores each value into the given map under a fixed key and ignores the target
 * object. parseField does nothing, so values arrive only through setValue.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

public final class MapFieldSetter extends BaseValueSetter {
    private final Map map;
    private final String key;

    public MapFieldSetter(Map map, String key) {
        super(null, null);
        this.key = key;
        this.map = map;
    }

    @Override
    public void setValue(Object object, Object value) {
        map.put(key, value);
    }

    @Override
    public void parseField(com.alibaba.fastjson.parser.DefaultJSONParser parser, Object object, Type fieldType, Map<String, Object> o) {

    }
}
