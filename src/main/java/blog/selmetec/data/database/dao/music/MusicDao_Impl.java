/*
 * Stores and reads background-music rows and the media assets they point to, in a Room-backed
 * SQLite database; some reads return RxJava Singles and the other methods block the calling
 * thread. Writes go through three upsertion adapters built in the constructor, each binding an
 * entity to a positional INSERT and to an UPDATE keyed by id, and each write runs inside a
 * transaction so a multi-table write commits or rolls back as one. Reads use a two-pass pattern. A
 * first cursor pass collects foreign keys into ArrayMaps that hold null or empty placeholders.
 * Private loaders fill those maps with batched IN queries, and the rewound cursor is then read
 * again to assemble each row with its related objects. UUIDs are stored as blobs and wrapped in
 * ByteBuffer for map keys, because ByteBuffer compares by content while byte arrays compare by
 * identity.
 */
package blog.selmetec.data.database.dao.music;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;

import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.asset.AssetStatus;
import blog.selmetec.data.database.dao.asset.AssetType;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.database.dao.asset.UrlType;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;
import blog.selmetec.data.entity.resources.BackgroundMusicEntity;

import androidx.room.rxjava3.RxRoom;

import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.collection.ArrayMap;

/**
 * Implements MusicDao against one RoomDatabase. Every method shares the __db handle, and the write
 * methods share the three adapters below, so all statements and transactions here run on the same
 * database.
 */
@SuppressWarnings("unchecked")
public final class MusicDao_Impl implements MusicDao {
  /**
   * Source of every cursor, compiled statement and transaction in this class. The adapters are
   * built against this same instance, so their writes join the transactions that the write methods
   * open.
   */
  private final RoomDatabase __db;

  /**
   * Writes DBAsset rows. Room's upsertion adapter tries the INSERT first and, on a unique-key
   * conflict, runs the UPDATE built below instead, so one call covers both new and existing
   * assets.
   */
  private final EntityUpsertionAdapter<DBAsset> __dbAssetUpsertionAdapter;

  /**
   * Same insert-then-update pairing for DBAssetMetadata. insertAssets, updateAsset and
   * updateAssets call it right after the asset adapter, inside the same transaction.
   */
  private final EntityUpsertionAdapter<DBAssetMetadata> __dbAssetMetadataUpsertionAdapter;

  /**
   * Upserts DBMusic rows by their string id. insertList is the only method here that calls it
   * directly.
   */
  private final EntityUpsertionAdapter<DBMusic> __dbMusicUpsertionAdapter;

  /**
   * Builds all three adapters once per DAO. For each entity it pairs an INSERT with an UPDATE
   * whose bind indices must match the column order written in its SQL text exactly.
   */
  public MusicDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__dbAssetUpsertionAdapter = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      // The insert half binds the twelve DBAsset columns in the order given by createQuery. Index
      // 1, the primary key, is bound from getId with no null branch, unlike the nullable text and
      // UUID columns at 8, 9, 11 and 12.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        // UUIDs are stored as blobs through UUIDUtil. metadataId uses the same encoding, so
        // it can be compared with DBAssetMetadata.id.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Enum fields are stored as integers through Converters. The read paths call the
        // Converters overloads of the same names on the stored ints, so a change to one direction
        // of a mapping must be matched in the other.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values are bound as doubles and read back with getDouble, so a fractional
        // progress such as 0.5 is kept rather than truncated.
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        // Nullable text columns get an explicit bindNull, because Android's bindString does not
        // accept a null value. The same pattern repeats for remoteUrl, metadataId and
        // lastModifiedDate.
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
        // A null metadataId is stored as NULL. The read paths skip such rows when they collect
        // metadata keys, and they give the resulting Asset no metadata.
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
      @NonNull
      protected String createQuery() {
        // The column list fixes the bind indices: id is 1 and lastModifiedDate is 12. Adding a
        // column means changing this string, both bind methods and the UPDATE's WHERE index
        // together.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new androidx.room.EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      // The update half rebinds the same twelve values at indices 1 to 12, then binds the id again
      // for the WHERE clause. With twelve SET columns, the WHERE placeholder is the thirteenth.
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
        // The id is bound twice: index 1 sets the column to its current value and index 13 selects
        // the row. The UPDATE therefore rewrites every other column but keeps the asset's key.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Every column is overwritten, so whatever a field holds in the DBAsset passed in replaces
        // the stored value, including nulls in nullable columns.
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }
    });
    // Metadata has two columns: the UUID key as a blob, and duration as an integer bound with
    // bindLong and read back with getLong in loadDBAssetMetadataRelationships.
    this.__dbAssetMetadataUpsertionAdapter = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }
    }, new androidx.room.EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // WHERE placeholder 3 repeats the id bound at index 1, so the row is matched by its
        // existing key.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }
    });
    // DBMusic keys are strings, so id is bound as text. assetId is a UUID blob in the same
    // encoding as DBAsset.id, and getAll relies on that match to attach each Music to its Asset.
    this.__dbMusicUpsertionAdapter = new EntityUpsertionAdapter<DBMusic>(new EntityInsertionAdapter<DBMusic>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBMusic entity) {
        // id, name and assetId are all nullable here, each with its own bindNull branch.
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
        if (entity.getAssetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBMusic` (`id`,`name`,`assetId`) VALUES (?,?,?)";
      }
    }, new androidx.room.EntityDeletionOrUpdateAdapter<DBMusic>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBMusic entity) {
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
        if (entity.getAssetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        // Index 4 feeds the WHERE clause with the same id bound at index 1, using the same null
        // branch.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBMusic` SET `id` = ?,`name` = ?,`assetId` = ? WHERE `id` = ?";
      }
    });
  }

  /**
   * Fills a map keyed by DBAsset id blobs, whose values arrive as null placeholders, with fully
   * assembled Asset objects. It reads the matching DBAsset rows, loads their metadata and upload
   * requests through the two other loaders, and replaces each placeholder with its Asset. Keys
   * with no matching row keep their null value, so getAll produces a null Asset for an assetId
   * that no DBAsset row has.
   */
  private void loadDBAssetRelationships(@NonNull final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeys = _map.keySet();
    // No keys means nothing to load, so no query is issued and the map is left as it was.
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks
    if (_map.size() > 999) {
      // recursiveFetchArrayMap splits the map into smaller maps, calls this method on each one and
      // copies the filled values back. The SQL below therefore only ever runs with 999 keys or
      // fewer; a 1500-key map reaches it only as smaller sub-maps.
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        loadDBAssetRelationships(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    // The SELECT names its twelve columns explicitly, which is why the cursor indices below can be
    // fixed at 0 to 11 instead of being looked up by name.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = __mapKeys.size();
    // One placeholder is added per key; for example, three keys give "IN (?,?,?)". _argCount
    // matches, so the pooled query reserves exactly that many bind slots.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's iteration order. array() yields the whole blob because every key
    // built in this class comes from ByteBuffer.wrap on a byte array.
    for (ByteBuffer _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block, which also covers the early return when the id
    // column is missing.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is found by name. If the result had no id column, the method returns and
      // every placeholder in _map stays null.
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
      // The two relation maps are keyed differently. One maps a metadataId blob to its metadata
      // and holds null until loaded. The other maps an asset id blob to its upload requests and
      // holds an empty list until loaded.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        // metadataId is nullable, so only non-null values become lookup keys. Repeated ids
        // collapse into one key, because ByteBuffer keys compare by content.
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_1 != null) {
          _collectionMetadata.put(_tmpKey_1, null);
        }
        final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // The containsKey check keeps one list per asset id. Seeding an empty list here means
        // every asset in the cursor later gets a non-null upload-request list, which may be empty.
        if (!_collectionUploadRequests.containsKey(_tmpKey_2)) {
          _collectionUploadRequests.put(_tmpKey_2, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewind to read the rows again once the relations are loaded
      _cursor.moveToPosition(-1);
      // Both loaders must run after the first pass, which gathers their keys, and before the
      // second pass, which reads their results. Reversing these steps would build Assets with null
      // metadata and empty request lists.
      loadDBAssetMetadataRelationships(_collectionMetadata);
      loadDBUploadRequestRelationships(_collectionUploadRequests);
      // Only rows whose id is one of the requested keys are assembled, and each one replaces that
      // key's null placeholder in _map.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey_3)) {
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
          final DBAsset _tmpDbAssetItem;
          // The DBAsset is built from the row's twelve values. Nullable text and UUID columns map
          // NULL to null, and the integer enum columns go back through Converters.
          _tmpDbAssetItem = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final ByteBuffer _tmpKey_4;
          // The metadata key is read again from the row rather than kept from the first pass. A
          // null metadataId, or one with no DBAssetMetadata row, leaves the Asset's metadata null.
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          final DBAssetMetadata _tmpMetadataItem;
          if (_tmpKey_4 != null) {
            _tmpMetadataItem = _collectionMetadata.get(_tmpKey_4);
          } else {
            _tmpMetadataItem = null;
          }
          final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
          final ByteBuffer _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // This get always finds a list, because the first pass seeded one for every id in this
          // same cursor.
          _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_5);
          // The Asset is stored under the key taken from the row's id column. It holds the same
          // bytes as the requested key, so the caller's lookup by its own ByteBuffer finds it.
          _map.put(_tmpKey_3, new Asset(_tmpDbAssetItem,_tmpMetadataItem,_tmpUploadRequestsCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces the null placeholders in a map keyed by metadata id blobs with the DBAssetMetadata
   * row for that id. It uses one IN query per chunk of at most 999 keys, and keys without a row
   * stay null. It is called from loadDBAssetRelationships and from the three Asset queries, each
   * passing the map built in its first cursor pass.
   */
  private void loadDBAssetMetadataRelationships(@NonNull final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks
    if (_map.size() > 999) {
      // false here, because each value is a single object rather than a list; the chunking works
      // as in loadDBAssetRelationships.
      RelationUtil.recursiveFetchArrayMap(_map, false, _tmpMap -> {
        loadDBAssetMetadataRelationships(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only two columns are selected, so the cursor indices below are fixed at 0 for id and 1 for
    // duration.
    _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Same guard as the asset loader: without an id column, no placeholder is filled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // The key is wrapped again from the row's blob so it equals the requested ByteBuffer by
        // content. Rows for keys the caller did not request are ignored.
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey)) {
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final DBAssetMetadata _tmpDbAssetMetadataItem;
          _tmpDbAssetMetadataItem = new DBAssetMetadata(_tmpId,_tmpDuration);
          // Overwrites the null placeholder. If two rows shared an id the later one would win, but
          // each id is the table's update key.
          _map.put(_tmpKey, _tmpDbAssetMetadataItem);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends each DBUploadRequest row whose assetId is a key in the map to that key's list. Unlike
   * the other two loaders it fills existing lists instead of replacing values, so callers must
   * seed each key with an empty ArrayList first, and rows for absent keys are dropped. Several
   * rows with the same assetId all land in one list; for example, an asset with parts 1, 2 and 3
   * gets three entries, in whatever order the unsorted query returns them.
   */
  private void loadDBUploadRequestRelationships(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks
    if (_map.size() > 999) {
      // true here, because the values are lists. Otherwise the map is split exactly as in the
      // single-value loaders.
      RelationUtil.recursiveFetchArrayMap(_map, true, _tmpMap -> {
        loadDBUploadRequestRelationships(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on the assetId column, not id, because the map keys are asset ids and one asset can
    // own many upload-request rows.
    _stringBuilder.append("SELECT `url`,`partNumber`,`assetId`,`eTag` FROM `DBUploadRequest` WHERE `assetId` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column here is assetId; if it is missing, every seeded list stays empty.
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
        // A null list means the row's assetId was not requested. Since callers seed every key, a
        // non-null list is the normal case.
        final ArrayList<DBUploadRequest> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final int _tmpPartNumber;
          // partNumber is read as a non-null int and assetId as a UUID blob; url and eTag are
          // nullable and map NULL to null.
          _tmpPartNumber = _cursor.getInt(_cursorIndexOfPartNumber);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final String _tmpETag;
          if (_cursor.isNull(_cursorIndexOfETag)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
          }
          final DBUploadRequest _item = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          // Appending in place is what makes the caller's seeded list, already referenced from its
          // own map, hold the results.
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because this DAO calls Converters and UUIDUtil directly.
    return Collections.emptyList();
  }

  /**
   * Deletes every DBMusic row whose id is not among excludedIds and emits the number of rows
   * removed. The SQL gets one placeholder per argument; for example, ("a","b") gives "DELETE FROM
   * DBMusic WHERE id NOT IN (?,?)". Nothing runs until the Single is subscribed, and each
   * subscription repeats the delete.
   */
  @Override
  public Single<Integer> deleteMusicExcept(final String... excludedIds) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DBMusic");
        _stringBuilder.append(" WHERE id NOT IN (");
        final int _inputSize = excludedIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled inside the Callable because its placeholder count depends on
        // how many ids were passed.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : excludedIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete runs in its own transaction. setTransactionSuccessful is reached only if
        // executeUpdateDelete returns, so on a failure endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, which becomes the Single's
          // Integer.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits every DBMusic row paired with its Asset, with that asset's metadata and upload requests
   * attached. The query is acquired when getAll is called, and each subscription reruns it through
   * the Callable. A Music whose assetId is null, or matches no DBAsset row, gets a null Asset.
   */
  @Override
  public Single<List<Music>> getAll() {
    final String _sql = "SELECT * FROM DBMusic";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    return RxRoom.createSingle(new Callable<List<Music>>() {
      @Override
      @NonNull
      public List<Music> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Column positions are looked up by name, because SELECT * does not fix their order in
          // the SQL text.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // The first pass collects only non-null assetId blobs, as keys with null values.
          // loadDBAssetRelationships then swaps each null for an Asset.
          final ArrayMap<ByteBuffer, Asset> _collectionDbAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              _collectionDbAsset.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          loadDBAssetRelationships(_collectionDbAsset);
          // Sized by the row count: exactly one Music per DBMusic row, in cursor order.
          final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBMusic _tmpDbMusic;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpDbMusic = new DBMusic(_tmpId,_tmpName,_tmpAssetId);
            final Asset _tmpAssetItem;
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // Several music rows with the same assetId all receive the same Asset instance from
            // the map.
            if (_tmpKey_1 != null) {
              _tmpAssetItem = _collectionDbAsset.get(_tmpKey_1);
            } else {
              _tmpAssetItem = null;
            }
            _result.add(new Music(_tmpDbMusic, _tmpAssetItem));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is acquired once per getAll call and shared by every subscription. It is
      // returned to the pool only when the Callable is garbage collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the Asset whose id equals the given UUID, or fails with EmptyResultSetException when no
   * row matches. The asset query and both relation loads run inside one transaction, so they read
   * the same database state. The UUID is bound when getAssetsById is called, and every
   * subscription reuses that binding.
   */
  @Override
  public Single<Asset> getAssetsById(final UUID id) {
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    return RxRoom.createSingle(new Callable<Asset>() {
      @Override
      @Nullable
      public Asset call() {
        // The transaction opens before the cursor and ends only after the cursor is closed, so the
        // relation loaders below run inside it.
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
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            while (_cursor.moveToNext()) {
              final ByteBuffer _tmpKey;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey = null;
              } else {
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey != null) {
                _collectionMetadata.put(_tmpKey, null);
              }
              // Every row in the cursor gets a seeded upload-request list, even though only the
              // first row is assembled below.
              final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
              }
            }
            _cursor.moveToPosition(-1);
            loadDBAssetMetadataRelationships(_collectionMetadata);
            loadDBUploadRequestRelationships(_collectionUploadRequests);
            final Asset _result;
            // Only the first row is assembled. The id equality filter means at most one row
            // matches when ids are unique.
            if (_cursor.moveToFirst()) {
              final DBAsset _tmpDbAsset;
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
              _tmpDbAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
              final DBAssetMetadata _tmpMetadataItem;
              final ByteBuffer _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey_2 != null) {
                _tmpMetadataItem = _collectionMetadata.get(_tmpKey_2);
              } else {
                _tmpMetadataItem = null;
              }
              final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
              final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
              _result = new Asset(_tmpDbAsset,_tmpMetadataItem,_tmpUploadRequestsCollection);
            } else {
              _result = null;
            }
            // An empty cursor leaves _result null, which becomes an EmptyResultSetException
            // carrying the SQL text. The transaction then ends without being marked successful.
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

      // Same lifetime as in getAll: the bound query is released to the pool only when the Callable
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the assets whose id is in list and whose downloadStatusType, not status or
   * uploadStatusType, is one of the given values, each with its metadata and upload requests. It
   * runs synchronously on the calling thread and releases its pooled statement before returning.
   */
  @Override
  @NonNull
  public List<Asset> getAssetsByIdsAndStatus(final List<UUID> list,
      final List<? extends SyncStatusType> status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The second IN list filters on downloadStatusType, so status values passed here are compared
    // against that column only.
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot is reserved per id and per status; for example, 3 ids and 2 statuses give 5 slots.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : list) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Status bindings start after the last id slot. With 3 ids they start at 4, so the ids occupy
    // 1 to 3 and 2 statuses occupy 4 and 5.
    int _argIndex_1 = 1 + _inputSize;
    for (SyncStatusType _item_1 : status) {
      // Statuses go through the same Converters mapping the adapters use when writing, so they
      // compare equal to the stored ints.
      _statement.bindLong(_argIndex_1, Converters.syncStatusTypeToInt(_item_1));
      _argIndex_1++;
    }
    // Room check that fails if this blocking query is called while a suspending transaction is
    // active.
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
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinding lets the same cursor be read twice, once for keys and once for assembly, without
      // running the query again.
      _cursor.moveToPosition(-1);
      loadDBAssetMetadataRelationships(_collectionMetadata);
      loadDBUploadRequestRelationships(_collectionUploadRequests);
      // One Asset per matching row, in cursor order; rows that match neither filter are absent
      // rather than null.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBAsset _tmpDbAsset;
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
        _tmpDbAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataItem;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadataItem = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadataItem = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _result.add(new Asset(_tmpDbAsset,_tmpMetadataItem,_tmpUploadRequestsCollection));
      }
      return _result;
    } finally {
      _cursor.close();
      // Because this method is synchronous, the pooled statement is released as soon as the cursor
      // closes, unlike the Single methods, which release it in finalize.
      _statement.release();
    }
  }

  /**
   * Returns every asset stored with exactly this localPath, which may be several, assembled the
   * same way as in getAssetsByIdsAndStatus.
   */
  @Override
  @NonNull
  public List<Asset> getAssetsByLocalPath(final String localPath) {
    final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (localPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localPath);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no transaction, so the asset query and the two relation
    // loads are separate reads.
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
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      loadDBAssetMetadataRelationships(_collectionMetadata);
      loadDBUploadRequestRelationships(_collectionUploadRequests);
      // One Asset per row whose localPath matched; an empty list when none did.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBAsset _tmpDbAsset;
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
        _tmpDbAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataItem;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadataItem = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadataItem = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _result.add(new Asset(_tmpDbAsset,_tmpMetadataItem,_tmpUploadRequestsCollection));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every asset whose remoteUrl equals one of the given strings, with metadata and upload
   * requests. One placeholder is added per argument; for example, two URLs give "remoteUrl in
   * (?,?)". Passing the same URL twice does not duplicate rows, because IN matches each row at
   * most once.
   */
  @Override
  @NonNull
  public List<Asset> getAssetsByRemoteUrl(final String... listOfRemoteUrl) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    final int _inputSize = listOfRemoteUrl.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : listOfRemoteUrl) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The same two-pass assembly as the other Asset queries. Only the WHERE clause differs.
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
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      loadDBAssetMetadataRelationships(_collectionMetadata);
      loadDBUploadRequestRelationships(_collectionUploadRequests);
      // The list follows the cursor's row order, not the order of listOfRemoteUrl.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBAsset _tmpDbAsset;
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
        _tmpDbAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataItem;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadataItem = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadataItem = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _result.add(new Asset(_tmpDbAsset,_tmpMetadataItem,_tmpUploadRequestsCollection));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Upserts all assets and then all metadata in one transaction. If either batch throws,
   * endTransaction runs without setTransactionSuccessful, and neither batch is kept.
   */
  @Override
  public void insertAssets(final List<DBAsset> dbAssetList,
      final List<DBAssetMetadata> dbAssetMetadataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each DBAsset in the list is inserted, or updated by id if it already exists.
      __dbAssetUpsertionAdapter.upsert(dbAssetList);
      __dbAssetMetadataUpsertionAdapter.upsert(dbAssetMetadataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts each DBMusic in one transaction, so a row whose id already exists is updated in place
   * rather than duplicated.
   */
  @Override
  public void insertList(final DBMusic... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __dbMusicUpsertionAdapter.upsert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs DefaultImpls.insertMusicList with this DAO as its receiver, inside a transaction, so
   * writes made through __db during that call commit together or roll back together.
   */
  @Override
  public void insertMusicList(final List<BackgroundMusicEntity> list) {
    __db.beginTransaction();
    try {
      DefaultImpls.insertMusicList(MusicDao_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The single-entity form of insertAssets: the asset and its metadata are upserted in one
   * transaction, so an absent row is inserted rather than skipped.
   */
  @Override
  public void updateAsset(final DBAsset dbAsset, final DBAssetMetadata dbAssetMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __dbAssetUpsertionAdapter.upsert(dbAsset);
      __dbAssetMetadataUpsertionAdapter.upsert(dbAssetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts only the asset row; any stored metadata row stays as it is.
   */
  @Override
  public void updateAsset(final DBAsset dbAsset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __dbAssetUpsertionAdapter.upsert(dbAsset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Does the same work as insertAssets: both lists are upserted inside one transaction, so absent
   * rows are inserted and existing ones are overwritten.
   */
  @Override
  public void updateAssets(final List<DBAsset> dbAssetList,
      final List<DBAssetMetadata> dbAssetMetadataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __dbAssetUpsertionAdapter.upsert(dbAssetList);
      __dbAssetMetadataUpsertionAdapter.upsert(dbAssetMetadataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
