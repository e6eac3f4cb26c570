/*
 * Stores approval requests, each holding an id, a video id, an e-mail list and an optional
 * comment, in the DBApprovalRequest table, and returns each operation as an RxJava Single. No
 * statement runs until a returned Single is subscribed. Writes bind entity fields through adapters
 * built once in the constructor, and reads map cursor columns back into DBApprovalRequest objects.
 * The e-mail list goes through Converters.convertStringList in both directions, so the stored text
 * and the parsed list must round-trip through that pair.
 */
package blog.selmetec.data.database.dao.approval;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import blog.selmetec.data.database.common.Converters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * DAO for DBApprovalRequest rows. Every write runs in its own transaction on __db. id and videoId
 * are stored as blobs from UUIDUtil.toBytes, so any filter on them must bind that same blob
 * form.
 */
public final class ApprovalRequestDAO_Impl implements ApprovalRequestDAO {
  /**
   * The database whose transactions bracket the writes below; every adapter and the shared delete
   * statement are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Used by updateApprovalRequest. With UPDATE OR ABORT, a constraint conflict aborts the
   * statement and throws, while an id with no matching row changes zero rows without failing.
   */
  private final EntityDeletionOrUpdateAdapter<DBApprovalRequest> __updateAdapterOfDBApprovalRequest;

  /**
   * Assigned inside the upsertion adapter's constructor argument, so one insertion adapter serves
   * both; insertApprovalRequest calls it directly.
   */
  private final EntityInsertionAdapter<DBApprovalRequest> __insertionAdapterOfDBApprovalRequest;

  private final EntityUpsertionAdapter<DBApprovalRequest> __upsertionAdapterOfDBApprovalRequest;

  /**
   * A reused delete statement: acquire hands out the compiled statement, and release must follow
   * so the next caller can get it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteApprovalRequests;

  public ApprovalRequestDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfDBApprovalRequest = new EntityDeletionOrUpdateAdapter<DBApprovalRequest>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DBApprovalRequest` SET `id` = ?,`videoId` = ?,`emails` = ?,`comment` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBApprovalRequest entity) {
        // Parameters 1 to 4 follow the column order of the SET clause.
        final byte[] _tmpId = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmpId);
        final byte[] _tmpVideoId = UUIDUtil.convertUUIDToByte(entity.getVideoId());
        statement.bindBlob(2, _tmpVideoId);
        // The e-mail list is flattened to one string, and a null result is stored as SQL NULL
        // instead of going to bindString.
        final String _tmp = Converters.convertStringList(entity.getEmails());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getComment() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getComment());
        }
        // id again for the WHERE clause
        final byte[] _tmpId_1 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(5, _tmpId_1);
      }
    };
    this.__upsertionAdapterOfDBApprovalRequest = new EntityUpsertionAdapter<DBApprovalRequest>(this.__insertionAdapterOfDBApprovalRequest = new EntityInsertionAdapter<DBApprovalRequest>(__db) {
      @Override
      protected String createQuery() {
        // A plain INSERT with no conflict clause, so SQLite's default ABORT applies and a row that
        // breaks a uniqueness constraint makes the insert throw.
        return "INSERT INTO `DBApprovalRequest` (`id`,`videoId`,`emails`,`comment`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBApprovalRequest entity) {
        final byte[] _tmpId = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmpId);
        final byte[] _tmpVideoId = UUIDUtil.convertUUIDToByte(entity.getVideoId());
        statement.bindBlob(2, _tmpVideoId);
        final String _tmp = Converters.convertStringList(entity.getEmails());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getComment() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getComment());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBApprovalRequest>(__db) {
      @Override
      protected String createQuery() {
        // This is the update half of the upsert pair. It has no OR ABORT, which acts the same
        // because ABORT is SQLite's default conflict action.
        return "UPDATE `DBApprovalRequest` SET `id` = ?,`videoId` = ?,`emails` = ?,`comment` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBApprovalRequest entity) {
        final byte[] _tmpId = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmpId);
        final byte[] _tmpVideoId = UUIDUtil.convertUUIDToByte(entity.getVideoId());
        statement.bindBlob(2, _tmpVideoId);
        final String _tmp = Converters.convertStringList(entity.getEmails());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getComment() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getComment());
        }
        // id again for the WHERE clause
        final byte[] _tmpId_1 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(5, _tmpId_1);
      }
    });
    this.__preparedStmtOfDeleteApprovalRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBApprovalRequest WHERE videoId = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Integer> deleteApprovalRequests(final UUID videoId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        // The statement is acquired and bound outside the transaction, and the outer finally
        // releases it even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApprovalRequests.acquire();
        int _argIndex = 1;
        // videoId is bound in the same blob form used on insert, so only rows written for that
        // UUID match.
        final byte[] _tmpVideoId = UUIDUtil.convertUUIDToByte(videoId);
        _stmt.bindBlob(_argIndex, _tmpVideoId);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows, or 0 when the video has no requests.
            final Integer _result = _stmt.executeUpdateDelete();
            // Without this mark, endTransaction would roll the delete back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteApprovalRequests.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<DBApprovalRequest>> getAllApprovalRequests(final UUID videoId) {
    final String _sql = "SELECT * FROM DBApprovalRequest WHERE videoId = ?";
    // The query is acquired and bound when this method is called, not on subscription, so every
    // subscription to the returned Single uses the videoId captured here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmpVideoId = UUIDUtil.convertUUIDToByte(videoId);
    _statement.bindBlob(_argIndex, _tmpVideoId);
    return RxRoom.createSingle(new Callable<List<DBApprovalRequest>>() {
      @Override
      public List<DBApprovalRequest> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          // Sized to the row count; zero rows give an empty list, not an error.
          final List<DBApprovalRequest> _result = new ArrayList<DBApprovalRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBApprovalRequest _item;
            final UUID _tmpId;
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfId);
            _tmpId = UUIDUtil.convertByteToUUID(_tmp);
            final UUID _tmpVideoId;
            final byte[] _tmp_1;
            _tmp_1 = _cursor.getBlob(_cursorIndexOfVideoId);
            _tmpVideoId = UUIDUtil.convertByteToUUID(_tmp_1);
            final List<String> _tmpEmails;
            final String _tmp_2;
            // A NULL emails column reaches the converter as null, and whatever it returns becomes
            // the entity's list.
            if (_cursor.isNull(_cursorIndexOfEmails)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEmails);
            }
            _tmpEmails = Converters.convertStringList(_tmp_2);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            _item = new DBApprovalRequest(_tmpId,_tmpVideoId,_tmpEmails,_tmpComment);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized, so it stays bound
        // while the Single is reachable and can be subscribed again.
        _statement.release();
      }
    });
  }

  @SuppressWarnings("unchecked")
  @Override
  public Single<List<Long>> insertApprovalRequest(final DBApprovalRequest... approvalRequest) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // All requests from one call share a transaction. If any insert throws,
        // setTransactionSuccessful is skipped and none of them is committed.
        __db.beginTransaction();
        try {
          // The ids come back in the same order as the arguments.
          final List<Long> _result = __insertionAdapterOfDBApprovalRequest.insertAndReturnIdsList(approvalRequest);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateApprovalRequest(final DBApprovalRequest uploadVideoRequest) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the rows changed: 1 when a row with this id exists, 0 when none does.
          _total += __updateAdapterOfDBApprovalRequest.handle(uploadVideoRequest);
          __db.setTransactionSuccessful();
          return _total;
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
