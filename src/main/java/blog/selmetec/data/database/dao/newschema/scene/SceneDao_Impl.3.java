package blog.selmetec.data.database.dao.newschema.scene;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.asset.AssetStatus;
import blog.selmetec.data.database.dao.asset.AssetType;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.database.dao.asset.UrlType;
import blog.selmetec.data.database.dao.fonts.DBFont;
import blog.selmetec.data.database.dao.fonts.Font;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;
import blog.selmetec.data.entity.common.Orientation;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Room DAO implementation for scenes. The private helpers below each take a map whose keys are
 * ids, load the related rows with one IN query, and fill the map in place. Blob ids are held as
 * ByteBuffer keys because byte[] compares by identity, while ByteBuffer equality and hashing
 * compare content.
 */
public final class SceneDao_Impl
        implements SceneDao {
    /**
     * Every query in this class runs against this database.
     */
    private final RoomDatabase __db;

    /**
     * Fills each key of _map (an asset id) with its Asset, including its metadata and upload
     * requests. Keys with no DBAsset row keep their null value, so callers must accept a null
     * Asset.
     */
    private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(final ArrayMap<ByteBuffer, Asset> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        // An empty map runs no query and is returned unchanged.
        if (_keySet.isEmpty()) {
            return;
        }
        // SQLite limits how many parameters one statement can bind. Larger maps are split and
        // fetched in batches through RelationUtil, and this call returns without running its own
        // query.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, false,
                    (batch) -> SceneDao_Impl.this._lambda$__fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset$2(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The fixed indices below (0 to 11) follow this column order. Reordering the SELECT
        // requires renumbering them.
        _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One placeholder is bound per key. With 3 keys the SQL ends in "IN (?,?,?)" and binds
        // indices 1 to 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Bind indices start at 1 and follow the key set's iteration order, which is also the
        // order in which the placeholders were appended.
        for (final ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // Binds the buffer's whole backing array. Keys made with ByteBuffer.wrap, as in
                // this class, span the full blob.
                _stmt.bindBlob(_argIndex, _item.array());
            }
            _argIndex++;
        }
        // The third argument is true in every helper that rewinds the cursor and reads it twice.
        // The metadata helper reads it once and passes false.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // If the key column is missing, the map is left exactly as passed in: placeholders
            // stay null and lists stay as they were.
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
            // Only non-null metadataId values are added, so an asset with no metadata id causes no
            // metadata lookup.
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
            // Each asset id gets an empty list up front, so an asset with no upload requests ends
            // up with an empty list rather than null.
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            // First pass only gathers the keys for the nested fetches, each with a placeholder
            // value. Entities are built in the second pass, once those fetches have filled the
            // placeholders.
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
                // An id seen on an earlier row keeps its existing list instead of getting a fresh
                // one.
                if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                    _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
                }
            }
            // The first pass leaves the cursor after the last row; rewinding to -1 lets the next
            // moveToNext start again at row 0.
            _cursor.moveToPosition(-1);
            // The nested fetches must complete before the second pass, because that pass reads
            // their results out of the two collections.
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
            while (_cursor.moveToNext()) {
                // Read through the "id" lookup index; this is the same column as _cursorIndexOfId
                // (0) in the SELECT above.
                final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // Rows for ids that were not requested are skipped, and the map is not extended
                // with them.
                if (_map.containsKey(_tmpKey_2)) {
                    final DBAsset _item_1;
                    final UUID _tmpId;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                    final AssetType _tmpType;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfType);
                    // Converts the stored int column into the AssetType enum. The status, sync and
                    // url conversions below work the same way for their columns.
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
                    _item_1 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
                    final ByteBuffer _tmpKey_3;
                    // A null metadataId gives a null metadata object. A metadata id with no
                    // matching DBAssetMetadata row also stays null, because its placeholder was
                    // never replaced.
                    if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                    }
                    final DBAssetMetadata _tmpMetadataCollection;
                    if (_tmpKey_3 != null) {
                        _tmpMetadataCollection = _collectionMetadata.get(_tmpKey_3);
                    } else {
                        _tmpMetadataCollection = null;
                    }
                    // The first pass put a list under every row's id, so this lookup finds the
                    // list built for this asset.
                    final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection = _collectionUploadRequests.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
                    // Replaces the null placeholder for this key. If the same id came back on more
                    // than one row, the last row wins.
                    _map.put(_tmpKey_2, new Asset(_item_1,_tmpMetadataCollection,_tmpUploadRequestsCollection));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each key of _map (a metadata id) with its DBAssetMetadata. Ids with no row keep their
     * null value.
     */
    private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
            final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, false,
                    (batch) -> SceneDao_Impl.this._lambda$__fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata$0(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindBlob(_argIndex, _item.array());
            }
            _argIndex++;
        }
        // Passes false because this cursor is read only once.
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
                // Only requested ids are stored. A repeated id overwrites the earlier value.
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
     * One-to-many loader: for each scene id key, appends that scene's consent contents, each with
     * its Asset, to the list already stored under the key.
     */
    private void __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(
            final ArrayMap<ByteBuffer, ArrayList<ConsentContent>> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // The flag is true here, and in the other helpers whose map values are lists. It is false
        // where each key holds a single object.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, true,
                    (batch) -> SceneDao_Impl.this._lambda$__fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent$4(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`deleted` FROM `DBConsentContent` WHERE `sceneId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindBlob(_argIndex, _item.array());
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // Rows are grouped by sceneId, not by their own id.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfAssetId = 2;
            final int _cursorIndexOfDeleted = 3;
            final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                _collectionAsset.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // A key without a list was not requested, so the row is dropped. Rows are appended
                // in cursor order.
                final ArrayList<ConsentContent> _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final ConsentContent _item_1;
                    final DBConsentContent _tmpEmbedded;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    // A null sceneId blob is handed to the converter as null rather than skipped.
                    _tmpSceneId = Converters.convertObjectId(_tmp);
                    final UUID _tmpAssetId;
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
                    final boolean _tmpDeleted;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                    // SQLite stores booleans as integers. Any non-zero value reads as true.
                    _tmpDeleted = _tmp_1 != 0;
                    _tmpEmbedded = new DBConsentContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpDeleted);
                    final Asset _tmpAssetCollection;
                    // An assetId with no DBAsset row yields a null Asset here.
                    _tmpAssetCollection = _collectionAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId)));
                    _item_1 = new ConsentContent(_tmpEmbedded,_tmpAssetCollection);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each font id key with its Font and the Font's Asset. This map is keyed by String, so
     * ids are bound as text instead of blobs.
     */
    private void __fetchRelationshipDBFontAsblogSelmetecDataDatabaseDaoFontsFont(
            final ArrayMap<String, Font> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, false,
                    (batch) -> SceneDao_Impl.this._lambda$__fetchRelationshipDBFontAsblogSelmetecDataDatabaseDaoFontsFont$6(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`assetId` FROM `DBFont` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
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
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfAssetId = 2;
            final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                }
                // A font whose assetId is null adds no asset key and later gets a null Asset.
                if (_tmpKey != null) {
                    _collectionAsset.put(_tmpKey, null);
                }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                }
                // Rows with a null id cannot match any key and are skipped.
                if (_tmpKey_1 != null) {
                    if (_map.containsKey(_tmpKey_1)) {
                        final Font _item_1;
                        final DBFont _tmpEmbedded;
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
                        _tmpEmbedded = new DBFont(_tmpId,_tmpName,_tmpAssetId);
                        final Asset _tmpAssetCollection;
                        final ByteBuffer _tmpKey_2;
                        if (_cursor.isNull(_cursorIndexOfAssetId)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                        }
                        if (_tmpKey_2 != null) {
                            _tmpAssetCollection = _collectionAsset.get(_tmpKey_2);
                        } else {
                            _tmpAssetCollection = null;
                        }
                        _item_1 = new Font(_tmpEmbedded,_tmpAssetCollection);
                        // Overwrites the null placeholder. A repeated id keeps the last row.
                        _map.put(_tmpKey_1, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * One-to-many loader keyed by sceneOverlayId: appends each lower-third overlay, with its
     * Asset, to the list stored under its overlay id.
     */
    private void __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(
            final ArrayMap<ByteBuffer, ArrayList<TeldeDexOverlay>> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, true,
                    (batch) -> SceneDao_Impl.this._lambda$__fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay$8(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`assetId`,`text`,`startTime`,`duration`,`name` FROM `DBTeldeDexOverlay` WHERE `sceneOverlayId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindBlob(_argIndex, _item.array());
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneOverlayId = 1;
            final int _cursorIndexOfAssetId = 2;
            final int _cursorIndexOfText = 3;
            final int _cursorIndexOfStartTime = 4;
            final int _cursorIndexOfDuration = 5;
            final int _cursorIndexOfName = 6;
            final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                _collectionAsset.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                final ArrayList<TeldeDexOverlay> _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final TeldeDexOverlay _item_1;
                    final DBTeldeDexOverlay _tmpEmbedded;
                    final UUID _tmpId;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                    final UUID _tmpSceneOverlayId;
                    _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
                    final UUID _tmpAssetId;
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
                    final List<String> _tmpText;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfText);
                    }
                    // The text column holds one string, which the converter turns into a list. A
                    // null column value is passed through to the converter.
                    _tmpText = Converters.convertStringList(_tmp);
                    final long _tmpStartTime;
                    // startTime and duration are read as longs. Their unit is whatever the stored
                    // values use.
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                    final long _tmpDuration;
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpEmbedded = new DBTeldeDexOverlay(_tmpId,_tmpSceneOverlayId,_tmpAssetId,_tmpText,_tmpStartTime,_tmpDuration,_tmpName);
                    final Asset _tmpAssetCollection;
                    _tmpAssetCollection = _collectionAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId)));
                    _item_1 = new TeldeDexOverlay(_tmpEmbedded,_tmpAssetCollection);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each LUT overlay id key with its LutOverlay, which carries two separate assets: the
     * LUT asset and the LUT image asset.
     */
    private void __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(
            final ArrayMap<ByteBuffer, LutOverlay> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, false,
                    (batch) -> SceneDao_Impl.this._lambda$__fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay$14(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`sceneId`,`lutAssetId`,`lutImageAssetId`,`lutId`,`name` FROM `DBLutOverlay` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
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
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfLutAssetId = 2;
            final int _cursorIndexOfLutImageAssetId = 3;
            final int _cursorIndexOfLutId = 4;
            final int _cursorIndexOfName = 5;
            // Two separate asset maps are kept, so each asset reference resolves from its own map
            // even when both columns hold the same id.
            final ArrayMap<ByteBuffer, Asset> _collectionLutAsset = new ArrayMap<ByteBuffer, Asset>();
            final ArrayMap<ByteBuffer, Asset> _collectionLutImageAsset = new ArrayMap<ByteBuffer, Asset>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutAssetId));
                _collectionLutAsset.put(_tmpKey, null);
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutImageAssetId));
                _collectionLutImageAsset.put(_tmpKey_1, null);
            }
            _cursor.moveToPosition(-1);
            // Each map gets its own fetch. An id present in both maps is therefore queried twice.
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionLutAsset);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionLutImageAsset);
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_2;
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                if (_map.containsKey(_tmpKey_2)) {
                    final LutOverlay _item_1;
                    final DBLutOverlay _tmpEmbedded;
                    final UUID _tmpId;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    _tmpSceneId = Converters.convertObjectId(_tmp);
                    final UUID _tmpLutAssetId;
                    _tmpLutAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutAssetId));
                    final UUID _tmpLutImageAssetId;
                    _tmpLutImageAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutImageAssetId));
                    final String _tmpLutId;
                    if (_cursor.isNull(_cursorIndexOfLutId)) {
                        _tmpLutId = null;
                    } else {
                        _tmpLutId = _cursor.getString(_cursorIndexOfLutId);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpEmbedded = new DBLutOverlay(_tmpId,_tmpSceneId,_tmpLutAssetId,_tmpLutImageAssetId,_tmpLutId,_tmpName);
                    final Asset _tmpLutAssetCollection;
                    _tmpLutAssetCollection = _collectionLutAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutAssetId)));
                    final Asset _tmpLutImageAssetCollection;
                    _tmpLutImageAssetCollection = _collectionLutImageAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutImageAssetId)));
                    _item_1 = new LutOverlay(_tmpEmbedded,_tmpLutAssetCollection,_tmpLutImageAssetCollection);
                    // Replaces the placeholder for this overlay id. A repeated id keeps the last
                    // row.
                    _map.put(_tmpKey_2, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * One-to-many loader keyed by sceneId: appends each placeholder content, with its Asset, to
     * the list stored under its scene id.
     */
    private void __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(
            final ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, true,
                    (batch) -> SceneDao_Impl.this._lambda$__fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew$12(batch));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`orientation`,`assetId`,`sceneId` FROM `DBPlaceholderContentNew` WHERE `sceneId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindBlob(_argIndex, _item.array());
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfOrientation = 1;
            final int _cursorIndexOfAssetId = 2;
            final int _cursorIndexOfSceneId = 3;
            final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                _collectionAsset.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // Scene ids that were not requested have no list, and their rows are ignored.
                final ArrayList<PlaceholderContentNew> _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final PlaceholderContentNew _item_1;
                    final DBPlaceholderContentNew _tmpEmbedded;
                    final UUID _tmpId;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                    final Orientation _tmpOrientation;
                    // Orientation is read as a nullable Integer, so a null column reaches the
                    // converter as null instead of 0.
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfOrientation)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfOrientation);
                    }
                    _tmpOrientation = Converters.orientationToInt(_tmp);
                    final UUID _tmpAssetId;
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    // As with orientation, a null sceneId blob is passed to the converter
                    // unchanged.
                    _tmpSceneId = Converters.convertObjectId(_tmp_1);
                    _tmpEmbedded = new DBPlaceholderContentNew(_tmpId,_tmpOrientation,_tmpAssetId,_tmpSceneId);
                    final Asset _tmpAssetCollection;
                    _tmpAssetCollection = _collectionAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId)));
                    _item_1 = new PlaceholderContentNew(_tmpEmbedded,_tmpAssetCollection);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

}
