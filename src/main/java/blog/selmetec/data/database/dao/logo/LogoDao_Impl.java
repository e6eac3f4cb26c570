/*
 * Implements LogoDao on a Room database: it stores DBLogo, DBAsset and DBAssetMetadata rows
 * through insert-then-update adapters, and reads logos and assets back together with their related
 * rows. Each write method wraps its adapter calls in one transaction on the shared database
 * handle, so a failure leaves none of that call's rows behind. Each read runs its main query,
 * walks the cursor once to gather related keys into ArrayMaps, and hands those maps to private
 * helpers that fill them with batched IN queries. It then rewinds and walks the cursor again to
 * build Logo or Asset objects from the filled maps. Methods returning Single defer the work until
 * subscription; the others run on the calling thread.
 */
package blog.selmetec.data.database.dao.logo;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import blog.selmetec.data.entity.resources.LogoEntity;

import androidx.room.rxjava3.RxRoom;

import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.UUIDUtil;

import androidx.collection.ArrayMap;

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
 * Holds one database handle plus statement helpers built once in the constructor and reused by
 * every call. Reads that return related objects share three private relation helpers. A Logo's
 * Asset is loaded through the asset helper, which in turn loads that asset's metadata and upload
 * requests, so the same nesting appears whether an Asset is read directly or through a Logo.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogoDao_Impl implements LogoDao {
  // Every transaction, query and statement in this class runs against this handle. The adapters
  // and the shared DELETE are bound to the same database passed to the constructor.
  private final RoomDatabase __db;

  // SharedSQLiteStatement hands out one compiled DELETE through acquire and takes it back through
  // release. This lets repeated deleteAll runs reuse the statement instead of compiling it each
  // time, as long as every acquire is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Used by insertAssets, both updateAsset variants and updateAssets. upsert first runs the INSERT
  // from the insertion adapter and, when that fails on a unique constraint, runs the UPDATE from
  // the update adapter for the same entity. Existing rows are therefore rewritten rather than
  // rejected.
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  // Uses the same insert-then-update scheme for DBAssetMetadata. It is only called next to an
  // asset upsert, so an asset and its metadata are written inside one transaction.
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  // Writes DBLogo rows for insertLogos. A logo whose id already exists is updated in place instead
  // of failing the insert.
  private final EntityUpsertionAdapter<DBLogo> __upsertionAdapterOfDBLogo;

  // The list is empty because every conversion here is a static call on Converters or
  // UUIDUtil, so nothing has to be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // No SQL runs here. Each helper only records how to build its SQL text in createQuery and how to
  // bind an entity in bind, and the statement is compiled when the helper is first used.
  public LogoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The DELETE takes no parameters, so deleteAll can execute it straight after acquire without
    // binding anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dblogo";
        return _query;
      }
    };
    // The twelve parameter positions bound below follow the column list in this INSERT text one to
    // one. Adding or reordering a column means changing both the text and every bind index, in
    // this adapter and in the update adapter that follows.
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        // Ids are stored as blobs from UUIDUtil.toBytes. The relation fetches match rows by
        // comparing these bytes, so every write and read path must use the same encoding.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Type, status and both sync states are stored as integers through Converters. The read
        // paths turn those same integers back through Converters, so a value only round-trips if
        // both directions agree.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values are bound as REAL with no conversion and are read back with getDouble.
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        // Nullable text columns get SQL NULL instead of a string. The readers test isNull first
        // and restore Java null, so an empty string and a missing path stay distinct.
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
        // A missing metadata link is stored as NULL. The readers then skip the metadata lookup for
        // that asset and hand Asset a null metadata object.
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
      // This is the update half of the upsert, with thirteen parameters: the twelve SET values in
      // the same order as the INSERT, then the id again for the WHERE clause.
      @Override
      @NonNull
      protected String createQuery() {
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
        // Binding the entity's own id to WHERE means the row is located by the key it already has.
        // For example, an asset with id X rewrites every column of the row whose id is X and
        // leaves other rows untouched.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    // Metadata has only an id and a duration. The duration is bound as an integer with bindLong
    // and read back with getLong in the metadata relation helper.
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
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
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // The WHERE parameter repeats the id from position 1, so the update rewrites the duration
        // of the existing metadata row with that id.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    // Logo ids are bound as text, unlike the blob ids of assets and metadata. assetId holds the
    // same blob encoding as DBAsset.id, which is what lets the logo readers find the linked asset.
    this.__upsertionAdapterOfDBLogo = new EntityUpsertionAdapter<DBLogo>(new EntityInsertionAdapter<DBLogo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBLogo` (`id`,`context`,`description`,`orientation`,`provideReference`,`isPrimary`,`assetId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBLogo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getContext() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContext());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // Converters.orientationToInt returns an Integer here. When it yields null, the
        // orientation column is stored as NULL, and the orientation queries then cannot match that
        // row.
        final Integer _tmp = Converters.orientationToInt(entity.getOrientation());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getProvideReference() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProvideReference());
        }
        // The flag is stored as 1 or 0. getPrimaryLogo and getPrimaryLogoSync filter on
        // `isPrimary` = 1, which matches exactly the rows written here with the flag set.
        final int _tmp_1 = entity.isPrimary() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getAssetId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBLogo>(__db) {
      // This update locates the row by its text id. It binds eight parameters: the seven column
      // values, then the id again for the WHERE clause.
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBLogo` SET `id` = ?,`context` = ?,`description` = ?,`orientation` = ?,`provideReference` = ?,`isPrimary` = ?,`assetId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBLogo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getContext() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContext());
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
        if (entity.getProvideReference() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProvideReference());
        }
        final int _tmp_1 = entity.isPrimary() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getAssetId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        // If the logo's id is null, the WHERE parameter is NULL. In SQL `id = NULL` is never true,
        // so such an update changes no row.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    });
  }

  @Override
  public void insertAssets(@NonNull final List<DBAsset> asset,
      @NonNull final List<DBAssetMetadata> metadata) {
    // This Room check throws if the blocking call is made inside a coroutine-based transaction,
    // where it would not take part in that transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    // If either upsert throws, endTransaction runs without setTransactionSuccessful and the whole
    // call is rolled back. That includes asset rows already written from the first list.
    try {
      this.__upsertionAdapterOfDBAsset.upsert(asset);
      this.__upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Writes one asset and its metadata together. Because of the upsert, it works whether or not the
  // rows already exist.
  @Override
  public void updateAsset(@NonNull final DBAsset asset, @NonNull final DBAssetMetadata metadata) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__upsertionAdapterOfDBAsset.upsert(asset);
      this.__upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Writes only the asset row. Any metadata row it points to by metadataId is left as it is.
  @Override
  public void updateAsset(@NonNull final DBAsset asset) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__upsertionAdapterOfDBAsset.upsert(asset);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  @NonNull
  public Single<Integer> deleteAll() {
    // Single.fromCallable defers the work: nothing is deleted until subscription, and each new
    // subscription runs the DELETE again. It emits the number of rows removed, for example 3 when
    // three logos were stored and 0 on an empty table.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The steps run in a fixed order: acquire the shared statement, begin the transaction,
        // execute, mark success, end the transaction, then release. Releasing only after the
        // transaction ends keeps the statement from being handed to another caller while it is
        // still in use here.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally so the statement is handed back even when the DELETE
          // or the transaction throws. Otherwise it would stay marked as in use.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public void insertAllLogos(@NonNull final List<LogoEntity> logos) {
    // Runs the interface's own body of insertAllLogos inside one transaction. Any DAO write
    // methods that body calls open nested transactions that join this one, so all of its writes
    // commit together or not at all.
    this.__db.beginTransaction();
    try {
      // Passes this DAO as the receiver, so the body's calls come back into the transactional
      // methods of this class.
      LogoDao.DefaultImpls.insertAllLogos(LogoDao_Impl.this, logos);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertLogos(@NonNull final DBLogo... logos) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Each logo in the varargs array is inserted, or updated if its insert hits a unique
      // constraint. All of them are written in one transaction.
      this.__upsertionAdapterOfDBLogo.upsert(logos);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void updateAssets(@NonNull final List<DBAsset> asset,
      @NonNull final List<DBAssetMetadata> metadata) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // This does the same as insertAssets, writing assets first and then metadata in one
      // transaction, with an existing row updated and a new row inserted.
      this.__upsertionAdapterOfDBAsset.upsert(asset);
      this.__upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  @NonNull
  public Single<List<Logo>> getLogos() {
    // Reads every logo row with no filter. Each logo is paired with its asset, or with null when
    // it has none.
    final String _sql = "SELECT * FROM dblogo";
    // The query object takes no arguments and is kept for as long as the callable lives. Each
    // subscription to the Single calls call() again with the same statement, so it cannot be
    // released at the end of a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Logo>>() {
      @Override
      @NonNull
      public List<Logo> call() throws Exception {
        // The query runs only when the Single is subscribed. The cursor is closed in the finally
        // block whatever happens while reading it.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // getColumnIndexOrThrow fails fast if the table lacks a column the reader expects,
          // instead of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfProvideReference = CursorUtil.getColumnIndexOrThrow(_cursor, "provideReference");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // The keys are ByteBuffer rather than byte[] because ByteBuffer equality and hashing
          // compare contents, while arrays compare identity. As a result, logos with the same
          // assetId blob collapse onto one key: three logos pointing at two assets give a map of
          // size 2.
          final ArrayMap<ByteBuffer, Asset> _collectionAssetId = new ArrayMap<ByteBuffer, Asset>();
          // The first pass only collects asset keys, each with a null placeholder value. Rows with
          // a NULL assetId add nothing.
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              _collectionAssetId.put(_tmpKey, null);
            }
          }
          // Moving to position -1 rewinds to before the first row, so the next moveToNext lands on
          // row 0. Without it, the second loop would find the cursor exhausted and return an empty
          // list.
          _cursor.moveToPosition(-1);
          // A single batched lookup fills the map before any Logo is built. The lookups in the
          // loop below are then plain map reads rather than one query per row.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetId);
          // The list capacity is taken from the row count of the same cursor, so the list does not
          // need to grow while rows are added.
          final List<Logo> _result = new ArrayList<Logo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBLogo _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpContext;
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _tmpContext = null;
            } else {
              _tmpContext = _cursor.getString(_cursorIndexOfContext);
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
            // Turns the stored integer back into an Orientation. A NULL column passes null to the
            // converter.
            _tmpOrientation = Converters.orientationToInt(_tmp);
            final String _tmpProvideReference;
            if (_cursor.isNull(_cursorIndexOfProvideReference)) {
              _tmpProvideReference = null;
            } else {
              _tmpProvideReference = _cursor.getString(_cursorIndexOfProvideReference);
            }
            final boolean _tmpIsPrimary;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
            // Any non-zero stored value reads back as true. Rows written by this class hold only 0
            // or 1.
            _tmpIsPrimary = _tmp_1 != 0;
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _item = new DBLogo(_tmpId,_tmpContext,_tmpDescription,_tmpOrientation,_tmpProvideReference,_tmpIsPrimary,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_1;
            // The key is derived again from this row's assetId and matches the earlier pass
            // because equal bytes give equal ByteBuffers.
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // The asset stays null in two cases: assetId is NULL, or no DBAsset row has that id
            // and the placeholder was never replaced.
            if (_tmpKey_1 != null) {
              _tmpAsset = _collectionAssetId.get(_tmpKey_1);
            } else {
              _tmpAsset = null;
            }
            // Logos that share an assetId receive the same Asset instance from the map, not
            // separate copies.
            _result.add(new Logo(_item,_tmpAsset));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // The pooled query is returned only when the callable is garbage collected. This matches its
      // lifetime to every possible subscription of the Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Single<List<Logo>> getLogos(@NonNull final Orientation orientation) {
    // This is the same two-pass read as the unfiltered getLogos, restricted to rows whose stored
    // orientation integer equals the converted argument.
    final String _sql = "SELECT * FROM dblogo WHERE orientation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is converted the same way the adapters converted it on write, so a logo matches
    // when both give the same integer.
    final Integer _tmp = Converters.orientationToInt(orientation);
    // If the converter yields null, the parameter is NULL. `orientation = NULL` never matches, so
    // the Single then emits an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The bound argument is kept in the statement, so every subscription re-runs the query with
    // the same orientation.
    return RxRoom.createSingle(new Callable<List<Logo>>() {
      @Override
      @NonNull
      public List<Logo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfProvideReference = CursorUtil.getColumnIndexOrThrow(_cursor, "provideReference");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final ArrayMap<ByteBuffer, Asset> _collectionAssetId = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              _collectionAssetId.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          // The relation helper only sees asset keys from logos with this orientation, so no
          // unrelated assets are loaded.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetId);
          final List<Logo> _result = new ArrayList<Logo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBLogo _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpContext;
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _tmpContext = null;
            } else {
              _tmpContext = _cursor.getString(_cursorIndexOfContext);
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
            final String _tmpProvideReference;
            if (_cursor.isNull(_cursorIndexOfProvideReference)) {
              _tmpProvideReference = null;
            } else {
              _tmpProvideReference = _cursor.getString(_cursorIndexOfProvideReference);
            }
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
            _item = new DBLogo(_tmpId,_tmpContext,_tmpDescription,_tmpOrientation,_tmpProvideReference,_tmpIsPrimary,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_1 != null) {
              _tmpAsset = _collectionAssetId.get(_tmpKey_1);
            } else {
              _tmpAsset = null;
            }
            _result.add(new Logo(_item,_tmpAsset));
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

  @Override
  @NonNull
  public Single<List<Logo>> getPrimaryLogo(@NonNull final Orientation orientation) {
    // There is no LIMIT. If several logos with the same orientation are marked primary, all of
    // them are emitted in the list, and an empty list is emitted when none is.
    final String _sql = "SELECT * FROM dblogo WHERE orientation = ? AND `isPrimary` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = Converters.orientationToInt(orientation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new Callable<List<Logo>>() {
      @Override
      @NonNull
      public List<Logo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfProvideReference = CursorUtil.getColumnIndexOrThrow(_cursor, "provideReference");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final ArrayMap<ByteBuffer, Asset> _collectionAssetId = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              _collectionAssetId.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          // The asset fetch works as in getLogos and fills only the keys found among the primary
          // rows.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetId);
          final List<Logo> _result = new ArrayList<Logo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBLogo _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpContext;
            if (_cursor.isNull(_cursorIndexOfContext)) {
              _tmpContext = null;
            } else {
              _tmpContext = _cursor.getString(_cursorIndexOfContext);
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
            final String _tmpProvideReference;
            if (_cursor.isNull(_cursorIndexOfProvideReference)) {
              _tmpProvideReference = null;
            } else {
              _tmpProvideReference = _cursor.getString(_cursorIndexOfProvideReference);
            }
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
            _item = new DBLogo(_tmpId,_tmpContext,_tmpDescription,_tmpOrientation,_tmpProvideReference,_tmpIsPrimary,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_1 != null) {
              _tmpAsset = _collectionAssetId.get(_tmpKey_1);
            } else {
              _tmpAsset = null;
            }
            _result.add(new Logo(_item,_tmpAsset));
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

  @Override
  @Nullable
  public Logo getPrimaryLogoSync(@NonNull final Orientation orientation) {
    // LIMIT 1 returns at most one row. Unlike getPrimaryLogo, this runs immediately on the
    // caller's thread and returns the Logo itself.
    final String _sql = "SELECT * FROM dblogo WHERE orientation = ? AND `isPrimary` = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = Converters.orientationToInt(orientation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The check runs after binding but before the query, so a misuse fails before any database
    // work is done.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(_cursor, "context");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfProvideReference = CursorUtil.getColumnIndexOrThrow(_cursor, "provideReference");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      // With LIMIT 1 the map holds at most one key, so the asset lookup binds a single parameter
      // or is skipped entirely.
      final ArrayMap<ByteBuffer, Asset> _collectionAssetId = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_tmpKey != null) {
          _collectionAssetId.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetId);
      final Logo _result;
      // After the rewind, moveToFirst reads only the first row. On an empty cursor it returns
      // false and the method returns null, which the @Nullable result allows.
      if (_cursor.moveToFirst()) {
        final DBLogo _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpContext;
        if (_cursor.isNull(_cursorIndexOfContext)) {
          _tmpContext = null;
        } else {
          _tmpContext = _cursor.getString(_cursorIndexOfContext);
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
        final String _tmpProvideReference;
        if (_cursor.isNull(_cursorIndexOfProvideReference)) {
          _tmpProvideReference = null;
        } else {
          _tmpProvideReference = _cursor.getString(_cursorIndexOfProvideReference);
        }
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
        _item = new DBLogo(_tmpId,_tmpContext,_tmpDescription,_tmpOrientation,_tmpProvideReference,_tmpIsPrimary,_tmpAssetId);
        final Asset _tmpAsset;
        final ByteBuffer _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
        }
        if (_tmpKey_1 != null) {
          _tmpAsset = _collectionAssetId.get(_tmpKey_1);
        } else {
          _tmpAsset = null;
        }
        _result = new Logo(_item,_tmpAsset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right here because the result is built at once and, unlike in the
      // Single readers, nothing will run this statement again.
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<Asset> getAssetsByIdsAndStatus(@NonNull final List<UUID> ids,
      @NonNull final List<? extends SyncStatusType> status) {
    // The SQL is built per call because the number of placeholders depends on both list sizes. For
    // example, 2 ids and 3 states give `id in (?,?) AND downloadStatusType IN (?,?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND downloadStatusType IN (");
    final int _inputSize_1 = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The total argument count covers both lists, 5 in the example of 2 ids and 3 states.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids take positions 1 to n and are encoded with the same UUID-to-bytes call the adapters use.
    // This makes the blob comparison in SQL match the stored keys.
    for (UUID _item : ids) {
      _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_item));
      _argIndex++;
    }
    // The index restarts at the first status slot, 1 plus the number of ids. With 2 ids, states
    // bind to positions 3, 4 and 5.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : status) {
      // Only downloadStatusType is filtered. uploadStatusType plays no part in this query.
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
      // Metadata is keyed by the asset's optional metadataId, while upload requests are keyed by
      // the asset's own id. The two maps are therefore filled from different columns of the same
      // row.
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
        // The id column is read without a null check, so it is treated as always present. Every
        // asset id gets an empty list up front, so an asset with no upload requests ends up with
        // an empty list rather than null.
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // The containsKey guard keeps the first list when the same id appears twice, so both rows
        // share one list instead of one replacing the other.
        if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
          _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      // Both relation maps are filled before the rewind-and-build pass, in two batched queries in
      // all.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBAsset _item_2;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        // The non-nullable columns are read with getInt and converted without an isNull test. The
        // converters' results become the typed fields of DBAsset.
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
        final DBAssetMetadata _tmpMetadataRelation;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        // The metadata is null either when metadataId is NULL or when no DBAssetMetadata row with
        // that id exists.
        if (_tmpKey_2 != null) {
          _tmpMetadataRelation = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadataRelation = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // This lookup always finds a list, because the first pass added one for each asset id in
        // the cursor.
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _result.add(new Asset(_item_2,_tmpMetadataRelation,_tmpUploadRequestsCollection));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public Single<Asset> getAssetsById(@NonNull final UUID uuid) {
    // Reads a single asset by its blob id. The result is emitted through a Single that fails when
    // the id is unknown.
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(uuid));
    return RxRoom.createSingle(new Callable<Asset>() {
      @Override
      @Nullable
      public Asset call() throws Exception {
        // The main query and both relation queries run inside one transaction, so the asset row,
        // its metadata and its upload requests are read together under it.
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
              final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
            final Asset _result;
            // The asset is built only from the first row; with a lookup by id there is at most one
            // row that can match.
            if (_cursor.moveToFirst()) {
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
              final DBAssetMetadata _tmpMetadataRelation;
              final ByteBuffer _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
              }
              if (_tmpKey_2 != null) {
                _tmpMetadataRelation = _collectionMetadata.get(_tmpKey_2);
              } else {
                _tmpMetadataRelation = null;
              }
              final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
              final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
              _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
              _result = new Asset(_item,_tmpMetadataRelation,_tmpUploadRequestsCollection);
            } else {
              _result = null;
            }
            // RxJava's Single cannot emit null, so a missing row becomes an
            // EmptyResultSetException carrying the SQL, and the Single fails with it.
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            // Success is marked only after a result exists. On the throw path the transaction ends
            // unsuccessfully, which for these reads changes no data.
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
        // As in the other Single readers, the bound id stays in the statement until the callable
        // is collected, so re-subscribing repeats the same lookup.
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public List<Asset> getAssetsByLocalPath(@Nullable final String path) {
    // The lookup compares localPath by equality, so an asset matches only when its stored path
    // equals the argument exactly.
    final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL. `localPath = NULL` is never true in SQL, so a null argument returns
    // an empty list, and rows stored with a NULL path cannot be found this way.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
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
      // The relation loading is the same as in getAssetsByIdsAndStatus: metadata by metadataId,
      // and upload request lists by asset id.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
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
        final DBAssetMetadata _tmpMetadataRelation;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadataRelation = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadataRelation = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _result.add(new Asset(_item,_tmpMetadataRelation,_tmpUploadRequestsCollection));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<Asset> getAssetsByRemoteUrl(@NonNull final String... url) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is added per URL. Two URLs give `remoteUrl in (?,?)` bound at positions 1
    // and 2, and a call with no URLs adds none.
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    final int _inputSize = url.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : url) {
      // A null entry binds NULL, which the IN test never matches, so it adds no row to the result.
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
      // Assets found by URL get the same metadata and upload-request loading as the other asset
      // readers.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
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
        final DBAssetMetadata _tmpMetadataRelation;
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpKey_2 != null) {
          _tmpMetadataRelation = _collectionMetadata.get(_tmpKey_2);
        } else {
          _tmpMetadataRelation = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
        _result.add(new Asset(_item_1,_tmpMetadataRelation,_tmpUploadRequestsCollection));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Takes a map whose keys are asset id blobs and whose values are null placeholders, and replaces
  // each placeholder with the Asset stored under that id. Keys with no matching row keep null.
  // Each Asset it builds carries its own metadata and upload requests, loaded by the two other
  // helpers.
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      @NonNull final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // An empty key set means no row had an asset link, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in smaller batches
    if (_map.size() > 999) {
      // recursiveFetchArrayMap splits the map into smaller maps, calls this method on each, and
      // brings the results back into the original map. The false argument marks the values as
      // single objects rather than lists. 999 is the default number of bound parameters older
      // SQLite builds accept in one statement.
      RelationUtil.recursiveFetchArrayMap(_map, false, (_param) -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_param);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the column order that the hard-coded indices 0 to 11 below
    // rely on. Changing one requires changing the other.
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each key's backing array is bound as a blob. The keys were made with ByteBuffer.wrap over
    // whole blobs, so array() returns exactly the stored bytes.
    for (final ByteBuffer _item : __mapKeySet) {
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
      // If the result has no id column, the method returns early and every placeholder stays null.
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
      // The nested relations use their own maps, filled from this cursor's rows in the same
      // two-pass way as the top-level readers.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpMetadataKey;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _tmpMetadataKey = null;
        } else {
          _tmpMetadataKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_tmpMetadataKey != null) {
          _collectionMetadata.put(_tmpMetadataKey, null);
        }
        final ByteBuffer _tmpUploadKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionUploadRequests.containsKey(_tmpUploadKey)) {
          _collectionUploadRequests.put(_tmpUploadKey, new ArrayList<DBUploadRequest>());
        }
      }
      // The rewind lets the build loop below start again at row 0 after the key-collecting pass.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only ids the caller asked for are stored. A row whose key is not in the map is skipped.
        if (_map.containsKey(_tmpKey)){
          final Asset _item_1;
          final Asset _tmpRelation;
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
          final DBAssetMetadata _tmpMetadataRelation;
          final ByteBuffer _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
          }
          if (_tmpKey_1 != null) {
            _tmpMetadataRelation = _collectionMetadata.get(_tmpKey_1);
          } else {
            _tmpMetadataRelation = null;
          }
          final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
          final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_2);
          _tmpRelation = new Asset(_tmpAsset,_tmpMetadataRelation,_tmpUploadRequestsCollection);
          _item_1 = _tmpRelation;
          // The put replaces the null placeholder under the same key. One Asset then serves every
          // caller row that shares this id.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills DBAssetMetadata placeholders by id with a single batched query. It loads no further
  // relations, so it is the deepest step in the asset chain.
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      @NonNull final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in smaller batches
    if (_map.size() > 999) {
      // The same chunking applies here, again with false, because each key maps to one metadata
      // object.
      RelationUtil.recursiveFetchArrayMap(_map, false, (_param) -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_param);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order `id`,`duration` fixes the indices 0 and 1 used below.
    _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (final ByteBuffer _item : __mapKeySet) {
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
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey)){
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final long _tmpDuration;
          // Duration is read as a long, mirroring the bindLong in the metadata adapters.
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
          // Metadata rows whose id is not among the requested keys are ignored, so the map never
          // grows beyond what the caller asked for.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads a one-to-many relation. The callers pre-create an empty list for each asset id, and this
  // method appends every DBUploadRequest whose assetId matches, in the order SQLite returns them.
  // For example, asset A with parts 1 and 2 ends with a list of two requests.
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in smaller batches
    if (_map.size() > 999) {
      // The true argument marks the values as lists. Each chunk call appends into the same list
      // objects the caller holds.
      RelationUtil.recursiveFetchArrayMap(_map, true, (_param) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_param);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows are selected by assetId rather than by their own key, because many requests can belong
    // to one asset.
    _stringBuilder.append("SELECT `url`,`partNumber`,`assetId`,`eTag` FROM `DBUploadRequest` WHERE `assetId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (final ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The grouping key is assetId. Without that column, the lists stay empty and the method
      // returns.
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
        // A plain get replaces the containsKey test used in the other helpers. A null result means
        // the row belongs to an asset that was not requested, and it is skipped.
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
          // Adding to the list changes the object already held in the caller's map, so no put is
          // needed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
