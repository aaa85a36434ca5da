/*
 * Turns a value already read by AbstractDateDeserializer into a java.sql.Timestamp. A Date or
 * Number maps through its millisecond value. A String is tried first with the parser's DateFormat
 * and then as epoch milliseconds. Null and empty strings give null, and any other type throws
 * JSONException.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class TimestampDeserializer extends AbstractDateDeserializer implements JsonDeserializer{

    public final static TimestampDeserializer INSTANCE = new TimestampDeserializer();

    @Override
    protected <T> T castValue(DefaultJSONParser parser, Type clazz, Object fieldName, Object val) {
        if (val == null) {
            return null;
        }

        if (val instanceof Date) {
            return (T) new Timestamp(((Date)val).getTime());
        }

        if (val instanceof Number) {
            // The number is taken as epoch milliseconds, with any fraction dropped by longValue,
            // so 1500.9 becomes 1.5 seconds after the epoch.
            return (T) new Timestamp(((Number)val).longValue());
        }

        if (val instanceof String) {
            String strVal = (String) val;
            if (strVal.length() == 0) {
                return null;
            }

            DateFormat dateFormat = parser.getDateFormat();
            try {
                Date date = dateFormat.parse(strVal);
                return (T) new Timestamp(date.getTime());
            } catch (ParseException e) {
                // skip
            }

            // A string that matches neither the date format nor a long makes Long.parseLong throw
            // NumberFormatException rather than JSONException.
            long longVal = Long.parseLong(strVal);
            return (T) new Timestamp(longVal);
        }

        throw new JSONException("parse error");
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }

}
