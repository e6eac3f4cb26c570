/*
 * Implements LutsDao on a Room database. The constructor builds upsertion adapters that write
 * DBLut, DBAsset and DBAssetMetadata rows, and the read methods load Lut and Asset objects
 * together with their related rows. Each public read uses the same two-pass shape: it scans the
 * cursor once to collect foreign keys into ByteBuffer-keyed maps, rewinds, batch-loads the related
 * rows into those maps with IN queries, then scans again to build the results. Loading a Lut nests
 * this pattern, because its two asset references go through the asset fetch, which in turn fetches
 * each asset's metadata and upload requests. Writes run inside explicit transactions so that
 * multi-table upserts commit or roll back together, and Rx-returning methods wait until
 * subscription before touching the database.
 */
package blog.selmetec.data.database.dao.lut;

import android.database.Cursor;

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
import blog.selmetec.data.entity.resources.LutEntity;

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

public final class LutsDao_Impl implements LutsDao {
  /**
   * The database that every statement, cursor and transaction in this class goes through. The
   * adapters below also take it, so their writes join whatever transaction the calling method has
   * opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Pairs an INSERT statement with an UPDATE-by-id statement for DBAsset. Room's upsertion adapter
   * tries the insert first and runs the update instead when the insert hits a unique-key conflict,
   * so callers never need to know whether the row already exists.
   */
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  /**
   * Same insert-then-update pairing for the two-column DBAssetMetadata table, keyed on its UUID
   * id.
   */
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  /**
   * Upsert pair for DBLut rows, whose id is a String rather than a UUID blob.
   */
  private final EntityUpsertionAdapter<DBLut> __upsertionAdapterOfDBLut;

  /**
   * Builds all three adapters once, eagerly. The bind indices in each bind method must line up
   * one-to-one with the column order in the matching createQuery string, so changing either side
   * alone would write values into the wrong columns.
   */
  public LutsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBAsset entity) {
        // UUIDs are stored as byte blobs through UUIDUtil, and the enum fields are stored as ints
        // through the static Converters methods. The read paths below reverse both conversions, so
        // the two sides must stay symmetric.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        // Nullable String and UUID fields become SQL NULL rather than throwing. Non-nullable
        // fields such as type and the progress doubles are bound directly with no null check.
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
      }

      @Override
      protected String createQuery() {
        // Placeholder 1 maps to id and placeholder 12 maps to lastModifiedDate, which is exactly
        // the order the bind method above fills them in.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBAsset entity) {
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
        // The thirteenth parameter feeds the WHERE clause. The update therefore matches the row by
        // its own id and also rewrites id to the same value, which leaves the key unchanged.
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
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Duration is bound as a long. The metadata fetch at the bottom of the class reads it back
        // with getLong.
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
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      protected String createQuery() {
        // Slot 3 is the WHERE id, bound a second time from the same entity id in the bind method
        // above.
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }
    });
    this.__upsertionAdapterOfDBLut = new EntityUpsertionAdapter<DBLut>(new EntityInsertionAdapter<DBLut>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBLut entity) {
        // A DBLut id can be null, in which case it is bound as NULL. An UPDATE whose WHERE
        // compares against NULL matches no row.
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
        if (entity.getAssetId() == null) {
          statement.bindNull(4);
        } else {
          // The asset references are optional UUIDs stored as blobs. These same blobs later become
          // the ByteBuffer keys that getAll uses to look up the related Asset objects.
          statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        if (entity.getImageAssetId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getImageAssetId()));
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT INTO `DBLut` (`id`,`name`,`description`,`assetId`,`imageAssetId`) VALUES (?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBLut>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DBLut entity) {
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
        if (entity.getAssetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        if (entity.getImageAssetId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getImageAssetId()));
        }
        // Slot 6 repeats the id for the WHERE clause, mirroring the DBAsset update's slot 13.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "UPDATE `DBLut` SET `id` = ?,`name` = ?,`description` = ?,`assetId` = ?,`imageAssetId` = ? WHERE `id` = ?";
      }
    });
  }

  @Override
  public void insertAllLuts(List<LutEntity> lutEntities) {
    // Opens a transaction around the interface's default body, so every write that body performs
    // through this DAO commits together. If it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls everything back.
    __db.beginTransaction();
    try {
      // Delegates to the default implementation declared on LutsDao, passing this instance so its
      // calls come back into the transactional methods of this class.
      LutsDao.DefaultImpls.insertAllLuts(this, lutEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAssets(List<DBAsset> assets, List<DBAssetMetadata> metadata) {
    // Room's guard against running this blocking write from inside a suspending transaction on the
    // current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Assets are upserted before their metadata in one transaction. If either batch throws,
      // nothing from either list is kept. The two lists are written independently, so nothing here
      // pairs an asset with a metadata entry by position.
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAsset(DBAsset asset, DBAssetMetadata metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-object form of updateAssets: one asset row and one metadata row, committed
      // atomically.
      __upsertionAdapterOfDBAsset.upsert(asset);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAsset(DBAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Touches only the DBAsset table. Any metadata row the asset points to through metadataId is
      // left as it is.
      __upsertionAdapterOfDBAsset.upsert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAssets(List<DBAsset> assets, List<DBAssetMetadata> metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Performs the same two-step upsert as updateAssets, so inserting an asset that already
      // exists updates it instead of failing.
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLuts(DBLut... lutRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs upsert of DBLut rows. An empty array loops over nothing, so the call only opens
      // and commits an empty transaction.
      __upsertionAdapterOfDBLut.upsert(lutRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> deleteLutsExcept(final String... excludedIds) {
    // No SQL runs until the Single is subscribed. Each subscription builds, binds and executes a
    // fresh statement, so resubscribing repeats the delete against the current table contents.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DBLut WHERE id NOT IN (");
        // The placeholder count equals the number of excluded ids. For example, two ids give
        // "DELETE FROM DBLut WHERE id NOT IN (?,?)". With zero ids the list is empty, which SQLite
        // accepts, and every DBLut row is deleted.
        final int _inputSize = excludedIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : excludedIds) {
          // A null entry is bound as NULL. Under SQL NOT IN semantics, a NULL in the list makes
          // the test unknown for every row that matches none of the other ids, so such rows are
          // not deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction is opened only after binding. If executeUpdateDelete throws,
        // endTransaction rolls back and the Single emits the error.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, and that count is what the
          // Single emits.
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
  public Single<List<Lut>> getAll() {
    // The pooled statement is acquired once, when getAll is called, and is shared by every
    // subscription to the returned Single. It goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBLut", 0);
    // Room's Rx helper runs the callable on subscription and emits its result. Here the result is
    // a list, possibly empty, and never null.
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<List<Lut>>() {
      @Override
      public List<Lut> call() {
        // Unlike getAssetsById, this read opens no transaction, so the lut rows and the nested
        // asset, metadata and upload-request queries run as separate statements.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAssetId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final int _cursorIndexOfImageAssetId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageAssetId");
          // Two separate maps, one per LUT column. A UUID that appears in both assetId and
          // imageAssetId is therefore fetched once for each map. ByteBuffer keys are used because
          // ByteBuffer equality compares content, while raw byte arrays would compare by identity
          // and never match.
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          final ArrayMap<ByteBuffer, Asset> _collectionImageAsset = new ArrayMap<ByteBuffer, Asset>();
          // First pass: it only gathers the distinct referenced asset ids. Repeated ids collapse
          // into one map key, so a shared asset is queried once per column.
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              // A null value marks the key as wanted. The relation fetch replaces it with the
              // loaded Asset, and an id with no DBAsset row stays mapped to null.
              _collectionAsset.put(_tmpKey, null);
            }
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfImageAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfImageAssetId));
            }
            if (_tmpKey_1 != null) {
              _collectionImageAsset.put(_tmpKey_1, null);
            }
          }
          // Rewinds to before the first row so the second while loop starts at row 0. Without
          // this, the second pass would see no rows and return an empty list.
          _cursor.moveToPosition(-1);
          // Each call runs one IN query over that map's keys, or several when there are more than
          // 999 keys, and fills in the values in place.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionImageAsset);
          // getCount is used only as the initial capacity, since the second pass adds exactly one
          // Lut per cursor row.
          final List<Lut> _result = new ArrayList<Lut>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBLut _item;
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
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              // The same blob read in the first pass is converted back to a UUID for the DBLut
              // entity. A separate ByteBuffer is wrapped from it below for the map lookup.
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            final UUID _tmpImageAssetId;
            if (_cursor.isNull(_cursorIndexOfImageAssetId)) {
              _tmpImageAssetId = null;
            } else {
              _tmpImageAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfImageAssetId));
            }
            _item = new DBLut(_tmpId,_tmpName,_tmpDescription,_tmpAssetId,_tmpImageAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_2 != null) {
              // A lookup by content equality, so a freshly wrapped buffer finds the key stored in
              // the first pass. The result is null when no asset row existed for that id.
              _tmpAsset = _collectionAsset.get(_tmpKey_2);
            } else {
              _tmpAsset = null;
            }
            final Asset _tmpImageAsset;
            final ByteBuffer _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfImageAssetId)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfImageAssetId));
            }
            if (_tmpKey_3 != null) {
              _tmpImageAsset = _collectionImageAsset.get(_tmpKey_3);
            } else {
              _tmpImageAsset = null;
            }
            // Each Lut carries its raw DBLut row plus the two resolved assets, either of which may
            // be null.
            _result.add(new Lut(_item,_tmpAsset,_tmpImageAsset));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the callable is garbage collected rather than after call
      // returns, because the Single may run call again on every subscription and needs the bound
      // statement each time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Asset> getAssetsById(final UUID id) {
    // The id is bound once, at method call time. Later subscriptions to the Single reuse the same
    // binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBAsset WHERE id = ?", 1);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<Asset>() {
      @Override
      public Asset call() {
        // The main asset query and the metadata and upload-request queries all run in one
        // transaction, so the assembled Asset reflects a single consistent state of the three
        // tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDownloadStatusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
            final int _cursorIndexOfUploadStatusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
            final int _cursorIndexOfDownloadProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfUploadProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
            final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfRemoteUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
            final int _cursorIndexOfUrlType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
            final int _cursorIndexOfMetadataId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
            final int _cursorIndexOfLastModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
            // Metadata is a to-one relation keyed by metadataId, with null placeholders. Upload
            // requests are a to-many relation keyed by the asset's own id, with empty-list
            // placeholders.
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
              // Creates the list only once per id, so duplicate rows sharing an id would share one
              // list instead of replacing it.
              if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
              }
            }
            // Rewinds so that moveToFirst below works on a fully read cursor after the relation
            // queries have filled both maps.
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
            final Asset _result;
            // Only the first row becomes the result. Any further rows matching the same id were
            // used only to collect relation keys.
            if (_cursor.moveToFirst()) {
              final DBAsset _tmpDbAsset;
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final AssetType _tmpType;
              // The Converters.assetTypeToInt overload that takes an int yields the AssetType
              // stored for this row. The other int columns below are decoded the same way.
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
              final DBAssetMetadata _tmpMetadata;
              final ByteBuffer _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey_2 != null) {
                _tmpMetadata = _collectionMetadata.get(_tmpKey_2);
              } else {
                _tmpMetadata = null;
              }
              final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
              final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              // Every id collected in the first pass has a list, so an asset with no
              // upload-request rows gets an empty list rather than null.
              _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
              _result = new Asset(_tmpDbAsset,_tmpMetadata,_tmpUploadRequestsCollection);
            } else {
              _result = null;
            }
            // An empty result makes the Single fail with EmptyResultSetException carrying the SQL
            // text. The transaction is then ended without being marked successful.
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            // Marked successful only after the Asset is fully built, so any conversion error above
            // also ends the transaction unsuccessfully.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Asset> getAssetsByIdsAndStatus(final List<UUID> ids,
      final List<? extends SyncStatusType> statusType) {
    // Builds two variable-length IN lists. For example, 2 ids and 3 statuses produce "... id in
    // (?,?) AND downloadStatusType IN (?,?,?)" with 5 arguments. Empty lists produce "()", which
    // SQLite accepts but which matches no row, so the method returns an empty list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = statusType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : ids) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Status arguments start right after the ids. With 2 ids, statuses are bound at indexes 3, 4
    // and 5, and an off-by-one here would shift every status into the wrong slot.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : statusType) {
      // Statuses are compared as their stored ints, so the same Converters mapping used when
      // writing must be used here.
      _statement.bindLong(_argIndex, Converters.syncStatusTypeToInt(_item_1));
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, with no transaction wrapped around the main and
    // relation queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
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
      // Rewinds after key collection so that the building loop below starts at the first row.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      // Results keep the cursor's row order, which this query does not fix because it has no ORDER
      // BY.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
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
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadata = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Looked up by the asset's own id. The list was created in the first pass and filled by
        // the upload-request fetch.
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item_2 = new Asset(_tmpDbAsset,_tmpMetadata,_tmpUploadRequestsCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      // Because this method is synchronous, the statement goes back to the pool as soon as the
      // cursor closes, unlike the Single-based reads that release in finalize.
      _statement.release();
    }
  }

  @Override
  public List<Asset> getAssetsByLocalPath(final String localPath) {
    // A null path is bound as NULL. Because "localPath = NULL" is never true in SQL, a null
    // argument returns an empty list even when some assets have a null localPath.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBAsset WHERE localPath = ?", 1);
    if (localPath == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localPath);
    }
    // Synchronous read with the same two-pass relation loading as getAssetsByIdsAndStatus.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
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
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      // One Asset per matching row. Several assets can share a path, which is why a list is
      // returned.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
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
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadata = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        // Upload requests are keyed by asset id, not by path, so each returned asset gets only its
        // own parts.
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item = new Asset(_tmpDbAsset,_tmpMetadata,_tmpUploadRequestsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Asset> getAssetsByRemoteUrl(final String... remoteUrls) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    // One placeholder per URL. With no URLs the list is empty and nothing matches, so the result
    // is an empty list and both relation fetches return at once on their empty key sets.
    final int _inputSize = remoteUrls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : remoteUrls) {
      // Null URLs are bound as NULL. IN never matches NULL, so such entries add a parameter but
      // find no rows.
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
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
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
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      // One Asset per row whose remoteUrl is in the list, in cursor order.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_1;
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
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadata = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // The list exists for every id seen in the first pass, so it is never null here.
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item_1 = new Asset(_tmpDbAsset,_tmpMetadata,_tmpUploadRequestsCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads full Asset objects for the keys of the given map, including each asset's metadata and
   * upload requests, and writes them back into the same map. Keys whose id has no row keep their
   * null value.
   */
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // Nothing is requested, so no query runs and the map stays as it is.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      // The false flag matches the single-Asset values of this map. The upload-request fetch
      // passes true for its list values.
      RelationUtil.recursiveFetchArrayMap(_map, false, (ArrayMap<ByteBuffer, Asset> map) -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // An explicit column list, so the fixed indexes 0 to 11 below are valid regardless of the
    // table's physical column order.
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
        // array returns the whole backing array, which is the exact blob the key was wrapped from.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If the id column is missing from the cursor, the method returns and the map keeps its null
      // placeholders.
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // Nested first pass: it collects metadata and upload-request keys for the assets just
      // loaded, so a Lut's assets arrive fully populated.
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
      // These nested fetches complete before the building loop below, which relies on both maps
      // already being filled.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only rows whose id was requested are stored. With chunked fetches, each sub-map accepts
        // only its own ids.
        if (_map.containsKey(_tmpKey_2)) {
          final Asset _item_1;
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
          final DBAssetMetadata _tmpMetadata;
          final ByteBuffer _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_tmpKey_3 != null) {
            _tmpMetadata = _collectionMetadata.get(_tmpKey_3);
          } else {
            _tmpMetadata = null;
          }
          final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
          final ByteBuffer _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_4);
          _item_1 = new Asset(_tmpDbAsset,_tmpMetadata,_tmpUploadRequestsCollection);
          // Replaces the null placeholder under the requested key. The caller then reads it back
          // with a freshly wrapped buffer of the same bytes.
          _map.put(_tmpKey_2, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills a ByteBuffer-keyed map of metadata ids with DBAssetMetadata rows. Ids with no row keep
   * their null value, which callers turn into a null metadata field on Asset.
   */
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (ArrayMap<ByteBuffer, DBAssetMetadata> map) -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only id and duration, so fixed indexes 0 and 1 below are used instead of looking
    // columns up by name.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        // The key column is read through the looked-up index, while the entity is built from the
        // fixed index. Both refer to the same id column.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey)) {
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
          // One metadata row per key. If two rows somehow shared an id, the later one would
          // overwrite the earlier.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends DBUploadRequest rows to the pre-created list of each requested asset id. Ids with no
   * upload rows keep an empty list.
   */
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      // Passes true because the values are lists that this method appends to in place rather than
      // replacing.
      RelationUtil.recursiveFetchArrayMap(_map, true, (ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> map) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Keyed on assetId rather than the request's own columns, which makes this a one-to-many
    // relation: every request row for an asset lands in that asset's list.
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
      // If the cursor has no assetId column, the method returns early and all lists stay empty.
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A null list means this row's asset was not requested in this call or chunk, and the row
        // is skipped.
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
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final String _tmpETag;
          if (_cursor.isNull(_cursorIndexOfETag)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
          }
          _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          // Requests are appended in cursor order. Nothing here sorts by partNumber, so callers
          // that need part order must sort the list themselves.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that this DAO needs no converter instances supplied by the database, since every
   * Converters call in this class is static.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
