/*
 * Declares a database connection interface with raw SQL, query-program and cancellable queries,
 * compiled statements, inserts and updates that take a conflict-algorithm code, and explicit
 * transaction control. Besides close from Closeable, it also has closeDatabase.
 */
package sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {

    public Cursor rawQuery(String sql);

    public Cursor rawQueryWithArgs(String sql, Object[] selectionArgs);

    public List getAttachedDbs();

    public void execSQL(String sql);

    public long insert(String table, int conflictAlgorithm, ContentValues values);

    public void endTransaction();

    /**
     * Takes an Android CancellationSignal so a caller can cancel the query while it runs.
     */
    public Cursor queryWithSignal(SqlQueryProgram sqlQueryProgram, CancellationSignal sqlQueryCancellationSignal);

    public SqliteStatement compileStatement(String sql);

    public boolean inTransaction();

    public String getPath();

    public boolean isDbLockedByCurrentThread();

    public boolean isOpen();

    public void setTransactionSuccessful();

    public Cursor query(SqlQueryProgram sqlQueryProgram);

    public void execSQLWithArgs(String sql, Object[] bindArgs);

    public void closeDatabase();

    public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);

    public void beginTransaction();
}
