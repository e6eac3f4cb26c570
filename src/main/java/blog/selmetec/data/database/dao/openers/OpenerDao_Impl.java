/*
 * Stores and reads openers and their media assets in an SQLite database through Room. Writes go
 * through three upsert adapters, for DBOpener, DBAsset and DBAssetMetadata rows, and each write
 * method wraps its calls in one transaction. Reads run a main query and make a first cursor pass
 * that gathers foreign keys into ArrayMaps keyed by ByteBuffer. The private relation fetchers then
 * fill those maps in bulk, and a second pass builds Opener or Asset objects and looks up their
 * related values by key. An opener read goes through four tables: openers, their assets, and
 * through the asset fetcher each asset's metadata and upload requests. Single-returning methods
 * run their query only on subscription and keep the pooled statement until the callable is
 * finalized, while blocking methods release it in finally.
 */
package blog.selmetec.data.database.dao.openers;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
import blog.selmetec.data.entity.common.Orientation;
import blog.selmetec.data.entity.resources.OpenerCloserEntity;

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

/**
 * Implements OpenerDao over one RoomDatabase. Every statement, cursor and transaction goes through
 * __db, and the three adapters are built once in the constructor and reused by every write.
 */
@SuppressWarnings("unchecked")
public final class OpenerDao_Impl implements OpenerDao {
  /**
   * Shared database handle used for transactions, statement compilation and queries by every
   * method and relation fetcher in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes DBAsset rows by running the INSERT adapter first and, when that fails on a unique-key
   * conflict, running the UPDATE adapter for the same entity instead.
   */
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  /**
   * Same insert-then-update behaviour for DBAssetMetadata rows, matched by their UUID id.
   */
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  /**
   * Same insert-then-update behaviour for DBOpener rows, whose id is a nullable String rather than
   * a UUID.
   */
  private final EntityUpsertionAdapter<DBOpener> __upsertionAdapterOfDBOpener;

  /**
   * Pairs each insert adapter with an update adapter over the same column list, so both halves of
   * an upsert bind the same values at the same positions.
   */
  public OpenerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert half of the DBAsset upsert. The plain INSERT has no OR REPLACE, so a duplicate id
    // raises the constraint error that hands the entity to the update half.
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind positions 1 to 12 in bind below. Adding or moving a
        // column means changing both this statement and the update statement together.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAsset entity) {
        // UUIDs are stored as BLOBs through UUIDUtil, and readers turn them back with
        // convertByteToUUID. id, type, status, both sync states and urlType are bound with no null
        // branch, unlike the nullable text and metadata columns.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values go into REAL columns and are read back with getDouble.
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        // Nullable text binds SQL NULL rather than a string, so the readers' isNull checks give
        // null back.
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
          // metadataId is later used as the lookup key for DBAssetMetadata.id. Both are written in
          // the same UUIDUtil BLOB form, and that byte-for-byte match is what lets the metadata
          // relation fetch find the row.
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
      @NonNull
      protected String createQuery() {
        // The WHERE clause takes a 13th parameter. The SET list rewrites every column of the row
        // matched by the entity's current id.
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }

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
        // Binds the same id again for the WHERE clause. Because it equals the SET value at
        // position 1, an update never moves a row to a different id.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Metadata rows hold only an id and a duration.
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
      }
    }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // Position 3 repeats the id for the WHERE clause, as in the DBAsset update.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBOpener = new EntityUpsertionAdapter<DBOpener>(new EntityInsertionAdapter<DBOpener>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Opener ids are text, while asset ids are BLOB UUIDs. assetId links an opener to at most
        // one DBAsset row.
        return "INSERT INTO `DBOpener` (`id`,`name`,`description`,`orientation`,`isPrimary`,`assetId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBOpener entity) {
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
        // When orientationToInt returns null, the column is written as NULL. The orientation = ?
        // queries never match such rows, because in SQL NULL = value is not true.
        final Integer _tmp = Converters.orientationToInt(entity.getOrientation());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // isPrimary is stored as 1 or 0. Readers treat any non-zero value as true, and the
        // primary-opener queries compare against 1.
        final int _tmp_1 = entity.isPrimary() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (entity.getAssetId() == null) {
          statement.bindNull(6);
        } else {
          // assetId is written in the same BLOB form that the opener reads later wrap as a
          // ByteBuffer key to join against DBAsset.id.
          statement.bindBlob(6, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBOpener>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column, including id, for the row whose id equals the value bound at
        // position 7.
        return "UPDATE `DBOpener` SET `id` = ?,`name` = ?,`description` = ?,`orientation` = ?,`isPrimary` = ?,`assetId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBOpener entity) {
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
        // With a null id, WHERE id = NULL matches no row, so the update half changes nothing for
        // that entity.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    });
  }

  /**
   * Upserts all given openers in one transaction. If any row fails, setTransactionSuccessful is
   * skipped and endTransaction rolls back the whole batch. With no arguments it commits an empty
   * transaction.
   */
  @Override
  public void insertOpeners(final DBOpener... openers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBOpener.upsert(openers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts the asset list and then the metadata list in one transaction, so a failure in either
   * leaves neither written. The two lists are not paired by the code and need not match in length
   * or order.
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
   * Single-asset form of the same paired write. The adapters are upserts, so missing rows are
   * inserted rather than skipped.
   */
  @Override
  public void updateAsset(final DBAsset asset, final DBAssetMetadata metadata) {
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

  /**
   * Writes only the asset row. Any metadata row it refers to is left as it is.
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
   * Same steps as insertAssets: both lists are upserted in one transaction, assets first.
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
   * Runs the interface's default body inside one outer transaction. Writes that body makes through
   * this DAO open nested transactions, and they take effect only when this outer one is marked
   * successful and ends.
   */
  @Override
  public void insertAllOpeners(final List<OpenerCloserEntity> openers) {
    __db.beginTransaction();
    try {
      OpenerDao.DefaultImpls.insertAllOpeners(this, openers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every opener whose id is not among ids and emits the number of rows removed. Nothing
   * runs until the Single is subscribed, and each subscription builds, compiles and executes a
   * fresh statement.
   */
  @Override
  public Single<Integer> deleteAllOpenersExcept(final String... ids) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The placeholder count depends on ids.length, so the SQL text is built per call. For ids
        // {"a","b"} it becomes DELETE FROM dbopener WHERE id NOT IN (?,?).
        _stringBuilder.append("DELETE FROM dbopener WHERE id NOT IN (");
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          // A null element binds SQL NULL. Under SQL rules, id NOT IN (..., NULL) is never true,
          // so such a call deletes no rows.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete runs in its own transaction. executeUpdateDelete returns the affected row
        // count, which becomes the emitted value.
        __db.beginTransaction();
        try {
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
   * Emits all openers, each with its asset resolved. It makes two passes over one cursor: the
   * first collects distinct assetIds, the relation fetch loads those assets in bulk, and the
   * second builds Opener objects and looks up each asset by key.
   */
  @Override
  public Single<List<Opener>> getOpeners() {
    final String _sql = "SELECT * FROM dbopener";
    // Acquires a pooled query with no bind arguments. It goes back to the pool only in finalize
    // below, not after each run, so the Single can be subscribed again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<List<Opener>>() {
      @Override
      @NonNull
      public List<Opener> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // Keys are ByteBuffer wrappers rather than byte[] because ByteBuffer equals and hashCode
          // compare content. Two reads of the same BLOB therefore find the same entry.
          final androidx.collection.ArrayMap<ByteBuffer, Asset> _collectionAsset = new androidx.collection.ArrayMap<>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_key != null) {
              // Stores a null placeholder that the relation fetch replaces with the loaded Asset.
              // Several openers sharing one assetId produce a single key, so each asset is fetched
              // once.
              _collectionAsset.put(_key, null);
            }
          }
          // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          // The list is presized to the row count. It may be empty but is never null, so the
          // Single always has a value to emit.
          final List<Opener> _result = new ArrayList<Opener>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Opener _item;
            final DBOpener _tmpResource;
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
            final Orientation _tmpOrientation;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOrientation);
            }
            // This same-named converter takes the stored Integer, or null, and returns an
            // Orientation.
            _tmpOrientation = Converters.orientationToInt(_tmp);
            final boolean _tmpIsPrimary;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
            // isPrimary has no null branch. A NULL column reads as 0 through getInt, which gives
            // false.
            _tmpIsPrimary = _tmp_1 != 0;
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpResource = new DBOpener(_tmpId,_tmpName,_tmpDescription,_tmpOrientation,_tmpIsPrimary,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _key_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key_1 = null;
            } else {
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // An opener without assetId gets a null asset. One whose assetId matched no DBAsset
            // row also gets null, because its map entry still holds the placeholder.
            if (_key_1 == null) {
              _tmpAsset = null;
            } else {
              _tmpAsset = _collectionAsset.get(_key_1);
            }
            _item = new Opener(_tmpResource,_tmpAsset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is garbage-collected. The statement is
      // therefore held for as long as the Single that wraps this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same two-pass read as getOpeners(), limited to one orientation. The value is bound here at
   * call time, so every later subscription uses the orientation given when the Single was created.
   */
  @Override
  public Single<List<Opener>> getOpeners(final Orientation orientation) {
    final String _sql = "SELECT * FROM dbopener WHERE orientation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Integer _tmp = Converters.orientationToInt(orientation);
    // When the converter returns null, NULL is bound. orientation = NULL is never true in SQL, so
    // the Single then emits an empty list.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<List<Opener>>() {
      @Override
      @NonNull
      public List<Opener> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final androidx.collection.ArrayMap<ByteBuffer, Asset> _collectionAsset = new androidx.collection.ArrayMap<>();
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
          final List<Opener> _result = new ArrayList<Opener>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Opener _item;
            final DBOpener _tmpResource;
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
            final Orientation _tmpOrientation;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _tmpOrientation = Converters.orientationToInt(_tmp);
            final boolean _tmpIsPrimary;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
            _tmpIsPrimary = _tmp_1 != 0;
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpResource = new DBOpener(_tmpId,_tmpName,_tmpDescription,_tmpOrientation,_tmpIsPrimary,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _key_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key_1 = null;
            } else {
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_key_1 == null) {
              _tmpAsset = null;
            } else {
              _tmpAsset = _collectionAsset.get(_key_1);
            }
            _item = new Opener(_tmpResource,_tmpAsset);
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

  /**
   * Blocking lookup of one primary opener for an orientation, returning null when none matches.
   * With LIMIT 1 and no ORDER BY, SQLite may return any one of several rows marked primary.
   */
  @Override
  public Opener getPrimaryOpenerSync(final Orientation orientation) {
    final String _sql = "SELECT * FROM dbopener WHERE orientation = ? AND `isPrimary` = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Integer _tmp = Converters.orientationToInt(orientation);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final androidx.collection.ArrayMap<ByteBuffer, Asset> _collectionAsset = new androidx.collection.ArrayMap<>();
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
      // The cursor holds at most one row here, so the first pass collects at most one asset key.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
      final Opener _result;
      // moveToFirst returns false on an empty cursor, and that is the only path to a null result.
      if (_cursor.moveToFirst()) {
        final DBOpener _tmpResource;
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
        _tmpResource = new DBOpener(_tmpId,_tmpName,_tmpDescription,_tmpOrientation,_tmpIsPrimary,_tmpAssetId);
        final Asset _tmpAsset;
        final ByteBuffer _key_1;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _key_1 = null;
        } else {
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_key_1 == null) {
          _tmpAsset = null;
        } else {
          _tmpAsset = _collectionAsset.get(_key_1);
        }
        _result = new Opener(_tmpResource,_tmpAsset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Releases the pooled query right after this single run. The Single-returning methods
      // instead hold it until finalize.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rx counterpart of getPrimaryOpenerSync without LIMIT 1. It emits every opener marked primary
   * for the orientation: an empty list when there is none, and more than one element if several
   * rows have isPrimary = 1.
   */
  @Override
  public Single<List<Opener>> getPrimaryOpener(final Orientation orientation) {
    final String _sql = "SELECT * FROM dbopener WHERE orientation = ? AND `isPrimary` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Integer _tmp = Converters.orientationToInt(orientation);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<List<Opener>>() {
      @Override
      @NonNull
      public List<Opener> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final androidx.collection.ArrayMap<ByteBuffer, Asset> _collectionAsset = new androidx.collection.ArrayMap<>();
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
          final List<Opener> _result = new ArrayList<Opener>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Opener _item;
            final DBOpener _tmpResource;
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
            final Orientation _tmpOrientation;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _tmpOrientation = Converters.orientationToInt(_tmp);
            final boolean _tmpIsPrimary;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
            _tmpIsPrimary = _tmp_1 != 0;
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpResource = new DBOpener(_tmpId,_tmpName,_tmpDescription,_tmpOrientation,_tmpIsPrimary,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _key_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key_1 = null;
            } else {
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_key_1 == null) {
              _tmpAsset = null;
            } else {
              _tmpAsset = _collectionAsset.get(_key_1);
            }
            _item = new Opener(_tmpResource,_tmpAsset);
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

  /**
   * Blocking query for assets whose id is in ids and whose download state is in
   * downloadStatusTypes. Each asset is returned with its metadata and upload requests attached.
   */
  @Override
  public List<Asset> getAssetsByIdsAndStatus(final List<UUID> ids,
      final List<? extends SyncStatusType> downloadStatusTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Both IN lists share one statement, so their placeholders are numbered consecutively across
    // the two lists.
    _stringBuilder.append(" AND downloadStatusType IN (");
    final int _inputSize_1 = downloadStatusTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // With 2 ids and 3 status types the SQL ends with id in (?,?) AND downloadStatusType IN
    // (?,?,?), and _argCount is 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : ids) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Status arguments start right after the ids. In that example the ids fill positions 1 and 2
    // and the status types fill 3 to 5. Reordering the SQL would require moving this offset as
    // well.
    int _argIndex_1 = 1 + _inputSize;
    for (SyncStatusType _item_1 : downloadStatusTypes) {
      // Each SyncStatusType goes through the same integer mapping used when downloadStatusType is
      // written, so the filter compares like with like.
      _statement.bindLong(_argIndex_1, Converters.syncStatusTypeToInt(_item_1));
      _argIndex_1++;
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
      // The first pass fills two relation maps: metadata keyed by metadataId, one object per key,
      // and upload requests keyed by the asset's own id, one list per key.
      final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<>();
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new androidx.collection.ArrayMap<>();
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
        // id is read without a null branch because the adapters always bind it as a BLOB. Every
        // asset gets a list entry, so an asset with no requests ends up with an empty list rather
        // than null.
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // containsKey keeps the list already created when the same id appears again in the cursor.
        if (!_collectionRequests.containsKey(_key_1)) {
          _collectionRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      // The two fetches fill separate maps, so their order does not matter. Both must finish
      // before the second pass reads from the maps.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
        final DBAsset _tmpResource;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = Converters.assetTypeToInt(_tmp);
        final AssetStatus _tmpStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = Converters.assetStatusTypeToInt(_tmp_1);
        final SyncStatusType _tmpDownloadStatusType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_2);
        final SyncStatusType _tmpUploadStatusType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUploadStatusType);
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUrlType);
        _tmpUrlType = Converters.urlTypeToInt(_tmp_4);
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
        _tmpResource = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_2 == null) {
          _tmpMetadata = null;
        } else {
          // An asset with no metadataId, or whose metadata row is missing, gets null metadata.
          _tmpMetadata = _collectionMetadata.get(_key_2);
        }
        final ArrayList<DBUploadRequest> _tmpRequestsCollection;
        final ByteBuffer _key_3;
        _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Always finds a list here, since the first pass created one for every asset id. The list
        // holds whatever DBUploadRequest rows share that assetId.
        _tmpRequestsCollection = _collectionRequests.get(_key_3);
        _item_2 = new Asset(_tmpResource,_tmpMetadata,_tmpRequestsCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the single asset with the given id, or fails with EmptyResultSetException when no row
   * matches. The main query and both relation queries run inside one transaction.
   */
  @Override
  public Single<Asset> getAssetsById(final UUID id) {
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound when the Single is created, and each subscription reruns the query with that
    // same id.
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(id));
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<Asset>() {
      @Override
      @NonNull
      public Asset call() {
        // Beginning the transaction before the query keeps the main read and the relation fetches
        // below reading the same database state.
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
            final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<>();
            final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new androidx.collection.ArrayMap<>();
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
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
            final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Asset _item;
              final DBAsset _tmpResource;
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final AssetType _tmpType;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfType);
              _tmpType = Converters.assetTypeToInt(_tmp);
              final AssetStatus _tmpStatus;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
              _tmpStatus = Converters.assetStatusTypeToInt(_tmp_1);
              final SyncStatusType _tmpDownloadStatusType;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
              _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_2);
              final SyncStatusType _tmpUploadStatusType;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfUploadStatusType);
              _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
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
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUrlType);
              _tmpUrlType = Converters.urlTypeToInt(_tmp_4);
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
              _tmpResource = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
              final DBAssetMetadata _tmpMetadata;
              final ByteBuffer _key_2;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _key_2 = null;
              } else {
                _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_key_2 == null) {
                _tmpMetadata = null;
              } else {
                _tmpMetadata = _collectionMetadata.get(_key_2);
              }
              final ArrayList<DBUploadRequest> _tmpRequestsCollection;
              final ByteBuffer _key_3;
              _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpRequestsCollection = _collectionRequests.get(_key_3);
              _item = new Asset(_tmpResource,_tmpMetadata,_tmpRequestsCollection);
              _result.add(_item);
            }
            // An RxJava Single cannot emit null, so an empty result becomes an
            // EmptyResultSetException that carries the SQL text.
            if (_result.isEmpty()) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            // If somehow more than one row came back, only the first is emitted.
            // setTransactionSuccessful is reached only on this path.
            final Asset _result_1 = _result.get(0);
            __db.setTransactionSuccessful();
            return _result_1;
          } finally {
            _cursor.close();
          }
        } finally {
          // endTransaction commits only when setTransactionSuccessful ran. After an exception it
          // rolls back, which for these reads just closes the transaction.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking query for assets whose remoteUrl equals any of the given strings. A null entry binds
   * NULL, which remoteUrl in (...) never matches, so assets without a remoteUrl are not found this
   * way.
   */
  @Override
  public List<Asset> getAssetsByRemoteUrl(final String... remoteUrlList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    final int _inputSize = remoteUrlList.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For example, three URLs give remoteUrl in (?,?,?) and an argument count of 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : remoteUrlList) {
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
      final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<>();
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new androidx.collection.ArrayMap<>();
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
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_1;
        final DBAsset _tmpResource;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = Converters.assetTypeToInt(_tmp);
        final AssetStatus _tmpStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = Converters.assetStatusTypeToInt(_tmp_1);
        final SyncStatusType _tmpDownloadStatusType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_2);
        final SyncStatusType _tmpUploadStatusType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUploadStatusType);
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUrlType);
        _tmpUrlType = Converters.urlTypeToInt(_tmp_4);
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
        _tmpResource = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_2 == null) {
          _tmpMetadata = null;
        } else {
          _tmpMetadata = _collectionMetadata.get(_key_2);
        }
        final ArrayList<DBUploadRequest> _tmpRequestsCollection;
        final ByteBuffer _key_3;
        _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpRequestsCollection = _collectionRequests.get(_key_3);
        _item_1 = new Asset(_tmpResource,_tmpMetadata,_tmpRequestsCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking query on exact localPath equality. A null localPath binds NULL, and since localPath =
   * NULL is never true it returns an empty list, not the assets that lack a path.
   */
  @Override
  public List<Asset> getAssetsByLocalPath(final String localPath) {
    final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (localPath == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localPath);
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
      final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<>();
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new androidx.collection.ArrayMap<>();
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
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
        final DBAsset _tmpResource;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = Converters.assetTypeToInt(_tmp);
        final AssetStatus _tmpStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = Converters.assetStatusTypeToInt(_tmp_1);
        final SyncStatusType _tmpDownloadStatusType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_2);
        final SyncStatusType _tmpUploadStatusType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUploadStatusType);
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUrlType);
        _tmpUrlType = Converters.urlTypeToInt(_tmp_4);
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
        _tmpResource = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_2 == null) {
          _tmpMetadata = null;
        } else {
          _tmpMetadata = _collectionMetadata.get(_key_2);
        }
        final ArrayList<DBUploadRequest> _tmpRequestsCollection;
        final ByteBuffer _key_3;
        _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpRequestsCollection = _collectionRequests.get(_key_3);
        _item = new Asset(_tmpResource,_tmpMetadata,_tmpRequestsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills each key of _map with the DBAsset row whose id equals that BLOB, wrapped as an Asset
   * with its own metadata and upload requests. It works in place: callers load the keys with null
   * values first and read the results back from the same map. Keys with no matching row keep null.
   */
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      @NonNull final androidx.collection.ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // Returning on an empty key set also keeps an empty IN () list from being built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches to stay within the bind argument limit
    if (_map.size() > 999) {
      // Passes false because each value is a single Asset rather than a list. The helper calls
      // this method back with smaller maps, and each of those takes the query path below.
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
        // array() returns the buffer's backing array, the exact bytes read from the parent cursor,
        // so the BLOB comparison in IN (...) matches.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is found by name, and the other columns by their fixed positions in the
      // SELECT list above. If id is absent, the map is left untouched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the explicit column list in the SELECT rather than SELECT *, so
      // reordering that list requires changing them.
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
      // The same two-pass pattern as the public asset queries, one level down. Openers lead here,
      // and this step in turn loads metadata and upload requests for the assets it finds.
      final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<>();
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new androidx.collection.ArrayMap<>();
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
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      while (_cursor.moveToNext()) {
        final ByteBuffer _key_2;
        _key_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested keys are written back, and each one's null placeholder is replaced by the
        // built Asset.
        if (_map.containsKey(_key_2)) {
          final Asset _item_1;
          final DBAsset _tmpResource;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final AssetType _tmpType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType);
          _tmpType = Converters.assetTypeToInt(_tmp);
          final AssetStatus _tmpStatus;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
          _tmpStatus = Converters.assetStatusTypeToInt(_tmp_1);
          final SyncStatusType _tmpDownloadStatusType;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
          _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_2);
          final SyncStatusType _tmpUploadStatusType;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfUploadStatusType);
          _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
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
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfUrlType);
          _tmpUrlType = Converters.urlTypeToInt(_tmp_4);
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
          _tmpResource = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final DBAssetMetadata _tmpMetadata;
          final ByteBuffer _key_3;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _key_3 = null;
          } else {
            _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_key_3 == null) {
            _tmpMetadata = null;
          } else {
            _tmpMetadata = _collectionMetadata.get(_key_3);
          }
          final ArrayList<DBUploadRequest> _tmpRequestsCollection;
          final ByteBuffer _key_4;
          _key_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpRequestsCollection = _collectionRequests.get(_key_4);
          _item_1 = new Asset(_tmpResource,_tmpMetadata,_tmpRequestsCollection);
          _map.put(_key_2, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each null placeholder in _map with the DBAssetMetadata whose id matches the key. Keys
   * with no row stay null, and callers pass that on as missing metadata.
   */
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      @NonNull final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches to stay within the bind argument limit
    if (_map.size() > 999) {
      // Passes false for the same reason as the asset fetcher: each value is one object, not a
      // list.
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_tmpMap);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      // Only two columns are read, at positions 0 and 1 of the SELECT list.
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_key)) {
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends every DBUploadRequest whose assetId matches a key to that key's list. Unlike the other
   * two fetchers it never replaces values, so callers must put an empty ArrayList under each key
   * first. Keys with no requests keep that empty list.
   */
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      @NonNull final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches to stay within the bind argument limit
    if (_map.size() > 999) {
      // Passes true here because each value is a list that gathers several rows.
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      // Requests are grouped by the asset they belong to, so the key column is assetId. One asset
      // can collect any number of requests.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // get returns null only for an assetId that was not requested, and such rows are skipped.
        final ArrayList<DBUploadRequest> _tmpRelation = _map.get(_key);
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
          // assetId is read without a null branch. The IN filter returns only rows whose assetId
          // equals a bound BLOB, so it is never NULL here.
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
   * Returns an empty list because Converters is only called through static methods here, so no
   * converter instance has to be supplied to the database.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
