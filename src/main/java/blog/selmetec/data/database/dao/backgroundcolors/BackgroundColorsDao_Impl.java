/*
 * Keeps background colors, each a color string keyed by a string id, and returns each operation as
 * an RxJava Single. insertBackgroundColors upserts through a paired insert and update statement,
 * getBackgroundColors reads the whole table, and deleteAllColorsExcept removes rows whose ids are
 * not in the given set. Upserting a set of colors and then calling deleteAllColorsExcept with the
 * same non-null ids leaves the table holding exactly those ids.
 */
package blog.selmetec.data.database.dao.backgroundcolors;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BackgroundColorsDao_Impl implements BackgroundColorsDao {
  private final RoomDatabase __db;

  /**
   * Tries the INSERT first. If that fails on a uniqueness conflict, it runs the UPDATE for the
   * same entity instead.
   */
  private final EntityUpsertionAdapter<DBBackgroundColor> __upsertionAdapterOfDBBackgroundColor;

  public BackgroundColorsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfDBBackgroundColor = new EntityUpsertionAdapter<DBBackgroundColor>(new EntityInsertionAdapter<DBBackgroundColor>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBBackgroundColor` (`color`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBBackgroundColor entity) {
        if (entity.getColor() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getColor());
        }
        // A null id is bound as NULL here, not rejected.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBBackgroundColor>(__db) {
      @Override
      protected String createQuery() {
        // Sets id to the same value it matches on, so the key never changes.
        return "UPDATE `DBBackgroundColor` SET `color` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBBackgroundColor entity) {
        if (entity.getColor() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getColor());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // id again for the WHERE clause
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAllColorsExcept(final String... ids) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The lower-case table name still matches DBBackgroundColor because SQLite table names are
        // case-insensitive.
        _stringBuilder.append("DELETE FROM dbbackgroundcolor WHERE id NOT IN (");
        final int _inputSize = ids.length;
        // Adds one placeholder per id. For example, ids {"a","b"} builds NOT IN (?,?) with "a" at
        // 1 and "b" at 2. With no ids the list is empty, SQLite treats NOT IN () as true, and
        // every row is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the number of placeholders changes with ids.length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          // If any id is null, NOT IN gives NULL instead of true for every row not in the list, so
          // the delete removes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The number of rows removed.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<DBBackgroundColor>> getBackgroundColors() {
    final String _sql = "SELECT * FROM dbbackgroundcolor";
    // The query has no parameters, hence zero arguments; it is released only when the callable
    // below is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DBBackgroundColor>>() {
      @Override
      public List<DBBackgroundColor> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count; an empty table gives an empty list.
          final List<DBBackgroundColor> _result = new ArrayList<DBBackgroundColor>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBBackgroundColor _item;
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new DBBackgroundColor(_tmpColor,_tmpId);
            _result.add(_item);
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

  @SuppressWarnings("unchecked")
  @Override
  public Single<List<Long>> insertBackgroundColors(final DBBackgroundColor... colors) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        __db.beginTransaction();
        try {
          // Every color in the call is upserted inside one transaction, so any failure other than
          // the handled conflict rolls back the whole batch.
          final List<Long> _result = __upsertionAdapterOfDBBackgroundColor.upsertAndReturnIdsList(colors);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
