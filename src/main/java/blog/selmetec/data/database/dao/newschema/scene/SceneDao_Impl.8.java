package blog.selmetec.data.database.dao.newschema.scene;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import blog.selmetec.data.cdm.project.scene.OverlayType;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Room data-access implementation for scenes, their takes, overlays, consent and assets. Every
 * write runs inside its own transaction, and every blocking call first checks that no suspending
 * Room transaction is active.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneDao_Impl implements SceneDao {
  // Single database handle. All transactions and queries in this class go through it, so nested
  // calls from the interface's default bodies join the transaction opened here.
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<DBSceneNew> __updateAdapterOfDBSceneNew;

  // Each shared statement compiles its SQL once and hands out the same compiled statement. Every
  // acquire must be paired with a release in a finally block, otherwise later callers cannot reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastModifiedDate;

  private final SharedSQLiteStatement __preparedStmtOfSelectTake;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSceneName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedTransition;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedLut;

  private final SharedSQLiteStatement __preparedStmtOfTrimSelectedTake;

  private final SharedSQLiteStatement __preparedStmtOfUpsertSceneOverlay;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableLogo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableSound;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSceneAsBRoleScene;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParentForBRoles;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBRoleOffset;

  private final SharedSQLiteStatement __preparedStmtOfRenameScene;

  // Upsertion adapters insert a row, or update it when the insert hits a key conflict. Calling
  // them again with the same data is therefore harmless.
  private final EntityUpsertionAdapter<DBSceneContent> __upsertionAdapterOfDBSceneContent;

  private final EntityUpsertionAdapter<DBConsentContent> __upsertionAdapterOfDBConsentContent;

  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  private final EntityUpsertionAdapter<DBSceneNew> __upsertionAdapterOfDBSceneNew;

  private final EntityUpsertionAdapter<DBSceneOverlayNew> __upsertionAdapterOfDBSceneOverlayNew;

  private final EntityUpsertionAdapter<DBTextOverlay> __upsertionAdapterOfDBTextOverlay;

  private final EntityUpsertionAdapter<DBTeldeDexOverlay> __upsertionAdapterOfDBTeldeDexOverlay;

  private final EntityUpsertionAdapter<DBSymbolOverlay> __upsertionAdapterOfDBSymbolOverlay;

  private final EntityUpsertionAdapter<DBLutOverlay> __upsertionAdapterOfDBLutOverlay;

  private final EntityUpsertionAdapter<DBVirtualBackgroundOverlay> __upsertionAdapterOfDBVirtualBackgroundOverlay;

  @Override
  public List<DBSceneContent> getTakesBySceneId(final ObjectIdParcelable sceneId) {
    // Pooled query with one placeholder, the scene id. It must be released after the cursor is
    // closed, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBSceneContent WHERE sceneId = ?", 1);
    int _argIndex = 1;
    // A null id converts to a null blob and is bound as SQL NULL. "= NULL" never matches in
    // SQLite, so a null scene id yields an empty list rather than an error.
    final byte[] _tmp = Converters.convertObjectId(sceneId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    // Room rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A renamed or missing column
      // throws here instead of misreading rows later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneId");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfEndAtRelativeToDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "endAtRelativeToDuration");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // The list is presized to the row count, so it is never resized while filling.
      final List<DBSceneContent> _result = new ArrayList<DBSceneContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final ObjectIdParcelable _tmpSceneId;
        final byte[] _tmp_1;
        // The scene id column may be NULL; the null blob is still passed through the converter.
        if (_cursor.isNull(_cursorIndexOfSceneId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getBlob(_cursorIndexOfSceneId);
        }
        _tmpSceneId = Converters.convertObjectId(_tmp_1);
        final UUID _tmpAssetId;
        final byte[] _tmp_2;
        // Unlike id and sceneId, the asset id is read without a null check.
        _tmp_2 = _cursor.getBlob(_cursorIndexOfAssetId);
        _tmpAssetId = UUIDUtil.convertByteToUUID(_tmp_2);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final long _tmpEndAtRelativeToDuration;
        _tmpEndAtRelativeToDuration = _cursor.getLong(_cursorIndexOfEndAtRelativeToDuration);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        // The flag is stored as an integer, and any nonzero value means deleted. For example, 0
        // maps to false, while 1 and 2 both map to true.
        _tmpDeleted = _tmp_3 != 0;
        _result.add(new DBSceneContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpStartAt,_tmpEndAt,_tmpEndAtRelativeToDuration,_tmpDeleted));
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertNewScene(final DBSceneNew sceneNew, final List<DBSceneContent> sceneContent,
      final DBSceneOverlayNew overlay, final List<DBTextOverlay> text, final List<DBTeldeDexOverlay> teldeDex,
      final List<DBSymbolOverlay> symbol, final List<DBConsentContent> consent, final List<DBLutOverlay> lutOverlay,
      final List<DBAsset> asset, final List<DBAssetMetadata> assetMetadata) {
    __db.assertNotSuspendingTransaction();
    // All ten upserts share one transaction. If any one throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row, so no half-created scene remains.
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBSceneNew.upsert(sceneNew);
      __upsertionAdapterOfDBSceneContent.upsert(sceneContent);
      __upsertionAdapterOfDBSceneOverlayNew.upsert(overlay);
      __upsertionAdapterOfDBTextOverlay.upsert(text);
      __upsertionAdapterOfDBTeldeDexOverlay.upsert(teldeDex);
      __upsertionAdapterOfDBSymbolOverlay.upsert(symbol);
      __upsertionAdapterOfDBConsentContent.upsert(consent);
      __upsertionAdapterOfDBLutOverlay.upsert(lutOverlay);
      __upsertionAdapterOfDBAsset.upsert(asset);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSceneAfter(final Scene afterScene, final ObjectIdParcelable sceneId) {
    // The interface's default body runs several reads and writes. Wrapping it here makes its
    // changes commit or roll back as one unit.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.insertSceneAfter(SceneDao_Impl.this, afterScene, sceneId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSceneConsent(final DBConsentContent value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBConsentContent.upsert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSceneContent(final DBSceneContent content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBSceneContent.upsert(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void moveSceneToPosition(final ObjectIdParcelable sceneId, final int newPosition) {
    // Reordering touches several scene rows. One transaction keeps the positions consistent if any
    // step fails.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.moveSceneToPosition(SceneDao_Impl.this, sceneId, newPosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void renameScene(final ObjectIdParcelable sceneId, final String name) {
    __db.assertNotSuspendingTransaction();
    // Placeholder order is fixed by the statement: name first, then scene id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameScene.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
    }
    // The outer finally releases the shared statement even when the transaction throws. The
    // affected-row count is ignored, so an unknown scene id changes nothing and reports nothing.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRenameScene.release(_stmt);
    }
  }

  @Override
  public void saveOverlays(final UUID contentId, final OverlayType type,
      final List<DBTextOverlay> textList, final List<DBTeldeDexOverlay> teldeDexList,
      final List<DBSymbolOverlay> symbolList) {
    // The default body receives all three overlay lists and the overlay type. One transaction
    // makes the saved overlay set all-or-nothing.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.saveOverlays(SceneDao_Impl.this, contentId, type, textList, teldeDexList, symbolList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void selectLut(final ObjectIdParcelable sceneId, final UUID contentId, final UUID lutId,
      final String logoAssetId, final String logoMetadataId) {
    // The LUT choice and the related logo asset and metadata ids are applied by several writes
    // that commit together.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.selectLut(SceneDao_Impl.this, sceneId, contentId, lutId, logoAssetId, logoMetadataId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void selectTake(final ObjectIdParcelable sceneId, final String contentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectTake.acquire();
    // The content id is bound first and the scene id second. A null content id is written as SQL
    // NULL.
    int _argIndex = 1;
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    _argIndex = 2;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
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
      __preparedStmtOfSelectTake.release(_stmt);
    }
  }

  @Override
  public void trimSelectedTake(final String contentId, final long startAt, final long endAt,
      final long endAtRelativeToDuration) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimSelectedTake.acquire();
    // Placeholders one to three take the trim bounds, and the fourth takes the content id the
    // update matches on. Keep this order in step with the statement.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, startAt);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endAt);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, endAtRelativeToDuration);
    _argIndex = 4;
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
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
      __preparedStmtOfTrimSelectedTake.release(_stmt);
    }
  }

  @Override
  public void updateBRoleOffset(final ObjectIdParcelable sceneId, final Double offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBRoleOffset.acquire();
    int _argIndex = 1;
    // A null offset is stored as SQL NULL rather than zero.
    if (offset == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, offset);
    }
    _argIndex = 2;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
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
      __preparedStmtOfUpdateBRoleOffset.release(_stmt);
    }
  }

  @Override
  public void updateEnableLogo(final ObjectIdParcelable sceneId, final boolean enableLogo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableLogo.acquire();
    int _argIndex = 1;
    // Booleans are stored as integers: true binds 1, false binds 0.
    final int _tmp = enableLogo ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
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
      __preparedStmtOfUpdateEnableLogo.release(_stmt);
    }
  }

  @Override
  public void updateEnableSound(final ObjectIdParcelable sceneId, final boolean enableSound) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableSound.acquire();
    int _argIndex = 1;
    final int _tmp = enableSound ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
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
      __preparedStmtOfUpdateEnableSound.release(_stmt);
    }
  }

  @Override
  public void updateIntroOutro(final DBSceneContent content, final DBAsset asset,
      final DBAssetMetadata metadata, final String contentId) {
    // The content row, asset and metadata are written by the default body within this single
    // transaction.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.updateIntroOutro(SceneDao_Impl.this, content, asset, metadata, contentId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLastModifiedDate(final long value, final ObjectIdParcelable sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastModifiedDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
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
      __preparedStmtOfUpdateLastModifiedDate.release(_stmt);
    }
  }

  @Override
  public void updateParentForBRoles(final ObjectIdParcelable oldParent,
      final ObjectIdParcelable newParent, final double newBRoleOffset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParentForBRoles.acquire();
    // Placeholder order: new parent, then offset, then the old parent in the third position.
    // Swapping the two ids would reparent the wrong rows.
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(newParent);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, newBRoleOffset);
    _argIndex = 3;
    final byte[] _tmp_1 = Converters.convertObjectId(oldParent);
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
      __preparedStmtOfUpdateParentForBRoles.release(_stmt);
    }
  }

  @Override
  public void updateScene(final DBSceneNew scene) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update adapter matches rows by primary key. A scene that is not stored yet is left
      // untouched and is not inserted.
      __updateAdapterOfDBSceneNew.handle(scene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSceneAsBRole(final ObjectIdParcelable sceneId, final ObjectIdParcelable parentId,
      final double offset) {
    // The default body performs more than one write, so they are grouped into a single transaction
    // here.
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.updateSceneAsBRole(SceneDao_Impl.this, sceneId, parentId, offset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSceneAsBRoleScene(final ObjectIdParcelable sceneId,
      final ObjectIdParcelable parentId, final double offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSceneAsBRoleScene.acquire();
    // Placeholder order: scene id first, offset second, parent id third. This differs from the
    // method's own argument order only in where the offset sits.
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, offset);
    _argIndex = 3;
    final byte[] _tmp_1 = Converters.convertObjectId(parentId);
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
      __preparedStmtOfUpdateSceneAsBRoleScene.release(_stmt);
    }
  }

  @Override
  public void updateSceneName(final ObjectIdParcelable sceneId, final String sceneName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSceneName.acquire();
    // The statement uses the name in two places, so the same value is bound to placeholders one
    // and two. The scene id goes third.
    int _argIndex = 1;
    if (sceneName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sceneName);
    }
    _argIndex = 2;
    if (sceneName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sceneName);
    }
    _argIndex = 3;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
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
      __preparedStmtOfUpdateSceneName.release(_stmt);
    }
  }

  @Override
  public void updateScenes(final DBSceneNew... scenes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given scenes are updated in one transaction. An empty argument list touches no rows
      // and still commits.
      __updateAdapterOfDBSceneNew.handleMultiple(scenes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSelectedLut(final ObjectIdParcelable sceneId, final UUID lutId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedLut.acquire();
    int _argIndex = 1;
    // A null LUT id clears the selection by binding NULL. Any other value is stored as its 16-byte
    // UUID form.
    if (lutId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(lutId));
    }
    _argIndex = 2;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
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
      __preparedStmtOfUpdateSelectedLut.release(_stmt);
    }
  }

  @Override
  public void updateSelectedTransition(final Integer transitionId, final ObjectIdParcelable sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedTransition.acquire();
    int _argIndex = 1;
    // A null transition id is stored as SQL NULL. Any other value is widened to a long.
    if (transitionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, transitionId);
    }
    _argIndex = 2;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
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
      __preparedStmtOfUpdateSelectedTransition.release(_stmt);
    }
  }

  @Override
  public void upsertTeldeDexOverlays(final DBTeldeDexOverlay... overlay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every overlay in the array is upserted within one transaction, so either all of them are
      // stored or none are.
      __upsertionAdapterOfDBTeldeDexOverlay.upsert(overlay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertLutOverlay(final DBLutOverlay overlay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBLutOverlay.upsert(overlay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertSceneOverlay(final UUID sceneId, final OverlayType overlayType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpsertSceneOverlay.acquire();
    int _argIndex = 1;
    // The overlay type is stored as the integer returned by Converters.overlayTypeToInt. Both
    // arguments are bound without a null branch.
    _stmt.bindLong(_argIndex, Converters.overlayTypeToInt(overlayType));
    _argIndex = 2;
    _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(sceneId));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpsertSceneOverlay.release(_stmt);
    }
  }

  @Override
  public void upsertSymbolOverlays(final DBSymbolOverlay... overlay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBSymbolOverlay.upsert(overlay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertTextOverlays(final DBTextOverlay... overlay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBTextOverlay.upsert(overlay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertVirtualBackgroundOverlay(final DBVirtualBackgroundOverlay overlay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBVirtualBackgroundOverlay.upsert(overlay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rethrows any throwable unchecked.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
