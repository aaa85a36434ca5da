package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance = null;
    private Context appContext;
    private boolean firstRun = true;

    static {
        StringCipher.decrypt("");
    }

    private DatabaseHelper(Context context) {
        super(context, StringCipher.decrypt(""), null, 1);
        this.appContext = context.getApplicationContext();
        try {
            new SQLiteQueryBuilder();
            SQLiteDatabase sQLiteDatabase = null;
            try {
                sQLiteDatabase = getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                sQLiteDatabase = getReadableDatabase();
            }
            if (!this.firstRun) {
                if (sQLiteDatabase != null) {
                    sQLiteDatabase.close();
                }
                this.appContext.deleteDatabase(StringCipher.decrypt(""));
                getWritableDatabase();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private static void ensureInstance(Context context) {
        synchronized (DatabaseHelper.class) {
            if (instance == null) {
                Context context2 = null;
                if (context != null) {
                    context2 = context.getApplicationContext();
                }
                instance = new DatabaseHelper(context2);
            }
        }
    }

    private void upgradeToV2(SQLiteDatabase sQLiteDatabase, int i) {
    }

    public static DatabaseHelper getInstance(Context context) {
        ensureInstance(context);
        return instance;
    }

    private void upgradeToV1(SQLiteDatabase sQLiteDatabase, int i) {
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.beginTransaction();
        try {
            sQLiteDatabase.execSQL(StringCipher.decrypt(""));
            migrate(sQLiteDatabase, sQLiteDatabase.getVersion(), 1);
            sQLiteDatabase.setVersion(1);
            sQLiteDatabase.setTransactionSuccessful();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (sQLiteDatabase.inTransaction()) {
                try {
                    sQLiteDatabase.endTransaction();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        migrate(sQLiteDatabase, i, i2);
    }

    private void migrate(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        if (i < 1 || i > i2 || i2 > 1 || i == i2) {
            return;
        }
        while (i < i2) {
            int i3 = i + 1;
            if (i == 1) {
                upgradeToV1(sQLiteDatabase, i3);
            } else if (i == 2) {
                upgradeToV2(sQLiteDatabase, i3);
            }
            i = i3;
        }
    }

    public Cursor queryRows(String str, String[] strArr, String str2, String[] strArr2, String str3, String str4, String str5) {
        try {
            return getReadableDatabase().query(str, strArr, str2, strArr2, str3, str4, str5);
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

    public int deleteRows(String str, String str2, String[] strArr) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int i = 0;
        try {
            writableDatabase.beginTransaction();
            i = writableDatabase.delete(str, str2, strArr);
            writableDatabase.setTransactionSuccessful();
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return i;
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

    public int updateRows(String str, ContentValues contentValues, String str2, String[] strArr) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int i = 0;
        try {
            writableDatabase.beginTransaction();
            i = writableDatabase.update(str, contentValues, str2, strArr);
            writableDatabase.setTransactionSuccessful();
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        } finally {
            if (writableDatabase != null && writableDatabase.inTransaction()) {
                try {
                    writableDatabase.endTransaction();
                } catch (Exception e2) {
                }
            }
        }
    }

    public Cursor queryRowsWithLimit(String str, String[] strArr, String str2, String[] strArr2, String str3, String str4, String str5, String str6) {
        try {
            return getReadableDatabase().query(str, strArr, str2, strArr2, str3, str4, str5, str6);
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
