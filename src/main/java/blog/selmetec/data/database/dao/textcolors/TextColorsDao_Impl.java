/*
 * Stores and reads text color rows, each a nullable color string and a nullable id, through Room,
 * with every operation returned as an RxJava Single that does nothing until subscribed. Writes go
 * through an upsertion adapter that pairs an INSERT with an UPDATE keyed on id. The delete builds
 * its SQL per call to fit the number of ids kept. Every write runs inside a transaction on the
 * shared RoomDatabase, and the read maps each cursor row to a new DBTextColor.
 */
package blog.selmetec.data.database.dao.textcolors;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TextColorsDao_Impl implements TextColorsDao {
  private final RoomDatabase __db;

  // Holds the insert and update halves below; for each entity the adapter tries the INSERT first
  // and, when that fails on a uniqueness conflict, runs the UPDATE for the same entity instead.
  private final EntityUpsertionAdapter<DBTextColor> __upsertionAdapterOfDBTextColor;

  public TextColorsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfDBTextColor = new EntityUpsertionAdapter<DBTextColor>(new EntityInsertionAdapter<DBTextColor>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBTextColor` (`color`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBTextColor entity) {
        // Nullable strings go through bindNull when absent instead of bindString, so a missing
        // color or id is stored as SQL NULL.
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
      }
    }, new EntityDeletionOrUpdateAdapter<DBTextColor>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBTextColor` SET `color` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBTextColor entity) {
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
        // Slot 3 feeds WHERE id = ?, so the row is found by the entity's own id while slot 2
        // writes that same id back unchanged.
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters, so the list is empty.
    return Collections.emptyList();
  }

  @Override
  public Single<Integer> deleteAllTextColorsExcept(final String... ids) {
    // fromCallable defers the work, so each subscription builds, compiles and runs the delete
    // again.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM dbtextcolor WHERE id NOT IN (");
        // The placeholder count follows ids: three ids give NOT IN (?,?,?), bound at indexes 1 to
        // 3 below. With no ids the list is empty, which SQLite treats as excluding nothing, so
        // every row is deleted.
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on every call rather than shared, because the SQL text changes with the number
        // of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back; otherwise the number of deleted rows is returned.
        __db.beginTransaction();
        try {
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
  public Single<List<DBTextColor>> getTextColors() {
    final String _sql = "SELECT * FROM dbtextcolor";
    // Taken from Room's query pool with zero bind arguments; it goes back to the pool only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the Callable per subscription, so each subscriber gets a fresh
    // snapshot of the table.
    return RxRoom.createSingle(new Callable<List<DBTextColor>>() {
      @Override
      @NonNull
      public List<DBTextColor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          // Sized from the cursor's row count so the list does not grow while rows are added.
          final List<DBTextColor> _result = new ArrayList<DBTextColor>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBTextColor _item;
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
            _item = new DBTextColor(_tmpColor,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here rather than after the query keeps the statement usable by later
        // subscriptions for as long as this Callable is reachable.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Long>> insertTextColors(final DBTextColor... textColors) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per entity passed in, in input order, all inside a single
          // transaction so a failure partway rolls back the earlier rows.
          final List<Long> _result = __upsertionAdapterOfDBTextColor.upsertAndReturnIdsList(textColors);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
