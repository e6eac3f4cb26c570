package blog.selmetec.data.database.dao.newschema.template;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.UUIDUtil;

import blog.selmetec.data.cdm.project.Configuration;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.newschema.audiooverlay.AudioOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectAdminNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectDisclaimer;
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectUserNew;
import blog.selmetec.data.database.dao.newschema.project.ImageOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.ProjectNew;
import blog.selmetec.data.database.dao.newschema.scene.DBLutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew;
import blog.selmetec.data.database.dao.newschema.scene.LutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.PlaceholderContentNew;
import blog.selmetec.data.database.dao.newschema.scene.SceneNew;
import blog.selmetec.data.database.dao.user.User;
import blog.selmetec.data.database.dao.video.Video;
import blog.selmetec.data.entity.common.Orientation;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

/**
 * Each fetch method takes a map from parent key to placeholder and fills the values in place, so
 * callers read results from the same map they passed in. An empty map returns at once with no
 * query.
 */
public final class TemplateDao_Impl implements TemplateDao {
  /**
   * The database every relation query runs on.
   */
  private final RoomDatabase __db;

  /**
   * Fills each key of _map, a DBLutOverlay id, with a LutOverlay built from its row and both
   * referenced assets. Keys must already be present, with any value, and keys without a row keep
   * that value.
   */
  private void __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(
      final ArrayMap<ByteBuffer, LutOverlay> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite by default accepts at most 999 bound parameters in one statement, so a larger key set
    // is split into chunks of at most 999 keys and this method runs once per chunk. The flag is
    // false here because this map's values are replaced with put rather than filled in place.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (ArrayMap<ByteBuffer, LutOverlay> _tmpMap) -> {
        __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneId`,`lutAssetId`,`lutImageAssetId`,`lutId`,`name` FROM `DBLutOverlay` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key. For example, three keys give IN (?,?,?), bound at indices 1 to
    // 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No other parameters are bound, so the count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // ByteBuffer keys compare by content, so a key wrapped from one blob matches one wrapped later
    // from an equal blob. array() binds the whole backing array, so every key must be array-backed
    // and span its full array, as buffers from ByteBuffer.wrap do.
    for (ByteBuffer _item : __mapKeySet) {
      // A null key binds NULL, and IN (NULL) matches no row, so that key's entry keeps the value
      // it came in with.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // Passing true allows the rows to be copied before use. This cursor is read twice, with other
    // queries run between the two passes.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without the key column nothing is filled, and every requested key keeps the value it came
      // in with.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices must follow the column order of the SELECT above. Adding or moving a
      // column there means renumbering these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSceneId = 1;
      final int _cursorIndexOfLutAssetId = 2;
      final int _cursorIndexOfLutImageAssetId = 3;
      final int _cursorIndexOfLutId = 4;
      final int _cursorIndexOfName = 5;
      final ArrayMap<ByteBuffer, Asset> _collectionLutAsset = new ArrayMap<>();
      final ArrayMap<ByteBuffer, Asset> _collectionLutImageAsset = new ArrayMap<>();
      // The first pass only gathers asset ids with null placeholders. Duplicate ids collapse into
      // one key, so each asset is queried once. Both asset id columns are wrapped without a null
      // check, so they must be non-NULL on every row.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutAssetId));
        _collectionLutAsset.put(_tmpKey, null);
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutImageAssetId));
        _collectionLutImageAsset.put(_tmpKey_1, null);
      }
      // Rewind to before the first row so the second loop's moveToNext starts at row 0.
      _cursor.moveToPosition(-1);
      // Both asset maps are filled before the second pass reads them. An id with no Asset row
      // stays mapped to null.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionLutAsset);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionLutImageAsset);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2;
        _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only keys the caller supplied are written. A requested key that matches no row keeps its
        // existing value.
        if (_map.containsKey(_tmpKey_2)) {
          final DBLutOverlay _tmpEntityFirst;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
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
          _tmpEntityFirst = new DBLutOverlay(_tmpId,_tmpSceneId,_tmpLutAssetId,_tmpLutImageAssetId,_tmpLutId,_tmpName);
          final Asset _tmpLutAssetField;
          final ByteBuffer _tmpKey_3;
          _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutAssetId));
          _tmpLutAssetField = _collectionLutAsset.get(_tmpKey_3);
          final Asset _tmpLutImageAssetField;
          final ByteBuffer _tmpKey_4;
          _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutImageAssetId));
          _tmpLutImageAssetField = _collectionLutImageAsset.get(_tmpKey_4);
          // The caller's placeholder is replaced. If several rows share an id, the last row read
          // wins.
          _map.put(_tmpKey_2, new LutOverlay(_tmpEntityFirst,_tmpLutAssetField,_tmpLutImageAssetField));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends a PlaceholderContentNew, paired with its asset, to the list stored under each row's
   * sceneId. Lists already present are extended, not cleared.
   */
  private void __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(
      final ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same 999-key split. The flag is true here because each value is a list that the chunked call
    // fills in place with add.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> _tmpMap) -> {
        __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`orientation`,`assetId`,`sceneId` FROM `DBPlaceholderContentNew` WHERE `sceneId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrientation = 1;
      final int _cursorIndexOfAssetId = 2;
      final int _cursorIndexOfSceneId = 3;
      final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<>();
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
        // Several rows may share one sceneId. Each is appended to that scene's list in cursor
        // order, which the query leaves unspecified since it has no ORDER BY.
        final ArrayList<PlaceholderContentNew> _tmpRelation = _map.get(_tmpKey_1);
        // Rows whose key maps to null are dropped, so every key needs a list before the call.
        if (_tmpRelation != null) {
          final DBPlaceholderContentNew _tmpEntityFirst;
          final UUID _tmpId;
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
          final Orientation _tmpOrientation;
          _tmpOrientation = Converters.orientationToInt(_cursor.isNull(_cursorIndexOfOrientation) ? null : _cursor.getInt(_cursorIndexOfOrientation));
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId));
          _tmpEntityFirst = new DBPlaceholderContentNew(_tmpId,_tmpOrientation,_tmpAssetId,_tmpSceneId);
          final Asset _tmpAssetField;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
          _tmpAssetField = _collectionAsset.get(_tmpKey_2);
          _tmpRelation.add(new PlaceholderContentNew(_tmpEntityFirst,_tmpAssetField));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends a DBProjectAdminNew to the list stored under each row's projectId. Keys mapped to null
   * are skipped.
   */
  private void __fetchRelationshipDBProjectAdminNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectAdminNew(
      final ArrayMap<ByteBuffer, ArrayList<DBProjectAdminNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (ArrayMap<ByteBuffer, ArrayList<DBProjectAdminNew>> _tmpMap) -> {
        __fetchRelationshipDBProjectAdminNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectAdminNew(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `projectId`,`admin` FROM `DBProjectAdminNew` WHERE `projectId` IN (");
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
    // Passing false fits a cursor that is read once with no nested query in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfProjectId = 0;
      final int _cursorIndexOfAdmin = 1;
      // A single pass is enough, since admins have no nested relations. Each row is appended to
      // its project's list.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<DBProjectAdminNew> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getBlob(_cursorIndexOfProjectId));
          final String _tmpAdmin;
          if (_cursor.isNull(_cursorIndexOfAdmin)) {
            _tmpAdmin = null;
          } else {
            _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
          }
          _tmpRelation.add(new DBProjectAdminNew(_tmpProjectId,_tmpAdmin));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each project id's value with a ProjectNew holding its row and all fifteen related
   * parts. Scenes, overlays, users, owner, admins, assets, user and video are loaded first by
   * their own fetches.
   */
  private void __fetchRelationshipDBProjectNewAsblogSelmetecDataDatabaseDaoNewschemaProjectProjectNew(
      final ArrayMap<ByteBuffer, ProjectNew> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (ArrayMap<ByteBuffer, ProjectNew> _tmpMap) -> {
        __fetchRelationshipDBProjectNewAsblogSelmetecDataDatabaseDaoNewschemaProjectProjectNew(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`companyId`,`templateName`,`name`,`projectDescription`,`createDate`,`lastModifiedDate`,`openerId`,`closerId`,`selectedMusicId`,`templateDefaultSoundId`,`selectedLogoId`,`numberOfRenderedVideos`,`audioOverlayEnabled`,`audioOverlayVolume`,`audioSceneVolume`,`backgroundMusicVolume`,`projectChangedSinceLastRendering`,`orientation`,`userId`,`lastProcessedVideoId`,`deleted`,`newProject`,`previousProjectDuration`,`isSmartTemplate`,`generatedThumbnail`,`width`,`height`,`disclaimerAttribute`,`disclaimerText`,`deviceId`,`username`,`language`");
    _stringBuilder.append(" FROM `DBProjectNew` WHERE `id` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indices 0 to 32 follow the column list split over the two appends above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCompanyId = 1;
      final int _cursorIndexOfTemplateName = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfProjectDescription = 4;
      final int _cursorIndexOfCreateDate = 5;
      final int _cursorIndexOfLastModifiedDate = 6;
      final int _cursorIndexOfOpenerId = 7;
      final int _cursorIndexOfCloserId = 8;
      final int _cursorIndexOfSelectedMusicId = 9;
      final int _cursorIndexOfTemplateDefaultSoundId = 10;
      final int _cursorIndexOfSelectedLogoId = 11;
      final int _cursorIndexOfNumberOfRenderedVideos = 12;
      final int _cursorIndexOfAudioOverlayEnabled = 13;
      final int _cursorIndexOfAudioOverlayVolume = 14;
      final int _cursorIndexOfAudioSceneVolume = 15;
      final int _cursorIndexOfBackgroundMusicVolume = 16;
      final int _cursorIndexOfProjectChangedSinceLastRendering = 17;
      final int _cursorIndexOfOrientation = 18;
      final int _cursorIndexOfUserId = 19;
      final int _cursorIndexOfLastProcessedVideoId = 20;
      final int _cursorIndexOfDeleted = 21;
      final int _cursorIndexOfNewProject = 22;
      final int _cursorIndexOfPreviousProjectDuration = 23;
      final int _cursorIndexOfIsSmartTemplate = 24;
      final int _cursorIndexOfGeneratedThumbnail = 25;
      final int _cursorIndexOfWidth = 26;
      final int _cursorIndexOfHeight = 27;
      final int _cursorIndexOfDisclaimerAttribute = 28;
      final int _cursorIndexOfDisclaimerText = 29;
      final int _cursorIndexOfDeviceId = 30;
      final int _cursorIndexOfUsername = 31;
      final int _cursorIndexOfLanguage = 32;
      final ArrayMap<ByteBuffer, ArrayList<SceneNew>> _collectionscenes = new ArrayMap<>();
      final ArrayMap<ByteBuffer, Asset> _collectionSelectedMusic = new ArrayMap<>();
      final ArrayMap<ByteBuffer, Asset> _collectionSelectedSound = new ArrayMap<>();
      final ArrayMap<ByteBuffer, ArrayList<ImageOverlayNew>> _collectionimageOverlays = new ArrayMap<>();
      final ArrayMap<ByteBuffer, ArrayList<AudioOverlayNew>> _collectionaudioOverlays = new ArrayMap<>();
      final ArrayMap<ByteBuffer, ArrayList<DBProjectUserNew>> _collectionusers = new ArrayMap<>();
      final ArrayMap<ByteBuffer, DBProjectOwnerNew> _collectionowner = new ArrayMap<>();
      final ArrayMap<ByteBuffer, ArrayList<DBProjectAdminNew>> _collectionadmins = new ArrayMap<>();
      final ArrayMap<ByteBuffer, Asset> _collectionselectedLogo = new ArrayMap<>();
      final ArrayMap<ByteBuffer, SceneNew> _collectionopener = new ArrayMap<>();
      final ArrayMap<ByteBuffer, SceneNew> _collectioncloser = new ArrayMap<>();
      // ArrayMap<String, User> — keyed by DBProjectNew.userId
      final ArrayMap<String, User> _collectionuser = new ArrayMap<>();
      // ArrayMap<ByteBuffer, Video> — keyed by DBProjectNew.lastProcessedVideoId
      final ArrayMap<ByteBuffer, Video> _collectionlastProcessedVideo = new ArrayMap<>();
      // ArrayMap<ByteBuffer, Asset> — keyed by DBProjectNew.generatedThumbnail
      final ArrayMap<ByteBuffer, Asset> _collectionthumbnail = new ArrayMap<>();
      // One pass gathers keys for every relation. Each list relation gets an empty list once per
      // project id, so a project with no child rows ends with an empty list, not null. Each single
      // relation gets a null placeholder to be replaced by its fetch.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionscenes.containsKey(_tmpKey)) {
          _collectionscenes.put(_tmpKey, new ArrayList<SceneNew>());
        }
        final ByteBuffer _tmpKey_1;
        // Nullable foreign keys are skipped when NULL. No query binds them, and the matching field
        // below is set to null directly.
        if (_cursor.isNull(_cursorIndexOfSelectedMusicId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSelectedMusicId));
        }
        if (_tmpKey_1 != null) {
          _collectionSelectedMusic.put(_tmpKey_1, null);
        }
        final ByteBuffer _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfTemplateDefaultSoundId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTemplateDefaultSoundId));
        }
        if (_tmpKey_2 != null) {
          _collectionSelectedSound.put(_tmpKey_2, null);
        }
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionimageOverlays.containsKey(_tmpKey_3)) {
          _collectionimageOverlays.put(_tmpKey_3, new ArrayList<ImageOverlayNew>());
        }
        final ByteBuffer _tmpKey_4;
        _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionaudioOverlays.containsKey(_tmpKey_4)) {
          _collectionaudioOverlays.put(_tmpKey_4, new ArrayList<AudioOverlayNew>());
        }
        final ByteBuffer _tmpKey_5;
        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionusers.containsKey(_tmpKey_5)) {
          _collectionusers.put(_tmpKey_5, new ArrayList<DBProjectUserNew>());
        }
        final ByteBuffer _tmpKey_6;
        _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _collectionowner.put(_tmpKey_6, null);
        final ByteBuffer _tmpKey_7;
        _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionadmins.containsKey(_tmpKey_7)) {
          _collectionadmins.put(_tmpKey_7, new ArrayList<DBProjectAdminNew>());
        }
        final ByteBuffer _tmpKey_8;
        if (_cursor.isNull(_cursorIndexOfSelectedLogoId)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSelectedLogoId));
        }
        if (_tmpKey_8 != null) {
          _collectionselectedLogo.put(_tmpKey_8, null);
        }
        final ByteBuffer _tmpKey_9;
        // openerId and closerId are wrapped without a null check, so both columns must be non-NULL
        // on every project row read here.
        _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfOpenerId));
        _collectionopener.put(_tmpKey_9, null);
        final ByteBuffer _tmpKey_10;
        _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfCloserId));
        _collectioncloser.put(_tmpKey_10, null);

        // Populate related entity maps
        final String tmpUserKey;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          tmpUserKey = null;
        } else {
          tmpUserKey = _cursor.getString(_cursorIndexOfUserId);
        }
        if (tmpUserKey != null) {
          _collectionuser.put(tmpUserKey, null);
        }
        final ByteBuffer tmpLastProcessedVideoKey;
        if (_cursor.isNull(_cursorIndexOfLastProcessedVideoId)) {
          tmpLastProcessedVideoKey = null;
        } else {
          tmpLastProcessedVideoKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLastProcessedVideoId));
        }
        if (tmpLastProcessedVideoKey != null) {
          _collectionlastProcessedVideo.put(tmpLastProcessedVideoKey, null);
        }
        final ByteBuffer tmpThumbnailKey;
        if (_cursor.isNull(_cursorIndexOfGeneratedThumbnail)) {
          tmpThumbnailKey = null;
        } else {
          tmpThumbnailKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfGeneratedThumbnail));
        }
        if (tmpThumbnailKey != null) {
          _collectionthumbnail.put(tmpThumbnailKey, null);
        }
      }
      // Rewind so the assembly pass starts again at row 0. Every child map must be filled before
      // that pass, since it only reads them.
      _cursor.moveToPosition(-1);
      // Each call runs its own query, or several when its map holds more than 999 keys. Opener and
      // closer use the _1 variant, which fills single SceneNew values, while scenes take lists.
      __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew(_collectionscenes);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionSelectedMusic);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionSelectedSound);
      __fetchRelationshipDBImageOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaProjectImageOverlayNew(_collectionimageOverlays);
      __fetchRelationshipDBAudioOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaAudiooverlayAudioOverlayNew(_collectionaudioOverlays);
      __fetchRelationshipDBProjectUserNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectUserNew(_collectionusers);
      __fetchRelationshipDBProjectOwnerNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectOwnerNew(_collectionowner);
      __fetchRelationshipDBProjectAdminNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectAdminNew(_collectionadmins);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionselectedLogo);
      __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew_1(_collectionopener);
      __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew_1(_collectioncloser);
      // Fetch related entities
      __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(_collectionuser);
      __fetchRelationshipDBVideoAsblogSelmetecDataDatabaseDaoVideoVideo(_collectionlastProcessedVideo);
      // Thumbnails use the same Asset fetch as music, sound and logo but a separate map. An id
      // used in two roles is therefore queried once per map.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionthumbnail);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_11;
        _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // The key read through _itemKeyIndex is the same id column as _cursorIndexOfId, so lookups
        // below use the same bytes.
        if (_map.containsKey(_tmpKey_11)) {
          final DBProjectNew _tmpEntityFirst;
          // ----------- Build DBProjectNew entity -----------
          final ObjectIdParcelable _tmpId;
          _tmpId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getBlob(_cursorIndexOfId));
          final String _tmpCompanyId;
          if (_cursor.isNull(_cursorIndexOfCompanyId)) {
            _tmpCompanyId = null;
          } else {
            _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
          }
          final String _tmpTemplateName;
          if (_cursor.isNull(_cursorIndexOfTemplateName)) {
            _tmpTemplateName = null;
          } else {
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpProjectDescription;
          if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
            _tmpProjectDescription = null;
          } else {
            _tmpProjectDescription = _cursor.getString(_cursorIndexOfProjectDescription);
          }
          final String _tmpCreateDate;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpCreateDate = null;
          } else {
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
          }
          final long _tmpLastModifiedDate;
          _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
          final ObjectIdParcelable _tmpOpenerId;
          _tmpOpenerId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfOpenerId) ? null : _cursor.getBlob(_cursorIndexOfOpenerId));
          final ObjectIdParcelable _tmpCloserId;
          _tmpCloserId = Converters.convertObjectId(_cursor.isNull(_cursorIndexOfCloserId) ? null : _cursor.getBlob(_cursorIndexOfCloserId));
          final UUID _tmpSelectedMusicId;
          if (_cursor.isNull(_cursorIndexOfSelectedMusicId)) {
            _tmpSelectedMusicId = null;
          } else {
            _tmpSelectedMusicId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSelectedMusicId));
          }
          final UUID _tmpTemplateDefaultSoundId;
          if (_cursor.isNull(_cursorIndexOfTemplateDefaultSoundId)) {
            _tmpTemplateDefaultSoundId = null;
          } else {
            _tmpTemplateDefaultSoundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfTemplateDefaultSoundId));
          }
          final UUID _tmpSelectedLogoId;
          if (_cursor.isNull(_cursorIndexOfSelectedLogoId)) {
            _tmpSelectedLogoId = null;
          } else {
            _tmpSelectedLogoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSelectedLogoId));
          }
          final int _tmpNumberOfRenderedVideos;
          _tmpNumberOfRenderedVideos = _cursor.getInt(_cursorIndexOfNumberOfRenderedVideos);
          final boolean _tmpAudioOverlayEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfAudioOverlayEnabled);
          // Stored as an integer, and any non-zero value is true. For example, 2 gives true and 0
          // gives false.
          _tmpAudioOverlayEnabled = _tmp != 0;
          final int _tmpAudioOverlayVolume;
          _tmpAudioOverlayVolume = _cursor.getInt(_cursorIndexOfAudioOverlayVolume);
          final int _tmpAudioSceneVolume;
          _tmpAudioSceneVolume = _cursor.getInt(_cursorIndexOfAudioSceneVolume);
          final int _tmpBackgroundMusicVolume;
          _tmpBackgroundMusicVolume = _cursor.getInt(_cursorIndexOfBackgroundMusicVolume);
          final boolean _tmpProjectChangedSinceLastRendering;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfProjectChangedSinceLastRendering);
          _tmpProjectChangedSinceLastRendering = _tmp_1 != 0;
          final Orientation _tmpOrientation;
          _tmpOrientation = Converters.orientationToInt(_cursor.isNull(_cursorIndexOfOrientation) ? null : _cursor.getInt(_cursorIndexOfOrientation));
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final UUID _tmpLastProcessedVideoId;
          if (_cursor.isNull(_cursorIndexOfLastProcessedVideoId)) {
            _tmpLastProcessedVideoId = null;
          } else {
            _tmpLastProcessedVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLastProcessedVideoId));
          }
          final boolean _tmpDeleted;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_2 != 0;
          final boolean _tmpNewProject;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfNewProject);
          _tmpNewProject = _tmp_3 != 0;
          final long _tmpPreviousProjectDuration;
          _tmpPreviousProjectDuration = _cursor.getLong(_cursorIndexOfPreviousProjectDuration);
          final boolean _tmpIsSmartTemplate;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSmartTemplate);
          _tmpIsSmartTemplate = _tmp_4 != 0;
          final UUID _tmpGeneratedThumbnail;
          if (_cursor.isNull(_cursorIndexOfGeneratedThumbnail)) {
            _tmpGeneratedThumbnail = null;
          } else {
            _tmpGeneratedThumbnail = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfGeneratedThumbnail));
          }
          final Configuration _tmpConfiguration;
          // Configuration is null only when both width and height are NULL. If just one is NULL,
          // the object is still built, and the other value is read through getInt.
          if (_cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
            _tmpConfiguration = null;
          } else {
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _tmpConfiguration = new Configuration(_tmpWidth, _tmpHeight);
          }
          final DBProjectDisclaimer _tmpDisclaimer;
          // The disclaimer is null only when all five columns are NULL. A single non-NULL column,
          // e.g. language alone, yields an object whose other four fields are null.
          if (_cursor.isNull(_cursorIndexOfDisclaimerAttribute) && _cursor.isNull(_cursorIndexOfDisclaimerText) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpDisclaimer = null;
          } else {
            final String _tmpAttribution;
            if (_cursor.isNull(_cursorIndexOfDisclaimerAttribute)) {
              _tmpAttribution = null;
            } else {
              _tmpAttribution = _cursor.getString(_cursorIndexOfDisclaimerAttribute);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfDisclaimerText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfDisclaimerText);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _tmpDisclaimer = new DBProjectDisclaimer(_tmpAttribution,_tmpText,_tmpDeviceId,_tmpUsername,_tmpLanguage);
          }
          // Argument order must match the DBProjectNew constructor, not the SELECT. Configuration
          // and disclaimer are passed at their constructor positions, not next to their columns,
          // so reordering either list needs the other checked.
          _tmpEntityFirst = new DBProjectNew(_tmpId,_tmpCompanyId,_tmpTemplateName,_tmpName,_tmpProjectDescription,_tmpCreateDate,_tmpLastModifiedDate,_tmpOpenerId,_tmpCloserId,_tmpConfiguration,_tmpSelectedMusicId,_tmpTemplateDefaultSoundId,_tmpSelectedLogoId,_tmpNumberOfRenderedVideos,_tmpAudioOverlayEnabled,_tmpAudioOverlayVolume,_tmpAudioSceneVolume,_tmpBackgroundMusicVolume,_tmpProjectChangedSinceLastRendering,_tmpDisclaimer,_tmpOrientation,_tmpUserId,_tmpLastProcessedVideoId,_tmpDeleted,_tmpNewProject,_tmpPreviousProjectDuration,_tmpIsSmartTemplate,_tmpGeneratedThumbnail);
          // ----------- assemble nested relations -----------
          final ArrayList<SceneNew> _tmpCollectionScenesField;
          final ByteBuffer _tmpKey_12;
          _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // Never null for an id seen in the first pass, because that pass put an empty list for
          // every id.
          _tmpCollectionScenesField = _collectionscenes.get(_tmpKey_12);
          final Asset _tmpSelectedMusicField;
          final ByteBuffer _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfSelectedMusicId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSelectedMusicId));
          }
          if (_tmpKey_13 != null) {
            _tmpSelectedMusicField = _collectionSelectedMusic.get(_tmpKey_13);
          } else {
            _tmpSelectedMusicField = null;
          }
          final Asset _tmpSelectedSoundField;
          final ByteBuffer _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfTemplateDefaultSoundId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfTemplateDefaultSoundId));
          }
          if (_tmpKey_14 != null) {
            _tmpSelectedSoundField = _collectionSelectedSound.get(_tmpKey_14);
          } else {
            _tmpSelectedSoundField = null;
          }
          final ArrayList<ImageOverlayNew> _tmpCollectionImageOverlaysField;
          final ByteBuffer _tmpKey_15;
          _tmpKey_15 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpCollectionImageOverlaysField = _collectionimageOverlays.get(_tmpKey_15);
          final ArrayList<AudioOverlayNew> _tmpCollectionAudioOverlaysField;
          final ByteBuffer _tmpKey_16;
          _tmpKey_16 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpCollectionAudioOverlaysField = _collectionaudioOverlays.get(_tmpKey_16);
          final ArrayList<DBProjectUserNew> _tmpCollectionUsersField;
          final ByteBuffer _tmpKey_17;
          _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpCollectionUsersField = _collectionusers.get(_tmpKey_17);
          final DBProjectOwnerNew _tmpOwnerField;
          final ByteBuffer _tmpKey_18;
          _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // Stays null when the project has no owner row, since the null placeholder is then left
          // unchanged.
          _tmpOwnerField = _collectionowner.get(_tmpKey_18);
          final ArrayList<DBProjectAdminNew> _tmpCollectionAdminsField;
          final ByteBuffer _tmpKey_19;
          _tmpKey_19 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _tmpCollectionAdminsField = _collectionadmins.get(_tmpKey_19);
          final Asset _tmpSelectedLogoField;
          final ByteBuffer _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfSelectedLogoId)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSelectedLogoId));
          }
          if (_tmpKey_20 != null) {
            _tmpSelectedLogoField = _collectionselectedLogo.get(_tmpKey_20);
          } else {
            _tmpSelectedLogoField = null;
          }
          final SceneNew _tmpOpenerField;
          final ByteBuffer _tmpKey_21;
          _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfOpenerId));
          _tmpOpenerField = _collectionopener.get(_tmpKey_21);
          final SceneNew _tmpCloserField;
          final ByteBuffer _tmpKey_22;
          _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfCloserId));
          _tmpCloserField = _collectioncloser.get(_tmpKey_22);
          // ----------- user field lookup -----------
          final User _tmpUserField;
          final String _tmpUserKey;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserId);
          }
          if (_tmpUserKey != null) {
            _tmpUserField = _collectionuser.get(_tmpUserKey);
          } else {
            _tmpUserField = null;
          }
          // ----------- lastProcessedVideo field lookup -----------
          final Video _tmpLastProcessedVideoField;
          final ByteBuffer _tmpLastProcessedVideoKey;
          if (_cursor.isNull(_cursorIndexOfLastProcessedVideoId)) {
            _tmpLastProcessedVideoKey = null;
          } else {
            _tmpLastProcessedVideoKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLastProcessedVideoId));
          }
          if (_tmpLastProcessedVideoKey != null) {
            _tmpLastProcessedVideoField = _collectionlastProcessedVideo.get(_tmpLastProcessedVideoKey);
          } else {
            _tmpLastProcessedVideoField = null;
          }
          final Asset _tmpThumbnailField;
          final ByteBuffer _tmpThumbnailKey;
          if (_cursor.isNull(_cursorIndexOfGeneratedThumbnail)) {
            _tmpThumbnailKey = null;
          } else {
            _tmpThumbnailKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfGeneratedThumbnail));
          }
          if (_tmpThumbnailKey != null) {
            _tmpThumbnailField = _collectionthumbnail.get(_tmpThumbnailKey);
          } else {
            _tmpThumbnailField = null;
          }
          // Replaces the caller's placeholder for this project id. With repeated ids, the last row
          // wins.
          _map.put(_tmpKey_11, new ProjectNew(_tmpEntityFirst,_tmpCollectionScenesField,_tmpSelectedMusicField,_tmpSelectedSoundField,_tmpCollectionImageOverlaysField,_tmpCollectionAudioOverlaysField,_tmpCollectionUsersField,_tmpOwnerField,_tmpCollectionAdminsField,_tmpSelectedLogoField,_tmpOpenerField,_tmpCloserField,_tmpUserField,_tmpLastProcessedVideoField,_tmpThumbnailField));
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
