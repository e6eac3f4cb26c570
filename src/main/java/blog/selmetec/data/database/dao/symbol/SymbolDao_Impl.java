/*
 * Stores and reads symbols and their assets in SQLite through Room. On the write side, entity
 * fields are bound to statement parameters through three upsertion adapters. These are built once
 * in the constructor and run inside transactions that commit only when every row succeeds. The
 * read methods share one pattern: they query the parent rows and collect child keys in a first
 * cursor pass. They then load the children in bulk with the private fetch helpers, rewind, and
 * build Symbol or Asset objects in a second pass. Symbols reach assets through
 * fetchAssetRelationship, which in turn loads each asset's metadata and upload requests, so a
 * symbol read also queries three related tables.
 */
package blog.selmetec.data.database.dao.symbol;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import blog.selmetec.data.entity.resources.SymbolEntity;

import androidx.room.rxjava3.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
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
 * Implements SymbolDao against one RoomDatabase. Each public method either runs synchronously on
 * the caller's thread or returns an RxJava Single that runs its work only when subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SymbolDao_Impl implements SymbolDao {
  // The single database that every statement, cursor, transaction and adapter in this class is
  // bound to.
  private final RoomDatabase __db;

  // Writes DBSymbol rows. Room's upsertion adapter runs the INSERT first. If that fails on a
  // primary-key or unique conflict, it runs the UPDATE from the second adapter, keyed by the same
  // id.
  private final EntityUpsertionAdapter<DBSymbol> __upsertionAdapterOfDBSymbol;

  // Writes DBAsset rows with the same insert-then-update-on-conflict behaviour as the symbol
  // adapter.
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  // Writes DBAssetMetadata rows, each holding only an id and a duration.
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  // Builds each adapter by pairing an insertion adapter with an update adapter. In every bind
  // method the parameter numbers must follow the column list in that adapter's SQL string, so
  // adding or reordering a column means changing the query text and the bind indices together.
  public SymbolDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfDBSymbol = new EntityUpsertionAdapter<DBSymbol>(new EntityInsertionAdapter<DBSymbol>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 1 to 5 follow this column order, and the bind method below relies on that
        // order.
        return "INSERT INTO `DBSymbol` (`id`,`name`,`description`,`isSvg`,`assetId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBSymbol entity) {
        // Nullable text columns bind SQL NULL when the field is null, because bindString does not
        // accept a null value.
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
        // The boolean is stored as an integer: true binds 1 and false binds 0. getAll reads it
        // back with a non-zero test, so the value round-trips.
        final int _tmp = entity.isSvg() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getAssetId() == null) {
          statement.bindNull(5);
        } else {
          // The asset UUID is stored as a 16-byte blob made by UUIDUtil. fetchAssetRelationship
          // later binds blobs of the same form when it looks assets up by id, so both sides must
          // keep this encoding.
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBSymbol>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column of the row whose id matches. The id appears twice in the
        // statement, once in SET and once in WHERE.
        return "UPDATE `DBSymbol` SET `id` = ?,`name` = ?,`description` = ?,`isSvg` = ?,`assetId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBSymbol entity) {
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
        final int _tmp = entity.isSvg() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getAssetId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        // Parameter 6 feeds the WHERE clause, so the row matched is the one carrying the entity's
        // id. SET writes that same id at parameter 1, so the key itself never changes through this
        // update.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getId());
        }
      }
    });
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The twelve columns are listed in the same order as the twelve positional parameters
        // bound below.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBAsset entity) {
        // The asset id becomes a 16-byte blob, the same encoding used for assetId in DBSymbol.
        // That is why a symbol's assetId blob can be matched byte for byte against DBAsset.id.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Enum fields pass through Converters overloads that map each enum to the int stored in
        // its column. The read paths call the matching overloads to turn the stored int back into
        // the enum.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Both progress values are stored as floating-point REAL values through bindDouble.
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
          // metadataId points at DBAssetMetadata.id. When it is null, every read path attaches no
          // metadata to the asset.
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getMetadataId()));
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          // lastModifiedDate is stored as plain text, with no conversion, and is read back as the
          // same string.
          statement.bindString(12, entity.getLastModifiedDate());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Full-row update of the DBAsset row with the given id. Parameter 13 carries the id for
        // the WHERE clause.
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DBAsset entity) {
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
        // Parameter 13 is the WHERE key. As with the symbol update, the same id is also written in
        // SET, so the row keeps its id.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Metadata rows carry only an id blob and a duration stored as a long.
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Duration is bound as a long, and fetchAssetMetadataRelationship reads it back with
        // getLong.
        statement.bindLong(2, entity.getDuration());
      }
    }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Updates the duration of the metadata row with this id. The id also appears in SET,
        // unchanged.
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // Parameter 3 is the WHERE key, encoded the same way as parameter 1.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
  }

  // Upserts one asset and then its metadata in one transaction. If either call throws,
  // setTransactionSuccessful is skipped and endTransaction rolls both writes back, so the asset is
  // never saved without its metadata.
  @Override
  public void updateAsset(final DBAsset asset, final DBAssetMetadata assetMetadata) {
    // Makes Room reject this blocking transaction when it is called while a suspending Room
    // transaction is active.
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

  // Single-asset upsert with no metadata. The metadata row that metadataId points to is left
  // untouched.
  @Override
  public void updateAsset(final DBAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On conflict, the update adapter rewrites every column of the existing asset row, including
      // progress and status.
      __upsertionAdapterOfDBAsset.upsert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills _map in place. Keys are asset ids wrapped in ByteBuffer, and values start as null. Each
  // value becomes an Asset with its metadata and upload requests; a key with no DBAsset row keeps
  // null. ByteBuffer compares by content, so two equal ids from different byte arrays find the
  // same entry. A raw byte[] key would compare by identity and miss.
  private void fetchAssetRelationship(final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // When no symbol points at an asset there is nothing to load. Returning early also avoids
    // building an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement may bind, traditionally 999. Larger key sets
    // are split by RelationUtil into chunks of at most 999 that re-enter this method, with results
    // copied back into _map. For example, 2,500 keys run as chunks of 999, 999 and 502. The false
    // flag marks the values as single objects rather than collections.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (__map) -> {
        fetchAssetRelationship(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds an IN list with one placeholder per key. With three keys it ends in IN (?,?,?), and
    // the statement is acquired with three argument slots.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // array() returns the whole backing array. That array is exactly the id bytes, because
        // each key was made by wrapping a complete blob read from a cursor.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is found by name. If it is absent, the method returns and every value in
      // _map stays null.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      // These fixed positions follow the SELECT list above. Position 0 and _cursorIndexOfId both
      // refer to the id column.
      final int _cursorIndexOfId_1 = 0;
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
      // These two maps hold the child keys gathered in the first pass. The first maps metadata ids
      // to null placeholders. The second maps asset ids to empty lists that
      // fetchUploadRequestRelationship appends to.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _mapTemp = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _mapTemp_1 = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        // Assets with a null metadataId add no key, so they never cause a metadata lookup.
        if (_tmpKey != null) {
          _mapTemp.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId_1));
        // An asset id seen again keeps its first list, so each asset owns exactly one list, which
        // collects all its upload requests.
        if (!_mapTemp_1.containsKey(_tmpKey_1)) {
          _mapTemp_1.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds to before the first row so the assembly loop starts from the top again. Both child
      // maps must be filled before assembly, which is why the two fetches run between the passes.
      _cursor.moveToPosition(-1);
      fetchAssetMetadataRelationship(_mapTemp);
      fetchUploadRequestRelationship(_mapTemp_1);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2;
        _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // The containsKey check keeps _map limited to the requested ids. The put below replaces
        // the null placeholder for that id.
        if (_map.containsKey(_tmpKey_2)) {
          final DBAsset _tmpParent;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId_1));
          final AssetType _tmpType;
          // The stored ints are turned back into enums by the same Converters overloads used when
          // the row was written.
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
          // Rebuilds the flat asset row exactly as stored, before its related objects are
          // attached.
          _tmpParent = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final ByteBuffer _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          // Metadata stays null in two cases: the asset has no metadataId, or no DBAssetMetadata
          // row had that id, so the placeholder was never replaced.
          DBAssetMetadata _tmpMetadataItem_1 = null;
          if (_tmpKey_3 != null) {
            _tmpMetadataItem_1 = _mapTemp.get(_tmpKey_3);
          }
          // Every asset id was given a list in the first pass, so this lookup always finds one.
          // The list is empty when the asset has no upload requests.
          final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection_1 = _mapTemp_1.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId_1)));
          _map.put(_tmpKey_2, new Asset(_tmpParent,_tmpMetadataItem_1,_tmpUploadRequestsCollection_1));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null value in _map with the DBAssetMetadata whose id equals the key; keys with
  // no matching row keep null. Large key sets are split into chunks of 999 with single-object
  // values, as in fetchAssetRelationship.
  private void fetchAssetMetadataRelationship(final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (__map) -> {
        fetchAssetMetadataRelationship(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only the two stored metadata columns, in the order that positions 0 and 1 below
    // assume.
    _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column in the result, every metadata value stays null.
      if (_cursorIndexOfId == -1) {
        return;
      }
      final int _cursorIndexOfId_1 = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Rows whose id was not requested are skipped. For a requested id, the new object replaces
        // the null placeholder, so the caller's map holds the loaded metadata after this returns.
        if (_map.containsKey(_tmpKey)) {
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId_1));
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

  // Appends each DBUploadRequest row to the list stored under its assetId. Callers create one
  // empty list per asset id beforehand, and rows whose assetId has no list are dropped. The true
  // flag tells RelationUtil that values are collections when more than 999 keys are split into
  // chunks.
  private void fetchUploadRequestRelationship(final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (__map) -> {
        fetchUploadRequestRelationship(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on assetId, not on the request's own columns, so one asset can collect any number of
    // request rows.
    _stringBuilder.append("SELECT `url`,`partNumber`,`assetId`,`eTag` FROM `DBUploadRequest` WHERE `assetId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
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
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndex(_cursor, "assetId");
      // Without an assetId column, every list keeps whatever it already held, which is empty for
      // lists the callers created.
      if (_cursorIndexOfAssetId == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId_1 = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        // A null here means the row's asset was not among the requested keys, and the row is
        // ignored.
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
          // Position 2 is the same assetId column that was looked up by name above, decoded here
          // into a UUID for the request object.
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId_1));
          final String _tmpETag;
          if (_cursor.isNull(_cursorIndexOfETag)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
          }
          _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          // Appending to the list held in _map is what makes the rows visible to the caller. No
          // put is needed, because the caller already holds the same list objects.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Tells Room that no converter instances must be supplied when the database is built. The
  // Converters calls in this class are static.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes every DBSymbol whose id is not in symbolIdsToKeep and emits the number of rows
  // removed. Single.fromCallable defers the work, so the statement is built, bound and run again
  // on each subscription, on whichever scheduler the subscriber uses.
  @Override
  public Single<Integer> deleteSymbolsExcept(final String... symbolIdsToKeep) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DBSymbol WHERE id NOT IN (");
        // Adds one placeholder per id to keep. For example, ids "a" and "b" give DELETE FROM
        // DBSymbol WHERE id NOT IN (?,?). With zero ids the list is empty, and SQLite treats NOT
        // IN () as true for every row, so all symbols are deleted.
        StringUtil.appendPlaceholders(_stringBuilder, symbolIdsToKeep.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : symbolIdsToKeep) {
          // A null id binds SQL NULL. Under SQL's three-valued logic, NOT IN over a list
          // containing NULL is never true, so with any null present no row is deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction opens only after binding, and the count is returned only after
        // setTransactionSuccessful. An exception from the delete skips that call, so
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows the DELETE changed. That count becomes the
          // Single's value, with 0 when nothing was removed.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Upserts every symbol in one transaction, so a failure on any row also rolls back the rows this
  // call already wrote. An empty list simply commits an empty transaction.
  @Override
  public void insertList(final List<DBSymbol> symbols) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBSymbol.upsert(symbols);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits every symbol paired with its asset, each asset carrying its metadata and upload
  // requests. RxRoom.createSingle runs the query on subscription. The pooled statement is released
  // only when the callable is finalized, because the Single may be subscribed more than once.
  @Override
  public Single<List<Symbol>> getAll() {
    final String _sql = "SELECT * FROM DBSymbol";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Symbol>>() {
      @NonNull
      @Override
      public List<Symbol> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // getColumnIndexOrThrow fails if a column is missing, unlike the relation helpers, which
          // return quietly.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "isSvg");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // The first pass collects the distinct non-null asset ids. Each starts with a null value
          // that fetchAssetRelationship replaces with the loaded Asset.
          final ArrayMap<ByteBuffer, Asset> _mapTemp = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              _mapTemp.put(_tmpKey, null);
            }
          }
          // Rewinds after the first pass. By this point the assets have been loaded, so the second
          // pass can attach them row by row.
          _cursor.moveToPosition(-1);
          fetchAssetRelationship(_mapTemp);
          // The list is sized to the row count, because the second pass adds exactly one Symbol
          // per row.
          final List<Symbol> _result = new ArrayList<Symbol>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBSymbol _item;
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsSvg;
            final int _tmp;
            // Any non-zero stored value reads as true, so the 1 written by the insert adapter
            // round-trips to true.
            _tmp = _cursor.getInt(_cursorIndexOfIsSvg);
            _tmpIsSvg = _tmp != 0;
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              // The asset id blob is decoded back to a UUID. It is the same blob that keyed the
              // asset lookup above.
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _item = new DBSymbol(_tmpId,_tmpName,_tmpDescription,_tmpIsSvg,_tmpAssetId);
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // A symbol with a null assetId, or one whose asset row no longer exists, gets a null
            // Asset.
            Asset _tmpAssetItem = null;
            if (_tmpKey_1 != null) {
              _tmpAssetItem = _mapTemp.get(_tmpKey_1);
            }
            _result.add(new Symbol(_item,_tmpAssetItem));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement to Room once the callable is garbage-collected, rather than
      // after each run, so repeated subscriptions can reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the asset with the given id together with its metadata and upload requests. When no row
  // matches, it signals EmptyResultSetException instead. The id is bound once, at call time, so
  // every subscription repeats the same lookup.
  @Override
  public Single<Asset> getAssetsById(final UUID id) {
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
    return RxRoom.createSingle(new Callable<Asset>() {
      @Nullable
      @Override
      public Asset call() {
        // The asset query and both child queries run in one transaction, so the asset and its
        // related rows are read from the same state of the database.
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
            final ArrayMap<ByteBuffer, DBAssetMetadata> _mapTemp = new ArrayMap<ByteBuffer, DBAssetMetadata>();
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _mapTemp_1 = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            while (_cursor.moveToNext()) {
              final ByteBuffer _tmpKey;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey = null;
              } else {
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey != null) {
                _mapTemp.put(_tmpKey, null);
              }
              final ByteBuffer _tmpKey_1;
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_mapTemp_1.containsKey(_tmpKey_1)) {
                _mapTemp_1.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
              }
            }
            // Rewinds the cursor so moveToFirst below reads the first row again after the
            // key-gathering pass.
            _cursor.moveToPosition(-1);
            fetchAssetMetadataRelationship(_mapTemp);
            fetchUploadRequestRelationship(_mapTemp_1);
            final Asset _result;
            // Only the first row is turned into the result; any further rows are ignored.
            if (_cursor.moveToFirst()) {
              final DBAsset _tmpParent;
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
              _tmpParent = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
              final ByteBuffer _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              DBAssetMetadata _tmpMetadataItem_1 = null;
              if (_tmpKey_2 != null) {
                _tmpMetadataItem_1 = _mapTemp.get(_tmpKey_2);
              }
              // An asset found here always has a list from the first pass, empty when it has no
              // upload requests.
              final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection_1 = _mapTemp_1.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
              _result = new Asset(_tmpParent,_tmpMetadataItem_1,_tmpUploadRequestsCollection_1);
            } else {
              _result = null;
            }
            // With no row, _result is null. Throwing here makes the Single fail with
            // EmptyResultSetException carrying the SQL text, rather than emitting null. Since
            // setTransactionSuccessful is then skipped, endTransaction ends the transaction
            // without committing.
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

      // Releases the pooled statement when the callable is collected, so the bound id stays
      // available to every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, synchronously, the assets whose id is in ids and whose downloadStatusType is in
  // downloadStatuses, with metadata and upload requests loaded. Both conditions must hold, so an
  // empty list on either side matches nothing.
  @Override
  public List<Asset> getAssetsByIdsAndStatus(final List<UUID> ids,
      final List<? extends SyncStatusType> downloadStatuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = downloadStatuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two IN lists share one argument array: ids take slots 1 to n and statuses take n+1 to n+m.
    // For example, 2 ids and 3 statuses give 5 arguments, with ids at 1 and 2 and statuses at 3, 4
    // and 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : ids) {
      // Ids are compared as the same 16-byte blobs the asset adapter writes, so a UUID matches
      // only in that encoding.
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Starts the statuses at the first placeholder of the second IN list, directly after the last
    // id.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : downloadStatuses) {
      // Statuses are compared as the same ints that Converters produces when an asset is written.
      _statement.bindLong(_argIndex, Converters.syncStatusTypeToInt(_item_1));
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _mapTemp = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _mapTemp_1 = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _mapTemp.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_mapTemp_1.containsKey(_tmpKey_1)) {
          _mapTemp_1.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds after gathering child keys. The two fetches below must complete before any Asset
      // is assembled.
      _cursor.moveToPosition(-1);
      fetchAssetMetadataRelationship(_mapTemp);
      fetchUploadRequestRelationship(_mapTemp_1);
      // Builds one Asset per row, keeping the cursor's row order.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
        final DBAsset _tmpParent;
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
        _tmpParent = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        DBAssetMetadata _tmpMetadataItem_1 = null;
        if (_tmpKey_2 != null) {
          _tmpMetadataItem_1 = _mapTemp.get(_tmpKey_2);
        }
        // Every row's id got a list in the first pass, so each Asset receives a list, empty when
        // it has no upload requests.
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection_1 = _mapTemp_1.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        _item_2 = new Asset(_tmpParent,_tmpMetadataItem_1,_tmpUploadRequestsCollection_1);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally ensures both happen even
      // when a column lookup or a relation fetch throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns, synchronously, every asset whose localPath equals the argument, with relations
  // loaded. More than one asset may share a path, hence the list.
  @Override
  public List<Asset> getAssetsByLocalPath(final String localpath) {
    final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null path binds NULL. In SQL, localPath = NULL is never true, so a null argument returns
    // an empty list rather than the assets without a path.
    if (localpath == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localpath);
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _mapTemp = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _mapTemp_1 = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _mapTemp.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_mapTemp_1.containsKey(_tmpKey_1)) {
          _mapTemp_1.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds after collecting metadata ids and asset ids, and before the related rows are
      // loaded and attached.
      _cursor.moveToPosition(-1);
      fetchAssetMetadataRelationship(_mapTemp);
      fetchUploadRequestRelationship(_mapTemp_1);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
        final DBAsset _tmpParent;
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
        _tmpParent = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        DBAssetMetadata _tmpMetadataItem_1 = null;
        if (_tmpKey_2 != null) {
          _tmpMetadataItem_1 = _mapTemp.get(_tmpKey_2);
        }
        // The asset's id always has a list from the first pass, so upload requests are never null
        // here.
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection_1 = _mapTemp_1.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        _item = new Asset(_tmpParent,_tmpMetadataItem_1,_tmpUploadRequestsCollection_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool as soon as this synchronous call ends.
      _statement.release();
    }
  }

  // Returns, synchronously, the assets whose remoteUrl equals any of the given strings, with
  // relations loaded. An asset matching several entries still appears only once, because each
  // stored row is read once.
  @Override
  public List<Asset> getAssetsByRemoteUrl(final String... remoteurl) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    final int _inputSize = remoteurl.length;
    // One placeholder per url. For example, three urls produce remoteUrl in (?,?,?) with three
    // arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (String _item : remoteurl) {
      // A null element binds NULL, which matches no row under IN. It does not select assets whose
      // remoteUrl is null.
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _mapTemp = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _mapTemp_1 = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _mapTemp.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_mapTemp_1.containsKey(_tmpKey_1)) {
          _mapTemp_1.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds after the key pass so both relation fetches complete before assembly.
      _cursor.moveToPosition(-1);
      fetchAssetMetadataRelationship(_mapTemp);
      fetchUploadRequestRelationship(_mapTemp_1);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_1;
        final DBAsset _tmpParent;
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
        _tmpParent = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        DBAssetMetadata _tmpMetadataItem_1 = null;
        if (_tmpKey_2 != null) {
          _tmpMetadataItem_1 = _mapTemp.get(_tmpKey_2);
        }
        // As in the other asset readers, each asset's list exists from the first pass and is empty
        // when it has no upload requests.
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection_1 = _mapTemp_1.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
        _item_1 = new Asset(_tmpParent,_tmpMetadataItem_1,_tmpUploadRequestsCollection_1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Upserts all assets and then all metadata rows in one transaction. Any failure rolls back both
  // lists, so the assets and their metadata are written together or not at all.
  @Override
  public void insertAssets(final List<DBAsset> assets,
      final List<DBAssetMetadata> assetsMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each asset is inserted, or updated on a key conflict, one at a time inside the open
      // transaction.
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetsMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default insertAllList body, passing this DAO, inside one transaction. On
  // Android, nested beginTransaction calls on the same thread join this outer transaction, so
  // writes made through this DAO during the call commit or roll back together.
  @Override
  public void insertAllList(final List<SymbolEntity> items) {
    __db.beginTransaction();
    try {
      SymbolDao.DefaultImpls.insertAllList(SymbolDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts assets and then metadata in one transaction, with the same
  // insert-or-update-on-conflict behaviour as insertAssets. A failure in either list rolls both
  // back.
  @Override
  public void updateAssets(final List<DBAsset> assets,
      final List<DBAssetMetadata> assetsMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Assets are written before metadata within the same transaction. A thrown exception skips
      // setTransactionSuccessful, and endTransaction then rolls back.
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetsMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
