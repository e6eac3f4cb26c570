package blog.selmetec.data.database.dao.newschema.scene;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;

import util.UuidConverter;
import sqlite.SqliteStatement;
import java.util.UUID;

/**
 * Room DAO for scenes. Every blocking write here runs in its own transaction, and each shared
 * statement is acquired before the call and released after it.
 */
public final class SceneDao_Impl implements SceneDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDBSceneNew;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastModifiedDate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteScene;

  private final SharedSQLiteStatement __preparedStmtOfSelectTake;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTakesById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTextOverlaysById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTeldeDexOverlaysById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSymbolOverlaysById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLutOverlaysById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSceneName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedTransition;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedLut;

  private final SharedSQLiteStatement __preparedStmtOfTrimSelectedTake;

  private final SharedSQLiteStatement __preparedStmtOfSelectVirtualBackground;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSceneVirtualBackgrounds;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConsent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTextOverlays;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTeldeDexOverlay;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSymbolOverlays;

  private final SharedSQLiteStatement __preparedStmtOfUpsertSceneOverlay;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableLogo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableSound;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTakeById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSceneAsBRoleScene;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParentForBRoles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSceneFromBRole;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBRoleOffset;

  private final SharedSQLiteStatement __preparedStmtOfRenameScene;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBSceneContent;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBConsentContent;

  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBSceneNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBSceneOverlayNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBTextOverlay;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBTeldeDexOverlay;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBSymbolOverlay;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBLutOverlay;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBVirtualBackgroundOverlay;

  @Override
  public void deleteScene(final ObjectIdParcelable casaSubSectionId,
      final ObjectIdParcelable sceneId) {
    // The interface's default body may issue several writes. Wrapping it in one transaction makes
    // them all commit or all roll back.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.deleteScene(SceneDao_Impl.this, casaSubSectionId, sceneId);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached because of an exception, ending the
      // transaction rolls back everything the default body wrote.
      __db.endTransaction();
    }
  }

  @Override
  public void selectVirtualBackground(final ObjectIdParcelable sceneId, final UUID assetId,
      final String metacode, final String localFilePath) {
    // Same pattern as the two-argument deleteScene: the default body's writes commit or roll back
    // as a unit.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.selectVirtualBackground(SceneDao_Impl.this, sceneId, assetId, metacode, localFilePath);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAsset(final DBAsset asset, final DBAssetMetadata metadata) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The asset and its metadata are committed together, or neither is stored.
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScene(final ObjectIdParcelable sceneId) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteScene.acquire();
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
    // A null converted id is bound as SQL NULL rather than failing here.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
    }
    // The outer finally returns the statement even when the transaction throws, so the next call
    // can reuse it.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteScene.release(_stmt);
    }
  }

  @Override
  public void selectVirtualBackground(final ObjectIdParcelable sceneId, final UUID assetId) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfSelectVirtualBackground.acquire();
    // Binding order matters. The asset id fills placeholder 1 and the scene id fills placeholder
    // 2, so swapping them would write the wrong values.
    int _argIndex = 1;
    final byte[] _tmp = UuidConverter.toBytes(assetId);
    // Unlike the scene id, the asset id has no null branch and is always bound as a blob.
    _stmt.bindBlob(_argIndex, _tmp);
    _argIndex = 2;
    final byte[] _tmp_1 = Converters.convertObjectId(sceneId);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp_1);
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
      __preparedStmtOfSelectVirtualBackground.release(_stmt);
    }
  }

  @Override
  public void upsertAsset(final DBAsset asset) {
    __db.assertNotSuspendingTransaction();
    // This single-entity upsert still opens its own transaction.
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
