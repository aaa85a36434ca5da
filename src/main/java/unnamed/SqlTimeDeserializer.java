package unnamed;

import com.fastjson.JSONException;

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
    public <T> T deserialize(com.fastjson.parser.T31CSh parser, Type clazz, Object fieldName) {
        com.fastjson.parser.ml lexer = parser.s84();

        if (lexer.HM() == 16) {
            long longVal;

            lexer.no2(4);
            if (lexer.HM() != 4) {
                throw new JSONException("syntax error");
            }

            lexer.T31CSh(2);

            if (lexer.HM() != 2) {
                throw new JSONException("syntax error");
            }

            longVal = lexer.T31CSh();

            lexer.no2(13);

            if (lexer.HM() != 13) {
                throw new JSONException("syntax error");
            }
            lexer.no2(16);

            return (T) new Time(longVal);
        }

        Object val = parser.eLXky();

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
            if (strVal.length() == 0) {
                return null;
            }

            com.fastjson.parser.n1B dateParser = new com.fastjson.parser.n1B(strVal);
            long time;
            if (dateParser.fFkU42mP()) {
                time = dateParser.MK8HjDb().getTimeInMillis();
            } else {
                time = Long.parseLong(strVal);
            }
            dateParser.close();

            return (T) new Time(time);
        }

        throw new JSONException("parse error");
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
