/*
 * Singleton DAO that stores AdResponse records in one SQLite table through the inherited dbHelper.
 * insertRecord writes one row inside a transaction, queryRecords maps matching rows back into
 * AdResponse objects, and updateState changes a state column for one row id. Table and column
 * names come from StringCipher.decrypt where they are used, so each name must resolve the same way
 * in insert, query and update for rows to round-trip. Inserts and state updates are synchronized
 * on the instance; queries are not.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RecordDao extends BaseDao<AdResponse> {

    final static String tableName = StringCipher.decrypt("");
    private static RecordDao instance;

    static {
        StringCipher.decrypt("");
    }

    private RecordDao(Context context) {
        super(context);
    }

    /**
     * The first Context passed in builds the instance; later calls return that instance and ignore
     * their Context.
     */
    static RecordDao getInstance(Context context) {
        if (RecordDao.instance == null) {
            // 加同步锁
            synchronized (RecordDao.class) {
                if (RecordDao.instance == null) {
                    RecordDao.instance = new RecordDao(context);
                }
            }
        }
        return RecordDao.instance;
    }

    // 插入一条数据
    public synchronized long insertRecord(AdResponse data) {
        // 数据为空
        boolean isEmpty = data == null;
        // A null record returns -1 without opening the database.
        if (isEmpty) {
            return -1;
        }

        // Results: the row id from insert (which itself is -1 if SQLite rejects the row), -1 for
        // null input, or -2 when any exception is thrown.
        long result = -1;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            ContentValues value = new ContentValues();

            // 填充数据
            {
                value.put(StringCipher.decrypt(""), data.getSourceCode());
                value.put(StringCipher.decrypt(""), data.getJsonText());
                value.put(StringCipher.decrypt(""), data.getCount());
                // The fourth column gets the insert time in epoch milliseconds, not a value taken
                // from the record.
                value.put(StringCipher.decrypt(""), System.currentTimeMillis());
            }

            result = db.insert(tableName, null, value);
            db.setTransactionSuccessful();
            Logger.log(AdSdkManager.sdkTag, StringCipher.decrypt("") + data.getJsonText());
        } catch (Exception e) {
            Logger.log(AdSdkManager.sdkTag, StringCipher.decrypt(""), e);
            result = -2;
        } finally {
            // endTransaction runs only when a transaction was begun; if an exception skipped
            // setTransactionSuccessful, ending it rolls the insert back.
            boolean inTransaction = db != null && db.inTransaction();
            if (inTransaction) {
                try {
                    db.endTransaction();
                } catch (Exception ignored) {
                }
            }
        }

        return result;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public List<AdResponse> queryRecords(String where, String[] selectionArgs, String orderLimit, int limit) {
        List<AdResponse> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A positive limit is passed as a string, e.g. 20 becomes "20"; zero or a negative
            // value queries without a limit.
            if (limit > 0) {
                cursor = dbHelper.query(tableName, null, where, selectionArgs, null, null, orderLimit, "" + limit);
            } else {
                cursor = dbHelper.query(tableName, null, where, selectionArgs, null, null, orderLimit);
            }
            // No rows gives an empty list; an exception keeps the records already added and
            // returns them.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AdResponse record = new AdResponse();
                    record.setExpireTime(cursor.getLong(cursor.getColumnIndex(StringCipher.decrypt(""))));
                    record.setSource(cursor.getInt(cursor.getColumnIndex(StringCipher.decrypt(""))));
                    record.setJsonText(cursor.getString(cursor.getColumnIndex(StringCipher.decrypt(""))));
                    record.setCount(cursor.getInt(cursor.getColumnIndex(StringCipher.decrypt(""))));
                    record.setTimestamp(cursor.getLong(cursor.getColumnIndex(StringCipher.decrypt(""))));
                    list.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.log(StringCipher.decrypt(""), e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Sets the state column on rows matching the where clause, with the id bound as a string;
     * returns true when at least one row changed.
     */
    synchronized boolean updateState(long id, int state) {
        ContentValues values = new ContentValues();
        values.put(StringCipher.decrypt(""), state);
        String where = StringCipher.decrypt("");
        String[] whereArgs = new String[]{"" + id};
        int rows = dbHelper.update(getTableName(), values, where, whereArgs);
        return rows > 0;
    }


}
