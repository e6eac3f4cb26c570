package blog.selmetec.data.database.dao.newschema.scene;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import util.UuidConverter;

/**
 * Room DAO for scenes and their takes, consent clips, assets and overlays. Single-column changes
 * use shared statements; whole-entity writes go through insert-then-update upsert adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneDao_Impl implements SceneDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<DBSceneNew> __updateAdapterOfDBSceneNew;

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

  // Only the SQL and bind code are set up here. A SharedSQLiteStatement compiles its query when it
  // is first acquired and then reuses that compiled statement.
  public SceneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfDBSceneNew = new EntityDeletionOrUpdateAdapter<DBSceneNew>(__db) {
      @Override
      protected String createQuery() {
        // Full-row update keyed by id. There are 21 parameters: the 20 columns, then the id again
        // for WHERE. UPDATE OR ABORT stops the statement on a constraint conflict and undoes that
        // statement's changes only.
        return "UPDATE OR ABORT `DBSceneNew` SET `id` = ?,`projectId` = ?,`name` = ?,`title` = ?,`description` = ?,`logoEnabled` = ?,`soundEnabled` = ?,`selectedTakeId` = ?,`sceneOverlayId` = ?,`duration` = ?,`placeholderImageId` = ?,`sampleVideoId` = ?,`dynamic` = ?,`position` = ?,`sceneType` = ?,`lutOverlayId` = ?,`virtualBackgroundId` = ?,`transitionId` = ?,`bRoleOffset` = ?,`parentSceneId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneNew entity) {
        // Scene and project ids go through Converters.convertObjectId, not UuidConverter. They are
        // a different id kind from the UUID columns, and a null result is stored as SQL NULL.
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        final byte[] _tmp_1;
        _tmp_1 = Converters.convertObjectId(entity.getProjectId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        // Booleans are stored as 1 or 0 because SQLite has no boolean type. The same encoding
        // appears in every bind below.
        final int _tmp_2;
        _tmp_2 = entity.getLogoEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getSoundEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.getSelectedTakeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSelectedTakeId());
        }
        // sceneOverlayId is bound with no null check, unlike the other UUID columns of this row.
        statement.bindBlob(9, UuidConverter.toBytes(entity.getSceneOverlayId()));
        statement.bindLong(10, entity.getDuration());
        if (entity.getPlaceholderImageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UuidConverter.toBytes(entity.getPlaceholderImageId()));
        }
        if (entity.getSampleVideoId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, UuidConverter.toBytes(entity.getSampleVideoId()));
        }
        final int _tmp_4;
        _tmp_4 = entity.getDynamic() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        statement.bindLong(14, entity.getPosition());
        // The scene type is stored as the integer chosen by Converters.sceneTypeToInt. Changing
        // that mapping changes how existing rows read back.
        statement.bindLong(15, Converters.sceneTypeToInt(entity.getSceneType()));
        if (entity.getLutOverlayId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindBlob(16, UuidConverter.toBytes(entity.getLutOverlayId()));
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindBlob(17, UuidConverter.toBytes(entity.getVirtualBackgroundId()));
        }
        if (entity.getTransitionId() == null) {
          statement.bindNull(18);
        } else {
          // transitionId is nullable and stored as an integer; NULL means no transition is set.
          statement.bindLong(18, entity.getTransitionId());
        }
        if (entity.getBRoleOffset() == null) {
          statement.bindNull(19);
        } else {
          // bRoleOffset is a nullable double. The B-roll statements above read and shift it in
          // SQL, so it must stay numeric.
          statement.bindDouble(19, entity.getBRoleOffset());
        }
        final byte[] _tmp_5;
        _tmp_5 = Converters.convertObjectId(entity.getParentSceneId());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindBlob(20, _tmp_5);
        }
        // Parameter 21 is the WHERE key. It is bound from the same getId() as parameter 1, so the
        // primary key is rewritten to its current value. If the converter yields null, WHERE id =
        // NULL matches no row and nothing is updated.
        final byte[] _tmp_6;
        _tmp_6 = Converters.convertObjectId(entity.getId());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindBlob(21, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfUpdateLastModifiedDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches the owning project rather than the scene. The project id is looked up through
        // the scene row. Parameters bind in order: date, scene id. If no scene has the id, the
        // subquery is empty and no project row changes.
        final String _query = "UPDATE DBProjectNew SET lastModifiedDate = ?  WHERE id IN (SELECT projectId FROM DBSceneNew WHERE id = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the scene row. Takes, overlays and B-roll children referencing it are
        // handled by their own statements, not by this one.
        final String _query = "DELETE FROM DBSceneNew WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSelectTake = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The take id is bound as text, the same type as DBSceneContent.id. Parameters bind in
        // order: take id, scene id.
        final String _query = "UPDATE DBSceneNew SET selectedTakeId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTakesById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard delete of every take row for the scene, including rows already soft-deleted through
        // the deleted flag. It is keyed by sceneId, not by take id.
        final String _query = "DELETE FROM DBSceneContent WHERE sceneId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTextOverlaysById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBTextOverlay WHERE sceneOverlayId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTeldeDexOverlaysById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBTeldeDexOverlay WHERE sceneOverlayId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSymbolOverlaysById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBSymbolOverlay WHERE sceneOverlayId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLutOverlaysById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LUT overlays are keyed by sceneId, unlike text, lower-third and symbol overlays, which
        // hang off sceneOverlayId.
        final String _query = "DELETE FROM DBLutOverlay WHERE sceneId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSceneName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets name and title together. __preparedStmtOfRenameScene changes only the title and
        // leaves name as it was.
        final String _query = "UPDATE DBSceneNew SET name = ?, title = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedTransition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // transitionId is passed as an integer and may be bound NULL to clear it.
        final String _query = "UPDATE DBSceneNew SET transitionId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedLut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Pointing a scene at a LUT only stores the id. The DBLutOverlay row itself is written by
        // its own upsert adapter.
        final String _query = "UPDATE DBSceneNew SET lutOverlayId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfTrimSelectedTake = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Trims one take, keyed by the take's own id, not the scene. Parameters bind in order:
        // startAt, endAt, endAtRelativeToDuration, id.
        final String _query = "UPDATE DBSceneContent SET startAt = ?, endAt = ?, endAtRelativeToDuration = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSelectVirtualBackground = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the scene's reference changes. Existing DBVirtualBackgroundOverlay rows for the
        // scene are removed separately by __preparedStmtOfDeleteAllSceneVirtualBackgrounds.
        final String _query = "UPDATE DBSceneNew SET virtualBackgroundId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSceneVirtualBackgrounds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Virtual-background overlays are also keyed by sceneId, not sceneOverlayId.
        final String _query = "DELETE FROM DBVirtualBackgroundOverlay WHERE sceneId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConsent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete, as for takes: the consent row is kept and only flagged, so a later upsert
        // of the same id can set deleted back to 0.
        final String _query = "UPDATE DBConsentContent SET deleted = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTextOverlays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as __preparedStmtOfDeleteAllTextOverlaysById: it removes every text overlay
        // under the scene overlay, not just one.
        final String _query = "DELETE FROM DBTextOverlay WHERE sceneOverlayId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTeldeDexOverlay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as __preparedStmtOfDeleteAllTeldeDexOverlaysById: it removes every
        // lower-third overlay under the scene overlay.
        final String _query = "DELETE FROM DBTeldeDexOverlay WHERE sceneOverlayId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSymbolOverlays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as __preparedStmtOfDeleteAllSymbolOverlaysById.
        final String _query = "DELETE FROM DBSymbolOverlay WHERE sceneOverlayId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpsertSceneOverlay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This only changes overlayType on a row that already exists. No row is inserted when the
        // id is absent; whole-row insert-or-update goes through
        // __upsertionAdapterOfDBSceneOverlayNew.
        final String _query = "UPDATE DBSceneOverlayNew SET overlayType = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnableLogo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag is bound as 1 or 0 to match the encoding used by the scene adapters.
        final String _query = "UPDATE DBSceneNew SET logoEnabled = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnableSound = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // soundEnabled is also forced to 0 when a scene becomes a B-roll child.
        final String _query = "UPDATE DBSceneNew SET soundEnabled = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTakeById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete: the take row stays in DBSceneContent with deleted = 1. Anything reading
        // takes has to check that flag to hide it.
        final String _query = "UPDATE DBSceneContent SET deleted = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSceneAsBRoleScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Attaching a scene to a parent always forces soundEnabled to 0 in the same statement, so
        // the child's own audio is off. Parameters bind in order: parent id, offset, scene id.
        final String _query = "UPDATE DBSceneNew SET parentSceneId = ?, soundEnabled = 0, bRoleOffset = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParentForBRoles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Re-parents every child scene of one parent in a single statement. Parameters bind in
        // order: new parent id, offset delta, old parent id. Each child's bRoleOffset is shifted
        // by the delta rather than replaced, so children keep their spacing. For example, offsets
        // 2.0 and 5.0 with a delta of 3.0 become 5.0 and 8.0. A child whose bRoleOffset is NULL
        // stays NULL, because NULL plus a number is NULL in SQL.
        final String _query = "UPDATE DBSceneNew SET parentSceneId = ?, bRoleOffset = bRoleOffset + ? WHERE parentSceneId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSceneFromBRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parent and offset are cleared together, so a detached scene keeps no offset that could
        // later be shifted by the re-parenting statement.
        final String _query = "UPDATE DBSceneNew SET parentSceneId = NULL, bRoleOffset = NULL  WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBRoleOffset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces the offset outright. __preparedStmtOfUpdateParentForBRoles adds to it instead.
        final String _query = "UPDATE DBSceneNew SET bRoleOffset = ?  WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfRenameScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the title only, leaving name untouched.
        final String _query = "UPDATE DBSceneNew SET title = ? WHERE id = ?";
        return _query;
      }
    };
    // Upsert adapters run the plain INSERT first. When it fails on a unique key, they run the
    // paired UPDATE for the same entity. Because the INSERT has no OR REPLACE, an existing row is
    // updated in place rather than deleted and re-inserted.
    this.__upsertionAdapterOfDBSceneContent = new EntityUpsertionAdapter<DBSceneContent>(new EntityInsertionAdapter<DBSceneContent>(__db) {
      @Override
      protected String createQuery() {
        // Take ids are strings here, while asset ids are UUID blobs. The startAt, endAt and
        // endAtRelativeToDuration columns are the ones the trim statement rewrites.
        return "INSERT INTO `DBSceneContent` (`id`,`sceneId`,`assetId`,`startAt`,`endAt`,`endAtRelativeToDuration`,`deleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneContent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindBlob(3, UuidConverter.toBytes(entity.getAssetId()));
        statement.bindLong(4, entity.getStartAt());
        statement.bindLong(5, entity.getEndAt());
        // endAtRelativeToDuration is stored next to endAt as a separate integer. Trimming writes
        // both, so they can disagree only if a caller passes values that disagree.
        statement.bindLong(6, entity.getEndAtRelativeToDuration());
        final int _tmp_1;
        _tmp_1 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    }, new EntityDeletionOrUpdateAdapter<DBSceneContent>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBSceneContent` SET `id` = ?,`sceneId` = ?,`assetId` = ?,`startAt` = ?,`endAt` = ?,`endAtRelativeToDuration` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneContent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindBlob(3, UuidConverter.toBytes(entity.getAssetId()));
        statement.bindLong(4, entity.getStartAt());
        statement.bindLong(5, entity.getEndAt());
        statement.bindLong(6, entity.getEndAtRelativeToDuration());
        final int _tmp_1;
        _tmp_1 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // Parameter 8 is the WHERE key, the same id bound as parameter 1.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    });
    this.__upsertionAdapterOfDBConsentContent = new EntityUpsertionAdapter<DBConsentContent>(new EntityInsertionAdapter<DBConsentContent>(__db) {
      @Override
      protected String createQuery() {
        // Consent rows share the take layout: a string id, a scene id from convertObjectId, and a
        // UUID asset id.
        return "INSERT INTO `DBConsentContent` (`id`,`sceneId`,`assetId`,`deleted`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBConsentContent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindBlob(3, UuidConverter.toBytes(entity.getAssetId()));
        final int _tmp_1;
        _tmp_1 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }
    }, new EntityDeletionOrUpdateAdapter<DBConsentContent>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBConsentContent` SET `id` = ?,`sceneId` = ?,`assetId` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBConsentContent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindBlob(3, UuidConverter.toBytes(entity.getAssetId()));
        final int _tmp_1;
        _tmp_1 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // Parameter 5 is the WHERE key, repeating parameter 1.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
      }
    });
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter<DBAsset>(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      protected String createQuery() {
        // Asset rows are keyed by a UUID blob. The enum-like columns are stored as integers
        // through Converters, so their numeric mapping is part of the stored format.
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAsset entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values are stored as doubles; no range is enforced here.
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        if (entity.getLocalPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocalPath());
        }
        if (entity.getRemoteUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRemoteUrl());
        }
        statement.bindLong(10, Converters.urlTypeToInt(entity.getUrlType()));
        if (entity.getMetadataId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UuidConverter.toBytes(entity.getMetadataId()));
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          // lastModifiedDate is stored as text exactly as the entity holds it. It is NULL when
          // absent.
          statement.bindString(12, entity.getLastModifiedDate());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAsset entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        statement.bindDouble(6, entity.getDownloadProgress());
        statement.bindDouble(7, entity.getUploadProgress());
        if (entity.getLocalPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocalPath());
        }
        if (entity.getRemoteUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRemoteUrl());
        }
        statement.bindLong(10, Converters.urlTypeToInt(entity.getUrlType()));
        if (entity.getMetadataId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UuidConverter.toBytes(entity.getMetadataId()));
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastModifiedDate());
        }
        // Parameter 13 is the WHERE key, repeating parameter 1.
        statement.bindBlob(13, UuidConverter.toBytes(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      protected String createQuery() {
        // Metadata holds only an id and a duration, both always bound.
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAssetMetadata entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        statement.bindLong(2, entity.getDuration());
      }
    }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAssetMetadata entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        // Parameter 3 is the WHERE key, repeating parameter 1.
        statement.bindBlob(3, UuidConverter.toBytes(entity.getId()));
      }
    });
    // Scene upsert uses the same 20-column binding order as __updateAdapterOfDBSceneNew. A column
    // added to one list has to be added to every list.
    this.__upsertionAdapterOfDBSceneNew = new EntityUpsertionAdapter<DBSceneNew>(new EntityInsertionAdapter<DBSceneNew>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBSceneNew` (`id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneNew entity) {
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        final byte[] _tmp_1;
        _tmp_1 = Converters.convertObjectId(entity.getProjectId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        final int _tmp_2;
        _tmp_2 = entity.getLogoEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getSoundEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.getSelectedTakeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSelectedTakeId());
        }
        statement.bindBlob(9, UuidConverter.toBytes(entity.getSceneOverlayId()));
        statement.bindLong(10, entity.getDuration());
        if (entity.getPlaceholderImageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UuidConverter.toBytes(entity.getPlaceholderImageId()));
        }
        if (entity.getSampleVideoId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, UuidConverter.toBytes(entity.getSampleVideoId()));
        }
        final int _tmp_4;
        _tmp_4 = entity.getDynamic() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, Converters.sceneTypeToInt(entity.getSceneType()));
        if (entity.getLutOverlayId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindBlob(16, UuidConverter.toBytes(entity.getLutOverlayId()));
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindBlob(17, UuidConverter.toBytes(entity.getVirtualBackgroundId()));
        }
        if (entity.getTransitionId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getTransitionId());
        }
        if (entity.getBRoleOffset() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getBRoleOffset());
        }
        final byte[] _tmp_5;
        _tmp_5 = Converters.convertObjectId(entity.getParentSceneId());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindBlob(20, _tmp_5);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBSceneNew>(__db) {
      @Override
      protected String createQuery() {
        // Unlike __updateAdapterOfDBSceneNew, this UPDATE has no OR ABORT clause; SQLite's default
        // conflict action is also ABORT.
        return "UPDATE `DBSceneNew` SET `id` = ?,`projectId` = ?,`name` = ?,`title` = ?,`description` = ?,`logoEnabled` = ?,`soundEnabled` = ?,`selectedTakeId` = ?,`sceneOverlayId` = ?,`duration` = ?,`placeholderImageId` = ?,`sampleVideoId` = ?,`dynamic` = ?,`position` = ?,`sceneType` = ?,`lutOverlayId` = ?,`virtualBackgroundId` = ?,`transitionId` = ?,`bRoleOffset` = ?,`parentSceneId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneNew entity) {
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        final byte[] _tmp_1;
        _tmp_1 = Converters.convertObjectId(entity.getProjectId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        final int _tmp_2;
        _tmp_2 = entity.getLogoEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getSoundEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.getSelectedTakeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSelectedTakeId());
        }
        statement.bindBlob(9, UuidConverter.toBytes(entity.getSceneOverlayId()));
        statement.bindLong(10, entity.getDuration());
        if (entity.getPlaceholderImageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UuidConverter.toBytes(entity.getPlaceholderImageId()));
        }
        if (entity.getSampleVideoId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, UuidConverter.toBytes(entity.getSampleVideoId()));
        }
        final int _tmp_4;
        _tmp_4 = entity.getDynamic() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, Converters.sceneTypeToInt(entity.getSceneType()));
        if (entity.getLutOverlayId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindBlob(16, UuidConverter.toBytes(entity.getLutOverlayId()));
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindBlob(17, UuidConverter.toBytes(entity.getVirtualBackgroundId()));
        }
        if (entity.getTransitionId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getTransitionId());
        }
        if (entity.getBRoleOffset() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getBRoleOffset());
        }
        final byte[] _tmp_5;
        _tmp_5 = Converters.convertObjectId(entity.getParentSceneId());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindBlob(20, _tmp_5);
        }
        // Parameter 21 is the WHERE key, as in the standalone scene update.
        final byte[] _tmp_6;
        _tmp_6 = Converters.convertObjectId(entity.getId());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindBlob(21, _tmp_6);
        }
      }
    });
    // The overlay id is a UUID blob, while its sceneId uses convertObjectId like the scene table.
    this.__upsertionAdapterOfDBSceneOverlayNew = new EntityUpsertionAdapter<DBSceneOverlayNew>(new EntityInsertionAdapter<DBSceneOverlayNew>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBSceneOverlayNew` (`id`,`sceneId`,`overlayType`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneOverlayNew entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        // The overlay type is stored as the integer from Converters.overlayTypeToInt.
        // __preparedStmtOfUpsertSceneOverlay writes the same column and needs the same mapping.
        statement.bindLong(3, Converters.overlayTypeToInt(entity.getOverlayType()));
      }
    }, new EntityDeletionOrUpdateAdapter<DBSceneOverlayNew>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBSceneOverlayNew` SET `id` = ?,`sceneId` = ?,`overlayType` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneOverlayNew entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindLong(3, Converters.overlayTypeToInt(entity.getOverlayType()));
        // Parameter 4 is the WHERE key, repeating parameter 1.
        statement.bindBlob(4, UuidConverter.toBytes(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBTextOverlay = new EntityUpsertionAdapter<DBTextOverlay>(new EntityInsertionAdapter<DBTextOverlay>(__db) {
      @Override
      protected String createQuery() {
        // Text overlay geometry, timing, colours and gravity are all stored as integers. Colours
        // go through bindLong, so their 32-bit value is kept as is.
        return "INSERT INTO `DBTextOverlay` (`id`,`sceneOverlayId`,`positionX`,`positionY`,`textWidth`,`textHeight`,`duration`,`startTime`,`text`,`textSize`,`fontId`,`textColor`,`backgroundColor`,`horizontalGravity`,`verticalGravity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBTextOverlay entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        statement.bindBlob(2, UuidConverter.toBytes(entity.getSceneOverlayId()));
        statement.bindLong(3, entity.getPositionX());
        statement.bindLong(4, entity.getPositionY());
        statement.bindLong(5, entity.getTextWidth());
        statement.bindLong(6, entity.getTextHeight());
        statement.bindLong(7, entity.getDuration());
        statement.bindLong(8, entity.getStartTime());
        if (entity.getText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getText());
        }
        statement.bindLong(10, entity.getTextSize());
        if (entity.getFontId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFontId());
        }
        statement.bindLong(12, entity.getTextColor());
        statement.bindLong(13, entity.getBackgroundColor());
        statement.bindLong(14, entity.getHorizontalGravity());
        statement.bindLong(15, entity.getVerticalGravity());
      }
    }, new EntityDeletionOrUpdateAdapter<DBTextOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBTextOverlay` SET `id` = ?,`sceneOverlayId` = ?,`positionX` = ?,`positionY` = ?,`textWidth` = ?,`textHeight` = ?,`duration` = ?,`startTime` = ?,`text` = ?,`textSize` = ?,`fontId` = ?,`textColor` = ?,`backgroundColor` = ?,`horizontalGravity` = ?,`verticalGravity` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBTextOverlay entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        statement.bindBlob(2, UuidConverter.toBytes(entity.getSceneOverlayId()));
        statement.bindLong(3, entity.getPositionX());
        statement.bindLong(4, entity.getPositionY());
        statement.bindLong(5, entity.getTextWidth());
        statement.bindLong(6, entity.getTextHeight());
        statement.bindLong(7, entity.getDuration());
        statement.bindLong(8, entity.getStartTime());
        if (entity.getText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getText());
        }
        statement.bindLong(10, entity.getTextSize());
        if (entity.getFontId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFontId());
        }
        statement.bindLong(12, entity.getTextColor());
        statement.bindLong(13, entity.getBackgroundColor());
        statement.bindLong(14, entity.getHorizontalGravity());
        statement.bindLong(15, entity.getVerticalGravity());
        // Parameter 16 is the WHERE key, repeating parameter 1.
        statement.bindBlob(16, UuidConverter.toBytes(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBTeldeDexOverlay = new EntityUpsertionAdapter<DBTeldeDexOverlay>(new EntityInsertionAdapter<DBTeldeDexOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBTeldeDexOverlay` (`id`,`sceneOverlayId`,`assetId`,`text`,`startTime`,`duration`,`name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBTeldeDexOverlay entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        statement.bindBlob(2, UuidConverter.toBytes(entity.getSceneOverlayId()));
        statement.bindBlob(3, UuidConverter.toBytes(entity.getAssetId()));
        final String _tmp;
        // The list of text lines is flattened into one string by Converters.convertStringList. A
        // null result is stored as NULL.
        _tmp = Converters.convertStringList(entity.getText());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getStartTime());
        statement.bindLong(6, entity.getDuration());
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBTeldeDexOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBTeldeDexOverlay` SET `id` = ?,`sceneOverlayId` = ?,`assetId` = ?,`text` = ?,`startTime` = ?,`duration` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBTeldeDexOverlay entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        statement.bindBlob(2, UuidConverter.toBytes(entity.getSceneOverlayId()));
        statement.bindBlob(3, UuidConverter.toBytes(entity.getAssetId()));
        final String _tmp;
        _tmp = Converters.convertStringList(entity.getText());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getStartTime());
        statement.bindLong(6, entity.getDuration());
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        // Parameter 8 is the WHERE key, repeating parameter 1.
        statement.bindBlob(8, UuidConverter.toBytes(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBSymbolOverlay = new EntityUpsertionAdapter<DBSymbolOverlay>(new EntityInsertionAdapter<DBSymbolOverlay>(__db) {
      @Override
      protected String createQuery() {
        // Symbol overlays differ from text overlays: the id is a string, not a UUID blob, and
        // size, position and timing are doubles, not integers.
        return "INSERT INTO `DBSymbolOverlay` (`id`,`sceneOverlayId`,`isSvg`,`duration`,`height`,`width`,`name`,`positionX`,`positionY`,`startTime`,`assetId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSymbolOverlay entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindBlob(2, UuidConverter.toBytes(entity.getSceneOverlayId()));
        final int _tmp;
        _tmp = entity.isSvg() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindDouble(4, entity.getDuration());
        statement.bindDouble(5, entity.getHeight());
        statement.bindDouble(6, entity.getWidth());
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        statement.bindDouble(8, entity.getPositionX());
        statement.bindDouble(9, entity.getPositionY());
        statement.bindDouble(10, entity.getStartTime());
        statement.bindBlob(11, UuidConverter.toBytes(entity.getAssetId()));
      }
    }, new EntityDeletionOrUpdateAdapter<DBSymbolOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBSymbolOverlay` SET `id` = ?,`sceneOverlayId` = ?,`isSvg` = ?,`duration` = ?,`height` = ?,`width` = ?,`name` = ?,`positionX` = ?,`positionY` = ?,`startTime` = ?,`assetId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSymbolOverlay entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindBlob(2, UuidConverter.toBytes(entity.getSceneOverlayId()));
        final int _tmp;
        _tmp = entity.isSvg() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindDouble(4, entity.getDuration());
        statement.bindDouble(5, entity.getHeight());
        statement.bindDouble(6, entity.getWidth());
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        statement.bindDouble(8, entity.getPositionX());
        statement.bindDouble(9, entity.getPositionY());
        statement.bindDouble(10, entity.getStartTime());
        statement.bindBlob(11, UuidConverter.toBytes(entity.getAssetId()));
        // Parameter 12 is the WHERE key, repeating the string id from parameter 1.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getId());
        }
      }
    });
    this.__upsertionAdapterOfDBLutOverlay = new EntityUpsertionAdapter<DBLutOverlay>(new EntityInsertionAdapter<DBLutOverlay>(__db) {
      @Override
      protected String createQuery() {
        // LUT rows carry two UUID asset references, lutAssetId and lutImageAssetId, both bound
        // without null checks. lutId and name are nullable text.
        return "INSERT INTO `DBLutOverlay` (`id`,`sceneId`,`lutAssetId`,`lutImageAssetId`,`lutId`,`name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBLutOverlay entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindBlob(3, UuidConverter.toBytes(entity.getLutAssetId()));
        statement.bindBlob(4, UuidConverter.toBytes(entity.getLutImageAssetId()));
        if (entity.getLutId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLutId());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBLutOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBLutOverlay` SET `id` = ?,`sceneId` = ?,`lutAssetId` = ?,`lutImageAssetId` = ?,`lutId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBLutOverlay entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindBlob(3, UuidConverter.toBytes(entity.getLutAssetId()));
        statement.bindBlob(4, UuidConverter.toBytes(entity.getLutImageAssetId()));
        if (entity.getLutId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLutId());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        // Parameter 7 is the WHERE key, repeating parameter 1.
        statement.bindBlob(7, UuidConverter.toBytes(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBVirtualBackgroundOverlay = new EntityUpsertionAdapter<DBVirtualBackgroundOverlay>(new EntityInsertionAdapter<DBVirtualBackgroundOverlay>(__db) {
      @Override
      protected String createQuery() {
        // virtualBackgroundId is text in this table, while DBSceneNew.virtualBackgroundId is a
        // UUID blob; the two columns are not the same type. assetId is nullable here, unlike most
        // asset references.
        return "INSERT INTO `DBVirtualBackgroundOverlay` (`id`,`sceneId`,`virtualBackgroundId`,`assetId`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBVirtualBackgroundOverlay entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVirtualBackgroundId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, UuidConverter.toBytes(entity.getAssetId()));
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBVirtualBackgroundOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBVirtualBackgroundOverlay` SET `id` = ?,`sceneId` = ?,`virtualBackgroundId` = ?,`assetId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBVirtualBackgroundOverlay entity) {
        statement.bindBlob(1, UuidConverter.toBytes(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVirtualBackgroundId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, UuidConverter.toBytes(entity.getAssetId()));
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        // Parameter 6 is the WHERE key, repeating parameter 1.
        statement.bindBlob(6, UuidConverter.toBytes(entity.getId()));
      }
    });
  }

}
