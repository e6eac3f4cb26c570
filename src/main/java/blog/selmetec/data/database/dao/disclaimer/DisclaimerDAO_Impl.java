/*
 * Maps DBDisclaimer rows to and from SQLite. An insertion adapter writes all five columns, a
 * shared DELETE statement removes rows by company, and a query reads one row by language and
 * company. Each operation opens its own transaction and marks it successful only after the work
 * completes, so an exception before that point rolls the transaction back.
 */
package blog.selmetec.data.database.dao.disclaimer;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room data access for DBDisclaimer rows, in the form Room generates for DisclaimerDAO. The
 * database work runs when the returned Single is subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DisclaimerDAO_Impl implements DisclaimerDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBDisclaimer> __insertionAdapterOfDBDisclaimer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDisclaimers;

  public DisclaimerDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDisclaimer = new EntityInsertionAdapter<DBDisclaimer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with a key of an existing row replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `DBDisclaimer` (`companyId`,`confirmationAttribute`,`language`,`text`,`updatedDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBDisclaimer entity) {
        // Bind positions 1 to 5 follow the column order in the INSERT above.
        statement.bindString(1, entity.getCompanyId());
        statement.bindString(2, entity.getConfirmationAttribute());
        statement.bindString(3, entity.getLanguage());
        statement.bindString(4, entity.getText());
        statement.bindString(5, entity.getUpdatedDate());
      }
    };
    this.__preparedStmtOfDeleteDisclaimers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // LIKE treats % and _ in companyId as wildcards, and SQLite matches ASCII letters without
        // regard to case.
        return "DELETE FROM DBDisclaimer WHERE companyId like ?";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<Unit> insertDisclaimers(final DBDisclaimer... dbDisclaimer) {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Every row passed in one call is written in one transaction: in insertDisclaimers(a, b),
        // if b fails then a is rolled back too.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBDisclaimer.insert(dbDisclaimer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<DBDisclaimer> getDisclaimerByLanguageAndCompanyId(final String language, final String companyId) {
    final String _sql = "SELECT * FROM DBDisclaimer WHERE language = ? AND companyId like ?";
    // Arguments are bound when this method is called, not when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, language);
    _statement.bindString(2, companyId);
    return RxRoom.createSingle(new Callable<DBDisclaimer>() {
      @Override
      @NonNull
      public DBDisclaimer call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfConfirmationAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationAttribute");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            final DBDisclaimer _result;
            // Only the first row is read; with several matches and no ORDER BY, which row is
            // returned is not fixed.
            if (_cursor.moveToFirst()) {
              _result = new DBDisclaimer(_cursor.getString(_cursorIndexOfCompanyId),
                  _cursor.getString(_cursorIndexOfConfirmationAttribute),
                  _cursor.getString(_cursorIndexOfLanguage), _cursor.getString(_cursorIndexOfText),
                  _cursor.getString(_cursorIndexOfUpdatedDate));
            } else {
              _result = null;
            }
            // An empty result ends the Single with an EmptyResultSetException error rather than
            // emitting null.
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is released only when this callable is finalized, so repeated subscriptions to
      // one Single reuse the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Unit> deleteDisclaimers(final String companyId) {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is handed back in the outer finally, so it can be reused even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDisclaimers.acquire();
        _stmt.bindString(1, companyId);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored, so deleting nothing still yields Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteDisclaimers.release(_stmt);
        }
      }
    });
  }
}
