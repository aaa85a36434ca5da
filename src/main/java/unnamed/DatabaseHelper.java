/*
 * Process-wide SQLite helper at schema version 1, with a database name that comes from
 * StringCipher. getInstance builds the single instance lazily under the class lock with the
 * application context. The constructor opens the database at once, so creation runs then rather
 * than at the first query. The read helpers return a Cursor the caller must close, or null after
 * any exception. The write helpers run inside a transaction and return the affected row count, or
 * 0 when the call throws.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created once by ensureInstance and shared for the whole process; context arguments passed to
     * later calls are ignored.
     */
    private static DatabaseHelper instance = null;
    private Context appContext;
    private boolean firstRun = true;

    static {
        StringCipher.decrypt("");
    }

    /**
     * Private, so the only way in is getInstance. A writable open that throws is logged and
     * retried through getReadableDatabase.
     */
    private DatabaseHelper(Context context) {
        super(context, StringCipher.decrypt(""), null, 1);
        this.appContext = context.getApplicationContext();
        try {
            new SQLiteQueryBuilder();
            SQLiteDatabase db = null;
            try {
                db = getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                db = getReadableDatabase();
            }
            if (!this.firstRun) {
                if (db != null) {
                    db.close();
                }
                this.appContext.deleteDatabase(StringCipher.decrypt(""));
                getWritableDatabase();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The null check and the assignment sit in one synchronized block, so concurrent first calls
     * still build only one helper.
     */
    private static void ensureInstance(Context context) {
        synchronized (DatabaseHelper.class) {
            if (instance == null) {
                Context appContext = null;
                if (context != null) {
                    appContext = context.getApplicationContext();
                }
                instance = new DatabaseHelper(appContext);
            }
        }
    }

    private void upgradeFromV2(SQLiteDatabase db, int version) {
    }

    public static DatabaseHelper getInstance(Context context) {
        ensureInstance(context);
        return instance;
    }

    private void upgradeFromV1(SQLiteDatabase db, int version) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The creation statement and the migration share one transaction. If either throws, the
        // error is logged and the transaction ends unmarked, so nothing is kept and the version is
        // not set. On a fresh file getVersion is 0, so migrate(db, 0, 1) returns at its first
        // check.
        db.beginTransaction();
        try {
            db.execSQL(StringCipher.decrypt(""));
            migrate(db, db.getVersion(), 1);
            db.setVersion(1);
            db.setTransactionSuccessful();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (db.inTransaction()) {
                try {
                    db.endTransaction();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrate(db, oldVersion, newVersion);
    }

    /**
     * Steps one version at a time, calling the handler for the version being left. It returns at
     * once for a start below 1, a target above 1, a downgrade or equal versions.
     */
    private void migrate(SQLiteDatabase db, int fromVersion, int toVersion) {
        if (fromVersion < 1 || fromVersion > toVersion || toVersion > 1 || fromVersion == toVersion) {
            return;
        }
        while (fromVersion < toVersion) {
            int nextVersion = fromVersion + 1;
            if (fromVersion == 1) {
                upgradeFromV1(db, nextVersion);
            } else if (fromVersion == 2) {
                upgradeFromV2(db, nextVersion);
            }
            fromVersion = nextVersion;
        }
    }

    /**
     * Any exception from the query is logged and turned into null, so callers must check for null
     * before reading the cursor.
     */
    public Cursor queryRows(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        try {
            return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }
    }

    public int deleteRows(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int count = 0;
        try {
            // Deleted rows persist only if setTransactionSuccessful is reached before the finally
            // block ends the transaction. Otherwise the delete is rolled back and the count from
            // before the throw is returned, which is 0 if delete itself failed.
            writableDatabase.beginTransaction();
            count = writableDatabase.delete(table, whereClause, whereArgs);
            writableDatabase.setTransactionSuccessful();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return count;
        } finally {
            if (writableDatabase != null && writableDatabase.inTransaction()) {
                try {
                    writableDatabase.endTransaction();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int count = 0;
        try {
            writableDatabase.beginTransaction();
            // Same pattern as deleteRows, except that an exception while ending the transaction is
            // dropped without logging.
            count = writableDatabase.update(table, values, whereClause, whereArgs);
            writableDatabase.setTransactionSuccessful();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return count;
        } finally {
            if (writableDatabase != null && writableDatabase.inTransaction()) {
                try {
                    writableDatabase.endTransaction();
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * limit is passed through as the SQL LIMIT text, for example "10" for ten rows or "20,10" for
     * ten rows after skipping twenty.
     */
    public Cursor queryRowsWithLimit(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        try {
            return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }
    }
}
