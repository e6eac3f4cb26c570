/*
 * Implements SceneDao on top of a Room database. It writes scene rows together with their takes,
 * consents, overlays, LUT overlays, virtual-background overlays and assets, and it reads a scene
 * back either as a flat DBSceneNew row or as a full SceneNew object graph. The constructor defines
 * the SQL once: shared single-statement UPDATE or DELETE objects, plus insert-then-update adapter
 * pairs that bind entity fields to numbered placeholders. Each write binds its arguments and runs
 * inside a transaction that rolls back unless setTransactionSuccessful is reached, and the
 * multi-step operations run the SceneDao default body inside one transaction. Reads go through
 * private __fetchRelationship methods. Each takes a map of keys, runs one IN (...) query per batch
 * and fills the map, recursing down to assets, metadata, fonts and upload requests.
 */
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
import androidx.room.util.UUIDUtil;
import blog.selmetec.data.common.ObjectIdParcelable;
import java.util.UUID;
import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.asset.AssetStatus;
import blog.selmetec.data.database.dao.asset.AssetType;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.database.dao.asset.UrlType;
import blog.selmetec.data.database.dao.fonts.DBFont;
import blog.selmetec.data.database.dao.fonts.Font;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;
import blog.selmetec.data.entity.common.Orientation;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import blog.selmetec.data.cdm.project.scene.OverlayType;
import blog.selmetec.data.database.dao.scene.SceneType;
import blog.selmetec.data.database.dao.transition.Transition;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.collection.LongSparseArray;
import androidx.annotation.NonNull;
import blog.selmetec.data.database.dao.transition.DBTransition;
import java.util.Collections;
import blog.selmetec.data.cdm.project.scene.Scene;
import kotlin.jvm.functions.Function0;


@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneDao_Impl implements SceneDao {

    // The database that every statement, adapter and query in this class runs against. Its
    // beginTransaction, setTransactionSuccessful and endTransaction calls scope each write, and
    // they also scope the multi-query reads. Those reads must see one state while they issue a
    // dozen or more nested SELECTs.
    private final RoomDatabase __db;

  // An update-only adapter for DBSceneNew rows, used by updateScene and updateScenes. Its UPDATE
  // OR ABORT matches on id, so an entity whose id has no stored row changes nothing and is not
  // inserted. That differs from __upsertionAdapterOfDBSceneNew, which inserts first.
  private final EntityDeletionOrUpdateAdapter<DBSceneNew> __updateAdapterOfDBSceneNew;

  // This shared statement stamps the owning project, not the scene. It writes
  // DBProjectNew.lastModifiedDate on whatever project the given scene id belongs to, through a
  // subquery on DBSceneNew.projectId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastModifiedDate;

  // A hard delete of one DBSceneNew row by id. This statement alone does not touch takes,
  // overlays, consents or child scenes that point at the scene; any such clean-up has to be issued
  // separately.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScene;

  // Sets DBSceneNew.selectedTakeId. It is a string that later keys the single SceneContent looked
  // up by take id when getSceneById assembles a scene. Binding null clears the selection.
  private final SharedSQLiteStatement __preparedStmtOfSelectTake;

  // Removes every DBSceneContent row of one scene id outright. By contrast,
  // __preparedStmtOfDeleteTakeById only flags a single row as deleted and keeps it in the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTakesById;

  // The text, TeldeDex and symbol delete statements all filter on sceneOverlayId, which is the
  // UUID blob of a DBSceneOverlayNew row. They do not filter on a scene object id, so callers must
  // pass the overlay UUID.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTextOverlaysById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTeldeDexOverlaysById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSymbolOverlaysById;

  // Deletes DBLutOverlay rows by their sceneId column, not by the overlay's own UUID. Both
  // deleteAllLutOverlaysById and deleteLutOverlay acquire this one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLutOverlaysById;

  // Writes one value into both name and title, because updateSceneName binds its single sceneName
  // argument twice. __preparedStmtOfRenameScene is the variant that changes only the title.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSceneName;

  // transitionId is an integer column. Binding NULL clears the scene's transition, and
  // getSceneById then leaves the Transition relation null.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedTransition;

  // lutOverlayId takes a UUID blob, or NULL to detach the LUT overlay. The overlay row itself
  // stays in DBLutOverlay.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedLut;

  // Trimming writes three longs on one DBSceneContent row that is identified by its string id. The
  // row's asset and scene link are left as they are.
  private final SharedSQLiteStatement __preparedStmtOfTrimSelectedTake;

  // Points a scene's virtualBackgroundId column at a UUID blob. getSceneById resolves that blob
  // against DBVirtualBackgroundOverlay.id.
  private final SharedSQLiteStatement __preparedStmtOfSelectVirtualBackground;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSceneVirtualBackgrounds;

  // A soft delete that sets the deleted flag on a DBConsentContent row. The row stays, and the
  // consent fetcher still returns it because its SELECT has no condition on deleted.
  private final SharedSQLiteStatement __preparedStmtOfDeleteConsent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTextOverlays;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTeldeDexOverlay;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSymbolOverlays;

  // Despite the field name, this is an UPDATE of overlayType only. When no DBSceneOverlayNew row
  // has the given id, nothing changes and no row is inserted.
  private final SharedSQLiteStatement __preparedStmtOfUpsertSceneOverlay;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableLogo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableSound;

  // A soft delete of a take that sets deleted = 1 on the DBSceneContent row with that string id.
  // The row remains visible to getTakesBySceneId and to the take fetchers.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTakeById;

  // Attaches a scene under a parent in one statement. It sets parentSceneId, forces soundEnabled
  // to 0 and stores the bRoleOffset, so no reader can see a half-attached scene.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSceneAsBRoleScene;

  // Reparents every scene under one parent to another parent. It also shifts each child's
  // bRoleOffset by the same amount, all in one UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfUpdateParentForBRoles;

  // Detaches a scene by setting both parentSceneId and bRoleOffset to NULL in the same statement,
  // so neither column is left set without the other.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSceneFromBRole;

  // Sets only bRoleOffset. The value may be bound as NULL, and parentSceneId is untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBRoleOffset;

  // Changes the title only and leaves name alone, unlike __preparedStmtOfUpdateSceneName, which
  // writes the same value into both columns.
  private final SharedSQLiteStatement __preparedStmtOfRenameScene;

  // Each upsertion adapter pairs an INSERT with an UPDATE keyed on id. Room tries the insert
  // first, and when the insert fails on a uniqueness conflict it runs the paired update for that
  // entity instead. The overall effect is insert-or-replace-fields without deleting the row.
  private final EntityUpsertionAdapter<DBSceneContent> __upsertionAdapterOfDBSceneContent;

  private final EntityUpsertionAdapter<DBConsentContent> __upsertionAdapterOfDBConsentContent;

  // Upserts DBAsset rows. It is used alone by the one-argument upsertAsset, together with metadata
  // by the two-argument upsertAsset, and within insertNewScene for a whole list.
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;

  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;

  // A full-row upsert for scenes, used by insertNewScene. Its UPDATE half repeats the SQL and
  // binding of __updateAdapterOfDBSceneNew.
  private final EntityUpsertionAdapter<DBSceneNew> __upsertionAdapterOfDBSceneNew;

  private final EntityUpsertionAdapter<DBSceneOverlayNew> __upsertionAdapterOfDBSceneOverlayNew;

  private final EntityUpsertionAdapter<DBTextOverlay> __upsertionAdapterOfDBTextOverlay;

  private final EntityUpsertionAdapter<DBTeldeDexOverlay> __upsertionAdapterOfDBTeldeDexOverlay;

  private final EntityUpsertionAdapter<DBSymbolOverlay> __upsertionAdapterOfDBSymbolOverlay;

  private final EntityUpsertionAdapter<DBLutOverlay> __upsertionAdapterOfDBLutOverlay;

  private final EntityUpsertionAdapter<DBVirtualBackgroundOverlay> __upsertionAdapterOfDBVirtualBackgroundOverlay;

  // Only stores the database and creates the adapter and statement objects; no query is executed
  // here. Each anonymous class supplies its SQL text through createQuery and its binding through
  // bind, and Room compiles the SQL when a statement is first needed.
  public SceneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfDBSceneNew = new EntityDeletionOrUpdateAdapter<DBSceneNew>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 20 set every column and placeholder 21 is the WHERE id. bind must
        // therefore fill exactly 21 indexes, in this column order, or values land in the wrong
        // columns.
        return "UPDATE OR ABORT `DBSceneNew` SET `id` = ?,`projectId` = ?,`name` = ?,`title` = ?,`description` = ?,`logoEnabled` = ?,`soundEnabled` = ?,`selectedTakeId` = ?,`sceneOverlayId` = ?,`duration` = ?,`placeholderImageId` = ?,`sampleVideoId` = ?,`dynamic` = ?,`position` = ?,`sceneType` = ?,`lutOverlayId` = ?,`virtualBackgroundId` = ?,`transitionId` = ?,`bRoleOffset` = ?,`parentSceneId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneNew entity) {
        // Scene and project ids go through Converters.convertObjectId, not UUIDUtil. They are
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
        final int _tmp_2;
        // Booleans are stored as 1 or 0. Every reader in this class turns any non-zero value back
        // into true, so a stored 2 would also read as true.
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
        // sceneOverlayId has no null branch, because every scene is expected to carry an overlay
        // UUID. The readers likewise convert this column without a null check, and they use it as
        // a fetch key.
        statement.bindBlob(9, UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId()));
        statement.bindLong(10, entity.getDuration());
        if (entity.getPlaceholderImageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getPlaceholderImageId()));
        }
        if (entity.getSampleVideoId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, UUIDUtil.convertUUIDToByte(entity.getSampleVideoId()));
        }
        final int _tmp_4;
        _tmp_4 = entity.getDynamic() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        statement.bindLong(14, entity.getPosition());
        // sceneType is stored as an int via Converters.sceneTypeToInt. getScenesByProjectId
        // converts its argument with the same method, so its equality filter compares like values.
        statement.bindLong(15, Converters.sceneTypeToInt(entity.getSceneType()));
        if (entity.getLutOverlayId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindBlob(16, UUIDUtil.convertUUIDToByte(entity.getLutOverlayId()));
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindBlob(17, UUIDUtil.convertUUIDToByte(entity.getVirtualBackgroundId()));
        }
        if (entity.getTransitionId() == null) {
          statement.bindNull(18);
        } else {
          // transitionId is an Integer in the entity but is bound with bindLong, which widens it.
          // Readers read it back with getInt for the entity and with getLong for the
          // LongSparseArray lookup key.
          statement.bindLong(18, entity.getTransitionId());
        }
        if (entity.getBRoleOffset() == null) {
          statement.bindNull(19);
        } else {
          // bRoleOffset is a nullable Double, and NULL marks a scene with no offset.
          // deleteSceneFromBRole writes NULL into this column, and
          // __preparedStmtOfUpdateParentForBRoles leaves NULL offsets unchanged.
          statement.bindDouble(19, entity.getBRoleOffset());
        }
        final byte[] _tmp_5;
        _tmp_5 = Converters.convertObjectId(entity.getParentSceneId());
        if (_tmp_5 == null) {
          statement.bindNull(20);
        } else {
          statement.bindBlob(20, _tmp_5);
        }
        final byte[] _tmp_6;
        // The id is converted a second time for placeholder 21, the WHERE clause. The row updated
        // is the one whose stored id equals the entity's own id, which means this adapter cannot
        // change a scene's id.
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
        // The subquery maps the scene id to its projectId. If the scene row no longer exists, the
        // IN list is empty and no project is touched, with no error raised.
        final String _query = "UPDATE DBProjectNew SET lastModifiedDate = ?  WHERE id IN (SELECT projectId FROM DBSceneNew WHERE id = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBSceneNew WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSelectTake = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET selectedTakeId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTakesById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // sceneId is the scene's object-id blob. deleteAllTakesById binds it through
        // Converters.convertObjectId, the same conversion the take adapters apply on write.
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
        // Filters on sceneId, not on the overlay's own UUID id, so it removes every LUT overlay
        // row recorded for that scene.
        final String _query = "DELETE FROM DBLutOverlay WHERE sceneId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSceneName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET name = ?, title = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedTransition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET transitionId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedLut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET lutOverlayId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfTrimSelectedTake = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // endAtRelativeToDuration is written alongside startAt and endAt. All three are plain
        // longs, and nothing here checks their order or range, for example that startAt is not
        // after endAt.
        final String _query = "UPDATE DBSceneContent SET startAt = ?, endAt = ?, endAtRelativeToDuration = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSelectVirtualBackground = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET virtualBackgroundId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSceneVirtualBackgrounds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBVirtualBackgroundOverlay WHERE sceneId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConsent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBConsentContent SET deleted = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTextOverlays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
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
        final String _query = "DELETE FROM DBSymbolOverlay WHERE sceneOverlayId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpsertSceneOverlay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneOverlayNew SET overlayType = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnableLogo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET logoEnabled = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnableSound = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET soundEnabled = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTakeById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneContent SET deleted = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSceneAsBRoleScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // soundEnabled = 0 is a literal in the SQL, so callers of the statement cannot keep sound
        // on while they attach a scene as a child.
        final String _query = "UPDATE DBSceneNew SET parentSceneId = ?, soundEnabled = 0, bRoleOffset = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParentForBRoles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // bRoleOffset + ? is evaluated for each row. A child at 2.5 shifted by 1.0 ends at 3.5,
        // while a child whose offset is NULL stays NULL, because SQL arithmetic with NULL yields
        // NULL.
        final String _query = "UPDATE DBSceneNew SET parentSceneId = ?, bRoleOffset = bRoleOffset + ? WHERE parentSceneId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSceneFromBRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET parentSceneId = NULL, bRoleOffset = NULL  WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBRoleOffset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET bRoleOffset = ?  WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfRenameScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DBSceneNew SET title = ? WHERE id = ?";
        return _query;
      }
    };
    // DBSceneContent ids are strings, bound as text. Its sceneId is an object-id blob converted by
    // Converters, and its assetId is a UUID blob converted by UUIDUtil, so each kind of id goes
    // through its own conversion.
    this.__upsertionAdapterOfDBSceneContent = new EntityUpsertionAdapter<DBSceneContent>(new EntityInsertionAdapter<DBSceneContent>(__db) {
      @Override
      protected String createQuery() {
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
        // assetId has no null branch because a take always references an asset. The fetchers rely
        // on this and build an asset key from this column with no null check.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        statement.bindLong(4, entity.getStartAt());
        statement.bindLong(5, entity.getEndAt());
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
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        statement.bindLong(4, entity.getStartAt());
        statement.bindLong(5, entity.getEndAt());
        statement.bindLong(6, entity.getEndAtRelativeToDuration());
        final int _tmp_1;
        _tmp_1 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // Index 8 repeats the id for the WHERE clause. A null id binds NULL, which matches no row,
        // because NULL = NULL is not true in SQL.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    });
    // Consent rows mirror takes: a string id, an object-id sceneId, a UUID assetId, and a deleted
    // flag written as 1 or 0.
    this.__upsertionAdapterOfDBConsentContent = new EntityUpsertionAdapter<DBConsentContent>(new EntityInsertionAdapter<DBConsentContent>(__db) {
      @Override
      protected String createQuery() {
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
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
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
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        final int _tmp_1;
        _tmp_1 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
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
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAsset entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        // The type, status, both sync statuses and urlType go through Converters to ints. The
        // asset fetcher calls the same-named Converters methods with ints to turn them back into
        // their types.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values are stored as doubles exactly as given. Nothing here clamps them to a
        // range.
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
        // metadataId may be NULL. The asset fetcher then adds no metadata key for this asset, and
        // the resulting Asset carries null metadata.
        if (entity.getMetadataId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getMetadataId()));
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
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
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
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
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getMetadataId()));
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastModifiedDate());
        }
        // Placeholder 13 is the WHERE id, converted from the same UUID as placeholder 1, so the
        // update never moves a row to a new id.
        statement.bindBlob(13, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    // Metadata has just an id and a duration. The duration is a long, written with bindLong and
    // read back with getLong by the metadata fetcher.
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter<DBAssetMetadata>(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
      }
    }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBAssetMetadata entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindLong(2, entity.getDuration());
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    // The insert half of the scene upsert, with 20 placeholders in the same column order as the
    // update. A conflict on id makes Room fall through to the update half below.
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
        statement.bindBlob(9, UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId()));
        statement.bindLong(10, entity.getDuration());
        if (entity.getPlaceholderImageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getPlaceholderImageId()));
        }
        if (entity.getSampleVideoId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, UUIDUtil.convertUUIDToByte(entity.getSampleVideoId()));
        }
        final int _tmp_4;
        _tmp_4 = entity.getDynamic() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, Converters.sceneTypeToInt(entity.getSceneType()));
        if (entity.getLutOverlayId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindBlob(16, UUIDUtil.convertUUIDToByte(entity.getLutOverlayId()));
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindBlob(17, UUIDUtil.convertUUIDToByte(entity.getVirtualBackgroundId()));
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
        // Runs when the insert above conflicts. It is the same 21-placeholder UPDATE as
        // __updateAdapterOfDBSceneNew, with placeholder 21 the WHERE id.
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
        statement.bindBlob(9, UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId()));
        statement.bindLong(10, entity.getDuration());
        if (entity.getPlaceholderImageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getPlaceholderImageId()));
        }
        if (entity.getSampleVideoId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, UUIDUtil.convertUUIDToByte(entity.getSampleVideoId()));
        }
        final int _tmp_4;
        _tmp_4 = entity.getDynamic() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, Converters.sceneTypeToInt(entity.getSceneType()));
        if (entity.getLutOverlayId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindBlob(16, UUIDUtil.convertUUIDToByte(entity.getLutOverlayId()));
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindBlob(17, UUIDUtil.convertUUIDToByte(entity.getVirtualBackgroundId()));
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
        final byte[] _tmp_6;
        _tmp_6 = Converters.convertObjectId(entity.getId());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindBlob(21, _tmp_6);
        }
      }
    });
    // DBSceneOverlayNew rows have a UUID id but a scene object id as sceneId. Scenes point back at
    // them through their own sceneOverlayId column, which the overlay fetcher uses as its key.
    this.__upsertionAdapterOfDBSceneOverlayNew = new EntityUpsertionAdapter<DBSceneOverlayNew>(new EntityInsertionAdapter<DBSceneOverlayNew>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBSceneOverlayNew` (`id`,`sceneId`,`overlayType`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneOverlayNew entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        // overlayType is stored as an int. upsertSceneOverlay writes it with the same
        // Converters.overlayTypeToInt conversion, and the overlay fetcher reverses it.
        statement.bindLong(3, Converters.overlayTypeToInt(entity.getOverlayType()));
      }
    }, new EntityDeletionOrUpdateAdapter<DBSceneOverlayNew>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `DBSceneOverlayNew` SET `id` = ?,`sceneId` = ?,`overlayType` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSceneOverlayNew entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindLong(3, Converters.overlayTypeToInt(entity.getOverlayType()));
        statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    // Text overlay geometry, timing, size, colours and gravities are bound as-is as longs. fontId
    // is a string that the text fetcher uses to look up a Font.
    this.__upsertionAdapterOfDBTextOverlay = new EntityUpsertionAdapter<DBTextOverlay>(new EntityInsertionAdapter<DBTextOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBTextOverlay` (`id`,`sceneOverlayId`,`positionX`,`positionY`,`textWidth`,`textHeight`,`duration`,`startTime`,`text`,`textSize`,`fontId`,`textColor`,`backgroundColor`,`horizontalGravity`,`verticalGravity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBTextOverlay entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId()));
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
        // fontId may be NULL. The text fetcher then collects no font key for this overlay and
        // leaves its Font null.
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
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId()));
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
        statement.bindBlob(16, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBTeldeDexOverlay = new EntityUpsertionAdapter<DBTeldeDexOverlay>(new EntityInsertionAdapter<DBTeldeDexOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBTeldeDexOverlay` (`id`,`sceneOverlayId`,`assetId`,`text`,`startTime`,`duration`,`name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBTeldeDexOverlay entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId()));
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        final String _tmp;
        // text is a List<String> that Converters.convertStringList flattens into one string
        // column. The TeldeDex fetcher calls the same converter on the stored string to rebuild
        // the list, and a null result is bound as NULL.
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
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId()));
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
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
        statement.bindBlob(8, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBSymbolOverlay = new EntityUpsertionAdapter<DBSymbolOverlay>(new EntityInsertionAdapter<DBSymbolOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBSymbolOverlay` (`id`,`sceneOverlayId`,`isSvg`,`duration`,`height`,`width`,`name`,`positionX`,`positionY`,`startTime`,`assetId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBSymbolOverlay entity) {
        // Symbol overlay ids are strings, unlike the UUID ids of the text, TeldeDex, LUT and
        // virtual-background tables. sceneOverlayId and assetId stay UUID blobs.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId()));
        final int _tmp;
        // isSvg becomes 1 or 0, and the symbol fetcher reads any non-zero value as true.
        _tmp = entity.isSvg() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // Duration, size, position and start time are doubles here, whereas text overlays store
        // the same kinds of values as ints and longs.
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
        statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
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
        statement.bindBlob(2, UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId()));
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
        statement.bindBlob(11, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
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
        return "INSERT INTO `DBLutOverlay` (`id`,`sceneId`,`lutAssetId`,`lutImageAssetId`,`lutId`,`name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBLutOverlay entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        // Both lutAssetId and lutImageAssetId are required UUIDs. The LUT fetcher resolves each of
        // them to its own Asset, through two separate key maps.
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getLutAssetId()));
        statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getLutImageAssetId()));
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
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
        final byte[] _tmp;
        _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindBlob(3, UUIDUtil.convertUUIDToByte(entity.getLutAssetId()));
        statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getLutImageAssetId()));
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
        statement.bindBlob(7, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    this.__upsertionAdapterOfDBVirtualBackgroundOverlay = new EntityUpsertionAdapter<DBVirtualBackgroundOverlay>(new EntityInsertionAdapter<DBVirtualBackgroundOverlay>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `DBVirtualBackgroundOverlay` (`id`,`sceneId`,`virtualBackgroundId`,`assetId`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DBVirtualBackgroundOverlay entity) {
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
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
          // virtualBackgroundId here is a nullable string column. It is distinct from
          // DBSceneNew.virtualBackgroundId, which is a UUID blob that the scene readers match
          // against this table's id column.
          statement.bindString(3, entity.getVirtualBackgroundId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(4);
        } else {
          // assetId may be NULL here. The virtual-background fetcher therefore only collects
          // non-null asset keys and gives such overlays a null Asset.
          statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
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
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(entity.getId()));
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
          statement.bindBlob(4, UUIDUtil.convertUUIDToByte(entity.getAssetId()));
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        statement.bindBlob(6, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
  }

  // Runs the SceneDao default deleteScene body with this DAO inside one transaction. Every
  // statement it issues through this DAO commits together, or rolls back together if it throws.
  @Override
  public void deleteScene(final ObjectIdParcelable casaSubSectionId,
      final ObjectIdParcelable sceneId) {
    __db.beginTransaction();
    try {
      // Calls that the default body makes back into this DAO open nested transactions, which join
      // this outer one. Nothing commits until setTransactionSuccessful below runs and
      // endTransaction closes the outermost level.
      SceneDao.DefaultImpls.deleteScene(SceneDao_Impl.this, casaSubSectionId, sceneId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to the SceneDao default body in one transaction. Unlike the single-statement
  // methods, no assertNotSuspendingTransaction check runs before the delegation.
  @Override
  public void selectVirtualBackground(final ObjectIdParcelable sceneId, final UUID assetId,
      final String metacode, final String localFilePath) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.selectVirtualBackground(SceneDao_Impl.this, sceneId, assetId, metacode, localFilePath);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the asset before its metadata in one transaction. If the metadata upsert throws, the
  // asset write is rolled back as well, so the two never diverge.
  @Override
  public void upsertAsset(final DBAsset asset, final DBAssetMetadata metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each upsert inserts, or updates on an id conflict. Calling this twice with the same
      // objects therefore leaves one asset row and one metadata row.
      __upsertionAdapterOfDBAsset.upsert(asset);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the scene id, then runs the DELETE in its own transaction. A null result from
  // convertObjectId binds NULL, which matches no row, so nothing is deleted and no error is
  // raised.
  @Override
  public void deleteScene(final ObjectIdParcelable sceneId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is released in the outer finally, so it
    // returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScene.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteScene.release(_stmt);
    }
  }

  // assetId is bound without a null branch, and its bytes become the scene's virtualBackgroundId
  // value. The scene id goes to placeholder 2 for the WHERE clause.
  @Override
  public void selectVirtualBackground(final ObjectIdParcelable sceneId, final UUID assetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectVirtualBackground.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(assetId);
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

  // A single-asset upsert in its own transaction. The asset's metadata row is left as it is.
  @Override
  public void upsertAsset(final DBAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAsset.upsert(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

    // Fills each key of _map, which is an asset UUID wrapped as a ByteBuffer, with an Asset. The
    // Asset is built from the DBAsset row plus its metadata and its upload requests. Keys with no
    // matching row keep the null value the caller seeded. Callers read the results out of the same
    // map after this returns.
    private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(final ArrayMap<ByteBuffer, Asset> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        // With nothing to look up, returning early avoids building an IN () list with no
        // placeholders.
        if (_keySet.isEmpty()) {
            return;
        }
        // A statement may hold at most RoomDatabase.MAX_BIND_PARAMETER_CNT placeholders, so larger
        // maps are split and this method runs once per piece. false marks each value as a single
        // Asset rather than a list.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, false,
                    (batch) -> { __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(batch); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        // Appends one ? per key. With 3 keys the SQL ends in IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No other parameters precede the keys, so the argument count equals the key count. For
        // example, 3 keys give 3 arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // array() returns the bytes the ByteBuffer wraps, so the bound blob is
                // byte-for-byte the UUID blob stored in DBAsset.id.
                _stmt.bindBlob(_argIndex, _item.array());
            }
            _argIndex++;
        }
        // true is passed wherever the cursor is walked twice, as here. The metadata, permission
        // and upload-request fetchers walk their cursor once and pass false.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // Guards against a result without an id column. The map is then left with its null
            // values and the cursor is still closed by the finally.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Column positions are fixed because the SELECT lists its columns explicitly, in this
            // order.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfType = 1;
            final int _cursorIndexOfStatus = 2;
            final int _cursorIndexOfDownloadStatusType = 3;
            final int _cursorIndexOfUploadStatusType = 4;
            final int _cursorIndexOfDownloadProgress = 5;
            final int _cursorIndexOfUploadProgress = 6;
            final int _cursorIndexOfLocalPath = 7;
            final int _cursorIndexOfRemoteUrl = 8;
            final int _cursorIndexOfUrlType = 9;
            final int _cursorIndexOfMetadataId = 10;
            final int _cursorIndexOfLastModifiedDate = 11;
            // Second-level keys. Metadata ids map to a single value each, and asset ids map to a
            // list each for upload requests.
            final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
            final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionUploadRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
            // The first pass only gathers keys for the nested lookups and builds no objects yet.
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                }
                // A NULL metadataId adds no key, so the metadata query only asks for ids that
                // exist.
                if (_tmpKey != null) {
                    _collectionMetadata.put(_tmpKey, null);
                }
                final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                // Every asset gets an empty list up front. An asset with no upload requests
                // therefore ends with an empty list rather than null.
                if (!_collectionUploadRequests.containsKey(_tmpKey_1)) {
                    _collectionUploadRequests.put(_tmpKey_1, new ArrayList<DBUploadRequest>());
                }
            }
            // Rewinds to before the first row so that the second moveToNext loop starts again at
            // row 0.
            _cursor.moveToPosition(-1);
            // The nested maps are filled before the second pass, so each Asset can be assembled
            // from finished metadata and upload lists in a single step.
            __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionMetadata);
            __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionUploadRequests);
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // Rows whose id was not asked for are skipped. With keys bound straight from the
                // map, this check guards against stray rows.
                if (_map.containsKey(_tmpKey_2)) {
                    final DBAsset _item_1;
                    final UUID _tmpId;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                    final AssetType _tmpType;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfType);
                    _tmpType = Converters.assetTypeToInt(_tmp);
                    final AssetStatus _tmpStatus;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
                    _tmpStatus = Converters.assetStatusTypeToInt(_tmp_1);
                    final SyncStatusType _tmpDownloadStatusType;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadStatusType);
                    _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_tmp_2);
                    final SyncStatusType _tmpUploadStatusType;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfUploadStatusType);
                    _tmpUploadStatusType = Converters.syncStatusTypeToInt(_tmp_3);
                    final double _tmpDownloadProgress;
                    _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
                    final double _tmpUploadProgress;
                    _tmpUploadProgress = _cursor.getDouble(_cursorIndexOfUploadProgress);
                    final String _tmpLocalPath;
                    if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                        _tmpLocalPath = null;
                    } else {
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                    }
                    final String _tmpRemoteUrl;
                    if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
                        _tmpRemoteUrl = null;
                    } else {
                        _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
                    }
                    final UrlType _tmpUrlType;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfUrlType);
                    _tmpUrlType = Converters.urlTypeToInt(_tmp_4);
                    final UUID _tmpMetadataId;
                    if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                        _tmpMetadataId = null;
                    } else {
                        _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfMetadataId));
                    }
                    final String _tmpLastModifiedDate;
                    if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                        _tmpLastModifiedDate = null;
                    } else {
                        _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                    }
                    // The Converters methods are called here with ints, turning the stored numbers
                    // back into AssetType, AssetStatus, SyncStatusType and UrlType.
                    _item_1 = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
                    final ByteBuffer _tmpKey_3;
                    if (_cursor.isNull(_cursorIndexOfMetadataId)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
                    }
                    final DBAssetMetadata _tmpMetadataCollection;
                    // The metadata comes from the map the nested fetch filled. A metadata id with
                    // no DBAssetMetadata row yields null.
                    if (_tmpKey_3 != null) {
                        _tmpMetadataCollection = _collectionMetadata.get(_tmpKey_3);
                    } else {
                        _tmpMetadataCollection = null;
                    }
                    // Looked up by the row's own id, which is the same key the first pass seeded
                    // with an empty list, so the result is never null here.
                    final ArrayList<DBUploadRequest> _tmpUploadRequestsCollection = _collectionUploadRequests.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId)));
                    // Overwrites the caller's null placeholder for this key with the assembled
                    // Asset.
                    _map.put(_tmpKey_2, new Asset(_item_1,_tmpMetadataCollection,_tmpUploadRequestsCollection));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // The simplest fetcher. It is keyed by metadata UUID, takes one row per key and has no nested
    // lookups, so a single cursor pass suffices and false is passed to DBUtil.query.
    private void __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(
            final ArrayMap<ByteBuffer, DBAssetMetadata> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, false,
                    (batch) -> { __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(batch); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindBlob(_argIndex, _item.array());
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfDuration = 1;
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                // Wrapping the blob gives it value equality, so it finds the key the asset fetcher
                // put in, even though the two byte arrays are different objects.
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                if (_map.containsKey(_tmpKey)) {
                    final DBAssetMetadata _item_1;
                    final UUID _tmpId;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                    final long _tmpDuration;
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                    _item_1 = new DBAssetMetadata(_tmpId,_tmpDuration);
                    // Replaces the null placeholder. A key with no row stays null.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // A list-valued fetcher in which each key is a scene id blob and each value an ArrayList. The
    // list receives every DBConsentContent row with that sceneId, each paired with its Asset. Rows
    // whose deleted flag is set are included, because the query has no condition on that flag.
    private void __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(
            final ArrayMap<ByteBuffer, ArrayList<ConsentContent>> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // true marks the values as lists, matching the other list-valued fetchers, which also pass
        // true.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, true,
                    (batch) -> { __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(batch); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Matches on sceneId, so one query gathers the consents of every scene key in the batch.
        _stringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`deleted` FROM `DBConsentContent` WHERE `sceneId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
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
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfAssetId = 2;
            final int _cursorIndexOfDeleted = 3;
            final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                // Every consent row references an asset, so its assetId is collected without a
                // null check.
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                _collectionAsset.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // Resolves the assets of all consents in one nested fetch before any ConsentContent is
            // built. That fetch recurses further into metadata and upload requests.
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // Rows are appended to the list the caller put in the map. A sceneId with no list
                // in the map is skipped.
                final ArrayList<ConsentContent> _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final ConsentContent _item_1;
                    final DBConsentContent _tmpEmbedded;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    _tmpSceneId = Converters.convertObjectId(_tmp);
                    final UUID _tmpAssetId;
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
                    final boolean _tmpDeleted;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpDeleted = _tmp_1 != 0;
                    _tmpEmbedded = new DBConsentContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpDeleted);
                    final Asset _tmpAssetCollection;
                    // The asset is looked up again by the row's assetId, and it is null if no
                    // DBAsset row matched that id.
                    _tmpAssetCollection = _collectionAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId)));
                    _item_1 = new ConsentContent(_tmpEmbedded,_tmpAssetCollection);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // A string-keyed fetcher that maps font ids to Font objects. Each Font is made of the DBFont
    // row and its optional Asset. It is called by the text-overlay fetcher with the fontId values
    // it collected.
    private void __fetchRelationshipDBFontAsblogSelmetecDataDatabaseDaoFontsFont(
            final ArrayMap<String, Font> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, false,
                    (batch) -> { __fetchRelationshipDBFontAsblogSelmetecDataDatabaseDaoFontsFont(batch); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`assetId` FROM `DBFont` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // Font ids are text, so they bind as strings rather than blobs.
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfAssetId = 2;
            final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                if (_cursor.isNull(_cursorIndexOfAssetId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                }
                // Fonts without an asset add no key, and those fonts end with a null Asset.
                if (_tmpKey != null) {
                    _collectionAsset.put(_tmpKey, null);
                }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                }
                // A NULL id cannot match a map key, so such rows are skipped before the
                // containsKey check.
                if (_tmpKey_1 != null) {
                    if (_map.containsKey(_tmpKey_1)) {
                        final Font _item_1;
                        final DBFont _tmpEmbedded;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final UUID _tmpAssetId;
                        if (_cursor.isNull(_cursorIndexOfAssetId)) {
                            _tmpAssetId = null;
                        } else {
                            _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
                        }
                        _tmpEmbedded = new DBFont(_tmpId,_tmpName,_tmpAssetId);
                        final Asset _tmpAssetCollection;
                        final ByteBuffer _tmpKey_2;
                        if (_cursor.isNull(_cursorIndexOfAssetId)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                        }
                        if (_tmpKey_2 != null) {
                            _tmpAssetCollection = _collectionAsset.get(_tmpKey_2);
                        } else {
                            _tmpAssetCollection = null;
                        }
                        _item_1 = new Font(_tmpEmbedded,_tmpAssetCollection);
                        // Replaces the null placeholder for this font id.
                        _map.put(_tmpKey_1, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Loads TeldeDex rows for each scene overlay id into the caller's list, one list per key. Each
    // item is paired with the Asset of its assetId.
    private void __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(
            final ArrayMap<ByteBuffer, ArrayList<TeldeDexOverlay>> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, true,
                    (batch) -> { __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(batch); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Matches on sceneOverlayId, which is the UUID of the owning DBSceneOverlayNew row.
        _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`assetId`,`text`,`startTime`,`duration`,`name` FROM `DBTeldeDexOverlay` WHERE `sceneOverlayId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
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
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneOverlayId = 1;
            final int _cursorIndexOfAssetId = 2;
            final int _cursorIndexOfText = 3;
            final int _cursorIndexOfStartTime = 4;
            final int _cursorIndexOfDuration = 5;
            final int _cursorIndexOfName = 6;
            final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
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
                final ArrayList<TeldeDexOverlay> _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final TeldeDexOverlay _item_1;
                    final DBTeldeDexOverlay _tmpEmbedded;
                    final UUID _tmpId;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                    final UUID _tmpSceneOverlayId;
                    _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
                    final UUID _tmpAssetId;
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
                    final List<String> _tmpText;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfText);
                    }
                    // Reverses the flattening done by the adapter's bind. A NULL column is passed
                    // to the converter as null.
                    _tmpText = Converters.convertStringList(_tmp);
                    final long _tmpStartTime;
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                    final long _tmpDuration;
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpEmbedded = new DBTeldeDexOverlay(_tmpId,_tmpSceneOverlayId,_tmpAssetId,_tmpText,_tmpStartTime,_tmpDuration,_tmpName);
                    final Asset _tmpAssetCollection;
                    _tmpAssetCollection = _collectionAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId)));
                    // The item pairs the raw row with the asset that was looked up by assetId.
                    // That asset is null if no DBAsset row exists.
                    _item_1 = new TeldeDexOverlay(_tmpEmbedded,_tmpAssetCollection);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // A single-valued fetcher keyed by DBLutOverlay id, in which each LutOverlay holds two assets.
    // Scenes reach it through their lutOverlayId column.
    private void __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(
            final ArrayMap<ByteBuffer, LutOverlay> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, false,
                    (batch) -> { __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(batch); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`sceneId`,`lutAssetId`,`lutImageAssetId`,`lutId`,`name` FROM `DBLutOverlay` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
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
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfLutAssetId = 2;
            final int _cursorIndexOfLutImageAssetId = 3;
            final int _cursorIndexOfLutId = 4;
            final int _cursorIndexOfName = 5;
            // There are two separate key maps, one for each asset column. An asset id used in both
            // columns is fetched in both nested calls.
            final ArrayMap<ByteBuffer, Asset> _collectionLutAsset = new ArrayMap<ByteBuffer, Asset>();
            final ArrayMap<ByteBuffer, Asset> _collectionLutImageAsset = new ArrayMap<ByteBuffer, Asset>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey;
                _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutAssetId));
                _collectionLutAsset.put(_tmpKey, null);
                final ByteBuffer _tmpKey_1;
                _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutImageAssetId));
                _collectionLutImageAsset.put(_tmpKey_1, null);
            }
            _cursor.moveToPosition(-1);
            // Each asset map gets its own nested fetch, and each of those continues into metadata
            // and upload requests.
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionLutAsset);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionLutImageAsset);
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_2;
                _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                if (_map.containsKey(_tmpKey_2)) {
                    final LutOverlay _item_1;
                    final DBLutOverlay _tmpEmbedded;
                    final UUID _tmpId;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    _tmpSceneId = Converters.convertObjectId(_tmp);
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
                    _tmpEmbedded = new DBLutOverlay(_tmpId,_tmpSceneId,_tmpLutAssetId,_tmpLutImageAssetId,_tmpLutId,_tmpName);
                    final Asset _tmpLutAssetCollection;
                    _tmpLutAssetCollection = _collectionLutAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutAssetId)));
                    final Asset _tmpLutImageAssetCollection;
                    _tmpLutImageAssetCollection = _collectionLutImageAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutImageAssetId)));
                    _item_1 = new LutOverlay(_tmpEmbedded,_tmpLutAssetCollection,_tmpLutImageAssetCollection);
                    // Replaces the null placeholder for this LUT overlay id.
                    _map.put(_tmpKey_2, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Keyed by scene id, this loads every DBPlaceholderContentNew row of that scene into the
    // caller's list, each paired with its Asset.
    private void __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(
            final ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> _map) {
        final Set<ByteBuffer> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one statement: fetch in batches
            RelationUtil.recursiveFetchArrayMap(_map, true,
                    (batch) -> { __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(batch); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`orientation`,`assetId`,`sceneId` FROM `DBPlaceholderContentNew` WHERE `sceneId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final ByteBuffer _item : _keySet) {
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
            final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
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
                final ArrayList<PlaceholderContentNew> _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final PlaceholderContentNew _item_1;
                    final DBPlaceholderContentNew _tmpEmbedded;
                    final UUID _tmpId;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
                    final Orientation _tmpOrientation;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfOrientation)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfOrientation);
                    }
                    // orientation is nullable and read as an Integer, and the null case is passed
                    // on to Converters.orientationToInt unchanged.
                    _tmpOrientation = Converters.orientationToInt(_tmp);
                    final UUID _tmpAssetId;
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    _tmpSceneId = Converters.convertObjectId(_tmp_1);
                    _tmpEmbedded = new DBPlaceholderContentNew(_tmpId,_tmpOrientation,_tmpAssetId,_tmpSceneId);
                    final Asset _tmpAssetCollection;
                    _tmpAssetCollection = _collectionAsset.get(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId)));
                    _item_1 = new PlaceholderContentNew(_tmpEmbedded,_tmpAssetCollection);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Loads every DBSceneContent row of each scene id into the caller's list and wraps each row
    // with its Asset. Rows with deleted = 1 are included, because the query has no condition on
    // that flag.
    private void __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(
            final ArrayMap arg1) {
        final Set<ByteBuffer> _keySet = arg1.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // 999 is the per-statement placeholder cap. Above it the map is split and this method runs
        // once per piece, with true marking list values.
        if (arg1.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(arg1, true, (Function1<ArrayMap, Unit>) chunk -> { __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(chunk); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column list is appended piece by piece, but it yields the same text as a single
        // literal: SELECT `id`,`sceneId`,... FROM `DBSceneContent`.
        _stringBuilder.append("SELECT `id`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`assetId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`startAt`");
        _stringBuilder.append(",");
        _stringBuilder.append("`endAt`");
        _stringBuilder.append(",");
        _stringBuilder.append("`endAtRelativeToDuration`");
        _stringBuilder.append(",");
        _stringBuilder.append("`deleted`");
        _stringBuilder.append(" FROM `DBSceneContent` WHERE `sceneId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                final byte[] _tmpByteBuffer = _item.array();
                _stmt.bindBlob(_argIndex, _tmpByteBuffer);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfAssetId = 2;
            final int _cursorIndexOfStartAt = 3;
            final int _cursorIndexOfEndAt = 4;
            final int _cursorIndexOfEndAtRelativeToDuration = 5;
            final int _cursorIndexOfDeleted = 6;
            // collect the inner keys
            final ArrayMap _collectionAsset = new ArrayMap();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                _collectionAsset.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // load the inner tables
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            // map cursor results into pojo
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // The untyped map is cast back to the list type the caller stored for this key.
                // Only keys seeded with a list reach the add below.
                final ArrayList<SceneContent> _tmpRelation = (ArrayList<SceneContent>) arg1.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    _tmpSceneId = Converters.convertObjectId(_tmp);
                    final UUID _tmpAssetId;
                    final byte[] _tmp_1;
                    _tmp_1 = _cursor.getBlob(_cursorIndexOfAssetId);
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_tmp_1);
                    final long _tmpStartAt;
                    _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
                    final long _tmpEndAt;
                    _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
                    final long _tmpEndAtRelativeToDuration;
                    _tmpEndAtRelativeToDuration = _cursor.getLong(_cursorIndexOfEndAtRelativeToDuration);
                    final boolean _tmpDeleted;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpDeleted = _tmp_2 != 0;
                    final DBSceneContent _tmpDBSceneContent;
                    _tmpDBSceneContent = new DBSceneContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpStartAt,_tmpEndAt,_tmpEndAtRelativeToDuration,_tmpDeleted);
                    final Asset _tmpAsset;
                    final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                    // Cast back from the untyped map that the nested asset fetch filled. It is
                    // null when the asset row is missing.
                    _tmpAsset = (Asset) _collectionAsset.get(_tmpKey_2);
                    final SceneContent _item_1;
                    _item_1 = new SceneContent(_tmpDBSceneContent,_tmpAsset);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Uses the same columns as the fetcher above, but it is keyed by the take's own string id and
    // is single-valued, so each key becomes one SceneContent. It resolves a scene's
    // selectedTakeId.
    private void __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(
            final ArrayMap arg1) {
        final Set<String> _keySet = arg1.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (arg1.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(arg1, false, (Function1<ArrayMap, Unit>) chunk -> { __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(chunk); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`assetId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`startAt`");
        _stringBuilder.append(",");
        _stringBuilder.append("`endAt`");
        _stringBuilder.append(",");
        _stringBuilder.append("`endAtRelativeToDuration`");
        _stringBuilder.append(",");
        _stringBuilder.append("`deleted`");
        // Filters on id rather than sceneId, so one query resolves the selected takes of all
        // scenes in the batch.
        _stringBuilder.append(" FROM `DBSceneContent` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfAssetId = 2;
            final int _cursorIndexOfStartAt = 3;
            final int _cursorIndexOfEndAt = 4;
            final int _cursorIndexOfEndAtRelativeToDuration = 5;
            final int _cursorIndexOfDeleted = 6;
            // collect the inner keys
            final ArrayMap _collectionAsset = new ArrayMap();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                _collectionAsset.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            // load the inner tables
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
            // map cursor results into pojo
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                }
                // Skips rows with a NULL id or an id that was not asked for. Every other row
                // replaces the null placeholder for its key.
                if (_tmpKey_1 != null && arg1.containsKey(_tmpKey_1)) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    _tmpSceneId = Converters.convertObjectId(_tmp);
                    final UUID _tmpAssetId;
                    final byte[] _tmp_1;
                    _tmp_1 = _cursor.getBlob(_cursorIndexOfAssetId);
                    _tmpAssetId = UUIDUtil.convertByteToUUID(_tmp_1);
                    final long _tmpStartAt;
                    _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
                    final long _tmpEndAt;
                    _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
                    final long _tmpEndAtRelativeToDuration;
                    _tmpEndAtRelativeToDuration = _cursor.getLong(_cursorIndexOfEndAtRelativeToDuration);
                    final boolean _tmpDeleted;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpDeleted = _tmp_2 != 0;
                    final DBSceneContent _tmpDBSceneContent;
                    _tmpDBSceneContent = new DBSceneContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpStartAt,_tmpEndAt,_tmpEndAtRelativeToDuration,_tmpDeleted);
                    final Asset _tmpAsset;
                    final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
                    _tmpAsset = (Asset) _collectionAsset.get(_tmpKey_2);
                    final SceneContent _item_1;
                    _item_1 = new SceneContent(_tmpDBSceneContent,_tmpAsset);
                    arg1.put(_tmpKey_1, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Loads the child scenes of each parent scene id. Each DBSceneNew row whose parentSceneId is a
    // key is wrapped into a BRoleSceneNew and appended to that parent's list. Each child gets the
    // same relations getSceneById loads, except a child list of its own, since BRoleSceneNew takes
    // none. Nesting therefore stops one level down.
    private void __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(
            final ArrayMap arg1) {
        final Set<ByteBuffer> _keySet = arg1.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (arg1.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(arg1, true, (Function1<ArrayMap, Unit>) chunk -> { __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(chunk); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`");
        _stringBuilder.append(",");
        _stringBuilder.append("`projectId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`name`");
        _stringBuilder.append(",");
        _stringBuilder.append("`title`");
        _stringBuilder.append(",");
        _stringBuilder.append("`description`");
        _stringBuilder.append(",");
        _stringBuilder.append("`logoEnabled`");
        _stringBuilder.append(",");
        _stringBuilder.append("`soundEnabled`");
        _stringBuilder.append(",");
        _stringBuilder.append("`selectedTakeId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneOverlayId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`duration`");
        _stringBuilder.append(",");
        _stringBuilder.append("`placeholderImageId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sampleVideoId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`dynamic`");
        _stringBuilder.append(",");
        _stringBuilder.append("`position`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneType`");
        _stringBuilder.append(",");
        _stringBuilder.append("`lutOverlayId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`virtualBackgroundId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`transitionId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`bRoleOffset`");
        _stringBuilder.append(",");
        _stringBuilder.append("`parentSceneId`");
        // Filters on parentSceneId, so the bound key blobs are parent scene ids, not the
        // children's ids.
        _stringBuilder.append(" FROM `DBSceneNew` WHERE `parentSceneId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                final byte[] _tmpByteBuffer = _item.array();
                _stmt.bindBlob(_argIndex, _tmpByteBuffer);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // parentSceneId is the column that links each row back to the caller's key.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentSceneId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfProjectId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfTitle = 3;
            final int _cursorIndexOfDescription = 4;
            final int _cursorIndexOfLogoEnabled = 5;
            final int _cursorIndexOfSoundEnabled = 6;
            final int _cursorIndexOfSelectedTakeId = 7;
            final int _cursorIndexOfSceneOverlayId = 8;
            final int _cursorIndexOfDuration = 9;
            final int _cursorIndexOfPlaceholderImageId = 10;
            final int _cursorIndexOfSampleVideoId = 11;
            final int _cursorIndexOfDynamic = 12;
            final int _cursorIndexOfPosition = 13;
            final int _cursorIndexOfSceneType = 14;
            final int _cursorIndexOfLutOverlayId = 15;
            final int _cursorIndexOfVirtualBackgroundId = 16;
            final int _cursorIndexOfTransitionId = 17;
            final int _cursorIndexOfBRoleOffset = 18;
            final int _cursorIndexOfParentSceneId = 19;
            // collect the inner keys
            final ArrayMap _collectionContents = new ArrayMap();
            // Twelve key maps, one per relation. List-valued maps are seeded with empty lists and
            // single-valued maps with null, mirroring the first pass of getSceneById.
            final ArrayMap _collectionConsentContents = new ArrayMap();
            final ArrayMap _collectionContentsById = new ArrayMap();
            final ArrayMap _collectionOverlayNew = new ArrayMap();
            final ArrayMap _collectionVideoContents = new ArrayMap();
            final ArrayMap _collectionPlaceholderContents = new ArrayMap();
            final LongSparseArray _collectionTransition = new LongSparseArray();
            final ArrayMap _collectionLutOverlay = new ArrayMap();
            final ArrayMap _collectionVirtualBackgroundOverlay = new ArrayMap();
            final ArrayMap _collectionPlaceholderImage = new ArrayMap();
            final ArrayMap _collectionSampleVideo = new ArrayMap();
            final ArrayMap _collectionPermissions = new ArrayMap();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                // The child's own id keys its contents, consents, video contents, placeholder
                // contents and permissions.
                if (!_collectionContents.containsKey(_tmpKey)) {
                    _collectionContents.put(_tmpKey, new ArrayList<SceneContent>());
                }
                final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionConsentContents.containsKey(_tmpKey_1)) {
                    _collectionConsentContents.put(_tmpKey_1, new ArrayList<ConsentContent>());
                }
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _cursor.getString(_cursorIndexOfSelectedTakeId);
                }
                if (_tmpKey_2 != null) {
                    // selectedTakeId is a string that keys a single take looked up by its id. A
                    // NULL selection adds no key.
                    _collectionContentsById.put(_tmpKey_2, null);
                }
                final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
                // sceneOverlayId is read without a null check, matching the write side, which
                // always binds it.
                _collectionOverlayNew.put(_tmpKey_3, null);
                final ByteBuffer _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionVideoContents.containsKey(_tmpKey_4)) {
                    _collectionVideoContents.put(_tmpKey_4, new ArrayList<VideoContentNew>());
                }
                final ByteBuffer _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionPlaceholderContents.containsKey(_tmpKey_5)) {
                    _collectionPlaceholderContents.put(_tmpKey_5, new ArrayList<PlaceholderContentNew>());
                }
                final Long _tmpKey_6;
                if (_cursor.isNull(_cursorIndexOfTransitionId)) {
                    _tmpKey_6 = null;
                } else {
                    _tmpKey_6 = _cursor.getLong(_cursorIndexOfTransitionId);
                }
                if (_tmpKey_6 != null) {
                    // The LongSparseArray keys each transition by its integer id widened to long.
                    _collectionTransition.put(_tmpKey_6, null);
                }
                final ByteBuffer _tmpKey_7;
                if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
                    _tmpKey_7 = null;
                } else {
                    _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfLutOverlayId));
                }
                if (_tmpKey_7 != null) {
                    _collectionLutOverlay.put(_tmpKey_7, null);
                }
                final ByteBuffer _tmpKey_8;
                if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
                }
                if (_tmpKey_8 != null) {
                    _collectionVirtualBackgroundOverlay.put(_tmpKey_8, null);
                }
                final ByteBuffer _tmpKey_9;
                if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
                    _tmpKey_9 = null;
                } else {
                    _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
                }
                if (_tmpKey_9 != null) {
                    _collectionPlaceholderImage.put(_tmpKey_9, null);
                }
                final ByteBuffer _tmpKey_10;
                if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
                    _tmpKey_10 = null;
                } else {
                    _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
                }
                if (_tmpKey_10 != null) {
                    _collectionSampleVideo.put(_tmpKey_10, null);
                }
                final ByteBuffer _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionPermissions.containsKey(_tmpKey_11)) {
                    _collectionPermissions.put(_tmpKey_11, new ArrayList<DBScenePermissionNew>());
                }
            }
            // Rewinds, then resolves all twelve relations before any child scene is built.
            _cursor.moveToPosition(-1);
            // load the inner tables
            __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(_collectionContents);
            __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(_collectionConsentContents);
            __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(_collectionContentsById);
            __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(_collectionOverlayNew);
            __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_collectionVideoContents);
            __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(_collectionPlaceholderContents);
            __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_collectionTransition);
            __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(_collectionLutOverlay);
            __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(_collectionVirtualBackgroundOverlay);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionPlaceholderImage);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionSampleVideo);
            __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(_collectionPermissions);
            // map cursor results into pojo
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_12;
                // A row with a NULL parentSceneId cannot belong to any key, so it is skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_12 = null;
                } else {
                    _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                }
                if (_tmpKey_12 != null) {
                    final ArrayList<BRoleSceneNew> _tmpRelation = (ArrayList<BRoleSceneNew>) arg1.get(_tmpKey_12);
                    if (_tmpRelation != null) {
                        final DBSceneNew _tmpDBSceneNew;
                        final ObjectIdParcelable _tmpId;
                        final byte[] _tmp;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getBlob(_cursorIndexOfId);
                        }
                        _tmpId = Converters.convertObjectId(_tmp);
                        final ObjectIdParcelable _tmpProjectId;
                        final byte[] _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfProjectId)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getBlob(_cursorIndexOfProjectId);
                        }
                        _tmpProjectId = Converters.convertObjectId(_tmp_1);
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
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfLogoEnabled);
                        _tmpLogoEnabled = _tmp_2 != 0;
                        final boolean _tmpSoundEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSoundEnabled);
                        _tmpSoundEnabled = _tmp_3 != 0;
                        final String _tmpSelectedTakeId;
                        if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
                            _tmpSelectedTakeId = null;
                        } else {
                            _tmpSelectedTakeId = _cursor.getString(_cursorIndexOfSelectedTakeId);
                        }
                        final UUID _tmpSceneOverlayId;
                        final byte[] _tmp_4;
                        _tmp_4 = _cursor.getBlob(_cursorIndexOfSceneOverlayId);
                        _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_tmp_4);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final UUID _tmpPlaceholderImageId;
                        if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
                            _tmpPlaceholderImageId = null;
                        } else {
                            _tmpPlaceholderImageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
                        }
                        final UUID _tmpSampleVideoId;
                        if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
                            _tmpSampleVideoId = null;
                        } else {
                            _tmpSampleVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSampleVideoId));
                        }
                        final boolean _tmpDynamic;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfDynamic);
                        _tmpDynamic = _tmp_7 != 0;
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final SceneType _tmpSceneType;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfSceneType);
                        _tmpSceneType = Converters.sceneTypeToInt(_tmp_8);
                        final UUID _tmpLutOverlayId;
                        if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
                            _tmpLutOverlayId = null;
                        } else {
                            _tmpLutOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutOverlayId));
                        }
                        final UUID _tmpVirtualBackgroundId;
                        if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
                            _tmpVirtualBackgroundId = null;
                        } else {
                            _tmpVirtualBackgroundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
                        }
                        final Integer _tmpTransitionId;
                        if (_cursor.isNull(_cursorIndexOfTransitionId)) {
                            _tmpTransitionId = null;
                        } else {
                            // transitionId is read with getInt into an Integer for the entity. The
                            // lookup key below reads the same column with getLong.
                            _tmpTransitionId = _cursor.getInt(_cursorIndexOfTransitionId);
                        }
                        final Double _tmpBRoleOffset;
                        if (_cursor.isNull(_cursorIndexOfBRoleOffset)) {
                            _tmpBRoleOffset = null;
                        } else {
                            _tmpBRoleOffset = _cursor.getDouble(_cursorIndexOfBRoleOffset);
                        }
                        final ObjectIdParcelable _tmpParentSceneId;
                        final byte[] _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfParentSceneId)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getBlob(_cursorIndexOfParentSceneId);
                        }
                        _tmpParentSceneId = Converters.convertObjectId(_tmp_11);
                        _tmpDBSceneNew = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
                        final ArrayList<SceneContent> _tmpContentsCollection;
                        final ByteBuffer _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpContentsCollection = (ArrayList<SceneContent>) _collectionContents.get(_tmpKey_13);
                        final ArrayList<ConsentContent> _tmpConsentCollection;
                        final ByteBuffer _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpConsentCollection = (ArrayList<ConsentContent>) _collectionConsentContents.get(_tmpKey_14);
                        final SceneContent _tmpContentByIdCollection;
                        final String _tmpKey_15;
                        if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
                            _tmpKey_15 = null;
                        } else {
                            _tmpKey_15 = _cursor.getString(_cursorIndexOfSelectedTakeId);
                        }
                        if (_tmpKey_15 != null) {
                            _tmpContentByIdCollection = (SceneContent) _collectionContentsById.get(_tmpKey_15);
                        } else {
                            _tmpContentByIdCollection = null;
                        }
                        final SceneOverlayNew _tmpOverlayCollection;
                        final ByteBuffer _tmpKey_16 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
                        _tmpOverlayCollection = (SceneOverlayNew) _collectionOverlayNew.get(_tmpKey_16);
                        final ArrayList<VideoContentNew> _tmpVideoContentNewCollection;
                        final ByteBuffer _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpVideoContentNewCollection = (ArrayList<VideoContentNew>) _collectionVideoContents.get(_tmpKey_17);
                        final ArrayList<PlaceholderContentNew> _tmpPlaceholderContentNewCollection;
                        final ByteBuffer _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpPlaceholderContentNewCollection = (ArrayList<PlaceholderContentNew>) _collectionPlaceholderContents.get(_tmpKey_18);
                        final Transition _tmpTransitionCollection;
                        final Long _tmpKey_19;
                        if (_cursor.isNull(_cursorIndexOfTransitionId)) {
                            _tmpKey_19 = null;
                        } else {
                            _tmpKey_19 = _cursor.getLong(_cursorIndexOfTransitionId);
                        }
                        if (_tmpKey_19 != null) {
                            _tmpTransitionCollection = (Transition) _collectionTransition.get(_tmpKey_19);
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
                            _tmpLutOverlayCollection = (LutOverlay) _collectionLutOverlay.get(_tmpKey_20);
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
                            _tmpVirtualBackgroundOverlayCollection = (VirtualBackgroundOverlay) _collectionVirtualBackgroundOverlay.get(_tmpKey_21);
                        } else {
                            _tmpVirtualBackgroundOverlayCollection = null;
                        }
                        final Asset _tmpPlaceholderImageCollection;
                        final ByteBuffer _tmpKey_22;
                        if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
                            _tmpKey_22 = null;
                        } else {
                            _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
                        }
                        if (_tmpKey_22 != null) {
                            _tmpPlaceholderImageCollection = (Asset) _collectionPlaceholderImage.get(_tmpKey_22);
                        } else {
                            _tmpPlaceholderImageCollection = null;
                        }
                        final Asset _tmpSampleVideoCollection;
                        final ByteBuffer _tmpKey_23;
                        if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
                            _tmpKey_23 = null;
                        } else {
                            _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfSampleVideoId));
                        }
                        if (_tmpKey_23 != null) {
                            _tmpSampleVideoCollection = (Asset) _collectionSampleVideo.get(_tmpKey_23);
                        } else {
                            _tmpSampleVideoCollection = null;
                        }
                        final ArrayList<DBScenePermissionNew> _tmpPermissionsCollection;
                        final ByteBuffer _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                        _tmpPermissionsCollection = (ArrayList<DBScenePermissionNew>) _collectionPermissions.get(_tmpKey_24);
                        final BRoleSceneNew _item_1;
                        // Builds the child from the raw row plus twelve resolved relations. The
                        // lists are the seeded ones and may be empty, while the single values may
                        // be null.
                        _item_1 = new BRoleSceneNew(_tmpDBSceneNew,_tmpContentsCollection,_tmpConsentCollection,_tmpContentByIdCollection,_tmpOverlayCollection,_tmpVideoContentNewCollection,_tmpPlaceholderContentNewCollection,_tmpTransitionCollection,_tmpLutOverlayCollection,_tmpVirtualBackgroundOverlayCollection,_tmpPlaceholderImageCollection,_tmpSampleVideoCollection,_tmpPermissionsCollection);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Keyed by scene overlay UUID. Each DBSceneOverlayNew row is combined with its text, TeldeDex
    // and symbol overlay lists into one SceneOverlayNew, which replaces the caller's null
    // placeholder.
    private void __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(
            final ArrayMap arg1) {
        final Set<ByteBuffer> _keySet = arg1.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (arg1.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(arg1, false, (Function1<ArrayMap, Unit>) chunk -> { __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(chunk); return Unit.INSTANCE; });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`");
        _stringBuilder.append(",");
        _stringBuilder.append("`sceneId`");
        _stringBuilder.append(",");
        _stringBuilder.append("`overlayType`");
        _stringBuilder.append(" FROM `DBSceneOverlayNew` WHERE `id` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (ByteBuffer _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                final byte[] _tmpByteBuffer = _item.array();
                _stmt.bindBlob(_argIndex, _tmpByteBuffer);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSceneId = 1;
            final int _cursorIndexOfOverlayType = 2;
            // collect the inner keys
            final ArrayMap _collectionTextOverlay = new ArrayMap();
            // Each of the three maps gets one empty list per overlay id, so an overlay with no
            // children still carries three empty lists.
            final ArrayMap _collectionTeldeDexOverlay = new ArrayMap();
            final ArrayMap _collectionSymbolOverlay = new ArrayMap();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionTextOverlay.containsKey(_tmpKey)) {
                    _collectionTextOverlay.put(_tmpKey, new ArrayList<TextOverlay>());
                }
                final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionTeldeDexOverlay.containsKey(_tmpKey_1)) {
                    _collectionTeldeDexOverlay.put(_tmpKey_1, new ArrayList<TeldeDexOverlay>());
                }
                final ByteBuffer _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                if (!_collectionSymbolOverlay.containsKey(_tmpKey_2)) {
                    _collectionSymbolOverlay.put(_tmpKey_2, new ArrayList<SymbolOverlay>());
                }
            }
            // Rewinds after seeding. The three child fetchers run before any SceneOverlayNew is
            // built.
            _cursor.moveToPosition(-1);
            // load the inner tables
            __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(_collectionTextOverlay);
            __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(_collectionTeldeDexOverlay);
            __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(_collectionSymbolOverlay);
            // map cursor results into pojo
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                if (arg1.containsKey(_tmpKey_3)) {
                    final DBSceneOverlayNew _tmpDBSceneOverlayNew;
                    final UUID _tmpId;
                    final byte[] _tmp;
                    _tmp = _cursor.getBlob(_cursorIndexOfId);
                    _tmpId = UUIDUtil.convertByteToUUID(_tmp);
                    final ObjectIdParcelable _tmpSceneId;
                    final byte[] _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfSceneId)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getBlob(_cursorIndexOfSceneId);
                    }
                    _tmpSceneId = Converters.convertObjectId(_tmp_1);
                    final OverlayType _tmpOverlayType;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfOverlayType);
                    // overlayType comes back through Converters.overlayTypeToInt, the reverse of
                    // the conversion used when the row is written.
                    _tmpOverlayType = Converters.overlayTypeToInt(_tmp_2);
                    _tmpDBSceneOverlayNew = new DBSceneOverlayNew(_tmpId,_tmpSceneId,_tmpOverlayType);
                    final ArrayList<TextOverlay> _tmpTextOverlayCollection;
                    final ByteBuffer _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                    _tmpTextOverlayCollection = (ArrayList<TextOverlay>) _collectionTextOverlay.get(_tmpKey_4);
                    final ArrayList<TeldeDexOverlay> _tmpTeldeDexOverlayCollection;
                    final ByteBuffer _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                    _tmpTeldeDexOverlayCollection = (ArrayList<TeldeDexOverlay>) _collectionTeldeDexOverlay.get(_tmpKey_5);
                    final ArrayList<SymbolOverlay> _tmpSymbolOverlayCollection;
                    final ByteBuffer _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
                    _tmpSymbolOverlayCollection = (ArrayList<SymbolOverlay>) _collectionSymbolOverlay.get(_tmpKey_6);
                    final SceneOverlayNew _item_1;
                    _item_1 = new SceneOverlayNew(_tmpDBSceneOverlayNew,_tmpTextOverlayCollection,_tmpTeldeDexOverlayCollection,_tmpSymbolOverlayCollection);
                    // Replaces the null placeholder for this overlay id.
                    arg1.put(_tmpKey_3, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

  // Appends each DBScenePermissionNew row to its scene's list. It has no nested lookups and walks
  // the cursor once, which is why it passes false to DBUtil.query.
  private void __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(
      @NonNull final ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // _cursorIndexOfDatabaseId refers to the "sceneId" column.
      final int _cursorIndexOfDatabaseId = 0;
      final int _cursorIndexOfUser = 1;
      final int _cursorIndexOfPending = 2;
      while (_cursor.moveToNext()) {
        // ByteBuffer.wrap gives the blob value equality, so it finds the list the caller keyed by
        // an equal but separate byte array.
        final ArrayList<DBScenePermissionNew> _tmpRelation = _map.get(ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex)));
        if (_tmpRelation != null) {
          final ObjectIdParcelable _item_1;
          final byte[] _tmp;
          if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getBlob(_cursorIndexOfDatabaseId);
          }
          // The permission's scene id is rebuilt from the sceneId blob and becomes the first field
          // of DBScenePermissionNew.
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
          _tmpPending = _tmp_1 != 0;
          final DBScenePermissionNew _item_2 = new DBScenePermissionNew(_item_1,_tmpUser,_tmpPending);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends symbol overlays to the list of their scene overlay id. Each overlay is paired with the
  // Asset of its assetId.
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
      final ArrayMap<ByteBuffer, Asset> _collection = new ArrayMap<ByteBuffer, Asset>();
      while (_cursor.moveToNext()) {
        // Symbol assetId is required, so every row contributes a key.
        _collection.put(ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1)), null);
      }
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
          // A missing asset row leaves the symbol's Asset null, but the overlay is still added to
          // the list.
          final SymbolOverlay _item_2 = new SymbolOverlay(_item_1,_tmpRefersToDatabaseId_1);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends text overlays to their scene overlay's list. Each is paired with the Font whose id is
  // in its fontId column, and that lookup recurses into the font's Asset.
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
        // Only non-null font ids are collected, so overlays without a font cause no lookup.
        if (_item_1 != null) {
          _collection.put(_item_1, null);
        }
      }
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
          // A null fontId gives a null Font without touching the map.
          _tmpRefersToDatabaseId_1 = _tmpKey == null ? null : _collection.get(_tmpKey);
          final TextOverlay _item = new TextOverlay(_item_2,_tmpRefersToDatabaseId_1);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // A long-keyed fetcher in which transition ids live in a LongSparseArray rather than an
  // ArrayMap. Each key becomes one Transition with its optional Asset.
  private void __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(
      @NonNull final LongSparseArray<Transition> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Uses the same 999 cap, with the LongSparseArray counterpart of the splitting helper. false
    // marks single values.
    if (_map.size() > 999) {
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
    // Keys are read by index. A LongSparseArray keeps its keys sorted, so the placeholders bind in
    // ascending id order.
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
        if (_item_1 != null) {
          _collection.put(_item_1, null);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collection);
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The key is the id read as a long, and only ids present in the map are built.
        if (_map.containsKey(_tmpKey)) {
          final DBTransition _item_2;
          final int _tmpId;
          // The same id column is read again as an int for DBTransition's id.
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
          if (_cursor.isNull(_cursorIndexOfDatabaseId_1)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfDatabaseId_1));
          }
          _tmpRefersToDatabaseId_1 = _tmpKey_1 == null ? null : _collection.get(_tmpKey_1);
          final Transition _item = new Transition(_item_2,_tmpRefersToDatabaseId_1);
          // Replaces the null placeholder for this transition id.
          _map.put(_tmpKey, _item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends upload requests to the list of their asset id. It is called from the asset fetcher, so
  // it runs once for each batch of assets loaded anywhere in a scene read.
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
        // Each row's assetId selects the list to append to. An asset id that was not asked for
        // finds no list and is skipped.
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
          // Built from url, partNumber, assetId and eTag, in the column order of the SELECT.
          final DBUploadRequest _item = new DBUploadRequest(_item_1,_item_2,_item_3,_item_4);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each scene's DBVideoContentNew rows to its list, each paired with its Asset.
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
          // A null orientation is passed through to the converter unchanged.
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
          // A missing asset row gives a null Asset, but the content is still appended.
          final VideoContentNew _item = new VideoContentNew(_item_1,_tmpRefersToDatabaseId_1);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Keyed by virtual-background overlay UUID. Each row becomes one VirtualBackgroundOverlay with
  // an optional Asset.
  private void __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(
      @NonNull final ArrayMap<ByteBuffer, VirtualBackgroundOverlay> _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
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
        if (_item_1 != null) {
          _collection.put(_item_1, null);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collection);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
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
          // A NULL assetId gives a null Asset without a map lookup.
          _tmpRefersToDatabaseId_1 = _tmpKey_1 == null ? null : _collection.get(_tmpKey_1);
          final VirtualBackgroundOverlay _item = new VirtualBackgroundOverlay(_item_2,_tmpRefersToDatabaseId_1);
          // Replaces the null placeholder for this overlay id.
          _map.put(_tmpKey, _item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns no converter classes, since every Converters call in this class is a static call on
  // the class itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads only the flat DBSceneNew row, with no relations. Unlike getSceneById, it opens no
  // transaction and walks the cursor only once.
  @Override
  public DBSceneNew getDBSceneById(final ObjectIdParcelable id) {
    final String _sql = "SELECT * FROM DBSceneNew WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the SELECT * result lacks a column the entity
      // needs.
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
      // Only the first row is read, and when no row matches the method returns null.
      if (_cursor.moveToFirst()) {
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
        // sceneOverlayId is read without a null check, as in every reader of this column.
        _tmp_5 = _cursor.getBlob(_cursorIndexOfSceneOverlayId);
        _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_tmp_5);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final UUID _tmpPlaceholderImageId;
        final byte[] _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getBlob(_cursorIndexOfPlaceholderImageId);
        }
        // A null blob stays null and is not passed to UUIDUtil.fromBytes.
        _tmpPlaceholderImageId = _tmp_6 == null ? null : UUIDUtil.convertByteToUUID(_tmp_6);
        final UUID _tmpSampleVideoId;
        final byte[] _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getBlob(_cursorIndexOfSampleVideoId);
        }
        _tmpSampleVideoId = _tmp_7 == null ? null : UUIDUtil.convertByteToUUID(_tmp_7);
        final boolean _tmpDynamic;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDynamic);
        _tmpDynamic = _tmp_8 != 0;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final SceneType _tmpSceneType;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSceneType);
        _tmpSceneType = Converters.sceneTypeToInt(_tmp_9);
        final UUID _tmpLutOverlayId;
        final byte[] _tmp_10;
        if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getBlob(_cursorIndexOfLutOverlayId);
        }
        _tmpLutOverlayId = _tmp_10 == null ? null : UUIDUtil.convertByteToUUID(_tmp_10);
        final UUID _tmpVirtualBackgroundId;
        final byte[] _tmp_11;
        if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getBlob(_cursorIndexOfVirtualBackgroundId);
        }
        _tmpVirtualBackgroundId = _tmp_11 == null ? null : UUIDUtil.convertByteToUUID(_tmp_11);
        final Integer _tmpTransitionId;
        if (_cursor.isNull(_cursorIndexOfTransitionId)) {
          _tmpTransitionId = null;
        } else {
          // Read with getInt, so the Integer matches the entity's transitionId type.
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
        _result = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released after the cursor closes, so it can be reused.
      _statement.release();
    }
  }

  // Wraps a fetcher in the Unit-returning shape of a Kotlin Function1, which the splitting helpers
  // take as their callback. The wrappers below follow the same pattern for the other fetchers.
  private Unit lambdaFetchLutOverlay(ArrayMap map) {
    __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchPlaceholderContentNew(ArrayMap map) {
    __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchSceneContent(ArrayMap map) {
    __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(map);
    return Unit.INSTANCE;
  }

  // Wraps the fetcher keyed by take string id with single values, not the list-valued one keyed by
  // scene id.
  private Unit lambdaFetchSceneContentAlt(ArrayMap map) {
    __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(map);
    return Unit.INSTANCE;
  }

  // Wraps the child-scene fetcher, which itself loads twelve relations for each child.
  private Unit lambdaFetchSceneNew(ArrayMap map) {
    __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchSceneOverlayNew(ArrayMap map) {
    __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchScenePermissionNew(ArrayMap map) {
    __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchSymbolOverlay(ArrayMap map) {
    __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchTextOverlay(ArrayMap map) {
    __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(map);
    return Unit.INSTANCE;
  }

  /**
   * Takes an LongSparseArray rather than the ArrayMap that the other wrappers take.
   */
  private Unit lambdaFetchTransition(LongSparseArray map) {
    __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchUploadRequest(ArrayMap map) {
    __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchVideoContentNew(ArrayMap map) {
    __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(map);
    return Unit.INSTANCE;
  }

  private Unit lambdaFetchVirtualBackgroundOverlay(ArrayMap map) {
    __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(map);
    return Unit.INSTANCE;
  }

  // Delegates to the SceneDao default body in one transaction, so the consent, asset and metadata
  // writes made there commit together.
  @Override
  public void addNewConsent(final DBConsentContent consentContent, final DBAsset asset,
      final DBAssetMetadata assetMetadata) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.addNewConsent(SceneDao_Impl.this, consentContent, asset, assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Follows the same pattern for a take. The three rows passed in are written by the default body
  // within one transaction.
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

  // The copy runs as one transaction, so a failure part-way leaves no partial copy behind.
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

  // The UUID is matched against sceneOverlayId, and it is bound without a null branch.
  @Override
  public void deleteAllTeldeDexOverlaysById(final UUID sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTeldeDexOverlaysById.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(sceneId);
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

  // Deletes LUT overlays by sceneId. A null converted id binds NULL and matches nothing.
  @Override
  public void deleteAllLutOverlaysById(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLutOverlaysById.acquire();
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

  // Delegates in one transaction. The UUID parameter reaches the default body unchanged.
  @Override
  public void deleteAllOverlaysFromScene(final UUID sceneId) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.deleteAllOverlaysFromScene(SceneDao_Impl.this, sceneId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every virtual-background overlay row with this sceneId. The scene's own
  // virtualBackgroundId column is not changed by this statement.
  @Override
  public void deleteAllSceneVirtualBackgrounds(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSceneVirtualBackgrounds.acquire();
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

  // Removes the symbol rows whose sceneOverlayId equals the UUID, in their own transaction.
  @Override
  public void deleteAllSymbolOverlaysById(final UUID sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSymbolOverlaysById.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(sceneId);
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

  // Hard-deletes every take of the scene, whereas deleteTakeById only flags a single row.
  @Override
  public void deleteAllTakesById(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTakesById.acquire();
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

  // Delegates to the default body in one transaction, so all of its writes commit together.
  @Override
  public void deleteAllTakesFromScene(final ObjectIdParcelable sceneId) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.deleteAllTakesFromScene(SceneDao_Impl.this, sceneId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the text overlay rows under one scene overlay id. It runs the same SQL as
  // deleteTextOverlays.
  @Override
  public void deleteAllTextOverlaysById(final UUID sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTextOverlaysById.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(sceneId);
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

  // A soft delete in which the consent row remains with deleted = 1. A null id binds NULL and
  // matches nothing.
  @Override
  public void deleteConsent(final String consentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConsent.acquire();
    int _argIndex = 1;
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTeldeDexOverlay.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(id);
    _stmt.bindBlob(_argIndex, _tmp);
    // Runs the delete in its own transaction and releases the shared statement in the outer
    // finally.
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

  // Shares the statement of deleteAllLutOverlaysById, so the converted id is matched against the
  // sceneId column.
  @Override
  public void deleteLutOverlay(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLutOverlaysById.acquire();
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

  // Clears the parent link and offset of one scene. Its former parent row is left untouched.
  @Override
  public void deleteSceneFromBRole(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSceneFromBRole.acquire();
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

  // The UUID is matched against the sceneOverlayId column, so every symbol row under that overlay
  // id is removed.
  @Override
  public void deleteSymbolOverlays(final UUID symbolOverlayId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSymbolOverlays.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(symbolOverlayId);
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

  // Delegates to the default body in one transaction and passes it both the scene id and the take
  // id.
  @Override
  public void deleteTake(final ObjectIdParcelable sceneId, final String takeId) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.deleteTake(SceneDao_Impl.this, sceneId, takeId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A soft delete of one take by string id. getTakesBySceneId and the take fetchers still return
  // the row, with deleted true.
  @Override
  public void deleteTakeById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTakeById.acquire();
    int _argIndex = 1;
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

  // Matched against sceneOverlayId, like deleteAllTextOverlaysById.
  @Override
  public void deleteTextOverlays(final UUID id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTextOverlays.acquire();
    int _argIndex = 1;
    final byte[] _tmp = UUIDUtil.convertUUIDToByte(id);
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

  // Runs the default body, which receives transactionCode, inside this transaction. If
  // transactionCode throws, the exception skips setTransactionSuccessful and none of its writes
  // are kept.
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

  // Assembles a full SceneNew from the scene row plus its takes, consents, selected take, overlay
  // tree, video and placeholder contents, transition, LUT and virtual-background overlays,
  // placeholder image and sample video assets, permissions and child scenes. It returns null when
  // no row has the id.
  @Override
  public SceneNew getSceneById(final ObjectIdParcelable id) {
    final String _sql = "SELECT * FROM DBSceneNew WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    // All nested queries run in one transaction, so they read the same database state as the scene
    // row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true is passed because the cursor is walked twice, first to gather keys and then to build
      // the result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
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
        // Thirteen key maps, one per relation. List-valued maps are seeded with empty lists and
        // single-valued maps with null. The two asset maps hold the placeholder image and the
        // sample video separately.
        final ArrayMap<ByteBuffer, ArrayList<SceneContent>> _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent = new ArrayMap<ByteBuffer, ArrayList<SceneContent>>();
        final ArrayMap<ByteBuffer, ArrayList<ConsentContent>> _collectionConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent = new ArrayMap<ByteBuffer, ArrayList<ConsentContent>>();
        final ArrayMap<String, SceneContent> _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneContent = new ArrayMap<String, SceneContent>();
        final ArrayMap<ByteBuffer, SceneOverlayNew> _collectionSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew = new ArrayMap<ByteBuffer, SceneOverlayNew>();
        final ArrayMap<ByteBuffer, ArrayList<VideoContentNew>> _collectionVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew = new ArrayMap<ByteBuffer, ArrayList<VideoContentNew>>();
        final ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> _collectionPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew = new ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>>();
        final LongSparseArray<Transition> _collectionTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition = new LongSparseArray<Transition>();
        final ArrayMap<ByteBuffer, LutOverlay> _collectionLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay = new ArrayMap<ByteBuffer, LutOverlay>();
        final ArrayMap<ByteBuffer, VirtualBackgroundOverlay> _collectionVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay = new ArrayMap<ByteBuffer, VirtualBackgroundOverlay>();
        final ArrayMap<ByteBuffer, Asset> _collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset = new ArrayMap<ByteBuffer, Asset>();
        final ArrayMap<ByteBuffer, Asset> _collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset_1 = new ArrayMap<ByteBuffer, Asset>();
        final ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>> _collectionDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew = new ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>>();
        final ArrayMap<ByteBuffer, ArrayList<BRoleSceneNew>> _collectionBRoleSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew = new ArrayMap<ByteBuffer, ArrayList<BRoleSceneNew>>();
        // The first pass collects keys from every returned row before any nested query runs.
        while (_cursor.moveToNext()) {
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent.containsKey(_tmpKey)) {
            final ArrayList<SceneContent> _tmpArrayList = new ArrayList<SceneContent>();
            _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent.put(_tmpKey, _tmpArrayList);
          }
          final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          if (!_collectionConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent.containsKey(_tmpKey_1)) {
            final ArrayList<ConsentContent> _tmpArrayList_1 = new ArrayList<ConsentContent>();
            _collectionConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent.put(_tmpKey_1, _tmpArrayList_1);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfSelectedTakeId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfSelectedTakeId);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check keeps an already seeded value in place. For the null-valued
            // maps it makes no difference to the result.
            if (!_collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneContent.containsKey(_tmpKey_2)) {
              _collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneContent.put(_tmpKey_2, null);
            }
          }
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
            _collectionTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition.put(_tmpKey_6, null);
          }
          final ByteBuffer _tmpKey_7;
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
        // Rewinds so that moveToFirst below reads the same row again after the nested queries.
        _cursor.moveToPosition(-1);
        // Each of these calls fills only its own map, so their order does not change the result.
        // Each one returns at once when its map is empty.
        __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(_collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent);
        __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(_collectionConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent);
        __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(_collectionSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneContent);
        __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(_collectionSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew);
        __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_collectionVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew);
        __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(_collectionPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew);
        __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_collectionTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition);
        __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(_collectionLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay);
        __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(_collectionVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay);
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset);
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssetAsblogSelmetecDataDatabaseDaoAssetAsset_1);
        __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(_collectionDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew);
        // Child scenes are loaded last. Each child goes through the same relation set, minus
        // children of its own.
        __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(_collectionBRoleSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew);
        final SceneNew _result;
        // When no scene row matched, the nested fetchers ran with empty maps, returned early, and
        // this branch yields null.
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
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final UUID _tmpPlaceholderImageId;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpPlaceholderImageId = null;
          } else {
            _tmpPlaceholderImageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          final UUID _tmpSampleVideoId;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpSampleVideoId = null;
          } else {
            _tmpSampleVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSampleVideoId));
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
          _tmpSceneType = Converters.sceneTypeToInt(_tmp_9);
          final UUID _tmpLutOverlayId;
          if (_cursor.isNull(_cursorIndexOfLutOverlayId)) {
            _tmpLutOverlayId = null;
          } else {
            _tmpLutOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutOverlayId));
          }
          final UUID _tmpVirtualBackgroundId;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpVirtualBackgroundId = null;
          } else {
            _tmpVirtualBackgroundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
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
          _tmpDBSceneNew = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
          final ArrayList<SceneContent> _tmpSceneContentsCollection;
          final ByteBuffer _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          // The lists come from the seeded maps and are never null for the row that seeded them,
          // though they may be empty.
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
          // The constructor takes the row and thirteen relations. BRoleSceneNew takes the same set
          // without the child-scene list.
          _result = new SceneNew(_tmpDBSceneNew,_tmpSceneContentsCollection,_tmpConsentcontentCollection,_tmpSelectedSceneContent,_tmpSceneOverlayCollection,_tmpVideoContentsCollection,_tmpPlaceholderContentsCollection,_tmpTransitionCollection,_tmpLutOverlayCollection,_tmpVirtualBackgroundOverlayCollection,_tmpPlaceholderAssetCollection,_tmpSampleVideoAssetCollection,_tmpPermissionsCollection,_tmpBRoleSubSceneCollection);
        } else {
          _result = null;
        }
        // Marked successful before returning, so endTransaction commits. The read wrote nothing,
        // so the commit only ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the flat scene rows of one project for one scene type, ordered by position ascending.
  // No relations are loaded.
  @Override
  public List<DBSceneNew> getScenesByProjectId(final ObjectIdParcelable projectId,
      final SceneType sceneType) {
    final String _sql = "SELECT * FROM DBSceneNew WHERE projectId = ? AND sceneType = ? ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(projectId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The scene type is converted with the same Converters method used when scenes are written, so
    // the equality test compares like values.
    final int _tmp_1 = Converters.sceneTypeToInt(sceneType);
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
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
        // Sized from the row count. An empty result gives an empty list, not null.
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
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSceneOverlayId));
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final UUID _tmpPlaceholderImageId;
          if (_cursor.isNull(_cursorIndexOfPlaceholderImageId)) {
            _tmpPlaceholderImageId = null;
          } else {
            _tmpPlaceholderImageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfPlaceholderImageId));
          }
          final UUID _tmpSampleVideoId;
          if (_cursor.isNull(_cursorIndexOfSampleVideoId)) {
            _tmpSampleVideoId = null;
          } else {
            _tmpSampleVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfSampleVideoId));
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
            _tmpLutOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfLutOverlayId));
          }
          final UUID _tmpVirtualBackgroundId;
          if (_cursor.isNull(_cursorIndexOfVirtualBackgroundId)) {
            _tmpVirtualBackgroundId = null;
          } else {
            _tmpVirtualBackgroundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfVirtualBackgroundId));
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
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every take row of a scene, soft-deleted ones included, without their assets. No
  // transaction is opened.
  @Override
  public List<DBSceneContent> getTakesBySceneId(final ObjectIdParcelable sceneId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DBSceneContent WHERE sceneId = ?", 1);
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneId");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfEndAtRelativeToDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "endAtRelativeToDuration");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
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
        if (_cursor.isNull(_cursorIndexOfSceneId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getBlob(_cursorIndexOfSceneId);
        }
        _tmpSceneId = Converters.convertObjectId(_tmp_1);
        final UUID _tmpAssetId;
        final byte[] _tmp_2;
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
        _tmpDeleted = _tmp_3 != 0;
        _result.add(new DBSceneContent(_tmpId,_tmpSceneId,_tmpAssetId,_tmpStartAt,_tmpEndAt,_tmpEndAtRelativeToDuration,_tmpDeleted));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes a whole scene in one transaction: the scene row first, then takes, the overlay, the
  // text, TeldeDex, symbol, consent and LUT overlays, then assets and metadata. Each list goes
  // through its upsertion adapter item by item, and a failure anywhere rolls back every write in
  // the call.
  @Override
  public void insertNewScene(final DBSceneNew sceneNew, final List<DBSceneContent> sceneContent,
      final DBSceneOverlayNew overlay, final List<DBTextOverlay> text, final List<DBTeldeDexOverlay> teldeDex,
      final List<DBSymbolOverlay> symbol, final List<DBConsentContent> consent, final List<DBLutOverlay> lutOverlay,
      final List<DBAsset> asset, final List<DBAssetMetadata> assetMetadata) {
    __db.assertNotSuspendingTransaction();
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

  // Delegates to the default body in one transaction.
  @Override
  public void insertSceneAfter(final Scene afterScene, final ObjectIdParcelable sceneId) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.insertSceneAfter(SceneDao_Impl.this, afterScene, sceneId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A single consent upsert in its own transaction. An existing row with the same id is updated
  // rather than duplicated.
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

  // A single take upsert. An existing take with the same id is updated rather than duplicated.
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

  // Delegates in one transaction, so any position changes made by the default body commit
  // together.
  @Override
  public void moveSceneToPosition(final ObjectIdParcelable sceneId, final int newPosition) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.moveSceneToPosition(SceneDao_Impl.this, sceneId, newPosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the title only and leaves name untouched, unlike updateSceneName. A null name binds
  // NULL.
  @Override
  public void renameScene(final ObjectIdParcelable sceneId, final String name) {
    __db.assertNotSuspendingTransaction();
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

  // Delegates to the default body in one transaction, passing it the overlay id, the type and the
  // three lists.
  @Override
  public void saveOverlays(final UUID contentId, final OverlayType type,
      final List<DBTextOverlay> textList, final List<DBTeldeDexOverlay> teldeDexList,
      final List<DBSymbolOverlay> symbolList) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.saveOverlays(SceneDao_Impl.this, contentId, type, textList, teldeDexList, symbolList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates in one transaction with all five arguments passed through unchanged.
  @Override
  public void selectLut(final ObjectIdParcelable sceneId, final UUID contentId, final UUID lutId,
      final String logoAssetId, final String logoMetadataId) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.selectLut(SceneDao_Impl.this, sceneId, contentId, lutId, logoAssetId, logoMetadataId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores the take id on the scene. Null clears the selection, and getSceneById then leaves the
  // selected take null.
  @Override
  public void selectTake(final ObjectIdParcelable sceneId, final String contentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectTake.acquire();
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

  // The bind order follows the SQL: startAt, endAt and endAtRelativeToDuration, then the take id
  // at index 4.
  @Override
  public void trimSelectedTake(final String contentId, final long startAt, final long endAt,
      final long endAtRelativeToDuration) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimSelectedTake.acquire();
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

  // Sets the offset, or clears it when offset is null, without touching parentSceneId.
  @Override
  public void updateBRoleOffset(final ObjectIdParcelable sceneId, final Double offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBRoleOffset.acquire();
    int _argIndex = 1;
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

  // enableLogo is stored as 1 or 0.
  @Override
  public void updateEnableLogo(final ObjectIdParcelable sceneId, final boolean enableLogo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableLogo.acquire();
    int _argIndex = 1;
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

  // enableSound is stored as 1 or 0.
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

  // Delegates in one transaction.
  @Override
  public void updateIntroOutro(final DBSceneContent content, final DBAsset asset,
      final DBAssetMetadata metadata, final String contentId) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.updateIntroOutro(SceneDao_Impl.this, content, asset, metadata, contentId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // value is bound as a long into the project's lastModifiedDate. The scene id only serves to find
  // that project.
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

  // The bind order follows the SQL: new parent, offset delta, old parent. For example, children of
  // A at offsets 0.0 and 1.5, moved to B with newBRoleOffset 2.0, end under B at 2.0 and 3.5.
  @Override
  public void updateParentForBRoles(final ObjectIdParcelable oldParent,
      final ObjectIdParcelable newParent, final double newBRoleOffset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParentForBRoles.acquire();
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

  // Updates one scene row through the update adapter. No insert happens when the id is absent.
  @Override
  public void updateScene(final DBSceneNew scene) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBSceneNew.handle(scene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to the default body in one transaction.
  @Override
  public void updateSceneAsBRole(final ObjectIdParcelable sceneId, final ObjectIdParcelable parentId,
      final double offset) {
    __db.beginTransaction();
    try {
      SceneDao.DefaultImpls.updateSceneAsBRole(SceneDao_Impl.this, sceneId, parentId, offset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A single-statement attach that sets the parent link and offset and forces sound off in one
  // UPDATE.
  @Override
  public void updateSceneAsBRoleScene(final ObjectIdParcelable sceneId,
      final ObjectIdParcelable parentId, final double offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSceneAsBRoleScene.acquire();
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, _tmp);
    }
    _argIndex = 2;
    // offset is a primitive double, so this statement never writes NULL to bRoleOffset.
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

  // sceneName is bound twice, at index 1 for name and at index 2 for title.
  @Override
  public void updateSceneName(final ObjectIdParcelable sceneId, final String sceneName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSceneName.acquire();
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

  // Updates all the given scenes inside one transaction. An empty array updates nothing.
  @Override
  public void updateScenes(final DBSceneNew... scenes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBSceneNew.handleMultiple(scenes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // lutId may be null, which clears the selection.
  @Override
  public void updateSelectedLut(final ObjectIdParcelable sceneId, final UUID lutId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedLut.acquire();
    int _argIndex = 1;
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

  // A null transitionId clears the transition. Otherwise the value is bound as a long.
  @Override
  public void updateSelectedTransition(final Integer transitionId, final ObjectIdParcelable sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedTransition.acquire();
    int _argIndex = 1;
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

  // A varargs upsert of TeldeDex overlays in one transaction.
  @Override
  public void upsertTeldeDexOverlays(final DBTeldeDexOverlay... overlay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBTeldeDexOverlay.upsert(overlay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A single LUT overlay upsert in its own transaction.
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

  // Updates overlayType on the DBSceneOverlayNew row whose id equals the UUID. The UUID is bound
  // without a null check.
  @Override
  public void upsertSceneOverlay(final UUID sceneId, final OverlayType overlayType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpsertSceneOverlay.acquire();
    int _argIndex = 1;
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

  // A varargs upsert of symbol overlays in one transaction.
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

  // A varargs upsert of text overlays in one transaction.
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

  // A single virtual-background overlay upsert in its own transaction.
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
    // The cast to T is unchecked, and because T is erased, any Throwable leaves this method,
    // checked or not, without callers having to declare it. The RuntimeException return type lets
    // a caller write throw rethrow$(e).
    throw (T) thrown;
  }
}
