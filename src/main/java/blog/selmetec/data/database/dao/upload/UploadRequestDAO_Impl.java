/*
 * Keeps per-part upload records, each a url, part number, asset UUID and optional eTag, in Room
 * and exposes every operation as an RxJava Single. A row is identified by assetId plus partNumber:
 * the update and the upsert's update half both match on that pair. The assetId is stored as
 * UUIDUtil bytes and bound that way in every write and query. Writes and the delete run in
 * transactions on the shared RoomDatabase; reads map cursor rows to new DBUploadRequest objects,
 * and the single-row read fails when nothing matches.
 */
package blog.selmetec.data.database.dao.upload;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadRequestDAO_Impl implements UploadRequestDAO {
  private final RoomDatabase __db;

  // Used only by updateUploadRequest; unlike the upsert's update half its SQL is UPDATE OR ABORT.
  private final EntityDeletionOrUpdateAdapter<DBUploadRequest> __updateAdapterOfDBUploadRequest;

  // One compiled DELETE reused across calls; acquire and release must pair so the statement can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadRequests;

  private final EntityUpsertionAdapter<DBUploadRequest> __upsertionAdapterOfDBUploadRequest;

  public UploadRequestDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfDBUploadRequest = new EntityDeletionOrUpdateAdapter<DBUploadRequest>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE pair in slots 5 and 6 locates the row, and slots 2 and 3 rewrite partNumber
        // and assetId to those same values.
        return "UPDATE OR ABORT `DBUploadRequest` SET `url` = ?,`partNumber` = ?,`assetId` = ?,`eTag` = ? WHERE `assetId` = ? AND `partNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBUploadRequest entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        statement.bindLong(2, entity.getPartNumber());
        // assetId is stored as the bytes from UUIDUtil. Every query on assetId must bind it
        // the same way, or it matches nothing.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        if (entity.getETag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getETag());
        }
        // Slots 5 and 6 repeat the entity's own assetId and partNumber, so an update never moves a
        // row to another part.
        statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        statement.bindLong(6, entity.getPartNumber());
      }
    };
    this.__preparedStmtOfDeleteUploadRequests = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DBUploadRequest WHERE assetId = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfDBUploadRequest = new EntityUpsertionAdapter<DBUploadRequest>(new EntityInsertionAdapter<DBUploadRequest>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No row id column is listed, so each returned id is the rowid SQLite assigns on insert.
        return "INSERT INTO `DBUploadRequest` (`url`,`partNumber`,`assetId`,`eTag`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBUploadRequest entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        statement.bindLong(2, entity.getPartNumber());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        if (entity.getETag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getETag());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBUploadRequest>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // When an insert fails on a uniqueness conflict, the adapter falls back to this update for
        // the same entity, matching the existing row by assetId and partNumber.
        return "UPDATE `DBUploadRequest` SET `url` = ?,`partNumber` = ?,`assetId` = ?,`eTag` = ? WHERE `assetId` = ? AND `partNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBUploadRequest entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        statement.bindLong(2, entity.getPartNumber());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        if (entity.getETag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getETag());
        }
        // Same key binding as the standalone update adapter, so both paths find the row the same
        // way.
        statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        statement.bindLong(6, entity.getPartNumber());
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<Integer> deleteUploadRequests(final UUID assetId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired inside the Callable, so it is bound and used only on
        // the subscribing thread.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadRequests.acquire();
        _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(assetId));
        // The outer finally releases the statement even when the transaction or the delete throws;
        // the inner one ends the transaction first, rolling back unless it was marked successful.
        try {
          __db.beginTransaction();
          try {
            // Returns the number of parts removed for the asset, 0 when it had none.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUploadRequests.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<DBUploadRequest>> getAllUploadRequests(final UUID assetId) {
    // ORDER BY partNumber puts parts in upload order: rows stored as parts 3, 1, 2 come back as 1,
    // 2, 3.
    final String _sql = "SELECT * FROM DBUploadRequest WHERE assetId = ? ORDER BY partNumber ASC";
    // The UUID is bound once here, outside the Callable, so every subscription reuses the same
    // bound value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(assetId));
    return RxRoom.createSingle(new Callable<List<DBUploadRequest>>() {
      @Override
      @NonNull
      public List<DBUploadRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
          final int _cursorIndexOfPartNumber = CursorUtil.getColumnIndex(_cursor, "partNumber");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndex(_cursor, "assetId");
          final int _cursorIndexOfETag = CursorUtil.getColumnIndex(_cursor, "eTag");
          final List<DBUploadRequest> _result = new ArrayList<DBUploadRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBUploadRequest _item;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final int _tmpPartNumber;
            // partNumber is read as a plain int with no null check, matching the int passed to the
            // constructor.
            _tmpPartNumber = _cursor.getInt(_cursorIndexOfPartNumber);
            final UUID _tmpAssetId;
            // Read without a null check, unlike url and eTag. UUIDUtil turns the stored bytes
            // back into the UUID.
            _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            final String _tmpETag;
            if (_cursor.isNull(_cursorIndexOfETag)) {
              _tmpETag = null;
            } else {
              _tmpETag = _cursor.getString(_cursorIndexOfETag);
            }
            _item = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returning the query to the pool only here keeps it valid for re-subscription while the
        // Callable is alive.
        _statement.release();
      }
    });
  }

  @Override
  public Single<DBUploadRequest> getUploadRequest(final UUID assetId, final int partNumber) {
    final String _sql = "SELECT * FROM DBUploadRequest WHERE assetId = ? AND partNumber = ?";
    // Two bind arguments: the asset bytes in slot 1 and the part number in slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(assetId));
    _statement.bindLong(2, partNumber);
    return RxRoom.createSingle(new Callable<DBUploadRequest>() {
      @Override
      @Nullable
      public DBUploadRequest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
          final int _cursorIndexOfPartNumber = CursorUtil.getColumnIndex(_cursor, "partNumber");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndex(_cursor, "assetId");
          final int _cursorIndexOfETag = CursorUtil.getColumnIndex(_cursor, "eTag");
          final DBUploadRequest _result;
          // Only the first row is read; when no row matches, _result stays null and is turned into
          // an error below.
          if (_cursor.moveToFirst()) {
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final int _tmpPartNumber;
            _tmpPartNumber = _cursor.getInt(_cursorIndexOfPartNumber);
            final UUID _tmpAssetId;
            _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            final String _tmpETag;
            if (_cursor.isNull(_cursorIndexOfETag)) {
              _tmpETag = null;
            } else {
              _tmpETag = _cursor.getString(_cursorIndexOfETag);
            }
            _result = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          } else {
            _result = null;
          }
          if (_result == null) {
            // Throwing here makes the Single signal EmptyResultSetException instead of emitting
            // null, so callers must handle a missing part as an error.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Single<List<Long>> insertUploadRequests(final DBUploadRequest... uploadVideoRequests) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per request in input order; the whole batch is one transaction, so a
          // failure on any entity rolls back the ones before it.
          final List<Long> _result = __upsertionAdapterOfDBUploadRequest.upsertAndReturnIdsList(uploadVideoRequests);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> updateUploadRequest(final DBUploadRequest uploadVideoRequest) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle returns the number of rows changed, so the Single emits 0 when no row has this
        // assetId and partNumber, and 1 when one does.
        int _total = 0;
        __db.beginTransaction();
        try {
          // A thrown exception skips setTransactionSuccessful, and endTransaction then rolls the
          // update back.
          _total +=__updateAdapterOfDBUploadRequest.handle(uploadVideoRequest);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
