package blog.selmetec.data.database.dao.newschema.scene;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import blog.selmetec.data.cdm.project.scene.OverlayType;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.scene.SceneType;
import blog.selmetec.data.database.dao.transition.Transition;

import util.CursorUtil;
import util.DBUtil;
import util.RelationUtil;
import util.StringUtil;
import util.UUIDUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import collection.ArrayMap;
import collection.LongSparseArray;

/**
 * Loads related rows for scenes in batches keyed by parent id. Each fetch method takes a map whose
 * keys are the ids to load and fills the map's values in place.
 */
public final class SceneDao_Impl implements SceneDao {

    /**
     * Database that every relation query in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Fills each scene id's list with that scene's content rows, each paired with its Asset. The
     * map keys are scene ids and the values are lists the caller created. An empty map returns
     * without querying.
     */
    private void __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(
            final ArrayMap arg1) {
        final Set<ByteBuffer> _keySet = arg1.keySet();
        // No keys means nothing to fetch; an empty IN () list would also not be valid SQL.
        if (_keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters in one statement to 999 by default, so
        // larger key sets are split and this method runs again once per batch. For example, 2,500
        // keys become batches of 999, 999 and 502. Each batch fills its part of the same map,
        // which is why the early return is needed.
        if (arg1.size() > 999) {
            // The flag is true in the methods whose map values are lists and false in those whose
            // values are single objects. The chunk lambda calls back into this same method with
            // each smaller map.
            RelationUtil.recursiveFetchArrayMap(arg1, true, (Function1<ArrayMap, Unit>) chunk -> _lambda$__fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent$3(chunk));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`assetId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`startAt`");
        _stringBuilder.append(",");
        _stringBuilder.append("`endAt`");
        _stringBuilder.append(",");
        _stringBuilder.append("`endAtRelativeToDuration`");
        _stringBuilder.append(",");
        _stringBuilder.append("`deleted`");
        _stringBuilder.append(" FROM `DBSceneContent` WHERE `sceneId` IN (");
        final int _inputSize = _keySet.size();
        // One placeholder per key. For example, three keys give IN (?,?,?), and the binding loop
        // below fills them in the same order as the key set.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement has no fixed parameters besides the keys, so the argument count is the key
        // count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (ByteBuffer _item : _keySet) {
            // A null key is bound as NULL. IN never matches NULL, so such a key receives no rows.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                final byte[] _tmpByteBuffer = _item.array();
                _stmt.bindBlob(_argIndex, _tmpByteBuffer);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
            // If the key column is missing from the result, the map is left as the caller built
            // it, with lists empty and placeholders null.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes follow the column order of the SELECT above. Adding, removing or
            // reordering a column there requires changing them too.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfAssetId = 2;
            final int _cursorIndexOfStartAt = 3;
            final int _cursorIndexOfEndAt = 4;
            final int _cursorIndexOfEndAtRelativeToDuration = 5;
            final int _cursorIndexOfDeleted = 6;
            // collect the inner keys
            final ArrayMap _collectionAsset = new ArrayMap();
            while (_cursor.moveToNext()) {
                // Blob keys are wrapped in ByteBuffer because a raw byte[] compares by identity,
                // while ByteBuffer compares by content. A fresh wrap of the same bytes therefore
                // finds the entry made by another wrap or by the caller.
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                _collectionAsset.put(_tmpKey, null);
            }
            // Rewind to before the first row so the mapping loop below sees every row again.
            // Without it the second moveToNext returns false and nothing is mapped.
            _cursor.moveToPosition(-1);
            // load the inner tables
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            // map cursor results into pojo
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // This is a one-to-many relation. The caller has already put an empty list under
                // each parent scene id, and rows are appended to it. A row whose sceneId has no
                // list in the map is skipped.
                final ArrayList<SceneContent> _tmpRelation = (ArrayList<SceneContent>) arg1.get(_tmpKey_1);
                if (_tmpRelation != null) {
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
                    _tmpSceneId = Converters.convertObjectId(_tmp);
                    final UUID _tmpAssetId;
                    final byte[] _tmp_1;
                    _tmp_1 = _cursor.getBlob(_cursorIndexOfAssetId);
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_tmp_1);
                    final long _tmpStartAt;
                    _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
                    final long _tmpEndAt;
                    _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
                    final long _tmpEndAtRelativeToDuration;
                    _tmpEndAtRelativeToDuration = _cursor.getLong(_cursorIndexOfEndAtRelativeToDuration);
                    final boolean _tmpDeleted;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                    // The flag is stored as an integer, and any nonzero value reads as true.
                    _tmpDeleted = _tmp_2 != 0;
                    final DBSceneContent _tmpDBSceneContent;
                    _tmpDBSceneContent = new DBSceneContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpStartAt,_tmpEndAt,_tmpEndAtRelativeToDuration,_tmpDeleted);
                    final Asset _tmpAsset;
                    final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                    _tmpAsset = (Asset) _collectionAsset.get(_tmpKey_2);
                    final SceneContent _item_1;
                    _item_1 = new SceneContent(_tmpDBSceneContent,_tmpAsset);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return and exceptions from
            // nested fetches.
            _cursor.close();
        }
    }

    /**
     * Same query as the fetch above, but keyed by content id. Each key maps to one SceneContent
     * instead of a list of them. Null values in the map are placeholders to be replaced.
     */
    private void __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(
            final ArrayMap arg1) {
        final Set<String> _keySet = arg1.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (arg1.size() > 999) {
            // Each key here maps to a single SceneContent rather than a list, matching the false
            // flag.
            RelationUtil.recursiveFetchArrayMap(arg1, false, (Function1<ArrayMap, Unit>) chunk -> _lambda$__fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1$5(chunk));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`assetId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`startAt`");
        _stringBuilder.append(",");
        _stringBuilder.append("`endAt`");
        _stringBuilder.append(",");
        _stringBuilder.append("`endAtRelativeToDuration`");
        _stringBuilder.append(",");
        _stringBuilder.append("`deleted`");
        // Rows are matched on id rather than sceneId, so each key selects at most the rows with
        // that exact id.
        _stringBuilder.append(" FROM `DBSceneContent` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // The key is the id column itself, read as text, because this map is keyed by String.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfAssetId = 2;
            final int _cursorIndexOfStartAt = 3;
            final int _cursorIndexOfEndAt = 4;
            final int _cursorIndexOfEndAtRelativeToDuration = 5;
            final int _cursorIndexOfDeleted = 6;
            // collect the inner keys
            final ArrayMap _collectionAsset = new ArrayMap();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                _collectionAsset.put(_tmpKey, null);
            }
            // Rewind so the mapping pass starts again at the first row.
            _cursor.moveToPosition(-1);
            // load the inner tables
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            // map cursor results into pojo
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                }
                // Values in this map start as null placeholders, so containsKey, not get, tells
                // whether the id was requested. Rows with a null id can never match and are
                // skipped.
                if (_tmpKey_1 != null && arg1.containsKey(_tmpKey_1)) {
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
                    _tmpSceneId = Converters.convertObjectId(_tmp);
                    final UUID _tmpAssetId;
                    final byte[] _tmp_1;
                    _tmp_1 = _cursor.getBlob(_cursorIndexOfAssetId);
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_tmp_1);
                    final long _tmpStartAt;
                    _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
                    final long _tmpEndAt;
                    _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
                    final long _tmpEndAtRelativeToDuration;
                    _tmpEndAtRelativeToDuration = _cursor.getLong(_cursorIndexOfEndAtRelativeToDuration);
                    final boolean _tmpDeleted;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpDeleted = _tmp_2 != 0;
                    final DBSceneContent _tmpDBSceneContent;
                    _tmpDBSceneContent = new DBSceneContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpStartAt,_tmpEndAt,_tmpEndAtRelativeToDuration,_tmpDeleted);
                    final Asset _tmpAsset;
                    final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                    _tmpAsset = (Asset) _collectionAsset.get(_tmpKey_2);
                    final SceneContent _item_1;
                    _item_1 = new SceneContent(_tmpDBSceneContent,_tmpAsset);
                    // One-to-one relation: the placeholder is replaced by the built object. Keys
                    // with no row stay null. If two rows carried the same id, the later row would
                    // overwrite the earlier one.
                    arg1.put(_tmpKey_1, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each parent scene id's list with its child scenes. Each child scene is assembled with
     * its contents, consents, selected take, overlay, video and placeholder contents, transition,
     * overlays, assets and permissions.
     */
    private void __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(
            final ArrayMap arg1) {
        final Set<ByteBuffer> _keySet = arg1.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (arg1.size() > 999) {
            // Each key maps to a list of child scenes, matching the true flag.
            RelationUtil.recursiveFetchArrayMap(arg1, true, (Function1<ArrayMap, Unit>) chunk -> _lambda$__fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew$17(chunk));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`");
        _stringBuilder.append(",");
        _stringBuilder.append("`projectId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`name`");
        _stringBuilder.append(",");
        _stringBuilder.append("`title`");
        _stringBuilder.append(",");
        _stringBuilder.append("`description`");
        _stringBuilder.append(",");
        _stringBuilder.append("`logoEnabled`");
        _stringBuilder.append(",");
        _stringBuilder.append("`soundEnabled`");
        _stringBuilder.append(",");
        _stringBuilder.append("`selectedTakeId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneOverlayId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`duration`");
        _stringBuilder.append(",");
        _stringBuilder.append("`placeholderImageId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sampleVideoId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`dynamic`");
        _stringBuilder.append(",");
        _stringBuilder.append("`position`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneType`");
        _stringBuilder.append(",");
        _stringBuilder.append("`lutOverlayId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`virtualBackgroundId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`transitionId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`bRoleOffset`");
        _stringBuilder.append(",");
        _stringBuilder.append("`parentSceneId`");
        // Children are found through parentSceneId, and the SELECT order fixes the indexes 0 to 19
        // used below.
        _stringBuilder.append(" FROM `DBSceneNew` WHERE `parentSceneId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                final byte[] _tmpByteBuffer = _item.array();
                _stmt.bindBlob(_argIndex, _tmpByteBuffer);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // The parent id column is used as the grouping key. Its absence leaves the caller's
            // lists empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSceneId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfProjectId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfTitle = 3;
            final int _cursorIndexOfDescription = 4;
            final int _cursorIndexOfLogoEnabled = 5;
            final int _cursorIndexOfSoundEnabled = 6;
            final int _cursorIndexOfSelectedTakeId = 7;
            final int _cursorIndexOfSceneOverlayId = 8;
            final int _cursorIndexOfDuration = 9;
            final int _cursorIndexOfPlaceholderImageId = 10;
            final int _cursorIndexOfSampleVideoId = 11;
            final int _cursorIndexOfDynamic = 12;
            final int _cursorIndexOfPosition = 13;
            final int _cursorIndexOfSceneType = 14;
            final int _cursorIndexOfLutOverlayId = 15;
            final int _cursorIndexOfVirtualBackgroundId = 16;
            final int _cursorIndexOfTransitionId = 17;
            final int _cursorIndexOfBRoleOffset = 18;
            final int _cursorIndexOfParentSceneId = 19;
            // collect the inner keys
            final ArrayMap _collectionContents = new ArrayMap();
            final ArrayMap _collectionConsentContents = new ArrayMap();
            final ArrayMap _collectionContentsById = new ArrayMap();
            final ArrayMap _collectionOverlayNew = new ArrayMap();
            final ArrayMap _collectionVideoContents = new ArrayMap();
            final ArrayMap _collectionPlaceholderContents = new ArrayMap();
            final LongSparseArray _collectionTransition = new LongSparseArray();
            final ArrayMap _collectionLutOverlay = new ArrayMap();
            final ArrayMap _collectionVirtualBackgroundOverlay = new ArrayMap();
            final ArrayMap _collectionPlaceholderImage = new ArrayMap();
            final ArrayMap _collectionSampleVideo = new ArrayMap();
            final ArrayMap _collectionPermissions = new ArrayMap();
            // The first pass only registers keys for each nested relation. The per-scene lists are
            // created empty here and filled by the fetches below. Single-object relations get a
            // null placeholder that those fetches overwrite.
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                // The containsKey guard creates at most one list per scene id. A repeated id
                // therefore reuses the existing list instead of replacing it and dropping items
                // already collected for it.
                if (!_collectionContents.containsKey(_tmpKey)) {
                    _collectionContents.put(_tmpKey, new ArrayList<SceneContent>());
                }
                final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionConsentContents.containsKey(_tmpKey_1)) {
                    _collectionConsentContents.put(_tmpKey_1, new ArrayList<ConsentContent>());
                }
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfSelectedTakeId);
                }
                // A scene without a selected take adds no key. Its take is later resolved to null
                // instead of being looked up.
                if (_tmpKey_2 != null) {
                    _collectionContentsById.put(_tmpKey_2, null);
                }
                final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
                _collectionOverlayNew.put(_tmpKey_3, null);
                final ByteBuffer _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionVideoContents.containsKey(_tmpKey_4)) {
                    _collectionVideoContents.put(_tmpKey_4, new ArrayList<VideoContentNew>());
                }
                final ByteBuffer _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionPlaceholderContents.containsKey(_tmpKey_5)) {
                    _collectionPlaceholderContents.put(_tmpKey_5, new ArrayList<PlaceholderContentNew>());
                }
                // Transition ids are read as long because LongSparseArray keys are longs. The
                // lookup in the mapping pass reads the same column the same way so the keys match.
                final Long _tmpKey_6;
                if (_cursor.isNull(_cursorIndexOfTransitionId)) {
                    _tmpKey_6 = null;
                } else {
                    _tmpKey_6 = _cursor.getLong(_cursorIndexOfTransitionId);
                }
                // Only non-null optional ids are collected, so no inner query is asked for a null
                // key. The same null checks in the mapping pass turn those relations into null.
                if (_tmpKey_6 != null) {
                    _collectionTransition.put(_tmpKey_6, null);
                }
                final ByteBuffer _tmpKey_7;
                if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
                    _tmpKey_7 = null;
                } else {
                    _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
                }
                if (_tmpKey_7 != null) {
                    _collectionLutOverlay.put(_tmpKey_7, null);
                }
                final ByteBuffer _tmpKey_8;
                if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
                }
                if (_tmpKey_8 != null) {
                    _collectionVirtualBackgroundOverlay.put(_tmpKey_8, null);
                }
                final ByteBuffer _tmpKey_9;
                if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
                    _tmpKey_9 = null;
                } else {
                    _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
                }
                if (_tmpKey_9 != null) {
                    _collectionPlaceholderImage.put(_tmpKey_9, null);
                }
                final ByteBuffer _tmpKey_10;
                if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
                    _tmpKey_10 = null;
                } else {
                    _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
                }
                if (_tmpKey_10 != null) {
                    _collectionSampleVideo.put(_tmpKey_10, null);
                }
                final ByteBuffer _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionPermissions.containsKey(_tmpKey_11)) {
                    _collectionPermissions.put(_tmpKey_11, new ArrayList<DBScenePermissionNew>());
                }
            }
            // Rewind so the mapping pass starts at the first row again.
            _cursor.moveToPosition(-1);
            // load the inner tables
            __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(_collectionContents);
            __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(_collectionConsentContents);
            __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(_collectionContentsById);
            __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(_collectionOverlayNew);
            __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_collectionVideoContents);
            __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(_collectionPlaceholderContents);
            __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_collectionTransition);
            __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(_collectionLutOverlay);
            __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(_collectionVirtualBackgroundOverlay);
            // Placeholder images and sample videos both resolve through the asset fetch but use
            // separate maps. Each map then holds only the keys for its own field.
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionPlaceholderImage);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionSampleVideo);
            __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(_collectionPermissions);
            // map cursor results into pojo
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_12;
                // A scene whose parentSceneId is null has no parent to attach to and is skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_12 = null;
                } else {
                    _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                }
                if (_tmpKey_12 != null) {
                    // Only parents the caller put into the map receive children. The list is
                    // shared with the caller, so adding to it fills the caller's result.
                    final ArrayList<BRoleSceneNew> _tmpRelation = (ArrayList<BRoleSceneNew>) arg1.get(_tmpKey_12);
                    if (_tmpRelation != null) {
                        final DBSceneNew _tmpDBSceneNew;
                        final ObjectIdParcelable _tmpId;
                        final byte[] _tmp;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getBlob(_cursorIndexOfId);
                        }
                        _tmpId = Converters.convertObjectId(_tmp);
                        final ObjectIdParcelable _tmpProjectId;
                        final byte[] _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfProjectId)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getBlob(_cursorIndexOfProjectId);
                        }
                        _tmpProjectId = Converters.convertObjectId(_tmp_1);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpLogoEnabled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfLogoEnabled);
                        _tmpLogoEnabled = _tmp_2 != 0;
                        final boolean _tmpSoundEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSoundEnabled);
                        _tmpSoundEnabled = _tmp_3 != 0;
                        final String _tmpSelectedTakeId;
                        if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
                            _tmpSelectedTakeId = null;
                        } else {
                            _tmpSelectedTakeId = _cursor.getString(_cursorIndexOfSelectedTakeId);
                        }
                        final UUID _tmpSceneOverlayId;
                        final byte[] _tmp_4;
                        _tmp_4 = _cursor.getBlob(_cursorIndexOfSceneOverlayId);
                        _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_tmp_4);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final UUID _tmpPlaceholderImageId;
                        if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
                            _tmpPlaceholderImageId = null;
                        } else {
                            _tmpPlaceholderImageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
                        }
                        final UUID _tmpSampleVideoId;
                        if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
                            _tmpSampleVideoId = null;
                        } else {
                            _tmpSampleVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSampleVideoId));
                        }
                        final boolean _tmpDynamic;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfDynamic);
                        _tmpDynamic = _tmp_7 != 0;
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final SceneType _tmpSceneType;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfSceneType);
                        // The stored integer is turned into a SceneType by the converter.
                        _tmpSceneType = Converters.sceneTypeToInt(_tmp_8);
                        final UUID _tmpLutOverlayId;
                        if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
                            _tmpLutOverlayId = null;
                        } else {
                            _tmpLutOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutOverlayId));
                        }
                        final UUID _tmpVirtualBackgroundId;
                        if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
                            _tmpVirtualBackgroundId = null;
                        } else {
                            _tmpVirtualBackgroundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
                        }
                        final Integer _tmpTransitionId;
                        if (_cursor.isNull(_cursorIndexOfTransitionId)) {
                            _tmpTransitionId = null;
                        } else {
                            // The entity receives the transition id as Integer, while the lookup
                            // key for the same column is read as long.
                            _tmpTransitionId = _cursor.getInt(_cursorIndexOfTransitionId);
                        }
                        final Double _tmpBRoleOffset;
                        if (_cursor.isNull(_cursorIndexOfBRoleOffset)) {
                            _tmpBRoleOffset = null;
                        } else {
                            _tmpBRoleOffset = _cursor.getDouble(_cursorIndexOfBRoleOffset);
                        }
                        final ObjectIdParcelable _tmpParentSceneId;
                        final byte[] _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfParentSceneId)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getBlob(_cursorIndexOfParentSceneId);
                        }
                        _tmpParentSceneId = Converters.convertObjectId(_tmp_11);
                        // The constructor argument order must follow the DBSceneNew field order.
                        // Several neighbours share a type and would compile if swapped.
                        _tmpDBSceneNew = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
                        final ArrayList<SceneContent> _tmpContentsCollection;
                        // Each relation lookup wraps the id bytes again. Wraps with the same
                        // content are equal, so the lookup hits the list created in the first
                        // pass.
                        final ByteBuffer _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpContentsCollection = (ArrayList<SceneContent>) _collectionContents.get(_tmpKey_13);
                        final ArrayList<ConsentContent> _tmpConsentCollection;
                        final ByteBuffer _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpConsentCollection = (ArrayList<ConsentContent>) _collectionConsentContents.get(_tmpKey_14);
                        final SceneContent _tmpContentByIdCollection;
                        final String _tmpKey_15;
                        if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
                            _tmpKey_15 = null;
                        } else {
                            _tmpKey_15 = _cursor.getString(_cursorIndexOfSelectedTakeId);
                        }
                        if (_tmpKey_15 != null) {
                            // A take id that matched no row leaves a null placeholder, so the take
                            // is null here as well.
                            _tmpContentByIdCollection = (SceneContent) _collectionContentsById.get(_tmpKey_15);
                        } else {
                            _tmpContentByIdCollection = null;
                        }
                        final SceneOverlayNew _tmpOverlayCollection;
                        final ByteBuffer _tmpKey_16 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
                        _tmpOverlayCollection = (SceneOverlayNew) _collectionOverlayNew.get(_tmpKey_16);
                        final ArrayList<VideoContentNew> _tmpVideoContentNewCollection;
                        final ByteBuffer _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpVideoContentNewCollection = (ArrayList<VideoContentNew>) _collectionVideoContents.get(_tmpKey_17);
                        final ArrayList<PlaceholderContentNew> _tmpPlaceholderContentNewCollection;
                        final ByteBuffer _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpPlaceholderContentNewCollection = (ArrayList<PlaceholderContentNew>) _collectionPlaceholderContents.get(_tmpKey_18);
                        final Transition _tmpTransitionCollection;
                        final Long _tmpKey_19;
                        if (_cursor.isNull(_cursorIndexOfTransitionId)) {
                            _tmpKey_19 = null;
                        } else {
                            _tmpKey_19 = _cursor.getLong(_cursorIndexOfTransitionId);
                        }
                        if (_tmpKey_19 != null) {
                            _tmpTransitionCollection = (Transition) _collectionTransition.get(_tmpKey_19);
                        } else {
                            _tmpTransitionCollection = null;
                        }
                        final LutOverlay _tmpLutOverlayCollection;
                        final ByteBuffer _tmpKey_20;
                        if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
                            _tmpKey_20 = null;
                        } else {
                            _tmpKey_20 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
                        }
                        if (_tmpKey_20 != null) {
                            _tmpLutOverlayCollection = (LutOverlay) _collectionLutOverlay.get(_tmpKey_20);
                        } else {
                            _tmpLutOverlayCollection = null;
                        }
                        final VirtualBackgroundOverlay _tmpVirtualBackgroundOverlayCollection;
                        final ByteBuffer _tmpKey_21;
                        if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
                            _tmpKey_21 = null;
                        } else {
                            _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
                        }
                        if (_tmpKey_21 != null) {
                            _tmpVirtualBackgroundOverlayCollection = (VirtualBackgroundOverlay) _collectionVirtualBackgroundOverlay.get(_tmpKey_21);
                        } else {
                            _tmpVirtualBackgroundOverlayCollection = null;
                        }
                        final Asset _tmpPlaceholderImageCollection;
                        final ByteBuffer _tmpKey_22;
                        if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
                            _tmpKey_22 = null;
                        } else {
                            _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
                        }
                        if (_tmpKey_22 != null) {
                            _tmpPlaceholderImageCollection = (Asset) _collectionPlaceholderImage.get(_tmpKey_22);
                        } else {
                            _tmpPlaceholderImageCollection = null;
                        }
                        final Asset _tmpSampleVideoCollection;
                        final ByteBuffer _tmpKey_23;
                        if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
                            _tmpKey_23 = null;
                        } else {
                            _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
                        }
                        if (_tmpKey_23 != null) {
                            _tmpSampleVideoCollection = (Asset) _collectionSampleVideo.get(_tmpKey_23);
                        } else {
                            _tmpSampleVideoCollection = null;
                        }
                        final ArrayList<DBScenePermissionNew> _tmpPermissionsCollection;
                        final ByteBuffer _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpPermissionsCollection = (ArrayList<DBScenePermissionNew>) _collectionPermissions.get(_tmpKey_24);
                        final BRoleSceneNew _item_1;
                        // The constructor argument order must match the collections built above.
                        // Swapping two lists of the same type would still compile.
                        _item_1 = new BRoleSceneNew(_tmpDBSceneNew,_tmpContentsCollection,_tmpConsentCollection,_tmpContentByIdCollection,_tmpOverlayCollection,_tmpVideoContentNewCollection,_tmpPlaceholderContentNewCollection,_tmpTransitionCollection,_tmpLutOverlayCollection,_tmpVirtualBackgroundOverlayCollection,_tmpPlaceholderImageCollection,_tmpSampleVideoCollection,_tmpPermissionsCollection);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each overlay id's placeholder with a SceneOverlayNew carrying its text, lower-third
     * and symbol overlays.
     */
    private void __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(
            final ArrayMap arg1) {
        final Set<ByteBuffer> _keySet = arg1.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (arg1.size() > 999) {
            // Each key maps to one SceneOverlayNew, matching the false flag.
            RelationUtil.recursiveFetchArrayMap(arg1, false, (Function1<ArrayMap, Unit>) chunk -> _lambda$__fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew$10(chunk));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`overlayType`");
        _stringBuilder.append(" FROM `DBSceneOverlayNew` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                final byte[] _tmpByteBuffer = _item.array();
                _stmt.bindBlob(_argIndex, _tmpByteBuffer);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // The overlay id is both the lookup key and the grouping key.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfOverlayType = 2;
            // collect the inner keys
            final ArrayMap _collectionTextOverlay = new ArrayMap();
            final ArrayMap _collectionTeldeDexOverlay = new ArrayMap();
            final ArrayMap _collectionSymbolOverlay = new ArrayMap();
            // One empty list per overlay id is created for each of the three overlay kinds. The
            // guards keep a single list per id.
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionTextOverlay.containsKey(_tmpKey)) {
                    _collectionTextOverlay.put(_tmpKey, new ArrayList<TextOverlay>());
                }
                final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionTeldeDexOverlay.containsKey(_tmpKey_1)) {
                    _collectionTeldeDexOverlay.put(_tmpKey_1, new ArrayList<TeldeDexOverlay>());
                }
                final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionSymbolOverlay.containsKey(_tmpKey_2)) {
                    _collectionSymbolOverlay.put(_tmpKey_2, new ArrayList<SymbolOverlay>());
                }
            }
            // Rewind so the mapping pass sees every overlay row after the nested lists are filled.
            _cursor.moveToPosition(-1);
            // load the inner tables
            __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(_collectionTextOverlay);
            __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(_collectionTeldeDexOverlay);
            __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(_collectionSymbolOverlay);
            // map cursor results into pojo
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // containsKey is used because the requested values are still null placeholders at
                // this point.
                if (arg1.containsKey(_tmpKey_3)) {
                    final DBSceneOverlayNew _tmpDBSceneOverlayNew;
                    final UUID _tmpId;
                    final byte[] _tmp;
                    _tmp = _cursor.getBlob(_cursorIndexOfId);
                    _tmpId = UUIDUtil.convertByteToUUID(_tmp);
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    _tmpSceneId = Converters.convertObjectId(_tmp_1);
                    final OverlayType _tmpOverlayType;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfOverlayType);
                    // The stored integer is turned into an OverlayType by the converter.
                    _tmpOverlayType = Converters.overlayTypeToInt(_tmp_2);
                    _tmpDBSceneOverlayNew = new DBSceneOverlayNew(_tmpId,_tmpSceneId,_tmpOverlayType);
                    final ArrayList<TextOverlay> _tmpTextOverlayCollection;
                    final ByteBuffer _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                    _tmpTextOverlayCollection = (ArrayList<TextOverlay>) _collectionTextOverlay.get(_tmpKey_4);
                    final ArrayList<TeldeDexOverlay> _tmpTeldeDexOverlayCollection;
                    final ByteBuffer _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                    _tmpTeldeDexOverlayCollection = (ArrayList<TeldeDexOverlay>) _collectionTeldeDexOverlay.get(_tmpKey_5);
                    final ArrayList<SymbolOverlay> _tmpSymbolOverlayCollection;
                    final ByteBuffer _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                    _tmpSymbolOverlayCollection = (ArrayList<SymbolOverlay>) _collectionSymbolOverlay.get(_tmpKey_6);
                    final SceneOverlayNew _item_1;
                    // The lists come from the first pass, so an overlay without any children of
                    // one kind gets an empty list for it, never null.
                    _item_1 = new SceneOverlayNew(_tmpDBSceneOverlayNew,_tmpTextOverlayCollection,_tmpTeldeDexOverlayCollection,_tmpSymbolOverlayCollection);
                    // The overlay replaces its null placeholder. Ids with no row keep null.
                    arg1.put(_tmpKey_3, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
