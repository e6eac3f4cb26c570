package blog.selmetec.data.database.dao.newschema.template;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import blog.selmetec.data.cdm.project.scene.OverlayType;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.newschema.scene.BRoleSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.ConsentContent;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.DBScenePermissionNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay;
import blog.selmetec.data.database.dao.newschema.scene.TeldeDexOverlay;
import blog.selmetec.data.database.dao.newschema.scene.LutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.PlaceholderContentNew;
import blog.selmetec.data.database.dao.newschema.scene.SceneContent;
import blog.selmetec.data.database.dao.newschema.scene.SceneNew;
import blog.selmetec.data.database.dao.newschema.scene.SceneOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.SymbolOverlay;
import blog.selmetec.data.database.dao.newschema.scene.TextOverlay;
import blog.selmetec.data.database.dao.newschema.scene.VideoContentNew;
import blog.selmetec.data.database.dao.newschema.scene.VirtualBackgroundOverlay;
import blog.selmetec.data.database.dao.scene.SceneType;
import blog.selmetec.data.database.dao.transition.Transition;

import collection.ArrayMap;
import collection.LongSparseArray;

import roomutil.CursorUtil;
import roomutil.DBUtil;
import roomutil.RelationUtil;
import roomutil.StringUtil;
import roomutil.UUIDUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Room implementation of TemplateDao. Scene graphs are built with one IN query per relation level.
 * A parent query collects child keys, the child fetches fill maps keyed by those ids, and a second
 * pass over the parent cursor builds the composite objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDao_Impl implements TemplateDao {
  // All queries in this class run against this database.
  private final RoomDatabase __db;

  // Fills _map, keyed by scene id bytes, with a SceneNew for each DBSceneNew row, including all
  // its child relations. Each relation is loaded by one batched query rather than one query per
  // scene. Keys with no matching row keep whatever value the caller put there.
  private void __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew_1(
      final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split into chunks when there are more keys than SQLite bind parameters
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The flag is false here and in the overlay fetch, which store one object per key. It is
      // true in the permission and symbol fetches, which append to lists.
      RelationUtil.recursiveFetchArrayMap(_map, false, (Function1<ArrayMap, Unit>) (map) -> {
        __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId` FROM `DBSceneNew` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bind argument per key and no others. With three keys, the statement ends with
    // `IN (`, three placeholders and `)`, bound at indexes 1 to 3, because SQLite bind indexes
    // start at 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // array() sends the whole backing array and ignores position and limit, so each key must
        // be a buffer that wraps exactly the id bytes, as the wraps in this class do. A null key
        // binds NULL, and `id IN (NULL)` matches no row.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // This is true in the fetches that walk the cursor twice and false in the single-pass
    // permission fetch.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A result of -1 ends the method with every value in _map left as the caller set it. The
      // cursor is still closed by the finally block.
      final int _itemKeyIndex =  CursorUtil.c(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Column positions follow the SELECT list: 0 id, 7 selectedTakeId, 8 sceneOverlayId, 10
      // placeholderImageId, 11 sampleVideoId, 15 lutOverlayId, 16 virtualBackgroundId and 17
      // transitionId. Reordering that list silently shifts every fixed read below.
      final int _cursorIndexOfId = 0;
      final ArrayMap _collectionSceneContents = new ArrayMap();
      final ArrayMap _collectionConsentContents = new ArrayMap();
      final ArrayMap _collectionSceneContent = new ArrayMap();
      final ArrayMap _collectionScenes = new ArrayMap();
      final ArrayMap _collectionVideoContents = new ArrayMap();
      final ArrayMap _collectionPlaceholderContents = new ArrayMap();
      final LongSparseArray _collectionTransition = new LongSparseArray();
      final ArrayMap _collectionLutOverlay = new ArrayMap();
      final ArrayMap _collectionVirtualBackgroundOverlay = new ArrayMap();
      final ArrayMap _collectionAssets = new ArrayMap();
      // This map is kept apart from _collectionAssets so that a placeholder image lookup sees only
      // ids from column 10 and a sample video lookup sees only ids from column 11, even though one
      // asset fetch loads both.
      final ArrayMap _collectionAssets_1 = new ArrayMap();
      final ArrayMap _collectionPermissions = new ArrayMap();
      final ArrayMap _collectionSceneOnStroyboxRoles = new ArrayMap();
      while (_cursor.moveToNext()) {
        // ByteBuffer equality and hash code compare the remaining bytes, not object identity.
        // Wrapping a fresh blob array on every read therefore still finds the entry seeded earlier
        // for the same id, and every map lookup in this class depends on that.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionSceneContents.containsKey(_tmpKey)) {
          // List relations get an empty list for every scene row, so a scene with no children ends
          // up with an empty list rather than null. The child fetch only appends to these lists.
          _collectionSceneContents.put(_tmpKey, new ArrayList<SceneContent>());
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionConsentContents.containsKey(_tmpKey_1)) {
          _collectionConsentContents.put(_tmpKey_1, new ArrayList<ConsentContent>());
        }
        final String _tmpKey_2;
        if (_cursor.isNull(7)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(7);
        }
        if (_tmpKey_2 != null) {
          // Single-valued relations are seeded with a null value. The child fetch replaces it when
          // a matching row exists; otherwise the scene keeps null for that relation. A row with a
          // null selectedTakeId adds no key.
          _collectionSceneContent.put(_tmpKey_2, null);
        }
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(8));
        _collectionScenes.put(_tmpKey_3, null);
        final ByteBuffer _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionVideoContents.containsKey(_tmpKey_4)) {
          _collectionVideoContents.put(_tmpKey_4, new ArrayList<VideoContentNew>());
        }
        final ByteBuffer _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPlaceholderContents.containsKey(_tmpKey_5)) {
          _collectionPlaceholderContents.put(_tmpKey_5, new ArrayList<PlaceholderContentNew>());
        }
        final Long _tmpKey_6;
        if (_cursor.isNull(17)) {
          _tmpKey_6 = null;
        } else {
          _tmpKey_6 = _cursor.getLong(17);
        }
        if (_tmpKey_6 != null) {
          _collectionTransition.l(_tmpKey_6, null);
        }
        final ByteBuffer _tmpKey_7;
        if (_cursor.isNull(15)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(15));
        }
        if (_tmpKey_7 != null) {
          _collectionLutOverlay.put(_tmpKey_7, null);
        }
        final ByteBuffer _tmpKey_8;
        if (_cursor.isNull(16)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(16));
        }
        if (_tmpKey_8 != null) {
          _collectionVirtualBackgroundOverlay.put(_tmpKey_8, null);
        }
        final ByteBuffer _tmpKey_9;
        if (_cursor.isNull(10)) {
          _tmpKey_9 = null;
        } else {
          _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(10));
        }
        if (_tmpKey_9 != null) {
          _collectionAssets.put(_tmpKey_9, null);
        }
        final ByteBuffer _tmpKey_10;
        if (_cursor.isNull(11)) {
          _tmpKey_10 = null;
        } else {
          _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(11));
        }
        if (_tmpKey_10 != null) {
          _collectionAssets_1.put(_tmpKey_10, null);
        }
        final ByteBuffer _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPermissions.containsKey(_tmpKey_11)) {
          _collectionPermissions.put(_tmpKey_11, new ArrayList<DBScenePermissionNew>());
        }
        final ByteBuffer _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionSceneOnStroyboxRoles.containsKey(_tmpKey_12)) {
          _collectionSceneOnStroyboxRoles.put(_tmpKey_12, new ArrayList<BRoleSceneNew>());
        }
      }
      // This rewinds to before the first row, so the next moveToNext lands on row one again. The
      // child maps must be filled by the fetch calls below before the second pass reads from them.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(_collectionSceneContents);
      __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(_collectionConsentContents);
      __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(_collectionSceneContent);
      __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(_collectionScenes);
      __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_collectionVideoContents);
      __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(_collectionPlaceholderContents);
      __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_collectionTransition);
      __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(_collectionLutOverlay);
      __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(_collectionVirtualBackgroundOverlay);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssets);
      // Each asset map is fetched on its own, so an id that appears in both columns is queried
      // twice.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssets_1);
      __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(_collectionPermissions);
      __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(_collectionSceneOnStroyboxRoles);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Rows whose id was not requested are skipped. For a requested id, the assembled SceneNew
        // replaces the caller's value under the same key.
        if (_map.containsKey(_tmpKey_13)) {
        final ObjectIdParcelable _tmpId;
        _tmpId = Converters.convertObjectId(_cursor.isNull(0) ? null : _cursor.getBlob(0));
        final ObjectIdParcelable _tmpProjectId;
        _tmpProjectId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
        final String _tmpName;
        if (_cursor.isNull(2)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(2);
        }
        final String _tmpTitle;
        if (_cursor.isNull(3)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(3);
        }
        final String _tmpDescription;
        if (_cursor.isNull(4)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(4);
        }
        final boolean _tmpLogoEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(5);
        // SQLite has no boolean type; any nonzero integer reads as true.
        _tmpLogoEnabled = _tmp != 0;
        final boolean _tmpSoundEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(6);
        _tmpSoundEnabled = _tmp_1 != 0;
        final String _tmpSelectedTakeId;
        if (_cursor.isNull(7)) {
          _tmpSelectedTakeId = null;
        } else {
          _tmpSelectedTakeId = _cursor.getString(7);
        }
        final UUID _tmpSceneOverlayId;
        _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(8));
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(9);
        final UUID _tmpPlaceholderImageId;
        if (_cursor.isNull(10)) {
          _tmpPlaceholderImageId = null;
        } else {
          _tmpPlaceholderImageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(10));
        }
        final UUID _tmpVideoId;
        if (_cursor.isNull(11)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(11));
        }
        final boolean _tmpDynamic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(12);
        _tmpDynamic = _tmp_2 != 0;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(13);
        final SceneType _tmpSceneType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(14);
        _tmpSceneType = Converters.sceneTypeToInt(_tmp_3);
        final UUID _tmpLutOverlayId;
        if (_cursor.isNull(15)) {
          _tmpLutOverlayId = null;
        } else {
          _tmpLutOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(15));
        }
        final UUID _tmpVirtualBackgroundId;
        if (_cursor.isNull(16)) {
          _tmpVirtualBackgroundId = null;
        } else {
          _tmpVirtualBackgroundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(16));
        }
        final Integer _tmpTransitionId;
        if (_cursor.isNull(17)) {
          _tmpTransitionId = null;
        } else {
          // The same column is read as a Long for the transition lookup key and as an Integer here
          // for the entity field.
          _tmpTransitionId = _cursor.getInt(17);
        }
        final Double _tmpBRoleOffset;
        if (_cursor.isNull(18)) {
          _tmpBRoleOffset = null;
        } else {
          _tmpBRoleOffset = _cursor.getDouble(18);
        }
        final ObjectIdParcelable _tmpParentSceneId;
        _tmpParentSceneId = Converters.convertObjectId(_cursor.isNull(19) ? null : _cursor.getBlob(19));
        final DBSceneNew _item = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
        final ArrayList<SceneContent> _tmpScenesListCollection;
        final ByteBuffer _tmpKey_14;
        _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // This is never null for a row from this cursor, because the first pass seeded a list for
        // every id it read. The list is the same instance the child fetch filled.
        _tmpScenesListCollection = (ArrayList<SceneContent>) _collectionSceneContents.get(_tmpKey_14);
        final ArrayList<ConsentContent> _tmpConsentContentListCollection;
        final ByteBuffer _tmpKey_15;
        _tmpKey_15 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpConsentContentListCollection = (ArrayList<ConsentContent>) _collectionConsentContents.get(_tmpKey_15);
        final SceneContent _tmpSelectedTake;
        final String _tmpKey_16;
        if (_cursor.isNull(7)) {
          _tmpKey_16 = null;
        } else {
          _tmpKey_16 = _cursor.getString(7);
        }
        if (_tmpKey_16 != null) {
          // This stays null when selectedTakeId names a row that the child fetch did not find.
          _tmpSelectedTake = (SceneContent) _collectionSceneContent.get(_tmpKey_16);
        } else {
          _tmpSelectedTake = null;
        }
        final SceneOverlayNew _tmpSceneOverlay;
        final ByteBuffer _tmpKey_17;
        _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(8));
        _tmpSceneOverlay = (SceneOverlayNew) _collectionScenes.get(_tmpKey_17);
        final ArrayList<VideoContentNew> _tmpVideoContentsList;
        final ByteBuffer _tmpKey_18;
        _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpVideoContentsList = (ArrayList<VideoContentNew>) _collectionVideoContents.get(_tmpKey_18);
        final ArrayList<PlaceholderContentNew> _tmpPlaceholderContentsList;
        final ByteBuffer _tmpKey_19;
        _tmpKey_19 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpPlaceholderContentsList = (ArrayList<PlaceholderContentNew>) _collectionPlaceholderContents.get(_tmpKey_19);
        final Transition _tmpTransition;
        final Long _tmpKey_20;
        if (_cursor.isNull(17)) {
          _tmpKey_20 = null;
        } else {
          _tmpKey_20 = _cursor.getLong(17);
        }
        if (_tmpKey_20 != null) {
          _tmpTransition = (Transition) _collectionTransition.f(_tmpKey_20);
        } else {
          _tmpTransition = null;
        }
        final LutOverlay _tmpLutOverlay;
        final ByteBuffer _tmpKey_21;
        if (_cursor.isNull(15)) {
          _tmpKey_21 = null;
        } else {
          _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(15));
        }
        if (_tmpKey_21 != null) {
          _tmpLutOverlay = (LutOverlay) _collectionLutOverlay.get(_tmpKey_21);
        } else {
          _tmpLutOverlay = null;
        }
        final VirtualBackgroundOverlay _tmpVirtualBackgroundOverlay;
        final ByteBuffer _tmpKey_22;
        if (_cursor.isNull(16)) {
          _tmpKey_22 = null;
        } else {
          _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(16));
        }
        if (_tmpKey_22 != null) {
          _tmpVirtualBackgroundOverlay = (VirtualBackgroundOverlay) _collectionVirtualBackgroundOverlay.get(_tmpKey_22);
        } else {
          _tmpVirtualBackgroundOverlay = null;
        }
        final Asset _tmpPlaceholderImage;
        final ByteBuffer _tmpKey_23;
        if (_cursor.isNull(10)) {
          _tmpKey_23 = null;
        } else {
          _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(10));
        }
        if (_tmpKey_23 != null) {
          _tmpPlaceholderImage = (Asset) _collectionAssets.get(_tmpKey_23);
        } else {
          _tmpPlaceholderImage = null;
        }
        final Asset _tmpSampleVideo;
        final ByteBuffer _tmpKey_24;
        if (_cursor.isNull(11)) {
          _tmpKey_24 = null;
        } else {
          _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(11));
        }
        if (_tmpKey_24 != null) {
          _tmpSampleVideo = (Asset) _collectionAssets_1.get(_tmpKey_24);
        } else {
          _tmpSampleVideo = null;
        }
        final ArrayList<DBScenePermissionNew> _tmpPermissionsList;
        final ByteBuffer _tmpKey_25;
        _tmpKey_25 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpPermissionsList = (ArrayList<DBScenePermissionNew>) _collectionPermissions.get(_tmpKey_25);
        final ArrayList<BRoleSceneNew> _tmpSceneOnStroyboxRolesList;
        final ByteBuffer _tmpKey_26;
        _tmpKey_26 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpSceneOnStroyboxRolesList = (ArrayList<BRoleSceneNew>) _collectionSceneOnStroyboxRoles.get(_tmpKey_26);
        final SceneNew _item_1 = new SceneNew(_item,_tmpScenesListCollection,_tmpConsentContentListCollection,_tmpSelectedTake,_tmpSceneOverlay,_tmpVideoContentsList,_tmpPlaceholderContentsList,_tmpTransition,_tmpLutOverlay,_tmpVirtualBackgroundOverlay,_tmpPlaceholderImage,_tmpSampleVideo,_tmpPermissionsList,_tmpSceneOnStroyboxRolesList);
        _map.put(_tmpKey_13, _item_1);
        }
      }
    } finally {
      // This runs on every exit, including the early return when the key column is absent.
      _cursor.close();
    }
  }

  // Stores a SceneOverlayNew for each DBSceneOverlayNew row whose id, as UUID bytes, is a key of
  // _map, together with its text, lower-third and symbol overlay lists. Keys with no row keep
  // their existing value.
  private void __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(
      final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (Function1<ArrayMap, Unit>) (map) -> {
        __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneId`,`overlayType` FROM `DBSceneOverlayNew` WHERE `id` IN (");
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
      final int _itemKeyIndex =  CursorUtil.c(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Column 0 is `id` in the SELECT above, and the three overlay lists are keyed by it.
      final int _cursorIndexOfId = 0;
      final ArrayMap _collectionTextOverlay = new ArrayMap();
      final ArrayMap _collectionTeldeDexOverlay = new ArrayMap();
      final ArrayMap _collectionSymbolOverlays = new ArrayMap();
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
        if (!_collectionSymbolOverlays.containsKey(_tmpKey_2)) {
          _collectionSymbolOverlays.put(_tmpKey_2, new ArrayList<SymbolOverlay>());
        }
      }
      // As in the scene fetch, the child lists must be filled before the second pass puts them
      // into SceneOverlayNew objects.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(_collectionTextOverlay);
      __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(_collectionTeldeDexOverlay);
      __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(_collectionSymbolOverlays);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested ids are stored; the new object replaces the caller's value for that key.
        if (_map.containsKey(_tmpKey_3)) {
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
        final ObjectIdParcelable _tmpSceneId;
        _tmpSceneId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
        final OverlayType _tmpOverlayType;
        final int _tmp;
        _tmp = _cursor.getInt(2);
        _tmpOverlayType = Converters.overlayTypeToInt(_tmp);
        final DBSceneOverlayNew _item = new DBSceneOverlayNew(_tmpId,_tmpSceneId,_tmpOverlayType);
        final ArrayList<TextOverlay> _tmpTextOverlayList;
        final ByteBuffer _tmpKey_4;
        _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpTextOverlayList = (ArrayList<TextOverlay>) _collectionTextOverlay.get(_tmpKey_4);
        final ArrayList<TeldeDexOverlay> _tmpTeldeDexOverlayList;
        final ByteBuffer _tmpKey_5;
        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpTeldeDexOverlayList = (ArrayList<TeldeDexOverlay>) _collectionTeldeDexOverlay.get(_tmpKey_5);
        final ArrayList<SymbolOverlay> _tmpSymbolOverlayList;
        final ByteBuffer _tmpKey_6;
        _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpSymbolOverlayList = (ArrayList<SymbolOverlay>) _collectionSymbolOverlays.get(_tmpKey_6);
        final SceneOverlayNew _item_1 = new SceneOverlayNew(_item,_tmpTextOverlayList,_tmpTeldeDexOverlayList,_tmpSymbolOverlayList);
          _map.put(_tmpKey_3, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each DBScenePermissionNew row whose sceneId matches a key to the list already stored
  // under that key. Duplicate rows are added as separate entries, in cursor order.
  private void __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(
      final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (Function1<ArrayMap, Unit>) (map) -> {
        __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sceneId`,`user`,`pending` FROM `DBScenePermissionNew` WHERE `sceneId` IN (");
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
      final int _itemKeyIndex =  CursorUtil.c(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A key that is missing from _map, or mapped to null, yields null here, and that row is
        // dropped.
        final ArrayList<DBScenePermissionNew> _tmpRelation = (ArrayList<DBScenePermissionNew>) _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(0) ? null : _cursor.getBlob(0));
          final String _tmpUser;
          if (_cursor.isNull(1)) {
            _tmpUser = null;
          } else {
            _tmpUser = _cursor.getString(1);
          }
          final boolean _tmpPending;
          final int _tmp;
          _tmp = _cursor.getInt(2);
          _tmpPending = _tmp != 0;
          final DBScenePermissionNew _item = new DBScenePermissionNew(_tmpSceneId,_tmpUser,_tmpPending);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends a SymbolOverlay for each DBSymbolOverlay row to the list stored under its
  // sceneOverlayId. Each one is paired with its asset, and all assets are loaded in one batch.
  private void __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(
      final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (Function1<ArrayMap, Unit>) (map) -> {
        __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`isSvg`,`duration`,`height`,`width`,`name`,`positionX`,`positionY`,`startTime`,`assetId` FROM `DBSymbolOverlay` WHERE `sceneOverlayId` IN (");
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
      final int _itemKeyIndex =  CursorUtil.c(_cursor, "sceneOverlayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap _collectionAssets = new ArrayMap();
      while (_cursor.moveToNext()) {
        // Column 10 is assetId. Every row adds a key, and repeated asset ids collapse into one map
        // entry, so each asset is queried once.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(10));
        _collectionAssets.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // This must finish before the second pass, which reads the filled asset map.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssets);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<SymbolOverlay> _tmpRelation = (ArrayList<SymbolOverlay>) _map.get(_tmpKey_1);
        // Rows for overlay ids with no list in _map are dropped.
        if (_tmpRelation != null) {
          final String _tmpStringId;
          if (_cursor.isNull(0)) {
            _tmpStringId = null;
          } else {
            _tmpStringId = _cursor.getString(0);
          }
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
          final boolean _tmpSvg;
          final int _tmp;
          _tmp = _cursor.getInt(2);
          _tmpSvg = _tmp != 0;
          final double _tmpDuration;
          _tmpDuration = _cursor.getDouble(3);
          final double _tmpHeight;
          _tmpHeight = _cursor.getDouble(4);
          final double _tmpWidth;
          _tmpWidth = _cursor.getDouble(5);
          final String _tmpName;
          if (_cursor.isNull(6)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(6);
          }
          final double _tmpPositionX;
          _tmpPositionX = _cursor.getDouble(7);
          final double _tmpPositionY;
          _tmpPositionY = _cursor.getDouble(8);
          final double _tmpStartTime;
          _tmpStartTime = _cursor.getDouble(9);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(10));
          final DBSymbolOverlay _item = new DBSymbolOverlay(_tmpStringId,_tmpSceneOverlayId,_tmpSvg,_tmpDuration,_tmpHeight,_tmpWidth,_tmpName,_tmpPositionX,_tmpPositionY,_tmpStartTime,_tmpAssetId);
          final Asset _tmpAssetCollection;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(10));
          // This is null when no asset row matched the id.
          _tmpAssetCollection = (Asset) _collectionAssets.get(_tmpKey_2);
          final SymbolOverlay _item_1 = new SymbolOverlay(_item,_tmpAssetCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
