package blog.selmetec.data.database.dao.newschema.scene;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.scene.SceneType;
import blog.selmetec.data.database.dao.transition.Transition;

import dbutil.CursorUtil;
import dbutil.DbUtil;
import dbutil.UuidConverter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import collection.ActionTemplatesDirections;
import collection.ArgsCache;

/**
 * Room DAO for the DBSceneNew table. One method loads a scene with its relations, the other lists
 * the plain scene rows of a project.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneDao_Impl implements SceneDao {
  // The database on which every query and transaction in this class runs.
  private final RoomDatabase __db;

  // Loads one scene together with all of its relations, or returns null when no row has this id.
  @Override
  public SceneNew getSceneById(final ObjectIdParcelable id) {
    final String _sql = "SELECT * FROM DBSceneNew WHERE id = ?";
    // The 1 is the number of bound arguments and has to match the count of ? placeholders in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. The condition id = NULL is never true in SQL, so no row comes back
    // and the method returns null.
    final byte[] _tmp = Converters.convertObjectId(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    // Guards against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The scene row and all relation queries run inside one transaction, so they read one
    // consistent state of the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DbUtil.query(__db, _statement, true, null);
      try {
        // Column positions are looked up by name once, before any row is read, and reused for
        // every row.
        final int _cursorIndexOfId = CursorUtil.columnIndex(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.columnIndex(_cursor, "projectId");
        final int _cursorIndexOfName = CursorUtil.columnIndex(_cursor, "name");
        final int _cursorIndexOfTitle = CursorUtil.columnIndex(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.columnIndex(_cursor, "description");
        final int _cursorIndexOfLogoEnabled = CursorUtil.columnIndex(_cursor, "logoEnabled");
        final int _cursorIndexOfSoundEnabled = CursorUtil.columnIndex(_cursor, "soundEnabled");
        final int _cursorIndexOfSelectedTakeId = CursorUtil.columnIndex(_cursor, "selectedTakeId");
        final int _cursorIndexOfSceneOverlayId = CursorUtil.columnIndex(_cursor, "sceneOverlayId");
        final int _cursorIndexOfDuration = CursorUtil.columnIndex(_cursor, "duration");
        final int _cursorIndexOfPlaceholderImageId = CursorUtil.columnIndex(_cursor, "placeholderImageId");
        final int _cursorIndexOfSampleVideoId = CursorUtil.columnIndex(_cursor, "sampleVideoId");
        final int _cursorIndexOfDynamic = CursorUtil.columnIndex(_cursor, "dynamic");
        final int _cursorIndexOfPosition = CursorUtil.columnIndex(_cursor, "position");
        final int _cursorIndexOfSceneType = CursorUtil.columnIndex(_cursor, "sceneType");
        final int _cursorIndexOfLutOverlayId = CursorUtil.columnIndex(_cursor, "lutOverlayId");
        final int _cursorIndexOfVirtualBackgroundId = CursorUtil.columnIndex(_cursor, "virtualBackgroundId");
        final int _cursorIndexOfTransitionId = CursorUtil.columnIndex(_cursor, "transitionId");
        final int _cursorIndexOfBRoleOffset = CursorUtil.columnIndex(_cursor, "bRoleOffset");
        final int _cursorIndexOfParentSceneId = CursorUtil.columnIndex(_cursor, "parentSceneId");
        // One map per relation, keyed by the column that links it. List relations are keyed by
        // scene id, single ones by their own id column, and selectedTakeId uses a String key.
        final ArgsCache<ByteBuffer, ArrayList<SceneContent>> _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent = new ArgsCache<ByteBuffer, ArrayList<SceneContent>>();
        final ArgsCache<ByteBuffer, ArrayList<ConsentContent>> _collectionConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent = new ArgsCache<ByteBuffer, ArrayList<ConsentContent>>();
        final ArgsCache<String, SceneContent> _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneContent = new ArgsCache<String, SceneContent>();
        final ArgsCache<ByteBuffer, SceneOverlayNew> _collectionSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew = new ArgsCache<ByteBuffer, SceneOverlayNew>();
        final ArgsCache<ByteBuffer, ArrayList<VideoContentNew>> _collectionVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew = new ArgsCache<ByteBuffer, ArrayList<VideoContentNew>>();
        final ArgsCache<ByteBuffer, ArrayList<PlaceholderContentNew>> _collectionPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew = new ArgsCache<ByteBuffer, ArrayList<PlaceholderContentNew>>();
        final ActionTemplatesDirections<Transition> _collectionTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition = new ActionTemplatesDirections<Transition>();
        final ArgsCache<ByteBuffer, LutOverlay> _collectionLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay = new ArgsCache<ByteBuffer, LutOverlay>();
        final ArgsCache<ByteBuffer, VirtualBackgroundOverlay> _collectionVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay = new ArgsCache<ByteBuffer, VirtualBackgroundOverlay>();
        final ArgsCache<ByteBuffer, Asset> _collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset = new ArgsCache<ByteBuffer, Asset>();
        final ArgsCache<ByteBuffer, Asset> _collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset_1 = new ArgsCache<ByteBuffer, Asset>();
        final ArgsCache<ByteBuffer, ArrayList<DBScenePermissionNew>> _collectionDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew = new ArgsCache<ByteBuffer, ArrayList<DBScenePermissionNew>>();
        final ArgsCache<ByteBuffer, ArrayList<BRoleSceneNew>> _collectionBRoleSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew = new ArgsCache<ByteBuffer, ArrayList<BRoleSceneNew>>();
        // The first pass over every row only registers the keys each relation needs. Each relation
        // can then be loaded in one batch below instead of one query per row.
        while (_cursor.moveToNext()) {
          // A scene id is wrapped in a ByteBuffer because a raw byte[] uses identity for equals
          // and hashCode, so two getBlob calls for the same row would never match as map keys.
          // ByteBuffer compares the remaining bytes, so equal ids land on the same entry.
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent.containsKey(_tmpKey)) {
            // List relations get an empty list up front, so a scene with no children maps to an
            // empty list rather than to null.
            final ArrayList<SceneContent> _tmpArrayList = new ArrayList<SceneContent>();
            _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent.put(_tmpKey, _tmpArrayList);
          }
          final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent.containsKey(_tmpKey_1)) {
            final ArrayList<ConsentContent> _tmpArrayList_1 = new ArrayList<ConsentContent>();
            _collectionConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent.put(_tmpKey_1, _tmpArrayList_1);
          }
          final String _tmpKey_2;
          // A null selectedTakeId registers no key, so such a scene ends up with a null selected
          // content.
          if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfSelectedTakeId);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneContent.containsKey(_tmpKey_2)) {
              // Single-valued relations are registered with a null value for the fetch below to
              // fill. A key the fetch leaves unfilled reads back as null in the SceneNew.
              _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneContent.put(_tmpKey_2, null);
            }
          }
          // sceneOverlayId has no null branch, here or where the row is mapped, so every row is
          // expected to carry one.
          final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          if (!_collectionSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew.containsKey(_tmpKey_3)) {
            _collectionSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew.put(_tmpKey_3, null);
          }
          final ByteBuffer _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew.containsKey(_tmpKey_4)) {
            final ArrayList<VideoContentNew> _tmpArrayList_2 = new ArrayList<VideoContentNew>();
            _collectionVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew.put(_tmpKey_4, _tmpArrayList_2);
          }
          final ByteBuffer _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew.containsKey(_tmpKey_5)) {
            final ArrayList<PlaceholderContentNew> _tmpArrayList_3 = new ArrayList<PlaceholderContentNew>();
            _collectionPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew.put(_tmpKey_5, _tmpArrayList_3);
          }
          final Long _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfTransitionId)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfTransitionId);
          }
          if (_tmpKey_6 != null) {
            // Unlike the other keys, this one is put without a containsKey check. Putting null
            // again for a repeated transition id before the fetch leaves the entry as it was.
            _collectionTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition.put(_tmpKey_6, null);
          }
          final ByteBuffer _tmpKey_7;
          // The LUT, virtual background, placeholder image and sample video ids are optional. A
          // null column adds no key, and the matching relation stays null when the row is mapped.
          if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
          }
          if (_tmpKey_7 != null) {
            if (!_collectionLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay.containsKey(_tmpKey_7)) {
              _collectionLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay.put(_tmpKey_7, null);
            }
          }
          final ByteBuffer _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
          }
          if (_tmpKey_8 != null) {
            if (!_collectionVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay.containsKey(_tmpKey_8)) {
              _collectionVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay.put(_tmpKey_8, null);
            }
          }
          final ByteBuffer _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          if (_tmpKey_9 != null) {
            if (!_collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset.containsKey(_tmpKey_9)) {
              _collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset.put(_tmpKey_9, null);
            }
          }
          final ByteBuffer _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
          }
          if (_tmpKey_10 != null) {
            if (!_collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset_1.containsKey(_tmpKey_10)) {
              _collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset_1.put(_tmpKey_10, null);
            }
          }
          final ByteBuffer _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew.containsKey(_tmpKey_11)) {
            final ArrayList<DBScenePermissionNew> _tmpArrayList_4 = new ArrayList<DBScenePermissionNew>();
            _collectionDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew.put(_tmpKey_11, _tmpArrayList_4);
          }
          final ByteBuffer _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionBRoleSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew.containsKey(_tmpKey_12)) {
            final ArrayList<BRoleSceneNew> _tmpArrayList_5 = new ArrayList<BRoleSceneNew>();
            _collectionBRoleSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew.put(_tmpKey_12, _tmpArrayList_5);
          }
        }
        // Rewinds the cursor to before the first row. The relation fetches below take only the
        // maps, and the row is read again with moveToFirst afterwards.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(_collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent);
        __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(_collectionConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent);
        __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(_collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneContent);
        __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(_collectionSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew);
        __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_collectionVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew);
        __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(_collectionPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew);
        __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_collectionTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition);
        __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(_collectionLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay);
        __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(_collectionVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay);
        // The placeholder image and the sample video both resolve to Asset and share one fetch
        // method. Each uses its own map so the two lookups stay apart.
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset);
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset_1);
        __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(_collectionDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew);
        __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(_collectionBRoleSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew);
        final SceneNew _result;
        // Only the first row is mapped. Any further rows add keys in the first pass but are not
        // returned, and no row at all gives a null result.
        if (_cursor.moveToFirst()) {
          final DBSceneNew _tmpDBSceneNew;
          final ObjectIdParcelable _tmpId;
          final byte[] _tmp_1;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getBlob(_cursorIndexOfId);
          }
          _tmpId = Converters.convertObjectId(_tmp_1);
          final ObjectIdParcelable _tmpProjectId;
          final byte[] _tmp_2;
          if (_cursor.isNull(_cursorIndexOfProjectId)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getBlob(_cursorIndexOfProjectId);
          }
          _tmpProjectId = Converters.convertObjectId(_tmp_2);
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
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLogoEnabled);
          // Booleans are stored as integers, and any nonzero value reads as true. For example, 2
          // gives true and 0 gives false.
          _tmpLogoEnabled = _tmp_3 != 0;
          final boolean _tmpSoundEnabled;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfSoundEnabled);
          _tmpSoundEnabled = _tmp_4 != 0;
          final String _tmpSelectedTakeId;
          if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
            _tmpSelectedTakeId = null;
          } else {
            _tmpSelectedTakeId = _cursor.getString(_cursorIndexOfSelectedTakeId);
          }
          final UUID _tmpSceneOverlayId;
          // The same blob column serves as a ByteBuffer map key in the first pass and is converted
          // to a UUID here.
          _tmpSceneOverlayId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final UUID _tmpPlaceholderImageId;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpPlaceholderImageId = null;
          } else {
            _tmpPlaceholderImageId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          final UUID _tmpSampleVideoId;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpSampleVideoId = null;
          } else {
            _tmpSampleVideoId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfSampleVideoId));
          }
          final boolean _tmpDynamic;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfDynamic);
          _tmpDynamic = _tmp_8 != 0;
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final SceneType _tmpSceneType;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfSceneType);
          // The stored integer is turned back into a SceneType by the converter.
          _tmpSceneType = Converters.sceneTypeToInt(_tmp_9);
          final UUID _tmpLutOverlayId;
          if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
            _tmpLutOverlayId = null;
          } else {
            _tmpLutOverlayId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfLutOverlayId));
          }
          final UUID _tmpVirtualBackgroundId;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpVirtualBackgroundId = null;
          } else {
            _tmpVirtualBackgroundId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
          }
          final Integer _tmpTransitionId;
          if (_cursor.isNull(_cursorIndexOfTransitionId)) {
            _tmpTransitionId = null;
          } else {
            _tmpTransitionId = _cursor.getInt(_cursorIndexOfTransitionId);
          }
          final Double _tmpBRoleOffset;
          if (_cursor.isNull(_cursorIndexOfBRoleOffset)) {
            _tmpBRoleOffset = null;
          } else {
            _tmpBRoleOffset = _cursor.getDouble(_cursorIndexOfBRoleOffset);
          }
          final ObjectIdParcelable _tmpParentSceneId;
          final byte[] _tmp_12;
          if (_cursor.isNull(_cursorIndexOfParentSceneId)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getBlob(_cursorIndexOfParentSceneId);
          }
          _tmpParentSceneId = Converters.convertObjectId(_tmp_12);
          // Constructor arguments are positional, so their order has to match the DBSceneNew
          // parameter list.
          _tmpDBSceneNew = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
          final ArrayList<SceneContent> _tmpSceneContentsCollection;
          // The key is rebuilt from a fresh blob. It still finds the entry made in the first pass
          // because ByteBuffer keys compare by content, not by array identity.
          final ByteBuffer _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpSceneContentsCollection = _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent.get(_tmpKey_13);
          final ArrayList<ConsentContent> _tmpConsentcontentCollection;
          final ByteBuffer _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpConsentcontentCollection = _collectionConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent.get(_tmpKey_14);
          final SceneContent _tmpSelectedSceneContent;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfSelectedTakeId);
          }
          if (_tmpKey_15 != null) {
            // selectedTakeId is a text key, so this relation is looked up by String rather than by
            // a wrapped blob.
            _tmpSelectedSceneContent = _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneContent.get(_tmpKey_15);
          } else {
            _tmpSelectedSceneContent = null;
          }
          final SceneOverlayNew _tmpSceneOverlayCollection;
          final ByteBuffer _tmpKey_16 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          _tmpSceneOverlayCollection = _collectionSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew.get(_tmpKey_16);
          final ArrayList<VideoContentNew> _tmpVideoContentsCollection;
          final ByteBuffer _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpVideoContentsCollection = _collectionVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew.get(_tmpKey_17);
          final ArrayList<PlaceholderContentNew> _tmpPlaceholderContentsCollection;
          final ByteBuffer _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpPlaceholderContentsCollection = _collectionPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew.get(_tmpKey_18);
          final Transition _tmpTransitionCollection;
          final Long _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfTransitionId)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getLong(_cursorIndexOfTransitionId);
          }
          if (_tmpKey_19 != null) {
            _tmpTransitionCollection = _collectionTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition.get(_tmpKey_19);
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
            _tmpLutOverlayCollection = _collectionLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay.get(_tmpKey_20);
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
            _tmpVirtualBackgroundOverlayCollection = _collectionVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay.get(_tmpKey_21);
          } else {
            _tmpVirtualBackgroundOverlayCollection = null;
          }
          final Asset _tmpPlaceholderAssetCollection;
          final ByteBuffer _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          if (_tmpKey_22 != null) {
            _tmpPlaceholderAssetCollection = _collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset.get(_tmpKey_22);
          } else {
            _tmpPlaceholderAssetCollection = null;
          }
          final Asset _tmpSampleVideoAssetCollection;
          final ByteBuffer _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
          }
          if (_tmpKey_23 != null) {
            _tmpSampleVideoAssetCollection = _collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset_1.get(_tmpKey_23);
          } else {
            _tmpSampleVideoAssetCollection = null;
          }
          final ArrayList<DBScenePermissionNew> _tmpPermissionsCollection;
          final ByteBuffer _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpPermissionsCollection = _collectionDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew.get(_tmpKey_24);
          final ArrayList<BRoleSceneNew> _tmpBRoleSubSceneCollection;
          final ByteBuffer _tmpKey_25 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpBRoleSubSceneCollection = _collectionBRoleSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew.get(_tmpKey_25);
          // Arguments are positional and must follow the SceneNew parameter order. Each relation
          // value comes from the map filled by the fetches above.
          _result = new SceneNew(_tmpDBSceneNew,_tmpSceneContentsCollection,_tmpConsentcontentCollection,_tmpSelectedSceneContent,_tmpSceneOverlayCollection,_tmpVideoContentsCollection,_tmpPlaceholderContentsCollection,_tmpTransitionCollection,_tmpLutOverlayCollection,_tmpVirtualBackgroundOverlayCollection,_tmpPlaceholderAssetCollection,_tmpSampleVideoAssetCollection,_tmpPermissionsCollection,_tmpBRoleSubSceneCollection);
        } else {
          _result = null;
        }
        // Success is marked only after the result is fully built. If anything above throws,
        // endTransaction closes the transaction without it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and statement are released before the outer finally ends the transaction. The
        // statement came from acquire and has to be handed back with release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Loads only the plain scene rows of one project and scene type, without relations, ordered by
  // position.
  @Override
  public List<DBSceneNew> getScenesByProjectId(final ObjectIdParcelable projectId,
      final SceneType sceneType) {
    // Ascending position gives the scenes in their stored order. Rows with equal positions have no
    // defined order among themselves.
    final String _sql = "SELECT * FROM DBSceneNew WHERE projectId = ? AND sceneType = ? ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null projectId binds SQL NULL, which matches no row, so the method returns an empty list.
    final byte[] _tmp = Converters.convertObjectId(projectId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The scene type is bound in its integer form, the same form the sceneType column is read back
    // from.
    final int _tmp_1 = Converters.sceneTypeToInt(sceneType);
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    // Rows are read inside a transaction that is marked successful only after the whole list is
    // built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.columnIndex(_cursor, "id");
        final int _cursorIndexOfProjectId = CursorUtil.columnIndex(_cursor, "projectId");
        final int _cursorIndexOfName = CursorUtil.columnIndex(_cursor, "name");
        final int _cursorIndexOfTitle = CursorUtil.columnIndex(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.columnIndex(_cursor, "description");
        final int _cursorIndexOfLogoEnabled = CursorUtil.columnIndex(_cursor, "logoEnabled");
        final int _cursorIndexOfSoundEnabled = CursorUtil.columnIndex(_cursor, "soundEnabled");
        final int _cursorIndexOfSelectedTakeId = CursorUtil.columnIndex(_cursor, "selectedTakeId");
        final int _cursorIndexOfSceneOverlayId = CursorUtil.columnIndex(_cursor, "sceneOverlayId");
        final int _cursorIndexOfDuration = CursorUtil.columnIndex(_cursor, "duration");
        final int _cursorIndexOfPlaceholderImageId = CursorUtil.columnIndex(_cursor, "placeholderImageId");
        final int _cursorIndexOfSampleVideoId = CursorUtil.columnIndex(_cursor, "sampleVideoId");
        final int _cursorIndexOfDynamic = CursorUtil.columnIndex(_cursor, "dynamic");
        final int _cursorIndexOfPosition = CursorUtil.columnIndex(_cursor, "position");
        final int _cursorIndexOfSceneType = CursorUtil.columnIndex(_cursor, "sceneType");
        final int _cursorIndexOfLutOverlayId = CursorUtil.columnIndex(_cursor, "lutOverlayId");
        final int _cursorIndexOfVirtualBackgroundId = CursorUtil.columnIndex(_cursor, "virtualBackgroundId");
        final int _cursorIndexOfTransitionId = CursorUtil.columnIndex(_cursor, "transitionId");
        final int _cursorIndexOfBRoleOffset = CursorUtil.columnIndex(_cursor, "bRoleOffset");
        final int _cursorIndexOfParentSceneId = CursorUtil.columnIndex(_cursor, "parentSceneId");
        // The list is presized to the row count. With no matching rows the result is an empty
        // list, never null.
        final List<DBSceneNew> _result = new ArrayList<DBSceneNew>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DBSceneNew _item;
          final ObjectIdParcelable _tmpId;
          final byte[] _tmp_2;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getBlob(_cursorIndexOfId);
          }
          _tmpId = Converters.convertObjectId(_tmp_2);
          final ObjectIdParcelable _tmpProjectId;
          final byte[] _tmp_3;
          if (_cursor.isNull(_cursorIndexOfProjectId)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getBlob(_cursorIndexOfProjectId);
          }
          _tmpProjectId = Converters.convertObjectId(_tmp_3);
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
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfLogoEnabled);
          _tmpLogoEnabled = _tmp_4 != 0;
          final boolean _tmpSoundEnabled;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfSoundEnabled);
          _tmpSoundEnabled = _tmp_5 != 0;
          final String _tmpSelectedTakeId;
          if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
            _tmpSelectedTakeId = null;
          } else {
            _tmpSelectedTakeId = _cursor.getString(_cursorIndexOfSelectedTakeId);
          }
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final UUID _tmpPlaceholderImageId;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpPlaceholderImageId = null;
          } else {
            _tmpPlaceholderImageId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          final UUID _tmpSampleVideoId;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpSampleVideoId = null;
          } else {
            _tmpSampleVideoId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfSampleVideoId));
          }
          final boolean _tmpDynamic;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfDynamic);
          _tmpDynamic = _tmp_9 != 0;
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final SceneType _tmpSceneType;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfSceneType);
          _tmpSceneType = Converters.sceneTypeToInt(_tmp_10);
          final UUID _tmpLutOverlayId;
          if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
            _tmpLutOverlayId = null;
          } else {
            _tmpLutOverlayId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfLutOverlayId));
          }
          final UUID _tmpVirtualBackgroundId;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpVirtualBackgroundId = null;
          } else {
            _tmpVirtualBackgroundId = UuidConverter.toUuid(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
          }
          final Integer _tmpTransitionId;
          if (_cursor.isNull(_cursorIndexOfTransitionId)) {
            _tmpTransitionId = null;
          } else {
            _tmpTransitionId = _cursor.getInt(_cursorIndexOfTransitionId);
          }
          final Double _tmpBRoleOffset;
          if (_cursor.isNull(_cursorIndexOfBRoleOffset)) {
            _tmpBRoleOffset = null;
          } else {
            _tmpBRoleOffset = _cursor.getDouble(_cursorIndexOfBRoleOffset);
          }
          final ObjectIdParcelable _tmpParentSceneId;
          final byte[] _tmp_13;
          if (_cursor.isNull(_cursorIndexOfParentSceneId)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getBlob(_cursorIndexOfParentSceneId);
          }
          _tmpParentSceneId = Converters.convertObjectId(_tmp_13);
          _item = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
          _result.add(_item);
        }
        // Reached only after every row has been mapped, so any exception during mapping ends the
        // transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and statement are released even when mapping throws, before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
