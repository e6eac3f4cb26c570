/*
 * Reads and writes background-video rows and the asset rows they point to through Room. Each video
 * comes back paired with its asset, and each asset with its optional metadata row and its list of
 * upload requests. Every read runs its main query, gathers the foreign keys it saw into
 * ByteBuffer-keyed maps, and fills those maps with one batched IN query per related table through
 * the private fetch helpers. It then walks the cursor again to build the results; video reads nest
 * this, because the asset helper calls the metadata and upload-request helpers. Writes go through
 * three upsertion adapters built once in the constructor, each call inside its own transaction.
 */
package blog.selmetec.data.database.dao.backgroundvideo;

import android.database.Cursor;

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
import blog.selmetec.data.entity.resources.BackgroundVideoEntity;

import io.reactivex.rxjava3.core.Single;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements BackgroundVideoDao against one RoomDatabase. The adapters, queries and transactions
 * below all share that database's connection state, and every beginTransaction in this class is
 * paired with an endTransaction in a finally block, so an exception rolls the work back instead of
 * leaving a transaction open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BackgroundVideoDao_Impl implements BackgroundVideoDao {
  // Database that every query, compiled statement and transaction in this class runs against; the
  // three adapters are bound to it as well.
  private final RoomDatabase __db;

  // Writes DBAsset rows by trying the INSERT and, when that fails on a key conflict, running the
  // UPDATE with the same entity, so one call covers both new and existing assets.
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  // Same insert-then-update behavior for DBAssetMetadata rows, which are keyed by a UUID stored as
  // a blob.
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  // Same insert-then-update behavior for DBBackgroundVideo rows, which are keyed by a String id
  // that may be null, unlike the UUID keys of the asset tables.
  private final EntityUpsertionAdapter<DBBackgroundVideo> __upsertionAdapterOfDBBackgroundVideo;

  // Builds the three adapters once. In each adapter the bind positions must match the column order
  // in its SQL string one for one, starting at position 1, or values land in the wrong columns.
  public BackgroundVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBAsset entity) {
        // UUIDs are stored as blobs through UUIDUtil. The same byte form is used when reading rows
        // and when building relation keys, so every path must convert the same way for lookups to
        // match.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Enum-like fields are written as integers through the Converters methods; positions 2 to
        // 5 follow the column list in createQuery below.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values are primitives, so they are bound directly with no null check and can
        // never be stored as NULL.
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        // Nullable text columns get an explicit SQL NULL rather than a string whenever the entity
        // field is null.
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
        // metadataId is the optional link to a DBAssetMetadata row. NULL here means the asset has
        // no metadata, and the relation readers then pair it with a null metadata object.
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

      @Override
      protected String createQuery() {
        // Twelve columns and twelve placeholders; bind above fills them in exactly this order.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBAsset entity) {
        // The UPDATE binding repeats the twelve INSERT values in the same order, this time feeding
        // the SET clause.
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
        // Position 13 feeds the WHERE clause. It is the same id as position 1, so an update
        // rewrites the row in place and never moves it to another key.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      protected String createQuery() {
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }
    });
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBAssetMetadata entity) {
        // Metadata has only two columns: the UUID key and the duration, bound as a long.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
      }

      @Override
      protected String createQuery() {
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // Third position is the WHERE id, bound from the same UUID as position 1.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      protected String createQuery() {
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }
    });
    this.__upsertionAdapterOfDBBackgroundVideo = new EntityUpsertionAdapter<DBBackgroundVideo>(new EntityInsertionAdapter<DBBackgroundVideo>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBBackgroundVideo entity) {
        // The video id is text and may be NULL, unlike the asset and metadata keys.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // The orientation converter returns a boxed Integer, so a null result binds NULL instead
        // of being unboxed into a number.
        final Integer _tmp = Converters.orientationToInt(entity.getOrientation());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // assetId links the video to a DBAsset row by UUID; NULL leaves the video with no asset,
        // and the readers then pair it with a null Asset.
        if (entity.getAssetId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT INTO `DBBackgroundVideo` (`id`,`description`,`name`,`orientation`,`assetId`) VALUES (?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBBackgroundVideo>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBBackgroundVideo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        final Integer _tmp = Converters.orientationToInt(entity.getOrientation());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        // Position 6 is the WHERE id. A null id binds NULL, and because NULL = NULL is never true
        // in SQL, such an update matches no row.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "UPDATE `DBBackgroundVideo` SET `id` = ?,`description` = ?,`name` = ?,`orientation` = ?,`assetId` = ? WHERE `id` = ?";
      }
    });
  }

  // Fills each key of the given map with its Asset, built from the matching DBAsset row plus its
  // metadata and upload requests. Callers put the wanted asset ids in as ByteBuffer keys with null
  // values. ByteBuffer is used because its equals and hashCode compare contents, which a raw byte
  // array does not. Keys with no matching row keep their null value, and an empty map returns at
  // once without any query.
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      final ArrayMap<ByteBuffer, Asset> _map) {
    Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Maps with more than 999 keys go to RelationUtil, which splits them into smaller batches and
    // calls this method on each one. That keeps any single IN list within 999 bound parameters,
    // the limit SQLite enforces by default.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false,  (__map) -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds SELECT ... WHERE id IN (...) with one placeholder per key; for 3 keys the list reads
    // (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order from position 1; array() hands back the bytes each
    // key wraps, which are the same bytes the key was built from.
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // The cursor is walked twice below, once to gather relation keys and once to build results.
    // The finally block closes it on every path, including the early return.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, the method returns and every value in the map stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Column positions are fixed because the SELECT names its twelve columns explicitly in this
      // order; editing that column list means editing these indices too.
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
      // For every row in the cursor, create a side collection for the corresponding relationship entities
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      // Upload requests are one-to-many, so each asset id gets an empty list up front. An asset
      // with no requests therefore ends up with an empty list, not null.
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // First pass: each non-null metadataId becomes a key to fetch, and each asset id gets its
      // list. The containsKey check stops a repeated id from replacing a list that was already
      // created.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfMetadataId)) {
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
      _cursor.moveToPosition(-1);
      // Both related maps are filled before any Asset is built, because the second pass only reads
      // them. If the build loop ran first, every metadata would stay null and every list empty.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      while (_cursor.moveToNext()) {
        // Rows are keyed by id again, and only ids the caller asked for are written, so any other
        // row is skipped.
        final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey_2)) {
          final DBAsset _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final AssetType _tmpType;
          // Each integer column goes back through the Converters method of the same name, given an
          // int this time, to restore its typed value.
          _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
          final AssetStatus _tmpStatus;
          _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
          final SyncStatusType _tmpDownloadStatusType;
          _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
          final SyncStatusType _tmpUploadStatusType;
          _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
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
          _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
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
          _item_1 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final DBAssetMetadata _tmpMetadataId_1;
          final ByteBuffer _tmpKey_3;
          // A NULL metadataId gives null metadata. A non-null one with no row in DBAssetMetadata
          // also gives null, because its placeholder value was never replaced.
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_tmpKey_3 != null) {
            _tmpMetadataId_1 = _collectionMetadata.get(_tmpKey_3);
          } else {
            _tmpMetadataId_1 = null;
          }
          final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
          final ByteBuffer _tmpKey_4;
          // The list is looked up by the asset's own id, which the first pass created for every
          // row, so it is never null here.
          _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_4);
          // Replaces the caller's null placeholder for this key with the assembled Asset.
          _map.put(_tmpKey_2, new Asset(_item_1,_tmpMetadataId_1,_tmpUploadRequestsCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a ByteBuffer-keyed map of metadata ids with the DBAssetMetadata rows they name. It uses
  // the same empty-map return, 999-key batching and IN query as the asset helper, and keys without
  // a row stay null.
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false,  (__map) -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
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
    // This cursor is read in a single pass, with no nested relation to fetch from its rows.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested keys are filled. Since put overwrites, if two rows ever carried the same
        // id, the one read last would be kept.
        if (_map.containsKey(_tmpKey)) {
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          // Duration is read as a long, matching the bindLong used by the metadata adapter.
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each asset id's list every DBUploadRequest whose assetId matches. Unlike the other
  // helpers, the map's values must already be lists; a key mapped to null is skipped and gets
  // nothing.
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Batches above 999 keys the same way as the other helpers. The second argument is true
      // here, where the single-value helpers pass false, matching values that are lists to be
      // appended to.
      RelationUtil.recursiveFetchArrayMap(_map, true,  (__map) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on assetId rather than id, because each request points back to its asset; one asset
    // may yield several rows.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Grouping uses the assetId column. If the result lacks it, the method returns and every
      // list stays as the caller left it.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Rows are appended in cursor order. The query has no ORDER BY, so the order within a list
        // follows whatever order SQLite returns.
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
          // partNumber is read as an int. assetId is converted without an isNull check, since a
          // row only reaches this point by matching one of the non-null requested keys.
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

  // No converter instances need to be supplied, because Converters is always called through the
  // class in this file and never through an object.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns a Single that runs the callable below each time it is subscribed, on the subscriber's
  // thread or scheduler. The statement is acquired once here and released only in finalize, so
  // repeated subscriptions reuse it.
  @Override
  public Single<List<BackgroundVideo>> getBackgroundVideos() {
    final String _sql = "SELECT * FROM dbbackgroundvideo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BackgroundVideo>>() {
      @Override
      public List<BackgroundVideo> call() {
        // Rows are walked twice, first to gather asset ids and then to build results; the cursor
        // is closed in finally whatever happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Columns are looked up by name with the OrThrow variant because SELECT * leaves the
          // order to the table definition; an absent column throws instead of returning -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // For every row in the cursor, create a side collection for the corresponding relationship entities
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          // First pass: each non-null assetId becomes a key with a null value. Identical ids
          // collapse into one key because ByteBuffer compares contents, so an asset shared by
          // several videos is fetched once.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfAssetId)) {
              final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
              _collectionAsset.put(_tmpKey, null);
            }
          }
          // Rewinds so the build loop starts again at the first row.
          _cursor.moveToPosition(-1);
          // Fills _collectionAsset in place, including each asset's metadata and upload requests.
          // It must finish before the loop below reads the map.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          // Capacity is the row count, since each row adds exactly one BackgroundVideo.
          final List<BackgroundVideo> _result = new ArrayList<BackgroundVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BackgroundVideo _item;
            final DBBackgroundVideo _tmp;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Orientation _tmpOrientation;
            final Integer _tmp_1;
            // orientation is read into a boxed Integer so that a NULL column reaches the converter
            // as null instead of 0.
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOrientation);
            }
            // Converters.orientationToInt takes the Integer here and gives back the Orientation
            // stored in the entity.
            _tmpOrientation = Converters.orientationToInt(_tmp_1);
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmp = new DBBackgroundVideo(_tmpId,_tmpDescription,_tmpName,_tmpOrientation,_tmpAssetId);
            final Asset _tmpAssetId_1;
            final ByteBuffer _tmpKey_1;
            // A video with a NULL assetId, or one whose asset row does not exist, is still
            // returned, paired with a null Asset rather than dropped.
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_1 != null) {
              _tmpAssetId_1 = _collectionAsset.get(_tmpKey_1);
            } else {
              _tmpAssetId_1 = null;
            }
            _item = new BackgroundVideo(_tmp,_tmpAssetId_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive each subscription, because the Single may be subscribed again.
      // It goes back to Room's statement pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same read as the no-argument getBackgroundVideos, limited to one orientation. The argument is
  // converted and bound once, when the Single is created, and not on each subscription.
  @Override
  public Single<List<BackgroundVideo>> getBackgroundVideos(Orientation orientation) {
    final String _sql = "SELECT * FROM dbbackgroundvideo WHERE orientation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Integer _orientationValue = Converters.orientationToInt(orientation);
    // If the converter gives null, NULL is bound. Because orientation = NULL is never true in SQL,
    // the Single then emits an empty list rather than the videos with no orientation.
    if (_orientationValue == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _orientationValue);
    }
    return RxRoom.createSingle(new Callable<List<BackgroundVideo>>() {
      @Override
      public List<BackgroundVideo> call() {
        // From here on the body matches the unfiltered read: gather asset ids, fetch the assets in
        // one batch, then build one BackgroundVideo per row.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // For every row in the cursor, create a side collection for the corresponding relationship entities
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfAssetId)) {
              final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
              _collectionAsset.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          // Must complete before the build loop, which only reads the filled map.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          final List<BackgroundVideo> _result = new ArrayList<BackgroundVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BackgroundVideo _item;
            final DBBackgroundVideo _tmp;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Orientation _tmpOrientation;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _tmpOrientation = Converters.orientationToInt(_tmp_1);
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmp = new DBBackgroundVideo(_tmpId,_tmpDescription,_tmpName,_tmpOrientation,_tmpAssetId);
            final Asset _tmpAssetId_1;
            final ByteBuffer _tmpKey_1;
            // As in the unfiltered read, a NULL or dangling assetId gives a null Asset.
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_1 != null) {
              _tmpAssetId_1 = _collectionAsset.get(_tmpKey_1);
            } else {
              _tmpAssetId_1 = null;
            }
            _item = new BackgroundVideo(_tmp,_tmpAssetId_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only at finalization, so every subscription reuses the statement bound above with
      // the same orientation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Single for the asset with the given id, together with its metadata and upload
  // requests. The id is converted and bound once, when the Single is created.
  @Override
  public Single<Asset> getAssetsById(UUID id) {
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
    return RxRoom.createSingle(new Callable<Asset>() {
      @Override
      public Asset call() {
        // The main query and both relation queries run inside one transaction, so the Asset is
        // built from a single consistent view of the three tables. If anything throws before
        // setTransactionSuccessful, endTransaction rolls it back.
        __db.beginTransaction();
        try {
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
            // For every row in the cursor, create a side collection for the corresponding relationship entities
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            // The id matches at most one row, but the same two-pass pattern is kept: gather the
            // metadata key and the empty request list, then fill both.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfMetadataId)) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                _collectionMetadata.put(_tmpKey, null);
              }
              final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
            final Asset _result;
            // Only the first row is read; with no row the result stays null.
            if(_cursor.moveToFirst()) {
              final DBAsset _tmp;
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final AssetType _tmpType;
              _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
              final AssetStatus _tmpStatus;
              _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
              final SyncStatusType _tmpDownloadStatusType;
              _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
              final SyncStatusType _tmpUploadStatusType;
              _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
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
              _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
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
              _tmp = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
              final DBAssetMetadata _tmpMetadataId_1;
              final ByteBuffer _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey_2 != null) {
                _tmpMetadataId_1 = _collectionMetadata.get(_tmpKey_2);
              } else {
                _tmpMetadataId_1 = null;
              }
              final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
              final ByteBuffer _tmpKey_3;
              _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
              _result = new Asset(_tmp,_tmpMetadataId_1,_tmpUploadRequestsCollection);
            } else {
              _result = null;
            }
            // An empty result becomes EmptyResultSetException with the SQL text in its message, so
            // the Single ends in an error rather than emitting null.
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            // Reached only when a row was found and fully assembled.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released only at finalization, so later subscriptions reuse the bound id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of the assets whose id is in ids and whose downloadStatusType is in status;
  // uploadStatusType plays no part in the filter. The SQL is built on each call because the
  // placeholder count depends on both list sizes.
  @Override
  public List<Asset> getAssetsByIdsAndStatus(List<UUID> ids,
      List<? extends SyncStatusType> status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The bind count is the sum of both sizes. With 2 ids and 3 statuses, the ids fill positions 1
    // and 2, and the statuses fill 3, 4 and 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : ids) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Restarts right after the id placeholders so that statuses never overlap them; for 2 ids it
    // starts at 3.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : status) {
      // Each status is bound in its integer form through Converters.syncStatusTypeToInt, the same
      // mapping the asset adapter uses when it writes the column.
      _statement.bindLong(_argIndex, Converters.syncStatusTypeToInt(_item_1));
      _argIndex++;
    }
    // Room's guard against running this blocking call within a suspending transaction.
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
      // For every row in the cursor, create a side collection for the corresponding relationship entities
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // First pass over the matches: gather metadata keys and create an empty upload-request list
      // for each asset id.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfMetadataId)) {
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      // Each helper batches its own keys, so the relation queries stay within 999 parameters
      // however many assets matched.
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      // One Asset per matched row, in cursor order, which need not follow the order of ids.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
        final DBAsset _tmp;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
        final AssetStatus _tmpStatus;
        _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
        final SyncStatusType _tmpDownloadStatusType;
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
        final SyncStatusType _tmpUploadStatusType;
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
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
        _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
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
        _tmp = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataId_1;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadataId_1 = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadataId_1 = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item_2 = new Asset(_tmp,_tmpMetadataId_1,_tmpUploadRequestsCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool on every path, since this
      // statement serves only this one call.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of every asset whose localPath equals the argument, each with its metadata and
  // upload requests. A null argument binds NULL, and localPath = NULL is never true in SQL, so it
  // yields an empty list rather than the assets that have no path.
  @Override
  public List<Asset> getAssetsByLocalPath(String localPath) {
    final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (localPath == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localPath);
    }
    __db.assertNotSuspendingTransaction();
    // Same pass structure as getAssetsByIdsAndStatus: gather relation keys, rewind, fetch both
    // relations, then build.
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
      // For every row in the cursor, create a side collection for the corresponding relationship entities
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfMetadataId)) {
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds before the relation fetches, because the build loop needs the cursor back at the
      // start.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
        final DBAsset _tmp;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
        final AssetStatus _tmpStatus;
        _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
        final SyncStatusType _tmpDownloadStatusType;
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
        final SyncStatusType _tmpUploadStatusType;
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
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
        _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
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
        _tmp = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataId_1;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadataId_1 = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadataId_1 = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3;
        // Each row's list was created in the first pass, so the Asset never receives a null list.
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item = new Asset(_tmp,_tmpMetadataId_1,_tmpUploadRequestsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing run even if building a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of every asset whose remoteUrl is one of the given URLs; the placeholder count
  // follows the vararg length.
  @Override
  public List<Asset> getAssetsByRemoteUrl(String... urls) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    final int _inputSize = urls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null entry binds NULL, which matches nothing inside IN, so it adds no rows while the other
    // URLs still match.
    for (String _item : urls) {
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
      // For every row in the cursor, create a side collection for the corresponding relationship entities
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfMetadataId)) {
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      // Repeated URLs in the argument do not repeat results: IN matches each row once, so each
      // asset appears at most once.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_1;
        final DBAsset _tmp;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
        final AssetStatus _tmpStatus;
        _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
        final SyncStatusType _tmpDownloadStatusType;
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
        final SyncStatusType _tmpUploadStatusType;
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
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
        _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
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
        _tmp = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataId_1;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadataId_1 = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadataId_1 = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // The lookup by asset id always succeeds, since the first pass created a list for every
        // row.
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item_1 = new Asset(_tmp,_tmpMetadataId_1,_tmpUploadRequestsCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on every path, including a failure while building a row.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Single that, on each subscription, deletes every background-video row whose id is
  // not among ids and emits how many rows were removed. Nothing runs until subscription, and the
  // SQL and bindings are rebuilt each time from the same array.
  @Override
  public Single<Integer> deleteAllBackgroundVideosExcept(String... ids) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM dbbackgroundvideo WHERE id NOT IN (");
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          // A null entry binds NULL. Under SQL's three-valued logic, id NOT IN a list that holds
          // NULL is never true, so a single null entry makes the delete remove nothing. With a
          // non-empty list, rows whose own id is NULL are never removed either.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction begins after binding, and the delete is committed only if
        // executeUpdateDelete returns normally.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, which is boxed into the
          // Integer the Single emits.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs the interface's default implementation inside one transaction, with this DAO passed as
  // the receiver. Writes made on this database during the call join that transaction, so they
  // commit together or are all rolled back if it throws.
  @Override
  public void insertAllBackgroundVideos(List<BackgroundVideoEntity> videos) {
    __db.beginTransaction();
    try {
      // The logic that turns BackgroundVideoEntity values into rows lives in
      // BackgroundVideoDao.DefaultImpls; this method only supplies the transaction around it.
      BackgroundVideoDao.DefaultImpls.insertAllBackgroundVideos(this, videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts each given video in one transaction: an id not yet present is inserted, and an
  // existing id is updated in place. An exception on any element makes endTransaction roll back
  // the whole batch.
  @Override
  public void insertBackgroundVideos(DBBackgroundVideo... vids) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBBackgroundVideo.upsert(vids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the assets and then the metadata rows in one transaction, so either both lists are
  // written or, on an exception, neither is. Nothing here pairs the two lists; the link comes only
  // from each asset's metadataId equaling some metadata id.
  @Override
  public void insertAssets(List<DBAsset> assets, List<DBAssetMetadata> metadatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Assets are written before metadata, and a failure in either step rolls back both.
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-object form of the same two-table upsert; despite the name, rows that do not exist yet
  // are inserted.
  @Override
  public void updateAsset(DBAsset asset, DBAssetMetadata metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts only the asset row and leaves every metadata row untouched, even if the asset's
  // metadataId now names a different one.
  @Override
  public void updateAsset(DBAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same behavior as insertAssets: both lists are upserted, assets first, inside one transaction.
  @Override
  public void updateAssets(List<DBAsset> assets, List<DBAssetMetadata> metadatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
