/*
 * Reads, inserts and prunes the stored text background colours through Room, each as an RxJava
 * Single. The constructor builds one insertion adapter holding the INSERT OR REPLACE statement,
 * and insertTextBackgroundColors reuses it for every entity it gets. getTextBackgroundColors maps
 * each row of the table to a DBTextBackgroundColor, while deleteAllTextBackgroundColorsExcept
 * builds its DELETE with one placeholder per id it keeps. Both writes run inside a transaction on
 * the RoomDatabase passed to the constructor.
 */
package blog.selmetec.data.database.dao.textbackgroundcolors;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for DBTextBackgroundColor rows, in the form Room generates for
 * TextBackgroundColorsDao. The database work runs when the returned Single is subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TextBackgroundColorsDao_Impl implements TextBackgroundColorsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBTextBackgroundColor> __insertionAdapterOfDBTextBackgroundColor;

  public TextBackgroundColorsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBTextBackgroundColor = new EntityInsertionAdapter<DBTextBackgroundColor>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with a stored one on a unique constraint replace it
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `DBTextBackgroundColor` (`color`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBTextBackgroundColor entity) {
        // Indexes follow the column list in createQuery: 1 is color and 2 is id, so swapping them
        // would store each value in the other column.
        statement.bindString(1, entity.getColor());
        statement.bindString(2, entity.getId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<List<DBTextBackgroundColor>> getTextBackgroundColors() {
    final String _sql = "SELECT * FROM DBTextBackgroundColor;";
    // Zero bind arguments. The query is released in finalize rather than after the read, because
    // each subscription to the Single runs call again on the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DBTextBackgroundColor>>() {
      @Override
      @NonNull
      public List<DBTextBackgroundColor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count; an empty table gives an empty list. Rows come in whatever
          // order SQLite returns, as the query has no ORDER BY.
          final List<DBTextBackgroundColor> _result = new ArrayList<DBTextBackgroundColor>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new DBTextBackgroundColor(_cursor.getString(_cursorIndexOfColor), _cursor.getString(_cursorIndexOfId)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Long>> insertTextBackgroundColors(final DBTextBackgroundColor... colors) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // One transaction covers the whole vararg batch: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row of the batch
        // back.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDBTextBackgroundColor.insertAndReturnIdsList(colors);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAllTextBackgroundColorsExcept(final String... ids) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DBTextBackgroundColor WHERE id NOT IN (");
        // Appends one comma-separated '?' per id, so three ids give 'NOT IN (?,?,?)'. With no ids
        // the list is empty, which SQLite accepts and treats as true for NOT IN, so every row is
        // deleted.
        StringUtil.appendPlaceholders(_stringBuilder, ids.length);
        _stringBuilder.append(");");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : ids) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The count of rows removed, boxed to match the Single's type.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
