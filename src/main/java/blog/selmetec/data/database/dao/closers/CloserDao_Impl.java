/*
 * Reads and writes closer rows and the asset, asset-metadata and upload-request rows they point
 * to, all through one RoomDatabase. Writes go through three upsertion adapters built in the
 * constructor. Each adapter pairs an INSERT with an UPDATE keyed on id, and every write method
 * runs inside a transaction. Reads follow one pattern: run a main query, and in a first pass over
 * the cursor collect foreign keys into ArrayMaps keyed by ByteBuffer. The private fetch helpers
 * then batch-load the related rows into those maps, and a second pass builds Closer or Asset
 * objects from them. Loading nests: closers pull assets, and assets pull their metadata and upload
 * requests.
 */
package blog.selmetec.data.database.dao.closers;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.asset.AssetStatus;
import blog.selmetec.data.database.dao.asset.AssetType;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.database.dao.asset.UrlType;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;
import blog.selmetec.data.entity.common.Orientation;
import blog.selmetec.data.entity.resources.OpenerCloserEntity;

import io.reactivex.rxjava3.core.Single;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CloserDao_Impl implements CloserDao {
  /**
   * Shared by every adapter and query in this class. All statements are compiled against it, and
   * all transactions begin and end on it, so nested calls made from the interface's default bodies
   * join the same connection's transaction.
   */
  private final RoomDatabase __db;

  /**
   * Upserts DBAsset rows. It binds twelve columns, stores UUIDs as byte blobs and stores enums as
   * integers produced by Converters.
   */
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  /**
   * Upserts DBAssetMetadata rows. There are two columns, id as a blob and duration as an integer.
   */
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  /**
   * Upserts DBCloser rows. The id is a String, and assetId is a UUID blob linking to DBAsset.id.
   */
  private final EntityUpsertionAdapter<DBCloser> __upsertionAdapterOfDBCloser;

  /**
   * Builds all three adapters up front over the same database. Each one pairs an insertion adapter
   * with an update adapter. EntityUpsertionAdapter tries the insert first and runs the update only
   * when the insert fails on a unique-key conflict, so the two halves must describe the same table
   * and key.
   */
  public CloserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insertion half of the asset upsert. Its statement text and its bind positions must agree
    // column for column with the update half below.
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indices in bind(): id is 1 and lastModifiedDate is
        // 12. Adding or moving a column means changing this list, every bindX position below and
        // the UPDATE statement.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        // The id has no null branch, so getId() must return a value. UUIDUtil turns it into the
        // byte blob that the read paths later wrap in ByteBuffer keys for their lookup maps.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Enum fields go through Converters as integers. The read side maps them back with the
        // Integer overloads of the same Converters methods, so each pair has to stay inverse or
        // rows will read back as a different constant.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Download and upload progress are stored as doubles exactly as the entity holds them.
        // Nothing here clamps them to a range.
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        // Only localPath, remoteUrl, metadataId and lastModifiedDate have a bindNull branch. The
        // remaining eight columns are bound straight from their getters.
        if (entity.getLocalPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocalPath());
        }
        if (entity.getRemoteUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRemoteUrl());
        }
        statement.bindLong(10, Converters.urlTypeToInt(entity.getUrlType()));
        // A null metadataId stores NULL. The readers then add no metadata key for that asset, and
        // the Asset is built with null metadata.
        if (entity.getMetadataId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getMetadataId()));
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastModifiedDate());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      // Update half of the asset upsert, used only when the insert above hits a conflict.
      @Override
      @NonNull
      protected String createQuery() {
        // The SET clause writes id back to the same value it matches on, because both come from
        // getId(). An upsert therefore never changes a row's identity, only its other columns.
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        if (entity.getLocalPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocalPath());
        }
        if (entity.getRemoteUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRemoteUrl());
        }
        statement.bindLong(10, Converters.urlTypeToInt(entity.getUrlType()));
        if (entity.getMetadataId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getMetadataId()));
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastModifiedDate());
        }
        // Index 13 binds the WHERE key. It is the last placeholder because it follows the twelve
        // SET values, and it must be the same id bound at index 1.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    // Metadata upserts follow the same insert-then-update pattern, with id as the only key.
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Metadata has just id and duration. An asset refers to it through DBAsset.metadataId, not
        // the other way round.
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // duration is a primitive long, so there is no NULL path, and zero is stored as zero.
        statement.bindLong(2, entity.getDuration());
      }
    }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Like the asset update, the SET rewrites id to the value it is matched on.
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // The third slot is the WHERE key, and it carries the same id as the first slot.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    // Closer upserts differ from the asset ones: every column except isPrimary may be NULL,
    // including the String id.
    this.__upsertionAdapterOfDBCloser = new EntityUpsertionAdapter<DBCloser>(new EntityInsertionAdapter<DBCloser>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Six columns in table order. The readers use the same names to look up cursor indices, so
        // renaming a column here must be matched there.
        return "INSERT INTO `DBCloser` (`id`,`name`,`description`,`orientation`,`isPrimary`,`assetId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBCloser entity) {
        // A null closer id binds NULL. The insert then relies on the table's own rules about NULL
        // keys.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // Orientation converts to a boxed Integer that can be null, so the column may hold NULL.
        // The readers pass a NULL column back to the converter as null, so the round trip stays
        // symmetric.
        final Integer _tmp = Converters.orientationToInt(entity.getOrientation());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // SQLite has no boolean type, so isPrimary is stored as 1 or 0. The primary-closer queries
        // filter on `isPrimary` = 1, and the readers turn any non-zero value back into true.
        final int _tmp_1 = entity.isPrimary() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (entity.getAssetId() == null) {
          statement.bindNull(6);
        } else {
          // assetId uses the same blob form as DBAsset.id. That match is what lets the asset fetch
          // find the asset by wrapping both in equal ByteBuffer keys.
          statement.bindBlob(6, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBCloser>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With a null closer id, the WHERE clause compares id = NULL. That is never true in SQL,
        // so this update touches no row.
        return "UPDATE `DBCloser` SET `id` = ?,`name` = ?,`description` = ?,`orientation` = ?,`isPrimary` = ?,`assetId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBCloser entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // The update binds the same six values in the same order as the insert, then binds the id
        // again for the WHERE clause.
        final Integer _tmp = Converters.orientationToInt(entity.getOrientation());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final int _tmp_1 = entity.isPrimary() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (entity.getAssetId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        // Slot 7 is the WHERE key and repeats the null handling used for slot 1.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    });
  }

  /**
   * Returns no converter classes, because every conversion in this class is a static Converters
   * call.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @NonNull
  @Override
  public Single<Integer> deleteAllClosersExcept(@NonNull final String... ids) {
    return Single.fromCallable(new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() throws Exception {
        // The SQL is built at call time because the placeholder count depends on ids.length. For
        // three ids it reads DELETE FROM dbcloser WHERE id NOT IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM dbcloser WHERE id NOT IN (");
        final int _inputSize = ids.length;
        // SQLite accepts an empty list in IN. With zero ids, NOT IN () is true for every row, so
        // the whole table is cleared.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A new statement is compiled on each call because its text changes with the number of
        // ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Placeholders are numbered from 1. The loop advances _argIndex once per id, including
        // null ones, so positions stay aligned with the array.
        int _argIndex = 1;
        for (String _item : ids) {
          // A null entry binds NULL. Under SQL three-valued logic, a NULL in a NOT IN list makes
          // the test unknown for every row, and unknown rows are not deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete runs inside a transaction. setTransactionSuccessful is reached only if
        // executeUpdateDelete returns; if it throws, endTransaction rolls back and the Single
        // reports the error.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of affected rows, boxed into the Single's
          // Integer. A count of 0 means every closer id was in the list.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  @Override
  public Single<Asset> getAssetsById(@NonNull final UUID assetId) {
    // The id is bound once, when the method is called, so every subscription to the returned
    // Single queries that same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBAsset WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(assetId));
    return RxRoom.createSingle(new Callable<Asset>() {
      @Override
      @Nullable
      public Asset call() throws Exception {
        // The main query and both relation queries run inside one transaction, so the asset, its
        // metadata and its request list are read from the same state of the database.
        __db.beginTransaction();
        try {
          // Column positions are looked up by name, so SELECT * may return columns in any order. A
          // missing column makes the lookup throw instead of reading the wrong value.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDownloadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
            final int _cursorIndexOfUploadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
            final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
            final int _cursorIndexOfMetadataId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
            // These two lookup tables are filled in the first pass. Metadata is keyed by
            // metadataId with null placeholder values. Upload-request lists are keyed by asset id
            // with empty lists.
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            // The first pass only gathers keys. ByteBuffer.wrap gives content-based equals and
            // hashCode, so equal blobs read from different rows land on one map entry, which a raw
            // byte[] key would not.
            while (_cursor.moveToNext()) {
              final ByteBuffer _key;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _key = null;
              } else {
                _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              // An asset with a NULL metadataId adds no key here, so no metadata query is made for
              // it and it ends up with null metadata.
              if (_key != null) {
                _collectionMetadata.put(_key, null);
              }
              final ByteBuffer _key_1;
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              // Every asset id gets a list even when it has no requests. The assembled Asset
              // therefore receives an empty list, never null.
              if (!_collectionRequests.containsKey(_key_1)) {
                _collectionRequests.put(_key_1, new ArrayList<DBUploadRequest>());
              }
            }
            // Rewinds the cursor before the relation fetches. Here moveToFirst follows anyway, but
            // in the list readers the second while loop relies on this reset to start again at the
            // first row.
            _cursor.moveToPosition(-1);
            // After these two calls, each metadata key holds its loaded row or is still null, and
            // each request list holds the rows whose assetId matches.
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
            final Asset _result;
            // Only the first row becomes an Asset. Any further rows were scanned for keys above
            // but are otherwise ignored.
            if (_cursor.moveToFirst()) {
              final DBAsset _tmpId;
              final UUID _tmp;
              _tmp = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final AssetType _tmpType;
              final Integer _tmp_1;
              // Enum columns come back as ints and pass through the Integer overloads of
              // Converters, the reverse of the conversions on the bind side.
              _tmp_1 = _cursor.getInt(_cursorIndexOfType);
              _tmpType = Converters.assetTypeToInt(_tmp_1);
              final AssetStatus _tmpStatus;
              final Integer _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
              _tmpStatus = Converters.assetStatusTypeToInt(_tmp_2);
              final SyncStatusType _tmpDownloadStatusType;
              final Integer _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
              _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
              final SyncStatusType _tmpUploadStatusType;
              final Integer _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUploadStatusType);
              _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_4);
              final double _tmpDownloadProgress;
              _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
              final double _tmpUploadProgress;
              _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
              final String _tmpLocalPath;
              if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
              } else {
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
              }
              final String _tmpRemoteUrl;
              if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
                _tmpRemoteUrl = null;
              } else {
                _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
              }
              final UrlType _tmpUrlType;
              final Integer _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfUrlType);
              _tmpUrlType = Converters.urlTypeToInt(_tmp_5);
              final UUID _tmpMetadataId;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpMetadataId = null;
              } else {
                _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              final String _tmpLastModifiedDate;
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                _tmpLastModifiedDate = null;
              } else {
                _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
              }
              // The twelve values feed the DBAsset constructor in table order. Metadata and
              // requests are not part of DBAsset; they are attached only in the Asset wrapper.
              _tmpId = new DBAsset(_tmp,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
              final DBAssetMetadata _tmpMetadata;
              final ByteBuffer _tmp_6;
              // The metadataId blob is wrapped again so the lookup uses a key equal to the one
              // stored in the first pass.
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmp_6 != null) {
                // This gives null when the metadataId points to no DBAssetMetadata row, because
                // the fetch leaves unmatched keys at their null placeholder.
                _tmpMetadata = _collectionMetadata.get(_tmp_6);
              } else {
                _tmpMetadata = null;
              }
              final ArrayList<DBUploadRequest> _tmpRequestsCollection;
              final ByteBuffer _tmp_7;
              // Lookup by asset id always finds a list, since the first pass created one for every
              // row's id.
              _tmp_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpRequestsCollection = _collectionRequests.get(_tmp_7);
              // Asset bundles the row, its metadata (possibly null) and its request list.
              _result = new Asset(_tmpId,_tmpMetadata,_tmpRequestsCollection);
            } else {
              _result = null;
            }
            // A Single cannot emit null, so an empty result becomes EmptyResultSetException, which
            // reaches the subscriber's error path. The transaction then ends without being marked
            // successful.
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            // Reached only when a row was found. The transaction is marked successful after all
            // three reads have finished.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction in the outer finally, so it never
            // outlives the transaction it was read in.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement must outlive every subscription, so it goes back to the pool only
        // when the callable itself is collected.
        _statement.release();
      }
    });
  }

  @NonNull
  @Override
  public List<Asset> getAssetsByIdsAndStatus(@NonNull final List<UUID> assetId,
      @NonNull final List<? extends SyncStatusType> syncStatusType) {
    // There are two variable-length IN lists. With two ids and three statuses, the SQL ends in id
    // in (?,?) AND downloadStatusType IN (?,?,?), and _argCount is 5.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = assetId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = syncStatusType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Ids fill indices 1 to n. The status loop then restarts at n + 1, so in the example above the
    // ids take 1 and 2 and the statuses take 3, 4 and 5.
    int _argIndex = 1;
    for (UUID _item : assetId) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : syncStatusType) {
      // Statuses are bound as the same integers the adapters store, so the comparison is on the
      // converted form.
      _statement.bindLong(_argIndex, Converters.syncStatusTypeToInt(_item_1));
      _argIndex++;
    }
    // Room throws here if this blocking call is made while a suspending transaction is in progress
    // that it would not join.
    __db.assertNotSuspendingTransaction();
    // If either input list is empty, its IN () is false for every row, so the result is an empty
    // list.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      // Same two-pass pattern as getAssetsById, except that every row becomes an Asset instead of
      // only the first.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          // A null value marks the key as wanted. The metadata fetch replaces it only when a
          // matching row exists.
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionRequests.containsKey(_key_1)) {
          _collectionRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      // The second while loop below starts from this reset. Without it, moveToNext would already
      // be past the last row and the result would be empty.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      // Capacity is the row count, so the list holds one Asset per matching row, in cursor order.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      // Second pass over the same rows, now building objects with the relation maps already
      // filled.
      while (_cursor.moveToNext()) {
        final Asset _item_2;
        final DBAsset _tmpId;
        final UUID _tmp;
        _tmp = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = Converters.assetTypeToInt(_tmp_1);
        final AssetStatus _tmpStatus;
        final Integer _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = Converters.assetStatusTypeToInt(_tmp_2);
        final SyncStatusType _tmpDownloadStatusType;
        final Integer _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
        final SyncStatusType _tmpUploadStatusType;
        final Integer _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploadStatusType);
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_4);
        final double _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
        final double _tmpUploadProgress;
        _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpRemoteUrl;
        if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
          _tmpRemoteUrl = null;
        } else {
          _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        }
        final UrlType _tmpUrlType;
        final Integer _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfUrlType);
        _tmpUrlType = Converters.urlTypeToInt(_tmp_5);
        final UUID _tmpMetadataId;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpMetadataId = null;
        } else {
          _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        final String _tmpLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmpLastModifiedDate = null;
        } else {
          _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
        }
        _tmpId = new DBAsset(_tmp,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmp_6 != null) {
          // Null when metadataId points to no DBAssetMetadata row. The DBAsset part still carries
          // the id itself.
          _tmpMetadata = _collectionMetadata.get(_tmp_6);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpRequestsCollection;
        final ByteBuffer _tmp_7;
        _tmp_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Two rows share a request list only if their ids are equal. Otherwise each has its own
        // list from the first pass.
        _tmpRequestsCollection = _collectionRequests.get(_tmp_7);
        _item_2 = new Asset(_tmpId,_tmpMetadata,_tmpRequestsCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, because the caller gets a plain
      // list and nothing runs later.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  @Override
  public List<Asset> getAssetsByLocalPath(@NonNull final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBAsset WHERE localPath = ?", 1);
    int _argIndex = 1;
    // If null arrives anyway it binds NULL, and localPath = NULL is never true in SQL. The list
    // then comes back empty, and rows with a NULL localPath cannot be found this way.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Blocking read with no transaction of its own. The main query and the two relation queries
    // are separate statements.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // The key pass covers every matching row, so all assets sharing the path have their metadata
      // and requests loaded in one batch.
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionRequests.containsKey(_key_1)) {
          _collectionRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      // The reset lets the building loop below visit the same rows again from the start.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      // An empty cursor gives an empty list here, not an exception.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
        final DBAsset _tmpId;
        final UUID _tmp;
        _tmp = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = Converters.assetTypeToInt(_tmp_1);
        final AssetStatus _tmpStatus;
        final Integer _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = Converters.assetStatusTypeToInt(_tmp_2);
        final SyncStatusType _tmpDownloadStatusType;
        final Integer _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
        final SyncStatusType _tmpUploadStatusType;
        final Integer _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploadStatusType);
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_4);
        final double _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
        final double _tmpUploadProgress;
        _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpRemoteUrl;
        if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
          _tmpRemoteUrl = null;
        } else {
          _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        }
        final UrlType _tmpUrlType;
        final Integer _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfUrlType);
        _tmpUrlType = Converters.urlTypeToInt(_tmp_5);
        final UUID _tmpMetadataId;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpMetadataId = null;
        } else {
          _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        final String _tmpLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmpLastModifiedDate = null;
        } else {
          _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
        }
        _tmpId = new DBAsset(_tmp,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmp_6 != null) {
          _tmpMetadata = _collectionMetadata.get(_tmp_6);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpRequestsCollection;
        final ByteBuffer _tmp_7;
        _tmp_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // The request list comes from the map, so it is the same list object the fetch appended
        // to.
        _tmpRequestsCollection = _collectionRequests.get(_tmp_7);
        _item = new Asset(_tmpId,_tmpMetadata,_tmpRequestsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  @Override
  public List<Asset> getAssetsByRemoteUrl(@NonNull final String... remoteUrls) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    // For two URLs the SQL ends in remoteUrl in (?,?). _argCount equals the array length because
    // this is the only parameter list.
    final int _inputSize = remoteUrls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : remoteUrls) {
      // A null URL binds NULL, which never equals any remoteUrl, so it adds no rows. Assets with a
      // NULL remoteUrl are never returned by this method.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // This first pass mirrors the other asset readers: it collects metadata keys and creates an
      // empty request list per asset id.
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionRequests.containsKey(_key_1)) {
          _collectionRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      // The rewind lets the second loop start again at the first row.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      // The list keeps cursor order, which SQLite chooses since the query has no ORDER BY.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_1;
        final DBAsset _tmpId;
        final UUID _tmp;
        _tmp = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = Converters.assetTypeToInt(_tmp_1);
        final AssetStatus _tmpStatus;
        final Integer _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = Converters.assetStatusTypeToInt(_tmp_2);
        final SyncStatusType _tmpDownloadStatusType;
        final Integer _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
        final SyncStatusType _tmpUploadStatusType;
        final Integer _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploadStatusType);
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_4);
        final double _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
        final double _tmpUploadProgress;
        _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpRemoteUrl;
        if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
          _tmpRemoteUrl = null;
        } else {
          _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        }
        final UrlType _tmpUrlType;
        final Integer _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfUrlType);
        _tmpUrlType = Converters.urlTypeToInt(_tmp_5);
        final UUID _tmpMetadataId;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpMetadataId = null;
        } else {
          _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        final String _tmpLastModifiedDate;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmpLastModifiedDate = null;
        } else {
          _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
        }
        _tmpId = new DBAsset(_tmp,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmp_6 != null) {
          _tmpMetadata = _collectionMetadata.get(_tmp_6);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpRequestsCollection;
        final ByteBuffer _tmp_7;
        _tmp_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Asset ids are unique keys in _collectionRequests, so the list found here holds only this
        // asset's requests.
        _tmpRequestsCollection = _collectionRequests.get(_tmp_7);
        _item_1 = new Asset(_tmpId,_tmpMetadata,_tmpRequestsCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  @Override
  public Single<List<Closer>> getClosers() {
    // No parameters are bound. The statement is acquired once and reused by every subscription
    // until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dbcloser", 0);
    return RxRoom.createSingle(new Callable<List<Closer>>() {
      @Override
      @NonNull
      public List<Closer> call() throws Exception {
        // Runs on each subscription without a transaction of its own. The closer query and the
        // nested asset fetches are separate reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // Keyed by the assetId blob. Several closers pointing at one asset share one key, so the
          // asset is loaded once and the same Asset instance is attached to each of them.
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // A NULL assetId adds no key, so closers without an asset trigger no asset query.
            if (_key != null) {
              _collectionAsset.put(_key, null);
            }
          }
          // Rewinds so the building loop below visits the same rows again from the first.
          _cursor.moveToPosition(-1);
          // Loads each referenced asset, and through it the asset's metadata and upload requests,
          // in one nested fetch.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          final List<Closer> _result = new ArrayList<Closer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Closer _item;
            final DBCloser _tmpId;
            final String _tmpId_1;
            // Every closer column except isPrimary is read with an isNull check first, matching
            // the nullable binds in the adapter.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Orientation _tmpOrientation;
            final Integer _tmp;
            // A NULL orientation goes to the converter as null, matching how the bind side stores
            // a null converter result.
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _tmpOrientation = Converters.orientationToInt(_tmp);
            final boolean _tmpIsPrimary;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
            // Any non-zero stored value reads back as true, not only 1.
            _tmpIsPrimary = _tmp_1 != 0;
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // DBCloser is built from the six columns in table order. The linked Asset is attached
            // separately in Closer.
            _tmpId = new DBCloser(_tmpId_1,_tmpName,_tmpDescription,_tmpOrientation,_tmpIsPrimary,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmp_2;
            // The assetId is read again as a ByteBuffer for the map lookup. The UUID above is for
            // the entity, and this wrapper is for key equality.
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmp_2 != null) {
              // Null when no DBAsset row carried that id, because the asset fetch leaves unmatched
              // keys at the null placed in the first pass.
              _tmpAsset = _collectionAsset.get(_tmp_2);
            } else {
              _tmpAsset = null;
            }
            _item = new Closer(_tmpId,_tmpAsset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule as in getAssetsById: the pooled statement goes back only when the
        // callable is collected.
        _statement.release();
      }
    });
  }

  @NonNull
  @Override
  public Single<List<Closer>> getClosers(@NonNull final Orientation orientation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dbcloser WHERE orientation = ?", 1);
    int _argIndex = 1;
    // The orientation is converted and bound when the method is called, not at subscription. If
    // the converter yields null, orientation = NULL is never true and the list is empty.
    final Integer _tmp = Converters.orientationToInt(orientation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new Callable<List<Closer>>() {
      @Override
      @NonNull
      public List<Closer> call() throws Exception {
        // This reader takes the same path as the unfiltered one: collect asset keys, fetch the
        // assets, then build the closers.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // Closers of one orientation that share an asset share one map entry and one Asset
          // instance.
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_key != null) {
              _collectionAsset.put(_key, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          // The list is empty when no closer has this orientation. The Single still succeeds with
          // that empty list.
          final List<Closer> _result = new ArrayList<Closer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Closer _item;
            final DBCloser _tmpId;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Orientation _tmpOrientation;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _tmpOrientation = Converters.orientationToInt(_tmp_1);
            final boolean _tmpIsPrimary;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimary);
            _tmpIsPrimary = _tmp_2 != 0;
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpId = new DBCloser(_tmpId_1,_tmpName,_tmpDescription,_tmpOrientation,_tmpIsPrimary,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmp_3 != null) {
              _tmpAsset = _collectionAsset.get(_tmp_3);
            } else {
              _tmpAsset = null;
            }
            // Closer pairs the row with its asset, or with null when none was found.
            _item = new Closer(_tmpId,_tmpAsset);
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

  @NonNull
  @Override
  public Single<List<Closer>> getPrimaryCloser(@NonNull final Orientation orientation) {
    // `isPrimary` = 1 compares against the stored integer. Rows written through the adapters with
    // true hold 1 and match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dbcloser WHERE orientation = ? AND `isPrimary` = 1", 1);
    int _argIndex = 1;
    // As in the other orientation queries, the converted value is fixed when the method is called.
    final Integer _tmp = Converters.orientationToInt(orientation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new Callable<List<Closer>>() {
      @Override
      @NonNull
      public List<Closer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // Even a small result runs the key pass, so each primary closer's asset is loaded with
          // the same nested fetch as in getClosers().
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_key != null) {
              _collectionAsset.put(_key, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          // An empty list means no primary closer exists for the orientation. This is success, not
          // an error.
          final List<Closer> _result = new ArrayList<Closer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Closer _item;
            final DBCloser _tmpId;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Orientation _tmpOrientation;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _tmpOrientation = Converters.orientationToInt(_tmp_1);
            final boolean _tmpIsPrimary;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimary);
            _tmpIsPrimary = _tmp_2 != 0;
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpId = new DBCloser(_tmpId_1,_tmpName,_tmpDescription,_tmpOrientation,_tmpIsPrimary,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmp_3 != null) {
              _tmpAsset = _collectionAsset.get(_tmp_3);
            } else {
              _tmpAsset = null;
            }
            _item = new Closer(_tmpId,_tmpAsset);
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

  @Nullable
  @Override
  public Closer getPrimaryCloserSync(@NonNull final Orientation orientation) {
    // LIMIT 1 with no ORDER BY leaves the choice among several primary rows to SQLite.
    final String _sql = "SELECT * FROM dbcloser WHERE orientation = ? AND `isPrimary` = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = Converters.orientationToInt(orientation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Room throws here when the call would bypass a suspending transaction in progress.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      // The key pass runs even for this single row, so the linked asset is loaded through the same
      // fetch as in the list readers.
      final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_key != null) {
          _collectionAsset.put(_key, null);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
      final Closer _result;
      // No exception on empty input: unlike getAssetsById, an empty cursor gives null, as the
      // @Nullable return type states.
      if (_cursor.moveToFirst()) {
        final DBCloser _tmpId;
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Orientation _tmpOrientation;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfOrientation);
        }
        _tmpOrientation = Converters.orientationToInt(_tmp_1);
        final boolean _tmpIsPrimary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimary);
        _tmpIsPrimary = _tmp_2 != 0;
        final UUID _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        _tmpId = new DBCloser(_tmpId_1,_tmpName,_tmpDescription,_tmpOrientation,_tmpIsPrimary,_tmpAssetId);
        final Asset _tmpAsset;
        final ByteBuffer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_tmp_3 != null) {
          _tmpAsset = _collectionAsset.get(_tmp_3);
        } else {
          _tmpAsset = null;
        }
        _result = new Closer(_tmpId,_tmpAsset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released as soon as the synchronous read ends, since nothing refers to
      // it afterwards.
      _statement.release();
    }
  }

  @Override
  public void insertAllClosers(@NonNull final List<OpenerCloserEntity> openerCloser) {
    __db.beginTransaction();
    try {
      // CloserDao.DefaultImpls holds the Kotlin interface's default method body. Passing this lets
      // that body call back into the other methods of this class on the same database.
      CloserDao.DefaultImpls.insertAllClosers(CloserDao_Impl.this, openerCloser);
      // Reached only if the default body returns normally. An exception skips it, and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAssets(@NonNull final List<DBAsset> assets,
      @NonNull final List<DBAssetMetadata> assetMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each asset is inserted, or updated when the insert hits a unique-key conflict on id.
      __upsertionAdapterOfDBAsset.upsert(assets);
      // Metadata rows are matched by their own id, not by the asset list. The caller supplies them
      // separately, and the two lists may differ in length.
      __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertClosers(@NonNull final DBCloser... closer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each closer is inserted, or updated by its String id when the insert conflicts.
      __upsertionAdapterOfDBCloser.upsert(closer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAsset(@NonNull final DBAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAsset(@NonNull final DBAsset asset,
      @NonNull final DBAssetMetadata assetMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAssets(@NonNull final List<DBAsset> assets,
      @NonNull final List<DBAssetMetadata> assetMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills _map in place. For each key already present, it replaces the null value with the
   * DBAssetMetadata row whose id equals the key. Keys with no matching row keep null.
   */
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      @NonNull final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // An empty key set means no scanned asset had metadata. Returning early avoids building an IN
    // () query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched recursively in smaller chunks.
    if (_map.size() > 999) {
      // Passes false because each key maps to a single metadata row, not a list. The helper calls
      // back into this method with sub-maps small enough for the path below.
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly, which is why their indices below can be fixed at 0 and 1
    // instead of looked up.
    _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the backing array of each key. These buffers come from ByteBuffer.wrap, so array()
    // returns the whole blob read earlier.
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is missing, the method returns with every value
      // still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // containsKey skips rows whose key was not requested. A requested key seen twice keeps the
        // later row's values.
        if (_map.containsKey(_tmpKey)) {
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          // Duration is read as a long, the same width the adapter bound.
          _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends the DBUploadRequest rows whose assetId matches to each asset id's list. Unlike the
   * metadata fetch, one key can collect many rows.
   */
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched recursively in smaller chunks.
    if (_map.size() > 999) {
      // The flag is true here and false in the two single-value fetches, matching that these map
      // values are lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // assetId is both the filter and the key. Its index is looked up by name below, while the
    // other three columns use their fixed positions in this list.
    _stringBuilder.append("SELECT `url`,`partNumber`,`assetId`,`eTag` FROM `DBUploadRequest` WHERE `assetId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // The request rows come back in SQLite's order, which becomes the order within each asset's
    // list.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Every requested id already holds an empty list from the first pass, so a matching row is
        // appended. Null appears only for an assetId that was not asked for.
        final ArrayList<DBUploadRequest> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DBUploadRequest _item_1;
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final int _tmpPartNumber;
          // partNumber is read without a NULL check, while url and eTag each have one.
          _tmpPartNumber = _cursor.getInt(_cursorIndexOfPartNumber);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final String _tmpETag;
          if (_cursor.isNull(_cursorIndexOfETag)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
          }
          _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads full Asset objects for the keys in _map. It reads the DBAsset rows, runs the metadata
   * and request fetches for those rows, then builds each Asset. Keys with no matching row stay
   * null.
   */
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      @NonNull final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched recursively in smaller chunks.
    if (_map.size() > 999) {
      // Passes false because each asset id maps to one Asset. Each chunk still runs its own nested
      // metadata and request fetches.
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twelve columns in table order, so positions 0 to 11 below match this list. Changing the list
    // means renumbering them.
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is the same id column as position 0, found by name. If it is missing, the
      // map is left with null values.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfStatus = 2;
      final int _cursorIndexOfDownloadStatusType = 3;
      final int _cursorIndexOfUploadStatusType = 4;
      final int _cursorIndexOfDownloadProgress = 5;
      final int _cursorIndexOfUploadProgress = 6;
      final int _cursorIndexOfLocalPath = 7;
      final int _cursorIndexOfRemoteUrl = 8;
      final int _cursorIndexOfUrlType = 9;
      final int _cursorIndexOfMetadataId = 10;
      final int _cursorIndexOfLastModifiedDate = 11;
      // A second, nested set of lookup tables, local to this call, for the assets found here. They
      // work like those in the public asset readers.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionRequests.containsKey(_key_1)) {
          _collectionRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      // The rewind lets the building loop below revisit every DBAsset row after the nested
      // fetches.
      _cursor.moveToPosition(-1);
      // The nested fetches chunk on their own when more than 999 keys are collected here.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested ids are built. Rows for other ids cannot appear under this WHERE clause,
        // but the check keeps the map limited to its keys.
        if (_map.containsKey(_tmpKey)) {
          final Asset _item_1;
          final DBAsset _tmpId;
          final UUID _tmp;
          _tmp = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final AssetType _tmpType;
          final Integer _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfType);
          _tmpType = Converters.assetTypeToInt(_tmp_1);
          final AssetStatus _tmpStatus;
          final Integer _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
          _tmpStatus = Converters.assetStatusTypeToInt(_tmp_2);
          final SyncStatusType _tmpDownloadStatusType;
          final Integer _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
          _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
          final SyncStatusType _tmpUploadStatusType;
          final Integer _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfUploadStatusType);
          _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_4);
          final double _tmpDownloadProgress;
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
          final double _tmpUploadProgress;
          _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
          final String _tmpLocalPath;
          if (_cursor.isNull(_cursorIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
          }
          final String _tmpRemoteUrl;
          if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
            _tmpRemoteUrl = null;
          } else {
            _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
          }
          final UrlType _tmpUrlType;
          final Integer _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfUrlType);
          _tmpUrlType = Converters.urlTypeToInt(_tmp_5);
          final UUID _tmpMetadataId;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpMetadataId = null;
          } else {
            _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          final String _tmpLastModifiedDate;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
            _tmpLastModifiedDate = null;
          } else {
            _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
          }
          _tmpId = new DBAsset(_tmp,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final DBAssetMetadata _tmpMetadata;
          final ByteBuffer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_tmp_6 != null) {
            _tmpMetadata = _collectionMetadata.get(_tmp_6);
          } else {
            _tmpMetadata = null;
          }
          final ArrayList<DBUploadRequest> _tmpRequestsCollection;
          final ByteBuffer _tmp_7;
          _tmp_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpRequestsCollection = _collectionRequests.get(_tmp_7);
          _item_1 = new Asset(_tmpId,_tmpMetadata,_tmpRequestsCollection);
          // Replaces the null placeholder for this asset id. The same Asset instance is then
          // shared by every closer that referenced it.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
