package blog.selmetec.data.database.dao.newschema.project;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import blog.selmetec.data.cdm.project.Configuration;
import blog.selmetec.data.database.common.Converters;
import blog.selmetec.data.database.dao.asset.DBAsset;
import blog.selmetec.data.database.dao.asset.DBAssetMetadata;
import blog.selmetec.data.database.dao.newschema.audiooverlay.DBAudioOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.DBImageOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectAdminNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectDisclaimer;
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew;
import blog.selmetec.data.database.dao.newschema.project.DBProjectUserNew;
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBLutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay;
import blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.database.dao.asset.Asset;
import blog.selmetec.data.database.dao.asset.AssetStatus;
import blog.selmetec.data.database.dao.asset.AssetType;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.database.dao.asset.UrlType;
import blog.selmetec.data.database.dao.fonts.DBFont;
import blog.selmetec.data.database.dao.fonts.Font;
import blog.selmetec.data.database.dao.newschema.audiooverlay.AudioOverlayNew;
import blog.selmetec.data.database.dao.newschema.project.ImageOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.ConsentContent;
import blog.selmetec.data.database.dao.newschema.scene.DBConsentContent;
import blog.selmetec.data.database.dao.newschema.scene.TeldeDexOverlay;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.collection.ArrayMap;
import blog.selmetec.data.database.dao.newschema.project.ProjectNew;
import blog.selmetec.data.database.dao.newschema.scene.LutOverlay;
import blog.selmetec.data.database.dao.newschema.scene.PlaceholderContentNew;
import blog.selmetec.data.database.dao.newschema.scene.SceneNew;
import blog.selmetec.data.database.dao.user.User;
import blog.selmetec.data.database.dao.video.Video;
import blog.selmetec.data.entity.common.Orientation;
import androidx.collection.LongSparseArray;
import blog.selmetec.data.database.dao.newschema.scene.BRoleSceneNew;
import blog.selmetec.data.database.dao.newschema.scene.DBScenePermissionNew;
import blog.selmetec.data.database.dao.newschema.scene.SceneContent;
import blog.selmetec.data.database.dao.newschema.scene.SceneOverlayNew;
import blog.selmetec.data.database.dao.newschema.scene.VideoContentNew;
import blog.selmetec.data.database.dao.newschema.scene.VirtualBackgroundOverlay;
import blog.selmetec.data.database.dao.transition.Transition;
import blog.selmetec.data.database.dao.scene.SceneType;
import blog.selmetec.data.cdm.project.scene.OverlayType;
import blog.selmetec.data.database.dao.newschema.scene.SymbolOverlay;
import blog.selmetec.data.database.dao.newschema.scene.TextOverlay;
import blog.selmetec.data.database.dao.transition.DBTransition;
import blog.selmetec.data.database.dao.upload.DBUploadRequest;
import blog.selmetec.data.database.dao.user.DBUser;
import blog.selmetec.data.database.dao.user.DBUserPreference;
import blog.selmetec.data.database.dao.video.DBVideo;
import blog.selmetec.data.entity.approval.ApprovalProcessType;
import blog.selmetec.data.entity.approval.ApprovalStatus;
import blog.selmetec.data.entity.user.CollaborationProtocol;
import blog.selmetec.data.database.dao.newschema.scene.DBVirtualBackgroundOverlay;
import java.util.Collections;
import androidx.room.rxjava3.RxRoom;
import io.reactivex.rxjava3.core.Single;
import java.util.concurrent.Callable;
import blog.selmetec.data.cdm.project.scene.Scene;
import kotlin.jvm.functions.Function0;
import androidx.annotation.Nullable;
import androidx.room.rxjava3.EmptyResultSetException;
import blog.selmetec.data.entity.resources.TeldeDexEntity;
import blog.selmetec.data.entity.resources.UserFontEntity;
import blog.selmetec.data.entity.resources.SymbolEntity;
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity;
import blog.selmetec.data.entity.resources.BackgroundMusicEntity;
import blog.selmetec.data.entity.resources.LutEntity;
import blog.selmetec.data.cdm.project.AudioOverlay;
import blog.selmetec.data.cdm.project.Disclaimer;
import blog.selmetec.data.database.dao.teldedex.TeldeDex;
import blog.selmetec.data.database.dao.teldedex.DBTeldeDex;
import blog.selmetec.data.database.dao.symbol.Symbol;
import blog.selmetec.data.database.dao.symbol.DBSymbol;
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackground;
import blog.selmetec.data.database.dao.virtualbackground.DBVirtualBackground;
import blog.selmetec.data.database.dao.music.Music;
import blog.selmetec.data.database.dao.music.DBMusic;
import blog.selmetec.data.database.dao.lut.Lut;
import blog.selmetec.data.database.dao.lut.DBLut;

/**
 * ProjectDao over the app's schema (DBProjectNew, DBSceneNew, DBAsset, ...). Project rows are read with their
 * relations through the same fetchers TemplateDao_Impl uses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDao_Impl implements ProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBProjectNew> __insertionAdapterOfDBProjectNew;
  private final EntityInsertionAdapter<DBSceneNew> __insertionAdapterOfDBSceneNew;
  private final EntityInsertionAdapter<DBImageOverlayNew> __insertionAdapterOfDBImageOverlayNew;
  private final EntityInsertionAdapter<DBAudioOverlayNew> __insertionAdapterOfDBAudioOverlayNew;
  private final EntityInsertionAdapter<DBProjectOwnerNew> __insertionAdapterOfDBProjectOwnerNew;
  private final EntityInsertionAdapter<DBProjectAdminNew> __insertionAdapterOfDBProjectAdminNew;
  private final EntityInsertionAdapter<DBProjectUserNew> __insertionAdapterOfDBProjectUserNew;
  private final EntityInsertionAdapter<DBScenePermissionNew> __insertionAdapterOfDBScenePermissionNew;
  private final EntityInsertionAdapter<DBSceneContent> __insertionAdapterOfDBSceneContent;
  private final EntityInsertionAdapter<DBConsentContent> __insertionAdapterOfDBConsentContent;
  private final EntityInsertionAdapter<DBVideoContentNew> __insertionAdapterOfDBVideoContentNew;
  private final EntityInsertionAdapter<DBPlaceholderContentNew> __insertionAdapterOfDBPlaceholderContentNew;
  private final EntityInsertionAdapter<DBSceneOverlayNew> __insertionAdapterOfDBSceneOverlayNew;
  private final EntityInsertionAdapter<DBTextOverlay> __insertionAdapterOfDBTextOverlay;
  private final EntityInsertionAdapter<DBTeldeDexOverlay> __insertionAdapterOfDBTeldeDexOverlay;
  private final EntityInsertionAdapter<DBSymbolOverlay> __insertionAdapterOfDBSymbolOverlay;
  private final EntityInsertionAdapter<DBLutOverlay> __insertionAdapterOfDBLutOverlay;
  private final EntityInsertionAdapter<DBVirtualBackgroundOverlay> __insertionAdapterOfDBVirtualBackgroundOverlay;
  private final EntityInsertionAdapter<DBAsset> __insertionAdapterOfDBAsset;
  private final EntityInsertionAdapter<DBAssetMetadata> __insertionAdapterOfDBAssetMetadata;
  private final EntityUpsertionAdapter<DBScenePermissionNew> __upsertionAdapterOfDBScenePermissionNew;
  private final EntityUpsertionAdapter<DBProjectUserNew> __upsertionAdapterOfDBProjectUserNew;
  private final EntityUpsertionAdapter<DBAudioOverlayNew> __upsertionAdapterOfDBAudioOverlayNew;
  private final EntityUpsertionAdapter<DBAsset> __upsertionAdapterOfDBAsset;
  private final EntityUpsertionAdapter<DBAssetMetadata> __upsertionAdapterOfDBAssetMetadata;
  private final EntityUpsertionAdapter<DBSceneNew> __upsertionAdapterOfDBSceneNew;
  private final EntityUpsertionAdapter<DBSceneContent> __upsertionAdapterOfDBSceneContent;
  private final EntityUpsertionAdapter<DBConsentContent> __upsertionAdapterOfDBConsentContent;
  private final EntityUpsertionAdapter<DBSceneOverlayNew> __upsertionAdapterOfDBSceneOverlayNew;
  private final EntityUpsertionAdapter<DBTextOverlay> __upsertionAdapterOfDBTextOverlay;
  private final EntityUpsertionAdapter<DBTeldeDexOverlay> __upsertionAdapterOfDBTeldeDexOverlay;
  private final EntityUpsertionAdapter<DBSymbolOverlay> __upsertionAdapterOfDBSymbolOverlay;
  private final EntityUpsertionAdapter<DBLutOverlay> __upsertionAdapterOfDBLutOverlay;
  private final EntityUpsertionAdapter<DBVirtualBackgroundOverlay> __upsertionAdapterOfDBVirtualBackgroundOverlay;
  private final EntityDeletionOrUpdateAdapter<DBTextOverlay> __deletionAdapterOfDBTextOverlay;
  private final EntityDeletionOrUpdateAdapter<DBTeldeDexOverlay> __deletionAdapterOfDBTeldeDexOverlay;
  private final EntityDeletionOrUpdateAdapter<DBScenePermissionNew.DBDeleteScenePermissionPayload> __deletionAdapterOfDBScenePermissionNewDBDeleteScenePermissionPayload;
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastModifiedDate;
  private final SharedSQLiteStatement __preparedStmtOfDeleteProject;
  private final SharedSQLiteStatement __preparedStmtOfRenameProject;
  private final SharedSQLiteStatement __preparedStmtOfUpdateProjectConfiguration;
  private final SharedSQLiteStatement __preparedStmtOfSelectLogo;
  private final SharedSQLiteStatement __preparedStmtOfSelectMusic;
  private final SharedSQLiteStatement __preparedStmtOfUpdateProcessedVideo;
  private final SharedSQLiteStatement __preparedStmtOfUpdateBackgroundSoundVolume;
  private final SharedSQLiteStatement __preparedStmtOfUpdateSceneVolume;
  private final SharedSQLiteStatement __preparedStmtOfUpdateAudioOverlayVolume;
  private final SharedSQLiteStatement __preparedStmtOfUpdateAudioOverlayEnable;
  private final SharedSQLiteStatement __preparedStmtOfSaveDisclaimerData;
  private final SharedSQLiteStatement __preparedStmtOfUpdateNewProjectFlag;
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreviousProjectDuration;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioOverlays;

  public ProjectDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBProjectNew = new EntityInsertionAdapter<DBProjectNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 33 columns: 26 from the entity's own fields, then width and height from the
        // embedded Configuration, then five from the embedded DBProjectDisclaimer (26 + 2 + 5 =
        // 33). The bind below must fill all 33 positions in exactly this order.
        return "INSERT OR REPLACE INTO `DBProjectNew` (`id`,`companyId`,`templateName`,`name`,`projectDescription`,`createDate`,`lastModifiedDate`,`openerId`,`closerId`,`selectedMusicId`,`templateDefaultSoundId`,`selectedLogoId`,`numberOfRenderedVideos`,`audioOverlayEnabled`,`audioOverlayVolume`,`audioSceneVolume`,`backgroundMusicVolume`,`projectChangedSinceLastRendering`,`orientation`,`userId`,`lastProcessedVideoId`,`deleted`,`newProject`,`previousProjectDuration`,`isSmartTemplate`,`generatedThumbnail`,`width`,`height`,`disclaimerAttribute`,`disclaimerText`,`deviceId`,`username`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBProjectNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCompanyId());
        }
        if (entity.getTemplateName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTemplateName());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getProjectDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProjectDescription());
        }
        if (entity.getCreateDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCreateDate());
        }
        // lastModifiedDate is a primitive long here and is always written. DBAsset keeps a column
        // of the same name as a nullable string.
        statement.bindLong(7, entity.getLastModifiedDate());
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getOpenerId());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, _tmp_1);
        }
        final byte[] _tmp_2 = Converters.convertObjectId(entity.getCloserId());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindBlob(9, _tmp_2);
        }
        if (entity.getSelectedMusicId() == null) {
          statement.bindNull(10);
        } else {
          // UUID values are stored as 16-byte blobs from UUIDUtil, not as text. Any query that
          // compares these columns must pass the same blob form.
          final byte[] _tmp_3 = UUIDUtil.convertUUIDToByte(entity.getSelectedMusicId());
          statement.bindBlob(10, _tmp_3);
        }
        if (entity.getTemplateDefaultSoundId() == null) {
          statement.bindNull(11);
        } else {
          final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(entity.getTemplateDefaultSoundId());
          statement.bindBlob(11, _tmp_4);
        }
        if (entity.getSelectedLogoId() == null) {
          statement.bindNull(12);
        } else {
          final byte[] _tmp_5 = UUIDUtil.convertUUIDToByte(entity.getSelectedLogoId());
          statement.bindBlob(12, _tmp_5);
        }
        statement.bindLong(13, entity.getNumberOfRenderedVideos());
        // Booleans are stored as 1 or 0. Every flag in this file uses that same mapping.
        final int _tmp_6 = entity.getAudioOverlayEnabled() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        statement.bindLong(15, entity.getAudioOverlayVolume());
        statement.bindLong(16, entity.getAudioSceneVolume());
        statement.bindLong(17, entity.getBackgroundMusicVolume());
        final int _tmp_7 = entity.getProjectChangedSinceLastRendering() ? 1 : 0;
        statement.bindLong(18, _tmp_7);
        // The value written here is what the template-project delete tests with IS NULL. A null
        // from the converter therefore puts this row in the set that delete removes for its
        // userId.
        final Integer _tmp_8 = Converters.orientationToInt(entity.getOrientation());
        if (_tmp_8 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_8);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUserId());
        }
        if (entity.getLastProcessedVideoId() == null) {
          statement.bindNull(21);
        } else {
          final byte[] _tmp_9 = UUIDUtil.convertUUIDToByte(entity.getLastProcessedVideoId());
          statement.bindBlob(21, _tmp_9);
        }
        final int _tmp_10 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(22, _tmp_10);
        final int _tmp_11 = entity.getNewProject() ? 1 : 0;
        statement.bindLong(23, _tmp_11);
        statement.bindLong(24, entity.getPreviousProjectDuration());
        final int _tmp_12 = entity.isSmartTemplate() ? 1 : 0;
        statement.bindLong(25, _tmp_12);
        if (entity.getGeneratedThumbnail() == null) {
          statement.bindNull(26);
        } else {
          final byte[] _tmp_13 = UUIDUtil.convertUUIDToByte(entity.getGeneratedThumbnail());
          statement.bindBlob(26, _tmp_13);
        }
        // A missing Configuration stores NULL in both width and height. A present one always
        // writes both, even when they are zero.
        final Configuration _tmpConfiguration = entity.getConfiguration();
        if (_tmpConfiguration != null) {
          statement.bindLong(27, _tmpConfiguration.getWidth());
          statement.bindLong(28, _tmpConfiguration.getHeight());
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
        }
        // A null disclaimer writes NULL into all five columns. In the table this looks the same as
        // a disclaimer object whose five fields are all null.
        final DBProjectDisclaimer _tmpDisclaimer = entity.getDisclaimer();
        if (_tmpDisclaimer != null) {
          if (_tmpDisclaimer.getDisclaimerAttribute() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpDisclaimer.getDisclaimerAttribute());
          }
          if (_tmpDisclaimer.getDisclaimerText() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpDisclaimer.getDisclaimerText());
          }
          if (_tmpDisclaimer.getDeviceId() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpDisclaimer.getDeviceId());
          }
          if (_tmpDisclaimer.getUsername() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpDisclaimer.getUsername());
          }
          if (_tmpDisclaimer.getLanguage() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpDisclaimer.getLanguage());
          }
        } else {
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
        }
      }
    };
    this.__insertionAdapterOfDBSceneNew = new EntityInsertionAdapter<DBSceneNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBSceneNew` (`id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSceneNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getProjectId());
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
        final int _tmp_2 = entity.getLogoEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.getSoundEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.getSelectedTakeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSelectedTakeId());
        }
        // This one has no null branch, unlike the nullable UUIDs around it. sceneOverlayId is
        // always written as a blob, so the entity must carry a value.
        final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(9, _tmp_4);
        statement.bindLong(10, entity.getDuration());
        if (entity.getPlaceholderImageId() == null) {
          statement.bindNull(11);
        } else {
          final byte[] _tmp_5 = UUIDUtil.convertUUIDToByte(entity.getPlaceholderImageId());
          statement.bindBlob(11, _tmp_5);
        }
        if (entity.getSampleVideoId() == null) {
          statement.bindNull(12);
        } else {
          final byte[] _tmp_6 = UUIDUtil.convertUUIDToByte(entity.getSampleVideoId());
          statement.bindBlob(12, _tmp_6);
        }
        final int _tmp_7 = entity.getDynamic() ? 1 : 0;
        statement.bindLong(13, _tmp_7);
        statement.bindLong(14, entity.getPosition());
        // sceneType is always written as the integer from Converters.sceneTypeToInt, never as
        // NULL. Changing that mapping changes the meaning of integers already stored.
        statement.bindLong(15, Converters.sceneTypeToInt(entity.getSceneType()));
        if (entity.getLutOverlayId() == null) {
          statement.bindNull(16);
        } else {
          final byte[] _tmp_8 = UUIDUtil.convertUUIDToByte(entity.getLutOverlayId());
          statement.bindBlob(16, _tmp_8);
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(17);
        } else {
          final byte[] _tmp_9 = UUIDUtil.convertUUIDToByte(entity.getVirtualBackgroundId());
          statement.bindBlob(17, _tmp_9);
        }
        // transitionId is a nullable whole number and bRoleOffset a nullable decimal. Both store
        // NULL when absent, not 0.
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
        // parentSceneId uses the same object-id conversion as the scene id, so it can hold another
        // scene row's key in identical byte form. A null conversion result stores NULL.
        final byte[] _tmp_10 = Converters.convertObjectId(entity.getParentSceneId());
        if (_tmp_10 == null) {
          statement.bindNull(20);
        } else {
          statement.bindBlob(20, _tmp_10);
        }
      }
    };
    this.__insertionAdapterOfDBImageOverlayNew = new EntityInsertionAdapter<DBImageOverlayNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBImageOverlayNew` (`id`,`projectId`,`position`,`assetId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBImageOverlayNew entity) {
        // id and assetId are bound with no null check, while projectId and position may be stored
        // as NULL.
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getProjectId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        if (entity.getPosition() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPosition());
        }
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(4, _tmp_2);
      }
    };
    this.__insertionAdapterOfDBAudioOverlayNew = new EntityInsertionAdapter<DBAudioOverlayNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBAudioOverlayNew` (`id`,`projectId`,`startMs`,`isInvalid`,`assetId`,`deleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAudioOverlayNew entity) {
        // This table keys on a string id, not on a UUID blob like DBImageOverlayNew. In SQLite a
        // text value and a blob never compare equal, even when they stand for the same UUID. A
        // null id inserts as NULL, and the UPDATE fallback then matches nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindLong(3, entity.getStartMs());
        final int _tmp_1 = entity.isInvalid() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // assetId has no null branch and is always written as a 16-byte blob.
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(5, _tmp_2);
        final int _tmp_3 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
      }
    };
    this.__insertionAdapterOfDBProjectOwnerNew = new EntityInsertionAdapter<DBProjectOwnerNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBProjectOwnerNew` (`projectId`,`ownerId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBProjectOwnerNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        if (entity.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOwnerId());
        }
      }
    };
    this.__insertionAdapterOfDBProjectAdminNew = new EntityInsertionAdapter<DBProjectAdminNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBProjectAdminNew` (`projectId`,`admin`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBProjectAdminNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAdmin());
        }
      }
    };
    this.__insertionAdapterOfDBProjectUserNew = new EntityInsertionAdapter<DBProjectUserNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBProjectUserNew` (`projectId`,`user`,`pendingInvite`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBProjectUserNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        if (entity.getUser() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUser());
        }
        final int _tmp_1 = entity.getPendingInvite() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
      }
    };
    this.__insertionAdapterOfDBScenePermissionNew = new EntityInsertionAdapter<DBScenePermissionNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBScenePermissionNew` (`sceneId`,`user`,`pending`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBScenePermissionNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        statement.bindString(2, entity.getUser());
        final int _tmp_1 = entity.getPending() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
      }
    };
    this.__insertionAdapterOfDBSceneContent = new EntityInsertionAdapter<DBSceneContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBSceneContent` (`id`,`sceneId`,`assetId`,`startAt`,`endAt`,`endAtRelativeToDuration`,`deleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSceneContent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(3, _tmp_1);
        // startAt, endAt and endAtRelativeToDuration are written as plain whole numbers, always
        // present. Nothing here checks their order or range.
        statement.bindLong(4, entity.getStartAt());
        statement.bindLong(5, entity.getEndAt());
        statement.bindLong(6, entity.getEndAtRelativeToDuration());
        final int _tmp_2 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
      }
    };
    this.__insertionAdapterOfDBConsentContent = new EntityInsertionAdapter<DBConsentContent>(__db) {
      @Override
      protected String createQuery() {
        // Consent rows share the take layout: a string id, a scene id from convertObjectId, and a
        // UUID asset id.
        return "INSERT OR REPLACE INTO `DBConsentContent` (`id`,`sceneId`,`assetId`,`deleted`) VALUES (?,?,?,?)";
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
    };
    this.__insertionAdapterOfDBVideoContentNew = new EntityInsertionAdapter<DBVideoContentNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBVideoContentNew` (`id`,`orientation`,`assetId`,`sceneId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBVideoContentNew entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        // Orientation goes through the same converter as the project column. A null result stores
        // NULL.
        final Integer _tmp_1 = Converters.orientationToInt(entity.getOrientation());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(3, _tmp_2);
        final byte[] _tmp_3 = Converters.convertObjectId(entity.getSceneId());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfDBPlaceholderContentNew = new EntityInsertionAdapter<DBPlaceholderContentNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBPlaceholderContentNew` (`id`,`orientation`,`assetId`,`sceneId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBPlaceholderContentNew entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final Integer _tmp_1 = Converters.orientationToInt(entity.getOrientation());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(3, _tmp_2);
        final byte[] _tmp_3 = Converters.convertObjectId(entity.getSceneId());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfDBSceneOverlayNew = new EntityInsertionAdapter<DBSceneOverlayNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBSceneOverlayNew` (`id`,`sceneId`,`overlayType`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSceneOverlayNew entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getSceneId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        // overlayType is always written as the integer from Converters.overlayTypeToInt, never as
        // NULL.
        statement.bindLong(3, Converters.overlayTypeToInt(entity.getOverlayType()));
      }
    };
    this.__insertionAdapterOfDBTextOverlay = new EntityInsertionAdapter<DBTextOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 15 columns, all whole numbers except text and fontId, which are the only ones
        // that can be NULL.
        return "INSERT OR REPLACE INTO `DBTextOverlay` (`id`,`sceneOverlayId`,`positionX`,`positionY`,`textWidth`,`textHeight`,`duration`,`startTime`,`text`,`textSize`,`fontId`,`textColor`,`backgroundColor`,`horizontalGravity`,`verticalGravity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBTextOverlay entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(2, _tmp_1);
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
    };
    this.__insertionAdapterOfDBTeldeDexOverlay = new EntityInsertionAdapter<DBTeldeDexOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBTeldeDexOverlay` (`id`,`sceneOverlayId`,`assetId`,`text`,`startTime`,`duration`,`name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBTeldeDexOverlay entity) {
        // id, sceneOverlayId and assetId are all required UUID blobs. None of them has a null
        // branch.
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(2, _tmp_1);
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(3, _tmp_2);
        // The list in getText is flattened into one string column by Converters.convertStringList.
        // A null result is stored as NULL.
        final String _tmp_3 = Converters.convertStringList(entity.getText());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
        statement.bindLong(5, entity.getStartTime());
        statement.bindLong(6, entity.getDuration());
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
      }
    };
    this.__insertionAdapterOfDBSymbolOverlay = new EntityInsertionAdapter<DBSymbolOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBSymbolOverlay` (`id`,`sceneOverlayId`,`isSvg`,`duration`,`height`,`width`,`name`,`positionX`,`positionY`,`startTime`,`assetId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Symbol overlays key on a string id while sceneOverlayId is a UUID blob, so the two id
      // columns of this row use different storage forms.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSymbolOverlay entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(2, _tmp);
        final int _tmp_1 = entity.isSvg() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        // Duration, size, position and start time are stored as REAL values here, unlike the
        // whole-number fields of DBTextOverlay.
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
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(11, _tmp_2);
      }
    };
    this.__insertionAdapterOfDBLutOverlay = new EntityInsertionAdapter<DBLutOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBLutOverlay` (`id`,`sceneId`,`lutAssetId`,`lutImageAssetId`,`lutId`,`name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBLutOverlay entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getSceneId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        // Both LUT asset ids are required UUID blobs. Only lutId and name may be NULL.
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getLutAssetId());
        statement.bindBlob(3, _tmp_2);
        final byte[] _tmp_3 = UUIDUtil.convertUUIDToByte(entity.getLutImageAssetId());
        statement.bindBlob(4, _tmp_3);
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
    };
    this.__insertionAdapterOfDBVirtualBackgroundOverlay = new EntityInsertionAdapter<DBVirtualBackgroundOverlay>(__db) {
      @Override
      protected String createQuery() {
        // virtualBackgroundId is text in this table, while DBSceneNew.virtualBackgroundId is a
        // UUID blob; the two columns are not the same type. assetId is nullable here, unlike most
        // asset references.
        return "INSERT OR REPLACE INTO `DBVirtualBackgroundOverlay` (`id`,`sceneId`,`virtualBackgroundId`,`assetId`,`name`) VALUES (?,?,?,?,?)";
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
      }
    };
    this.__insertionAdapterOfDBAsset = new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        // Type, status and both sync states are stored as integers from Converters, never as NULL.
        // The download and upload states share syncStatusTypeToInt, so both columns use one
        // numbering.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values are stored as given. Nothing here clamps them to a range.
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
        // urlType is always written as an integer, even when remoteUrl above is NULL.
        statement.bindLong(10, Converters.urlTypeToInt(entity.getUrlType()));
        // metadataId is the same 16-byte UUID form as DBAssetMetadata.id, so the two compare equal
        // when they hold the same UUID.
        if (entity.getMetadataId() == null) {
          statement.bindNull(11);
        } else {
          final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getMetadataId());
          statement.bindBlob(11, _tmp_1);
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastModifiedDate());
        }
      }
    };
    this.__insertionAdapterOfDBAssetMetadata = new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        statement.bindLong(2, entity.getDuration());
      }
    };
    this.__upsertionAdapterOfDBScenePermissionNew = new EntityUpsertionAdapter<DBScenePermissionNew>(new EntityInsertionAdapter<DBScenePermissionNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBScenePermissionNew` (`sceneId`,`user`,`pending`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBScenePermissionNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        statement.bindString(2, entity.getUser());
        final int _tmp_1 = entity.getPending() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
      }
    }, new EntityDeletionOrUpdateAdapter<DBScenePermissionNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBScenePermissionNew` SET `sceneId` = ?,`user` = ?,`pending` = ? WHERE `sceneId` = ? AND `user` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBScenePermissionNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(1);
          statement.bindNull(4);
        } else {
          statement.bindBlob(1, _tmp);
          statement.bindBlob(4, _tmp);
        }
        statement.bindString(2, entity.getUser());
        final int _tmp_1 = entity.getPending() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        statement.bindString(5, entity.getUser());
      }
    });
    this.__upsertionAdapterOfDBProjectUserNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBProjectUserNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBProjectUserNew` (`projectId`,`user`,`pendingInvite`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBProjectUserNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        if (entity.getUser() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUser());
        }
        final int _tmp_1 = entity.getPendingInvite() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
      }
    }, new EntityDeletionOrUpdateAdapter<DBProjectUserNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only pendingInvite can really change through this update. projectId and user are
        // rewritten to the same values they are matched on.
        return "UPDATE `DBProjectUserNew` SET `projectId` = ?,`user` = ?,`pendingInvite` = ? WHERE `projectId` = ? AND `user` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBProjectUserNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        if (entity.getUser() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUser());
        }
        final int _tmp_1 = entity.getPendingInvite() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final byte[] _tmp_2 = Converters.convertObjectId(entity.getProjectId());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, _tmp_2);
        }
        if (entity.getUser() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUser());
        }
      }
    });
    this.__upsertionAdapterOfDBAudioOverlayNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBAudioOverlayNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBAudioOverlayNew` (`id`,`projectId`,`startMs`,`isInvalid`,`assetId`,`deleted`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAudioOverlayNew entity) {
        // This table keys on a string id, not on a UUID blob like DBImageOverlayNew. In SQLite a
        // text value and a blob never compare equal, even when they stand for the same UUID. A
        // null id inserts as NULL, and the UPDATE fallback then matches nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindLong(3, entity.getStartMs());
        final int _tmp_1 = entity.isInvalid() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // assetId has no null branch and is always written as a 16-byte blob.
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(5, _tmp_2);
        final int _tmp_3 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
      }
    }, new EntityDeletionOrUpdateAdapter<DBAudioOverlayNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBAudioOverlayNew` SET `id` = ?,`projectId` = ?,`startMs` = ?,`isInvalid` = ?,`assetId` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAudioOverlayNew entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        statement.bindLong(3, entity.getStartMs());
        final int _tmp_1 = entity.isInvalid() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(5, _tmp_2);
        final int _tmp_3 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        // Position 7 is the WHERE id and repeats position 1.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    });
    this.__upsertionAdapterOfDBAsset = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBAsset` (`id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        // Type, status and both sync states are stored as integers from Converters, never as NULL.
        // The download and upload states share syncStatusTypeToInt, so both columns use one
        // numbering.
        statement.bindLong(2, Converters.assetTypeToInt(entity.getType()));
        statement.bindLong(3, Converters.assetStatusTypeToInt(entity.getStatus()));
        statement.bindLong(4, Converters.syncStatusTypeToInt(entity.getDownloadStatusType()));
        statement.bindLong(5, Converters.syncStatusTypeToInt(entity.getUploadStatusType()));
        // Progress values are stored as given. Nothing here clamps them to a range.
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
        // urlType is always written as an integer, even when remoteUrl above is NULL.
        statement.bindLong(10, Converters.urlTypeToInt(entity.getUrlType()));
        // metadataId is the same 16-byte UUID form as DBAssetMetadata.id, so the two compare equal
        // when they hold the same UUID.
        if (entity.getMetadataId() == null) {
          statement.bindNull(11);
        } else {
          final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getMetadataId());
          statement.bindBlob(11, _tmp_1);
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastModifiedDate());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBAsset` SET `id` = ?,`type` = ?,`status` = ?,`downloadStatusType` = ?,`uploadStatusType` = ?,`downloadProgress` = ?,`uploadProgress` = ?,`localPath` = ?,`remoteUrl` = ?,`urlType` = ?,`metadataId` = ?,`lastModifiedDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBAsset entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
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
          final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getMetadataId());
          statement.bindBlob(11, _tmp_1);
        }
        if (entity.getLastModifiedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastModifiedDate());
        }
        // Position 13 is the WHERE id and repeats position 1.
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(13, _tmp_2);
      }
    });
    this.__upsertionAdapterOfDBAssetMetadata = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBAssetMetadata` (`id`,`duration`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        statement.bindLong(2, entity.getDuration());
      }
    }, new EntityDeletionOrUpdateAdapter<DBAssetMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // duration is the only column this update can change, because id is matched on its own
        // value.
        return "UPDATE `DBAssetMetadata` SET `id` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBAssetMetadata entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        statement.bindLong(2, entity.getDuration());
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(3, _tmp_1);
      }
    });
    this.__upsertionAdapterOfDBSceneNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBSceneNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBSceneNew` (`id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSceneNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getProjectId());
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
        final int _tmp_2 = entity.getLogoEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.getSoundEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.getSelectedTakeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSelectedTakeId());
        }
        // This one has no null branch, unlike the nullable UUIDs around it. sceneOverlayId is
        // always written as a blob, so the entity must carry a value.
        final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(9, _tmp_4);
        statement.bindLong(10, entity.getDuration());
        if (entity.getPlaceholderImageId() == null) {
          statement.bindNull(11);
        } else {
          final byte[] _tmp_5 = UUIDUtil.convertUUIDToByte(entity.getPlaceholderImageId());
          statement.bindBlob(11, _tmp_5);
        }
        if (entity.getSampleVideoId() == null) {
          statement.bindNull(12);
        } else {
          final byte[] _tmp_6 = UUIDUtil.convertUUIDToByte(entity.getSampleVideoId());
          statement.bindBlob(12, _tmp_6);
        }
        final int _tmp_7 = entity.getDynamic() ? 1 : 0;
        statement.bindLong(13, _tmp_7);
        statement.bindLong(14, entity.getPosition());
        // sceneType is always written as the integer from Converters.sceneTypeToInt, never as
        // NULL. Changing that mapping changes the meaning of integers already stored.
        statement.bindLong(15, Converters.sceneTypeToInt(entity.getSceneType()));
        if (entity.getLutOverlayId() == null) {
          statement.bindNull(16);
        } else {
          final byte[] _tmp_8 = UUIDUtil.convertUUIDToByte(entity.getLutOverlayId());
          statement.bindBlob(16, _tmp_8);
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(17);
        } else {
          final byte[] _tmp_9 = UUIDUtil.convertUUIDToByte(entity.getVirtualBackgroundId());
          statement.bindBlob(17, _tmp_9);
        }
        // transitionId is a nullable whole number and bRoleOffset a nullable decimal. Both store
        // NULL when absent, not 0.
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
        // parentSceneId uses the same object-id conversion as the scene id, so it can hold another
        // scene row's key in identical byte form. A null conversion result stores NULL.
        final byte[] _tmp_10 = Converters.convertObjectId(entity.getParentSceneId());
        if (_tmp_10 == null) {
          statement.bindNull(20);
        } else {
          statement.bindBlob(20, _tmp_10);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBSceneNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBSceneNew` SET `id` = ?,`projectId` = ?,`name` = ?,`title` = ?,`description` = ?,`logoEnabled` = ?,`soundEnabled` = ?,`selectedTakeId` = ?,`sceneOverlayId` = ?,`duration` = ?,`placeholderImageId` = ?,`sampleVideoId` = ?,`dynamic` = ?,`position` = ?,`sceneType` = ?,`lutOverlayId` = ?,`virtualBackgroundId` = ?,`transitionId` = ?,`bRoleOffset` = ?,`parentSceneId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSceneNew entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getProjectId());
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
        final int _tmp_2 = entity.getLogoEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final int _tmp_3 = entity.getSoundEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        if (entity.getSelectedTakeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSelectedTakeId());
        }
        final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(9, _tmp_4);
        statement.bindLong(10, entity.getDuration());
        if (entity.getPlaceholderImageId() == null) {
          statement.bindNull(11);
        } else {
          final byte[] _tmp_5 = UUIDUtil.convertUUIDToByte(entity.getPlaceholderImageId());
          statement.bindBlob(11, _tmp_5);
        }
        if (entity.getSampleVideoId() == null) {
          statement.bindNull(12);
        } else {
          final byte[] _tmp_6 = UUIDUtil.convertUUIDToByte(entity.getSampleVideoId());
          statement.bindBlob(12, _tmp_6);
        }
        final int _tmp_7 = entity.getDynamic() ? 1 : 0;
        statement.bindLong(13, _tmp_7);
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, Converters.sceneTypeToInt(entity.getSceneType()));
        if (entity.getLutOverlayId() == null) {
          statement.bindNull(16);
        } else {
          final byte[] _tmp_8 = UUIDUtil.convertUUIDToByte(entity.getLutOverlayId());
          statement.bindBlob(16, _tmp_8);
        }
        if (entity.getVirtualBackgroundId() == null) {
          statement.bindNull(17);
        } else {
          final byte[] _tmp_9 = UUIDUtil.convertUUIDToByte(entity.getVirtualBackgroundId());
          statement.bindBlob(17, _tmp_9);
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
        final byte[] _tmp_10 = Converters.convertObjectId(entity.getParentSceneId());
        if (_tmp_10 == null) {
          statement.bindNull(20);
        } else {
          statement.bindBlob(20, _tmp_10);
        }
        // Position 21 repeats the scene id for the WHERE clause. It must stay the last binding.
        final byte[] _tmp_11 = Converters.convertObjectId(entity.getId());
        if (_tmp_11 == null) {
          statement.bindNull(21);
        } else {
          statement.bindBlob(21, _tmp_11);
        }
      }
    });
    this.__upsertionAdapterOfDBSceneContent = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBSceneContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBSceneContent` (`id`,`sceneId`,`assetId`,`startAt`,`endAt`,`endAtRelativeToDuration`,`deleted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSceneContent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(3, _tmp_1);
        // startAt, endAt and endAtRelativeToDuration are written as plain whole numbers, always
        // present. Nothing here checks their order or range.
        statement.bindLong(4, entity.getStartAt());
        statement.bindLong(5, entity.getEndAt());
        statement.bindLong(6, entity.getEndAtRelativeToDuration());
        final int _tmp_2 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
      }
    }, new EntityDeletionOrUpdateAdapter<DBSceneContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBSceneContent` SET `id` = ?,`sceneId` = ?,`assetId` = ?,`startAt` = ?,`endAt` = ?,`endAtRelativeToDuration` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSceneContent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(3, _tmp_1);
        statement.bindLong(4, entity.getStartAt());
        statement.bindLong(5, entity.getEndAt());
        statement.bindLong(6, entity.getEndAtRelativeToDuration());
        final int _tmp_2 = entity.getDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        // Position 8 repeats the string id for the WHERE clause. A null id matches no row.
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
        // Parameter 5 is the WHERE key, repeating parameter 1.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
      }
    });
    this.__upsertionAdapterOfDBSceneOverlayNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBSceneOverlayNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBSceneOverlayNew` (`id`,`sceneId`,`overlayType`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSceneOverlayNew entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getSceneId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        // overlayType is always written as the integer from Converters.overlayTypeToInt, never as
        // NULL.
        statement.bindLong(3, Converters.overlayTypeToInt(entity.getOverlayType()));
      }
    }, new EntityDeletionOrUpdateAdapter<DBSceneOverlayNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBSceneOverlayNew` SET `id` = ?,`sceneId` = ?,`overlayType` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSceneOverlayNew entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getSceneId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        statement.bindLong(3, Converters.overlayTypeToInt(entity.getOverlayType()));
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(4, _tmp_2);
      }
    });
    this.__upsertionAdapterOfDBTextOverlay = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBTextOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 15 columns, all whole numbers except text and fontId, which are the only ones
        // that can be NULL.
        return "INSERT INTO `DBTextOverlay` (`id`,`sceneOverlayId`,`positionX`,`positionY`,`textWidth`,`textHeight`,`duration`,`startTime`,`text`,`textSize`,`fontId`,`textColor`,`backgroundColor`,`horizontalGravity`,`verticalGravity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBTextOverlay entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(2, _tmp_1);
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
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBTextOverlay` SET `id` = ?,`sceneOverlayId` = ?,`positionX` = ?,`positionY` = ?,`textWidth` = ?,`textHeight` = ?,`duration` = ?,`startTime` = ?,`text` = ?,`textSize` = ?,`fontId` = ?,`textColor` = ?,`backgroundColor` = ?,`horizontalGravity` = ?,`verticalGravity` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBTextOverlay entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(2, _tmp_1);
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
        // Position 16 is the WHERE id and repeats position 1.
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(16, _tmp_2);
      }
    });
    this.__upsertionAdapterOfDBTeldeDexOverlay = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBTeldeDexOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBTeldeDexOverlay` (`id`,`sceneOverlayId`,`assetId`,`text`,`startTime`,`duration`,`name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBTeldeDexOverlay entity) {
        // id, sceneOverlayId and assetId are all required UUID blobs. None of them has a null
        // branch.
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(2, _tmp_1);
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(3, _tmp_2);
        // The list in getText is flattened into one string column by Converters.convertStringList.
        // A null result is stored as NULL.
        final String _tmp_3 = Converters.convertStringList(entity.getText());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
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
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBTeldeDexOverlay` SET `id` = ?,`sceneOverlayId` = ?,`assetId` = ?,`text` = ?,`startTime` = ?,`duration` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DBTeldeDexOverlay entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(2, _tmp_1);
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(3, _tmp_2);
        final String _tmp_3 = Converters.convertStringList(entity.getText());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
        statement.bindLong(5, entity.getStartTime());
        statement.bindLong(6, entity.getDuration());
        if (entity.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getName());
        }
        // Position 8 is the WHERE id and repeats position 1.
        final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(8, _tmp_4);
      }
    });
    this.__upsertionAdapterOfDBSymbolOverlay = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBSymbolOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBSymbolOverlay` (`id`,`sceneOverlayId`,`isSvg`,`duration`,`height`,`width`,`name`,`positionX`,`positionY`,`startTime`,`assetId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Symbol overlays key on a string id while sceneOverlayId is a UUID blob, so the two id
      // columns of this row use different storage forms.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSymbolOverlay entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(2, _tmp);
        final int _tmp_1 = entity.isSvg() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        // Duration, size, position and start time are stored as REAL values here, unlike the
        // whole-number fields of DBTextOverlay.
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
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(11, _tmp_2);
      }
    }, new EntityDeletionOrUpdateAdapter<DBSymbolOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBSymbolOverlay` SET `id` = ?,`sceneOverlayId` = ?,`isSvg` = ?,`duration` = ?,`height` = ?,`width` = ?,`name` = ?,`positionX` = ?,`positionY` = ?,`startTime` = ?,`assetId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBSymbolOverlay entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getSceneOverlayId());
        statement.bindBlob(2, _tmp);
        final int _tmp_1 = entity.isSvg() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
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
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getAssetId());
        statement.bindBlob(11, _tmp_2);
        // Position 12 repeats the string id for the WHERE clause. A null id matches no row.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getId());
        }
      }
    });
    this.__upsertionAdapterOfDBLutOverlay = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBLutOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBLutOverlay` (`id`,`sceneId`,`lutAssetId`,`lutImageAssetId`,`lutId`,`name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBLutOverlay entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getSceneId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        // Both LUT asset ids are required UUID blobs. Only lutId and name may be NULL.
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getLutAssetId());
        statement.bindBlob(3, _tmp_2);
        final byte[] _tmp_3 = UUIDUtil.convertUUIDToByte(entity.getLutImageAssetId());
        statement.bindBlob(4, _tmp_3);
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
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBLutOverlay` SET `id` = ?,`sceneId` = ?,`lutAssetId` = ?,`lutImageAssetId` = ?,`lutId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBLutOverlay entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getSceneId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp_1);
        }
        final byte[] _tmp_2 = UUIDUtil.convertUUIDToByte(entity.getLutAssetId());
        statement.bindBlob(3, _tmp_2);
        final byte[] _tmp_3 = UUIDUtil.convertUUIDToByte(entity.getLutImageAssetId());
        statement.bindBlob(4, _tmp_3);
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
        // Position 7 is the WHERE id and repeats position 1.
        final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(7, _tmp_4);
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
        // Parameter 6 is the WHERE key, repeating parameter 1.
        statement.bindBlob(6, UUIDUtil.convertUUIDToByte(entity.getId()));
      }
    });
    this.__deletionAdapterOfDBTextOverlay = new EntityDeletionOrUpdateAdapter<DBTextOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DBTextOverlay` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBTextOverlay entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
      }
    };
    this.__deletionAdapterOfDBTeldeDexOverlay = new EntityDeletionOrUpdateAdapter<DBTeldeDexOverlay>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DBTeldeDexOverlay` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBTeldeDexOverlay entity) {
        final byte[] _tmp = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(1, _tmp);
      }
    };
    this.__deletionAdapterOfDBScenePermissionNewDBDeleteScenePermissionPayload = new EntityDeletionOrUpdateAdapter<DBScenePermissionNew.DBDeleteScenePermissionPayload>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DBScenePermissionNew` WHERE `sceneId` = ? AND `user` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBScenePermissionNew.DBDeleteScenePermissionPayload entity) {
        final byte[] _tmp = Converters.convertObjectId(entity.getSceneId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindBlob(1, _tmp);
        }
        statement.bindString(2, entity.getUser());
      }
    };
    this.__preparedStmtOfUpdateLastModifiedDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET lastModifiedDate = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteProject = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM DBProjectNew WHERE id = ?";
      }
    };
    this.__preparedStmtOfRenameProject = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET name = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateProjectConfiguration = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET width = (CASE WHEN ? != 0 THEN ? ELSE NULL END), height = (CASE WHEN ? != 0 THEN ? ELSE NULL END) WHERE id = ?";
      }
    };
    this.__preparedStmtOfSelectLogo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET selectedLogoId = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSelectMusic = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET selectedMusicId = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateProcessedVideo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET lastProcessedVideoId = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateBackgroundSoundVolume = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET backgroundMusicVolume = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateSceneVolume = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET audioSceneVolume = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateAudioOverlayVolume = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET audioOverlayVolume = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateAudioOverlayEnable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET audioOverlayEnabled = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSaveDisclaimerData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET disclaimerAttribute = ?, disclaimerText = ?, deviceId = ?, username = ?, language = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateNewProjectFlag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET numberOfRenderedVideos = numberOfRenderedVideos + 1, projectChangedSinceLastRendering = 0 WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdatePreviousProjectDuration = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE DBProjectNew SET previousProjectDuration = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAudioOverlays = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM DBAudioOverlayNew WHERE projectId = ?";
      }
    };
  }

  @Override
  public void updateLastModifiedDate(final long lastModifiedDate, final ObjectIdParcelable projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastModifiedDate.acquire();
    _stmt.bindLong(1, lastModifiedDate);
    final byte[] _tmp_1 = Converters.convertObjectId(projectId);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
  public void deleteProject(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProject.acquire();
    final byte[] _tmp_0 = Converters.convertObjectId(id);
    if (_tmp_0 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindBlob(1, _tmp_0);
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
      __preparedStmtOfDeleteProject.release(_stmt);
    }
  }

  @Override
  public void renameProject(final ObjectIdParcelable id, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameProject.acquire();
    _stmt.bindString(1, name);
    final byte[] _tmp_1 = Converters.convertObjectId(id);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
      __preparedStmtOfRenameProject.release(_stmt);
    }
  }

  @Override
  public void updateProjectConfiguration(final ObjectIdParcelable id, final int width, final int height) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectConfiguration.acquire();
    _stmt.bindLong(1, width);
    _stmt.bindLong(2, width);
    _stmt.bindLong(3, height);
    _stmt.bindLong(4, height);
    final byte[] _tmp_4 = Converters.convertObjectId(id);
    if (_tmp_4 == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindBlob(5, _tmp_4);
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
      __preparedStmtOfUpdateProjectConfiguration.release(_stmt);
    }
  }

  @Override
  public void selectLogo(final ObjectIdParcelable id, final UUID assetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectLogo.acquire();
    if (assetId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(assetId));
    }
    final byte[] _tmp_1 = Converters.convertObjectId(id);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
      __preparedStmtOfSelectLogo.release(_stmt);
    }
  }

  @Override
  public void selectMusic(final ObjectIdParcelable projectId, final UUID assetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSelectMusic.acquire();
    if (assetId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(assetId));
    }
    final byte[] _tmp_1 = Converters.convertObjectId(projectId);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
      __preparedStmtOfSelectMusic.release(_stmt);
    }
  }

  @Override
  public void updateProcessedVideo(final ObjectIdParcelable projectId, final UUID videoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProcessedVideo.acquire();
    if (videoId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(videoId));
    }
    final byte[] _tmp_1 = Converters.convertObjectId(projectId);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
      __preparedStmtOfUpdateProcessedVideo.release(_stmt);
    }
  }

  @Override
  public void updateBackgroundSoundVolume(final ObjectIdParcelable id, final int volume) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackgroundSoundVolume.acquire();
    _stmt.bindLong(1, volume);
    final byte[] _tmp_1 = Converters.convertObjectId(id);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
      __preparedStmtOfUpdateBackgroundSoundVolume.release(_stmt);
    }
  }

  @Override
  public void updateSceneVolume(final ObjectIdParcelable id, final int volume) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSceneVolume.acquire();
    _stmt.bindLong(1, volume);
    final byte[] _tmp_1 = Converters.convertObjectId(id);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
      __preparedStmtOfUpdateSceneVolume.release(_stmt);
    }
  }

  @Override
  public void updateAudioOverlayVolume(final ObjectIdParcelable id, final int volume) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioOverlayVolume.acquire();
    _stmt.bindLong(1, volume);
    final byte[] _tmp_1 = Converters.convertObjectId(id);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
      __preparedStmtOfUpdateAudioOverlayVolume.release(_stmt);
    }
  }

  @Override
  public void updateAudioOverlayEnable(final ObjectIdParcelable projectId, final boolean enable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioOverlayEnable.acquire();
    _stmt.bindLong(1, enable ? 1 : 0);
    final byte[] _tmp_1 = Converters.convertObjectId(projectId);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
      __preparedStmtOfUpdateAudioOverlayEnable.release(_stmt);
    }
  }

  @Override
  public void saveDisclaimerData(final ObjectIdParcelable projectId, final String disclaimerAttribute, final String disclaimerText, final String deviceId, final String username, final String language) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveDisclaimerData.acquire();
    _stmt.bindString(1, disclaimerAttribute);
    _stmt.bindString(2, disclaimerText);
    _stmt.bindString(3, deviceId);
    _stmt.bindString(4, username);
    _stmt.bindString(5, language);
    final byte[] _tmp_5 = Converters.convertObjectId(projectId);
    if (_tmp_5 == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindBlob(6, _tmp_5);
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
      __preparedStmtOfSaveDisclaimerData.release(_stmt);
    }
  }

  @Override
  public void updateNewProjectFlag(final ObjectIdParcelable projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNewProjectFlag.acquire();
    final byte[] _tmp_0 = Converters.convertObjectId(projectId);
    if (_tmp_0 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindBlob(1, _tmp_0);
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
      __preparedStmtOfUpdateNewProjectFlag.release(_stmt);
    }
  }

  @Override
  public void updatePreviousProjectDuration(final ObjectIdParcelable projectId, final long previousProjectDuration) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreviousProjectDuration.acquire();
    _stmt.bindLong(1, previousProjectDuration);
    final byte[] _tmp_1 = Converters.convertObjectId(projectId);
    if (_tmp_1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindBlob(2, _tmp_1);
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
      __preparedStmtOfUpdatePreviousProjectDuration.release(_stmt);
    }
  }

  @Override
  public void deleteAudioOverlays(final ObjectIdParcelable id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioOverlays.acquire();
    final byte[] _tmp_0 = Converters.convertObjectId(id);
    if (_tmp_0 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindBlob(1, _tmp_0);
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
      __preparedStmtOfDeleteAudioOverlays.release(_stmt);
    }
  }

  @Override
  public void deleteProjects(final List<ObjectIdParcelable> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DBProjectNew WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (ObjectIdParcelable _item : ids) {
      final byte[] _tmp = Converters.convertObjectId(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _tmp);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScenes(final List<ObjectIdParcelable> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DBSceneNew WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (ObjectIdParcelable _item : ids) {
      final byte[] _tmp = Converters.convertObjectId(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _tmp);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSceneConsents(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DBConsentContent WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSceneTakes(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DBSceneContent WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScenePermissions(final List<ObjectIdParcelable> ids, final String user) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DBScenePermissionNew WHERE sceneId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND user = ?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (ObjectIdParcelable _item : ids) {
      final byte[] _tmp = Converters.convertObjectId(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindBlob(_argIndex, _tmp);
      }
      _argIndex++;
    }
    _stmt.bindString(_argIndex, user);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProject(final DBProjectNew project, final List<DBSceneNew> scenes, final List<DBImageOverlayNew> imageOverlays, final List<DBAudioOverlayNew> audioOverlays, final List<DBProjectOwnerNew> projectOwners, final List<DBProjectAdminNew> projectAdmins, final List<DBProjectUserNew> projectUsers, final List<DBSceneContent> sceneContent, final List<DBConsentContent> consentContent, final List<DBVideoContentNew> videoContent, final List<DBPlaceholderContentNew> placeholderContent, final List<DBSceneOverlayNew> sceneOverlays, final List<DBTextOverlay> textOverlay, final List<DBTeldeDexOverlay> teldeDexOverlay, final List<DBSymbolOverlay> symbolOverlay, final List<DBLutOverlay> lutOverlay, final List<DBVirtualBackgroundOverlay> virtualBackgroundOverlay, final List<DBAsset> assets, final List<DBAssetMetadata> assetMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBProjectNew.insert(project);
      __insertionAdapterOfDBSceneNew.insert(scenes);
      __insertionAdapterOfDBImageOverlayNew.insert(imageOverlays);
      __insertionAdapterOfDBAudioOverlayNew.insert(audioOverlays);
      __insertionAdapterOfDBProjectOwnerNew.insert(projectOwners);
      __insertionAdapterOfDBProjectAdminNew.insert(projectAdmins);
      __insertionAdapterOfDBProjectUserNew.insert(projectUsers);
      __insertionAdapterOfDBSceneContent.insert(sceneContent);
      __insertionAdapterOfDBConsentContent.insert(consentContent);
      __insertionAdapterOfDBVideoContentNew.insert(videoContent);
      __insertionAdapterOfDBPlaceholderContentNew.insert(placeholderContent);
      __insertionAdapterOfDBSceneOverlayNew.insert(sceneOverlays);
      __insertionAdapterOfDBTextOverlay.insert(textOverlay);
      __insertionAdapterOfDBTeldeDexOverlay.insert(teldeDexOverlay);
      __insertionAdapterOfDBSymbolOverlay.insert(symbolOverlay);
      __insertionAdapterOfDBLutOverlay.insert(lutOverlay);
      __insertionAdapterOfDBVirtualBackgroundOverlay.insert(virtualBackgroundOverlay);
      __insertionAdapterOfDBAsset.insert(assets);
      __insertionAdapterOfDBAssetMetadata.insert(assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertProjects(final List<DBProjectNew> projects, final List<DBSceneNew> scenes, final List<DBImageOverlayNew> imageOverlays, final List<DBAudioOverlayNew> audioOverlays, final List<DBProjectOwnerNew> projectOwners, final List<DBProjectAdminNew> projectAdmins, final List<DBProjectUserNew> projectUsers, final List<DBScenePermissionNew> scenePermissions, final List<DBSceneContent> sceneContent, final List<DBConsentContent> consentContent, final List<DBVideoContentNew> videoContent, final List<DBPlaceholderContentNew> placeholderContent, final List<DBSceneOverlayNew> sceneOverlays, final List<DBTextOverlay> textOverlay, final List<DBTeldeDexOverlay> teldeDexOverlay, final List<DBSymbolOverlay> symbolOverlay, final List<DBLutOverlay> lutOverlay, final List<DBVirtualBackgroundOverlay> virtualBackgroundOverlay, final List<DBAsset> assets, final List<DBAssetMetadata> assetMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBProjectNew.insert(projects);
      __insertionAdapterOfDBSceneNew.insert(scenes);
      __insertionAdapterOfDBImageOverlayNew.insert(imageOverlays);
      __insertionAdapterOfDBAudioOverlayNew.insert(audioOverlays);
      __insertionAdapterOfDBProjectOwnerNew.insert(projectOwners);
      __insertionAdapterOfDBProjectAdminNew.insert(projectAdmins);
      __insertionAdapterOfDBProjectUserNew.insert(projectUsers);
      __insertionAdapterOfDBScenePermissionNew.insert(scenePermissions);
      __insertionAdapterOfDBSceneContent.insert(sceneContent);
      __insertionAdapterOfDBConsentContent.insert(consentContent);
      __insertionAdapterOfDBVideoContentNew.insert(videoContent);
      __insertionAdapterOfDBPlaceholderContentNew.insert(placeholderContent);
      __insertionAdapterOfDBSceneOverlayNew.insert(sceneOverlays);
      __insertionAdapterOfDBTextOverlay.insert(textOverlay);
      __insertionAdapterOfDBTeldeDexOverlay.insert(teldeDexOverlay);
      __insertionAdapterOfDBSymbolOverlay.insert(symbolOverlay);
      __insertionAdapterOfDBLutOverlay.insert(lutOverlay);
      __insertionAdapterOfDBVirtualBackgroundOverlay.insert(virtualBackgroundOverlay);
      __insertionAdapterOfDBAsset.insert(assets);
      __insertionAdapterOfDBAssetMetadata.insert(assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertScenePermissions(final List<DBScenePermissionNew> scenePermissions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBScenePermissionNew.upsert(scenePermissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertProjectUser(final DBProjectUserNew projectUserNew) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBProjectUserNew.upsert(projectUserNew);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAudioOverlays(final List<DBAudioOverlayNew> audioOverlays, final List<DBAsset> assets, final List<DBAssetMetadata> metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBAudioOverlayNew.upsert(audioOverlays);
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertScenes(final List<DBSceneNew> scenes, final List<DBSceneContent> sceneContent, final List<DBConsentContent> consentContent, final List<DBSceneOverlayNew> sceneOverlays, final List<DBTextOverlay> textOverlay, final List<DBTeldeDexOverlay> teldeDexOverlay, final List<DBSymbolOverlay> symbolOverlay, final List<DBLutOverlay> lutOverlay, final List<DBVirtualBackgroundOverlay> virtualBackgroundOverlay, final List<DBScenePermissionNew> scenePermissions, final List<DBAsset> assets, final List<DBAssetMetadata> assetMetadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDBSceneNew.upsert(scenes);
      __upsertionAdapterOfDBSceneContent.upsert(sceneContent);
      __upsertionAdapterOfDBConsentContent.upsert(consentContent);
      __upsertionAdapterOfDBSceneOverlayNew.upsert(sceneOverlays);
      __upsertionAdapterOfDBTextOverlay.upsert(textOverlay);
      __upsertionAdapterOfDBTeldeDexOverlay.upsert(teldeDexOverlay);
      __upsertionAdapterOfDBSymbolOverlay.upsert(symbolOverlay);
      __upsertionAdapterOfDBLutOverlay.upsert(lutOverlay);
      __upsertionAdapterOfDBVirtualBackgroundOverlay.upsert(virtualBackgroundOverlay);
      __upsertionAdapterOfDBScenePermissionNew.upsert(scenePermissions);
      __upsertionAdapterOfDBAsset.upsert(assets);
      __upsertionAdapterOfDBAssetMetadata.upsert(assetMetadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTextOverlays(final DBTextOverlay... textOverlay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBTextOverlay.handleMultiple(textOverlay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLowerThirds(final DBTeldeDexOverlay... textOverlay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBTeldeDexOverlay.handleMultiple(textOverlay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScenePermissions(final DBScenePermissionNew.DBDeleteScenePermissionPayload... payload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBScenePermissionNewDBDeleteScenePermissionPayload.handleMultiple(payload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inviteUser(final ObjectIdParcelable projectId, final List<ObjectIdParcelable> sceneIds, final String email, final boolean outsideOfCompany) {
    __db.beginTransaction();
    try {
      ProjectDao.DefaultImpls.inviteUser(ProjectDao_Impl.this, projectId, sceneIds, email, outsideOfCompany);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserPermission(final ObjectIdParcelable projectId, final List<ObjectIdParcelable> sceneIds, final String email, final boolean outsideOfCompany) {
    __db.beginTransaction();
    try {
      ProjectDao.DefaultImpls.updateUserPermission(ProjectDao_Impl.this, projectId, sceneIds, email, outsideOfCompany);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAudioOverlays(final ObjectIdParcelable projectId, final List<AudioOverlay> overlays) {
    __db.beginTransaction();
    try {
      ProjectDao.DefaultImpls.saveAudioOverlays(ProjectDao_Impl.this, projectId, overlays);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveScenes(final List<Scene> scenes, final List<blog.selmetec.data.cdm.asset.Asset> newAssets, final List<blog.selmetec.data.cdm.asset.Asset> assets) {
    __db.beginTransaction();
    try {
      ProjectDao.DefaultImpls.saveScenes(ProjectDao_Impl.this, scenes, newAssets, assets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProjectNew getProjectById(final ObjectIdParcelable id) {
    final String _sql = "SELECT g.* FROM DBProjectNew g WHERE g.id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmp_id = Converters.convertObjectId(id);
    if (_tmp_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp_id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final ArrayMap<ByteBuffer, ProjectNew> _collectionProjectNew = new ArrayMap<ByteBuffer, ProjectNew>();
        final List<ByteBuffer> _keys = new ArrayList<ByteBuffer>();
        while (_cursor.moveToNext()) {
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _keys.add(_tmpKey);
          _collectionProjectNew.put(_tmpKey, null);
        }
        __fetchRelationshipDBProjectNewAsblogSelmetecDataDatabaseDaoNewschemaProjectProjectNew(_collectionProjectNew);
        final ProjectNew _result;
        if (!_keys.isEmpty()) {
          _result = _collectionProjectNew.get(_keys.get(0));
        } else {
          _result = null;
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

  @Override
  public ProjectNew getProjectBySceneId(final ObjectIdParcelable id) {
    final String _sql = "SELECT g.* FROM DBProjectNew g WHERE g.id IN (SELECT s.projectId FROM DBSceneNew s WHERE s.id = ? LIMIT 1) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmp_id = Converters.convertObjectId(id);
    if (_tmp_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp_id);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final ArrayMap<ByteBuffer, ProjectNew> _collectionProjectNew = new ArrayMap<ByteBuffer, ProjectNew>();
        final List<ByteBuffer> _keys = new ArrayList<ByteBuffer>();
        while (_cursor.moveToNext()) {
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _keys.add(_tmpKey);
          _collectionProjectNew.put(_tmpKey, null);
        }
        __fetchRelationshipDBProjectNewAsblogSelmetecDataDatabaseDaoNewschemaProjectProjectNew(_collectionProjectNew);
        final ProjectNew _result;
        if (!_keys.isEmpty()) {
          _result = _collectionProjectNew.get(_keys.get(0));
        } else {
          _result = null;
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

  @Override
  public List<ProjectNew> getProjects(final String id) {
    final String _sql = "SELECT g.* FROM DBProjectNew g LEFT JOIN DBProjectUserNew gu ON g.id = gu.projectId WHERE gu.user IS NULL AND g.userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final ArrayMap<ByteBuffer, ProjectNew> _collectionProjectNew = new ArrayMap<ByteBuffer, ProjectNew>();
        final List<ByteBuffer> _keys = new ArrayList<ByteBuffer>();
        while (_cursor.moveToNext()) {
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _keys.add(_tmpKey);
          _collectionProjectNew.put(_tmpKey, null);
        }
        __fetchRelationshipDBProjectNewAsblogSelmetecDataDatabaseDaoNewschemaProjectProjectNew(_collectionProjectNew);
        final List<ProjectNew> _result = new ArrayList<ProjectNew>(_keys.size());
        for (ByteBuffer _key : _keys) {
          _result.add(_collectionProjectNew.get(_key));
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

  @Override
  public List<ProjectNew> getProjectsByIds(final List<ObjectIdParcelable> ids, final String userId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT g.* FROM DBProjectNew g LEFT JOIN DBProjectUserNew gu ON g.id = gu.projectId WHERE g.id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND g.userId != ?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ObjectIdParcelable _item : ids) {
      final byte[] _tmpItem = Converters.convertObjectId(_item);
      if (_tmpItem == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindBlob(_argIndex, _tmpItem);
      }
      _argIndex++;
    }
    _statement.bindString(_argIndex, userId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final ArrayMap<ByteBuffer, ProjectNew> _collectionProjectNew = new ArrayMap<ByteBuffer, ProjectNew>();
        final List<ByteBuffer> _keys = new ArrayList<ByteBuffer>();
        while (_cursor.moveToNext()) {
          final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
          _keys.add(_tmpKey);
          _collectionProjectNew.put(_tmpKey, null);
        }
        __fetchRelationshipDBProjectNewAsblogSelmetecDataDatabaseDaoNewschemaProjectProjectNew(_collectionProjectNew);
        final List<ProjectNew> _result = new ArrayList<ProjectNew>(_keys.size());
        for (ByteBuffer _key : _keys) {
          _result.add(_collectionProjectNew.get(_key));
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

  @Override
  public String getProjectNameBySceneId(final ObjectIdParcelable sceneId) {
    final String _sql = "SELECT COALESCE((SELECT g.name FROM DBProjectNew g WHERE g.id IN (SELECT s.projectId FROM DBSceneNew s WHERE s.id = ? LIMIT 1) LIMIT 1), 'undefined')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(sceneId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
          _result = _cursor.getString(0);
        } else {
          _result = null;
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

  @Override
  public List<ObjectIdParcelable> getAllOtherProjects(final List<ObjectIdParcelable> ids, final String userId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT g.id FROM DBProjectNew g LEFT JOIN DBProjectUserNew gu ON g.id = gu.projectId WHERE g.userId != ? AND g.id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    for (ObjectIdParcelable _item : ids) {
      final byte[] _tmp = Converters.convertObjectId(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindBlob(_argIndex, _tmp);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<ObjectIdParcelable> _result = new ArrayList<ObjectIdParcelable>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final byte[] _tmp_1 = _cursor.isNull(0) ? null : _cursor.getBlob(0);
          _result.add(Converters.convertObjectId(_tmp_1));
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

  @Override
  public List<DBScenePermissionNew> getScenePermissionsForProjectByUser(final ObjectIdParcelable projectId, final String user) {
    final String _sql = "SELECT * FROM DBScenePermissionNew WHERE sceneId IN (SELECT id FROM DBSceneNew WHERE projectId = ?) AND user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final byte[] _tmp = Converters.convertObjectId(projectId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, user);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneId");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
      final List<DBScenePermissionNew> _result = new ArrayList<DBScenePermissionNew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final byte[] _tmp_1 = _cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getBlob(_cursorIndexOfSceneId);
        final ObjectIdParcelable _tmpSceneId = Converters.convertObjectId(_tmp_1);
        final String _tmpUser = _cursor.isNull(_cursorIndexOfUser) ? null : _cursor.getString(_cursorIndexOfUser);
        final boolean _tmpPending = _cursor.getInt(_cursorIndexOfPending) != 0;
        _result.add(new DBScenePermissionNew(_tmpSceneId, _tmpUser, _tmpPending));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TeldeDex> getAllLowerThirds() {
    final String _sql = "SELECT * FROM DBTeldeDex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              final byte[] _tmp = _cursor.getBlob(_cursorIndexOfAssetId);
              _key = ByteBuffer.wrap(_tmp);
            }
            if (_key != null) {
              _collectionAsset.put(_key, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          final List<TeldeDex> _result = new ArrayList<TeldeDex>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeldeDex _item;
            final DBTeldeDex _tmpVar;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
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
            final Orientation _tmpOrientation;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfOrientation);
            }
            // The converter receives null when the orientation column is NULL.
            _tmpOrientation = Converters.orientationToInt(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _tmpVar = new DBTeldeDex(_tmpDescription,_tmpId,_tmpName,_tmpOrientation,_tmpStatus,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _key_1;
            // A null assetId, or one with no DBAsset row, leaves the TeldeDex's asset null.
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key_1 = null;
            } else {
              final byte[] _tmp_2 = _cursor.getBlob(_cursorIndexOfAssetId);
              _key_1 = ByteBuffer.wrap(_tmp_2);
            }
            if (_key_1 != null) {
              _tmpAsset = _collectionAsset.get(_key_1);
            } else {
              _tmpAsset = null;
            }
            _item = new TeldeDex(_tmpVar,_tmpAsset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      
  }

  @Override
  public List<Symbol> getAllSymbols() {
    final String _sql = "SELECT * FROM DBSymbol";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsSvg = CursorUtil.getColumnIndexOrThrow(_cursor, "isSvg");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final ArrayMap<ByteBuffer, Asset> _mapTemp = new ArrayMap<ByteBuffer, Asset>();
          // This pass collects asset ids for one batched fetch. Null assetIds are left out because
          // there is nothing to join them to.
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              _mapTemp.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_mapTemp);
          // Sized to the row count because each row yields exactly one Symbol.
          final List<Symbol> _result = new ArrayList<Symbol>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBSymbol _item;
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsSvg;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSvg);
            _tmpIsSvg = _tmp != 0;
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _item = new DBSymbol(_tmpId,_tmpName,_tmpDescription,_tmpIsSvg,_tmpAssetId);
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            Asset _tmpAssetItem = null;
            if (_tmpKey_1 != null) {
              _tmpAssetItem = _mapTemp.get(_tmpKey_1);
            }
            _result.add(new Symbol(_item,_tmpAssetItem));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      
  }

  @Override
  public List<VirtualBackground> getAllVirtualBackgrounds() {
    final String _sql = "SELECT * FROM DBVirtualBackground";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final androidx.collection.ArrayMap<ByteBuffer, Asset> _collectionAsset = new androidx.collection.ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _key;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key = null;
            } else {
              _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_key != null) {
              _collectionAsset.put(_key, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          final List<VirtualBackground> _result = new ArrayList<VirtualBackground>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBVirtualBackground _item;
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpOrientation;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmpOrientation = null;
            } else {
              _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            }
            final Orientation _tmpOrientation_1 = Converters.orientationToInt(_tmpOrientation);
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            _item = new DBVirtualBackground(_tmpId,_tmpName,_tmpDescription,_tmpOrientation_1,_tmpAssetId);
            final Asset _tmpAssetsDbCollectionVar;
            final ByteBuffer _key_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _key_1 = null;
            } else {
              _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_key_1 != null) {
              _tmpAssetsDbCollectionVar = _collectionAsset.get(_key_1);
            } else {
              _tmpAssetsDbCollectionVar = null;
            }
            final VirtualBackground _result_1 = new VirtualBackground(_item,_tmpAssetsDbCollectionVar);
            _result.add(_result_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      
  }

  @Override
  public List<Music> getAllMusic() {
    final String _sql = "SELECT * FROM DBMusic";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
        // The cursor is closed in finally on every path, including when relation loading throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final ArrayMap<ByteBuffer, Asset> _collectionDbAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              // Rows with a null assetId are not seeded and get a null Asset. Music rows sharing
              // an assetId share one Asset instance.
              _collectionDbAsset.put(_tmpKey, null);
            }
          }
          // Rewinds so the build loop below starts again at the first row.
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionDbAsset);
          // Sized from the row count, and the result keeps cursor order.
          final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBMusic _tmpDbMusic;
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
            _tmpDbMusic = new DBMusic(_tmpId,_tmpName,_tmpAssetId);
            final Asset _tmpAssetItem;
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_1 != null) {
              // Stays null when the assetId has no DBAsset row.
              _tmpAssetItem = _collectionDbAsset.get(_tmpKey_1);
            } else {
              _tmpAssetItem = null;
            }
            _result.add(new Music(_tmpDbMusic, _tmpAssetItem));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      
  }

  @Override
  public List<Font> getAllFonts() {
    final String _sql = "SELECT * FROM DBFont";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          // A font with a null assetId adds no key here and is later paired with a null Asset.
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              _collectionAsset.put(_tmpKey, null);
            }
          }
          _cursor.moveToPosition(-1);
          // Loads every referenced asset, together with its metadata and upload requests, using
          // one query per table or per 999-key chunk.
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          // Sized for one Font per cursor row.
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Font _item;
            final DBFont _tmpDbfont;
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
            _tmpDbfont = new DBFont(_tmpId,_tmpName,_tmpAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_1 != null) {
              // Null when the referenced asset row no longer exists, because the placeholder was
              // never replaced.
              _tmpAsset = _collectionAsset.get(_tmpKey_1);
            } else {
              _tmpAsset = null;
            }
            _item = new Font(_tmpDbfont,_tmpAsset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      
  }

  @Override
  public List<Lut> getAllLuts() {
    final String _sql = "SELECT * FROM DBLut";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAssetId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final int _cursorIndexOfImageAssetId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageAssetId");
          // Asset and image asset use separate maps. An id used in both roles is fetched once per
          // map, and the two lookups never interfere.
          final ArrayMap<ByteBuffer, Asset> _collectionAsset = new ArrayMap<ByteBuffer, Asset>();
          final ArrayMap<ByteBuffer, Asset> _collectionImageAsset = new ArrayMap<ByteBuffer, Asset>();
          while (_cursor.moveToNext()) {
            final ByteBuffer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey = null;
            } else {
              // Keys are ByteBuffer wrappers rather than raw byte[] because ByteBuffer compares by
              // content in equals and hashCode. A byte[] key compares by identity, so a second
              // read of the same blob would never find the entry.
              _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey != null) {
              // The null value is a placeholder. The relation fetch replaces it for every id it
              // finds in DBAsset. An id with no matching row keeps null, and that Lut gets a null
              // asset.
              _collectionAsset.put(_tmpKey, null);
            }
            final ByteBuffer _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfImageAssetId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfImageAssetId));
            }
            if (_tmpKey_1 != null) {
              _collectionImageAsset.put(_tmpKey_1, null);
            }
          }
          // Rewinds to before the first row so the second loop starts at row one. Without this,
          // the second loop would see no rows and the result would always be empty.
          _cursor.moveToPosition(-1);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAsset);
          __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionImageAsset);
          // The list is presized to the cursor's row count, one Lut per DBLut row.
          final List<Lut> _result = new ArrayList<Lut>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBLut _item;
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final UUID _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            final UUID _tmpImageAssetId;
            if (_cursor.isNull(_cursorIndexOfImageAssetId)) {
              _tmpImageAssetId = null;
            } else {
              _tmpImageAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfImageAssetId));
            }
            _item = new DBLut(_tmpId,_tmpName,_tmpDescription,_tmpAssetId,_tmpImageAssetId);
            final Asset _tmpAsset;
            final ByteBuffer _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfAssetId));
            }
            if (_tmpKey_2 != null) {
              _tmpAsset = _collectionAsset.get(_tmpKey_2);
            } else {
              _tmpAsset = null;
            }
            final Asset _tmpImageAsset;
            final ByteBuffer _tmpKey_3;
            if (_cursor.isNull(_cursorIndexOfImageAssetId)) {
              _tmpKey_3 = null;
            } else {
              _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfImageAssetId));
            }
            if (_tmpKey_3 != null) {
              _tmpImageAsset = _collectionImageAsset.get(_tmpKey_3);
            } else {
              _tmpImageAsset = null;
            }
            _result.add(new Lut(_item,_tmpAsset,_tmpImageAsset));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      
  }

  @Override
  public List<Asset> getAssetsByRemoteUrl(final String... urls) {
    final String[] remoteUrl = urls;
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBAsset WHERE remoteUrl in (");
    // With no arguments the clause is "in ()", and the result is an empty list.
    final int _inputSize = remoteUrl.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item_1 : remoteUrl) {
      // A null entry binds NULL, which never matches inside IN, so assets without a remote URL are
      // not returned this way.
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionAssetMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionAssetRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionAssetMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAssetRequests.containsKey(_key_1)) {
          _collectionAssetRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionAssetMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionAssetRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item_2;
        final DBAsset _tmpAsset;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
        final AssetStatus _tmpStatus;
        _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
        final SyncStatusType _tmpDownloadStatusType;
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
        final SyncStatusType _tmpUploadStatusType;
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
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
        _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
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
        _tmpAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpAssetMetadataId;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_2 != null) {
          _tmpAssetMetadataId = _collectionAssetMetadata.get(_key_2);
        } else {
          _tmpAssetMetadataId = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequests;
        final ByteBuffer _key_3;
        _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequests = _collectionAssetRequests.get(_key_3);
        _item_2 = new Asset(_tmpAsset,_tmpAssetMetadataId,_tmpUploadRequests);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Asset> getAllAssets() {
    final String _sql = "SELECT * FROM DBAsset";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionAssetMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionAssetRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionAssetMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAssetRequests.containsKey(_key_1)) {
          _collectionAssetRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionAssetMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionAssetRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
        final DBAsset _tmpAsset;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
        final AssetStatus _tmpStatus;
        _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
        final SyncStatusType _tmpDownloadStatusType;
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
        final SyncStatusType _tmpUploadStatusType;
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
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
        _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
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
        _tmpAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpAssetMetadataId;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_2 != null) {
          _tmpAssetMetadataId = _collectionAssetMetadata.get(_key_2);
        } else {
          _tmpAssetMetadataId = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequests;
        final ByteBuffer _key_3;
        _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequests = _collectionAssetRequests.get(_key_3);
        _item = new Asset(_tmpAsset,_tmpAssetMetadataId,_tmpUploadRequests);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Asset> getAllMusicAssets() {
    final String _sql = "SELECT * FROM DBAsset WHERE uploadStatusType != 3 OR downloadStatusType != 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDownloadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatusType");
      final int _cursorIndexOfUploadStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusType");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteUrl");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "urlType");
      final int _cursorIndexOfMetadataId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataId");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionAssetMetadata = new ArrayMap<ByteBuffer, DBAssetMetadata>();
      final ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>> _collectionAssetRequests = new ArrayMap<ByteBuffer, ArrayList<DBUploadRequest>>();
      while (_cursor.moveToNext()) {
        final ByteBuffer _key;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key = null;
        } else {
          _key = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key != null) {
          _collectionAssetMetadata.put(_key, null);
        }
        final ByteBuffer _key_1;
        _key_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionAssetRequests.containsKey(_key_1)) {
          _collectionAssetRequests.put(_key_1, new ArrayList<DBUploadRequest>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(_collectionAssetMetadata);
      __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_collectionAssetRequests);
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Asset _item;
        final DBAsset _tmpAsset;
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(_cursorIndexOfId));
        final AssetType _tmpType;
        _tmpType = Converters.assetTypeToInt(_cursor.getInt(_cursorIndexOfType));
        final AssetStatus _tmpStatus;
        _tmpStatus = Converters.assetStatusTypeToInt(_cursor.getInt(_cursorIndexOfStatus));
        final SyncStatusType _tmpDownloadStatusType;
        _tmpDownloadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfDownloadStatusType));
        final SyncStatusType _tmpUploadStatusType;
        _tmpUploadStatusType = Converters.syncStatusTypeToInt(_cursor.getInt(_cursorIndexOfUploadStatusType));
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
        _tmpUrlType = Converters.urlTypeToInt(_cursor.getInt(_cursorIndexOfUrlType));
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
        _tmpAsset = new DBAsset(_tmpId,_tmpType,_tmpStatus,_tmpDownloadStatusType,_tmpUploadStatusType,_tmpDownloadProgress,_tmpUploadProgress,_tmpLocalPath,_tmpRemoteUrl,_tmpUrlType,_tmpMetadataId,_tmpLastModifiedDate);
        final DBAssetMetadata _tmpAssetMetadataId;
        final ByteBuffer _key_2;
        if (_cursor.isNull(_cursorIndexOfMetadataId)) {
          _key_2 = null;
        } else {
          _key_2 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfMetadataId));
        }
        if (_key_2 != null) {
          _tmpAssetMetadataId = _collectionAssetMetadata.get(_key_2);
        } else {
          _tmpAssetMetadataId = null;
        }
        final ArrayList<DBUploadRequest> _tmpUploadRequests;
        final ByteBuffer _key_3;
        _key_3 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpUploadRequests = _collectionAssetRequests.get(_key_3);
        _item = new Asset(_tmpAsset,_tmpAssetMetadataId,_tmpUploadRequests);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  static RoomDatabase accessDb(ProjectDao_Impl impl) {
    return impl.__db;
  }

  static void accessFetchProjectNew(ProjectDao_Impl impl, ArrayMap connection) {
    impl.__fetchRelationshipDBProjectNewAsblogSelmetecDataDatabaseDaoNewschemaProjectProjectNew(connection);
  }

  static void accessFetchUser(ProjectDao_Impl impl, ArrayMap connection) {
    impl.__fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(connection);
  }

  /**
   * Fills each requested asset id with an Asset built from its DBAsset row, its metadata and its
   * upload list. Ids with no matching row keep whatever value the caller stored. Keys are
   * ByteBuffers because byte[] uses identity equality, while ByteBuffer.equals and hashCode
   * compare contents, so two reads of the same blob map to one entry.
   */
  private void __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(
      final ArrayMap connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      // 999 matches SQLite's long-standing default limit on host parameters per statement. Each
      // chunk re-enters this method and binds its own keys below, and then this call returns
      // without querying.
      RelationUtil.recursiveFetchArrayMap(connection, false, (Function1<ArrayMap, Unit>) chunk -> {
        __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`status`,`downloadStatusType`,`uploadStatusType`,`downloadProgress`,`uploadProgress`,`localPath`,`remoteUrl`,`urlType`,`metadataId`,`lastModifiedDate` FROM `DBAsset` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, nothing is filled and the method returns. The finally
      // block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<ByteBuffer, DBAssetMetadata> _collectionDbmetaconnect = new ArrayMap<>();
      final ArrayMap<ByteBuffer, ArrayList> _collectionUploadconnect = new ArrayMap<>();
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
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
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
            _tmpMetadataId = UUIDUtil.convertByteToUUID(_cursor.getBlob(10));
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
      final ArrayMap connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(connection, false, (Function1<ArrayMap, Unit>) chunk -> {
        __fetchRelationshipDBAssetMetadataAsblogSelmetecDataDatabaseDaoAssetDBAssetMetadata(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`duration` FROM `DBAssetMetadata` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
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
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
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
      final ArrayMap connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(connection, true, (Function1<ArrayMap, Unit>) chunk -> {
        __fetchRelationshipDBAudioOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaAudiooverlayAudioOverlayNew(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`startMs`,`isInvalid`,`assetId`,`deleted` FROM `DBAudioOverlayNew` WHERE `projectId` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<ByteBuffer, Asset> _collectionAudioconnect = new ArrayMap<>();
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
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(4));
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
      final ArrayMap connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(connection, true, (Function1<ArrayMap, Unit>) chunk -> {
        __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`deleted` FROM `DBConsentContent` WHERE `sceneId` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<ByteBuffer, Asset> _collectionContentconnect = new ArrayMap<>();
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
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(2));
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
      final ArrayMap connection) {
    final Set<String> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(connection, false, (Function1<ArrayMap, Unit>) chunk -> {
        __fetchRelationshipDBFontAsblogSelmetecDataDatabaseDaoFontsFont(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`assetId` FROM `DBFont` WHERE `id` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<ByteBuffer, Asset> _collectionAssetconnect = new ArrayMap<>();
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
            _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(2));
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
      final ArrayMap connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(connection, true, (Function1<ArrayMap, Unit>) chunk -> {
        __fetchRelationshipDBImageOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaProjectImageOverlayNew(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`position`,`assetId` FROM `DBImageOverlayNew` WHERE `projectId` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<ByteBuffer, Asset> _collectionAssetconnect = new ArrayMap<>();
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
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
          final ObjectIdParcelable _tmpProjectId;
          _tmpProjectId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
          final String _tmpPosition;
          if (_cursor.isNull(2)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getString(2);
          }
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(3));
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
      final ArrayMap connection) {
    final Set<ByteBuffer> _keySet = connection.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks
    if (connection.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(connection, true, (Function1<ArrayMap, Unit>) chunk -> {
        __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(chunk);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`assetId`,`text`,`startTime`,`duration`,`name` FROM `DBTeldeDexOverlay` WHERE `sceneOverlayId` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<ByteBuffer, Asset> _collectionContentconnect = new ArrayMap<>();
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
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(2));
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

    /**
     * Loads the owner row for each project id key into the map. Values must start as null
     * placeholders.
     */
    private void __fetchRelationshipDBProjectOwnerNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectOwnerNew(ArrayMap<ByteBuffer, DBProjectOwnerNew> dBProjectOwnerNew) {
        Set<ByteBuffer> keySet = dBProjectOwnerNew.keySet();
        // With no keys there is nothing to bind, and an empty IN () list would not be valid SQL.
        if (keySet.isEmpty()) {
            return;
        }
        // Above 999 keys the map goes to RelationUtil.recursiveFetchArrayMap, which works through
        // it in smaller batches. 999 is SQLite's default cap on bound parameters in one statement,
        // and one placeholder is bound per key. False marks a single-valued relation.
        if (dBProjectOwnerNew.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(dBProjectOwnerNew, false, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    __fetchRelationshipDBProjectOwnerNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectOwnerNew((ArrayMap) obj);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `projectId`,`ownerId` FROM `DBProjectOwnerNew` WHERE `projectId` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        // SQLite parameter indexes start at 1.
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (ByteBuffer byteBuffer3 : keySet) {
            if (byteBuffer3 == null) {
                acquire.bindNull(i);
            } else {
                // array() binds the whole backing array, ignoring position and offset. This is
                // only correct because every key is made by ByteBuffer.wrap over a complete blob.
                acquire.bindBlob(i, byteBuffer3.array());
            }
            i++;
        }
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "projectId");
            // If the key column is missing from the result, return with the map left as the caller
            // passed it.
            if (indexOf == -1) {
                return;
            }
            while (query.moveToNext()) {
                // ByteBuffer equality and hash depend on the remaining bytes, so a fresh wrap of
                // the same blob finds the caller's key. The containsKey check keeps rows for keys
                // that were not asked for out of the map.
                ByteBuffer wrap = ByteBuffer.wrap(query.getBlob(indexOf));
                if (dBProjectOwnerNew.containsKey(wrap)) {
                    ObjectIdParcelable convertObjectId = Converters.convertObjectId(query.isNull(0) ? null : query.getBlob(0));
                    String string = query.isNull(1) ? null : query.getString(1);
                    // Single-valued relation: put overwrites the caller's null placeholder. A key
                    // with no matching row stays mapped to null, and with duplicate rows the last
                    // one wins.
                    dBProjectOwnerNew.put(wrap, new DBProjectOwnerNew(convertObjectId, string));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Appends DBProjectUserNew rows to the list under each project id key.
     */
    private void __fetchRelationshipDBProjectUserNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectUserNew(ArrayMap<ByteBuffer, ArrayList<DBProjectUserNew>> dBProjectUserNew) {
        Set<ByteBuffer> keySet = dBProjectUserNew.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (dBProjectUserNew.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(dBProjectUserNew, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    __fetchRelationshipDBProjectUserNewAsblogSelmetecDataDatabaseDaoNewschemaProjectDBProjectUserNew((ArrayMap) obj);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `projectId`,`user`,`pendingInvite` FROM `DBProjectUserNew` WHERE `projectId` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (ByteBuffer byteBuffer3 : keySet) {
            if (byteBuffer3 == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindBlob(i, byteBuffer3.array());
            }
            i++;
        }
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "projectId");
            if (indexOf == -1) {
                return;
            }
            while (query.moveToNext()) {
                // List-valued relation: the caller must pre-fill each key with a list. Rows whose
                // key maps to null, or is absent, are dropped rather than creating a list here.
                ArrayList<DBProjectUserNew> arrayList = dBProjectUserNew.get(ByteBuffer.wrap(query.getBlob(indexOf)));
                if (arrayList != null) {
                    ObjectIdParcelable convertObjectId = Converters.convertObjectId(query.isNull(0) ? null : query.getBlob(0));
                    String string = query.isNull(1) ? null : query.getString(1);
                    int pendingInviteValue = query.getInt(2);
                    // pendingInvite is stored as an int; any nonzero value means true.
                    boolean pendingInvite = true;
                    if (pendingInviteValue == 0) {
                        pendingInvite = false;
                    }
                    arrayList.add(new DBProjectUserNew(convertObjectId, string, pendingInvite));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Appends SceneContent, with its Asset resolved, to the list under each sceneId key.
     */
    private void __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(ArrayMap<ByteBuffer, ArrayList<SceneContent>> dBSceneContent) {
        Set<ByteBuffer> keySet = dBSceneContent.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (dBSceneContent.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(dBSceneContent, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent((ArrayMap) obj);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`startAt`,`endAt`,`endAtRelativeToDuration`,`deleted` FROM `DBSceneContent` WHERE `sceneId` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (ByteBuffer byteBuffer4 : keySet) {
            if (byteBuffer4 == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindBlob(i, byteBuffer4.array());
            }
            i++;
        }
        // Unlike the single-pass lookups, this passes true. The cursor is walked twice with
        // another query in between, and true lets DBUtil hand back a copied cursor for that.
        Cursor query = DBUtil.query(this.__db, acquire, true, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "sceneId");
            if (indexOf == -1) {
                return;
            }
            ArrayMap<ByteBuffer, Asset> argsCache = new ArrayMap<>();
            while (query.moveToNext()) {
                // Column 2 is assetId. It is read without a null check here and below, so every
                // row must carry one. Collecting the ids first lets all assets load in one batch
                // before any SceneContent is built.
                ByteBuffer wrap = ByteBuffer.wrap(query.getBlob(2));
                argsCache.put(wrap, null);
            }
            query.moveToPosition(-1);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(argsCache);
            while (query.moveToNext()) {
                ArrayList<SceneContent> arrayList = dBSceneContent.get(ByteBuffer.wrap(query.getBlob(indexOf)));
                if (arrayList != null) {
                    DBSceneContent dBSceneContent2 = new DBSceneContent(query.isNull(0) ? null : query.getString(0), Converters.convertObjectId(query.isNull(1) ? null : query.getBlob(1)), UUIDUtil.convertByteToUUID(query.getBlob(2)), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6) != 0);
                    // The asset is null when no Asset row matched the id.
                    arrayList.add(new SceneContent(dBSceneContent2, argsCache.get(ByteBuffer.wrap(query.getBlob(2)))));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Fills a single SceneContent for each DBSceneContent id key. The key is a string id, not a
     * blob scene id.
     */
    private void __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(ArrayMap<String, SceneContent> dBSceneContent) {
        Set<String> keySet = dBSceneContent.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (dBSceneContent.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(dBSceneContent, false, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1((ArrayMap) obj);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `id`,`sceneId`,`assetId`,`startAt`,`endAt`,`endAtRelativeToDuration`,`deleted` FROM `DBSceneContent` WHERE `id` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (String str : keySet) {
            if (str == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str);
            }
            i++;
        }
        Cursor query = DBUtil.query(this.__db, acquire, true, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "id");
            if (indexOf == -1) {
                return;
            }
            ArrayMap<ByteBuffer, Asset> argsCache = new ArrayMap<>();
            while (query.moveToNext()) {
                ByteBuffer wrap = ByteBuffer.wrap(query.getBlob(2));
                argsCache.put(wrap, null);
            }
            query.moveToPosition(-1);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(argsCache);
            while (query.moveToNext()) {
                String string = query.isNull(indexOf) ? null : query.getString(indexOf);
                // Rows with a null id are skipped. Each matching row replaces the null placeholder
                // for its id.
                if (string != null && dBSceneContent.containsKey(string)) {
                    DBSceneContent dBSceneContent2 = new DBSceneContent(query.isNull(0) ? null : query.getString(0), Converters.convertObjectId(query.isNull(1) ? null : query.getBlob(1)), UUIDUtil.convertByteToUUID(query.getBlob(2)), query.getLong(3), query.getLong(4), query.getLong(5), query.getInt(6) != 0);
                    dBSceneContent.put(string, new SceneContent(dBSceneContent2, argsCache.get(ByteBuffer.wrap(query.getBlob(2)))));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Appends each child scene, whose parentSceneId matches a key, to that key's list, with all of
     * its relations loaded. Every relation uses the same two-pass pattern as the content lookups.
     */
    private void __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(ArrayMap<ByteBuffer, ArrayList<BRoleSceneNew>> bRoleSceneNew) {
        ByteBuffer byteBuffer;
        ByteBuffer byteBuffer2;
        ByteBuffer byteBuffer3;
        ByteBuffer byteBuffer4;
        Set<ByteBuffer> keySet = bRoleSceneNew.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (bRoleSceneNew.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(bRoleSceneNew, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew((ArrayMap) obj);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId` FROM `DBSceneNew` WHERE `parentSceneId` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), 0 + size);
        for (ByteBuffer byteBuffer5 : keySet) {
            if (byteBuffer5 == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindBlob(i, byteBuffer5.array());
            }
            i++;
        }
        Cursor query = DBUtil.query(this.__db, acquire, true, null);
        try {
            int indexOf = CursorUtil.getColumnIndex(query, "parentSceneId");
            if (indexOf == -1) {
                return;
            }
            ArrayMap<ByteBuffer, ArrayList<SceneContent>> argsCache = new ArrayMap<>();
            ArrayMap<ByteBuffer, ArrayList<ConsentContent>> argsCache2 = new ArrayMap<>();
            ArrayMap<String, SceneContent> argsCache3 = new ArrayMap<>();
            ArrayMap<ByteBuffer, SceneOverlayNew> argsCache4 = new ArrayMap<>();
            ArrayMap<ByteBuffer, ArrayList<VideoContentNew>> argsCache5 = new ArrayMap<>();
            ArrayMap<ByteBuffer, ArrayList<PlaceholderContentNew>> argsCache6 = new ArrayMap<>();
            LongSparseArray<Transition> transitionArray = new LongSparseArray<>();
            ArrayMap<ByteBuffer, LutOverlay> argsCache7 = new ArrayMap<>();
            ArrayMap<ByteBuffer, VirtualBackgroundOverlay> argsCache8 = new ArrayMap<>();
            ArrayMap<ByteBuffer, Asset> argsCache9 = new ArrayMap<>();
            ArrayMap<ByteBuffer, Asset> argsCache10 = new ArrayMap<>();
            ArrayMap<ByteBuffer, ArrayList<DBScenePermissionNew>> argsCache11 = new ArrayMap<>();
            // First pass: collect the keys of every relation before fetching them.
            while (query.moveToNext()) {
                // Scene id (column 0) keys every list-valued relation. The containsKey check keeps
                // one list per scene when rows repeat, and the empty lists let the fetchers append
                // and leave scenes with no children holding an empty list rather than null.
                ByteBuffer wrap = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache.containsKey(wrap)) {
                    argsCache.put(wrap, new ArrayList<>());
                }
                ByteBuffer wrap2 = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache2.containsKey(wrap2)) {
                    argsCache2.put(wrap2, new ArrayList<>());
                }
                // Column 7 (selectedTakeId) is a string key into the DBSceneContent id lookup
                // below. Null keys are never added, so their relation stays null in the result.
                String string = query.isNull(7) ? null : query.getString(7);
                if (string != null) {
                    argsCache3.put(string, null);
                }
                // Column 8 (sceneOverlayId) is read without a null check, here and when building,
                // so it must be non-null in every row.
                argsCache4.put(ByteBuffer.wrap(query.getBlob(8)), null);
                ByteBuffer wrap3 = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache5.containsKey(wrap3)) {
                    argsCache5.put(wrap3, new ArrayList<>());
                }
                ByteBuffer wrap4 = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache6.containsKey(wrap4)) {
                    argsCache6.put(wrap4, new ArrayList<>());
                }
                // Column 17 is read as a long for the LongSparseArray key, but passed to
                // DBSceneNew as an Integer.
                Long valueOf = query.isNull(17) ? null : Long.valueOf(query.getLong(17));
                if (valueOf != null) {
                    transitionArray.put(valueOf, null);
                }
                if (query.isNull(15)) {
                    byteBuffer4 = null;
                } else {
                    byteBuffer4 = ByteBuffer.wrap(query.getBlob(15));
                }
                if (byteBuffer4 != null) {
                    argsCache7.put(byteBuffer4, null);
                }
                if (query.isNull(16)) {
                    byteBuffer3 = null;
                } else {
                    byteBuffer3 = ByteBuffer.wrap(query.getBlob(16));
                }
                if (byteBuffer3 != null) {
                    argsCache8.put(byteBuffer3, null);
                }
                // Columns 10 and 11 both point at Asset but use separate maps and separate
                // fetches. The two results stay apart even when both columns hold the same id.
                if (query.isNull(10)) {
                    byteBuffer2 = null;
                } else {
                    byteBuffer2 = ByteBuffer.wrap(query.getBlob(10));
                }
                if (byteBuffer2 != null) {
                    argsCache9.put(byteBuffer2, null);
                }
                if (query.isNull(11)) {
                    byteBuffer = null;
                } else {
                    byteBuffer = ByteBuffer.wrap(query.getBlob(11));
                }
                if (byteBuffer != null) {
                    argsCache10.put(byteBuffer, null);
                }
                ByteBuffer wrap5 = ByteBuffer.wrap(query.getBlob(0));
                if (!argsCache11.containsKey(wrap5)) {
                    argsCache11.put(wrap5, new ArrayList<>());
                }
            }
            // Rewind to before the first row so the next moveToNext() starts at row 0 again for
            // the build pass. All twelve relation fetches run in between, one batched query per
            // relation instead of one per scene.
            query.moveToPosition(-1);
            __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(argsCache);
            __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(argsCache2);
            __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(argsCache3);
            __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(argsCache4);
            __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(argsCache5);
            __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(argsCache6);
            __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(transitionArray);
            __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(argsCache7);
            __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(argsCache8);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(argsCache9);
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(argsCache10);
            __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(argsCache11);
            while (query.moveToNext()) {
                // Rows with a null parentSceneId, or one the caller did not request, are skipped.
                ByteBuffer wrap6 = query.isNull(indexOf) ? null : ByteBuffer.wrap(query.getBlob(indexOf));
                if (wrap6 != null) {
                    ArrayList<BRoleSceneNew> arrayList = bRoleSceneNew.get(wrap6);
                    if (arrayList != null) {
                        // Argument order follows the SELECT column order 0 to 19. Boolean columns
                        // treat any nonzero int as true.
                        DBSceneNew dBSceneNew = new DBSceneNew(Converters.convertObjectId(query.isNull(0) ? null : query.getBlob(0)), Converters.convertObjectId(query.isNull(1) ? null : query.getBlob(1)), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.getInt(5) != 0, query.getInt(6) != 0, query.isNull(7) ? null : query.getString(7), UUIDUtil.convertByteToUUID(query.getBlob(8)), query.getLong(9), query.isNull(10) ? null : UUIDUtil.convertByteToUUID(query.getBlob(10)), query.isNull(11) ? null : UUIDUtil.convertByteToUUID(query.getBlob(11)), query.getInt(12) != 0, query.getInt(13), Converters.sceneTypeToInt(query.getInt(14)), query.isNull(15) ? null : UUIDUtil.convertByteToUUID(query.getBlob(15)), query.isNull(16) ? null : UUIDUtil.convertByteToUUID(query.getBlob(16)), query.isNull(17) ? null : Integer.valueOf(query.getInt(17)), query.isNull(18) ? null : Double.valueOf(query.getDouble(18)), Converters.convertObjectId(query.isNull(19) ? null : query.getBlob(19)));
                        ArrayList<SceneContent> arrayList2 = argsCache.get(ByteBuffer.wrap(query.getBlob(0)));
                        ArrayList<ConsentContent> arrayList3 = argsCache2.get(ByteBuffer.wrap(query.getBlob(0)));
                        String string = query.isNull(7) ? null : query.getString(7);
                        SceneContent sceneContent2 = string != null ? argsCache3.get(string) : null;
                        SceneOverlayNew sceneOverlayNew = argsCache4.get(ByteBuffer.wrap(query.getBlob(8)));
                        ArrayList<VideoContentNew> arrayList4 = argsCache5.get(ByteBuffer.wrap(query.getBlob(0)));
                        ArrayList<PlaceholderContentNew> arrayList5 = argsCache6.get(ByteBuffer.wrap(query.getBlob(0)));
                        Long valueOf2 = query.isNull(17) ? null : Long.valueOf(query.getLong(17));
                        Transition transition = valueOf2 != null ? transitionArray.get(valueOf2) : null;
                        if (query.isNull(15)) {
                            byteBuffer4 = null;
                        } else {
                            byteBuffer4 = ByteBuffer.wrap(query.getBlob(15));
                        }
                        LutOverlay lutOverlay = byteBuffer4 != null ? argsCache7.get(byteBuffer4) : null;
                        if (query.isNull(16)) {
                            byteBuffer3 = null;
                        } else {
                            byteBuffer3 = ByteBuffer.wrap(query.getBlob(16));
                        }
                        VirtualBackgroundOverlay virtualBackgroundOverlay = byteBuffer3 != null ? argsCache8.get(byteBuffer3) : null;
                        if (query.isNull(10)) {
                            byteBuffer2 = null;
                        } else {
                            byteBuffer2 = ByteBuffer.wrap(query.getBlob(10));
                        }
                        Asset asset = byteBuffer2 != null ? argsCache9.get(byteBuffer2) : null;
                        if (query.isNull(11)) {
                            byteBuffer = null;
                        } else {
                            byteBuffer = ByteBuffer.wrap(query.getBlob(11));
                        }
                        arrayList.add(new BRoleSceneNew(dBSceneNew, arrayList2, arrayList3, sceneContent2, sceneOverlayNew, arrayList4, arrayList5, transition, lutOverlay, virtualBackgroundOverlay, asset, byteBuffer != null ? argsCache10.get(byteBuffer) : null, argsCache11.get(ByteBuffer.wrap(query.getBlob(0)))));
                    }
                }
            }
        } finally {
            query.close();
        }
    }

  // Fills each list in _map, keyed by project id, with a SceneNew for every DBSceneNew row whose
  // projectId matches, together with its related rows. An empty key set returns without querying.
  private void __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew(
      final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches.
    if (_map.size() > 999) {
      // 999 is SQLite's classic limit on bound parameters per statement, so a larger key set
      // cannot go into one IN list.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId` FROM `DBSceneNew` WHERE `projectId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, so the placeholder count always equals _argCount. With 3 keys the
    // arguments bind at indexes 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter indexes are 1-based.
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      // A NULL key is bound but never matches, because NULL = NULL is not true in SQL.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // Binds the buffer's whole backing array, so keys must wrap exactly the id bytes.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "projectId");
      // Without a projectId column no row can be matched to a caller's list, so every list is left
      // unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // First pass: collect the keys for every relation so each one can be loaded with a single
      // batched query instead of one query per scene.
      final ArrayMap _collectionsOfContent = new ArrayMap();
      final ArrayMap _collectionsOfConsents = new ArrayMap();
      final ArrayMap _collectionsOfTakes = new ArrayMap();
      final ArrayMap _collectionsOfOverlayEntity = new ArrayMap();
      final ArrayMap _collectionsOfVideoContent = new ArrayMap();
      final ArrayMap _collectionsOfPlaceholderContent = new ArrayMap();
      final LongSparseArray _collectionsOfTransitionEntity = new LongSparseArray();
      final ArrayMap _collectionsOfLutOverlayEntity = new ArrayMap();
      final ArrayMap _collectionsOfVirtualBackgroundEntity = new ArrayMap();
      final ArrayMap _collectionsOfPlaceholderAsset = new ArrayMap();
      final ArrayMap _collectionsOfSampleVideoAsset = new ArrayMap();
      final ArrayMap _collectionsOfScenePermissions = new ArrayMap();
      final ArrayMap _collectionsOfBScenes = new ArrayMap();
      // Fixed indexes follow the SELECT column order: 0 id, 7 selectedTakeId, 8 sceneOverlayId, 10
      // placeholderImageId, 11 sampleVideoId, 15 lutOverlayId, 16 virtualBackgroundId, 17
      // transitionId. Reordering the SELECT requires updating every index below.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey;
        // Blobs are wrapped in ByteBuffer because byte[] compares by identity, while ByteBuffer
        // compares content. This lets keys read from different rows or queries match.
        _tmpKey = ByteBuffer.wrap(_cursor.getBlob(0));
        // To-many relations are keyed by the scene id and get an empty list up front. A scene with
        // no children then receives an empty list rather than null. The containsKey check keeps a
        // repeated id from discarding a list.
        if (!_collectionsOfContent.containsKey(_tmpKey)) {
          _collectionsOfContent.put(_tmpKey, new ArrayList<SceneContent>());
        }
        final ByteBuffer _tmpKey_1;
        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfConsents.containsKey(_tmpKey_1)) {
          _collectionsOfConsents.put(_tmpKey_1, new ArrayList<>());
        }
        final String _tmpKey_2;
        if (_cursor.isNull(7)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(7);
        }
        if (_tmpKey_2 != null) {
          // To-one relations only register the key with a null value for the fetcher to fill in. A
          // NULL foreign key is skipped, so its entity stays null.
          _collectionsOfTakes.put(_tmpKey_2, null);
        }
        final ByteBuffer _tmpKey_3;
        // Column 8 is read without a NULL check, so every row is expected to carry a
        // sceneOverlayId.
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(8));
        _collectionsOfOverlayEntity.put(_tmpKey_3, null);
        final ByteBuffer _tmpKey_4;
        _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfVideoContent.containsKey(_tmpKey_4)) {
          _collectionsOfVideoContent.put(_tmpKey_4, new ArrayList<>());
        }
        final ByteBuffer _tmpKey_5;
        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfPlaceholderContent.containsKey(_tmpKey_5)) {
          _collectionsOfPlaceholderContent.put(_tmpKey_5, new ArrayList<>());
        }
        final Long _tmpKey_6;
        if (_cursor.isNull(17)) {
          _tmpKey_6 = null;
        } else {
          // Transition keys are Long here and in the lookup below, so both passes use the same key
          // type even though the entity field is built as an Integer.
          _tmpKey_6 = _cursor.getLong(17);
        }
        if (_tmpKey_6 != null) {
          _collectionsOfTransitionEntity.put(_tmpKey_6, null);
        }
        final ByteBuffer _tmpKey_7;
        if (_cursor.isNull(15)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(15));
        }
        if (_tmpKey_7 != null) {
          _collectionsOfLutOverlayEntity.put(_tmpKey_7, null);
        }
        final ByteBuffer _tmpKey_8;
        if (_cursor.isNull(16)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(16));
        }
        if (_tmpKey_8 != null) {
          _collectionsOfVirtualBackgroundEntity.put(_tmpKey_8, null);
        }
        final ByteBuffer _tmpKey_9;
        if (_cursor.isNull(10)) {
          _tmpKey_9 = null;
        } else {
          _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(10));
        }
        if (_tmpKey_9 != null) {
          _collectionsOfPlaceholderAsset.put(_tmpKey_9, null);
        }
        final ByteBuffer _tmpKey_10;
        if (_cursor.isNull(11)) {
          _tmpKey_10 = null;
        } else {
          _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(11));
        }
        if (_tmpKey_10 != null) {
          _collectionsOfSampleVideoAsset.put(_tmpKey_10, null);
        }
        final ByteBuffer _tmpKey_11;
        _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfScenePermissions.containsKey(_tmpKey_11)) {
          _collectionsOfScenePermissions.put(_tmpKey_11, new ArrayList<>());
        }
        final ByteBuffer _tmpKey_12;
        _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(0));
        if (!_collectionsOfBScenes.containsKey(_tmpKey_12)) {
          _collectionsOfBScenes.put(_tmpKey_12, new ArrayList<>());
        }
      }
      // Rewind so the second pass starts again at the first row.
      _cursor.moveToPosition(-1);
      // Each fetch must finish before the second pass, which only reads the maps these calls fill.
      __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(_collectionsOfContent);
      __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(_collectionsOfConsents);
      __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(_collectionsOfTakes);
      __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(_collectionsOfOverlayEntity);
      __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_collectionsOfVideoContent);
      __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(_collectionsOfPlaceholderContent);
      __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_collectionsOfTransitionEntity);
      __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(_collectionsOfLutOverlayEntity);
      __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(_collectionsOfVirtualBackgroundEntity);
      // Placeholder and sample-video assets come from the same table but use separate maps, so
      // each field gets its own result.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionsOfPlaceholderAsset);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionsOfSampleVideoAsset);
      __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(_collectionsOfScenePermissions);
      __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(_collectionsOfBScenes);
      // Second pass: build each scene from the current row and attach the relations collected
      // above.
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_13;
        _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<SceneNew> _tmpRelation = (ArrayList<SceneNew>) _map.get(_tmpKey_13);
        // A row whose projectId has no list in _map is skipped.
        if (_tmpRelation != null) {
          final ObjectIdParcelable _tmpId;
          final byte[] _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getBlob(0);
          }
          _tmpId = Converters.convertObjectId(_tmp);
          final ObjectIdParcelable _tmpProjectId;
          final byte[] _tmp_1;
          if (_cursor.isNull(1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getBlob(1);
          }
          _tmpProjectId = Converters.convertObjectId(_tmp_1);
          final String _tmpName;
          if (_cursor.isNull(2)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(2);
          }
          final String _tmpTitle;
          if (_cursor.isNull(3)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(3);
          }
          final String _tmpDescription;
          if (_cursor.isNull(4)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(4);
          }
          final boolean _tmpLogoEnabled;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(5);
          // Booleans are stored as integers, and any nonzero value is true.
          _tmpLogoEnabled = _tmp_2 != 0;
          final boolean _tmpSoundEnabled;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(6);
          _tmpSoundEnabled = _tmp_3 != 0;
          final String _tmpSelectedTakeId;
          if (_cursor.isNull(7)) {
            _tmpSelectedTakeId = null;
          } else {
            _tmpSelectedTakeId = _cursor.getString(7);
          }
          final UUID _tmpSceneOverlayId;
          final byte[] _tmp_4;
          _tmp_4 = _cursor.getBlob(8);
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_tmp_4);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(9);
          final UUID _tmpPlaceholderImageId;
          final byte[] _tmp_5;
          if (_cursor.isNull(10)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getBlob(10);
          }
          // Optional UUID columns stay null when NULL and are converted only when present.
          _tmpPlaceholderImageId = _tmp_5 == null ? null : UUIDUtil.convertByteToUUID(_tmp_5);
          final UUID _tmpSampleVideoId;
          final byte[] _tmp_6;
          if (_cursor.isNull(11)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getBlob(11);
          }
          _tmpSampleVideoId = _tmp_6 == null ? null : UUIDUtil.convertByteToUUID(_tmp_6);
          final boolean _tmpDynamic;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(12);
          _tmpDynamic = _tmp_7 != 0;
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(13);
          final SceneType _tmpSceneType;
          // The scene type is stored as an integer and mapped back through the converter.
          _tmpSceneType = Converters.sceneTypeToInt(_cursor.getInt(14));
          final UUID _tmpLutOverlayId;
          final byte[] _tmp_8;
          if (_cursor.isNull(15)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getBlob(15);
          }
          _tmpLutOverlayId = _tmp_8 == null ? null : UUIDUtil.convertByteToUUID(_tmp_8);
          final UUID _tmpVirtualBackgroundId;
          final byte[] _tmp_9;
          if (_cursor.isNull(16)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getBlob(16);
          }
          _tmpVirtualBackgroundId = _tmp_9 == null ? null : UUIDUtil.convertByteToUUID(_tmp_9);
          final Integer _tmpTransitionId;
          if (_cursor.isNull(17)) {
            _tmpTransitionId = null;
          } else {
            _tmpTransitionId = _cursor.getInt(17);
          }
          final Double _tmpBRoleOffset;
          if (_cursor.isNull(18)) {
            _tmpBRoleOffset = null;
          } else {
            _tmpBRoleOffset = _cursor.getDouble(18);
          }
          final ObjectIdParcelable _tmpParentSceneId;
          final byte[] _tmp_10;
          if (_cursor.isNull(19)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getBlob(19);
          }
          _tmpParentSceneId = Converters.convertObjectId(_tmp_10);
          final DBSceneNew _tmpDBSceneNew;
          _tmpDBSceneNew = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpSampleVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
          final ArrayList<SceneContent> _tmpContentCollection;
          final ByteBuffer _tmpKey_14;
          _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(0));
          // Never null for a row seen in the first pass, because an empty list was registered for
          // every scene id.
          _tmpContentCollection = (ArrayList<SceneContent>) _collectionsOfContent.get(_tmpKey_14);
          final ArrayList _tmpConsentsCollection;
          final ByteBuffer _tmpKey_15;
          _tmpKey_15 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpConsentsCollection = (ArrayList) _collectionsOfConsents.get(_tmpKey_15);
          final SceneContent _tmpTake;
          final String _tmpKey_16;
          if (_cursor.isNull(7)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(7);
          }
          if (_tmpKey_16 != null) {
            // May still be null if no take row matched the selectedTakeId.
            _tmpTake = (SceneContent) _collectionsOfTakes.get(_tmpKey_16);
          } else {
            _tmpTake = null;
          }
          final SceneOverlayNew _tmpOverlayEntity;
          final ByteBuffer _tmpKey_17;
          _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(8));
          _tmpOverlayEntity = (SceneOverlayNew) _collectionsOfOverlayEntity.get(_tmpKey_17);
          final ArrayList _tmpVideoContentCollection;
          final ByteBuffer _tmpKey_18;
          _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpVideoContentCollection = (ArrayList) _collectionsOfVideoContent.get(_tmpKey_18);
          final ArrayList _tmpPlaceholderContentCollection;
          final ByteBuffer _tmpKey_19;
          _tmpKey_19 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpPlaceholderContentCollection = (ArrayList) _collectionsOfPlaceholderContent.get(_tmpKey_19);
          final Transition _tmpTransitionEntity;
          final Long _tmpKey_20;
          if (_cursor.isNull(17)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getLong(17);
          }
          if (_tmpKey_20 != null) {
            _tmpTransitionEntity = (Transition) _collectionsOfTransitionEntity.get(_tmpKey_20);
          } else {
            _tmpTransitionEntity = null;
          }
          final LutOverlay _tmpLutOverlayEntity;
          final ByteBuffer _tmpKey_21;
          if (_cursor.isNull(15)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(15));
          }
          if (_tmpKey_21 != null) {
            _tmpLutOverlayEntity = (LutOverlay) _collectionsOfLutOverlayEntity.get(_tmpKey_21);
          } else {
            _tmpLutOverlayEntity = null;
          }
          final VirtualBackgroundOverlay _tmpVirtualBackgroundEntity;
          final ByteBuffer _tmpKey_22;
          if (_cursor.isNull(16)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(16));
          }
          if (_tmpKey_22 != null) {
            _tmpVirtualBackgroundEntity = (VirtualBackgroundOverlay) _collectionsOfVirtualBackgroundEntity.get(_tmpKey_22);
          } else {
            _tmpVirtualBackgroundEntity = null;
          }
          final Asset _tmpPlaceholderAsset;
          final ByteBuffer _tmpKey_23;
          if (_cursor.isNull(10)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(10));
          }
          if (_tmpKey_23 != null) {
            _tmpPlaceholderAsset = (Asset) _collectionsOfPlaceholderAsset.get(_tmpKey_23);
          } else {
            _tmpPlaceholderAsset = null;
          }
          final Asset _tmpSampleVideoAsset;
          final ByteBuffer _tmpKey_24;
          if (_cursor.isNull(11)) {
            _tmpKey_24 = null;
          } else {
            _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(11));
          }
          if (_tmpKey_24 != null) {
            _tmpSampleVideoAsset = (Asset) _collectionsOfSampleVideoAsset.get(_tmpKey_24);
          } else {
            _tmpSampleVideoAsset = null;
          }
          final ArrayList _tmpScenePermissionsCollection;
          final ByteBuffer _tmpKey_25;
          _tmpKey_25 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpScenePermissionsCollection = (ArrayList) _collectionsOfScenePermissions.get(_tmpKey_25);
          final ArrayList _tmpBScenesCollection;
          final ByteBuffer _tmpKey_26;
          _tmpKey_26 = ByteBuffer.wrap(_cursor.getBlob(0));
          _tmpBScenesCollection = (ArrayList) _collectionsOfBScenes.get(_tmpKey_26);
          final SceneNew _item;
          _item = new SceneNew(_tmpDBSceneNew,_tmpContentCollection,_tmpConsentsCollection,_tmpTake,_tmpOverlayEntity,_tmpVideoContentCollection,_tmpPlaceholderContentCollection,_tmpTransitionEntity,_tmpLutOverlayEntity,_tmpVirtualBackgroundEntity,_tmpPlaceholderAsset,_tmpSampleVideoAsset,_tmpScenePermissionsCollection,_tmpBScenesCollection);
          // Scenes are appended in cursor order. The query has no ORDER BY, so list order is not
          // guaranteed.
          _tmpRelation.add(_item);
        }
      }
    } finally {
      // Runs on every exit, including the early return when projectId is missing.
      _cursor.close();
    }
  }

  // Fills _map, keyed by scene id bytes, with a SceneNew for each DBSceneNew row, including all
  // its child relations. Each relation is loaded by one batched query rather than one query per
  // scene. Keys with no matching row keep whatever value the caller put there.
  private void __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew_1(
      final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split into chunks when there are more keys than SQLite bind parameters
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The flag is false here and in the overlay fetch, which store one object per key. It is
      // true in the permission and symbol fetches, which append to lists.
      RelationUtil.recursiveFetchArrayMap(_map, false, (Function1<ArrayMap, Unit>) (map) -> {
        __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneNew_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`title`,`description`,`logoEnabled`,`soundEnabled`,`selectedTakeId`,`sceneOverlayId`,`duration`,`placeholderImageId`,`sampleVideoId`,`dynamic`,`position`,`sceneType`,`lutOverlayId`,`virtualBackgroundId`,`transitionId`,`bRoleOffset`,`parentSceneId` FROM `DBSceneNew` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bind argument per key and no others. With three keys, the statement ends with
    // `IN (`, three placeholders and `)`, bound at indexes 1 to 3, because SQLite bind indexes
    // start at 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ByteBuffer _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // array() sends the whole backing array and ignores position and limit, so each key must
        // be a buffer that wraps exactly the id bytes, as the wraps in this class do. A null key
        // binds NULL, and `id IN (NULL)` matches no row.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // This is true in the fetches that walk the cursor twice and false in the single-pass
    // permission fetch.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A result of -1 ends the method with every value in _map left as the caller set it. The
      // cursor is still closed by the finally block.
      final int _itemKeyIndex =  CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Column positions follow the SELECT list: 0 id, 7 selectedTakeId, 8 sceneOverlayId, 10
      // placeholderImageId, 11 sampleVideoId, 15 lutOverlayId, 16 virtualBackgroundId and 17
      // transitionId. Reordering that list silently shifts every fixed read below.
      final int _cursorIndexOfId = 0;
      final ArrayMap _collectionSceneContents = new ArrayMap();
      final ArrayMap _collectionConsentContents = new ArrayMap();
      final ArrayMap _collectionSceneContent = new ArrayMap();
      final ArrayMap _collectionScenes = new ArrayMap();
      final ArrayMap _collectionVideoContents = new ArrayMap();
      final ArrayMap _collectionPlaceholderContents = new ArrayMap();
      final LongSparseArray _collectionTransition = new LongSparseArray();
      final ArrayMap _collectionLutOverlay = new ArrayMap();
      final ArrayMap _collectionVirtualBackgroundOverlay = new ArrayMap();
      final ArrayMap _collectionAssets = new ArrayMap();
      // This map is kept apart from _collectionAssets so that a placeholder image lookup sees only
      // ids from column 10 and a sample video lookup sees only ids from column 11, even though one
      // asset fetch loads both.
      final ArrayMap _collectionAssets_1 = new ArrayMap();
      final ArrayMap _collectionPermissions = new ArrayMap();
      final ArrayMap _collectionSceneOnStroyboxRoles = new ArrayMap();
      while (_cursor.moveToNext()) {
        // ByteBuffer equality and hash code compare the remaining bytes, not object identity.
        // Wrapping a fresh blob array on every read therefore still finds the entry seeded earlier
        // for the same id, and every map lookup in this class depends on that.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionSceneContents.containsKey(_tmpKey)) {
          // List relations get an empty list for every scene row, so a scene with no children ends
          // up with an empty list rather than null. The child fetch only appends to these lists.
          _collectionSceneContents.put(_tmpKey, new ArrayList<SceneContent>());
        }
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionConsentContents.containsKey(_tmpKey_1)) {
          _collectionConsentContents.put(_tmpKey_1, new ArrayList<ConsentContent>());
        }
        final String _tmpKey_2;
        if (_cursor.isNull(7)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(7);
        }
        if (_tmpKey_2 != null) {
          // Single-valued relations are seeded with a null value. The child fetch replaces it when
          // a matching row exists; otherwise the scene keeps null for that relation. A row with a
          // null selectedTakeId adds no key.
          _collectionSceneContent.put(_tmpKey_2, null);
        }
        final ByteBuffer _tmpKey_3;
        _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(8));
        _collectionScenes.put(_tmpKey_3, null);
        final ByteBuffer _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionVideoContents.containsKey(_tmpKey_4)) {
          _collectionVideoContents.put(_tmpKey_4, new ArrayList<VideoContentNew>());
        }
        final ByteBuffer _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPlaceholderContents.containsKey(_tmpKey_5)) {
          _collectionPlaceholderContents.put(_tmpKey_5, new ArrayList<PlaceholderContentNew>());
        }
        final Long _tmpKey_6;
        if (_cursor.isNull(17)) {
          _tmpKey_6 = null;
        } else {
          _tmpKey_6 = _cursor.getLong(17);
        }
        if (_tmpKey_6 != null) {
          _collectionTransition.put(_tmpKey_6, null);
        }
        final ByteBuffer _tmpKey_7;
        if (_cursor.isNull(15)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = ByteBuffer.wrap(_cursor.getBlob(15));
        }
        if (_tmpKey_7 != null) {
          _collectionLutOverlay.put(_tmpKey_7, null);
        }
        final ByteBuffer _tmpKey_8;
        if (_cursor.isNull(16)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = ByteBuffer.wrap(_cursor.getBlob(16));
        }
        if (_tmpKey_8 != null) {
          _collectionVirtualBackgroundOverlay.put(_tmpKey_8, null);
        }
        final ByteBuffer _tmpKey_9;
        if (_cursor.isNull(10)) {
          _tmpKey_9 = null;
        } else {
          _tmpKey_9 = ByteBuffer.wrap(_cursor.getBlob(10));
        }
        if (_tmpKey_9 != null) {
          _collectionAssets.put(_tmpKey_9, null);
        }
        final ByteBuffer _tmpKey_10;
        if (_cursor.isNull(11)) {
          _tmpKey_10 = null;
        } else {
          _tmpKey_10 = ByteBuffer.wrap(_cursor.getBlob(11));
        }
        if (_tmpKey_10 != null) {
          _collectionAssets_1.put(_tmpKey_10, null);
        }
        final ByteBuffer _tmpKey_11 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionPermissions.containsKey(_tmpKey_11)) {
          _collectionPermissions.put(_tmpKey_11, new ArrayList<DBScenePermissionNew>());
        }
        final ByteBuffer _tmpKey_12 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        if (!_collectionSceneOnStroyboxRoles.containsKey(_tmpKey_12)) {
          _collectionSceneOnStroyboxRoles.put(_tmpKey_12, new ArrayList<BRoleSceneNew>());
        }
      }
      // This rewinds to before the first row, so the next moveToNext lands on row one again. The
      // child maps must be filled by the fetch calls below before the second pass reads from them.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent(_collectionSceneContents);
      __fetchRelationshipDBConsentContentAsblogSelmetecDataDatabaseDaoNewschemaSceneConsentContent(_collectionConsentContents);
      __fetchRelationshipDBSceneContentAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneContent_1(_collectionSceneContent);
      __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(_collectionScenes);
      __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_collectionVideoContents);
      __fetchRelationshipDBPlaceholderContentNewAsblogSelmetecDataDatabaseDaoNewschemaScenePlaceholderContentNew(_collectionPlaceholderContents);
      __fetchRelationshipDBTransitionAsblogSelmetecDataDatabaseDaoTransitionTransition(_collectionTransition);
      __fetchRelationshipDBLutOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneLutOverlay(_collectionLutOverlay);
      __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(_collectionVirtualBackgroundOverlay);
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssets);
      // Each asset map is fetched on its own, so an id that appears in both columns is queried
      // twice.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssets_1);
      __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(_collectionPermissions);
      __fetchRelationshipDBSceneNewAsblogSelmetecDataDatabaseDaoNewschemaSceneBRoleSceneNew(_collectionSceneOnStroyboxRoles);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_13 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Rows whose id was not requested are skipped. For a requested id, the assembled SceneNew
        // replaces the caller's value under the same key.
        if (_map.containsKey(_tmpKey_13)) {
        final ObjectIdParcelable _tmpId;
        _tmpId = Converters.convertObjectId(_cursor.isNull(0) ? null : _cursor.getBlob(0));
        final ObjectIdParcelable _tmpProjectId;
        _tmpProjectId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
        final String _tmpName;
        if (_cursor.isNull(2)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(2);
        }
        final String _tmpTitle;
        if (_cursor.isNull(3)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(3);
        }
        final String _tmpDescription;
        if (_cursor.isNull(4)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(4);
        }
        final boolean _tmpLogoEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(5);
        // SQLite has no boolean type; any nonzero integer reads as true.
        _tmpLogoEnabled = _tmp != 0;
        final boolean _tmpSoundEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(6);
        _tmpSoundEnabled = _tmp_1 != 0;
        final String _tmpSelectedTakeId;
        if (_cursor.isNull(7)) {
          _tmpSelectedTakeId = null;
        } else {
          _tmpSelectedTakeId = _cursor.getString(7);
        }
        final UUID _tmpSceneOverlayId;
        _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(8));
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(9);
        final UUID _tmpPlaceholderImageId;
        if (_cursor.isNull(10)) {
          _tmpPlaceholderImageId = null;
        } else {
          _tmpPlaceholderImageId = UUIDUtil.convertByteToUUID(_cursor.getBlob(10));
        }
        final UUID _tmpVideoId;
        if (_cursor.isNull(11)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = UUIDUtil.convertByteToUUID(_cursor.getBlob(11));
        }
        final boolean _tmpDynamic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(12);
        _tmpDynamic = _tmp_2 != 0;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(13);
        final SceneType _tmpSceneType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(14);
        _tmpSceneType = Converters.sceneTypeToInt(_tmp_3);
        final UUID _tmpLutOverlayId;
        if (_cursor.isNull(15)) {
          _tmpLutOverlayId = null;
        } else {
          _tmpLutOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(15));
        }
        final UUID _tmpVirtualBackgroundId;
        if (_cursor.isNull(16)) {
          _tmpVirtualBackgroundId = null;
        } else {
          _tmpVirtualBackgroundId = UUIDUtil.convertByteToUUID(_cursor.getBlob(16));
        }
        final Integer _tmpTransitionId;
        if (_cursor.isNull(17)) {
          _tmpTransitionId = null;
        } else {
          // The same column is read as a Long for the transition lookup key and as an Integer here
          // for the entity field.
          _tmpTransitionId = _cursor.getInt(17);
        }
        final Double _tmpBRoleOffset;
        if (_cursor.isNull(18)) {
          _tmpBRoleOffset = null;
        } else {
          _tmpBRoleOffset = _cursor.getDouble(18);
        }
        final ObjectIdParcelable _tmpParentSceneId;
        _tmpParentSceneId = Converters.convertObjectId(_cursor.isNull(19) ? null : _cursor.getBlob(19));
        final DBSceneNew _item = new DBSceneNew(_tmpId,_tmpProjectId,_tmpName,_tmpTitle,_tmpDescription,_tmpLogoEnabled,_tmpSoundEnabled,_tmpSelectedTakeId,_tmpSceneOverlayId,_tmpDuration,_tmpPlaceholderImageId,_tmpVideoId,_tmpDynamic,_tmpPosition,_tmpSceneType,_tmpLutOverlayId,_tmpVirtualBackgroundId,_tmpTransitionId,_tmpBRoleOffset,_tmpParentSceneId);
        final ArrayList<SceneContent> _tmpScenesListCollection;
        final ByteBuffer _tmpKey_14;
        _tmpKey_14 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        // This is never null for a row from this cursor, because the first pass seeded a list for
        // every id it read. The list is the same instance the child fetch filled.
        _tmpScenesListCollection = (ArrayList<SceneContent>) _collectionSceneContents.get(_tmpKey_14);
        final ArrayList<ConsentContent> _tmpConsentContentListCollection;
        final ByteBuffer _tmpKey_15;
        _tmpKey_15 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpConsentContentListCollection = (ArrayList<ConsentContent>) _collectionConsentContents.get(_tmpKey_15);
        final SceneContent _tmpSelectedTake;
        final String _tmpKey_16;
        if (_cursor.isNull(7)) {
          _tmpKey_16 = null;
        } else {
          _tmpKey_16 = _cursor.getString(7);
        }
        if (_tmpKey_16 != null) {
          // This stays null when selectedTakeId names a row that the child fetch did not find.
          _tmpSelectedTake = (SceneContent) _collectionSceneContent.get(_tmpKey_16);
        } else {
          _tmpSelectedTake = null;
        }
        final SceneOverlayNew _tmpSceneOverlay;
        final ByteBuffer _tmpKey_17;
        _tmpKey_17 = ByteBuffer.wrap(_cursor.getBlob(8));
        _tmpSceneOverlay = (SceneOverlayNew) _collectionScenes.get(_tmpKey_17);
        final ArrayList<VideoContentNew> _tmpVideoContentsList;
        final ByteBuffer _tmpKey_18;
        _tmpKey_18 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpVideoContentsList = (ArrayList<VideoContentNew>) _collectionVideoContents.get(_tmpKey_18);
        final ArrayList<PlaceholderContentNew> _tmpPlaceholderContentsList;
        final ByteBuffer _tmpKey_19;
        _tmpKey_19 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpPlaceholderContentsList = (ArrayList<PlaceholderContentNew>) _collectionPlaceholderContents.get(_tmpKey_19);
        final Transition _tmpTransition;
        final Long _tmpKey_20;
        if (_cursor.isNull(17)) {
          _tmpKey_20 = null;
        } else {
          _tmpKey_20 = _cursor.getLong(17);
        }
        if (_tmpKey_20 != null) {
          _tmpTransition = (Transition) _collectionTransition.get(_tmpKey_20);
        } else {
          _tmpTransition = null;
        }
        final LutOverlay _tmpLutOverlay;
        final ByteBuffer _tmpKey_21;
        if (_cursor.isNull(15)) {
          _tmpKey_21 = null;
        } else {
          _tmpKey_21 = ByteBuffer.wrap(_cursor.getBlob(15));
        }
        if (_tmpKey_21 != null) {
          _tmpLutOverlay = (LutOverlay) _collectionLutOverlay.get(_tmpKey_21);
        } else {
          _tmpLutOverlay = null;
        }
        final VirtualBackgroundOverlay _tmpVirtualBackgroundOverlay;
        final ByteBuffer _tmpKey_22;
        if (_cursor.isNull(16)) {
          _tmpKey_22 = null;
        } else {
          _tmpKey_22 = ByteBuffer.wrap(_cursor.getBlob(16));
        }
        if (_tmpKey_22 != null) {
          _tmpVirtualBackgroundOverlay = (VirtualBackgroundOverlay) _collectionVirtualBackgroundOverlay.get(_tmpKey_22);
        } else {
          _tmpVirtualBackgroundOverlay = null;
        }
        final Asset _tmpPlaceholderImage;
        final ByteBuffer _tmpKey_23;
        if (_cursor.isNull(10)) {
          _tmpKey_23 = null;
        } else {
          _tmpKey_23 = ByteBuffer.wrap(_cursor.getBlob(10));
        }
        if (_tmpKey_23 != null) {
          _tmpPlaceholderImage = (Asset) _collectionAssets.get(_tmpKey_23);
        } else {
          _tmpPlaceholderImage = null;
        }
        final Asset _tmpSampleVideo;
        final ByteBuffer _tmpKey_24;
        if (_cursor.isNull(11)) {
          _tmpKey_24 = null;
        } else {
          _tmpKey_24 = ByteBuffer.wrap(_cursor.getBlob(11));
        }
        if (_tmpKey_24 != null) {
          _tmpSampleVideo = (Asset) _collectionAssets_1.get(_tmpKey_24);
        } else {
          _tmpSampleVideo = null;
        }
        final ArrayList<DBScenePermissionNew> _tmpPermissionsList;
        final ByteBuffer _tmpKey_25;
        _tmpKey_25 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpPermissionsList = (ArrayList<DBScenePermissionNew>) _collectionPermissions.get(_tmpKey_25);
        final ArrayList<BRoleSceneNew> _tmpSceneOnStroyboxRolesList;
        final ByteBuffer _tmpKey_26;
        _tmpKey_26 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpSceneOnStroyboxRolesList = (ArrayList<BRoleSceneNew>) _collectionSceneOnStroyboxRoles.get(_tmpKey_26);
        final SceneNew _item_1 = new SceneNew(_item,_tmpScenesListCollection,_tmpConsentContentListCollection,_tmpSelectedTake,_tmpSceneOverlay,_tmpVideoContentsList,_tmpPlaceholderContentsList,_tmpTransition,_tmpLutOverlay,_tmpVirtualBackgroundOverlay,_tmpPlaceholderImage,_tmpSampleVideo,_tmpPermissionsList,_tmpSceneOnStroyboxRolesList);
        _map.put(_tmpKey_13, _item_1);
        }
      }
    } finally {
      // This runs on every exit, including the early return when the key column is absent.
      _cursor.close();
    }
  }

  // Stores a SceneOverlayNew for each DBSceneOverlayNew row whose id, as UUID bytes, is a key of
  // _map, together with its text, lower-third and symbol overlay lists. Keys with no row keep
  // their existing value.
  private void __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(
      final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (Function1<ArrayMap, Unit>) (map) -> {
        __fetchRelationshipDBSceneOverlayNewAsblogSelmetecDataDatabaseDaoNewschemaSceneSceneOverlayNew(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneId`,`overlayType` FROM `DBSceneOverlayNew` WHERE `id` IN (");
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
      final int _itemKeyIndex =  CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Column 0 is `id` in the SELECT above, and the three overlay lists are keyed by it.
      final int _cursorIndexOfId = 0;
      final ArrayMap _collectionTextOverlay = new ArrayMap();
      final ArrayMap _collectionTeldeDexOverlay = new ArrayMap();
      final ArrayMap _collectionSymbolOverlays = new ArrayMap();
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
        if (!_collectionSymbolOverlays.containsKey(_tmpKey_2)) {
          _collectionSymbolOverlays.put(_tmpKey_2, new ArrayList<SymbolOverlay>());
        }
      }
      // As in the scene fetch, the child lists must be filled before the second pass puts them
      // into SceneOverlayNew objects.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(_collectionTextOverlay);
      __fetchRelationshipDBTeldeDexOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTeldeDexOverlay(_collectionTeldeDexOverlay);
      __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(_collectionSymbolOverlays);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_3 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // Only requested ids are stored; the new object replaces the caller's value for that key.
        if (_map.containsKey(_tmpKey_3)) {
        final UUID _tmpId;
        _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
        final ObjectIdParcelable _tmpSceneId;
        _tmpSceneId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
        final OverlayType _tmpOverlayType;
        final int _tmp;
        _tmp = _cursor.getInt(2);
        _tmpOverlayType = Converters.overlayTypeToInt(_tmp);
        final DBSceneOverlayNew _item = new DBSceneOverlayNew(_tmpId,_tmpSceneId,_tmpOverlayType);
        final ArrayList<TextOverlay> _tmpTextOverlayList;
        final ByteBuffer _tmpKey_4;
        _tmpKey_4 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpTextOverlayList = (ArrayList<TextOverlay>) _collectionTextOverlay.get(_tmpKey_4);
        final ArrayList<TeldeDexOverlay> _tmpTeldeDexOverlayList;
        final ByteBuffer _tmpKey_5;
        _tmpKey_5 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpTeldeDexOverlayList = (ArrayList<TeldeDexOverlay>) _collectionTeldeDexOverlay.get(_tmpKey_5);
        final ArrayList<SymbolOverlay> _tmpSymbolOverlayList;
        final ByteBuffer _tmpKey_6;
        _tmpKey_6 = ByteBuffer.wrap(_cursor.getBlob(_cursorIndexOfId));
        _tmpSymbolOverlayList = (ArrayList<SymbolOverlay>) _collectionSymbolOverlays.get(_tmpKey_6);
        final SceneOverlayNew _item_1 = new SceneOverlayNew(_item,_tmpTextOverlayList,_tmpTeldeDexOverlayList,_tmpSymbolOverlayList);
          _map.put(_tmpKey_3, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each DBScenePermissionNew row whose sceneId matches a key to the list already stored
  // under that key. Duplicate rows are added as separate entries, in cursor order.
  private void __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(
      final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (Function1<ArrayMap, Unit>) (map) -> {
        __fetchRelationshipDBScenePermissionNewAsblogSelmetecDataDatabaseDaoNewschemaSceneDBScenePermissionNew(map);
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex =  CursorUtil.getColumnIndex(_cursor, "sceneId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        // A key that is missing from _map, or mapped to null, yields null here, and that row is
        // dropped.
        final ArrayList<DBScenePermissionNew> _tmpRelation = (ArrayList<DBScenePermissionNew>) _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ObjectIdParcelable _tmpSceneId;
          _tmpSceneId = Converters.convertObjectId(_cursor.isNull(0) ? null : _cursor.getBlob(0));
          final String _tmpUser;
          if (_cursor.isNull(1)) {
            _tmpUser = null;
          } else {
            _tmpUser = _cursor.getString(1);
          }
          final boolean _tmpPending;
          final int _tmp;
          _tmp = _cursor.getInt(2);
          _tmpPending = _tmp != 0;
          final DBScenePermissionNew _item = new DBScenePermissionNew(_tmpSceneId,_tmpUser,_tmpPending);
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends a SymbolOverlay for each DBSymbolOverlay row to the list stored under its
  // sceneOverlayId. Each one is paired with its asset, and all assets are loaded in one batch.
  private void __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(
      final ArrayMap _map) {
    final Set<ByteBuffer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (Function1<ArrayMap, Unit>) (map) -> {
        __fetchRelationshipDBSymbolOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneSymbolOverlay(map);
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
      final int _itemKeyIndex =  CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap _collectionAssets = new ArrayMap();
      while (_cursor.moveToNext()) {
        // Column 10 is assetId. Every row adds a key, and repeated asset ids collapse into one map
        // entry, so each asset is queried once.
        final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(10));
        _collectionAssets.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // This must finish before the second pass, which reads the filled asset map.
      __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_collectionAssets);
      while (_cursor.moveToNext()) {
        final ByteBuffer _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
        final ArrayList<SymbolOverlay> _tmpRelation = (ArrayList<SymbolOverlay>) _map.get(_tmpKey_1);
        // Rows for overlay ids with no list in _map are dropped.
        if (_tmpRelation != null) {
          final String _tmpStringId;
          if (_cursor.isNull(0)) {
            _tmpStringId = null;
          } else {
            _tmpStringId = _cursor.getString(0);
          }
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
          final boolean _tmpSvg;
          final int _tmp;
          _tmp = _cursor.getInt(2);
          _tmpSvg = _tmp != 0;
          final double _tmpDuration;
          _tmpDuration = _cursor.getDouble(3);
          final double _tmpHeight;
          _tmpHeight = _cursor.getDouble(4);
          final double _tmpWidth;
          _tmpWidth = _cursor.getDouble(5);
          final String _tmpName;
          if (_cursor.isNull(6)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(6);
          }
          final double _tmpPositionX;
          _tmpPositionX = _cursor.getDouble(7);
          final double _tmpPositionY;
          _tmpPositionY = _cursor.getDouble(8);
          final double _tmpStartTime;
          _tmpStartTime = _cursor.getDouble(9);
          final UUID _tmpAssetId;
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(10));
          final DBSymbolOverlay _item = new DBSymbolOverlay(_tmpStringId,_tmpSceneOverlayId,_tmpSvg,_tmpDuration,_tmpHeight,_tmpWidth,_tmpName,_tmpPositionX,_tmpPositionY,_tmpStartTime,_tmpAssetId);
          final Asset _tmpAssetCollection;
          final ByteBuffer _tmpKey_2;
          _tmpKey_2 = ByteBuffer.wrap(_cursor.getBlob(10));
          // This is null when no asset row matched the id.
          _tmpAssetCollection = (Asset) _collectionAssets.get(_tmpKey_2);
          final SymbolOverlay _item_1 = new SymbolOverlay(_item,_tmpAssetCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends one TextOverlay per matching DBTextOverlay row to the list under its sceneOverlayId,
   * with its Font resolved. An empty map returns before any query.
   */
  private void __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(
      final ArrayMap _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      // true is passed by the methods here whose values are lists that rows are appended to. The
      // methods that put one object per key pass false.
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBTextOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneTextOverlay(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sceneOverlayId`,`positionX`,`positionY`,`textWidth`,`textHeight`,`duration`,`startTime`,`text`,`textSize`,`fontId`,`textColor`,`backgroundColor`,`horizontalGravity`,`verticalGravity` FROM `DBTextOverlay` WHERE `sceneOverlayId` IN (");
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
        // array() binds the whole backing array, so each key must be a buffer wrapping exactly the
        // id bytes, as ByteBuffer.wrap of a full array is.
        _stmt.bindBlob(_argIndex, _item.array());
      }
      _argIndex++;
    }
    // true, as in every method of this class that walks the cursor twice. The single-pass methods
    // pass false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sceneOverlayId");
      // If the key column is absent, no list in _map is touched.
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, Font> fontsById = new ArrayMap<String, Font>();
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
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
          final UUID _tmpSceneOverlayId;
          _tmpSceneOverlayId = UUIDUtil.convertByteToUUID(_cursor.getBlob(1));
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
      final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<ByteBuffer, Asset> assetsByKey = new ArrayMap<ByteBuffer, Asset>();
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
            _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(4));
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
      final ArrayMap _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBUploadRequestAsblogSelmetecDataDatabaseDaoUploadDBUploadRequest(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `url`,`partNumber`,`assetId`,`eTag` FROM `DBUploadRequest` WHERE `assetId` IN (");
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
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(2));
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
      final ArrayMap _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBUserAsblogSelmetecDataDatabaseDaoUserUser(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`userId`,`username`,`email`,`companyId`,`shareVideoPermission`,`accessToken`,`refreshToken`,`collaborationToken`,`collaborationProtocol`,`approvalProcessType` FROM `DBUser` WHERE `userId` IN (");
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, DBUserPreference> preferencesByUserId = new ArrayMap<String, DBUserPreference>();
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
      final ArrayMap _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBUserPreferenceAsblogSelmetecDataDatabaseDaoUserDBUserPreference(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `userId`,`enablePushNotifications`,`enableAutomaticUpload`,`enableUploadOverMobileData`,`camera2SupportChecked`,`camera2Supported`,`allowSendboxAccess`,`showReArrangeScenesOption` FROM `DBUserPreference` WHERE `userId` IN (");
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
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
      final ArrayMap _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipDBVideoAsblogSelmetecDataDatabaseDaoVideoVideo(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`projectId`,`name`,`syncId`,`thumbnail`,`creationDate`,`uploadDate`,`shareUrl`,`userId`,`size`,`assetId`,`approvalStatus` FROM `DBVideo` WHERE `id` IN (");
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
      final ArrayMap<ByteBuffer, Asset> assetsByAssetId = new ArrayMap<ByteBuffer, Asset>();
      final ArrayMap<String, User> usersByUserId = new ArrayMap<String, User>();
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
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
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
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(10));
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
      final ArrayMap _map) {
    final Set<ByteBuffer> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        __fetchRelationshipDBVideoContentNewAsblogSelmetecDataDatabaseDaoNewschemaSceneVideoContentNew(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`orientation`,`assetId`,`sceneId` FROM `DBVideoContentNew` WHERE `sceneId` IN (");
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
      final ArrayMap<ByteBuffer, Asset> assetsByAssetId = new ArrayMap<ByteBuffer, Asset>();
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
          _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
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
          _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(2));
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

    private void __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(final ArrayMap<ByteBuffer, VirtualBackgroundOverlay> _map) {
        // An empty key set has nothing to look up, so no query is run.
        final Set<ByteBuffer> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite's default cap on bound parameters is 999, so larger key sets are handed to
        // RelationUtil, which calls back into this method with smaller batches.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
                __fetchRelationshipDBVirtualBackgroundOverlayAsblogSelmetecDataDatabaseDaoNewschemaSceneVirtualBackgroundOverlay(map);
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
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // ByteBuffer keys compare by content, so blob ids match across separate reads where raw
        // byte[] keys would compare only by identity.
        for (ByteBuffer _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // Keys come from ByteBuffer.wrap over a whole blob, so array() gives back the
                // complete id bytes to bind.
                _stmt.bindBlob(_argIndex, _item.array());
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // Without an id column no row can be matched to a key, so every entry keeps its null
            // placeholder.
            if (_itemKeyIndex == -1) {
                return;
            }
            // collect the asset ids so the related assets can be loaded in one pass
            final ArrayMap<ByteBuffer, Asset> _mapRecursiveRecursive = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey1;
                // Index 3 is assetId by position in the SELECT list above, so reordering that list
                // breaks every hard-coded index in this method.
                if (_cursor.isNull(3)) {
                    _tmpKey1 = null;
                } else {
                    _tmpKey1 = ByteBuffer.wrap(_cursor.getBlob(3));
                }
                if (_tmpKey1 != null) {
                    _mapRecursiveRecursive.put(_tmpKey1, null);
                }
            }
            // Rewind to before the first row so the second pass sees every row again.
            _cursor.moveToPosition(-1);

            // Assets must be filled in before the second pass, because each overlay reads its
            // asset out of this map.
            __fetchRelationshipDBAssetAsblogSelmetecDataDatabaseDaoAssetAsset(_mapRecursiveRecursive);
            while (_cursor.moveToNext()) {
                final ByteBuffer _tmpKey = ByteBuffer.wrap(_cursor.getBlob(_itemKeyIndex));
                // Only ids the caller asked for are filled in, and each put replaces the caller's
                // null placeholder with the loaded overlay.
                if (_map.containsKey(_tmpKey)) {
                    final DBVirtualBackgroundOverlay _tmpFirst;
                    final UUID _tmpId;
                    final ObjectIdParcelable _tmpSceneId;
                    final String _tmpVirtualBackgroundId;
                    final UUID _tmpAssetId;
                    final String _tmpName;
                    _tmpId = UUIDUtil.convertByteToUUID(_cursor.getBlob(0));
                    _tmpSceneId = Converters.convertObjectId(_cursor.isNull(1) ? null : _cursor.getBlob(1));
                    if (_cursor.isNull(2)) {
                        _tmpVirtualBackgroundId = null;
                    } else {
                        _tmpVirtualBackgroundId = _cursor.getString(2);
                    }
                    if (_cursor.isNull(3)) {
                        _tmpAssetId = null;
                    } else {
                        _tmpAssetId = UUIDUtil.convertByteToUUID(_cursor.getBlob(3));
                    }
                    if (_cursor.isNull(4)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(4);
                    }
                    _tmpFirst = new DBVirtualBackgroundOverlay(_tmpId,_tmpSceneId,_tmpVirtualBackgroundId,_tmpAssetId,_tmpName);

                    final Asset _tmpSecondRecursive;
                    final ByteBuffer _tmpKey_1;
                    if (_cursor.isNull(3)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = ByteBuffer.wrap(_cursor.getBlob(3));
                    }
                    // An overlay with no assetId, or whose asset was not found, is built with a
                    // null asset.
                    if (_tmpKey_1 != null) {
                        _tmpSecondRecursive = _mapRecursiveRecursive.get(_tmpKey_1);
                    } else {
                        _tmpSecondRecursive = null;
                    }
                    final VirtualBackgroundOverlay _item_1 = new VirtualBackgroundOverlay(_tmpFirst,_tmpSecondRecursive);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * No extra type converters have to be supplied for this DAO.
     */
}
