/*
 * Stores background images and their linked media assets in a Room SQLite database and reads them
 * back as nested objects. Writes go through upsert adapters built once in the constructor and run
 * inside explicit transactions, so each call either commits all of its rows or none. Reads turn
 * cursor rows into DBAsset or DBBackgroundImage values and then attach related rows. Asset
 * metadata and upload requests are gathered into maps keyed by UUID blobs wrapped in ByteBuffer,
 * and each relation is filled by one batched IN query. Some reads run immediately on the calling
 * thread; others return an RxJava Single whose query runs on each subscription.
 */
package blog.selmetec.data.database.dao.backgroundImage;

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
import blog.selmetec.data.entity.resources.BackgroundImageEntity;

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
 * Its only state is the database handle and three upsert adapters, all final and assigned in the
 * constructor. Every query method acquires and binds its own statement, so calls share no
 * per-query state.
 */
public final class BackgroundImageDao_Impl implements BackgroundImageDao {
  /**
   * Shared by every method for transactions, queries and statement compilation; the upsert
   * adapters are also built against it.
   */
  private final RoomDatabase __db;

  /**
   * Upserts image rows. The insert half runs first, and a row whose insert hits a unique
   * constraint is written through the update half instead, so saving an existing id updates it
   * rather than failing.
   */
  private final EntityUpsertionAdapter<DBBackgroundImage> __upsertionAdapterOfDBBackgroundImage;

  /**
   * Upserts asset rows with the same insert-then-update behaviour; used by all asset write
   * methods.
   */
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  /**
   * Upserts asset metadata rows. It is always paired with an asset upsert in the same transaction.
   */
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  public BackgroundImageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The insert half binds five parameters in the order of the INSERT column list; every bind
    // below must keep that position-to-column match.
    this.__upsertionAdapterOfDBBackgroundImage = new EntityUpsertionAdapter<DBBackgroundImage>(new EntityInsertionAdapter<DBBackgroundImage>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBBackgroundImage` (`id`,`description`,`name`,`orientation`,`assetId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBBackgroundImage entity) {
        // Each nullable field is bound as SQL NULL when absent, because the statement has no way
        // to bind a Java null directly.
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
        // The orientation passes through Converters.orientationToInt, which yields a nullable
        // Integer here. A null result is stored as NULL and any other value as an integer column.
        final Integer _tmp = Converters.orientationToInt(entity.getOrientation());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(5);
        } else {
          // The asset id is stored as a blob from UUIDUtil.convertUUIDToByte. Reads compare these
          // bytes when matching images to assets, so every write and lookup must use this same
          // conversion.
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBBackgroundImage>(__db) {
      @Override
      protected String createQuery() {
        // The update rewrites all five columns and finds the row by its id, which is the sixth
        // parameter.
        return "UPDATE `DBBackgroundImage` SET `id` = ?,`description` = ?,`name` = ?,`orientation` = ?,`assetId` = ? WHERE `id` = ?";
      }

      // Positions 1 to 5 repeat the insert binding exactly; only the WHERE parameter is added.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBBackgroundImage entity) {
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
        // The sixth parameter gets the same id as the first. The SET and WHERE values are
        // therefore equal, and an upsert never changes a row's id.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getId());
        }
      }
    });
    // The asset adapter covers twelve columns. Enum-like fields are stored as integers through
    // Converters, and UUIDs are stored as blobs.
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DBAsset entity) {
        // The id, type, status and both sync statuses are bound without null checks, so the entity
        // must supply non-null values for them before it is upserted.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Download and upload progress are stored as REAL doubles and read back with getDouble, so
        // whatever scale the caller uses is kept unchanged.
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
        // The URL type is also required non-null, since its converted integer is bound directly
        // with bindLong.
        statement.bindLong(10, Converters.urlTypeToInt(entity.getUrlType()));
        if (entity.getMetadataId() == null) {
          statement.bindNull(11);
        } else {
          // The optional metadata id is a blob. It links to DBAssetMetadata.id, and
          // loadAssetMetadataRelations later matches on it byte for byte.
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getMetadataId()));
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastModifiedDate());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      @Override
      protected String createQuery() {
        // Thirteen parameters: twelve SET values followed by the id again for the WHERE clause.
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DBAsset entity) {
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
        // The WHERE parameter repeats the id blob from position 1, so the asset's id stays fixed
        // across updates.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    // Metadata rows have only an id blob and a long duration, and neither is null-checked.
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
      }
    }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      protected String createQuery() {
        // The update matches the metadata row on its id blob and rewrites its duration.
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // The third parameter repeats the id for the WHERE clause, so the id itself is never
        // changed by an upsert.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
  }

  /**
   * Upserts every given image in one transaction. Existing ids are updated, and an exception on
   * any row leaves all of them unwritten.
   */
  @Override
  public void insertBackgroundImages(final DBBackgroundImage... backgroundImages) {
    // Checks that the thread is not inside a coroutine-based Room transaction before this blocking
    // write starts its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBBackgroundImage.upsert(backgroundImages);
      // Success is marked only after the upsert returns. If the upsert throws, this step is
      // skipped and endTransaction in the finally block rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The asset is written before its metadata, inside one transaction, so the two rows appear
   * together or not at all.
   */
  @Override
  public void updateAsset(final DBAsset asset, final DBAssetMetadata metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      // The metadata is upserted on its own id; this call does not check that it equals the
      // asset's metadataId.
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Both lists are upserted whole, assets first. The lists are not paired by index, so they may
   * differ in length.
   */
  @Override
  public void updateAssets(final List<DBAsset> assets, final List<DBAssetMetadata> metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the same upsert steps as updateAssets. Rows that already exist are updated here too, not
   * rejected.
   */
  @Override
  public void insertAssets(final List<DBAsset> assets, final List<DBAssetMetadata> metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes only the asset row. Its metadata row and upload requests in other tables are left
   * untouched.
   */
  @Override
  public void updateAsset(final DBAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's own default body inside one transaction. Any writes that body makes
   * through this DAO commit together, and an exception rolls them all back.
   */
  @Override
  public void insertAllBackgroundImages(final List<BackgroundImageEntity> backgroundImages) {
    __db.beginTransaction();
    try {
      BackgroundImageDao.DefaultImpls.insertAllBackgroundImages(this, backgroundImages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the id now, but the query only runs when the returned Single is subscribed. It emits the
   * matching Asset with its metadata and upload requests, or an error if no row matches.
   */
  @Override
  public Single<Asset> getAssetsById(final UUID id) {
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a blob with the same conversion used by the writers, so the equality test
    // compares identical byte layouts.
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    return RxRoom.createSingle(new Callable<Asset>() {
      // Each subscription runs call() again with this same bound statement, so it cannot be
      // released after one run. It goes back to the pool only when the Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Asset call() throws Exception {
        // The asset query and the two relation queries run inside one transaction, so they read
        // one consistent state of the tables.
        __db.beginTransaction();
        try {
          // The true flag allows the library to copy the rows into memory when they do not fit one
          // cursor window. This keeps the two passes over the cursor below consistent.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // SELECT * gives no fixed column order, so each index is looked up by name. A missing
            // column throws instead of reading the wrong data.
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
            // Both maps use ByteBuffer keys because ByteBuffer equality compares content. Two
            // separate wraps of equal blobs therefore land on the same entry, which byte arrays
            // would not do.
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionAssetMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            // The first pass only collects keys: the metadata ids to fetch and the asset ids whose
            // upload requests are needed.
            while (_cursor.moveToNext()) {
              final ByteBuffer _tmpKey;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey = null;
              } else {
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey != null) {
                // A null value marks the metadata as requested. loadAssetMetadataRelations
                // replaces it when a row exists; otherwise it stays null.
                _collectionAssetMetadata.put(_tmpKey, null);
              }
              final ByteBuffer _tmpKey_1;
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              // Every asset id gets an empty list now, so an asset with no upload requests ends
              // with an empty list rather than null. Repeated ids reuse the first list.
              if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
              }
            }
            // Moves back to before the first row, so the next moveToFirst or moveToNext starts
            // again at row 0.
            _cursor.moveToPosition(-1);
            // Each of these two calls runs one batched IN query for all collected keys, instead of
            // one query per asset row.
            loadAssetMetadataRelations(_collectionAssetMetadata);
            loadUploadRequestRelations(_collectionUploadRequests);
            final Asset _result;
            // Only the first row becomes the result. Relations were still collected for every row,
            // but this call reads only the first row's entries.
            if (_cursor.moveToFirst()) {
              final DBAsset _tmpDBAsset;
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final AssetType _tmpType;
              // The same Converters methods used when writing map the stored integers back to the
              // enum types.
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
              // The constructor arguments follow the twelve columns in table order.
              _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
              final DBAssetMetadata _tmpAssetMetadata_1;
              final ByteBuffer _tmpKey_2;
              // The metadata is null either when the asset has no metadataId or when no
              // DBAssetMetadata row matched that id.
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey_2 != null) {
                _tmpAssetMetadata_1 = _collectionAssetMetadata.get(_tmpKey_2);
              } else {
                _tmpAssetMetadata_1 = null;
              }
              final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
              final ByteBuffer _tmpKey_3;
              // This lookup always finds a list, because the first pass created one for every
              // asset id in the cursor.
              _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
              _result = new Asset(_tmpDBAsset,_tmpAssetMetadata_1,_tmpUploadRequestsCollection);
            } else {
              _result = null;
            }
            // With no rows, the Single fails with EmptyResultSetException. The throw comes before
            // setTransactionSuccessful, so the transaction ends without being marked successful.
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in the inner finally block, before the outer one ends the
            // transaction, and this happens on both the success and error paths.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs at once on the calling thread. It returns every asset stored at this path, or an empty
   * list. A null path binds NULL, and since localPath = NULL is never true in SQL, a null argument
   * always returns an empty list.
   */
  @Override
  public List<Asset> getAssetsByLocalPath(final String localPath) {
    final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localPath);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike getAssetsById, this read and its two relation queries run without beginTransaction.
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionAssetMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // First pass: gather the metadata keys and set up an empty upload-request list for each
      // asset id, as in getAssetsById.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _collectionAssetMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewind so that the building loop below sees every row again from the start.
      _cursor.moveToPosition(-1);
      loadAssetMetadataRelations(_collectionAssetMetadata);
      loadUploadRequestRelations(_collectionUploadRequests);
      // Sized to the row count, since exactly one Asset is added per row.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      // Second pass: one Asset per row, in cursor order, with relations taken from the filled
      // maps.
      while (_cursor.moveToNext()) {
        final Asset _item;
        final DBAsset _tmpDBAsset;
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
        final String _tmpLocalPath_1;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath_1 = null;
        } else {
          _tmpLocalPath_1 = _cursor.getString(_cursorIndexOfLocalPath);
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
        // The local-path variable carries a suffix only because the name localPath is already
        // taken by the parameter.
        _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath_1,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpAssetMetadata_1;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        // A row without a metadataId skips the map lookup and gets null metadata.
        if (_tmpKey_2 != null) {
          _tmpAssetMetadata_1 = _collectionAssetMetadata.get(_tmpKey_2);
        } else {
          _tmpAssetMetadata_1 = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item = new Asset(_tmpDBAsset,_tmpAssetMetadata_1,_tmpUploadRequestsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The statement is released right away here, because this method does not hand the query to
      // a later subscriber.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches assets whose id is in ids and whose downloadStatusType, not status, is in the status
   * list. For example, 2 ids and 3 statuses build "... id in (?,?) AND downloadStatusType IN
   * (?,?,?)".
   */
  @Override
  public List<Asset> getAssetsByIdsAndStatus(final List<UUID> ids,
      final List<? extends SyncStatusType> status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes one comma-separated "?" per element, so the SQL text depends on
    // both list sizes.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The parameter count is the sum of both list sizes; in the example it is 2 + 3 = 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : ids) {
      // Ids take parameters 1 through ids.size() and are bound as blobs in the same form used when
      // writing.
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Statuses start right after the last id: with 2 ids, the first status goes to parameter 3 and
    // the last of three goes to parameter 5.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : status) {
      // Each status is compared as the integer Converters.syncStatusTypeToInt produces, which is
      // the same mapping the asset adapter uses.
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionAssetMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // The same two-pass pattern as getAssetsByLocalPath: collect relation keys, load them in
      // batches, then build the Assets.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _collectionAssetMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      loadAssetMetadataRelations(_collectionAssetMetadata);
      loadUploadRequestRelations(_collectionUploadRequests);
      // Assets are returned in cursor order. The query has no ORDER BY, so this is not the order
      // of the ids argument.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
        final DBAsset _tmpDBAsset;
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
        _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpAssetMetadata_1;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpAssetMetadata_1 = _collectionAssetMetadata.get(_tmpKey_2);
        } else {
          _tmpAssetMetadata_1 = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item_2 = new Asset(_tmpDBAsset,_tmpAssetMetadata_1,_tmpUploadRequestsCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released as soon as the cursor is closed, because the method returns its
      // result synchronously.
      _statement.release();
    }
  }

  /**
   * Returns assets whose remoteUrl equals any given URL. For three URLs the clause reads
   * "remoteUrl in (?,?,?)", with the values bound to parameters 1 through 3.
   */
  @Override
  public List<Asset> getAssetsByRemoteUrl(final String... remoteUrls) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    final int _inputSize = remoteUrls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : remoteUrls) {
      // A null element binds NULL, and NULL never equals any remoteUrl, so that element matches no
      // row.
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionAssetMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // First pass: record each row's metadata key and create an empty upload-request list for
      // each asset id.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _collectionAssetMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewind, then fill both maps with one batched query each before the Assets are built.
      _cursor.moveToPosition(-1);
      loadAssetMetadataRelations(_collectionAssetMetadata);
      loadUploadRequestRelations(_collectionUploadRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      // Second pass builds the Asset list in cursor order from the row values and the filled maps.
      while (_cursor.moveToNext()) {
        final Asset _item_1;
        final DBAsset _tmpDBAsset;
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
        _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpAssetMetadata_1;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpAssetMetadata_1 = _collectionAssetMetadata.get(_tmpKey_2);
        } else {
          _tmpAssetMetadata_1 = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _item_1 = new Asset(_tmpDBAsset,_tmpAssetMetadata_1,_tmpUploadRequestsCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits every background image with its linked Asset, which carries its own metadata and upload
   * requests. The query runs on each subscription.
   */
  @Override
  public Single<List<BackgroundImage>> getBackgroundImages() {
    // The lowercase table name still matches DBBackgroundImage, because SQLite treats identifiers
    // without regard to case.
    final String _sql = "SELECT * FROM dbbackgroundimage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BackgroundImage>>() {
      // Kept for reuse by later subscriptions and released only when the Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<BackgroundImage> call() throws Exception {
        // Runs without beginTransaction; the image query and the asset queries inside
        // fetchAssetRelations are separate statements.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // Maps each asset id blob to its Asset. The values start null and are filled by
          // fetchAssetRelations.
          final ArrayMap<ByteBuffer, Asset> _collectionDBAssetBackgroundImages = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              // Images that share an assetId collapse to one key. Each asset is then fetched once,
              // and all those images receive the same Asset instance.
              _collectionDBAssetBackgroundImages.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          // Loads every referenced asset, together with its nested metadata and upload requests,
          // before any BackgroundImage is built.
          fetchAssetRelations(_collectionDBAssetBackgroundImages);
          final List<BackgroundImage> _result = new ArrayList<BackgroundImage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BackgroundImage _item;
            final DBBackgroundImage _tmpDBBackgroundImage;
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
            // A NULL orientation column passes null into the converter rather than the 0 that
            // getInt would return.
            _tmpOrientation = Converters.orientationToInt(_cursor.isNull(_cursorIndexOfOrientation) ? null : _cursor.getInt(_cursorIndexOfOrientation));
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpDBBackgroundImage = new DBBackgroundImage(_tmpId,_tmpDescription,_tmpName,_tmpOrientation,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // The Asset is null when the image has no assetId or when no DBAsset row has that id.
            if (_tmpKey_1 != null) {
              _tmpAsset = _collectionDBAssetBackgroundImages.get(_tmpKey_1);
            } else {
              _tmpAsset = null;
            }
            // Each BackgroundImage pairs the raw image row with its resolved Asset, or with null.
            _item = new BackgroundImage(_tmpDBBackgroundImage,_tmpAsset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns only images whose stored orientation integer equals the converted argument. If the
   * converter yields null, NULL is bound and the Single emits an empty list.
   */
  @Override
  public Single<List<BackgroundImage>> getBackgroundImages(final Orientation orientation) {
    final String _sql = "SELECT * FROM dbbackgroundimage WHERE orientation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Uses the same conversion as the image adapter, so the comparison matches the stored
    // integers.
    final Integer _tmp = Converters.orientationToInt(orientation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The Single defers the query until subscription; the bound orientation is reused on each run.
    return RxRoom.createSingle(new Callable<List<BackgroundImage>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<BackgroundImage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final ArrayMap<ByteBuffer, Asset> _collectionDBAssetBackgroundImages = new ArrayMap<ByteBuffer, Asset>();
          // The same key collection as the unfiltered getBackgroundImages, limited here to rows
          // with the requested orientation.
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              _collectionDBAssetBackgroundImages.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          // Fetches only the assets referenced by the filtered rows.
          fetchAssetRelations(_collectionDBAssetBackgroundImages);
          final List<BackgroundImage> _result = new ArrayList<BackgroundImage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BackgroundImage _item;
            final DBBackgroundImage _tmpDBBackgroundImage;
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
            _tmpOrientation = Converters.orientationToInt(_cursor.isNull(_cursorIndexOfOrientation) ? null : _cursor.getInt(_cursorIndexOfOrientation));
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpDBBackgroundImage = new DBBackgroundImage(_tmpId,_tmpDescription,_tmpName,_tmpOrientation,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_1 != null) {
              _tmpAsset = _collectionDBAssetBackgroundImages.get(_tmpKey_1);
            } else {
              _tmpAsset = null;
            }
            // The items are built in the same way as in the unfiltered getBackgroundImages.
            _item = new BackgroundImage(_tmpDBBackgroundImage,_tmpAsset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Deletes every background image whose id is not listed and emits the number of rows removed.
   * The SQL is built inside call(), so each subscription compiles and runs a fresh statement.
   */
  @Override
  public Single<Integer> deleteAllBackgroundImagesExcept(final String... ids) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // SQLite accepts an empty list here, so an empty ids array makes the condition true for
        // every row and deletes all images.
        _stringBuilder.append("DELETE FROM dbbackgroundimage WHERE id NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled directly, not taken from the query pool, because this is a
        // write that returns a row count rather than a cursor.
        final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          // If any listed id is null, NOT IN evaluates to NULL for every unlisted row, and then no
          // row is deleted.
          if (_item == null) {
            _statement.bindNull(_argIndex);
          } else {
            _statement.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction starts after binding; only the DELETE itself runs inside it.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, boxed here to fit the
          // Single's Integer type.
          final Integer _result = _statement.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Fills each value of _map with the Asset whose id equals that key. Keys with no matching row
   * keep their null value. Each Asset's metadata and upload requests are loaded as well, using the
   * same helpers as the direct asset queries.
   */
  private void fetchAssetRelations(final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    final int __mapKeySetSize = __mapKeySet.size();
    // An empty key set would produce "IN ()" and an unneeded query, so the method returns early.
    if (__mapKeySetSize == 0) {
      return;
    }
    // Large key sets are fetched in chunks
    if (__mapKeySetSize > 999) {
      // SQLite's default bound-parameter limit is 999. The helper feeds this method sub-maps of at
      // most 999 keys (2500 keys run as 999, 999 and 502). The false flag tells it to copy each
      // chunk's filled values back into _map.
      RelationUtil.recursiveFetchArrayMap(_map, false, map -> {
        fetchAssetRelations(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly, in table order, so the fixed indices 0 to 11 below are valid
    // without name lookups.
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = __mapKeySetSize;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Callers here add only non-null keys, so every parameter is normally bound as a blob.
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // ByteBuffer.wrap keeps the original blob as its backing array, so array() returns exactly
        // the bytes read from the cursor.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // Rows are walked twice, once to collect keys and once to build Assets; the true flag allows
    // the library to copy them into memory when needed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If the id column is absent, the method returns and every value in _map stays null.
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
      // The nested relations are handled exactly as in the direct asset queries: metadata ids are
      // collected as keys, and each asset id gets an empty list.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionAssetMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey != null) {
          _collectionAssetMetadata.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewind before filling the nested maps and then walking the rows again.
      _cursor.moveToPosition(-1);
      loadAssetMetadataRelations(_collectionAssetMetadata);
      loadUploadRequestRelations(_collectionUploadRequests);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2;
        // The key is read from the id column. Rows whose id is not in _map are skipped, which
        // matters when _map is one chunk of a larger request.
        _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final Asset _tmpRelation;
        if (_map.containsKey(_tmpKey_2)) {
          final DBAsset _tmpDBAsset;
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
          _tmpDBAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final DBAssetMetadata _tmpAssetMetadata;
          final ByteBuffer _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_tmpKey_3 != null) {
            _tmpAssetMetadata = _collectionAssetMetadata.get(_tmpKey_3);
          } else {
            _tmpAssetMetadata = null;
          }
          final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
          final ByteBuffer _tmpKey_4;
          _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_4);
          _tmpRelation = new Asset(_tmpDBAsset,_tmpAssetMetadata,_tmpUploadRequestsCollection);
          // Replaces the null placeholder for this key with the fully built Asset.
          _map.put(_tmpKey_2, _tmpRelation);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each null placeholder in _map with the DBAssetMetadata row whose id matches the key.
   * Keys with no row stay null. Each key maps to at most one row.
   */
  private void loadAssetMetadataRelations(final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    final int __mapKeySetSize = __mapKeySet.size();
    if (__mapKeySetSize == 0) {
      return;
    }
    // Large key sets are fetched in chunks
    if (__mapKeySetSize > 999) {
      // Chunks of at most 999 keys. With the false flag, the metadata found for each chunk is
      // copied back into _map.
      RelationUtil.recursiveFetchArrayMap(_map, false, map -> {
        loadAssetMetadataRelations(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only two columns are selected, so the id sits at index 0 and the duration at index 1.
    _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
    final int _inputSize = __mapKeySetSize;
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
    // The false flag skips the in-memory copy because these rows are read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing id column leaves all placeholders null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final DBAssetMetadata _tmpRelation;
        // Rows are used only for requested keys. A repeated id would simply overwrite the entry
        // with an equal object.
        if (_map.containsKey(_tmpKey)) {
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _tmpRelation = new DBAssetMetadata(_tmpId,_tmpDuration);
          _map.put(_tmpKey, _tmpRelation);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends every DBUploadRequest row whose assetId equals a key to that key's list. This is a
   * one-to-many relation, so each list can receive any number of rows. The lists must exist before
   * the call, because the method never creates them.
   */
  private void loadUploadRequestRelations(final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    final int __mapKeySetSize = __mapKeySet.size();
    if (__mapKeySetSize == 0) {
      return;
    }
    // Large key sets are fetched in chunks
    if (__mapKeySetSize > 999) {
      // The true flag marks list values. The lists are filled in place, so the helper does not
      // need to copy results back into _map.
      RelationUtil.recursiveFetchArrayMap(_map, true, map -> {
        loadUploadRequestRelations(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The query has no ORDER BY, so each list holds its requests in whatever order SQLite returns
    // them, not necessarily by part number.
    _stringBuilder.append("SELECT `url`,`partNumber`,`assetId`,`eTag` FROM `DBUploadRequest` WHERE `assetId` IN (");
    final int _inputSize = __mapKeySetSize;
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
      // The relation key here is the assetId column, found at index 2 in the explicit SELECT list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfEtag = 3;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // get returns the list made earlier for a requested asset. A null result means the row
        // belongs to an asset that was not requested, and the row is skipped.
        final ArrayList<DBUploadRequest> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final int _tmpPartNumber;
          // The part number is a non-null int, while the url and eTag are nullable and read as
          // null when the column is NULL.
          _tmpPartNumber = _cursor.getInt(_cursorIndexOfPartNumber);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final String _tmpEtag;
          if (_cursor.isNull(_cursorIndexOfEtag)) {
            _tmpEtag = null;
          } else {
            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
          }
          final DBUploadRequest _item_1;
          _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpEtag);
          // Appends to the shared list, so the Asset that later receives this list sees every
          // matching request.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that no converter classes must be supplied when the database is built; the Converters
   * methods used above are static calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
