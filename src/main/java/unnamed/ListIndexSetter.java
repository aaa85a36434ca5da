/*
 * Fastjson value setter bound to one list slot. Writing a value sets that index in the list. For a
 * JSONArray it also mirrors the value into the array's related Java array, cast to the component
 * type when one is known.
 */
package unnamed;

import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class ListIndexSetter extends BaseValueSetter
{
    private final com.alibaba.fastjson.parser.DefaultJSONParser parser;
    private final int                 index;
    private final List                list;

    public ListIndexSetter(com.alibaba.fastjson.parser.DefaultJSONParser parser, List list, int index){
        super(null, null);
        this.parser = parser;
        this.index = index;
        this.list = list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Object object, Object value) {
        // The slot must already exist; set replaces an element and does not grow the list.
        list.set(index, value);

        if (list instanceof JSONArray) {
            JSONArray array = (JSONArray) list;
            Object relatedArray = array.getRelatedArray();

            // The related array is written only when it is long enough. For example, index 3 with
            // a length-3 array leaves it unchanged while the list is still updated.
            if (relatedArray != null && Array.getLength(relatedArray) > index) {
                Object rel = value;
                Class<?> componentType = array.getComponentType();

                if (componentType != null) {
                    rel = TypeUtils.cast(value, componentType, parser.getConfig());
                }

                Array.set(relatedArray, index, rel);
            }
        }
    }

    @Override
    public void parseField(com.alibaba.fastjson.parser.DefaultJSONParser parser2, Object object, Type type, Map<String, Object> context) {
    }
}
