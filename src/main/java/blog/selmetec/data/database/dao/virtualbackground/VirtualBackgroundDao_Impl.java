/*
 * Implements the virtual-background DAO on a Room database. It writes background, asset and
 * asset-metadata rows through insert-or-update adapters. It reads backgrounds and assets back as
 * joined objects that carry their asset, metadata and upload requests. Every read follows one
 * pattern: a first pass over the main cursor collects foreign keys into ByteBuffer-keyed maps,
 * helper methods fill those maps with one batched IN query each, then the cursor is rewound and a
 * second pass builds each result and attaches its related objects from the maps. Writes run in
 * explicit transactions so multi-table changes commit together, and the RxJava variants run their
 * query only when subscribed.
 */
package blog.selmetec.data.database.dao.virtualbackground;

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
import blog.selmetec.data.entity.common.Orientation;
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity;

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
 * The only state is the database handle and three upsert adapters built once in the constructor;
 * each method opens its own cursor or statement, so nothing carries over from one call to the
 * next.
 */
public final class VirtualBackgroundDao_Impl implements VirtualBackgroundDao {
  /**
   * Shared Room database used to open transactions, compile statements and run every query in this
   * class.
   */
  private final RoomDatabase __db;

  /**
   * Writes DBVirtualBackground rows by trying the INSERT below and, when that insert conflicts on
   * a unique key, running the UPDATE with the same entity instead.
   */
  private final EntityUpsertionAdapter<DBVirtualBackground> __upsertionAdapterOfDBVirtualBackground;

  /**
   * Same insert-then-update behaviour for DBAsset rows, shared by every asset write method.
   */
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  /**
   * Same insert-then-update behaviour for DBAssetMetadata rows.
   */
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  /**
   * Each upsert adapter pairs an insert adapter with an update adapter for one table; in every
   * bind method the positions must match the placeholders of its createQuery one for one, or
   * values land in the wrong columns.
   */
  public VirtualBackgroundDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfDBVirtualBackground = new EntityUpsertionAdapter<DBVirtualBackground>(new  EntityInsertionAdapter<DBVirtualBackground>(__db) {
      @Override
      protected String createQuery() {
        // Five placeholders, filled by position in bind: 1 id, 2 name, 3 description, 4
        // orientation as an integer, 5 assetId as a blob.
        return "INSERT INTO `DBVirtualBackground` (`id`,`name`,`description`,`orientation`,`assetId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBVirtualBackground entity) {
        // Each nullable field is checked on its own; a null value is stored as SQL NULL instead of
        // being passed to bindString.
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
        // Orientation is stored as the integer the converter returns; if the converter returns
        // null, the column gets NULL.
        final Integer _tmp = Converters.orientationToInt(entity.getOrientation());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(5);
        } else {
          // The asset reference is stored as the byte form of its UUID, the same encoding
          // DBAsset.id uses, which lets fetchAssetRelationship match the two blobs.
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }
    }, new  EntityDeletionOrUpdateAdapter<DBVirtualBackground>(__db) {
      @Override
      protected String createQuery() {
        // Six placeholders: the first five rewrite every column and the sixth picks the row by id;
        // the id is bound at both 1 and 6, so the key itself does not change.
        return "UPDATE `DBVirtualBackground` SET `id` = ?,`name` = ?,`description` = ?,`orientation` = ?,`assetId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBVirtualBackground entity) {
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
        if (entity.getAssetId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        // Position 6 is the WHERE id; a null id binds NULL there, and id = NULL matches no row in
        // SQL, so such an update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getId());
        }
      }
    });
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new  EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      protected String createQuery() {
        // Twelve placeholders in the order bind fills them; adding a column means changing this
        // list and every bind position after it.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DBAsset entity) {
        // id, type, status, both sync statuses, both progress values and urlType are bound with no
        // null branch; only localPath, remoteUrl, metadataId and lastModifiedDate can be written
        // as NULL here.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Download and upload progress are stored as REAL doubles.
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
          // metadataId refers to DBAssetMetadata.id and uses the same UUID byte encoding, so
          // fetchAssetMetadataRelationship can match the blobs.
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getMetadataId()));
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastModifiedDate());
        }
      }
    }, new  EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      @Override
      protected String createQuery() {
        // The same twelve columns as the insert, plus a thirteenth placeholder for the WHERE id.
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
        // The id is bound at both 1 and 13, so the update overwrites the row under the same key.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new  EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      protected String createQuery() {
        // Metadata has only an id and a long duration, both bound with no null branch.
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
      }
    }, new  EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // Position 3 is the WHERE id and carries the same value as position 1.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
  }

  @Override
  public void insertAllList(final List<VirtualBackgroundEntity> vBackgrounds) {
    // Runs the interface's default insertAllList body (through DefaultImpls) on this DAO inside
    // one transaction. Every write that body makes through this DAO therefore commits together. If
    // it throws, setTransactionSuccessful is skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      VirtualBackgroundDao.DefaultImpls.insertAllList(VirtualBackgroundDao_Impl.this, vBackgrounds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertList(final List<DBVirtualBackground> vrBackgrounds) {
    // Room check that throws if this blocking call is made from a coroutine context that inherited
    // a suspending Room transaction; each synchronous method below runs the same guard first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Upserts the backgrounds in list order and returns one row id per element, in the same
      // order; an exception on any element rolls back all earlier elements of the list, because
      // they share this transaction.
      final List<Long> _result = __upsertionAdapterOfDBVirtualBackground.upsertAndReturnIdsList(vrBackgrounds);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAsset(final DBAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Although the method is named update, the adapter inserts a DBAsset whose id is not stored
      // yet.
      __upsertionAdapterOfDBAsset.upsert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAsset(final DBAsset asset, final DBAssetMetadata metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The asset is written before its metadata, both in one transaction, so a failed metadata
      // write also undoes the asset write.
      __upsertionAdapterOfDBAsset.upsert(asset);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAssets(final List<DBAsset> assets, final List<DBAssetMetadata> metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All assets are upserted first and then all metadata, each list in its own order; the two
      // lists are not paired by index.
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAssets(final List<DBAsset> assets, final List<DBAssetMetadata> metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same steps as updateAssets: these are upserts, so an asset or metadata row that
      // already has the same id is overwritten, not rejected.
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<VirtualBackground>> getAll(final Orientation orientation) {
    // Returns a Single that, on each subscription, loads the backgrounds with the given
    // orientation and attaches each one's Asset, together with that asset's metadata and upload
    // requests, through fetchAssetRelationship.
    final String _sql = "SELECT * FROM DBVirtualBackground WHERE orientation = ?";
    // The pooled statement is acquired and bound once, when getAll is called; every subscription
    // reruns it with this same orientation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Integer _tmp = Converters.orientationToInt(orientation);
    // If the converter yields null, NULL is bound, and orientation = NULL matches no row in SQL,
    // so the Single emits an empty list.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<List<VirtualBackground>>() {
      @Override
      public List<VirtualBackground> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // Maps assetId bytes to Asset. ByteBuffer equality and hashing compare content, so equal
          // blobs from different rows share one key, where raw byte arrays would compare by
          // identity.
          final androidx.collection.ArrayMap<ByteBuffer, Asset> _collectionAsset = new androidx.collection.ArrayMap<ByteBuffer, Asset>();
          // First pass: each distinct non-null assetId becomes a key with a null value, for
          // fetchAssetRelationship to fill.
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // A background without an asset adds no key and never triggers a lookup.
            if (_key != null) {
              _collectionAsset.put(_key, null);
            }
          }
          // Rewind to before the first row; without this the second loop would start past the end
          // and build an empty list.
          _cursor.moveToPosition(-1);
          // Replaces the null values with loaded Assets; an id that has no DBAsset row keeps its
          // null value.
          fetchAssetRelationship(_collectionAsset);
          // Sized by the row count, because every row yields exactly one result.
          final List<VirtualBackground> _result = new ArrayList<VirtualBackground>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBVirtualBackground _item;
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
            final Integer _tmpOrientation;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmpOrientation = null;
            } else {
              _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            }
            // The stored integer goes back through the converter to an Orientation; a NULL column
            // passes null into the converter.
            final Orientation _tmpOrientation_1 = Converters.orientationToInt(_tmpOrientation);
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _item = new DBVirtualBackground(_tmpId,_tmpName,_tmpDescription,_tmpOrientation_1,_tmpAssetId);
            final Asset _tmpAssetsDbCollectionVar;
            final ByteBuffer _key_1;
            // The key is rebuilt from the same blob, so the lookup hits the entry made in the
            // first pass. A NULL assetId, or one whose asset row is missing, leaves the
            // background's asset null.
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key_1 = null;
            } else {
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_key_1 != null) {
              _tmpAssetsDbCollectionVar = _collectionAsset.get(_key_1);
            } else {
              _tmpAssetsDbCollectionVar = null;
            }
            final VirtualBackground _result_1 = new VirtualBackground(_item,_tmpAssetsDbCollectionVar);
            _result.add(_result_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the Callable is finalized, because the Single
      // may be subscribed again and needs the bound statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<VirtualBackground>> getAll() {
    // The same two-pass load as getAll(orientation), but over every background, with no filter and
    // no bound arguments.
    final String _sql = "SELECT * FROM DBVirtualBackground";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<List<VirtualBackground>>() {
      @Override
      public List<VirtualBackground> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final androidx.collection.ArrayMap<ByteBuffer, Asset> _collectionAsset = new androidx.collection.ArrayMap<ByteBuffer, Asset>();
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
          // Rewind before the second pass, as in the filtered getAll.
          _cursor.moveToPosition(-1);
          // Fills the asset map; backgrounds whose asset row is missing keep a null asset.
          fetchAssetRelationship(_collectionAsset);
          final List<VirtualBackground> _result = new ArrayList<VirtualBackground>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBVirtualBackground _item;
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
            final Integer _tmpOrientation;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmpOrientation = null;
            } else {
              _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            }
            final Orientation _tmpOrientation_1 = Converters.orientationToInt(_tmpOrientation);
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _item = new DBVirtualBackground(_tmpId,_tmpName,_tmpDescription,_tmpOrientation_1,_tmpAssetId);
            final Asset _tmpAssetsDbCollectionVar;
            final ByteBuffer _key_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key_1 = null;
            } else {
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_key_1 != null) {
              _tmpAssetsDbCollectionVar = _collectionAsset.get(_key_1);
            } else {
              _tmpAssetsDbCollectionVar = null;
            }
            final VirtualBackground _result_1 = new VirtualBackground(_item,_tmpAssetsDbCollectionVar);
            _result.add(_result_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the Callable is finalized, as in the other getAll.
        _statement.release();
      }
    });
  }

  @Override
  public List<Asset> getAssetsByRemoteUrl(final String... url) {
    // Loads, on the calling thread, every asset whose remoteUrl equals one of the given values,
    // each with its metadata and upload requests attached.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    final int _inputSize = url.length;
    // One placeholder per argument: for three urls the SQL ends in remoteUrl in (?,?,?), and
    // positions 1 to 3 are bound in array order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : url) {
      // A null element binds NULL, which equals nothing in SQL, so it adds no matches.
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
      // Two side maps: metadata keyed by each row's metadataId, and upload-request lists keyed by
      // each row's asset id.
      final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata>();
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // First pass collects keys for both maps. Every asset id gets an empty list, so an asset
      // with no upload requests ends up with an empty list, not null.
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
        final ByteBuffer _tmpKey;
        // The id column is read as a blob with no null check, because the asset adapters bind id
        // without a null branch.
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // If the same id appears twice, the list already created for it is kept.
        if (!_collectionUploadRequests.containsKey(_tmpKey)) {
          _collectionUploadRequests.put(_tmpKey, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewind so the second pass starts at the first row again.
      _cursor.moveToPosition(-1);
      // Each helper runs its own query; metadata ids without a row stay null, and request lists
      // stay empty when no requests match.
      fetchAssetMetadataRelationship(_collectionMetadata);
      fetchUploadRequestRelationship(_collectionUploadRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_1;
        final DBAsset _item_2;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        final Integer _tmpType_1;
        // The integer enum columns are read with no null check and mapped back to their types
        // through Converters, matching how the adapters wrote them.
        _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = Converters.assetTypeToInt(_tmpType_1);
        final AssetStatus _tmpStatus;
        final Integer _tmpStatus_1;
        _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = Converters.assetStatusTypeToInt(_tmpStatus_1);
        final SyncStatusType _tmpDownloadStatusType;
        final Integer _tmpDownloadStatusType_1;
        _tmpDownloadStatusType_1 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmpDownloadStatusType_1);
        final SyncStatusType _tmpUploadStatusType;
        final Integer _tmpUploadStatusType_1;
        _tmpUploadStatusType_1 = _cursor.getInt(_cursorIndexOfUploadStatusType);
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmpUploadStatusType_1);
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
        final Integer _tmpUrlType_1;
        _tmpUrlType_1 = _cursor.getInt(_cursorIndexOfUrlType);
        _tmpUrlType = Converters.urlTypeToInt(_tmpUrlType_1);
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
        _item_2 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataDbCollectionVar;
        final ByteBuffer _key_1;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_1 = null;
        } else {
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_1 != null) {
          // Metadata is looked up by this row's own metadataId; a NULL metadataId gives null
          // metadata without a lookup.
          _tmpMetadataDbCollectionVar = _collectionMetadata.get(_key_1);
        } else {
          _tmpMetadataDbCollectionVar = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // This lookup finds a list, because the first pass added every id in the cursor.
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_1);
        _item_1 = new Asset(_item_2,_tmpMetadataDbCollectionVar,_tmpUploadRequestsCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so both happen even if
      // reading throws; this synchronous path never reuses the statement.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Integer> deleteExcept(final String... backgroundId) {
    // Returns a Single that, when subscribed, deletes every background whose id is not among the
    // given ones and emits the number of rows deleted.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() {
        // The SQL is built inside the Callable, so each subscription compiles and binds a fresh
        // statement rather than reusing a pooled one.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DBVirtualBackground WHERE id NOT IN (");
        final int _inputSize = backgroundId.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : backgroundId) {
          // A null id binds NULL. NOT IN with a NULL in its list is never true in SQL, so any null
          // argument makes the statement delete nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete runs in a transaction; executeUpdateDelete returns the affected row count,
        // which is boxed and emitted.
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
   * Fills, in place, a map from metadata-id bytes to DBAssetMetadata. Callers pass keys with null
   * values; each key found in DBAssetMetadata gets its loaded row, and missing ids stay null.
   * Binding uses each buffer's whole backing array, so keys must wrap complete blobs.
   */
  private void fetchAssetMetadataRelationship(
      final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // No keys means no query, which also avoids building an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      // 999 matches SQLite's long-standing default limit on bound parameters. RelationUtil splits
      // a larger map into smaller maps, calls this method on each, and copies the loaded values
      // back, so 2500 keys are read over several queries.
      RelationUtil.recursiveFetchArrayMap(_map, false, (androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _tmpInnerMap) -> {
        fetchAssetMetadataRelationship(_tmpInnerMap);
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
    // Keys are bound in the key set's iteration order; IN does not depend on that order.
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // array() returns the whole backing array, which equals the key only because every key
        // wraps an entire blob.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name; if it is absent, the method returns and every value
      // stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT list, id then duration; reordering that list would
      // misread the columns.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only keys already in the map are filled, so rows never add new entries.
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
   * Appends each DBUploadRequest row to the list stored under its assetId. The caller must already
   * have put a list, possibly empty, under every asset id, and rows whose key has no list are
   * skipped. Lists are appended to, not replaced, so a second call with the same map would add
   * duplicate entries.
   */
  private void fetchUploadRequestRelationship(
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      // Batched like the metadata helper, but the second argument is true here, for this
      // list-valued map, while the two single-valued helpers pass false.
      RelationUtil.recursiveFetchArrayMap(_map, true, (androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _tmpInnerMap) -> {
        fetchUploadRequestRelationship(_tmpInnerMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Four columns selected by name; the fixed indices below rely on this order: url 0, partNumber
    // 1, assetId 2, eTag 3.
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
      // Requests are grouped by assetId, the column that links each request to its asset.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        // Wrapping the blob gives a content-equal ByteBuffer, so get finds the list the caller
        // stored; a null result skips the row.
        final ArrayList<DBUploadRequest> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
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
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills a map from asset-id bytes to Asset, loading each DBAsset with its own metadata and
   * upload requests. One call therefore runs the asset query and then the two nested helper
   * queries. Ids with no DBAsset row keep their null value.
   */
  private void fetchAssetRelationship(
      final androidx.collection.ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches
    if (_map.size() > 999) {
      // Batched in the same way as the other helpers when there are more than 999 keys.
      RelationUtil.recursiveFetchArrayMap(_map, false, (androidx.collection.ArrayMap<ByteBuffer, Asset> _tmpInnerMap) -> {
        fetchAssetRelationship(_tmpInnerMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit column list; the fixed indices 0 to 11 below follow its order.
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
      final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata>();
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // Nested first pass, the same as in the top-level asset reads: gather metadata ids and give
      // each asset id an empty request list.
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
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey)) {
          _collectionUploadRequests.put(_tmpKey, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewind so the second pass sees every row again.
      _cursor.moveToPosition(-1);
      // Loads metadata and upload requests for all assets in this batch before any Asset is built.
      fetchAssetMetadataRelationship(_collectionMetadata);
      fetchUploadRequestRelationship(_collectionUploadRequests);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1;
        // _itemKeyIndex points at the same id column as index 0, so this key and the later
        // upload-request lookup use the same bytes.
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Assets are stored only under keys the caller asked for.
        if (_map.containsKey(_tmpKey_1)) {
          final Asset _item_1;
          final DBAsset _item_2;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final AssetType _tmpType;
          final Integer _tmpType_1;
          _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
          _tmpType = Converters.assetTypeToInt(_tmpType_1);
          final AssetStatus _tmpStatus;
          final Integer _tmpStatus_1;
          _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus);
          _tmpStatus = Converters.assetStatusTypeToInt(_tmpStatus_1);
          final SyncStatusType _tmpDownloadStatusType;
          final Integer _tmpDownloadStatusType_1;
          _tmpDownloadStatusType_1 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
          _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmpDownloadStatusType_1);
          final SyncStatusType _tmpUploadStatusType;
          final Integer _tmpUploadStatusType_1;
          _tmpUploadStatusType_1 = _cursor.getInt(_cursorIndexOfUploadStatusType);
          _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmpUploadStatusType_1);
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
          final Integer _tmpUrlType_1;
          _tmpUrlType_1 = _cursor.getInt(_cursorIndexOfUrlType);
          _tmpUrlType = Converters.urlTypeToInt(_tmpUrlType_1);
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
          _item_2 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final DBAssetMetadata _tmpMetadataDbCollectionVar;
          final ByteBuffer _key_1;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _key_1 = null;
          } else {
            _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_key_1 != null) {
            _tmpMetadataDbCollectionVar = _collectionMetadata.get(_key_1);
          } else {
            _tmpMetadataDbCollectionVar = null;
          }
          final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_2);
          _item_1 = new Asset(_item_2,_tmpMetadataDbCollectionVar,_tmpUploadRequestsCollection);
          // Replaces the null placeholder with the assembled Asset.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<Asset> getAssetsByLocalPath(final String localPath) {
    // Loads assets whose localPath exactly equals the argument, on the calling thread, with the
    // same two-pass attachment as getAssetsByRemoteUrl; a null path binds NULL and yields an empty
    // list.
    final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localPath);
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
      final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata>();
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // First pass: collect metadata ids and give each asset id an empty request list.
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
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey)) {
          _collectionUploadRequests.put(_tmpKey, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewind before building results.
      _cursor.moveToPosition(-1);
      fetchAssetMetadataRelationship(_collectionMetadata);
      fetchUploadRequestRelationship(_collectionUploadRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
        final DBAsset _item_1;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        final Integer _tmpType_1;
        _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = Converters.assetTypeToInt(_tmpType_1);
        final AssetStatus _tmpStatus;
        final Integer _tmpStatus_1;
        _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = Converters.assetStatusTypeToInt(_tmpStatus_1);
        final SyncStatusType _tmpDownloadStatusType;
        final Integer _tmpDownloadStatusType_1;
        _tmpDownloadStatusType_1 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmpDownloadStatusType_1);
        final SyncStatusType _tmpUploadStatusType;
        final Integer _tmpUploadStatusType_1;
        _tmpUploadStatusType_1 = _cursor.getInt(_cursorIndexOfUploadStatusType);
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmpUploadStatusType_1);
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
        final Integer _tmpUrlType_1;
        _tmpUrlType_1 = _cursor.getInt(_cursorIndexOfUrlType);
        _tmpUrlType = Converters.urlTypeToInt(_tmpUrlType_1);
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
        final DBAssetMetadata _tmpMetadataDbCollectionVar;
        final ByteBuffer _key_1;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_1 = null;
        } else {
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_1 != null) {
          _tmpMetadataDbCollectionVar = _collectionMetadata.get(_key_1);
        } else {
          _tmpMetadataDbCollectionVar = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // Never null, because the first pass seeded every id.
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_1);
        _item = new Asset(_item_1,_tmpMetadataDbCollectionVar,_tmpUploadRequestsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled statement even if building a result throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Asset> getAssetsById(final UUID id) {
    // Returns a Single that emits the asset with the given id, with its metadata and upload
    // requests, or fails with EmptyResultSetException when no row matches.
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is converted and bound once, when the method is called; every subscription queries
    // the same id.
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    return androidx.room.rxjava3.RxRoom.createSingle(new Callable<Asset>() {
      @Override
      public Asset call() {
        // The asset query and both helper queries run in one transaction, so the asset and its
        // related rows are read from the same database state.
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
            final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata>();
            final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            // The first pass still walks every row, so the helper maps cover all rows, although
            // only the first row is built below.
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
              final ByteBuffer _tmpKey;
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_collectionUploadRequests.containsKey(_tmpKey)) {
                _collectionUploadRequests.put(_tmpKey, new ArrayList<DBUploadRequest>());
              }
            }
            _cursor.moveToPosition(-1);
            fetchAssetMetadataRelationship(_collectionMetadata);
            fetchUploadRequestRelationship(_collectionUploadRequests);
            final Asset _result;
            // Only the first row becomes the result; any further rows are ignored.
            if (_cursor.moveToFirst()) {
              final Asset _item;
              final DBAsset _item_1;
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final AssetType _tmpType;
              final Integer _tmpType_1;
              _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
              _tmpType = Converters.assetTypeToInt(_tmpType_1);
              final AssetStatus _tmpStatus;
              final Integer _tmpStatus_1;
              _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus);
              _tmpStatus = Converters.assetStatusTypeToInt(_tmpStatus_1);
              final SyncStatusType _tmpDownloadStatusType;
              final Integer _tmpDownloadStatusType_1;
              _tmpDownloadStatusType_1 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
              _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmpDownloadStatusType_1);
              final SyncStatusType _tmpUploadStatusType;
              final Integer _tmpUploadStatusType_1;
              _tmpUploadStatusType_1 = _cursor.getInt(_cursorIndexOfUploadStatusType);
              _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmpUploadStatusType_1);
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
              final Integer _tmpUrlType_1;
              _tmpUrlType_1 = _cursor.getInt(_cursorIndexOfUrlType);
              _tmpUrlType = Converters.urlTypeToInt(_tmpUrlType_1);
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
              final DBAssetMetadata _tmpMetadataDbCollectionVar;
              final ByteBuffer _key_1;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _key_1 = null;
              } else {
                _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_key_1 != null) {
                _tmpMetadataDbCollectionVar = _collectionMetadata.get(_key_1);
              } else {
                _tmpMetadataDbCollectionVar = null;
              }
              final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
              final ByteBuffer _tmpKey_1;
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_1);
              _item = new Asset(_item_1,_tmpMetadataDbCollectionVar,_tmpUploadRequestsCollection);
              _result = _item;
            } else {
              _result = null;
            }
            if (_result == null) {
              // No matching row makes the Single fail with EmptyResultSetException, whose message
              // includes the SQL. The transaction then ends unmarked, which loses nothing because
              // it only read data.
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

      @Override
      protected void finalize() {
        // Releases the pooled statement once the Callable is finalized, because a later
        // subscription still needs it until then.
        _statement.release();
      }
    });
  }

  @Override
  public List<Asset> getAssetsByIdsAndStatus(final List<UUID> uuids,
      final List<? extends SyncStatusType> downloadStatuses) {
    // Loads, on the calling thread, assets whose id is in uuids and whose downloadStatusType is in
    // downloadStatuses; a row must meet both conditions.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = uuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Both IN lists share one positional argument space.
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = downloadStatuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : uuids) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Statuses start right after the ids. With 2 uuids and 3 statuses, the SQL reads id in (?,?)
    // AND downloadStatusType IN (?,?,?); positions 1 and 2 take UUID bytes and positions 3 to 5
    // take the converted status integers.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : downloadStatuses) {
      // Statuses are matched through the same integer encoding the asset adapters write.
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
      final androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new androidx.collection.ArrayMap<ByteBuffer, DBAssetMetadata>();
      final androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new androidx.collection.ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // First pass over the filtered rows gathers the metadata ids and seeds the request lists.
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
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpKey)) {
          _collectionUploadRequests.put(_tmpKey, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewind, then load both relations before building results.
      _cursor.moveToPosition(-1);
      fetchAssetMetadataRelationship(_collectionMetadata);
      fetchUploadRequestRelationship(_collectionUploadRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
        final DBAsset _item_3;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        final Integer _tmpType_1;
        _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = Converters.assetTypeToInt(_tmpType_1);
        final AssetStatus _tmpStatus;
        final Integer _tmpStatus_1;
        _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = Converters.assetStatusTypeToInt(_tmpStatus_1);
        final SyncStatusType _tmpDownloadStatusType;
        final Integer _tmpDownloadStatusType_1;
        _tmpDownloadStatusType_1 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmpDownloadStatusType_1);
        final SyncStatusType _tmpUploadStatusType;
        final Integer _tmpUploadStatusType_1;
        _tmpUploadStatusType_1 = _cursor.getInt(_cursorIndexOfUploadStatusType);
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmpUploadStatusType_1);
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
        final Integer _tmpUrlType_1;
        _tmpUrlType_1 = _cursor.getInt(_cursorIndexOfUrlType);
        _tmpUrlType = Converters.urlTypeToInt(_tmpUrlType_1);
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
        _item_3 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataDbCollectionVar;
        final ByteBuffer _key_1;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_1 = null;
        } else {
          _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_1 != null) {
          _tmpMetadataDbCollectionVar = _collectionMetadata.get(_key_1);
        } else {
          _tmpMetadataDbCollectionVar = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_1);
        _item_2 = new Asset(_item_3,_tmpMetadataDbCollectionVar,_tmpUploadRequestsCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool, even on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: this DAO declares no converter instances that must be supplied to the
   * database, because the Converters methods above are called statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
