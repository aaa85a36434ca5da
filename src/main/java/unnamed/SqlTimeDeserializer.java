/*
 * Turns a fastjson value into java.sql.Time. It either reads one object form token by token, or
 * takes whatever parser.parse returns: an existing Time, a millisecond number, or a string.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.sql.Time;

/**
 * 将 JSON 值反序列化为 java.sql.Time
 */
public class SqlTimeDeserializer implements JsonDeserializer {
    public final static SqlTimeDeserializer INSTANCE = new SqlTimeDeserializer();

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T> T deserialize(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type clazz, Object fieldName) {
        com.alibaba.fastjson.parser.JSONLexer lexer = parser.getLexer();

        // Object path: each step advances the lexer and throws a syntax error unless the expected
        // token code follows; the long read after the colon becomes the Time.
        if (lexer.token() == 16) {
            long longVal;

            lexer.nextToken(4);
            if (lexer.token() != 4) {
                throw new JSONException("syntax error");
            }

            lexer.nextTokenWithColon(2);

            if (lexer.token() != 2) {
                throw new JSONException("syntax error");
            }

            longVal = lexer.longValue();

            lexer.nextToken(13);

            if (lexer.token() != 13) {
                throw new JSONException("syntax error");
            }
            // Moves past the closing token, so the caller's parser continues with the next one.
            lexer.nextToken(16);

            return (T) new Time(longVal);
        }

        Object val = parser.parse();

        if (val == null) {
            return null;
        }

        if (val instanceof Time) {
            return (T) val;
        }

        if (val instanceof Number) {
            return (T) new Time(((Number) val).longValue());
        }

        if (val instanceof String) {
            String strVal = (String) val;
            // An empty string yields null, like a JSON null.
            if (strVal.length() == 0) {
                return null;
            }

            com.alibaba.fastjson.parser.JSONScanner dateParser = new com.alibaba.fastjson.parser.JSONScanner(strVal);
            long time;
            // A string matching ISO 8601 uses the scanned calendar. Any other string must be a
            // decimal millisecond count, e.g. "5000" gives Time(5000); otherwise Long.parseLong
            // throws NumberFormatException.
            if (dateParser.scanISO8601DateIfMatch()) {
                time = dateParser.getCalendar().getTimeInMillis();
            } else {
                time = Long.parseLong(strVal);
            }
            dateParser.close();

            return (T) new Time(time);
        }

        // Any other parsed type, such as a boolean or an array, is rejected.
        throw new JSONException("parse error");
    }

    @Override
    public int getFastMatchToken() {
        // Token code reported to fastjson for fast matching; it is the same code the object path
        // expects for the number.
        return 2;
    }
}
