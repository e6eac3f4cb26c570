package blog.selmetec.data.database.dao.newschema.scene;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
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
import blog.selmetec.data.database.dao.fonts.Font;
import blog.selmetec.data.database.dao.transition.DBTransition;
import blog.selmetec.data.database.dao.transition.Transition;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;
import blog.selmetec.data.entity.common.Orientation;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

/**
 * Loads related rows for scenes through __db. Each fetch method fills a map supplied by the caller
 * and keyed by parent id, using one IN query per batch of keys.
 */
public final class SceneDao_Impl implements SceneDao {
  private final RoomDatabase __db;

  /**
   * Loads DBScenePermissionNew rows for every scene id in _map and appends each row to the list
   * stored under its sceneId.
   */
  private void __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite's long-standing default caps a statement at 999 bound parameters, and each key takes
    // one. A bigger map is split by RelationUtil and this method runs again for each chunk. The
    // true flag goes with maps whose values are lists; the single-value fetches below pass false.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sceneId`,`user`,`pending` FROM `DBScenePermissionNew` WHERE `sceneId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Placeholders and bound values must match in count and order. With 3 keys the clause reads IN
    // (?,?,?) and the loop below binds positions 1, 2 and 3, since SQLite numbers parameters from
    // 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        // A null key binds NULL. In SQL, x IN (NULL) never holds, so such a key gets no rows.
        _stmt.bindNull(_argIndex);
      } else {
        // array() binds the buffer's whole backing array and ignores position and limit, so a key
        // must span its entire array, as ByteBuffer.wrap(byte[]) produces.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      // If the key column is missing from the result, the method returns without touching the map,
      // and every list stays as the caller supplied it.
      if (_itemKeyIndex == -1) {
        return;
      }
      // _cursorIndexOfDatabaseId refers to the "sceneId" column.
      final int _cursorIndexOfDatabaseId = 0;
      // These fixed indices follow the order of the SELECT list. Reordering or adding columns in
      // the query string means renumbering them.
      final int _cursorIndexOfUser = 1;
      final int _cursorIndexOfPending = 2;
      while (_cursor.moveToNext()) {
        // Blobs come back as fresh byte[] objects, whose equals compares identity, so each one is
        // wrapped in a ByteBuffer, whose equals and hashCode compare the remaining bytes. Two
        // separate 16-byte arrays holding the same bytes are unequal, while their wrappers are
        // equal and find the same map entry.
        final ArrayList<DBScenePermissionNew> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        // Rows are appended to the list already in the map, so the caller must put a list under
        // each key. A key with no matching rows keeps its list unchanged, and a row whose key has
        // no entry is skipped.
        if (_tmpRelation != null) {
          final ObjectIdParcelable _item_1;
          final byte[] _tmp;
          if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getBlob(_cursorIndexOfDatabaseId);
          }
          _item_1 = Converters.convertObjectId(_tmp);
          final String _tmpUser;
          if (_cursor.isNull(_cursorIndexOfUser)) {
            _tmpUser = null;
          } else {
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
          }
          final boolean _tmpPending;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfPending);
          // SQLite has no boolean type, so any nonzero integer reads as true: 1 or 2 give true,
          // and 0 gives false.
          _tmpPending = _tmp_1 != 0;
          final DBScenePermissionNew _item_2 = new DBScenePermissionNew(_item_1,_tmpUser,_tmpPending);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads symbol overlays for each scene overlay id, resolves each overlay's Asset with a second
   * query, and appends the pairs to the list under the key.
   */
  private void __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<SymbolOverlay>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(_tmpMap);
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
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // Passes true, like every fetch here that walks the cursor twice; the single-pass fetches pass
    // false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // _cursorIndexOfId refers to the "id" column for DBSymbolOverlay value.
      final int _cursorIndexOfId = 0;
      // _cursorIndexOfDatabaseId refers to the "sceneOverlayId" column for DBSymbolOverlay value.
      final int _cursorIndexOfDatabaseId = 1;
      // Indices track the SELECT order; assetId at 10 is read in both passes.
      final int _cursorIndexOfIsSvg = 2;
      final int _cursorIndexOfDuration = 3;
      final int _cursorIndexOfHeight = 4;
      final int _cursorIndexOfWidth = 5;
      final int _cursorIndexOfName = 6;
      final int _cursorIndexOfPositionX = 7;
      final int _cursorIndexOfPositionY = 8;
      final int _cursorIndexOfStartTime = 9;
      // _cursorIndexOfDatabaseId_1 refers to the "assetId" column for Asset key.
      final int _cursorIndexOfDatabaseId_1 = 10;
      // Asset keys go in with null values, so the asset fetch receives every distinct assetId once
      // and duplicates collapse in the map. Afterwards each row reads its Asset from here, and a
      // key left without a value yields a null Asset.
      final ArrayMap<ByteBuffer, Asset> _collection = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        _collection.put(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1)), null);
      }
      // The first pass only gathered asset keys. Moving to -1 rewinds to before the first row, so
      // the next moveToNext lands on row 0 for the build pass; without it the second loop would
      // see no rows.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collection);
      while (_cursor.moveToNext()) {
        final ArrayList<SymbolOverlay> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        if (_tmpRelation != null) {
          final DBSymbolOverlay _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final UUID _tmpDatabaseId;
          final byte[] _tmp;
          _tmp = _cursor.getBlob(_cursorIndexOfDatabaseId);
          _tmpDatabaseId = UUIDUtil.convertByteToUUID(_tmp);
          final boolean _tmpIsSvg;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSvg);
          _tmpIsSvg = _tmp_1 != 0;
          final double _tmpDuration;
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
          final double _tmpHeight;
          _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
          final double _tmpWidth;
          _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final double _tmpPositionX;
          _tmpPositionX = _cursor.getDouble(_cursorIndexOfPositionX);
          final double _tmpPositionY;
          _tmpPositionY = _cursor.getDouble(_cursorIndexOfPositionY);
          final double _tmpStartTime;
          _tmpStartTime = _cursor.getDouble(_cursorIndexOfStartTime);
          final UUID _tmpDatabaseId_1;
          final byte[] _tmp_2;
          _tmp_2 = _cursor.getBlob(_cursorIndexOfDatabaseId_1);
          _tmpDatabaseId_1 = UUIDUtil.convertByteToUUID(_tmp_2);
          _item_1 = new DBSymbolOverlay(_tmpId,_tmpDatabaseId,_tmpIsSvg,_tmpDuration,_tmpHeight,_tmpWidth,_tmpName,_tmpPositionX,_tmpPositionY,_tmpStartTime,_tmpDatabaseId_1);
          final Asset _tmpRefersToDatabaseId_1;
          final ByteBuffer _tmpKey;
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1));
          _tmpRefersToDatabaseId_1 = _collection.get(_tmpKey);
          final SymbolOverlay _item_2 = new SymbolOverlay(_item_1,_tmpRefersToDatabaseId_1);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads text overlays for each scene overlay id, resolves each overlay's Font with a second
   * query, and appends the pairs to the list under the key.
   */
  private void __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<TextOverlay>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`positionX`,`positionY`,`textWidth`,`textHeight`,`duration`,`startTime`,`text`,`textSize`,`fontId`,`textColor`,`backgroundColor`,`horizontalGravity`,`verticalGravity` FROM `DBTextOverlay` WHERE `sceneOverlayId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // _cursorIndexOfId refers to the "id" column for DBTextOverlay value.
      final int _cursorIndexOfId = 0;
      // _cursorIndexOfDatabaseId refers to the "sceneOverlayId" column for DBTextOverlay value.
      final int _cursorIndexOfDatabaseId = 1;
      // Indices track the SELECT order; fontId at 10 is read in both passes.
      final int _cursorIndexOfPositionX = 2;
      final int _cursorIndexOfPositionY = 3;
      final int _cursorIndexOfTextWidth = 4;
      final int _cursorIndexOfTextHeight = 5;
      final int _cursorIndexOfDuration = 6;
      final int _cursorIndexOfStartTime = 7;
      final int _cursorIndexOfText = 8;
      final int _cursorIndexOfTextSize = 9;
      // _cursorIndexOfDatabaseId_1 refers to the "fontId" column for Font key.
      final int _cursorIndexOfDatabaseId_1 = 10;
      final int _cursorIndexOfTextColor = 11;
      final int _cursorIndexOfBackgroundColor = 12;
      final int _cursorIndexOfHorizontalGravity = 13;
      final int _cursorIndexOfVerticalGravity = 14;
      final ArrayMap<String, Font> _collection = new ArrayMap<String, Font>();
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(_cursorIndexOfDatabaseId_1);
        }
        // A row with a NULL fontId adds no key, so the font fetch never asks for NULL and that
        // overlay gets a null Font.
        if (_item_1 != null) {
          _collection.put(_item_1, null);
        }
      }
      // Rewinds after the key-gathering pass so the build pass starts again at row 0.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBFontAsblogSelmetecDataDatabaseDaoFontsFont(_collection);
      while (_cursor.moveToNext()) {
        final ArrayList<TextOverlay> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        if (_tmpRelation != null) {
          final DBTextOverlay _item_2;
          final UUID _tmpId;
          final byte[] _tmp;
          _tmp = _cursor.getBlob(_cursorIndexOfId);
          _tmpId = UUIDUtil.convertByteToUUID(_tmp);
          final UUID _tmpDatabaseId;
          final byte[] _tmp_1;
          _tmp_1 = _cursor.getBlob(_cursorIndexOfDatabaseId);
          _tmpDatabaseId = UUIDUtil.convertByteToUUID(_tmp_1);
          final int _tmpPositionX;
          _tmpPositionX = _cursor.getInt(_cursorIndexOfPositionX);
          final int _tmpPositionY;
          _tmpPositionY = _cursor.getInt(_cursorIndexOfPositionY);
          final int _tmpTextWidth;
          _tmpTextWidth = _cursor.getInt(_cursorIndexOfTextWidth);
          final int _tmpTextHeight;
          _tmpTextHeight = _cursor.getInt(_cursorIndexOfTextHeight);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final int _tmpTextSize;
          _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
          final String _tmpDatabaseId_1;
          if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
            _tmpDatabaseId_1 = null;
          } else {
            _tmpDatabaseId_1 = _cursor.getString(_cursorIndexOfDatabaseId_1);
          }
          final int _tmpTextColor;
          _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
          final int _tmpBackgroundColor;
          _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
          final int _tmpHorizontalGravity;
          _tmpHorizontalGravity = _cursor.getInt(_cursorIndexOfHorizontalGravity);
          final int _tmpVerticalGravity;
          _tmpVerticalGravity = _cursor.getInt(_cursorIndexOfVerticalGravity);
          _item_2 = new DBTextOverlay(_tmpId,_tmpDatabaseId,_tmpPositionX,_tmpPositionY,_tmpTextWidth,_tmpTextHeight,_tmpDuration,_tmpStartTime,_tmpText,_tmpTextSize,_tmpDatabaseId_1,_tmpTextColor,_tmpBackgroundColor,_tmpHorizontalGravity,_tmpVerticalGravity);
          final Font _tmpRefersToDatabaseId_1;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfDatabaseId_1);
          }
          // Uses the same NULL check as the first pass, so a NULL fontId maps straight to a null
          // Font without a lookup.
          _tmpRefersToDatabaseId_1 = _tmpKey == null ? null : _collection.get(_tmpKey);
          final TextOverlay _item = new TextOverlay(_item_2,_tmpRefersToDatabaseId_1);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each requested transition id in _map with a Transition built from its DBTransition row
   * and that row's Asset.
   */
  private void __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(
      @NonNull final LongSparseArray<Transition> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // False because each long key maps to one Transition rather than a list, and results are
      // written back into _map by key.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`duration`,`reference`,`assetId` FROM `DBTransition` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so keyAt walks them in ascending order. Any order
    // works as long as each key is bound once.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // _cursorIndexOfId refers to the "id" column for DBTransition value.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDuration = 2;
      final int _cursorIndexOfReference = 3;
      // _cursorIndexOfDatabaseId_1 refers to the "assetId" column for Asset key.
      final int _cursorIndexOfDatabaseId_1 = 4;
      final ArrayMap<ByteBuffer, Asset> _collection = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _item_1;
        if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
          _item_1 = null;
        } else {
          _item_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1));
        }
        // A NULL assetId adds no key, so a transition without an asset is never looked up and gets
        // a null Asset.
        if (_item_1 != null) {
          _collection.put(_item_1, null);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collection);
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // _itemKeyIndex and _cursorIndexOfId both point at the id column. The map key reads it
        // with getLong, while the entity receives it through getInt.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows for requested ids are stored, and put replaces the value the caller held under
        // that id.
        if (_map.containsKey(_tmpKey)) {
          final DBTransition _item_2;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final String _tmpReference;
          if (_cursor.isNull(_cursorIndexOfReference)) {
            _tmpReference = null;
          } else {
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
          }
          final UUID _tmpDatabaseId;
          if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
            _tmpDatabaseId = null;
          } else {
            _tmpDatabaseId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfDatabaseId_1));
          }
          _item_2 = new DBTransition(_tmpId,_tmpName,_tmpDuration,_tmpReference,_tmpDatabaseId);
          final Asset _tmpRefersToDatabaseId_1;
          final ByteBuffer _tmpKey_1;
          // The asset key is read again with the same NULL check as the first pass rather than
          // reused, so a NULL assetId gives a null Asset instead of a lookup.
          if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1));
          }
          _tmpRefersToDatabaseId_1 = _tmpKey_1 == null ? null : _collection.get(_tmpKey_1);
          final Transition _item = new Transition(_item_2,_tmpRefersToDatabaseId_1);
          _map.put(_tmpKey, _item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends DBUploadRequest rows to the list stored under their assetId. This fetch has no nested
   * relation, so one pass over the cursor is enough.
   */
  private void __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_tmpMap);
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
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // _cursorIndexOfDatabaseId refers to the "assetId" column.
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfPartNumber = 1;
      final int _cursorIndexOfDatabaseId = 2;
      final int _cursorIndexOfETag = 3;
      while (_cursor.moveToNext()) {
        final ArrayList<DBUploadRequest> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        if (_tmpRelation != null) {
          final String _item_1;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _item_1 = null;
          } else {
            _item_1 = _cursor.getString(_cursorIndexOfUrl);
          }
          final int _item_2;
          _item_2 = _cursor.getInt(_cursorIndexOfPartNumber);
          final UUID _item_3;
          final byte[] _tmp;
          _tmp = _cursor.getBlob(_cursorIndexOfDatabaseId);
          _item_3 = UUIDUtil.convertByteToUUID(_tmp);
          final String _item_4;
          if (_cursor.isNull(_cursorIndexOfETag)) {
            _item_4 = null;
          } else {
            _item_4 = _cursor.getString(_cursorIndexOfETag);
          }
          final DBUploadRequest _item = new DBUploadRequest(_item_1,_item_2,_item_3,_item_4);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends video content rows, each paired with its Asset, to the list stored under its sceneId.
   */
  private void __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<VideoContentNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`orientation`,`assetId`,`sceneId` FROM `DBVideoContentNew` WHERE `sceneId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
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
      // _cursorIndexOfId refers to the "id" column for DBVideoContentNew value.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrientation = 1;
      // _cursorIndexOfDatabaseId_1 refers to the "assetId" column for Asset key.
      final int _cursorIndexOfDatabaseId_1 = 2;
      // _cursorIndexOfDatabaseId refers to the "sceneId" column for DBVideoContentNew value.
      final int _cursorIndexOfDatabaseId = 3;
      // Gathers every distinct assetId once before the asset fetch, which fills the values read
      // back in the second pass.
      final ArrayMap<ByteBuffer, Asset> _collection = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        _collection.put(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1)), null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collection);
      while (_cursor.moveToNext()) {
        final ArrayList<VideoContentNew> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        if (_tmpRelation != null) {
          final DBVideoContentNew _item_1;
          final UUID _tmpId;
          final byte[] _tmp;
          _tmp = _cursor.getBlob(_cursorIndexOfId);
          _tmpId = UUIDUtil.convertByteToUUID(_tmp);
          final Orientation _tmpOrientation;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfOrientation)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfOrientation);
          }
          // Orientation is read as a nullable Integer, so a NULL column reaches
          // Converters.orientationToInt as null rather than 0.
          _tmpOrientation = Converters.orientationToInt(_tmp_1);
          final UUID _tmpDatabaseId_1;
          final byte[] _tmp_2;
          _tmp_2 = _cursor.getBlob(_cursorIndexOfDatabaseId_1);
          _tmpDatabaseId_1 = UUIDUtil.convertByteToUUID(_tmp_2);
          final ObjectIdParcelable _tmpDatabaseId;
          final byte[] _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getBlob(_cursorIndexOfDatabaseId);
          }
          _tmpDatabaseId = Converters.convertObjectId(_tmp_3);
          _item_1 = new DBVideoContentNew(_tmpId,_tmpOrientation,_tmpDatabaseId_1,_tmpDatabaseId);
          final Asset _tmpRefersToDatabaseId_1;
          final ByteBuffer _tmpKey;
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1));
          _tmpRefersToDatabaseId_1 = _collection.get(_tmpKey);
          final VideoContentNew _item = new VideoContentNew(_item_1,_tmpRefersToDatabaseId_1);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Sets each requested id's value to the overlay built from its row and its Asset. Keys with no
   * row keep the value the caller put there.
   */
  private void __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(
      @NonNull final ArrayMap<ByteBuffer, VirtualBackgroundOverlay> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // False because each key maps to a single overlay, not a list.
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(_tmpMap);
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
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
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
      // _cursorIndexOfId refers to the "id" column for DBVirtualBackgroundOverlay value.
      final int _cursorIndexOfId = 0;
      // _cursorIndexOfDatabaseId refers to the "sceneId" column for DBVirtualBackgroundOverlay value.
      final int _cursorIndexOfDatabaseId = 1;
      final int _cursorIndexOfVirtualBackgroundId = 2;
      // _cursorIndexOfDatabaseId_1 refers to the "assetId" column for Asset key.
      final int _cursorIndexOfDatabaseId_1 = 3;
      final int _cursorIndexOfName = 4;
      final ArrayMap<ByteBuffer, Asset> _collection = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _item_1;
        if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
          _item_1 = null;
        } else {
          _item_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1));
        }
        // A NULL assetId adds no key, so that overlay gets a null Asset.
        if (_item_1 != null) {
          _collection.put(_item_1, null);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collection);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // The key is rebuilt from the id blob with the same ByteBuffer wrapping as the map's keys,
        // so containsKey compares content rather than array identity.
        if (_map.containsKey(_tmpKey)) {
          final DBVirtualBackgroundOverlay _item_2;
          final UUID _tmpId;
          final byte[] _tmp;
          _tmp = _cursor.getBlob(_cursorIndexOfId);
          _tmpId = UUIDUtil.convertByteToUUID(_tmp);
          final ObjectIdParcelable _tmpDatabaseId;
          final byte[] _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getBlob(_cursorIndexOfDatabaseId);
          }
          _tmpDatabaseId = Converters.convertObjectId(_tmp_1);
          final String _tmpVirtualBackgroundId;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpVirtualBackgroundId = null;
          } else {
            _tmpVirtualBackgroundId = _cursor.getString(_cursorIndexOfVirtualBackgroundId);
          }
          final UUID _tmpDatabaseId_1;
          if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
            _tmpDatabaseId_1 = null;
          } else {
            _tmpDatabaseId_1 = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfDatabaseId_1));
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item_2 = new DBVirtualBackgroundOverlay(_tmpId,_tmpDatabaseId,_tmpVirtualBackgroundId,_tmpDatabaseId_1,_tmpName);
          final Asset _tmpRefersToDatabaseId_1;
          final ByteBuffer _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1));
          }
          _tmpRefersToDatabaseId_1 = _tmpKey_1 == null ? null : _collection.get(_tmpKey_1);
          final VirtualBackgroundOverlay _item = new VirtualBackgroundOverlay(_item_2,_tmpRefersToDatabaseId_1);
          _map.put(_tmpKey, _item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
