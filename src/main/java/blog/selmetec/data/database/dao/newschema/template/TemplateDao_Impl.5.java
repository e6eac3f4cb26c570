package blog.selmetec.data.database.dao.newschema.template;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.LutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.SceneContent;
import blog.selmetec.data.database.dao.newschema.scene.SceneNew;
import blog.selmetec.data.database.dao.newschema.scene.SceneOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.VirtualBackgroundOverlay;
import blog.selmetec.data.database.dao.scene.SceneType;
import blog.selmetec.data.database.dao.transition.Transition;

import collection.ArgsCache;
import collection.TransitionsById;

import roomutil.AssetResult;
import roomutil.CursorUtil;
import roomutil.DbUtil;
import roomutil.ErrorResult;
import roomutil.UuidConverter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDao_Impl implements TemplateDao {
  // Database every query in this class runs against.
  private final RoomDatabase __db;

  // Fills each list in _map, keyed by project id, with a SceneNew for every DBSceneNew row whose
  // projectId matches, together with its related rows. An empty key set returns without querying.
  private void __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew(
      final ArgsCache _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches.
    if (_map.size() > 999) {
      // 999 is SQLite's classic limit on bound parameters per statement, so a larger key set
      // cannot go into one IN list.
      ErrorResult.recursiveFetch(_map, true, (map) -> {
        __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId` FROM `DBSceneNew` WHERE `projectId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, so the placeholder count always equals _argCount. With 3 keys the
    // arguments bind at indexes 1, 2 and 3.
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter indexes are 1-based.
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // A NULL key is bound but never matches, because NULL = NULL is not true in SQL.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // Binds the buffer's whole backing array, so keys must wrap exactly the id bytes.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DbUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      // Without a projectId column no row can be matched to a caller's list, so every list is left
      // unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // First pass: collect the keys for every relation so each one can be loaded with a single
      // batched query instead of one query per scene.
      final ArgsCache _collectionsOfContent = new ArgsCache();
      final ArgsCache _collectionsOfConsents = new ArgsCache();
      final ArgsCache _collectionsOfTakes = new ArgsCache();
      final ArgsCache _collectionsOfOverlayEntity = new ArgsCache();
      final ArgsCache _collectionsOfVideoContent = new ArgsCache();
      final ArgsCache _collectionsOfPlaceholderContent = new ArgsCache();
      final TransitionsById _collectionsOfTransitionEntity = new TransitionsById();
      final ArgsCache _collectionsOfLutOverlayEntity = new ArgsCache();
      final ArgsCache _collectionsOfVirtualBackgroundEntity = new ArgsCache();
      final ArgsCache _collectionsOfPlaceholderAsset = new ArgsCache();
      final ArgsCache _collectionsOfSampleVideoAsset = new ArgsCache();
      final ArgsCache _collectionsOfScenePermissions = new ArgsCache();
      final ArgsCache _collectionsOfBScenes = new ArgsCache();
      // Fixed indexes follow the SELECT column order: 0 id, 7 selectedTakeId, 8 sceneOverlayId, 10
      // placeholderImageId, 11 sampleVideoId, 15 lutOverlayId, 16 virtualBackgroundId, 17
      // transitionId. Reordering the SELECT requires updating every index below.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // Blobs are wrapped in ByteBuffer because byte[] compares by identity, while ByteBuffer
        // compares content. This lets keys read from different rows or queries match.
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(0));
        // To-many relations are keyed by the scene id and get an empty list up front. A scene with
        // no children then receives an empty list rather than null. The containsKey check keeps a
        // repeated id from discarding a list.
        if (!_collectionsOfContent.containsKey(_tmpKey)) {
          _collectionsOfContent.put(_tmpKey, new ArrayList<SceneContent>());
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfConsents.containsKey(_tmpKey_1)) {
          _collectionsOfConsents.put(_tmpKey_1, new ArrayList<>());
        }
        final String _tmpKey_2;
        if (_cursor.isNull(7)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(7);
        }
        if (_tmpKey_2 != null) {
          // To-one relations only register the key with a null value for the fetcher to fill in. A
          // NULL foreign key is skipped, so its entity stays null.
          _collectionsOfTakes.put(_tmpKey_2, null);
        }
        final ByteBuffer _tmpKey_3;
        // Column 8 is read without a NULL check, so every row is expected to carry a
        // sceneOverlayId.
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(8));
        _collectionsOfOverlayEntity.put(_tmpKey_3, null);
        final ByteBuffer _tmpKey_4;
        _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfVideoContent.containsKey(_tmpKey_4)) {
          _collectionsOfVideoContent.put(_tmpKey_4, new ArrayList<>());
        }
        final ByteBuffer _tmpKey_5;
        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfPlaceholderContent.containsKey(_tmpKey_5)) {
          _collectionsOfPlaceholderContent.put(_tmpKey_5, new ArrayList<>());
        }
        final Long _tmpKey_6;
        if (_cursor.isNull(17)) {
          _tmpKey_6 = null;
        } else {
          // Transition keys are Long here and in the lookup below, so both passes use the same key
          // type even though the entity field is built as an Integer.
          _tmpKey_6 = _cursor.getLong(17);
        }
        if (_tmpKey_6 != null) {
          _collectionsOfTransitionEntity.put(_tmpKey_6, null);
        }
        final ByteBuffer _tmpKey_7;
        if (_cursor.isNull(15)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(15));
        }
        if (_tmpKey_7 != null) {
          _collectionsOfLutOverlayEntity.put(_tmpKey_7, null);
        }
        final ByteBuffer _tmpKey_8;
        if (_cursor.isNull(16)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(16));
        }
        if (_tmpKey_8 != null) {
          _collectionsOfVirtualBackgroundEntity.put(_tmpKey_8, null);
        }
        final ByteBuffer _tmpKey_9;
        if (_cursor.isNull(10)) {
          _tmpKey_9 = null;
        } else {
          _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(10));
        }
        if (_tmpKey_9 != null) {
          _collectionsOfPlaceholderAsset.put(_tmpKey_9, null);
        }
        final ByteBuffer _tmpKey_10;
        if (_cursor.isNull(11)) {
          _tmpKey_10 = null;
        } else {
          _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(11));
        }
        if (_tmpKey_10 != null) {
          _collectionsOfSampleVideoAsset.put(_tmpKey_10, null);
        }
        final ByteBuffer _tmpKey_11;
        _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfScenePermissions.containsKey(_tmpKey_11)) {
          _collectionsOfScenePermissions.put(_tmpKey_11, new ArrayList<>());
        }
        final ByteBuffer _tmpKey_12;
        _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfBScenes.containsKey(_tmpKey_12)) {
          _collectionsOfBScenes.put(_tmpKey_12, new ArrayList<>());
        }
      }
      // Rewind so the second pass starts again at the first row.
      _cursor.moveToPosition(-1);
      // Each fetch must finish before the second pass, which only reads the maps these calls fill.
      __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(_collectionsOfContent);
      __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(_collectionsOfConsents);
      __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(_collectionsOfTakes);
      __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(_collectionsOfOverlayEntity);
      __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_collectionsOfVideoContent);
      __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(_collectionsOfPlaceholderContent);
      __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_collectionsOfTransitionEntity);
      __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(_collectionsOfLutOverlayEntity);
      __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(_collectionsOfVirtualBackgroundEntity);
      // Placeholder and sample-video assets come from the same table but use separate maps, so
      // each field gets its own result.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionsOfPlaceholderAsset);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionsOfSampleVideoAsset);
      __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(_collectionsOfScenePermissions);
      __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(_collectionsOfBScenes);
      // Second pass: build each scene from the current row and attach the relations collected
      // above.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_13;
        _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<SceneNew> _tmpRelation = (ArrayList<SceneNew>) _map.get(_tmpKey_13);
        // A row whose projectId has no list in _map is skipped.
        if (_tmpRelation != null) {
          final ObjectIdParcelable _tmpId;
          final byte[] _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getBlob(0);
          }
          _tmpId = Converters.convertObjectId(_tmp);
          final ObjectIdParcelable _tmpProjectId;
          final byte[] _tmp_1;
          if (_cursor.isNull(1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getBlob(1);
          }
          _tmpProjectId = Converters.convertObjectId(_tmp_1);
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
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(5);
          // Booleans are stored as integers, and any nonzero value is true.
          _tmpLogoEnabled = _tmp_2 != 0;
          final boolean _tmpSoundEnabled;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(6);
          _tmpSoundEnabled = _tmp_3 != 0;
          final String _tmpSelectedTakeId;
          if (_cursor.isNull(7)) {
            _tmpSelectedTakeId = null;
          } else {
            _tmpSelectedTakeId = _cursor.getString(7);
          }
          final UUID _tmpSceneOverlayId;
          final byte[] _tmp_4;
          _tmp_4 = _cursor.getBlob(8);
          _tmpSceneOverlayId = UuidConverter.toUuid(_tmp_4);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(9);
          final UUID _tmpPlaceholderImageId;
          final byte[] _tmp_5;
          if (_cursor.isNull(10)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getBlob(10);
          }
          // Optional UUID columns stay null when NULL and are converted only when present.
          _tmpPlaceholderImageId = _tmp_5 == null ? null : UuidConverter.toUuid(_tmp_5);
          final UUID _tmpSampleVideoId;
          final byte[] _tmp_6;
          if (_cursor.isNull(11)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getBlob(11);
          }
          _tmpSampleVideoId = _tmp_6 == null ? null : UuidConverter.toUuid(_tmp_6);
          final boolean _tmpDynamic;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(12);
          _tmpDynamic = _tmp_7 != 0;
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(13);
          final SceneType _tmpSceneType;
          // The scene type is stored as an integer and mapped back through the converter.
          _tmpSceneType = Converters.sceneTypeToInt(_cursor.getInt(14));
          final UUID _tmpLutOverlayId;
          final byte[] _tmp_8;
          if (_cursor.isNull(15)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getBlob(15);
          }
          _tmpLutOverlayId = _tmp_8 == null ? null : UuidConverter.toUuid(_tmp_8);
          final UUID _tmpVirtualBackgroundId;
          final byte[] _tmp_9;
          if (_cursor.isNull(16)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getBlob(16);
          }
          _tmpVirtualBackgroundId = _tmp_9 == null ? null : UuidConverter.toUuid(_tmp_9);
          final Integer _tmpTransitionId;
          if (_cursor.isNull(17)) {
            _tmpTransitionId = null;
          } else {
            _tmpTransitionId = _cursor.getInt(17);
          }
          final Double _tmpBRoleOffset;
          if (_cursor.isNull(18)) {
            _tmpBRoleOffset = null;
          } else {
            _tmpBRoleOffset = _cursor.getDouble(18);
          }
          final ObjectIdParcelable _tmpParentSceneId;
          final byte[] _tmp_10;
          if (_cursor.isNull(19)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getBlob(19);
          }
          _tmpParentSceneId = Converters.convertObjectId(_tmp_10);
          final DBSceneNew _tmpDBSceneNew;
          _tmpDBSceneNew = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
          final ArrayList<SceneContent> _tmpContentCollection;
          final ByteBuffer _tmpKey_14;
          _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(0));
          // Never null for a row seen in the first pass, because an empty list was registered for
          // every scene id.
          _tmpContentCollection = (ArrayList<SceneContent>) _collectionsOfContent.get(_tmpKey_14);
          final ArrayList _tmpConsentsCollection;
          final ByteBuffer _tmpKey_15;
          _tmpKey_15 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpConsentsCollection = (ArrayList) _collectionsOfConsents.get(_tmpKey_15);
          final SceneContent _tmpTake;
          final String _tmpKey_16;
          if (_cursor.isNull(7)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(7);
          }
          if (_tmpKey_16 != null) {
            // May still be null if no take row matched the selectedTakeId.
            _tmpTake = (SceneContent) _collectionsOfTakes.get(_tmpKey_16);
          } else {
            _tmpTake = null;
          }
          final SceneOverlayNew _tmpOverlayEntity;
          final ByteBuffer _tmpKey_17;
          _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(8));
          _tmpOverlayEntity = (SceneOverlayNew) _collectionsOfOverlayEntity.get(_tmpKey_17);
          final ArrayList _tmpVideoContentCollection;
          final ByteBuffer _tmpKey_18;
          _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpVideoContentCollection = (ArrayList) _collectionsOfVideoContent.get(_tmpKey_18);
          final ArrayList _tmpPlaceholderContentCollection;
          final ByteBuffer _tmpKey_19;
          _tmpKey_19 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpPlaceholderContentCollection = (ArrayList) _collectionsOfPlaceholderContent.get(_tmpKey_19);
          final Transition _tmpTransitionEntity;
          final Long _tmpKey_20;
          if (_cursor.isNull(17)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getLong(17);
          }
          if (_tmpKey_20 != null) {
            _tmpTransitionEntity = (Transition) _collectionsOfTransitionEntity.get(_tmpKey_20);
          } else {
            _tmpTransitionEntity = null;
          }
          final LutOverlay _tmpLutOverlayEntity;
          final ByteBuffer _tmpKey_21;
          if (_cursor.isNull(15)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(15));
          }
          if (_tmpKey_21 != null) {
            _tmpLutOverlayEntity = (LutOverlay) _collectionsOfLutOverlayEntity.get(_tmpKey_21);
          } else {
            _tmpLutOverlayEntity = null;
          }
          final VirtualBackgroundOverlay _tmpVirtualBackgroundEntity;
          final ByteBuffer _tmpKey_22;
          if (_cursor.isNull(16)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(16));
          }
          if (_tmpKey_22 != null) {
            _tmpVirtualBackgroundEntity = (VirtualBackgroundOverlay) _collectionsOfVirtualBackgroundEntity.get(_tmpKey_22);
          } else {
            _tmpVirtualBackgroundEntity = null;
          }
          final Asset _tmpPlaceholderAsset;
          final ByteBuffer _tmpKey_23;
          if (_cursor.isNull(10)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(10));
          }
          if (_tmpKey_23 != null) {
            _tmpPlaceholderAsset = (Asset) _collectionsOfPlaceholderAsset.get(_tmpKey_23);
          } else {
            _tmpPlaceholderAsset = null;
          }
          final Asset _tmpSampleVideoAsset;
          final ByteBuffer _tmpKey_24;
          if (_cursor.isNull(11)) {
            _tmpKey_24 = null;
          } else {
            _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(11));
          }
          if (_tmpKey_24 != null) {
            _tmpSampleVideoAsset = (Asset) _collectionsOfSampleVideoAsset.get(_tmpKey_24);
          } else {
            _tmpSampleVideoAsset = null;
          }
          final ArrayList _tmpScenePermissionsCollection;
          final ByteBuffer _tmpKey_25;
          _tmpKey_25 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpScenePermissionsCollection = (ArrayList) _collectionsOfScenePermissions.get(_tmpKey_25);
          final ArrayList _tmpBScenesCollection;
          final ByteBuffer _tmpKey_26;
          _tmpKey_26 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpBScenesCollection = (ArrayList) _collectionsOfBScenes.get(_tmpKey_26);
          final SceneNew _item;
          _item = new SceneNew(_tmpDBSceneNew,_tmpContentCollection,_tmpConsentsCollection,_tmpTake,_tmpOverlayEntity,_tmpVideoContentCollection,_tmpPlaceholderContentCollection,_tmpTransitionEntity,_tmpLutOverlayEntity,_tmpVirtualBackgroundEntity,_tmpPlaceholderAsset,_tmpSampleVideoAsset,_tmpScenePermissionsCollection,_tmpBScenesCollection);
          // Scenes are appended in cursor order. The query has no ORDER BY, so list order is not
          // guaranteed.
          _tmpRelation.add(_item);
        }
      }
    } finally {
      // Runs on every exit, including the early return when projectId is missing.
      _cursor.close();
    }
  }
}
