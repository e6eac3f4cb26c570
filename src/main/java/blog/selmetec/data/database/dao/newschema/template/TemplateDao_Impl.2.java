package blog.selmetec.data.database.dao.newschema.template;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
import blog.selmetec.data.database.dao.newschema.audiooverlay.AudioOverlayNew;
import blog.selmetec.data.database.dao.newschema.audiooverlay.DBAudioOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.DBImageOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.ImageOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.ConsentContent;
import blog.selmetec.data.database.dao.newschema.scene.DBConsentContent;
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay;
import blog.selmetec.data.database.dao.newschema.scene.TeldeDexOverlay;

import roomutil.AssetResult;
import roomutil.CursorUtil;
import roomutil.ErrorChange;
import roomutil.ErrorResult;
import roomutil.UuidConverter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import collection.ArgsCache;

/**
 * Loads related rows for parent keys held in ArgsCache maps. Each fetcher fills the map it is
 * given in place and returns nothing. Single-valued relations replace a key's value; list
 * relations append to a list the caller already stored under the key.
 */
public final class TemplateDao_Impl implements TemplateDao {
  private final RoomDatabase __db;

  /**
   * These static bridges let code outside this instance reach the database and the private
   * fetchers. They only forward the call.
   */
  static RoomDatabase accessDb(TemplateDao_Impl impl) {
    return impl.__db;
  }

  static void accessFetchProjectNew(TemplateDao_Impl impl, ArgsCache connection) {
    impl.__fetchRelationshipDBProjectNewAsblogSelmetecDataDatabaseDaoNewschemaProjectProjectNew(connection);
  }

  static void accessFetchUser(TemplateDao_Impl impl, ArgsCache connection) {
    impl.__fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(connection);
  }

  /**
   * Fills each requested asset id with an Asset built from its DBAsset row, its metadata and its
   * upload list. Ids with no matching row keep whatever value the caller stored. Keys are
   * ByteBuffers because byte[] uses identity equality, while ByteBuffer.equals and hashCode
   * compare contents, so two reads of the same blob map to one entry.
   */
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      final ArgsCache connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      // 999 matches SQLite's long-standing default limit on host parameters per statement. Each
      // chunk re-enters this method and binds its own keys below, and then this call returns
      // without querying.
      ErrorResult.recursiveFetch(connection, false, (Function1<ArgsCache, Unit>) chunk -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // acquire reserves exactly _inputSize argument slots and the query has no other parameters, so
    // appendPlaceholders must emit the same count. For example, 3 keys fill slots 1 to 3.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    // SQLite bind indexes start at 1. Iterating a Set binds each key once, so duplicate parent ids
    // cost one placeholder. For example, three overlays on one asset send a single asset id.
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      boolean param = (_item == null);
      if (param) {
        _stmt.bindNull(_argIndex);
      } else {
        // array() binds the whole backing array, so each key must be a buffer that wraps the full
        // blob, as ByteBuffer.wrap(byte[]) does throughout this class.
        _stmt.bindBlob(_argIndex,_item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, nothing is filled and the method returns. The finally
      // block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<ByteBuffer, DBAssetMetadata> _collectionDbmetaconnect = new ArgsCache<>();
      final ArgsCache<ByteBuffer, ArrayList> _collectionUploadconnect = new ArgsCache<>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // metadataId is nullable. Only non-null ids are queued, so assets without metadata end up
        // with a null DBAssetMetadata.
        if (_cursor.isNull(10)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(10));
        }
        if (_tmpKey != null) {
          _collectionDbmetaconnect.put(_tmpKey, null);
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(0));
        // Every asset seen gets an empty list before the upload-request fetch runs. The lookup
        // below then finds a list, not null, even for assets with no upload request.
        if (!_collectionUploadconnect.containsKey(_tmpKey_1)) {
          _collectionUploadconnect.put(_tmpKey_1, new ArrayList());
        }
      }
      // Rewind to before the first row. The second loop depends on this; without it, it would see
      // no rows and leave every requested key unfilled.
      _cursor.moveToPosition(-1);
      // Both nested fetches must finish before the second pass, because the second pass only reads
      // the values they leave in these two maps.
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionDbmetaconnect);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadconnect);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // The IN query only matches requested ids; this check still keeps any other row from
        // adding a key to the caller's map.
        if (connection.containsKey(_tmpKey_2)) {
          final ByteBuffer _tmpKey_3;
          if (_cursor.isNull(10)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(10));
          }
          DBAssetMetadata _relationDbmetaconnect = null;
          if (_tmpKey_3 != null) {
            _relationDbmetaconnect = _collectionDbmetaconnect.get(_tmpKey_3);
          }
          // Column 0 is the asset id, the same key used when the list was created in the first
          // pass, so this lookup always finds that list.
          final ArrayList _relationUploadconnect = _collectionUploadconnect.get(ByteBuffer.wrap(_cursor.getBlob(0)));
          final DBAsset _tmpFirst;
          final UUID _tmpId;
          _tmpId = UuidConverter.fromBytes(_cursor.getBlob(0));
          final AssetType _tmpType;
          _tmpType = Converters.assetTypeToInt(_cursor.getInt(1));
          final AssetStatus _tmpStatus;
          _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(2));
          final SyncStatusType _tmpDownloadStatusType;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp);
          final SyncStatusType _tmpUploadStatusType;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(4);
          _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_1);
          final double _tmpDownloadProgress;
          _tmpDownloadProgress = _cursor.getDouble(5);
          final double _tmpUploadProgress;
          _tmpUploadProgress = _cursor.getDouble(6);
          final String _tmpLocalPath;
          if (_cursor.isNull(7)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _cursor.getString(7);
          }
          final String _tmpRemoteUrl;
          if (_cursor.isNull(8)) {
            _tmpRemoteUrl = null;
          } else {
            _tmpRemoteUrl = _cursor.getString(8);
          }
          final UrlType _tmpUrlType;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(9);
          _tmpUrlType = Converters.urlTypeToInt(_tmp_2);
          final UUID _tmpMetadataId;
          if (_cursor.isNull(10)) {
            _tmpMetadataId = null;
          } else {
            _tmpMetadataId = UuidConverter.fromBytes(_cursor.getBlob(10));
          }
          final String _tmpLastModifiedDate;
          if (_cursor.isNull(11)) {
            _tmpLastModifiedDate = null;
          } else {
            _tmpLastModifiedDate = _cursor.getString(11);
          }
          _tmpFirst = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
          // Overwrites the caller's placeholder for this id with the fully built Asset.
          connection.put(_tmpKey_2, new Asset(_tmpFirst,_relationDbmetaconnect,_relationUploadconnect));
        }
      }
    } finally {
      // Closing in finally releases the cursor on early returns and on exceptions thrown by nested
      // fetches or converters.
      _cursor.close();
    }
  }

  /**
   * Fills each requested metadata id with its DBAssetMetadata. It is a leaf relation with no
   * nested fetch, so one pass over the cursor suffices.
   */
  private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
      final ArgsCache connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      ErrorResult.recursiveFetch(connection, false, (Function1<ArgsCache, Unit>) chunk -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      boolean param = (_item == null);
      if (param) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex,_item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }

      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        if (connection.containsKey(_tmpKey)) {
          final DBAssetMetadata _item_1;
          final UUID _tmpId;
          _tmpId = UuidConverter.fromBytes(_cursor.getBlob(0));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(1);
          _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
          // Replaces the caller's null placeholder. Ids with no matching row stay null.
          connection.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Groups audio overlays by projectId. The caller must have stored a mutable ArrayList under each
   * project key. Rows are appended, so a list that already holds items keeps them.
   */
  private void __fetchRelationshipDBAudioOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaAudiooverlayAudioOverlayNew(
      final ArgsCache connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      ErrorResult.recursiveFetch(connection, true, (Function1<ArgsCache, Unit>) chunk -> {
        __fetchRelationshipDBAudioOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaAudiooverlayAudioOverlayNew(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`startMs`,`isInvalid`,`assetId`,`deleted` FROM `DBAudioOverlayNew` WHERE `projectId` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      boolean param = (_item == null);
      if (param) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex,_item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<ByteBuffer, Asset> _collectionAudioconnect = new ArgsCache<>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // assetId is read here without a null check, unlike the nullable metadataId in the asset
        // fetch. Every overlay row queues its asset id.
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(4));
        _collectionAudioconnect.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // The nested asset fetch does its own chunking, so a large overlay set still stays within
      // the parameter limit.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAudioconnect);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // The cast requires every value in the caller's map to be an ArrayList. A null list means
        // this project was not requested, and the row is dropped.
        final java.util.ArrayList<AudioOverlayNew> _items = (java.util.ArrayList<AudioOverlayNew>) connection.get(_tmpKey_1);
        if (_items != null) {
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(4));
          Asset _relationAudioconnect = null;
          _relationAudioconnect = _collectionAudioconnect.get(_tmpKey_2);
          final AudioOverlayNew _item_1;
          final DBAudioOverlayNew _tmpFirst;
          final String _tmpId;
          if (_cursor.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(0);
          }
          final ObjectIdParcelable _tmpProjectId;
          // A null projectId column is handed to convertObjectId as null rather than as an empty
          // array.
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
          final long _tmpStartMs;
          _tmpStartMs = _cursor.getLong(2);
          final boolean _tmpIsInvalid;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          // Any nonzero integer reads as true; for example, 2 becomes true and only 0 becomes
          // false.
          _tmpIsInvalid = _tmp != 0;
          final UUID _tmpAssetId;
          _tmpAssetId = UuidConverter.fromBytes(_cursor.getBlob(4));
          final boolean _tmpDeleted;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(5);
          _tmpDeleted = _tmp_1 != 0;
          _tmpFirst = new DBAudioOverlayNew(_tmpId,_tmpProjectId,_tmpStartMs,_tmpIsInvalid,_tmpAssetId,_tmpDeleted);
          _item_1 = new AudioOverlayNew(_tmpFirst,_relationAudioconnect);
          // Items are appended in cursor order. The query has no ORDER BY, so list order is
          // whatever SQLite returns.
          _items.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Groups consent content by sceneId under the same contract as the overlay fetchers. A list must
   * be present under each requested scene key beforehand, and rows are appended to it.
   */
  private void __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(
      final ArgsCache connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      ErrorResult.recursiveFetch(connection, true, (Function1<ArgsCache, Unit>) chunk -> {
        __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`deleted` FROM `DBConsentContent` WHERE `sceneId` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      boolean param = (_item == null);
      if (param) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex,_item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<ByteBuffer, Asset> _collectionContentconnect = new ArgsCache<>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(2));
        _collectionContentconnect.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionContentconnect);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final java.util.ArrayList<ConsentContent> _items = (java.util.ArrayList<ConsentContent>) connection.get(_tmpKey_1);
        if (_items != null) {
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(2));
          Asset _relationContentconnect = null;
          _relationContentconnect = _collectionContentconnect.get(_tmpKey_2);
          final ConsentContent _item_1;
          final DBConsentContent _tmpFirst;
          final String _tmpId;
          if (_cursor.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(0);
          }
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
          final UUID _tmpAssetId;
          _tmpAssetId = UuidConverter.fromBytes(_cursor.getBlob(2));
          final boolean _tmpDeleted;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpDeleted = _tmp != 0;
          _tmpFirst = new DBConsentContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpDeleted);
          _item_1 = new ConsentContent(_tmpFirst,_relationContentconnect);
          _items.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Font keys are Strings, bound with bindString and matched by String equality, so the font id
   * needs no ByteBuffer wrapping.
   */
  private void __fetchRelationshipDBFontAsblogSelmetecDataDatabaseDaoFontsFont(
      final ArgsCache connection) {
    final Set<String> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      ErrorResult.recursiveFetch(connection, false, (Function1<ArgsCache, Unit>) chunk -> {
        __fetchRelationshipDBFontAsblogSelmetecDataDatabaseDaoFontsFont(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`assetId` FROM `DBFont` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (String _item : _keySet) {
      boolean param = (_item == null);
      if (param) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex,_item);
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<ByteBuffer, Asset> _collectionAssetconnect = new ArgsCache<>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // Fonts may have no asset. Only non-null assetIds are queued, and those fonts get a null
        // Asset.
        if (_cursor.isNull(2)) {
          _tmpKey = null;
        } else {
          _tmpKey = ByteBuffer.wrap(_cursor.getBlob(2));
        }
        if (_tmpKey != null) {
          _collectionAssetconnect.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetconnect);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        // A null font id cannot match a requested key, so such rows are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null && connection.containsKey(_tmpKey_1)) {
          final ByteBuffer _tmpKey_2;
          if (_cursor.isNull(2)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(2));
          }
          Asset _relationAssetconnect = null;
          if (_tmpKey_2 != null) {
            _relationAssetconnect = _collectionAssetconnect.get(_tmpKey_2);
          }
          final Font _item_1;
          final DBFont _tmpFirst;
          final String _tmpId;
          if (_cursor.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(0);
          }
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          final UUID _tmpAssetId;
          if (_cursor.isNull(2)) {
            _tmpAssetId = null;
          } else {
            _tmpAssetId = UuidConverter.fromBytes(_cursor.getBlob(2));
          }
          _tmpFirst = new DBFont(_tmpId,_tmpName,_tmpAssetId);
          _item_1 = new Font(_tmpFirst,_relationAssetconnect);
          // Replaces the caller's placeholder for this font id.
          connection.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Groups image overlays by projectId. A list must be present under each requested key, and rows
   * are appended to it.
   */
  private void __fetchRelationshipDBImageOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaProjectImageOverlayNew(
      final ArgsCache connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      ErrorResult.recursiveFetch(connection, true, (Function1<ArgsCache, Unit>) chunk -> {
        __fetchRelationshipDBImageOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaProjectImageOverlayNew(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`position`,`assetId` FROM `DBImageOverlayNew` WHERE `projectId` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      boolean param = (_item == null);
      if (param) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex,_item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<ByteBuffer, Asset> _collectionAssetconnect = new ArgsCache<>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(3));
        _collectionAssetconnect.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetconnect);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A null list means the project was not requested; the row's asset was still fetched in
        // the first pass.
        final java.util.ArrayList<ImageOverlayNew> _items = (java.util.ArrayList<ImageOverlayNew>) connection.get(_tmpKey_1);
        if (_items != null) {
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(3));
          Asset _relationAssetconnect = null;
          _relationAssetconnect = _collectionAssetconnect.get(_tmpKey_2);
          final ImageOverlayNew _item_1;
          final DBImageOverlayNew _tmpFirst;
          final UUID _tmpId;
          _tmpId = UuidConverter.fromBytes(_cursor.getBlob(0));
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
          final String _tmpPosition;
          if (_cursor.isNull(2)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getString(2);
          }
          final UUID _tmpAssetId;
          _tmpAssetId = UuidConverter.fromBytes(_cursor.getBlob(3));
          _tmpFirst = new DBImageOverlayNew(_tmpId,_tmpProjectId,_tmpPosition,_tmpAssetId);
          _item_1 = new ImageOverlayNew(_tmpFirst,_relationAssetconnect);
          _items.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Groups lower-third overlays by sceneOverlayId under the same list contract as the other
   * grouping fetchers.
   */
  private void __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(
      final ArgsCache connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      ErrorResult.recursiveFetch(connection, true, (Function1<ArgsCache, Unit>) chunk -> {
        __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = AssetResult.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`assetId`,`text`,`startTime`,`duration`,`name` FROM `DBTeldeDexOverlay` WHERE `sceneOverlayId` IN (");
    final int _inputSize = _keySet.size();
    AssetResult.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (ByteBuffer _item : _keySet) {
      boolean param = (_item == null);
      if (param) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex,_item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = ErrorChange.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArgsCache<ByteBuffer, Asset> _collectionContentconnect = new ArgsCache<>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(2));
        _collectionContentconnect.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionContentconnect);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final java.util.ArrayList<TeldeDexOverlay> _items = (java.util.ArrayList<TeldeDexOverlay>) connection.get(_tmpKey_1);
        if (_items != null) {
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(2));
          Asset _relationContentconnect = null;
          _relationContentconnect = _collectionContentconnect.get(_tmpKey_2);
          final TeldeDexOverlay _item_1;
          final DBTeldeDexOverlay _tmpFirst;
          final UUID _tmpId;
          _tmpId = UuidConverter.fromBytes(_cursor.getBlob(0));
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UuidConverter.fromBytes(_cursor.getBlob(1));
          final UUID _tmpAssetId;
          _tmpAssetId = UuidConverter.fromBytes(_cursor.getBlob(2));
          final List<String> _tmpText;
          // text is stored in one string column and converted to a list. A null column is passed
          // on to the converter as null.
          _tmpText = Converters.convertStringList(_cursor.isNull(3) ? null : _cursor.getString(3));
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(4);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(5);
          final String _tmpName;
          if (_cursor.isNull(6)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(6);
          }
          _tmpFirst = new DBTeldeDexOverlay(_tmpId,_tmpSceneOverlayId,_tmpAssetId,_tmpText,_tmpStartTime,_tmpDuration,_tmpName);
          _item_1 = new TeldeDexOverlay(_tmpFirst,_relationContentconnect);
          _items.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

}
