/*
 * Stores per-user template rows and their media assets in a Room-managed SQLite database, and
 * reads them back as composite objects. Writes go through three upsert adapters, and every write
 * method runs inside a transaction on the one shared RoomDatabase. Reads run one SELECT and walk
 * the cursor once to collect the keys of related rows into ArrayMaps. The private
 * __fetchRelationship helpers then batch-load those rows, and the code rewinds and walks the
 * cursor again to build UserTemplate, User and Asset objects from the filled maps. The helpers
 * nest, since assets pull in metadata and upload requests and users pull in preferences, so every
 * relation map must be filled before the second pass reads it.
 */
package blog.selmetec.data.database.dao.usertemplate;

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
import blog.selmetec.data.database.dao.user.DBUser;
import blog.selmetec.data.database.dao.user.DBUserPreference;
import blog.selmetec.data.database.dao.user.User;
import blog.selmetec.data.entity.approval.ApprovalProcessType;
import blog.selmetec.data.entity.user.CollaborationProtocol;

import io.reactivex.rxjava3.core.Single;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements UserTemplateDao over the RoomDatabase passed to the constructor. All fields are final
 * and set once in the constructor, so each call works only through its own statements, cursors and
 * transaction calls on that database.
 */
@SuppressWarnings("unchecked")
public final class UserTemplateDao_Impl implements UserTemplateDao {
    /**
     * Database that every statement, cursor and transaction in this class runs against. The
     * adapters below are built on the same instance, so their writes join any transaction begun
     * here.
     */
    private final RoomDatabase __db;

    /**
     * Writes DBUserTemplate rows keyed by userId. upsert runs the INSERT, and when that hits an
     * existing key it runs the UPDATE instead, so callers never need to know whether the row
     * exists.
     */
    private final EntityUpsertionAdapter __upsertionAdapterOfDBUserTemplate;

    /**
     * Writes DBAsset rows keyed by the id blob, turning enum fields into integers on the way in.
     * Used by insertAssets, both updateAsset methods and updateAssets.
     */
    private final EntityUpsertionAdapter __upsertionAdapterOfDBAsset;

    /**
     * Writes DBAssetMetadata rows keyed by id. Every method that uses it also upserts assets in
     * the same transaction, except updateAsset(DBAsset), which leaves metadata alone.
     */
    private final EntityUpsertionAdapter __upsertionAdapterOfDBAssetMetadata;

    /**
     * Builds each upsert adapter once, from an insertion adapter and an update adapter on the same
     * database. Binding is by position, so the SQL strings and the bind order in each bind method
     * must stay in step; renaming or reordering a column means editing both.
     */
    public UserTemplateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insertion half binds the five DBUserTemplate columns in the order the INSERT lists
        // them. The update half reuses that order and adds the userId key as a sixth parameter.
        this.__upsertionAdapterOfDBUserTemplate = new EntityUpsertionAdapter<DBUserTemplate>(new EntityInsertionAdapter<DBUserTemplate>(__db) {
            @Override
            protected String createQuery() {
                // Placeholders are numbered 1 to 5 from left to right: 1 is userId, 2
                // downloadedTime, 3 zipId, 4 templateStructureId and 5 profilesId. The bind calls
                // below use exactly these indexes.
                return "INSERT INTO `DBUserTemplate` (`userId`,`downloadedTime`,`zipId`,`templateStructureId`,`profilesId`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DBUserTemplate value) {
                // userId is the only column here checked for null. A null is bound as SQL NULL
                // instead of being passed to bindString.
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUserId());
                }
                // downloadedTime is a primitive long, so it is bound directly with no null case.
                statement.bindLong(2, value.getDownloadedTime());
                final byte[] _tmp;
                // Each UUID becomes its 16-byte blob form. The read paths decode the same encoding
                // with UUIDUtil.convertByteToUUID and wrap it in ByteBuffer for map lookups. The
                // three ids are bound with no null check.
                _tmp = UUIDUtil.convertUUIDToByte(value.getZipId());
                statement.bindBlob(3, _tmp);
                final byte[] _tmp_1;
                _tmp_1 = UUIDUtil.convertUUIDToByte(value.getTemplateStructureId());
                statement.bindBlob(4, _tmp_1);
                final byte[] _tmp_2;
                _tmp_2 = UUIDUtil.convertUUIDToByte(value.getProfilesId());
                statement.bindBlob(5, _tmp_2);
            }
        }, new EntityDeletionOrUpdateAdapter<DBUserTemplate>(__db) {
            // The update half runs when the insert finds an existing row. It rewrites all five
            // columns and then matches the row by userId in the WHERE clause.
            @Override
            protected String createQuery() {
                return "UPDATE `DBUserTemplate` SET `userId` = ?,`downloadedTime` = ?,`zipId` = ?,`templateStructureId` = ?,`profilesId` = ? WHERE `userId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DBUserTemplate value) {
                if (value.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUserId());
                }
                statement.bindLong(2, value.getDownloadedTime());
                final byte[] _tmp;
                _tmp = UUIDUtil.convertUUIDToByte(value.getZipId());
                statement.bindBlob(3, _tmp);
                final byte[] _tmp_1;
                _tmp_1 = UUIDUtil.convertUUIDToByte(value.getTemplateStructureId());
                statement.bindBlob(4, _tmp_1);
                final byte[] _tmp_2;
                _tmp_2 = UUIDUtil.convertUUIDToByte(value.getProfilesId());
                statement.bindBlob(5, _tmp_2);
                // Parameter 6 is the WHERE userId = ? key, taken from the same getter as parameter
                // 1. A NULL here matches no row, because an SQL comparison with NULL is never
                // true.
                if (value.getUserId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getUserId());
                }
            }
        });
        // Asset adapter: the INSERT lists twelve columns, and the UPDATE sets the same twelve
        // before matching on id as parameter 13. The bind bodies of the two halves are the same
        // for indexes 1 to 12.
        this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DBAsset value) {
                final byte[] _tmp;
                _tmp = UUIDUtil.convertUUIDToByte(value.getId());
                statement.bindBlob(1, _tmp);
                final int _tmp_1;
                // Converters.assetTypeToInt maps the AssetType to the int stored in the type
                // column. The read paths call the int overload of the same name to get the
                // AssetType back, so the two overloads must stay inverse to each other or reads
                // will return a different type than was written.
                _tmp_1 = Converters.assetTypeToInt(value.getType());
                statement.bindLong(2, _tmp_1);
                final int _tmp_2;
                _tmp_2 = Converters.assetStatusTypeToInt(value.getStatus());
                statement.bindLong(3, _tmp_2);
                final int _tmp_3;
                // Download and upload states share SyncStatusType and one converter, but they are
                // stored in separate columns, 4 and 5.
                _tmp_3 = Converters.syncStatusTypeToInt(value.getDownloadStatusType());
                statement.bindLong(4, _tmp_3);
                final int _tmp_4;
                _tmp_4 = Converters.syncStatusTypeToInt(value.getUploadStatusType());
                statement.bindLong(5, _tmp_4);
                // Progress values are stored as REAL through bindDouble, with no range check at
                // this layer.
                statement.bindDouble(6, value.getDownloadProgress());
                statement.bindDouble(7, value.getUploadProgress());
                if (value.getLocalPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLocalPath());
                }
                if (value.getRemoteUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getRemoteUrl());
                }
                final int _tmp_5;
                _tmp_5 = Converters.urlTypeToInt(value.getUrlType());
                statement.bindLong(10, _tmp_5);
                final byte[] _tmp_6;
                // metadataId is optional. A null id binds NULL in column 11, and the loaders then
                // attach no metadata; a present id is stored as the same 16-byte blob form as
                // other ids.
                if (value.getMetadataId() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = UUIDUtil.convertUUIDToByte(value.getMetadataId());
                }
                if (_tmp_6 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindBlob(11, _tmp_6);
                }
                // lastModifiedDate is stored as text, exactly as the entity holds it. Nothing here
                // parses or checks its format.
                if (value.getLastModifiedDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getLastModifiedDate());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
            // Update half for assets: all twelve columns are set again, id included, and parameter
            // 13 repeats the id for the WHERE match.
            @Override
            protected String createQuery() {
                return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DBAsset value) {
                final byte[] _tmp;
                _tmp = UUIDUtil.convertUUIDToByte(value.getId());
                statement.bindBlob(1, _tmp);
                final int _tmp_1;
                _tmp_1 = Converters.assetTypeToInt(value.getType());
                statement.bindLong(2, _tmp_1);
                final int _tmp_2;
                _tmp_2 = Converters.assetStatusTypeToInt(value.getStatus());
                statement.bindLong(3, _tmp_2);
                final int _tmp_3;
                _tmp_3 = Converters.syncStatusTypeToInt(value.getDownloadStatusType());
                statement.bindLong(4, _tmp_3);
                final int _tmp_4;
                _tmp_4 = Converters.syncStatusTypeToInt(value.getUploadStatusType());
                statement.bindLong(5, _tmp_4);
                statement.bindDouble(6, value.getDownloadProgress());
                statement.bindDouble(7, value.getUploadProgress());
                if (value.getLocalPath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLocalPath());
                }
                if (value.getRemoteUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getRemoteUrl());
                }
                final int _tmp_5;
                _tmp_5 = Converters.urlTypeToInt(value.getUrlType());
                statement.bindLong(10, _tmp_5);
                final byte[] _tmp_6;
                if (value.getMetadataId() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = UUIDUtil.convertUUIDToByte(value.getMetadataId());
                }
                if (_tmp_6 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindBlob(11, _tmp_6);
                }
                if (value.getLastModifiedDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getLastModifiedDate());
                }
                // Parameter 13 is the WHERE id = ? key. It is converted from the same getId value
                // as parameter 1, so an upsert rewrites the row in place and never moves it to a
                // new id.
                final byte[] _tmp_7;
                _tmp_7 = UUIDUtil.convertUUIDToByte(value.getId());
                statement.bindBlob(13, _tmp_7);
            }
        });
        // Metadata adapter: a two-column row of id blob and duration. The UPDATE repeats id as
        // parameter 3 for its WHERE match.
        this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DBAssetMetadata value) {
                final byte[] _tmp;
                _tmp = UUIDUtil.convertUUIDToByte(value.getId());
                statement.bindBlob(1, _tmp);
                // duration is bound as a long. __fetchRelationshipAssetMetadata reads it back with
                // getLong from result position 1.
                statement.bindLong(2, value.getDuration());
            }
        }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DBAssetMetadata value) {
                final byte[] _tmp;
                _tmp = UUIDUtil.convertUUIDToByte(value.getId());
                statement.bindBlob(1, _tmp);
                statement.bindLong(2, value.getDuration());
                final byte[] _tmp_1;
                // Parameter 3 is the WHERE id = ? key, built from the same getId value as
                // parameter 1.
                _tmp_1 = UUIDUtil.convertUUIDToByte(value.getId());
                statement.bindBlob(3, _tmp_1);
            }
        });
    }

    /**
     * Looks up the template for userId and emits it with its user and three referenced assets
     * resolved. A missing row reaches the subscriber as an EmptyResultSetException error rather
     * than as a null value.
     */
    @Override
    public Single<UserTemplate> get(String userId) {
        final String _sql = "SELECT * FROM DBUserTemplate WHERE userId = ?";
        // The pooled query has one bind slot. It is not released in this method, because the
        // Callable below runs later and may run again on each new subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId binds NULL. userId = NULL matches nothing, so the Single then fails with
        // EmptyResultSetException.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // RxRoom.createSingle runs the Callable on subscription, not now. Each subscription runs
        // the query again and sees the table as it is at that moment.
        return RxRoom.createSingle(new Callable<UserTemplate>() {
            @Override
            public UserTemplate call() {
                // The third argument lets DBUtil copy the cursor when needed. The rows are walked
                // twice below, once to collect keys and once to build the result.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // Column positions are resolved by name from SELECT *, so the order of table
                    // columns does not matter here. A missing column throws at once instead of
                    // reading the wrong data.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfDownloadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTime");
                    final int _cursorIndexOfZipId = CursorUtil.getColumnIndexOrThrow(_cursor, "zipId");
                    final int _cursorIndexOfTemplateStructureId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateStructureId");
                    final int _cursorIndexOfProfilesId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilesId");
                    // The four key maps start with null values. The first cursor pass fills in
                    // their keys, and the fetch helpers replace the nulls with loaded objects; a
                    // key with no matching row stays mapped to null.
                    final ArrayMap<String, User> _collectionUser = new ArrayMap<String, User>();
                    final ArrayMap<ByteBuffer, Asset> _collectionZip = new ArrayMap<ByteBuffer, Asset>();
                    final ArrayMap<ByteBuffer, Asset> _collectionTemplateStructure = new ArrayMap<ByteBuffer, Asset>();
                    final ArrayMap<ByteBuffer, Asset> _collectionProfiles = new ArrayMap<ByteBuffer, Asset>();
                    // First pass: gather every referenced key. ArrayMap.put keeps only one entry
                    // per equal key, so an id referenced by several rows is loaded once.
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfUserId);
                        }
                        // A row with a null userId adds no user key, so its User stays null later.
                        if (_tmpKey != null) {
                            _collectionUser.put(_tmpKey, null);
                        }
                        final ByteBuffer _tmpKey_1;
                        // ByteBuffer.wrap gives the blob equals and hashCode that compare its
                        // bytes, which a raw byte[] does not have. Without it, the lookup in the
                        // second pass with a freshly read array would never find the key stored
                        // here.
                        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfZipId));
                        _collectionZip.put(_tmpKey_1, null);
                        final ByteBuffer _tmpKey_2;
                        _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTemplateStructureId));
                        _collectionTemplateStructure.put(_tmpKey_2, null);
                        final ByteBuffer _tmpKey_3;
                        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfProfilesId));
                        _collectionProfiles.put(_tmpKey_3, null);
                    }
                    // Rewinds to before the first row so the cursor can be read again from the
                    // top. This method reads its result with moveToFirst.
                    _cursor.moveToPosition(-1);
                    // All four relations must be loaded before the result is built, because the
                    // second read only looks values up in these maps. The three asset maps are
                    // filled by separate calls, and each call runs its own IN query.
                    __fetchRelationshipUser(_collectionUser);
                    __fetchRelationshipAsset(_collectionZip);
                    __fetchRelationshipAsset(_collectionTemplateStructure);
                    __fetchRelationshipAsset(_collectionProfiles);
                    final UserTemplate _result;
                    // Only the first row becomes the result. If several rows matched, the others
                    // still added keys above but are dropped here.
                    if (_cursor.moveToFirst()) {
                        final DBUserTemplate _tmpDbUserTemplate;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final UUID _tmpZipId;
                        final byte[] _tmp;
                        _tmp = _cursor.getBlob(_cursorIndexOfZipId);
                        // Decodes the 16-byte blob back to the UUID that the adapters stored.
                        _tmpZipId = UUIDUtil.convertByteToUUID(_tmp);
                        final UUID _tmpTemplateStructureId;
                        final byte[] _tmp_1;
                        _tmp_1 = _cursor.getBlob(_cursorIndexOfTemplateStructureId);
                        _tmpTemplateStructureId = UUIDUtil.convertByteToUUID(_tmp_1);
                        final UUID _tmpProfilesId;
                        final byte[] _tmp_2;
                        _tmp_2 = _cursor.getBlob(_cursorIndexOfProfilesId);
                        _tmpProfilesId = UUIDUtil.convertByteToUUID(_tmp_2);
                        // The raw entity is rebuilt from all five columns before the relations are
                        // attached to it.
                        _tmpDbUserTemplate = new DBUserTemplate(_tmpUserId,_tmpDownloadedTime,_tmpZipId,_tmpTemplateStructureId,_tmpProfilesId);
                        final User _tmpUser;
                        final String _tmpKey_4;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpKey_4 = null;
                        } else {
                            _tmpKey_4 = _cursor.getString(_cursorIndexOfUserId);
                        }
                        // The User comes from the map filled by __fetchRelationshipUser. A userId
                        // with no DBUser row, or a null userId, gives null.
                        if (_tmpKey_4 != null) {
                            _tmpUser = _collectionUser.get(_tmpKey_4);
                        } else {
                            _tmpUser = null;
                        }
                        final Asset _tmpZip;
                        final ByteBuffer _tmpKey_5;
                        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfZipId));
                        // A new ByteBuffer over the same bytes equals the key stored in the first
                        // pass. The get therefore finds the Asset loaded by
                        // __fetchRelationshipAsset, or null when no DBAsset row has that id.
                        _tmpZip = _collectionZip.get(_tmpKey_5);
                        final Asset _tmpTemplateStructure;
                        final ByteBuffer _tmpKey_6;
                        _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTemplateStructureId));
                        _tmpTemplateStructure = _collectionTemplateStructure.get(_tmpKey_6);
                        final Asset _tmpProfiles;
                        final ByteBuffer _tmpKey_7;
                        _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfProfilesId));
                        _tmpProfiles = _collectionProfiles.get(_tmpKey_7);
                        // UserTemplate bundles the raw row with its resolved user and its zip,
                        // template-structure and profiles assets. Any of the four relations may be
                        // null.
                        _result = new UserTemplate(_tmpDbUserTemplate,_tmpUser,_tmpZip,_tmpTemplateStructure,_tmpProfiles);
                    } else {
                        _result = null;
                    }
                    // An Rx Single cannot emit null, so an empty result becomes an error whose
                    // message includes the SQL text.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both success and failure. The statement is kept for
                    // later subscriptions and released in finalize.
                    _cursor.close();
                }
            }

            // The pooled query goes back to the pool only when this Callable is garbage collected.
            // Until then the Single can be subscribed again with the same bound argument.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reactive upsert of one template row. Single.fromCallable runs nothing until subscription,
     * and each subscription runs the write again in its own transaction.
     */
    @Override
    public Single<Unit> insert(final DBUserTemplate userTemplate) {
        return Single.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                // If upsert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the write back. The exception then reaches the subscriber as an error.
                __db.beginTransaction();
                try {
                    __upsertionAdapterOfDBUserTemplate.upsert(userTemplate);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE gives the Single a non-null value to emit once the write has
                    // been marked successful.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Blocking upsert of one template row. When it is called inside an outer transaction, its
     * write commits or rolls back together with that transaction.
     */
    @Override
    public void insertTemplate(final DBUserTemplate userTemplate) {
        // Rejects this blocking call when a suspending transaction is active on the calling
        // thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __upsertionAdapterOfDBUserTemplate.upsert(userTemplate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Upserts both lists in one transaction, assets first and metadata second, so if either list
     * fails, neither is kept. The lists are written independently, and nothing here checks that an
     * asset's metadataId matches an entry in assetMetaData.
     */
    @Override
    public void insertAssets(final List<DBAsset> assets, final List<DBAssetMetadata> assetMetaData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each list element is upserted in turn. An empty list writes nothing and the
            // transaction still commits.
            __upsertionAdapterOfDBAsset.upsert(assets);
            __upsertionAdapterOfDBAssetMetadata.upsert(assetMetaData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-row form of updateAssets: the asset and its metadata commit or roll back together.
     */
    @Override
    public void updateAsset(final DBAsset asset, final DBAssetMetadata assetMetadata) {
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

    /**
     * Same body as insertAssets. Both upsert, so whichever name is called, rows are inserted when
     * new and updated when present.
     */
    @Override
    public void updateAssets(final List<DBAsset> assets,
            final List<DBAssetMetadata> assetMetaData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __upsertionAdapterOfDBAsset.upsert(assets);
            __upsertionAdapterOfDBAssetMetadata.upsert(assetMetaData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Upserts only the asset row. Its metadata row, if it has one, is left as it is.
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
     * Runs the interface's default insertTemplates body, reached through DefaultImpls with this
     * DAO as receiver, inside one transaction. Every write that body makes through this DAO
     * commits only if it returns without throwing.
     */
    @Override
    public void insertTemplates(final DBUserTemplate userTemplate, final List<Asset> assets) {
        __db.beginTransaction();
        try {
            // Passing this instance means the default body calls back into the methods above.
            // Their own begin and end calls nest inside this outer transaction.
            UserTemplateDao.DefaultImpls.insertTemplates(UserTemplateDao_Impl.this, userTemplate, assets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Blocking form of get: the same query and relation loading, but an empty result returns null
     * instead of failing, and the statement is released before the method returns.
     */
    @Override
    public UserTemplate getSync(final String userId) {
        final String _sql = "SELECT * FROM DBUserTemplate WHERE userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // The query runs on the calling thread right after this check.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDownloadedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTime");
            final int _cursorIndexOfZipId = CursorUtil.getColumnIndexOrThrow(_cursor, "zipId");
            final int _cursorIndexOfTemplateStructureId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateStructureId");
            final int _cursorIndexOfProfilesId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilesId");
            final ArrayMap<String, User> _collectionUser = new ArrayMap<String, User>();
            final ArrayMap<ByteBuffer, Asset> _collectionZip = new ArrayMap<ByteBuffer, Asset>();
            final ArrayMap<ByteBuffer, Asset> _collectionTemplateStructure = new ArrayMap<ByteBuffer, Asset>();
            final ArrayMap<ByteBuffer, Asset> _collectionProfiles = new ArrayMap<ByteBuffer, Asset>();
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_tmpKey != null) {
                    _collectionUser.put(_tmpKey, null);
                }
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfZipId));
                _collectionZip.put(_tmpKey_1, null);
                final ByteBuffer _tmpKey_2;
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTemplateStructureId));
                _collectionTemplateStructure.put(_tmpKey_2, null);
                final ByteBuffer _tmpKey_3;
                _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfProfilesId));
                _collectionProfiles.put(_tmpKey_3, null);
            }
            // Rewind for the read below. The relation maps are filled before it, so the lookups
            // see loaded values.
            _cursor.moveToPosition(-1);
            __fetchRelationshipUser(_collectionUser);
            __fetchRelationshipAsset(_collectionZip);
            __fetchRelationshipAsset(_collectionTemplateStructure);
            __fetchRelationshipAsset(_collectionProfiles);
            final UserTemplate _result;
            // As in get, only the first matching row becomes the result.
            if (_cursor.moveToFirst()) {
                final DBUserTemplate _tmpDbUserTemplate;
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                final UUID _tmpZipId;
                final byte[] _tmp;
                _tmp = _cursor.getBlob(_cursorIndexOfZipId);
                _tmpZipId = UUIDUtil.convertByteToUUID(_tmp);
                final UUID _tmpTemplateStructureId;
                final byte[] _tmp_1;
                _tmp_1 = _cursor.getBlob(_cursorIndexOfTemplateStructureId);
                _tmpTemplateStructureId = UUIDUtil.convertByteToUUID(_tmp_1);
                final UUID _tmpProfilesId;
                final byte[] _tmp_2;
                _tmp_2 = _cursor.getBlob(_cursorIndexOfProfilesId);
                _tmpProfilesId = UUIDUtil.convertByteToUUID(_tmp_2);
                _tmpDbUserTemplate = new DBUserTemplate(_tmpUserId,_tmpDownloadedTime,_tmpZipId,_tmpTemplateStructureId,_tmpProfilesId);
                final User _tmpUser;
                final String _tmpKey_4;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpKey_4 = null;
                } else {
                    _tmpKey_4 = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_tmpKey_4 != null) {
                    _tmpUser = _collectionUser.get(_tmpKey_4);
                } else {
                    _tmpUser = null;
                }
                final Asset _tmpZip;
                final ByteBuffer _tmpKey_5;
                _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfZipId));
                _tmpZip = _collectionZip.get(_tmpKey_5);
                final Asset _tmpTemplateStructure;
                final ByteBuffer _tmpKey_6;
                _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTemplateStructureId));
                _tmpTemplateStructure = _collectionTemplateStructure.get(_tmpKey_6);
                final Asset _tmpProfiles;
                final ByteBuffer _tmpKey_7;
                _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfProfilesId));
                _tmpProfiles = _collectionProfiles.get(_tmpKey_7);
                _result = new UserTemplate(_tmpDbUserTemplate,_tmpUser,_tmpZip,_tmpTemplateStructure,_tmpProfiles);
            } else {
                _result = null;
            }
            // null means no row matched, which includes the case of a null userId.
            return _result;
        } finally {
            // Both the cursor and the pooled statement are released here, because nothing outlives
            // this call.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the interface's default getOrDefault body inside one transaction, so everything it does
     * through this DAO commits only if it returns without throwing. Its result is passed through
     * unchanged.
     */
    @Override
    public UserTemplate getOrDefault(final String userId) {
        __db.beginTransaction();
        try {
            final UserTemplate _result = UserTemplateDao.DefaultImpls.getOrDefault(UserTemplateDao_Impl.this, userId);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Loads one asset by id with its metadata and upload requests, and emits
     * EmptyResultSetException when the id is absent. As in get, the query runs on each
     * subscription, not at call time.
     */
    @Override
    public Single<Asset> getAssetsById(final UUID assetId) {
        final String _sql = "SELECT * FROM DBAsset WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final byte[] _tmp;
        // The id is bound as the same 16-byte blob the adapter writes, so the SQL equality
        // compares raw bytes.
        _tmp = UUIDUtil.convertUUIDToByte(assetId);
        _statement.bindBlob(1, _tmp);
        return RxRoom.createSingle(new Callable<Asset>() {
            @Override
            public Asset call() {
                // The asset query and both relation queries run in one transaction, so the asset,
                // its metadata and its requests are read together. The transaction is marked
                // successful only after a result is found.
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
                        // The metadata map is seeded with nulls and the upload-request map with
                        // empty lists. An asset with no requests therefore ends up with an empty
                        // list rather than null.
                        final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
                        final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
                        while (_cursor.moveToNext()) {
                            final ByteBuffer _tmpKey;
                            // A null metadataId adds no key, so such an asset gets null metadata.
                            if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                            }
                            if (_tmpKey != null) {
                                _collectionMetadata.put(_tmpKey, null);
                            }
                            final ByteBuffer _tmpKey_1;
                            _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                            // containsKey keeps the first list for a repeated id, so the requests
                            // for one id are never split across two lists.
                            if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                                _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
                            }
                        }
                        // Rewind so that moveToFirst reads a clean row after the relation queries
                        // have run on their own cursors.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipAssetMetadata(_collectionMetadata);
                        __fetchRelationshipUploadRequest(_collectionUploadRequests);
                        final Asset _result;
                        if (_cursor.moveToFirst()) {
                            final DBAsset _tmpDbAsset;
                            final UUID _tmpId;
                            final byte[] _tmp;
                            _tmp = _cursor.getBlob(_cursorIndexOfId);
                            _tmpId = UUIDUtil.convertByteToUUID(_tmp);
                            final AssetType _tmpType;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                            // The int overload of Converters.assetTypeToInt turns the stored
                            // integer back into an AssetType. Status, both sync states and urlType
                            // below follow the same pattern with their own converters.
                            _tmpType = Converters.assetTypeToInt(_tmp_1);
                            final AssetStatus _tmpStatus;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                            _tmpStatus = Converters.assetStatusTypeToInt(_tmp_2);
                            final SyncStatusType _tmpDownloadStatusType;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
                            _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
                            final SyncStatusType _tmpUploadStatusType;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfUploadStatusType);
                            _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_4);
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
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfUrlType);
                            _tmpUrlType = Converters.urlTypeToInt(_tmp_5);
                            final UUID _tmpMetadataId;
                            if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                                _tmpMetadataId = null;
                            } else {
                                final byte[] _tmp_6;
                                _tmp_6 = _cursor.getBlob(_cursorIndexOfMetadataId);
                                _tmpMetadataId = UUIDUtil.convertByteToUUID(_tmp_6);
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
                            final ByteBuffer _tmpKey_3;
                            _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                            // This is the list filled by __fetchRelationshipUploadRequest, the
                            // same object that was put into the map during the first pass.
                            _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_3);
                            _result = new Asset(_tmpDbAsset,_tmpMetadata,_tmpUploadRequestsCollection);
                        } else {
                            _result = null;
                        }
                        // Thrown before setTransactionSuccessful, so the read transaction ends
                        // without being marked successful. The exception reaches the subscriber as
                        // an error.
                        if(_result == null) {
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                        // Marked successful only once an Asset exists.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // Runs whether the query succeeded or threw, after the inner finally has
                    // closed the cursor.
                    __db.endTransaction();
                }
            }

            // Same release timing as in get: the statement lives as long as the Callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns each asset whose id is in assetIds and whose downloadStatusType is in
     * downloadStatusId, with its metadata and upload requests. The IN lists are built at call time
     * with one placeholder per element.
     */
    @Override
    public List<Asset> getAssetsByIdsAndStatus(final List<UUID> assetIds,
            final List<? extends SyncStatusType> downloadStatusId) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built by hand because the number of placeholders depends on the list sizes.
        // SQLite accepts an empty IN list, which matches no row, so an empty argument gives an
        // empty result.
        _stringBuilder.append("SELECT * FROM DBAsset WHERE id in (");
        final int _inputSize = assetIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND downloadStatusType IN (");
        final int _inputSize_1 = downloadStatusId.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Total bind count: for example, 3 ids and 2 statuses give 5 parameters.
        final int _argCount = 0 + _inputSize + _inputSize_1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (UUID _item : assetIds) {
            final byte[] _tmp;
            _tmp = UUIDUtil.convertUUIDToByte(_item);
            _statement.bindBlob(_argIndex, _tmp);
            _argIndex++;
        }
        // Status parameters start right after the ids. With 3 ids they take indexes 4 and 5,
        // matching the placeholders of the second IN list.
        _argIndex = 1 + _inputSize;
        for (SyncStatusType _item_1 : downloadStatusId) {
            final int _tmp_1;
            // Each status is bound as the int that Converters.syncStatusTypeToInt gives, the same
            // form the adapter stores, so the comparison is between integers.
            _tmp_1 = Converters.syncStatusTypeToInt(_item_1);
            _statement.bindLong(_argIndex, _tmp_1);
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
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                    _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
                }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAssetMetadata(_collectionMetadata);
            __fetchRelationshipUploadRequest(_collectionUploadRequests);
            // Sized from the row count, with one Asset per row in cursor order. There is no ORDER
            // BY, so the order is whatever SQLite returns.
            final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
            // Second pass after the rewind; by now the relation maps are filled.
            while (_cursor.moveToNext()) {
                final Asset _item_2;
                final DBAsset _tmpDbAsset;
                final UUID _tmpId;
                final byte[] _tmp_2;
                _tmp_2 = _cursor.getBlob(_cursorIndexOfId);
                _tmpId = UUIDUtil.convertByteToUUID(_tmp_2);
                final AssetType _tmpType;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfType);
                _tmpType = Converters.assetTypeToInt(_tmp_3);
                final AssetStatus _tmpStatus;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = Converters.assetStatusTypeToInt(_tmp_4);
                final SyncStatusType _tmpDownloadStatusType;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
                _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_5);
                final SyncStatusType _tmpUploadStatusType;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfUploadStatusType);
                _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_6);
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
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfUrlType);
                _tmpUrlType = Converters.urlTypeToInt(_tmp_7);
                final UUID _tmpMetadataId;
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpMetadataId = null;
                } else {
                    final byte[] _tmp_8;
                    _tmp_8 = _cursor.getBlob(_cursorIndexOfMetadataId);
                    _tmpMetadataId = UUIDUtil.convertByteToUUID(_tmp_8);
                }
                final String _tmpLastModifiedDate;
                if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmpLastModifiedDate = null;
                } else {
                    _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                }
                _tmpDbAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
                final DBAssetMetadata _tmpMetadata;
                final ByteBuffer _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                }
                if (_tmpKey_1 != null) {
                    _tmpMetadata = _collectionMetadata.get(_tmpKey_1);
                } else {
                    _tmpMetadata = null;
                }
                final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
                final ByteBuffer _tmpKey_2;
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                // Looked up by the asset's own id; rows sharing an id would share this one list
                // object.
                _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_2);
                _item_2 = new Asset(_tmpDbAsset,_tmpMetadata,_tmpUploadRequestsCollection);
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns each asset whose remoteUrl equals one of the given strings. An empty varargs array
     * gives an empty IN list and so an empty result.
     */
    @Override
    public List<Asset> getAssetsByRemoteUrl(final String... remoteUrl) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
        final int _inputSize = remoteUrl.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : remoteUrl) {
            // A null entry binds NULL. remoteUrl IN (NULL) never matches, so a null entry adds no
            // rows.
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
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                    _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
                }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAssetMetadata(_collectionMetadata);
            __fetchRelationshipUploadRequest(_collectionUploadRequests);
            final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Asset _item_1;
                final DBAsset _tmpDbAsset;
                final UUID _tmpId;
                final byte[] _tmp;
                _tmp = _cursor.getBlob(_cursorIndexOfId);
                _tmpId = UUIDUtil.convertByteToUUID(_tmp);
                final AssetType _tmpType;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                _tmpType = Converters.assetTypeToInt(_tmp_1);
                final AssetStatus _tmpStatus;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = Converters.assetStatusTypeToInt(_tmp_2);
                final SyncStatusType _tmpDownloadStatusType;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
                _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
                final SyncStatusType _tmpUploadStatusType;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfUploadStatusType);
                _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_4);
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfUrlType);
                _tmpUrlType = Converters.urlTypeToInt(_tmp_5);
                final UUID _tmpMetadataId;
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpMetadataId = null;
                } else {
                    final byte[] _tmp_6;
                    _tmp_6 = _cursor.getBlob(_cursorIndexOfMetadataId);
                    _tmpMetadataId = UUIDUtil.convertByteToUUID(_tmp_6);
                }
                final String _tmpLastModifiedDate;
                if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmpLastModifiedDate = null;
                } else {
                    _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                }
                _tmpDbAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
                final DBAssetMetadata _tmpMetadata;
                final ByteBuffer _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                }
                if (_tmpKey_1 != null) {
                    _tmpMetadata = _collectionMetadata.get(_tmpKey_1);
                } else {
                    _tmpMetadata = null;
                }
                final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
                final ByteBuffer _tmpKey_2;
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_2);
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
     * Exact-match lookup on localPath. It returns a list because several assets may share one
     * path.
     */
    @Override
    public List<Asset> getAssetsByLocalPath(final String localPath) {
        final String _sql = "SELECT * FROM DBAsset WHERE localPath = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null path binds NULL, and localPath = NULL matches nothing. The result is then empty,
        // not the list of assets that have no path.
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
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                    _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
                }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipAssetMetadata(_collectionMetadata);
            __fetchRelationshipUploadRequest(_collectionUploadRequests);
            final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Asset _item;
                final DBAsset _tmpDbAsset;
                final UUID _tmpId;
                final byte[] _tmp;
                _tmp = _cursor.getBlob(_cursorIndexOfId);
                _tmpId = UUIDUtil.convertByteToUUID(_tmp);
                final AssetType _tmpType;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                _tmpType = Converters.assetTypeToInt(_tmp_1);
                final AssetStatus _tmpStatus;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = Converters.assetStatusTypeToInt(_tmp_2);
                final SyncStatusType _tmpDownloadStatusType;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
                _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
                final SyncStatusType _tmpUploadStatusType;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfUploadStatusType);
                _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_4);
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfUrlType);
                _tmpUrlType = Converters.urlTypeToInt(_tmp_5);
                final UUID _tmpMetadataId;
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpMetadataId = null;
                } else {
                    final byte[] _tmp_6;
                    _tmp_6 = _cursor.getBlob(_cursorIndexOfMetadataId);
                    _tmpMetadataId = UUIDUtil.convertByteToUUID(_tmp_6);
                }
                final String _tmpLastModifiedDate;
                if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmpLastModifiedDate = null;
                } else {
                    _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                }
                _tmpDbAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
                final DBAssetMetadata _tmpMetadata;
                final ByteBuffer _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                }
                if (_tmpKey_1 != null) {
                    _tmpMetadata = _collectionMetadata.get(_tmpKey_1);
                } else {
                    _tmpMetadata = null;
                }
                final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection;
                final ByteBuffer _tmpKey_2;
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_2);
                _item = new Asset(_tmpDbAsset,_tmpMetadata,_tmpUploadRequestsCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fills the values of _map in place. Each key is a metadata id blob, and each key that matches
     * a DBAssetMetadata row gets that row; a key with no row keeps its null.
     */
    private void __fetchRelationshipAssetMetadata(
            final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
        final Set<ByteBuffer> __mapKeySet = _map.keySet();
        // Nothing to load when the first pass found no metadata ids. Returning early means no
        // query with an empty IN list is run.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Above 999 keys, RelationUtil splits the map into smaller batches and calls this method
        // again on each one; 999 is the bound-parameter limit of older SQLite builds. For example,
        // 2,500 keys go out as batches of at most 999. false tells the helper that the values are
        // single objects to copy back into _map after each batch.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (Function1<ArrayMap<ByteBuffer, DBAssetMetadata>, Unit>)(__map) -> {
                UserTemplateDao_Impl.this.__fetchRelationshipAssetMetadata(__map);
                return Unit.INSTANCE;
            });
            return;
        }
        // Selects only the entity columns, in a fixed order that the index constants below depend
        // on.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Key blobs are bound in key-set order. Order does not matter for IN.
        for (ByteBuffer _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // array() returns the whole backing array passed to ByteBuffer.wrap, which is the
                // original id bytes.
                _stmt.bindBlob(_argIndex,_item.array());
            }
            _argIndex++;
        }
        // This cursor is read in a single pass below, unlike the asset and user loaders, which
        // walk theirs twice and pass true.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // getColumnIndex returns -1 rather than throwing when the key column is missing. In
            // that case the map is left unfilled.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions follow the explicit SELECT list: id is 0 and duration is 1.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfDuration = 1;
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // Only keys that were requested are filled, so rows for keys outside this batch
                // cannot add entries.
                if (_map.containsKey(_tmpKey)) {
                    final DBAssetMetadata _item_1;
                    final UUID _tmpId;
                    final byte[] _tmp;
                    _tmp = _cursor.getBlob(_cursorIndexOfId);
                    _tmpId = UUIDUtil.convertByteToUUID(_tmp);
                    final long _tmpDuration;
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                    _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
                    // Replaces the seeded null with the loaded row. A second row with the same id
                    // would overwrite the first.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends each DBUploadRequest whose assetId is a key of _map to that key's list. Keys with no
     * requests keep the empty list that the caller seeded.
     */
    private void __fetchRelationshipUploadRequest(
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
        final Set<ByteBuffer> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // true marks the values as collections. The batch maps share the caller's list
            // objects, so appends made during each batch land directly in _map.
            RelationUtil.recursiveFetchArrayMap(_map, true, (Function1<ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>, Unit>)(__map) -> {
                UserTemplateDao_Impl.this.__fetchRelationshipUploadRequest(__map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // assetId is the join column. url, partNumber, assetId and eTag are read at fixed
        // positions 0 to 3, in this SELECT order.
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
                _stmt.bindBlob(_argIndex,_item.array());
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Key column used to match a request row to its asset. If it is missing, every list
            // stays empty.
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
                // get returns null for an assetId that was not requested, so such rows are
                // skipped.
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
                    final byte[] _tmp;
                    _tmp = _cursor.getBlob(_cursorIndexOfAssetId);
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_tmp);
                    final String _tmpETag;
                    if (_cursor.isNull(_cursorIndexOfETag)) {
                        _tmpETag = null;
                    } else {
                        _tmpETag = _cursor.getString(_cursorIndexOfETag);
                    }
                    _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
                    // Requests are appended in cursor order. No ORDER BY is applied, so the list
                    // follows the cursor, not partNumber.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Turns asset id blobs into full Asset objects, each with its metadata and upload requests. It
     * runs the same two-pass pattern as the public asset queries, over a single IN query.
     */
    private void __fetchRelationshipAsset(
            final ArrayMap<ByteBuffer, Asset> _map) {
        final Set<ByteBuffer> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (Function1<ArrayMap<ByteBuffer, Asset>, Unit>)(__map) -> {
                UserTemplateDao_Impl.this.__fetchRelationshipAsset(__map);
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
                _stmt.bindBlob(_argIndex,_item.array());
            }
            _argIndex++;
        }
        // true here, since this cursor is walked twice: first for the nested keys, then for the
        // assets.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions match the explicit SELECT list, from id at 0 to lastModifiedDate at
            // 11. Adding or reordering a selected column means renumbering these.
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
            // The nested relation maps are local to this call. After a batch split, each batch
            // loads its own metadata and requests.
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
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                    _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
                }
            }
            // Rewind, then load the nested relations before any Asset is built, so each Asset gets
            // filled metadata and request lists.
            _cursor.moveToPosition(-1);
            __fetchRelationshipAssetMetadata(_collectionMetadata);
            __fetchRelationshipUploadRequest(_collectionUploadRequests);
            // The key read at _itemKeyIndex is the same id column as position 0, used here to
            // match the requested key.
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_2;
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // Only requested ids are stored, and each one replaces its seeded null.
                if (_map.containsKey(_tmpKey_2)) {
                    final Asset _item_1;
                    final DBAsset _tmpDbAsset;
                    final UUID _tmpId;
                    final byte[] _tmp;
                    _tmp = _cursor.getBlob(_cursorIndexOfId);
                    _tmpId = UUIDUtil.convertByteToUUID(_tmp);
                    final AssetType _tmpType;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                    _tmpType = Converters.assetTypeToInt(_tmp_1);
                    final AssetStatus _tmpStatus;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
                    _tmpStatus = Converters.assetStatusTypeToInt(_tmp_2);
                    final SyncStatusType _tmpDownloadStatusType;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
                    _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
                    final SyncStatusType _tmpUploadStatusType;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfUploadStatusType);
                    _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_4);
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
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfUrlType);
                    _tmpUrlType = Converters.urlTypeToInt(_tmp_5);
                    final UUID _tmpMetadataId;
                    if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                        _tmpMetadataId = null;
                    } else {
                        final byte[] _tmp_6;
                        _tmp_6 = _cursor.getBlob(_cursorIndexOfMetadataId);
                        _tmpMetadataId = UUIDUtil.convertByteToUUID(_tmp_6);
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
                    final ByteBuffer _tmpKey_4;
                    _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                    _tmpUploadRequestsCollection = _collectionUploadRequests.get(_tmpKey_4);
                    _item_1 = new Asset(_tmpDbAsset,_tmpMetadata,_tmpUploadRequestsCollection);
                    _map.put(_tmpKey_2, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Turns userId keys into User objects, each carrying its DBUser row and its DBUserPreference.
     * The preferences come from a nested call to __fetchRelationshipUserPreference.
     */
    private void __fetchRelationshipUser(
            final ArrayMap<String, User> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (Function1<ArrayMap<String, User>, Unit>)(__map) -> {
                UserTemplateDao_Impl.this.__fetchRelationshipUser(__map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Matches DBUser rows on userId, not on the integer id column. The eleven selected columns
        // feed positions 0 to 10 below.
        _stringBuilder.append("SELECT `id`,`userId`,`username`,`email`,`companyId`,`shareVideoPermission`,`accessToken`,`refreshToken`,`collaborationToken`,`collaborationProtocol`,`approvalProcessType` FROM `DBUser` WHERE `userId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // true, because this cursor is walked twice: once for preference keys, once for users.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // The key column is userId. A row with a null userId is skipped in both passes.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfUserId = 1;
            final int _cursorIndexOfUsername = 2;
            final int _cursorIndexOfEmail = 3;
            final int _cursorIndexOfCompanyId = 4;
            final int _cursorIndexOfShareVideoPermission = 5;
            final int _cursorIndexOfAccessToken = 6;
            final int _cursorIndexOfRefreshToken = 7;
            final int _cursorIndexOfCollaborationToken = 8;
            final int _cursorIndexOfCollaborationProtocol = 9;
            final int _cursorIndexOfApprovalProcessType = 10;
            // Preference map keyed by userId and seeded with null. A user with no preference row
            // gets null.
            final ArrayMap<String, DBUserPreference> _collectionUserPreference = new ArrayMap<String, DBUserPreference>();
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfUserId);
                }
                if (_tmpKey != null) {
                    _collectionUserPreference.put(_tmpKey, null);
                }
            }
            _cursor.moveToPosition(-1);
            // Preferences are loaded before any User is built, so the second pass can attach them.
            __fetchRelationshipUserPreference(_collectionUserPreference);
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                }
                // A row is used only if its userId was requested. If several DBUser rows share a
                // userId, the last one read replaces the earlier ones.
                if (_tmpKey_1 != null) {
                    if (_map.containsKey(_tmpKey_1)) {
                        final User _item_1;
                        final DBUser _tmpDbUser;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpCompanyId;
                        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                            _tmpCompanyId = null;
                        } else {
                            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
                        }
                        final boolean _tmpShareVideoPermission;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfShareVideoPermission);
                        // Booleans are stored as integers: 0 reads as false and any other value,
                        // such as 1, reads as true.
                        _tmpShareVideoPermission = _tmp != 0;
                        final String _tmpAccessToken;
                        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                            _tmpAccessToken = null;
                        } else {
                            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        }
                        final String _tmpRefreshToken;
                        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                            _tmpRefreshToken = null;
                        } else {
                            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        }
                        final String _tmpCollaborationToken;
                        if (_cursor.isNull(_cursorIndexOfCollaborationToken)) {
                            _tmpCollaborationToken = null;
                        } else {
                            _tmpCollaborationToken = _cursor.getString(_cursorIndexOfCollaborationToken);
                        }
                        final CollaborationProtocol _tmpCollaborationProtocol;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCollaborationProtocol);
                        // The int overloads of Converters.collaborationProtocolToInt and
                        // approvalProcessTypeToInt return the enum values for the stored integers.
                        _tmpCollaborationProtocol = Converters.collaborationProtocolToInt(_tmp_1);
                        final ApprovalProcessType _tmpApprovalProcessType;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfApprovalProcessType);
                        _tmpApprovalProcessType = Converters.approvalProcessTypeToInt(_tmp_2);
                        _tmpDbUser = new DBUser(_tmpId,_tmpUserId,_tmpUsername,_tmpEmail,_tmpCompanyId,_tmpShareVideoPermission,_tmpAccessToken,_tmpRefreshToken,_tmpCollaborationToken,_tmpCollaborationProtocol,_tmpApprovalProcessType);
                        final DBUserPreference _tmpUserPreference;
                        final String _tmpKey_2;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfUserId);
                        }
                        if (_tmpKey_2 != null) {
                            // The preference is looked up by the same userId as the user row. It
                            // is null when no DBUserPreference row matched.
                            _tmpUserPreference = _collectionUserPreference.get(_tmpKey_2);
                        } else {
                            _tmpUserPreference = null;
                        }
                        _item_1 = new User(_tmpDbUser,_tmpUserPreference);
                        // Stored under the requested key, replacing the seeded null.
                        _map.put(_tmpKey_1, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills in DBUserPreference values for userId keys from one IN query, leaving null for each
     * user that has no preference row.
     */
    private void __fetchRelationshipUserPreference(
            final ArrayMap<String, DBUserPreference> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (Function1<ArrayMap<String, DBUserPreference>, Unit>)(__map) -> {
                UserTemplateDao_Impl.this.__fetchRelationshipUserPreference(__map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // userId comes first and the seven flags follow, at positions 0 to 7.
        _stringBuilder.append("SELECT `userId`,`enablePushNotifications`,`enableAutomaticUpload`,`enableUploadOverMobileData`,`camera2SupportChecked`,`camera2Supported`,`allowSendboxAccess`,`showReArrangeScenesOption` FROM `DBUserPreference` WHERE `userId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // A single pass over the cursor, so no copy is requested.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUserId = 0;
            final int _cursorIndexOfEnablePushNotifications = 1;
            final int _cursorIndexOfEnableAutomaticUpload = 2;
            final int _cursorIndexOfEnableUploadOverMobileData = 3;
            final int _cursorIndexOfCamera2SupportChecked = 4;
            final int _cursorIndexOfCamera2Supported = 5;
            final int _cursorIndexOfAllowSendboxAccess = 6;
            final int _cursorIndexOfShowReArrangeScenesOption = 7;
            // Rows with a null userId or with a userId that was not requested are skipped.
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    if (_map.containsKey(_tmpKey)) {
                        final DBUserPreference _item_1;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final boolean _tmpEnablePushNotifications;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEnablePushNotifications);
                        // Each of the seven flags is stored as an integer and read back as true
                        // when it is non-zero.
                        _tmpEnablePushNotifications = _tmp != 0;
                        final boolean _tmpEnableAutomaticUpload;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEnableAutomaticUpload);
                        _tmpEnableAutomaticUpload = _tmp_1 != 0;
                        final boolean _tmpEnableUploadOverMobileData;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEnableUploadOverMobileData);
                        _tmpEnableUploadOverMobileData = _tmp_2 != 0;
                        final boolean _tmpCamera2SupportChecked;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCamera2SupportChecked);
                        _tmpCamera2SupportChecked = _tmp_3 != 0;
                        final boolean _tmpCamera2Supported;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfCamera2Supported);
                        _tmpCamera2Supported = _tmp_4 != 0;
                        final boolean _tmpAllowSendboxAccess;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfAllowSendboxAccess);
                        _tmpAllowSendboxAccess = _tmp_5 != 0;
                        final boolean _tmpShowReArrangeScenesOption;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfShowReArrangeScenesOption);
                        _tmpShowReArrangeScenesOption = _tmp_6 != 0;
                        _item_1 = new DBUserPreference(_tmpUserId,_tmpEnablePushNotifications,_tmpEnableAutomaticUpload,_tmpEnableUploadOverMobileData,_tmpCamera2SupportChecked,_tmpCamera2Supported,_tmpAllowSendboxAccess,_tmpShowReArrangeScenesOption);
                        // Replaces the seeded null. A later row with the same userId would
                        // overwrite this one.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns an empty list. The conversions in this class call Converters and UUIDUtil as static
     * methods, so no converter instance has to be supplied for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
