package blog.selmetec.data.database.dao.newschema.template;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.fonts.Font;
import blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew;
import blog.selmetec.data.database.dao.newschema.scene.TextOverlay;
import blog.selmetec.data.database.dao.newschema.scene.VideoContentNew;
import blog.selmetec.data.database.dao.transition.DBTransition;
import blog.selmetec.data.database.dao.transition.Transition;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;
import blog.selmetec.data.database.dao.user.DBUser;
import blog.selmetec.data.database.dao.user.DBUserPreference;
import blog.selmetec.data.database.dao.user.User;
import blog.selmetec.data.database.dao.video.DBVideo;
import blog.selmetec.data.database.dao.video.Video;
import blog.selmetec.data.entity.approval.ApprovalProcessType;
import blog.selmetec.data.entity.approval.ApprovalStatus;
import blog.selmetec.data.entity.common.Orientation;
import blog.selmetec.data.entity.user.CollaborationProtocol;

import dbutil.AssetResult;
import dbutil.AudioRequest;
import dbutil.ErrorChange;
import dbutil.ErrorResult;
import dbutil.UuidConverter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

import collection.ActionTemplatesDirections;
import collection.ArgsCache;

/**
 * Fills caller-supplied maps in place for template queries. Each __fetchRelationship method sends
 * one IN query for all the keys in its map. Nested relations (font, asset, user, preference) are
 * fetched the same way before the outer objects are built, so those objects arrive already joined.
 */
public final class TemplateDao_Impl implements TemplateDao {
  private final RoomDatabase __db;

  /**
   * Appends one TextOverlay per matching DBTextOverlay row to the list under its sceneOverlayId,
   * with its Font resolved. An empty map returns before any query.
   */
  private void __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(
      final ArgsCache _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      // true is passed by the methods here whose values are lists that rows are appended to. The
      // methods that put one object per key pass false.
      ErrorResult.recursiveFetchMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`positionX`,`positionY`,`textWidth`,`textHeight`,`duration`,`startTime`,`text`,`textSize`,`fontId`,`textColor`,`backgroundColor`,`horizontalGravity`,`verticalGravity` FROM `DBTextOverlay` WHERE `sceneOverlayId` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // array() binds the whole backing array, so each key must be a buffer wrapping exactly the
        // id bytes, as ByteBuffer.wrap of a full array is.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // true, as in every method of this class that walks the cursor twice. The single-pass methods
    // pass false.
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = AudioRequest.getColumnIndex(_cursor, "sceneOverlayId");
      // If the key column is absent, no list in _map is touched.
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<String, Font> fontsById = new ArgsCache<String, Font>();
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        // Index 10 is fontId in the SELECT list above. Every fixed index follows that list, so
        // reordering its columns means renumbering every read.
        if (_cursor.isNull(10)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(10);
        }
        if (_tmpKey == null) {
          continue;
        }
        fontsById.put(_tmpKey, null);
      }
      // Rewinds to before the first row so the build loop sees every row again. Without it,
      // moveToNext would return false at once and no overlay would be built.
      _cursor.moveToPosition(-1);
      // Must run before the build loop: fontsById was seeded with a null for each fontId, and the
      // loop reads whatever this call leaves under each key. An id it does not fill yields a null
      // Font.
      __fetchRelationshipDBFontAsblogSelmetecDataDatabaseDaoFontsFont(fontsById);
      while(_cursor.moveToNext()) {
        final ArrayList<TextOverlay> _tmpRelation =
            (ArrayList<TextOverlay>) _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        // Each key's value must already be an ArrayList, because rows are cast and appended to it.
        // A row whose key has no entry is dropped.
        if (_tmpRelation != null) {
          final UUID _tmpId;
          _tmpId = UuidConverter.fromBytes(_cursor.getBlob(0));
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UuidConverter.fromBytes(_cursor.getBlob(1));
          final int _tmpPositionX;
          _tmpPositionX = _cursor.getInt(2);
          final int _tmpPositionY;
          _tmpPositionY = _cursor.getInt(3);
          final int _tmpTextWidth;
          _tmpTextWidth = _cursor.getInt(4);
          final int _tmpTextHeight;
          _tmpTextHeight = _cursor.getInt(5);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(6);
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(7);
          final String _tmpText;
          if (_cursor.isNull(8)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(8);
          }
          final int _tmpTextSize;
          _tmpTextSize = _cursor.getInt(9);
          final String _tmpFontId;
          if (_cursor.isNull(10)) {
            _tmpFontId = null;
          } else {
            _tmpFontId = _cursor.getString(10);
          }
          final int _tmpTextColor;
          _tmpTextColor = _cursor.getInt(11);
          final int _tmpBackgroundColor;
          _tmpBackgroundColor = _cursor.getInt(12);
          final int _tmpHorizontalGravity;
          _tmpHorizontalGravity = _cursor.getInt(13);
          final int _tmpVerticalGravity;
          _tmpVerticalGravity = _cursor.getInt(14);
          final DBTextOverlay _tmpDBTextOverlay;
          _tmpDBTextOverlay = new DBTextOverlay(_tmpId,_tmpSceneOverlayId,_tmpPositionX,_tmpPositionY,_tmpTextWidth,_tmpTextHeight,_tmpDuration,_tmpStartTime,_tmpText,_tmpTextSize,_tmpFontId,_tmpTextColor,_tmpBackgroundColor,_tmpHorizontalGravity,_tmpVerticalGravity);
          final Font _tmpFont;
          // A null fontId skips the lookup and gives the TextOverlay a null Font.
          if (!(_cursor.isNull(10))) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(10);
            _tmpFont = fontsById.get(_tmpKey_1);
          } else  {
            _tmpFont = null;
          }
          final TextOverlay _item_1;
          _item_1 = new TextOverlay(_tmpDBTextOverlay,_tmpFont);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces the value under each long transition id with a Transition carrying its Asset. Ids
   * with no matching row keep the value the caller put there.
   */
  private void __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(
      final ActionTemplatesDirections _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      ErrorResult.recursiveFetchLongMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`duration`,`reference`,`assetId` FROM `DBTransition` WHERE `id` IN (");
    final int _inputSize = _map.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are read by position with keyAt, so exactly _map.size() values are bound, matching
    // _argCount.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = AudioRequest.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<ByteBuffer, Asset> assetsByKey = new ArgsCache<ByteBuffer, Asset>();
      while(_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // A transition with a null assetId adds no asset key and ends up with a null Asset below.
        if (_cursor.isNull(4)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(4));
        }
        if (_tmpKey == null) {
          continue;
        }
        assetsByKey.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(assetsByKey);
      while(_cursor.moveToNext()) {
        final long _tmpKey_1;
        // The key column is read as long to look it up in _map; the same id goes into DBTransition
        // from index 0 as int.
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_1)) {
          final int _tmpId;
          _tmpId = _cursor.getInt(0);
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(2);
          final String _tmpReference;
          if (_cursor.isNull(3)) {
            _tmpReference = null;
          } else {
            _tmpReference = _cursor.getString(3);
          }
          final UUID _tmpAssetId;
          if (_cursor.isNull(4)) {
            _tmpAssetId = null;
          } else {
            _tmpAssetId = UuidConverter.fromBytes(_cursor.getBlob(4));
          }
          final DBTransition _tmpDBTransition;
          _tmpDBTransition = new DBTransition(_tmpId,_tmpName,_tmpDuration,_tmpReference,_tmpAssetId);
          final Asset _tmpAsset;
          final ByteBuffer _tmpKey_2;
          if (_cursor.isNull(4)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(4));
          }
          if (_tmpKey_2 != null) {
            _tmpAsset = assetsByKey.get(_tmpKey_2);
          } else  {
            _tmpAsset = null;
          }
          final Transition _item_1;
          _item_1 = new Transition(_tmpDBTransition,_tmpAsset);
          // Overwrites the caller's entry for this id.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends every DBUploadRequest row to the list under its assetId. There is no nested relation,
   * so the cursor is walked once and never rewound.
   */
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      final ArgsCache _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      ErrorResult.recursiveFetchMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `url`,`partNumber`,`assetId`,`eTag` FROM `DBUploadRequest` WHERE `assetId` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = AudioRequest.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        final ArrayList<DBUploadRequest> _tmpRelation =
            (ArrayList<DBUploadRequest>) _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        if (_tmpRelation != null) {
          final String _tmpUrl;
          if (_cursor.isNull(0)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(0);
          }
          final int _tmpPartNumber;
          _tmpPartNumber = _cursor.getInt(1);
          final UUID _tmpAssetId;
          _tmpAssetId = UuidConverter.fromBytes(_cursor.getBlob(2));
          final String _tmpETag;
          if (_cursor.isNull(3)) {
            _tmpETag = null;
          } else {
            _tmpETag = _cursor.getString(3);
          }
          final DBUploadRequest _item_1;
          _item_1 = new DBUploadRequest(_tmpUrl,_tmpPartNumber,_tmpAssetId,_tmpETag);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces the value under each userId key with a User joined to its DBUserPreference. Keys with
   * no row keep their existing value.
   */
  private void __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(
      final ArgsCache _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      ErrorResult.recursiveFetchMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`userId`,`username`,`email`,`companyId`,`shareVideoPermission`,`accessToken`,`refreshToken`,`collaborationToken`,`collaborationProtocol`,`approvalProcessType` FROM `DBUser` WHERE `userId` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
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
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = AudioRequest.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<String, DBUserPreference> preferencesByUserId = new ArgsCache<String, DBUserPreference>();
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        // Column 1 is userId, the same value as the key column, so each preference is looked up by
        // the user's own id.
        if (_cursor.isNull(1)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(1);
        }
        if (_tmpKey == null) {
          continue;
        }
        preferencesByUserId.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Preferences are filled before any User is built, so the lookup below sees the fetched
      // values.
      __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(preferencesByUserId);
      while(_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        // A row with a null userId cannot match any key and is skipped.
        if (_tmpKey_1 == null) {
          continue;
        }
        if (_map.containsKey(_tmpKey_1)) {
          final int _tmpId;
          _tmpId = _cursor.getInt(0);
          final String _tmpUserId;
          if (_cursor.isNull(1)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(1);
          }
          final String _tmpUsername;
          if (_cursor.isNull(2)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(2);
          }
          final String _tmpEmail;
          if (_cursor.isNull(3)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(3);
          }
          final String _tmpCompanyId;
          if (_cursor.isNull(4)) {
            _tmpCompanyId = null;
          } else {
            _tmpCompanyId = _cursor.getString(4);
          }
          final boolean _tmpShareVideoPermission;
          final int _tmp;
          _tmp = _cursor.getInt(5);
          // Any nonzero stored value reads as true.
          _tmpShareVideoPermission = _tmp != 0;
          final String _tmpAccessToken;
          if (_cursor.isNull(6)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(6);
          }
          final String _tmpRefreshToken;
          if (_cursor.isNull(7)) {
            _tmpRefreshToken = null;
          } else {
            _tmpRefreshToken = _cursor.getString(7);
          }
          final String _tmpCollaborationToken;
          if (_cursor.isNull(8)) {
            _tmpCollaborationToken = null;
          } else {
            _tmpCollaborationToken = _cursor.getString(8);
          }
          final CollaborationProtocol _tmpCollaborationProtocol;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(9);
          // The stored int is turned into the enum by the converter. A value it does not map is
          // left to that converter.
          _tmpCollaborationProtocol = Converters.collaborationProtocolToInt(_tmp_1);
          final ApprovalProcessType _tmpApprovalProcessType;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(10);
          _tmpApprovalProcessType = Converters.approvalProcessTypeToInt(_tmp_2);
          final DBUser _tmpDBUser;
          _tmpDBUser = new DBUser(_tmpId,_tmpUserId,_tmpUsername,_tmpEmail,_tmpCompanyId,_tmpShareVideoPermission,_tmpAccessToken,_tmpRefreshToken,_tmpCollaborationToken,_tmpCollaborationProtocol,_tmpApprovalProcessType);
          final DBUserPreference _tmpDBUserPreference;
          final String _tmpKey_2;
          if (_cursor.isNull(1)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(1);
          }
          if (_tmpKey_2 != null) {
            _tmpDBUserPreference = preferencesByUserId.get(_tmpKey_2);
          } else  {
            _tmpDBUserPreference = null;
          }
          final User _item_1;
          _item_1 = new User(_tmpDBUser,_tmpDBUserPreference);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Leaf relation: fills each userId key with a DBUserPreference in a single pass, with no nested
   * fetch.
   */
  private void __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(
      final ArgsCache _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      ErrorResult.recursiveFetchMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `userId`,`enablePushNotifications`,`enableAutomaticUpload`,`enableUploadOverMobileData`,`camera2SupportChecked`,`camera2Supported`,`allowSendboxAccess`,`showReArrangeScenesOption` FROM `DBUserPreference` WHERE `userId` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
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
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = AudioRequest.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        if (_map.containsKey(_tmpKey)) {
          final String _tmpUserId;
          if (_cursor.isNull(0)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(0);
          }
          final boolean _tmpEnablePushNotifications;
          final int _tmp;
          _tmp = _cursor.getInt(1);
          // Each flag is stored as an int; any nonzero value is true.
          _tmpEnablePushNotifications = _tmp != 0;
          final boolean _tmpEnableAutomaticUpload;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(2);
          _tmpEnableAutomaticUpload = _tmp_1 != 0;
          final boolean _tmpEnableUploadOverMobileData;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(3);
          _tmpEnableUploadOverMobileData = _tmp_2 != 0;
          final boolean _tmpCamera2SupportChecked;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(4);
          _tmpCamera2SupportChecked = _tmp_3 != 0;
          final boolean _tmpCamera2Supported;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(5);
          _tmpCamera2Supported = _tmp_4 != 0;
          final boolean _tmpAllowSendboxAccess;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(6);
          _tmpAllowSendboxAccess = _tmp_5 != 0;
          final boolean _tmpShowReArrangeScenesOption;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(7);
          _tmpShowReArrangeScenesOption = _tmp_6 != 0;
          final DBUserPreference _item_1;
          _item_1 = new DBUserPreference(_tmpUserId,_tmpEnablePushNotifications,_tmpEnableAutomaticUpload,_tmpEnableUploadOverMobileData,_tmpCamera2SupportChecked,_tmpCamera2Supported,_tmpAllowSendboxAccess,_tmpShowReArrangeScenesOption);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces the value under each video id with a Video joined to its Asset and, when userId is
   * set, its User.
   */
  private void __fetchRelationshipDBVideoAsblogSelmetecDataDatabaseDaoVideoVideo(
      final ArgsCache _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      ErrorResult.recursiveFetchMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBVideoAsblogSelmetecDataDatabaseDaoVideoVideo(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`syncId`,`thumbnail`,`creationDate`,`uploadDate`,`shareUrl`,`userId`,`size`,`assetId`,`approvalStatus` FROM `DBVideo` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = AudioRequest.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<ByteBuffer, Asset> assetsByAssetId = new ArgsCache<ByteBuffer, Asset>();
      final ArgsCache<String, User> usersByUserId = new ArgsCache<String, User>();
      while(_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // Every row is assumed to carry an assetId at index 10. Only userId is null-checked here.
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(10));
        assetsByAssetId.put(_tmpKey, null);
        final String _tmpKey_1;
        if (_cursor.isNull(8)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(8);
        }
        // continue only skips the user key; this row's asset key is already recorded.
        if (_tmpKey_1 == null) {
          continue;
        }
        usersByUserId.put(_tmpKey_1, null);
      }
      _cursor.moveToPosition(-1);
      // Both nested maps are filled before the build loop reads them. The user fetch itself pulls
      // preferences.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(assetsByAssetId);
      __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(usersByUserId);
      while(_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2;
        _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (_map.containsKey(_tmpKey_2)) {
          final UUID _tmpId;
          _tmpId = UuidConverter.fromBytes(_cursor.getBlob(0));
          final ObjectIdParcelable _tmpProjectId;
          final byte[] _tmp;
          if (_cursor.isNull(1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getBlob(1);
          }
          // A NULL projectId reaches convertObjectId as null, not as an empty array.
          _tmpProjectId = Converters.convertObjectId(_tmp);
          final String _tmpName;
          if (_cursor.isNull(2)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(2);
          }
          final String _tmpSyncId;
          if (_cursor.isNull(3)) {
            _tmpSyncId = null;
          } else {
            _tmpSyncId = _cursor.getString(3);
          }
          final String _tmpThumbnail;
          if (_cursor.isNull(4)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _cursor.getString(4);
          }
          final long _tmpCreationDate;
          _tmpCreationDate = _cursor.getLong(5);
          final long _tmpUploadDate;
          _tmpUploadDate = _cursor.getLong(6);
          final String _tmpShareUrl;
          if (_cursor.isNull(7)) {
            _tmpShareUrl = null;
          } else {
            _tmpShareUrl = _cursor.getString(7);
          }
          final String _tmpUserId;
          if (_cursor.isNull(8)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(8);
          }
          final long _tmpSize;
          _tmpSize = _cursor.getLong(9);
          final UUID _tmpAssetId;
          _tmpAssetId = UuidConverter.fromBytes(_cursor.getBlob(10));
          final ApprovalStatus _tmpApprovalStatus;
          // approvalStatus stays nullable, so a NULL column reaches the converter as null rather
          // than 0.
          final Integer _tmp_1;
          if (_cursor.isNull(11)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(11);
          }
          _tmpApprovalStatus = Converters.approvalProcessStatusToInt(_tmp_1);
          final DBVideo _tmpDBVideo;
          _tmpDBVideo = new DBVideo(_tmpId,_tmpProjectId,_tmpName,_tmpSyncId,_tmpThumbnail,_tmpCreationDate,_tmpUploadDate,_tmpShareUrl,_tmpUserId,_tmpSize,_tmpAssetId,_tmpApprovalStatus);
          final Asset _tmpAsset;
          final ByteBuffer _tmpKey_3;
          _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(10));
          _tmpAsset = assetsByAssetId.get(_tmpKey_3);
          final User _tmpUser;
          final String _tmpKey_4;
          if (_cursor.isNull(8)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(8);
          }
          // Videos without a userId get a null User without a lookup.
          if (_tmpKey_4 != null) {
            _tmpUser = usersByUserId.get(_tmpKey_4);
          } else  {
            _tmpUser = null;
          }
          final Video _item_1;
          _item_1 = new Video(_tmpDBVideo,_tmpAsset,_tmpUser);
          _map.put(_tmpKey_2, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends one VideoContentNew per row to the list under its sceneId, each with its Asset
   * resolved.
   */
  private void __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(
      final ArgsCache _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      ErrorResult.recursiveFetchMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`orientation`,`assetId`,`sceneId` FROM `DBVideoContentNew` WHERE `sceneId` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = AudioRequest.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<ByteBuffer, Asset> assetsByAssetId = new ArgsCache<ByteBuffer, Asset>();
      while(_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // assetId at index 2 is recorded for every row with no null check, so every content row
        // must carry one.
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(2));
        assetsByAssetId.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(assetsByAssetId);
      while(_cursor.moveToNext()) {
        final ArrayList<VideoContentNew> _tmpRelation =
            (ArrayList<VideoContentNew>) _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        if (_tmpRelation != null) {
          final UUID _tmpId;
          _tmpId = UuidConverter.fromBytes(_cursor.getBlob(0));
          final Orientation _tmpOrientation;
          // Orientation is read as a nullable Integer so that a NULL column reaches
          // orientationToInt as null.
          final Integer _tmp;
          if (_cursor.isNull(1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(1);
          }
          _tmpOrientation = Converters.orientationToInt(_tmp);
          final UUID _tmpAssetId;
          _tmpAssetId = UuidConverter.fromBytes(_cursor.getBlob(2));
          final ObjectIdParcelable _tmpSceneId;
          final byte[] _tmp_1;
          if (_cursor.isNull(3)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getBlob(3);
          }
          // sceneId is both the key column and, through convertObjectId, the scene id stored in
          // the entity.
          _tmpSceneId = Converters.convertObjectId(_tmp_1);
          final DBVideoContentNew _tmpDBVideoContentNew;
          _tmpDBVideoContentNew = new DBVideoContentNew(_tmpId,_tmpOrientation,_tmpAssetId,_tmpSceneId);
          final Asset _tmpAsset;
          final ByteBuffer _tmpKey_1;
          _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(2));
          _tmpAsset = assetsByAssetId.get(_tmpKey_1);
          final VideoContentNew _item_1;
          _item_1 = new VideoContentNew(_tmpDBVideoContentNew,_tmpAsset);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
