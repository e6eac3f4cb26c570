package blog.selmetec.data.database.dao.newschema.template;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.asset.AssetStatus;
import blog.selmetec.data.database.dao.asset.AssetType;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.database.dao.asset.UrlType;
import blog.selmetec.data.database.dao.newschema.scene.DBVirtualBackgroundOverlay;
import blog.selmetec.data.database.dao.newschema.scene.VirtualBackgroundOverlay;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

public final class TemplateDao_Impl implements TemplateDao {

    private final RoomDatabase __db;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTemplateProjects;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTemplates;

    private void __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(final ArrayMap<ByteBuffer, VirtualBackgroundOverlay> _map) {
        // An empty key set has nothing to look up, so no query is run.
        final Set<ByteBuffer> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite's default cap on bound parameters is 999, so larger key sets are handed to
        // RelationUtil, which calls back into this method with smaller batches.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`sceneId`,`virtualBackgroundId`,`assetId`,`name` FROM `DBVirtualBackgroundOverlay` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // ByteBuffer keys compare by content, so blob ids match across separate reads where raw
        // byte[] keys would compare only by identity.
        for (ByteBuffer _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // Keys come from ByteBuffer.wrap over a whole blob, so array() gives back the
                // complete id bytes to bind.
                _stmt.bindBlob(_argIndex, _item.array());
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // Without an id column no row can be matched to a key, so every entry keeps its null
            // placeholder.
            if (_itemKeyIndex == -1) {
                return;
            }
            // collect the asset ids so the related assets can be loaded in one pass
            final ArrayMap<ByteBuffer, Asset> _mapRecursiveRecursive = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey1;
                // Index 3 is assetId by position in the SELECT list above, so reordering that list
                // breaks every hard-coded index in this method.
                if (_cursor.isNull(3)) {
                    _tmpKey1 = null;
                } else {
                    _tmpKey1 = ByteBuffer.wrap(_cursor.getBlob(3));
                }
                if (_tmpKey1 != null) {
                    _mapRecursiveRecursive.put(_tmpKey1, null);
                }
            }
            // Rewind to before the first row so the second pass sees every row again.
            _cursor.moveToPosition(-1);

            // Assets must be filled in before the second pass, because each overlay reads its
            // asset out of this map.
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_mapRecursiveRecursive);
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // Only ids the caller asked for are filled in, and each put replaces the caller's
                // null placeholder with the loaded overlay.
                if (_map.containsKey(_tmpKey)) {
                    final DBVirtualBackgroundOverlay _tmpFirst;
                    final UUID _tmpId;
                    final ObjectIdParcelable _tmpSceneId;
                    final String _tmpVirtualBackgroundId;
                    final UUID _tmpAssetId;
                    final String _tmpName;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
                    _tmpSceneId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
                    if (_cursor.isNull(2)) {
                        _tmpVirtualBackgroundId = null;
                    } else {
                        _tmpVirtualBackgroundId = _cursor.getString(2);
                    }
                    if (_cursor.isNull(3)) {
                        _tmpAssetId = null;
                    } else {
                        _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(3));
                    }
                    if (_cursor.isNull(4)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(4);
                    }
                    _tmpFirst = new DBVirtualBackgroundOverlay(_tmpId,_tmpSceneId,_tmpVirtualBackgroundId,_tmpAssetId,_tmpName);

                    final Asset _tmpSecondRecursive;
                    final ByteBuffer _tmpKey_1;
                    if (_cursor.isNull(3)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(3));
                    }
                    // An overlay with no assetId, or whose asset was not found, is built with a
                    // null asset.
                    if (_tmpKey_1 != null) {
                        _tmpSecondRecursive = _mapRecursiveRecursive.get(_tmpKey_1);
                    } else {
                        _tmpSecondRecursive = null;
                    }
                    final VirtualBackgroundOverlay _item_1 = new VirtualBackgroundOverlay(_tmpFirst,_tmpSecondRecursive);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * No extra type converters have to be supplied for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteTemplateProjects(final String templateId) {
        // This blocking call must not run while a suspending transaction is open on this database.
        __db.assertNotSuspendingTransaction();
        // The shared statement is reused across calls, so it is released in the finally block even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplateProjects.acquire();
        int _argIndex = 1;
        if (templateId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, templateId);
        }
        try {
            // The single delete still runs inside a transaction and commits only if
            // executeUpdateDelete returns without throwing.
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteTemplateProjects.release(_stmt);
        }
    }

    @Override
    public void deleteTemplates(final String templateId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement must be released in the finally block even when the delete fails,
        // so the next call can acquire it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplates.acquire();
        int _argIndex = 1;
        if (templateId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, templateId);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteTemplates.release(_stmt);
        }
    }

    @Override
    public void deleteUserTemplates(final String userId) {
        // The default interface body may run several statements, and one transaction makes them
        // all commit or all roll back together.
        __db.beginTransaction();
        try {
            TemplateDao.DefaultImpls.deleteUserTemplates(this, userId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Asset> getExistingAssetsByRemoteUrl(final List<String> remotePath) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // SQLite accepts an empty IN list, so an empty remotePath matches no rows and an empty
        // list is returned.
        _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl IN (");
        final int _inputSize = remotePath.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : remotePath) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The check runs after binding and before the query touches the database.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // The query uses SELECT *, so columns are looked up by name, and a missing column
            // fails fast instead of reading the wrong field.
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
            // Metadata keys start as null placeholders, and only non-null metadataIds are added.
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionAssetMetadata = new ArrayMap<>();
            // Every asset id gets an empty list up front, so an asset with no upload requests
            // still ends up with a list rather than null.
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey1;
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpKey1 = null;
                } else {
                    _tmpKey1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                }
                if (_tmpKey1 != null) {
                    _collectionAssetMetadata.put(_tmpKey1, null);
                }
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                // A repeated asset id keeps its first list, so rows with the same id share one
                // list.
                if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                    _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
                }
            }
            // Rewind so the second pass can build the Asset for each row after the related rows
            // are loaded.
            _cursor.moveToPosition(-1);

            // Both relations must be loaded before the second pass reads from these maps.
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionAssetMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
            // The row count is known up front, so the result list is sized to it.
            final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Asset _item_1;
                final DBAsset _tmpFirst;
                final UUID _tmpId;
                final AssetType _tmpType;
                final AssetStatus _tmpStatus;
                final SyncStatusType _tmpDownloadStatusType;
                final SyncStatusType _tmpUploadStatusType;
                final double _tmpDownloadProgress;
                final double _tmpUploadProgress;
                final String _tmpLocalPath;
                final String _tmpRemoteUrl;
                final UrlType _tmpUrlType;
                final UUID _tmpMetadataId;
                final String _tmpLastModifiedDate;
                _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfType);
                // Enum columns are stored as ints and mapped back through Converters.
                _tmpType = Converters.assetTypeToInt(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = Converters.assetStatusTypeToInt(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
                _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_2);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUploadStatusType);
                _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
                _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
                _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
                    _tmpRemoteUrl = null;
                } else {
                    _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
                }
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfUrlType);
                _tmpUrlType = Converters.urlTypeToInt(_tmp_4);
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpMetadataId = null;
                } else {
                    _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMetadataId));
                }
                if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmpLastModifiedDate = null;
                } else {
                    _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                }
                _tmpFirst = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);

                final DBAssetMetadata _tmpSecondRecursive;
                final ByteBuffer _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                }
                // A null metadataId, or one with no loaded row, gives an asset with null metadata.
                if (_tmpKey_2 != null) {
                    _tmpSecondRecursive = _collectionAssetMetadata.get(_tmpKey_2);
                } else {
                    _tmpSecondRecursive = null;
                }
                final ArrayList<DBUploadRequest> _tmpUploadRequests;
                final ByteBuffer _tmpKey_3;
                _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                // This is never null, because every id read in the first pass was given a list.
                _tmpUploadRequests = _collectionUploadRequests.get(_tmpKey_3);
                _item_1 = new Asset(_tmpFirst,_tmpSecondRecursive,_tmpUploadRequests);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to Room's pool.
            _cursor.close();
            _stmt.release();
        }
    }
}
