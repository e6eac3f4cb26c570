/*
 * Reads and writes transitions, assets, asset metadata and upload requests in a Room/SQLite
 * database on behalf of TransitionDao. Writes go through three upsert adapters built once in the
 * constructor, and each write method runs its statements in a transaction that commits only if all
 * of them succeed. Each public read runs a SELECT and walks the cursor once to gather related keys
 * into ArrayMaps. Private relation fetchers fill those maps with a second query; asset rows pull
 * in their own metadata and upload requests the same way. The read then rewinds and walks the
 * cursor again to assemble Transition or Asset objects. All methods share the one RoomDatabase
 * given to the constructor; the Single-returning methods run their queries on subscription, and
 * the rest run on the calling thread.
 */
package blog.selmetec.data.database.dao.transition;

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
import blog.selmetec.data.entity.resources.TransitionEntity;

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
 * Implements TransitionDao against a single RoomDatabase. Its fields are all final and set once in
 * the constructor; every query object, statement and cursor lives only within the method that
 * opens it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransitionDao_Impl implements TransitionDao {
  // Database every method runs against. Android transactions begun on it nest, so a write method
  // called inside another method's transaction joins that outer one rather than committing on its
  // own.
  private final RoomDatabase __db;

  // Upserts DBTransition rows: Room's upsertion adapter tries the INSERT adapter first and, when
  // the insert fails on a uniqueness constraint, runs the UPDATE adapter for the same entity.
  private final EntityUpsertionAdapter<DBTransition> __upsertionAdapterOfDBTransition;

  // Same insert-then-update pairing for DBAsset rows, matched on the asset's UUID id stored as a
  // blob.
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  // Same pairing for DBAssetMetadata rows, which hold only a UUID id and a duration.
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  // Builds the three upsert adapters over the given database. Each pairs an insertion adapter,
  // whose bind order must match the column list of its INSERT, with an update adapter that binds
  // the same columns and then the id again for the WHERE clause. Adding a column to an entity
  // therefore means changing both SQL strings and both bind methods in step.
  public TransitionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfDBTransition = new EntityUpsertionAdapter<DBTransition>(new EntityInsertionAdapter<DBTransition>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBTransition entity) {
        // Parameter indexes are 1-based and follow the column order in createQuery: id, name,
        // duration, reference, assetId. Nullable strings bind SQL NULL explicitly because
        // Android's bindString rejects a null value.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getDuration());
        if (entity.getReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReference());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(5);
        } else {
          // The asset UUID is stored as a 16-byte blob. Reads turn it back with convertByteToUUID,
          // and relation lookups compare these same bytes.
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBTransition` (`id`,`name`,`duration`,`reference`,`assetId`) VALUES (?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBTransition>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBTransition entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getDuration());
        if (entity.getReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReference());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        // Parameter 6 is the WHERE id. The entity's own id is bound again, so the update targets
        // the row with that id, and the SET id assignment leaves the id unchanged.
        statement.bindLong(6, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBTransition` SET `id` = ?,`name` = ?,`duration` = ?,`reference` = ?,`assetId` = ? WHERE `id` = ?";
      }
    });
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAsset entity) {
        // DBAsset binds 12 columns in createQuery order. The id is converted without a null check,
        // so it must be set. The type, status and both sync-status fields go through Converters to
        // integers before binding.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values are stored as SQLite REAL through bindDouble and read back with
        // getDouble.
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
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAsset entity) {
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
        // Parameter 13 repeats the id blob for WHERE id = ?. Its bytes must equal the stored key
        // exactly for the update to reach the row.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }
    });
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        // Metadata has just two columns: the UUID id as a blob and the duration as an integer.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // The id is bound twice, at index 1 for SET and at index 3 for the WHERE match.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }
    });
  }

  // Upserts all assets and then all metadata in one transaction. If any row throws, endTransaction
  // runs without setTransactionSuccessful, and both lists roll back together. Empty lists write
  // nothing.
  @Override
  public void updateAssets(@NonNull final List<DBAsset> data,
      @NonNull final List<DBAssetMetadata> metaData) {
    // Throws if this blocking call is made from within a coroutine-based Room transaction, where
    // it could not take part in that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(data);
      __upsertionAdapterOfDBAssetMetadata.upsert(metaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity form of updateAssets: the asset is written first, then its metadata, and both
  // commit together or not at all.
  @Override
  public void updateAsset(@NonNull final DBAsset data, @NonNull final DBAssetMetadata metaData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(data);
      __upsertionAdapterOfDBAssetMetadata.upsert(metaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts only the asset row. Any metadata row it references through metadataId is left as it
  // is.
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

  // Returns an empty list, meaning this DAO needs no type-converter instances handed to it. The
  // Converters calls used here are static.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the default body declared on TransitionDao inside one transaction. If that body calls
  // this DAO's own write methods, their transactions nest inside this one. The whole batch then
  // commits only after setTransactionSuccessful here, and rolls back if anything throws.
  @Override
  public void insertAllList(@NonNull final List<TransitionEntity> transitionList) {
    __db.beginTransaction();
    try {
      TransitionDao.DefaultImpls.insertAllList(TransitionDao_Impl.this, transitionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the list of DBTransition rows in one transaction. A row whose id already exists is
  // updated in place instead of failing the insert.
  @Override
  public void insertListSync(@NonNull final List<DBTransition> transitions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBTransition.upsert(transitions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same work as updateAssets: assets are upserted before metadata, atomically, so an existing id
  // is updated rather than raising a conflict.
  @Override
  public void insertAssets(@NonNull final List<DBAsset> assets,
      @NonNull final List<DBAssetMetadata> metadataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each transition whose id is not among the given ids and emits the number of rows
  // removed. Nothing runs until subscription, and each subscription rebuilds and reruns the
  // statement. With no ids the clause reads NOT IN (), which SQLite treats as true for every row,
  // so the whole table is emptied.
  @Override
  public Single<Integer> deleteTransitionsExcept(final int... transitionsIds) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() {
        // Builds one placeholder per id. For example, ids {3, 7} give DELETE FROM DBTransition
        // WHERE id NOT IN (?,?), which binds 3 at index 1 and 7 at index 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DBTransition WHERE id NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, transitionsIds.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (int _item : transitionsIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The delete runs in its own transaction. If the statement throws, endTransaction rolls it
        // back and the Single signals the error.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of rows removed, which becomes the Single's
          // value. A value of 0 means every row's id was in the list or the table was already
          // empty.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking form of deleteTransitionsExcept with the same placeholder building, empty-array
  // behaviour and transaction. It runs on the calling thread and returns no count.
  @Override
  public void deleteTransitionsExceptSync(final int... transitionsIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DBTransition WHERE id NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, transitionsIds.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (int _item : transitionsIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits every DBTransition row paired with its asset. The asset comes from a second query keyed
  // by assetId, so transitions that share an asset receive the same Asset instance. A transition
  // whose assetId is null, or points at no DBAsset row, gets a null asset.
  @Override
  public Single<List<Transition>> getAll() {
    final String _sql = "SELECT * FROM DBTransition";
    // The query object is taken from Room's pool when getAll is called, not per subscription. It
    // goes back to the pool only in finalize below, which lets the Single be subscribed more than
    // once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Transition>>() {
      @Override
      @NonNull
      public List<Transition> call() {
        // Passing true lets Room copy the cursor into memory to avoid cursor-window problems. This
        // matters here because the rows are walked twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // Holds each distinct assetId as a key with a null placeholder, which the relation
          // fetcher replaces with the loaded Asset. The blob is wrapped in a ByteBuffer because
          // ByteBuffer equals and hashCode compare content, whereas byte arrays compare by
          // identity.
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // Rows with a null assetId add no key, so no lookup is made for them.
            if (_key != null) {
              _collectionAsset.put(_key, null);
            }
          }
          // Rewinds to before the first row. Without this, the second moveToNext loop would start
          // past the end and return an empty list.
          _cursor.moveToPosition(-1);
          // Fills _collectionAsset in place. Each key found in DBAsset gets its Asset, and keys
          // with no matching row keep the null placeholder.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          // Sized from the row count, because the second pass adds exactly one Transition per row.
          final List<Transition> _result = new ArrayList<Transition>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBTransition _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // Rebuilds the entity from its five columns. Only name, reference and assetId are
            // checked for NULL.
            _item = new DBTransition(_tmpId,_tmpName,_tmpDuration,_tmpReference,_tmpAssetId);
            final ByteBuffer _tmpKey;
            // Re-reads the assetId blob to form the lookup key. A fresh ByteBuffer with equal
            // bytes finds the entry stored in the first pass.
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            final Asset _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset;
            if (_tmpKey != null) {
              _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset = _collectionAsset.get(_tmpKey);
            } else {
              _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset = null;
            }
            _result.add(new Transition(_item, _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable is finalized, at which point no further
      // subscription can run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of getAll with the same two-pass mapping, run on the calling thread. Here the
  // query is released in finally, because no later subscription will reuse it.
  @Override
  public List<Transition> getAllSync() {
    final String _sql = "SELECT * FROM DBTransition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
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
      final List<Transition> _result = new ArrayList<Transition>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBTransition _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final UUID _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        _item = new DBTransition(_tmpId,_tmpName,_tmpDuration,_tmpReference,_tmpAssetId);
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        final Asset _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset;
        if (_tmpKey != null) {
          _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset = _collectionAsset.get(_tmpKey);
        } else {
          _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset = null;
        }
        _result.add(new Transition(_item, _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset));
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after the cursor is closed returns the query to Room's pool, so it must not be
      // used afterwards.
      _statement.release();
    }
  }

  // Emits the Asset whose id equals the given UUID, together with its metadata and upload
  // requests, or fails with EmptyResultSetException when no row matches. The UUID is bound when
  // this method is called, and each subscription reruns that same bound query.
  @Override
  public Single<Asset> getAssetsById(final UUID transitionId) {
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindBlob(1, UUIDUtil.convertUUIDToByte(transitionId));
    return RxRoom.createSingle(new Callable<Asset>() {
      @Override
      @Nullable
      public Asset call() {
        // The main query and both relation queries run inside one transaction. This way they read
        // one consistent state of the asset, metadata and upload-request tables.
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
            // Maps each asset id to a list of its upload requests. Unlike metadata, every row's id
            // gets an entry up front, seeded with an empty list, so an asset with no requests ends
            // up with an empty list rather than null.
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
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
              final ByteBuffer _key;
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              // A repeated id reuses the list already stored, so each id maps to exactly one list
              // for the fetcher to fill.
              if (!_collectionRequests.containsKey(_key)) {
                _collectionRequests.put(_key, new ArrayList<DBUploadRequest>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
            final Asset _result;
            // Only the first row is read. With no row, _result stays null and the check below
            // turns that into an error.
            if (_cursor.moveToFirst()) {
              final DBAsset _tmpAsset;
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
              _tmpAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
              final DBAssetMetadata _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata;
              final ByteBuffer _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey_1 != null) {
                _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = _collectionMetadata.get(_tmpKey_1);
              } else {
                _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = null;
              }
              final ArrayList<DBUploadRequest> _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest;
              final ByteBuffer _key_1;
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest = _collectionRequests.get(_key_1);
              _result = new Asset(_tmpAsset, _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata, _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest);
            } else {
              _result = null;
            }
            // A missing asset surfaces as EmptyResultSetException carrying the SQL text. It is
            // thrown before setTransactionSuccessful, so the transaction ends without being marked
            // successful.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns assets whose id is in ids and whose downloadStatusType is in downloadStatuses, each
  // with its metadata and upload requests, on the calling thread. An empty ids or statuses list
  // produces IN (), which matches nothing, so the result is empty.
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
    // The two lists share one numbering. With 2 ids and 3 statuses, _argCount is 5: the ids bind
    // at 1 and 2, and the statuses at 3, 4 and 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UUID _item : ids) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // Statuses start right after the last id. This sets that start explicitly, and it equals where
    // the id loop left off.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : downloadStatuses) {
      // Statuses are matched by the integer Converters produces, so the stored column and the
      // bound value must use the same mapping.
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
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // The first pass collects metadata keys for non-null metadataId values and seeds an empty
      // request list per asset id, the same preparation getAssetsById does.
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
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionRequests.containsKey(_key)) {
          _collectionRequests.put(_key, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      // One Asset is added per matching row, in the order SQLite returns them.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBAsset _item_2;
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
        _item_2 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata;
        final ByteBuffer _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_1 != null) {
          _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = _collectionMetadata.get(_tmpKey_1);
        } else {
          _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest;
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest = _collectionRequests.get(_key_1);
        _result.add(new Asset(_item_2, _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata, _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one transition by its integer id and resolves its asset through the same relation
  // fetch as getAll. Returns null when no row has that id.
  @Override
  public Transition getTransitionById(final int id) {
    final String _sql = "SELECT * FROM DBTransition WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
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
      final Transition _result;
      // Only the first row is mapped. An empty cursor leaves _result null, and that null is
      // returned as is.
      if (_cursor.moveToFirst()) {
        final DBTransition _tmpDBTransition;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        final UUID _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        _tmpDBTransition = new DBTransition(_tmpId,_tmpName,_tmpDuration,_tmpReference,_tmpAssetId);
        final Asset _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset;
        final ByteBuffer _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_tmpKey_1 != null) {
          _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset = _collectionAsset.get(_tmpKey_1);
        } else {
          _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset = null;
        }
        _result = new Transition(_tmpDBTransition, _tmpAssetsblogSelmetecDataDatabaseDaoAssetAsset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns assets whose localPath equals the argument, each with its metadata and upload
  // requests. A null argument binds NULL, and because localPath = NULL is never true in SQL, that
  // call returns an empty list.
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
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionRequests.containsKey(_key)) {
          _collectionRequests.put(_key, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBAsset _item;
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
        _item = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata;
        final ByteBuffer _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_1 != null) {
          _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = _collectionMetadata.get(_tmpKey_1);
        } else {
          _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest;
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest = _collectionRequests.get(_key_1);
        _result.add(new Asset(_item, _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata, _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns assets whose remoteUrl matches any of the given strings, each with metadata and upload
  // requests. For example, two URLs build remoteUrl in (?,?) with the URLs at indexes 1 and 2. A
  // null element binds NULL and matches no row. An empty array gives IN () and an empty list.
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
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionRequests.containsKey(_key)) {
          _collectionRequests.put(_key, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBAsset _item_1;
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
        _item_1 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata;
        final ByteBuffer _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_1 != null) {
          _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = _collectionMetadata.get(_tmpKey_1);
        } else {
          _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest;
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest = _collectionRequests.get(_key_1);
        _result.add(new Asset(_item_1, _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata, _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills _map, keyed by DBAsset id bytes, with complete Asset objects. Each asset's own metadata
  // and upload requests are loaded by the two other fetchers. Keys with no matching row keep their
  // existing value, which the callers set to null.
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      @NonNull final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // No keys means nothing to look up. Returning here avoids running the query with an empty IN
    // list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch recursively in chunks.
    if (_map.size() > 999) {
      // recursiveFetchArrayMap splits the keys into chunks of at most 999 and calls this method
      // for each chunk. The false flag marks the values as single objects, so each chunk's results
      // are copied back into _map once it has been filled.
      RelationUtil.recursiveFetchArrayMap(_map, false, (ArrayMap<ByteBuffer, Asset> _tmpMap) -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly in a fixed order, which is why the indexes below are the
    // constants 0 to 11 instead of lookups by name.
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
        // array() returns the wrapped byte array. These keys come from ByteBuffer.wrap of a whole
        // blob, so the array is exactly the stored id bytes.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // Passing true allows a copied cursor, because this result is walked twice: once for the
    // nested keys and once to build objects.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the key column is missing, the map is left untouched. With the explicit column list
      // above, it sits at position 0.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions match the SELECT list order. Reordering that list without changing these
      // constants would read the wrong columns.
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
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      // The first pass collects metadata keys and one empty request list per asset id, the same
      // preparation the public asset queries do.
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
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionRequests.containsKey(_key)) {
          _collectionRequests.put(_key, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      // Nested relations are resolved before objects are built, so each Asset below can take its
      // metadata and request list straight from these maps.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionRequests);
      while (_cursor.moveToNext()) {
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // The IN clause already limits rows to requested ids. This check guards the put, and a
        // requested id with no row keeps its null value.
        if (_map.containsKey(_key_1)) {
          final DBAsset _item_1;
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
          _item_1 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          final DBAssetMetadata _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata;
          final ByteBuffer _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_tmpKey_1 != null) {
            _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = _collectionMetadata.get(_tmpKey_1);
          } else {
            _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata = null;
          }
          final ArrayList<DBUploadRequest> _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest;
          final ByteBuffer _key_2;
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest = _collectionRequests.get(_key_2);
          final Asset _value = new Asset(_item_1, _tmpMetadataAsblogSelmetecDataDatabaseDaoAssetAssetMetadata, _tmpRequestsBlogSelmetecDataDatabaseDaoUploadDBUploadRequest);
          // Replaces the placeholder in the caller's map. This is how the asset reaches getAll,
          // getAllSync and getTransitionById.
          _map.put(_key_1, _value);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills _map, keyed by metadata id bytes, with DBAssetMetadata rows read by a single IN query.
  // Unmatched keys keep their null value. Callers add only non-null metadataId keys.
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      @NonNull final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch recursively in chunks.
    if (_map.size() > 999) {
      // Because of the false flag, each chunk's loaded metadata is copied back into _map after the
      // chunk is filled.
      RelationUtil.recursiveFetchArrayMap(_map, false, (ArrayMap<ByteBuffer, DBAssetMetadata> _tmpMap) -> {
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
    // false: this cursor is walked only once, so no copy is needed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        _key = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Each row found overwrites the null placeholder for its id. The two columns sit at the
        // fixed positions 0 and 1 from the SELECT list.
        if (_map.containsKey(_key)) {
          final DBAssetMetadata _value;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _value = new DBAssetMetadata(_tmpId,_tmpDuration);
          _map.put(_key, _value);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends DBUploadRequest rows to the lists already stored in _map, keyed by asset id bytes.
  // Callers seed one empty list per asset, so the lists are filled in place and nothing new is put
  // into the map.
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch recursively in chunks.
    if (_map.size() > 999) {
      // The true flag marks the values as shared lists. Each chunk holds the same list objects as
      // _map, so rows added during a chunk land directly in the caller's lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _tmpMap) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Requests are matched on their assetId column, so one asset can collect many rows.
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
        // The IN clause limits rows to requested asset ids, and the null check skips the add for
        // any key the map lacks.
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
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final String _tmpETag;
          if (_cursor.isNull(_cursorIndexOfETag)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
          }
          _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          // Adding to the shared list updates the Asset later built from the same list object.
          // Rows arrive in the order SQLite returns them, because this query has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
