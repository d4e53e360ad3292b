// Stand-in for the B4A runtime (not the original library): written from this project's calls.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** A SQLite database file, opened by folder and file name. */
public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        int flags = SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS;
        if (createIfNecessary)
            flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
    }

    public boolean IsInitialized() {
        return db != null && db.isOpen();
    }

    public Cursor ExecQuery(String query) {
        return db.rawQuery(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return db.rawQuery(query, args);
    }

    public void ExecNonQuery(String statement) {
        db.execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        Object[] a = args == null || !args.IsInitialized() ? new Object[0] : args.getObject().toArray();
        db.execSQL(statement, a);
    }

    public void BeginTransaction() {
        db.beginTransaction();
    }

    public void TransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void EndTransaction() {
        db.endTransaction();
    }

    /** Harmless when already closed or never opened. */
    public void Close() {
        if (db != null)
            db.close();
        db = null;
    }

    /**
     * Runs the query on a background thread and raises eventName_QueryComplete(success, cursor)
     * on the main thread. A null or uninitialized args list means no arguments.
     */
    public void ExecQueryAsync(final BA ba, final String eventName, final String query, List args) {
        final SQLiteDatabase database = db;
        final String[] a;
        if (args == null || !args.IsInitialized()) {
            a = null;
        } else {
            java.util.List<Object> l = args.getObject();
            a = new String[l.size()];
            for (int i = 0; i < a.length; i++)
                a[i] = l.get(i) == null ? null : String.valueOf(l.get(i));
        }
        new Thread(new Runnable() {
            public void run() {
                CursorWrapper cw = new CursorWrapper();
                boolean success;
                Cursor c = null;
                try {
                    c = database.rawQuery(query, a);
                    c.getCount();
                    cw.setObject(c);
                    success = true;
                } catch (Exception e) {
                    Log.e("B4A", "ExecQueryAsync: " + query, e);
                    if (c != null)
                        c.close();
                    success = false;
                }
                ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_querycomplete", false,
                        new Object[]{success, cw});
            }
        }).start();
    }

    /**
     * The rows of a query, read by column name. GetString gives "" for SQL NULL (callers call
     * equals/trim on the result), GetBlob gives an empty array for NULL.
     */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public int getPosition() {
            return getObject().getPosition();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        private int column(String name) {
            return getObject().getColumnIndexOrThrow(name);
        }

        public String GetString(String column) {
            String s = getObject().getString(column(column));
            // Real B4A returns Null here for an SQL NULL value, while this stub returns "".
            // GetBlob below likewise returns an empty array where B4A returns Null.
            return s == null ? "" : s;
        }

        public int GetInt(String column) {
            return getObject().getInt(column(column));
        }

        public Long GetLong(String column) {
            return getObject().getLong(column(column));
        }

        public double GetDouble(String column) {
            return getObject().getDouble(column(column));
        }

        public byte[] GetBlob(String column) {
            byte[] b = getObject().getBlob(column(column));
            return b == null ? new byte[0] : b;
        }

        public void Close() {
            getObject().close();
        }
    }
}
