/*
 * Stores and loads media assets, their optional duration metadata, their upload parts, and
 * TeldeDex records through Room. All writes go through three upsert adapters that the constructor
 * builds once. Each adapter pairs an INSERT with an UPDATE keyed on the row id, and each write
 * method wraps its upserts in a single transaction so a failure undoes the whole call. Reads use
 * two passes over the cursor. The first pass collects foreign keys into ArrayMaps, the private
 * fetchers fill those maps with batched IN queries, and the second pass walks the cursor again to
 * build Asset and TeldeDex objects. Methods that return Single run their query on subscription and
 * release the statement in finalize, while the List readers query and release at once on the
 * caller's thread.
 */
package blog.selmetec.data.database.dao.teldedex;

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
import blog.selmetec.data.entity.common.Orientation;
import blog.selmetec.data.entity.resources.TeldeDexEntity;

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
 * The only state is the database handle and the three upsert adapters, all set in the constructor.
 * Every query below acquires its own statement and opens its own cursor, so calls share nothing
 * but the adapters.
 */
@SuppressWarnings({"unchecked", "deprecation", "KotlinInternal", "KotlinInternalInJava"})
public final class TeldeDexDao_Impl implements TeldeDexDao {
  // Every statement, cursor and transaction in this DAO runs on this database, and the three
  // adapters below are bound to it as well.
  private final RoomDatabase __db;

  // Upserts DBAsset rows. It runs the INSERT first, and if that fails on a unique-key conflict it
  // runs the UPDATE, which matches the existing row by its UUID id.
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  // Upserts DBAssetMetadata rows with the same insert-then-update fallback, keyed by the metadata
  // UUID that DBAsset.metadataId points to.
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  // Upserts DBTeldeDex rows. Their id is a nullable String rather than a UUID blob, so the UPDATE
  // matches on a text key.
  private final EntityUpsertionAdapter<DBTeldeDex> __upsertionAdapterOfDBTeldeDex;

  // Each upsert adapter is built from an insertion adapter and an update adapter over the same
  // database. In every bind method, the positions must follow the column order written in that
  // adapter's SQL exactly, because values are bound by index and not by name.
  public TeldeDexDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        // The UUID id is stored as a blob through UUIDUtil. Every read below wraps those same
        // bytes in a ByteBuffer to match keys, so an id written in any other form would never be
        // found by the relationship lookups.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // Enum fields are stored as ints through Converters. The same method names, called with an
        // int, turn stored numbers back into values on the read side, so a stored code has to keep
        // meaning the same value for old rows to decode.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // The progress fields are primitive doubles, so they are bound directly with no null
        // branch, unlike the optional path, URL and date strings that follow.
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        // On Android, bindString rejects a null value, so each optional string is checked first
        // and bound as SQL NULL instead.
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
        // urlType is converted without a null check. metadataId is optional: a missing value
        // becomes NULL, and the readers then give the Asset null metadata.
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
        // The twelve columns listed here line up with bind positions 1 to 12 above, and the same
        // order is used for the SET list in the UPDATE below.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        // Positions 1 to 12 repeat the insert binding so they fill the SET list in the same column
        // order.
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
        // Position 13 is the WHERE key. It is the entity's own id again, so the row is found by id
        // and the SET of id to the same value leaves the key unchanged.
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
        // Metadata ids use the same blob form as DBAsset.metadataId, which is how the readers
        // match an asset to its metadata row.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // duration is always bound as a long here, so this adapter never writes NULL to that
        // column.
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
        // Position 3 feeds the WHERE clause, which matches the row by the same id bound at
        // position 1.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }
    });
    this.__upsertionAdapterOfDBTeldeDex = new EntityUpsertionAdapter<DBTeldeDex>(new EntityInsertionAdapter<DBTeldeDex>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBTeldeDex entity) {
        // Every DBTeldeDex column can be null, so each field gets its own null branch before
        // binding.
        if (entity.getDescription() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDescription());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // The orientation converter returns a boxed Integer. It is checked before bindLong,
        // because unboxing a null result there would throw a NullPointerException.
        final Integer _tmp = Converters.orientationToInt(entity.getOrientation());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(6);
        } else {
          // assetId uses the same UUID blob form as DBAsset.id. That is what lets the TeldeDex
          // readers match it against asset keys.
          statement.bindBlob(6, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBTeldeDex` (`description`,`id`,`name`,`orientation`,`status`,`assetId`) VALUES (?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DBTeldeDex>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBTeldeDex entity) {
        if (entity.getDescription() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDescription());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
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
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        // Position 7 is the WHERE key. If id is null, NULL is bound here, and since `id = NULL` is
        // never true in SQL, that UPDATE changes no row.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBTeldeDex` SET `description` = ?,`id` = ?,`name` = ?,`orientation` = ?,`status` = ?,`assetId` = ? WHERE `id` = ?";
      }
    });
  }

  // Upserts all assets first and then all metadata, inside one transaction. If either upsert
  // throws, setTransactionSuccessful is skipped and endTransaction rolls back every row written in
  // this call. Empty lists simply write nothing.
  @Override
  public void updateAssets(final List<DBAsset> assets,
      final List<DBAssetMetadata> assetMetadataList) {
    // This guard stops this blocking transaction from being opened while a suspending Room
    // transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts a single asset in its own transaction. A new id inserts a row, and an existing id
  // overwrites all twelve columns with the entity's values, including the nulls.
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

  // Runs exactly the same steps as updateAssets. Because both adapters upsert, an asset or
  // metadata row whose id already exists is overwritten here, not rejected.
  @Override
  public void insertAssets(final List<DBAsset> assets,
      final List<DBAssetMetadata> assetMetadataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one asset and one metadata row together, so either both rows are committed or neither
  // is.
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

  // Upserts each DBTeldeDex in the varargs array in array order. An empty array just begins and
  // commits an empty transaction.
  @Override
  public void insertLowerThirds(final DBTeldeDex... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBTeldeDex.upsert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body for TeldeDexEntity input inside one outer transaction. Any
  // writes that body makes on this database, including the upsert methods above with their own
  // nested transactions, commit together or roll back together.
  @Override
  public void insertAllLowerThirds(final List<TeldeDexEntity> lowerThirds) {
    __db.beginTransaction();
    try {
      TeldeDexDao.DefaultImpls.insertAllLowerThirds(this, lowerThirds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Single that, on each subscription, loads the asset with this UUID together with its
  // metadata and upload requests. If no row matches, the Single fails with EmptyResultSetException
  // instead of emitting null.
  @Override
  public Single<Asset> getAssetsById(final UUID id) {
    final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
    // The statement is acquired and bound when this method is called, not when it is subscribed.
    // It is kept until finalize, so the same Single can be subscribed more than once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(id));
    return RxRoom.createSingle(new Callable<Asset>() {
      @Override
      @Nullable
      public Asset call() {
        // The main query and both relationship queries run inside one transaction, so all three
        // tables are read at the same point in time.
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
            // First pass: each non-null metadataId is put in with a null placeholder, and each
            // asset id gets an empty upload list. The two fetchers then fill these maps in place
            // before the result is built.
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            while (_cursor.moveToNext()) {
              final ByteBuffer _key;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _key = null;
              } else {
                final byte[] _tmp = _cursor.getBlob(_cursorIndexOfMetadataId);
                // The key is a ByteBuffer because ByteBuffer.equals compares content. Two byte
                // arrays holding the same bytes would be different map keys, and the lookups would
                // never match.
                _key = ByteBuffer.wrap(_tmp);
              }
              if (_key != null) {
                _collectionMetadata.put(_key, null);
              }
              final ByteBuffer _key_1;
              final byte[] _tmp_1 = _cursor.getBlob(_cursorIndexOfId);
              _key_1 = ByteBuffer.wrap(_tmp_1);
              // The containsKey check keeps one list per asset id, so a repeated id does not
              // replace a list the fetcher may already be filling.
              if (!_collectionUploadRequests.containsKey(_key_1)) {
                _collectionUploadRequests.put(_key_1, new ArrayList<DBUploadRequest>());
              }
            }
            // Rewinds the cursor after the key pass. The result is then built from row 0 only.
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
            final Asset _result;
            // Only the first row becomes the result, and any further rows are ignored. If there
            // are no rows, _result stays null and the exception below is thrown.
            if (_cursor.moveToFirst()) {
              final DBAsset _tmpAsset;
              final UUID _tmpId;
              _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
              final AssetType _tmpType;
              // Called with an int from the cursor, this Converters method decodes the stored code
              // back into an AssetType. The calls that follow decode the other enum columns in the
              // same way.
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
              final DBAssetMetadata _tmpMetadata;
              final ByteBuffer _key_2;
              if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                _key_2 = null;
              } else {
                final byte[] _tmp_2 = _cursor.getBlob(_cursorIndexOfMetadataId);
                _key_2 = ByteBuffer.wrap(_tmp_2);
              }
              if (_key_2 != null) {
                // A metadataId that has no DBAssetMetadata row still maps to its null placeholder,
                // so the Asset gets null metadata even though its DBAsset keeps the id.
                _tmpMetadata = _collectionMetadata.get(_key_2);
              } else {
                _tmpMetadata = null;
              }
              final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
              final ByteBuffer _key_3;
              final byte[] _tmp_3 = _cursor.getBlob(_cursorIndexOfId);
              _key_3 = ByteBuffer.wrap(_tmp_3);
              // This list is never null, because the first pass created one for every id in the
              // cursor. It is empty when the asset has no upload requests.
              _tmpUploadRequestsCollection = _collectionUploadRequests.get(_key_3);
              _result = new Asset(_tmpAsset,_tmpMetadata,_tmpUploadRequestsCollection);
            } else {
              _result = null;
            }
            // The exception is thrown before setTransactionSuccessful. The finally blocks still
            // close the cursor and end the transaction, and the Single delivers the error to its
            // subscriber.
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

      // The pooled statement is released only when this Callable is garbage collected, not after
      // each run, which is what allows repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the list of the [Asset] having an id present in the [ids] list and having its
   * downloadStatusType in the [downloadStatuses] list.
   */
  @Override
  public List<Asset> getAssetsByIdsAndStatus(final List<UUID> ids,
      final List<? extends SyncStatusType> downloadStatuses) {
    // The SQL is built on every call because both IN lists vary in length. For example, two ids
    // and three statuses give `id in (?,?) AND downloadStatusType IN (?,?,?)`, with the ids bound
    // at positions 1 and 2 and the statuses at 3 to 5.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND downloadStatusType IN (");
    // If either list is empty, its clause becomes `IN ()`. SQLite accepts that and treats it as
    // false, so the method returns an empty list.
    final int _inputSize_1 = downloadStatuses.size();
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
    // The status arguments start just after the last id position, at 1 plus the id count, which
    // keeps the two lists from overlapping.
    _argIndex = 1 + _inputSize;
    for (SyncStatusType _item_1 : downloadStatuses) {
      // Statuses are compared as the int codes the writers store, so each SyncStatusType goes
      // through the same converter used on insert.
      final int _tmp = Converters.syncStatusTypeToInt(_item_1);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    // Unlike getAssetsById, this method queries synchronously on the caller's thread without an
    // explicit transaction, and the finally block releases the statement along with the cursor.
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
      // Collects metadata keys with null placeholders and gives each asset id an empty upload
      // list, so the fetchers can fill both maps in batches instead of running one query per row.
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          final byte[] _tmpBlob = _cursor.getBlob(_cursorIndexOfMetadataId);
          _key = ByteBuffer.wrap(_tmpBlob);
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        final byte[] _tmpBlob_1 = _cursor.getBlob(_cursorIndexOfId);
        _key_1 = ByteBuffer.wrap(_tmpBlob_1);
        if (!_collectionUploadRequests.containsKey(_key_1)) {
          _collectionUploadRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds to before the first row. Without this, the second loop's moveToNext would start
      // past the end and produce an empty list.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      // The list is sized from the row count. Each cursor row becomes exactly one Asset, added in
      // cursor order.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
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
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          final byte[] _tmpBlob_2 = _cursor.getBlob(_cursorIndexOfMetadataId);
          _key_2 = ByteBuffer.wrap(_tmpBlob_2);
        }
        if (_key_2 != null) {
          // This gets the DBAssetMetadata that the fetcher stored, or null if that metadataId has
          // no row.
          _tmpMetadata = _collectionMetadata.get(_key_2);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _key_3;
        final byte[] _tmpBlob_3 = _cursor.getBlob(_cursorIndexOfId);
        _key_3 = ByteBuffer.wrap(_tmpBlob_3);
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_key_3);
        _item_2 = new Asset(_tmpAsset,_tmpMetadata,_tmpUploadRequestsCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every asset whose localPath equals the argument. A null argument binds NULL, and
  // `localPath = NULL` is never true in SQL, so it returns an empty list, not the assets that have
  // no path.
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
    // The rest follows the same steps as getAssetsByIdsAndStatus: gather keys, fetch related rows
    // in batches, rewind, then build one Asset per row.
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
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          final byte[] _tmpBlob = _cursor.getBlob(_cursorIndexOfMetadataId);
          _key = ByteBuffer.wrap(_tmpBlob);
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        final byte[] _tmpBlob_1 = _cursor.getBlob(_cursorIndexOfId);
        _key_1 = ByteBuffer.wrap(_tmpBlob_1);
        if (!_collectionUploadRequests.containsKey(_key_1)) {
          _collectionUploadRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds so the building loop below sees every row again from the start.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      // Upload requests are fetched by asset id. Every Asset built below therefore gets a non-null
      // list, which may be empty.
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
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
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          final byte[] _tmpBlob_2 = _cursor.getBlob(_cursorIndexOfMetadataId);
          _key_2 = ByteBuffer.wrap(_tmpBlob_2);
        }
        if (_key_2 != null) {
          _tmpMetadata = _collectionMetadata.get(_key_2);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _key_3;
        final byte[] _tmpBlob_3 = _cursor.getBlob(_cursorIndexOfId);
        _key_3 = ByteBuffer.wrap(_tmpBlob_3);
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_key_3);
        _item_2 = new Asset(_tmpAsset,_tmpMetadata,_tmpUploadRequestsCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the assets whose remoteUrl matches any of the given URLs. For example, two URLs build
  // `remoteUrl in (?,?)`. A null element binds NULL, which matches no row, and an empty array
  // gives `IN ()` and an empty result.
  @Override
  public List<Asset> getAssetsByRemoteUrl(final String... url) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    final int _inputSize = url.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each URL is bound in array order starting at position 1, the same order the placeholders
    // were appended in.
    for (String _item : url) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the caller's thread, and the statement is released in the finally block,
    // so nothing stays open after the method returns.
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
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          final byte[] _tmpBlob = _cursor.getBlob(_cursorIndexOfMetadataId);
          _key = ByteBuffer.wrap(_tmpBlob);
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        final byte[] _tmpBlob_1 = _cursor.getBlob(_cursorIndexOfId);
        _key_1 = ByteBuffer.wrap(_tmpBlob_1);
        if (!_collectionUploadRequests.containsKey(_key_1)) {
          _collectionUploadRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds before the building pass. Both fetchers have already run, so every row can now be
      // matched with its metadata and upload list.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      // The result is pre-sized to the row count and keeps cursor order. Several URLs matching
      // different assets produce one entry per matching row.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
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
        final DBAssetMetadata _tmpMetadata;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          final byte[] _tmpBlob_2 = _cursor.getBlob(_cursorIndexOfMetadataId);
          _key_2 = ByteBuffer.wrap(_tmpBlob_2);
        }
        if (_key_2 != null) {
          _tmpMetadata = _collectionMetadata.get(_key_2);
        } else {
          _tmpMetadata = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
        final ByteBuffer _key_3;
        final byte[] _tmpBlob_3 = _cursor.getBlob(_cursorIndexOfId);
        _key_3 = ByteBuffer.wrap(_tmpBlob_3);
        _tmpUploadRequestsCollection = _collectionUploadRequests.get(_key_3);
        _item_2 = new Asset(_tmpAsset,_tmpMetadata,_tmpUploadRequestsCollection);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Single of every TeldeDex whose status is ACTIVE, each paired with its Asset. Through
  // the nested fetch, each of those Assets also carries its metadata and its upload requests.
  @Override
  public Single<List<TeldeDex>> getLowerThirds() {
    // Only rows whose status is the literal 'ACTIVE' are returned. The lower-case table name still
    // reaches DBTeldeDex, because SQLite table names are case-insensitive.
    final String _sql = "SELECT * FROM DBTeldeDex WHERE status = 'ACTIVE'";
    // There are no arguments to bind. The statement is held until finalize, so every subscription
    // reruns the same query against the current table contents.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TeldeDex>>() {
      @Override
      @NonNull
      public List<TeldeDex> call() {
        // This query and the nested relation queries are not wrapped in an explicit transaction
        // here. Each one runs as a separate read.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // Each non-null assetId is put in once with a null placeholder, and a repeated assetId
          // just reuses the same key. The fetcher then replaces the placeholders for assets that
          // exist.
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              final byte[] _tmp = _cursor.getBlob(_cursorIndexOfAssetId);
              _key = ByteBuffer.wrap(_tmp);
            }
            if (_key != null) {
              _collectionAsset.put(_key, null);
            }
          }
          _cursor.moveToPosition(-1);
          // This call fills _collectionAsset before any TeldeDex is built. As part of that, it
          // also loads each found asset's metadata and upload lists.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          final List<TeldeDex> _result = new ArrayList<TeldeDex>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeldeDex _item;
            final DBTeldeDex _tmpVar;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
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
            final Orientation _tmpOrientation;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp_1 = null;
            } else {
              // Orientation is read into a boxed Integer so that a stored NULL reaches the
              // converter as null instead of being read as 0.
              _tmp_1 = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _tmpOrientation = Converters.orientationToInt(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            // The DBTeldeDex keeps the raw assetId even when the lookup below finds no Asset for
            // it.
            _tmpVar = new DBTeldeDex(_tmpDescription,_tmpId,_tmpName,_tmpOrientation,_tmpStatus,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _key_1;
            // A null assetId, or one with no DBAsset row, leaves the TeldeDex's asset null.
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key_1 = null;
            } else {
              final byte[] _tmp_2 = _cursor.getBlob(_cursorIndexOfAssetId);
              _key_1 = ByteBuffer.wrap(_tmp_2);
            }
            if (_key_1 != null) {
              _tmpAsset = _collectionAsset.get(_key_1);
            } else {
              _tmpAsset = null;
            }
            // Each row produces one TeldeDex that pairs the stored record with its resolved Asset
            // or null, and the list keeps cursor order.
            _item = new TeldeDex(_tmpVar,_tmpAsset);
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

  // Works like getLowerThirds but also filters on the orientation code. If the converter gives
  // null for the argument, NULL is bound, and since `orientation = NULL` is never true, the list
  // comes back empty.
  @Override
  public Single<List<TeldeDex>> getLowerThirds(final Orientation orientation) {
    final String _sql = "SELECT * FROM DBTeldeDex WHERE status = 'ACTIVE' AND orientation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The orientation is converted and bound when this method is called. Every subscription of the
    // returned Single therefore queries the orientation given here.
    final Integer _orientationValue = Converters.orientationToInt(orientation);
    if (_orientationValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _orientationValue);
    }
    return RxRoom.createSingle(new Callable<List<TeldeDex>>() {
      @Override
      @NonNull
      public List<TeldeDex> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          // This first pass only gathers the distinct non-null asset keys. No TeldeDex is built
          // until the assets have been fetched.
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              final byte[] _tmp = _cursor.getBlob(_cursorIndexOfAssetId);
              _key = ByteBuffer.wrap(_tmp);
            }
            if (_key != null) {
              _collectionAsset.put(_key, null);
            }
          }
          _cursor.moveToPosition(-1);
          // This fetch is nested: for the assets it finds, the asset fetcher runs its own metadata
          // and upload-request queries before this method builds its results.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          final List<TeldeDex> _result = new ArrayList<TeldeDex>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeldeDex _item;
            final DBTeldeDex _tmpVar;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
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
            final Orientation _tmpOrientation;
            final Integer _tmp_1;
            // A NULL orientation stays null through the boxed Integer. What the converter returns
            // for null depends on Converters.
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _tmpOrientation = Converters.orientationToInt(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpVar = new DBTeldeDex(_tmpDescription,_tmpId,_tmpName,_tmpOrientation,_tmpStatus,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _key_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key_1 = null;
            } else {
              final byte[] _tmp_2 = _cursor.getBlob(_cursorIndexOfAssetId);
              _key_1 = ByteBuffer.wrap(_tmp_2);
            }
            if (_key_1 != null) {
              _tmpAsset = _collectionAsset.get(_key_1);
            } else {
              _tmpAsset = null;
            }
            _item = new TeldeDex(_tmpVar,_tmpAsset);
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

  // Deletes every TeldeDex row whose id is not in the list, keeping only the listed ones, and does
  // so when the Single is subscribed. For example, ids a and b build `id NOT IN (?,?)`. An empty
  // list gives `NOT IN ()`, which is true for every row, so all rows are deleted.
  @Override
  public Single<Unit> deleteLowerThirds(final List<String> ids) {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DBTeldeDex WHERE id NOT IN (");
        // The SQL is built inside call, so the placeholder count comes from the list's size at
        // subscription time.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh for each run and is not taken from the RoomSQLiteQuery
        // pool the reads use.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null element is bound as NULL. A NOT IN list that contains NULL is never true, so with
        // a null id in the list no row is deleted. Rows whose own id is NULL are also kept
        // whenever the list is non-empty.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction starts only after the statement is compiled and bound, and it covers
        // just the delete.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the emitted value because a Single cannot emit null. The emission
          // signals that the delete committed.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Replaces each null placeholder in _map with the Asset whose id equals the key, building that
  // Asset's metadata and upload list as well. Keys that have no DBAsset row keep their null value.
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      @NonNull final ArrayMap<ByteBuffer, Asset> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    // Returns without querying when there are no keys, for example when no TeldeDex row has an
    // assetId.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // When there are more than 999 keys, RelationUtil splits them into smaller maps and passes
    // each back into this method, so no single IN list binds more than 999 parameters. The false
    // flag marks a single-valued relation.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(map);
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
    // Keys are bound from each ByteBuffer's backing array. wrap() made that array exactly the blob
    // read from the cursor, so the bytes match the stored id.
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        final byte[] _byteArr = _item.array();
        _stmt.bindBlob(_argIndex, _byteArr);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is looked up by name. If the cursor has no such column, the method returns
      // and leaves every placeholder null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the explicit SELECT column list above. Reordering that list
      // without updating these numbers would read the wrong columns.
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
      // The fetched assets have relations of their own, so the same key pass and the two nested
      // fetches run here before any Asset is built.
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          final byte[] _tmpBlob = _cursor.getBlob(_cursorIndexOfMetadataId);
          _key = ByteBuffer.wrap(_tmpBlob);
        }
        if (_key != null) {
          _collectionMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        final byte[] _tmpBlob_1 = _cursor.getBlob(_cursorIndexOfId);
        _key_1 = ByteBuffer.wrap(_tmpBlob_1);
        if (!_collectionUploadRequests.containsKey(_key_1)) {
          _collectionUploadRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      // Rewinds so the building loop reads every fetched asset row again after the nested fetches
      // have filled their maps.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        final byte[] _tmpBlob_2 = _cursor.getBlob(_itemKeyIndex);
        _tmpKey = ByteBuffer.wrap(_tmpBlob_2);
        final Asset _item_1;
        // Only rows whose id is one of the requested keys are stored, and put overwrites the null
        // placeholder for that key.
        if (_map.containsKey(_tmpKey)) {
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
          final DBAssetMetadata _tmpMetadata;
          final ByteBuffer _key_1;
          if (_cursor.isNull(_cursorIndexOfMetadataId)) {
            _key_1 = null;
          } else {
            final byte[] _tmpBlob_3 = _cursor.getBlob(_cursorIndexOfMetadataId);
            _key_1 = ByteBuffer.wrap(_tmpBlob_3);
          }
          if (_key_1 != null) {
            _tmpMetadata = _collectionMetadata.get(_key_1);
          } else {
            _tmpMetadata = null;
          }
          final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
          final ByteBuffer _key_2;
          final byte[] _tmpBlob_4 = _cursor.getBlob(_cursorIndexOfId);
          _key_2 = ByteBuffer.wrap(_tmpBlob_4);
          // The upload list exists for every asset row from this cursor, because the key pass
          // above created one per id.
          _tmpUploadRequestsCollection = _collectionUploadRequests.get(_key_2);
          _item_1 = new Asset(_tmpAsset,_tmpMetadata,_tmpUploadRequestsCollection);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces the placeholders in _map with the DBAssetMetadata row whose id equals each key, and
  // keys with no row keep null. Metadata has no relations of its own, so a single pass over the
  // cursor is enough.
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      @NonNull final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same splitting rule as the asset fetcher: RelationUtil divides the keys into parts of at
    // most 999 and passes each part back into this method.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(map);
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
    // Each key's backing bytes are bound in key-set order, matching the IN placeholders one to
    // one.
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        final byte[] _byteArr = _item.array();
        _stmt.bindBlob(_argIndex, _byteArr);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that follow the `id`,`duration` order of the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDuration = 1;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        final byte[] _tmpBlob = _cursor.getBlob(_itemKeyIndex);
        _tmpKey = ByteBuffer.wrap(_tmpBlob);
        final DBAssetMetadata _item_1;
        // Rows are stored only for requested keys, and each one overwrites its null placeholder
        // with a new DBAssetMetadata.
        if (_map.containsKey(_tmpKey)) {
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

  // Appends to each list in _map every DBUploadRequest whose assetId equals that key. The lists
  // must already exist: a row whose key has no list is skipped, so callers create an empty list
  // for each asset first.
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // The true flag tells RelationUtil that the map values are collections when it splits more
      // than 999 keys into smaller maps and passes them back here.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(map);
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
        final byte[] _byteArr = _item.array();
        _stmt.bindBlob(_argIndex, _byteArr);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are grouped by assetId, not by the request's own columns, so one asset can collect
      // several upload parts.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These indexes follow the `url`,`partNumber`,`assetId`,`eTag` order of the SELECT above and
      // must change if that list changes.
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        final byte[] _tmpBlob = _cursor.getBlob(_itemKeyIndex);
        _tmpKey = ByteBuffer.wrap(_tmpBlob);
        // A null list means this row's assetId was not among the requested keys, so the row is
        // dropped.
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
          // assetId is decoded without a null check. A row can only come back through the IN match
          // on a non-null blob equal to one of the requested keys.
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final String _tmpETag;
          if (_cursor.isNull(_cursorIndexOfETag)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
          }
          _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          // Requests are appended in cursor order. The query has no ORDER BY, so the parts are not
          // guaranteed to arrive sorted by partNumber.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list, so no type converter instances have to be supplied for this DAO.
  // Converters is only called through static methods here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
