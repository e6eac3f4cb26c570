/*
 * Stores fonts and the asset records they point to in a Room SQLite database. It turns cursor rows
 * into DBFont, DBAsset, DBAssetMetadata and DBUploadRequest objects, and turns entities back into
 * bound statement arguments. Writes go through three upsert adapters built once in the
 * constructor, each pairing an INSERT with an UPDATE keyed on id, and every write runs inside a
 * database transaction. Reads that return Asset or Font objects walk their cursor twice: the first
 * pass collects foreign keys into ArrayMaps with empty slots, the private batch fetchers fill
 * those slots with one IN query per key set, and the second pass builds the composed objects from
 * the filled maps. Font reads go through the asset fetcher, which in turn calls the metadata and
 * upload-request fetchers, so one font query fans out into queries on three more tables.
 */
package blog.selmetec.data.database.dao.fonts;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import blog.selmetec.data.entity.resources.UserFontEntity;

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
 * Unchecked warnings are muted because the upsertion adapter fields are declared with the raw
 * EntityUpsertionAdapter type, yet typed entities and lists are passed to them.
 */
@SuppressWarnings("unchecked")
public final class FontDao_Impl implements FontDao {
  /**
   * Shared database handle; every statement, cursor and transaction in this class goes through it,
   * including the nested relation queries.
   */
  private final RoomDatabase __db;

  /**
   * Reusable DELETE for the dbfont table; it is acquired and released around each use so the
   * compiled statement can be reused between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * DBAsset upsert: tries the INSERT and, when the id already exists, falls back to the UPDATE
   * keyed on that same id.
   */
  private final EntityUpsertionAdapter __upsertionAdapterOfDBAsset;

  /**
   * Same insert-or-update pairing for DBAssetMetadata rows, keyed on the metadata id.
   */
  private final EntityUpsertionAdapter __upsertionAdapterOfDBAssetMetadata;

  /**
   * Same insert-or-update pairing for DBFont rows, keyed on the text id.
   */
  private final EntityUpsertionAdapter __upsertionAdapterOfDBFont;

  /**
   * Builds every statement holder up front, and only the database reference is needed. The SQL
   * itself is compiled by Room when a statement is first acquired, not here.
   */
  public FontDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every font row but leaves DBAsset and DBAssetMetadata rows in place, so the
        // assets that fonts pointed to stay in their own tables.
        final String _query = "DELETE FROM dbfont";
        return _query;
      }
    };
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        // The UUID id is stored as a 16-byte blob. The same conversion is used on every read and
        // in each IN list, so the byte layout must match everywhere for lookups to find rows.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Enum columns are stored as integers through Converters; reads map them back with the
        // same-named overloads that take an int and return the enum.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values are bound as doubles with no range check, so whatever value the entity
        // holds is written as is.
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        // Nullable text columns get an explicit bindNull, because the Android statement binding
        // rejects a null string passed to bindString.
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
        // metadataId is optional. When it is null the column is stored as NULL, and later reads
        // skip the metadata lookup for that asset.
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
        // Placeholder order must match the bind indexes above, 1 through 12; adding a column means
        // changing both the list here and every bind call.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new androidx.room.EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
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
        // The thirteenth argument feeds the WHERE clause. The id is bound twice, once as the new
        // value and once to find the existing row.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        // SET includes id itself, so the row keeps its key because both the SET value and the
        // WHERE value come from the same entity id.
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }
    });
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAssetMetadata entity) {
        // Metadata holds only an id blob and a long duration, so no null handling is needed here.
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
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // Third argument is the WHERE id, the same blob bound as the first argument.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }
    });
    this.__upsertionAdapterOfDBFont = new EntityUpsertionAdapter<DBFont>(new EntityInsertionAdapter<DBFont>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBFont entity) {
        // DBFont ids are text, unlike the blob ids of assets, and may be null, in which case NULL
        // is stored.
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
        // assetId links a font to its DBAsset row. It uses the same 16-byte form as DBAsset.id,
        // which is what lets the font reads match fonts to assets by blob content.
        if (entity.getAssetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBFont` (`id`,`name`,`assetId`) VALUES (?,?,?)";
      }
    }, new androidx.room.EntityDeletionOrUpdateAdapter<DBFont>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBFont entity) {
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
        // Fourth argument repeats the id for the WHERE clause; a null id there matches no row,
        // since comparing with NULL is never true in SQL.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBFont` SET `id` = ?,`name` = ?,`assetId` = ? WHERE `id` = ?";
      }
    });
  }

  /**
   * Upserts the asset and then its metadata in one transaction, so either both writes commit or,
   * if either one throws, neither does.
   */
  @Override
  public void updateAsset(@NonNull final DBAsset dbAsset, @NonNull final DBAssetMetadata assetMetadata) {
    // Room check that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(dbAsset);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadata);
      // Marking success before endTransaction is what commits the work; an exception skips this
      // line, and endTransaction then rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-asset upsert that leaves the metadata table untouched, still wrapped in its own
   * transaction.
   */
  @Override
  public void updateAsset(@NonNull final DBAsset dbAsset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(dbAsset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills a map keyed by DBAsset id blobs with complete Asset objects, including each asset's
   * metadata and upload requests. Keys with no matching row keep their null value. Callers read
   * the map only after this returns.
   */
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      @NonNull final ArrayMap<ByteBuffer, Asset> _map) {
    // ByteBuffer keys are used because byte arrays compare by identity, while wrapped buffers
    // compare by content. That way equal ids read from different cursor rows land on the same map
    // entry.
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // An empty key set means there is nothing to look up; returning early also avoids building a
    // query with an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys would exceed SQLite's default limit on bound parameters, so RelationUtil
    // splits the map into chunks of at most 999, calls this method for each chunk and copies the
    // results back. For example, 2500 keys become chunks of 999, 999 and 502.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly, which is why the indexes below can be fixed numbers instead
    // of lookups by name.
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated placeholder per key; with three keys the SQL ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Takes a query object from Room's shared pool, with room for at least _argCount arguments.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind order follows the key set's iteration order. Rows are matched back by key content, not
    // by position, so the order of the results does not matter.
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // array() returns the whole backing array. The callers' keys come from ByteBuffer.wrap of
        // a cursor blob, so that array is exactly the stored id.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // true lets Room copy the rows into memory when they do not fit in one cursor window, because
    // the cursor is walked twice with nested queries run in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, nothing can be matched, and the map is left holding its
      // null placeholders.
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
      // First pass: collect every metadata id and asset id, so each related table is queried once
      // for all rows rather than once per row.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          // The null value is a placeholder that the metadata fetcher replaces. Assets without a
          // metadataId are never added, so they trigger no lookup.
          _collectionMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Each asset id gets an empty list first, so an asset with no upload requests ends up with
        // an empty list rather than null. The containsKey check keeps a single list when an id
        // appears twice.
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds to before the first row so the second moveToNext loop starts again at row 0.
      _cursor.moveToPosition(-1);
      // These two calls run their own queries on the same database and must finish before the
      // second pass, which reads the maps they fill.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A row is built only when its id, compared by content, is a key of the requested map;
        // otherwise it is skipped.
        if (_map.containsKey(_tmpKey_2)) {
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
          final DBAsset _item_1;
          // The constructor is positional, so the argument order must follow DBAsset's parameter
          // order. Two same-typed neighbours such as the progress doubles would still compile if
          // their order were changed.
          _item_1 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final DBAssetMetadata _tmpDBAssetMetadata_1;
          final ByteBuffer _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          // Metadata is looked up only when the row has a metadataId. A metadataId with no
          // DBAssetMetadata row also gives null here, because its slot was never filled.
          if (_tmpKey_3 != null) {
            _tmpDBAssetMetadata_1 = _collectionMetadata.get(_tmpKey_3);
          } else {
            _tmpDBAssetMetadata_1 = null;
          }
          final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
          final ByteBuffer _tmpKey_4;
          _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // Not null for rows of this cursor, because the first pass created a list for every
          // asset id it saw.
          _tmpUploadRequestCollection = _collectionUploadRequests.get(_tmpKey_4);
          final Asset _item_2 = new Asset(_item_1,_tmpDBAssetMetadata_1,_tmpUploadRequestCollection);
          // Replaces the caller's null placeholder for this key with the assembled Asset.
          _map.put(_tmpKey_2, _item_2);
        }
      }
    } finally {
      // Closed in finally so that an exception during conversion does not leave the cursor open.
      _cursor.close();
    }
  }

  /**
   * Replaces each null value in the map with the DBAssetMetadata whose id equals the key; keys
   * without a row stay null.
   */
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      @NonNull final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same 999-key chunking as the asset fetcher. The false flag means each chunk gets fresh null
    // slots, and its results are copied back into this map.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit column list, so id is always index 0 and duration index 1 below.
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
    // false: the cursor is read in a single pass with no nested queries, so no in-memory copy is
    // needed.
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
        // Only keys that were requested are stored, so the map never grows beyond the caller's key
        // set.
        if (_map.containsKey(_tmpKey)) {
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends DBUploadRequest rows to the list stored under their assetId. The lists must already
   * exist in the map; rows whose assetId has no list are skipped.
   */
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // The true flag passes each chunk the caller's existing lists, so requests added by the
      // chunk calls land directly in those lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matched on assetId rather than id, since one asset can have many upload requests.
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
      // The grouping key is assetId; if the result lacks that column, no lists are filled and they
      // all stay empty.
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
        // A single get both confirms that the key was requested and returns the list to append to;
        // null means the row is not wanted.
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
          _tmpPartNumber = _cursor.getInt(_cursorIndexOfPartNumber);
          final UUID _tmpAssetId;
          // assetId is read without a null check and converted from its blob. The row was matched
          // by this same column, so it holds a value.
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final String _tmpETag;
          if (_cursor.isNull(_cursorIndexOfETag)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
          }
          // Rows are appended in cursor order. The query has no ORDER BY, so the lists keep
          // whatever order SQLite returns, not an order sorted by partNumber.
          _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because the Converters methods are called statically here, so there are
   * no converter instances to supply.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deferred delete: nothing runs until the Single is subscribed, and each subscription deletes
   * again and emits the number of rows removed.
   */
  @Override
  @NonNull
  public Single<Integer> deleteAll() {
    return Single.fromCallable(() -> {
      // The shared compiled statement is released in the outer finally, so it goes back even if
      // the transaction throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      try {
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the affected row count, for example 7 when seven fonts
          // existed and 0 on an empty table.
          final Integer _total = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt);
      }
    });
  }

  /**
   * Blocking form of deleteAll that runs at once on the calling thread and drops the count.
   */
  @Override
  public void deleteAllSync() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Emits the asset with the given id, along with its metadata and upload requests, or fails with
   * EmptyResultSetException when no row has that id.
   */
  @Override
  @NonNull
  public Single<Asset> getAssetsById(@NonNull final UUID uuid) {
    // SELECT * means columns are found by name below, so a column missing from the table throws
    // when the rows are read.
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, before any subscription, and every subscription reruns this same bound
    // statement.
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(uuid));
    return RxRoom.createSingle(new Callable<Asset>() {
      @Override
      @Nullable
      @SuppressWarnings({"unchecked", "CheckResult"})
      public Asset call() throws Exception {
        // The transaction keeps the main query and the two relation queries reading one consistent
        // state. An empty result throws before setTransactionSuccessful, so that case ends in a
        // rollback of a read-only transaction.
        __db.beginTransaction();
        try {
          // true allows an in-memory copy, since the cursor is walked twice with the relation
          // queries in between.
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
            // Same first-pass key collection as the list reads, even though at most one row is
            // turned into a result.
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<>();
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<>();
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
            // Rewind before the second pass; moveToFirst below would position the cursor anyway,
            // but the fetchers must run first.
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
            final Asset _result;
            // Only the first row becomes the result; any further rows were still used to collect
            // keys in the first pass.
            if (_cursor.moveToFirst()) {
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
              final DBAsset _item;
              _item = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
              final DBAssetMetadata _tmpDBAssetMetadata;
              final ByteBuffer _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey_2 != null) {
                _tmpDBAssetMetadata = _collectionMetadata.get(_tmpKey_2);
              } else {
                _tmpDBAssetMetadata = null;
              }
              final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
              final ByteBuffer _tmpKey_3;
              _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpUploadRequestCollection = _collectionUploadRequests.get(_tmpKey_3);
              // Combines the row, its metadata or null, and its upload-request list, which is
              // empty when the asset has none.
              _result = new Asset(_item,_tmpDBAssetMetadata,_tmpUploadRequestCollection);
            } else {
              _result = null;
            }
            if(_result == null) {
              // The message carries the SQL text, not the bound id.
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

      // Releasing in finalize instead of after call lets the Single be subscribed many times with
      // the same statement; it returns to the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of assets whose id is in the given list and whose download status is one of the
   * given values, each with its metadata and upload requests.
   */
  @Override
  @Nullable
  public List<Asset> getAssetsByIdsAndStatus(@NonNull final List<UUID> uuid,
      @NonNull final List<? extends SyncStatusType> downloadStatusTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = uuid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Two IN groups are joined by AND, so a row must match an id and a status at the same time.
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = downloadStatusTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // With two ids and three statuses the SQL ends in id in (?,?) AND downloadStatusType IN
    // (?,?,?), and _argCount is 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : uuid) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Resetting to 1 + _inputSize places the first status right after the last id; with two ids,
    // the statuses take indexes 3, 4 and 5.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : downloadStatusTypes) {
      // Statuses are compared as the integers that Converters stores, so the enum to int mapping
      // must match the one used when the rows were written.
      _statement.bindLong(_argIndex, Converters.syncStatusTypeToInt(_item_1));
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // No transaction wraps this read, so the main query and the relation queries run as separate
    // statements.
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<>();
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
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      // Presized to the row count, since exactly one Asset is added per row.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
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
        final DBAsset _item_1;
        _item_1 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpDBAssetMetadata;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpDBAssetMetadata = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpDBAssetMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item_2 = new Asset(_item_1,_tmpDBAssetMetadata,_tmpUploadRequestCollection);
        _result.add(_item_2);
      }
      // Returns an empty list, not null, when no row matches.
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is released in finally, so it goes back whether or not reading
      // succeeds.
      _statement.release();
    }
  }

  /**
   * Blocking read of every asset stored under the given local path, with metadata and upload
   * requests attached.
   */
  @Override
  @NonNull
  public List<Asset> getAssetsByLocalPath(@Nullable final String s) {
    final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and localPath = NULL is never true, so that call
    // returns an empty list.
    if (s == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, s);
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<>();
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
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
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
        final DBAsset _item_1;
        _item_1 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpDBAssetMetadata;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpDBAssetMetadata = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpDBAssetMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item = new Asset(_item_1,_tmpDBAssetMetadata,_tmpUploadRequestCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of every asset whose remoteUrl equals one of the given strings; several urls are
   * matched in a single query.
   */
  @Override
  @Nullable
  public List<Asset> getAssetsByRemoteUrl(@NonNull final String... remoteUrls) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    // The varargs array length sets the placeholder count; calling with no urls gives zero
    // placeholders.
    final int _inputSize = remoteUrls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null url is bound as NULL, which an IN comparison never matches, so it adds no rows.
    for (String _item : remoteUrls) {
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<>();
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
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      // Presized to the row count; duplicate urls in the argument do not duplicate rows, since
      // each table row matches the IN list once.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_1;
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
        final DBAsset _item_2;
        _item_2 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpDBAssetMetadata;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpDBAssetMetadata = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpDBAssetMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestCollection;
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item_1 = new Asset(_item_2,_tmpDBAssetMetadata,_tmpUploadRequestCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits every stored font paired with its Asset, or with null when the font has no asset or its
   * asset row is missing.
   */
  @Override
  @NonNull
  public Single<List<Font>> getFonts() {
    final String _sql = "SELECT * FROM dbfont";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the callable on each subscription and emits the list it returns.
    return RxRoom.createSingle(new Callable<List<Font>>() {
      @Override
      @NonNull
      @SuppressWarnings({"unchecked", "CheckResult"})
      public List<Font> call() throws Exception {
        // true allows an in-memory copy, because the cursor is walked twice around the nested
        // asset queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // Keys are the assetId blobs of the fonts; the asset fetcher fills them with full Asset
          // objects.
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              // Two fonts sharing an asset put the same key twice, which leaves one entry. That
              // asset is fetched once, and both fonts get the same Asset object.
              _collectionAsset.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          // This single call also triggers the metadata and upload-request queries inside the
          // asset fetcher.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Font _item;
            final DBFont _tmpDbfont;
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
            // Plain row object built from the three columns, with any of them possibly null.
            _tmpDbfont = new DBFont(_tmpId,_tmpName,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_1 != null) {
              // Null when no DBAsset row has this id, since the fetcher leaves unmatched slots
              // null.
              _tmpAsset = _collectionAsset.get(_tmpKey_1);
            } else {
              _tmpAsset = null;
            }
            // Pairs the stored font row with its resolved asset.
            _item = new Font(_tmpDbfont,_tmpAsset);
            _result.add(_item);
          }
          // Empty list when the dbfont table has no rows; the asset fetcher then returns at once
          // on its empty key set.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same late release as getAssetsById, so the statement stays usable for repeated
      // subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of getFonts: same query and same two-pass assembly, run on the calling thread.
   */
  @Override
  @NonNull
  public List<Font> getFontsSync() {
    final String _sql = "SELECT * FROM dbfont";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects use from inside a suspending transaction, since this call blocks.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_tmpKey != null) {
          _collectionAsset.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Fills the asset slots before the second pass reads them, the same order getFonts relies
      // on.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
      final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Font _item;
        final DBFont _tmpDbfont;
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
        _tmpDbfont = new DBFont(_tmpId,_tmpName,_tmpAssetId);
        final Asset _tmpAsset;
        final ByteBuffer _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_tmpKey_1 != null) {
          _tmpAsset = _collectionAsset.get(_tmpKey_1);
        } else {
          _tmpAsset = null;
        }
        _item = new Font(_tmpDbfont,_tmpAsset);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here right away, unlike the Rx form, because it is used exactly
      // once.
      _statement.release();
    }
  }

  /**
   * Runs the interface's default insertAllFonts body, passing this DAO so its calls come back to
   * the methods here, all inside one outer transaction. If it throws, every write it made is
   * rolled back together.
   */
  @Override
  public void insertAllFonts(@NonNull final List<UserFontEntity> fonts) {
    __db.beginTransaction();
    try {
      // Transactions opened by the methods it calls are nested inside this one and commit only
      // when this outer transaction does.
      FontDao.DefaultImpls.insertAllFonts(FontDao_Impl.this, fonts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts all the assets, then all the metadata, in one transaction; the two lists are handled
   * independently and need not match in length or order.
   */
  @Override
  public void insertAssets(@NonNull final List<DBAsset> dbAssets,
      @NonNull final List<DBAssetMetadata> metadatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through insert-then-update on its own, so an existing id is updated
      // rather than rejected.
      __upsertionAdapterOfDBAsset.upsert(dbAssets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts each given font by its text id in one transaction; an empty array writes nothing but
   * still opens and commits a transaction.
   */
  @Override
  public void insertFonts(@NonNull final DBFont... dbFonts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBFont.upsert(dbFonts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same statements and order as insertAssets; both upsert, so either one inserts missing rows and
   * updates existing ones.
   */
  @Override
  public void updateAssets(@NonNull final List<DBAsset> dbAssets,
      @NonNull final List<DBAssetMetadata> metadatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(dbAssets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
