package blog.selmetec.data.database.dao.newschema.scene;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import blog.selmetec.data.database.dao.scene.SceneType;

import util.CursorUtil;
import util.DBUtil;
import util.UuidConverter;

import sqlite.SqliteStatement;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import collection.ActionTemplatesDirections;
import collection.ArgsCache;

/**
 * Implements SceneDao against a RoomDatabase. Each SharedSQLiteStatement field holds one reusable
 * statement, so every acquire must be paired with a release in a finally block, or later calls
 * cannot reuse it.
 */
public final class SceneDao_Impl implements SceneDao {
  private final RoomDatabase __db;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTakesById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTextOverlaysById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTeldeDexOverlaysById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSymbolOverlaysById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLutOverlaysById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSceneVirtualBackgrounds;
  private final SharedSQLiteStatement __preparedStmtOfDeleteConsent;
  private final SharedSQLiteStatement __preparedStmtOfDeleteTextOverlays;
  private final SharedSQLiteStatement __preparedStmtOfDeleteTeldeDexOverlay;
  private final SharedSQLiteStatement __preparedStmtOfDeleteSymbolOverlays;
  private final SharedSQLiteStatement __preparedStmtOfDeleteTakeById;
  private final SharedSQLiteStatement __preparedStmtOfDeleteSceneFromBRole;

  /**
   * Returns the scene with the given id, or null when no row matches. Only the first row of the
   * result is read.
   */
  @Override
  public DBSceneNew getDBSceneById(final ObjectIdParcelable id) {
    final String _sql = "SELECT * FROM DBSceneNew WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If the id converts to null, SQL NULL is bound. Under SQL rules "id = NULL" is never true, so
    // that lookup finds no row and the method returns null.
    final byte[] _tmp = Converters.convertObjectId(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    // This call blocks, so it must not be made while a suspending transaction is open on this
    // database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the column order
      // of SELECT * does not matter. A column missing from the table throws here instead of
      // yielding a wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLogoEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "logoEnabled");
      final int _cursorIndexOfSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "soundEnabled");
      final int _cursorIndexOfSelectedTakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedTakeId");
      final int _cursorIndexOfSceneOverlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneOverlayId");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPlaceholderImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholderImageId");
      final int _cursorIndexOfSampleVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleVideoId");
      final int _cursorIndexOfDynamic = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfLutOverlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "lutOverlayId");
      final int _cursorIndexOfVirtualBackgroundId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualBackgroundId");
      final int _cursorIndexOfTransitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transitionId");
      final int _cursorIndexOfBRoleOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "bRoleOffset");
      final int _cursorIndexOfParentSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSceneId");
      final DBSceneNew _result;
      if (_cursor.moveToFirst()) {
        final ObjectIdParcelable _tmpId;
        final byte[] _tmp_1;
        // Nullable columns are checked before reading, so a NULL in the table reaches the
        // DBSceneNew constructor as null.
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
        // Booleans are stored as integers, and any nonzero value reads as true. For example, 1 and
        // 2 both give true, and only 0 gives false.
        final boolean _tmpLogoEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLogoEnabled);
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
        final byte[] _tmp_5;
        _tmp_5 = _cursor.getBlob(_cursorIndexOfSceneOverlayId);
        _tmpSceneOverlayId = UuidConverter.fromBytes(_tmp_5);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final UUID _tmpPlaceholderImageId;
        final byte[] _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getBlob(_cursorIndexOfPlaceholderImageId);
        }
        // A null blob stays null and is not passed to UuidConverter.fromBytes.
        _tmpPlaceholderImageId = _tmp_6 == null ? null : UuidConverter.fromBytes(_tmp_6);
        final UUID _tmpSampleVideoId;
        final byte[] _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getBlob(_cursorIndexOfSampleVideoId);
        }
        _tmpSampleVideoId = _tmp_7 == null ? null : UuidConverter.fromBytes(_tmp_7);
        final boolean _tmpDynamic;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDynamic);
        _tmpDynamic = _tmp_8 != 0;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final SceneType _tmpSceneType;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSceneType);
        // The stored integer is turned back into a SceneType. Whatever converter writes this
        // column must use the same mapping.
        _tmpSceneType = Converters.sceneTypeToInt(_tmp_9);
        final UUID _tmpLutOverlayId;
        final byte[] _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getBlob(_cursorIndexOfLutOverlayId);
        }
        _tmpLutOverlayId = _tmp_10 == null ? null : UuidConverter.fromBytes(_tmp_10);
        final UUID _tmpVirtualBackgroundId;
        final byte[] _tmp_11;
        if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getBlob(_cursorIndexOfVirtualBackgroundId);
        }
        _tmpVirtualBackgroundId = _tmp_11 == null ? null : UuidConverter.fromBytes(_tmp_11);
        // Boxed Integer and Double keep a NULL column distinct from 0. A primitive would turn a
        // missing value into a number.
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
        // Arguments are positional. Their order must match the DBSceneNew constructor exactly, or
        // values of the same type are silently swapped, for example name and title.
        _result = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a column throws, so the
      // pooled RoomSQLiteQuery is returned every time.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Wraps the relationship fetch in a function that returns Unit.INSTANCE, so it can be used where
   * a Kotlin function returning Unit is expected. The other lambdaFetch methods follow the same
   * pattern.
   */
  private Unit lambdaFetchLutOverlay(ArgsCache map) {
    __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchPlaceholderContentNew(ArgsCache map) {
    __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchSceneContent(ArgsCache map) {
    __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchSceneContentAlt(ArgsCache map) {
    __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchSceneNew(ArgsCache map) {
    __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchSceneOverlayNew(ArgsCache map) {
    __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchScenePermissionNew(ArgsCache map) {
    __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchSymbolOverlay(ArgsCache map) {
    __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchTextOverlay(ArgsCache map) {
    __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(map);
    return Unit.INSTANCE;
  }

  /**
   * Takes an ActionTemplatesDirections rather than the ArgsCache that the other wrappers take.
   */
  private Unit lambdaFetchTransition(ActionTemplatesDirections map) {
    __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchUploadRequest(ArgsCache map) {
    __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchVideoContentNew(ArgsCache map) {
    __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchVirtualBackgroundOverlay(ArgsCache map) {
    __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(map);
    return Unit.INSTANCE;
  }

  /**
   * Runs the interface's default body inside one transaction. If anything in it throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every write the body made.
   */
  @Override
  public void addNewConsent(final DBConsentContent consentContent, final DBAsset asset,
      final DBAssetMetadata assetMetadata) {
    __db.beginTransaction();
    try {
      // Passing this instance means the DAO calls made by the default body open nested
      // transactions on the same database. They commit or roll back together with this outer one.
      SceneDao.DefaultImpls.addNewConsent(SceneDao_Impl.this, consentContent, asset, assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addNewTake(final DBSceneContent takeDb, final DBAsset asset,
      final DBAssetMetadata assetMetadata) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.addNewTake(SceneDao_Impl.this, takeDb, asset, assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void copyScene(final Scene scene, final Scene copiedScene) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.copyScene(SceneDao_Impl.this, scene, copiedScene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTeldeDexOverlaysById(final UUID sceneId) {
    // Every single-statement delete follows the same order: assert, acquire, bind, then run
    // executeUpdateDelete inside its own transaction. The outer finally returns the statement to
    // the shared pool even when the transaction throws.
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteAllTeldeDexOverlaysById.acquire();
    int _argIndex = 1;
    // The UUID is bound as a blob with no null branch, unlike the ObjectIdParcelable parameters
    // below.
    final byte[] _tmp = UuidConverter.toBytes(sceneId);
    _stmt.bindBlob(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTeldeDexOverlaysById.release(_stmt);
    }
  }

  @Override
  public void deleteAllLutOverlaysById(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteAllLutOverlaysById.acquire();
    int _argIndex = 1;
    // ObjectIdParcelable parameters go through Converters.convertObjectId. A null result binds SQL
    // NULL instead of a blob.
    final byte[] _tmp = Converters.convertObjectId(id);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
    }
    try {
      __db.beginTransaction();
      try {
        // The number of rows affected is ignored, so deleting when nothing matches finishes
        // without any error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllLutOverlaysById.release(_stmt);
    }
  }

  @Override
  public void deleteAllOverlaysFromScene(final UUID sceneId) {
    // All overlay deletions done by the default body commit or roll back as one unit, so a scene
    // is never left with only some of its overlays removed.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.deleteAllOverlaysFromScene(SceneDao_Impl.this, sceneId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSceneVirtualBackgrounds(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteAllSceneVirtualBackgrounds.acquire();
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(id);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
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
      __preparedStmtOfDeleteAllSceneVirtualBackgrounds.release(_stmt);
    }
  }

  @Override
  public void deleteAllSymbolOverlaysById(final UUID sceneId) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteAllSymbolOverlaysById.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UuidConverter.toBytes(sceneId);
    _stmt.bindBlob(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSymbolOverlaysById.release(_stmt);
    }
  }

  @Override
  public void deleteAllTakesById(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteAllTakesById.acquire();
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(id);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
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
      __preparedStmtOfDeleteAllTakesById.release(_stmt);
    }
  }

  @Override
  public void deleteAllTakesFromScene(final ObjectIdParcelable sceneId) {
    // All takes of the scene are removed in one transaction. A failure partway through leaves
    // every take in place.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.deleteAllTakesFromScene(SceneDao_Impl.this, sceneId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTextOverlaysById(final UUID sceneId) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteAllTextOverlaysById.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UuidConverter.toBytes(sceneId);
    _stmt.bindBlob(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTextOverlaysById.release(_stmt);
    }
  }

  @Override
  public void deleteConsent(final String consentId) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteConsent.acquire();
    int _argIndex = 1;
    // A null consentId is bound as SQL NULL, not as an empty string.
    if (consentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, consentId);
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
      __preparedStmtOfDeleteConsent.release(_stmt);
    }
  }

  @Override
  public void deleteTeldeDexOverlay(final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteTeldeDexOverlay.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UuidConverter.toBytes(id);
    _stmt.bindBlob(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTeldeDexOverlay.release(_stmt);
    }
  }

  @Override
  public void deleteLutOverlay(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteAllLutOverlaysById.acquire();
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(id);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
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
      __preparedStmtOfDeleteAllLutOverlaysById.release(_stmt);
    }
  }

  @Override
  public void deleteSceneFromBRole(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteSceneFromBRole.acquire();
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(id);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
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
      __preparedStmtOfDeleteSceneFromBRole.release(_stmt);
    }
  }

  @Override
  public void deleteSymbolOverlays(final UUID symbolOverlayId) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteSymbolOverlays.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UuidConverter.toBytes(symbolOverlayId);
    _stmt.bindBlob(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSymbolOverlays.release(_stmt);
    }
  }

  @Override
  public void deleteTake(final ObjectIdParcelable sceneId, final String takeId) {
    // Takes both a scene id and a take id. All the writes made by the default body succeed or fail
    // together.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.deleteTake(SceneDao_Impl.this, sceneId, takeId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTakeById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteTakeById.acquire();
    int _argIndex = 1;
    // A null take id is bound as SQL NULL, not as a string.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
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
      __preparedStmtOfDeleteTakeById.release(_stmt);
    }
  }

  @Override
  public void deleteTextOverlays(final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteTextOverlays.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UuidConverter.toBytes(id);
    _stmt.bindBlob(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTextOverlays.release(_stmt);
    }
  }

  /**
   * The caller's transactionCode and everything else the default body does share this single
   * transaction, so a throw inside transactionCode also discards the other writes.
   */
  @Override
  public void executeAndUpdateLastModifiedDate(final ObjectIdParcelable sceneId,
      final Function0<Unit> transactionCode) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.executeAndUpdateLastModifiedDate(SceneDao_Impl.this, sceneId, transactionCode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
