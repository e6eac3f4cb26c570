package blog.selmetec.data.database.dao.newschema.template;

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

/**
 * The adapter fields below are raw EntityUpsertionAdapter types, which is what the "unchecked"
 * suppression covers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDao_Impl implements TemplateDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplateProjects;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplates;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBTemplateNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBProjectNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBSceneNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBImageOverlayNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBAudioOverlayNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBProjectOwnerNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBProjectAdminNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBProjectUserNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBSceneContent;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBVideoContentNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBPlaceholderContentNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBSceneOverlayNew;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBTextOverlay;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBTeldeDexOverlay;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBSymbolOverlay;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBLutOverlay;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBAsset;

  private final EntityUpsertionAdapter __upsertionAdapterOfDBAssetMetadata;

  // Builds every statement and adapter once, up front. No SQL runs here. Each query string is
  // compiled when its statement is first used, and each SharedSQLiteStatement reuses its compiled
  // form across calls.
  public TemplateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // A shared statement is bound and executed per call. Binding the userId at position 1 is the
    // only input it takes.
    this.__preparedStmtOfDeleteTemplateProjects = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Template projects are told apart from other projects only by a NULL orientation. The
        // project upsert below writes NULL into orientation whenever Converters.orientationToInt
        // returns null, so any project stored that way for this userId is removed by this
        // statement as well. A null userId deletes nothing, because "userId = NULL" is never true
        // in SQL.
        final String query = "DELETE FROM DBProjectNew WHERE userId = ? AND orientation IS NULL";
        return query;
      }
    };
    this.__preparedStmtOfDeleteTemplates = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every template row of one user in a single statement. Project rows in
        // DBProjectNew are left alone here; only the orientation-IS-NULL delete above removes
        // those.
        final String query = "DELETE FROM DBTemplateNew WHERE userId = ?";
        return query;
      }
    };
    // Each EntityUpsertionAdapter pairs an INSERT with an UPDATE. Room runs the INSERT first and
    // runs the UPDATE for the same entity only when the insert fails on a unique or primary-key
    // constraint. Any other failure is rethrown. If the fallback UPDATE then matches no row,
    // nothing is stored and no error is raised.
    this.__upsertionAdapterOfDBTemplateNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBTemplateNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The templates table has no id column of its own. Rows are matched by the (name, userId)
        // pair used in the UPDATE below.
        return "INSERT INTO `DBTemplateNew` (`name`,`userId`,`projectId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBTemplateNew entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        // projectId goes through the object-id converter, which may return null. A null result is
        // stored as NULL rather than failing the bind.
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DBTemplateNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is matched on name and userId, and the SET writes the same two values back, so
        // an upsert of an existing pair can only change projectId. If name or userId is null, the
        // WHERE clause matches no row, because NULL never compares equal.
        return "UPDATE `DBTemplateNew` SET `name` = ?,`userId` = ?,`projectId` = ? WHERE `name` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBTemplateNew entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        final byte[] _tmp = Converters.convertObjectId(entity.getProjectId());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, _tmp);
        }
        // Positions 4 and 5 belong to the WHERE clause and repeat positions 1 and 2. They must
        // come after every SET value, in the order of the placeholders in the query.
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUserId());
        }
      }
    });
    // Projects are matched by id alone. A repeated upsert of the same project overwrites all 33
    // columns with the entity's current values.
    this.__upsertionAdapterOfDBProjectNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBProjectNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 33 columns: 26 from the entity's own fields, then width and height from the
        // embedded Configuration, then five from the embedded DBProjectDisclaimer (26 + 2 + 5 =
        // 33). The bind below must fill all 33 positions in exactly this order.
        return "INSERT INTO `DBProjectNew` (`id`,`companyId`,`templateName`,`name`,`projectDescription`,`createDate`,`lastModifiedDate`,`openerId`,`closerId`,`selectedMusicId`,`templateDefaultSoundId`,`selectedLogoId`,`numberOfRenderedVideos`,`audioOverlayEnabled`,`audioOverlayVolume`,`audioSceneVolume`,`backgroundMusicVolume`,`projectChangedSinceLastRendering`,`orientation`,`userId`,`lastProcessedVideoId`,`deleted`,`newProject`,`previousProjectDuration`,`isSmartTemplate`,`generatedThumbnail`,`width`,`height`,`disclaimerAttribute`,`disclaimerText`,`deviceId`,`username`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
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
    }, new EntityDeletionOrUpdateAdapter<DBProjectNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET and the WHERE both take id from the same entity, so this update rewrites a row
        // in place and cannot change its id.
        return "UPDATE `DBProjectNew` SET `id` = ?,`companyId` = ?,`templateName` = ?,`name` = ?,`projectDescription` = ?,`createDate` = ?,`lastModifiedDate` = ?,`openerId` = ?,`closerId` = ?,`selectedMusicId` = ?,`templateDefaultSoundId` = ?,`selectedLogoId` = ?,`numberOfRenderedVideos` = ?,`audioOverlayEnabled` = ?,`audioOverlayVolume` = ?,`audioSceneVolume` = ?,`backgroundMusicVolume` = ?,`projectChangedSinceLastRendering` = ?,`orientation` = ?,`userId` = ?,`lastProcessedVideoId` = ?,`deleted` = ?,`newProject` = ?,`previousProjectDuration` = ?,`isSmartTemplate` = ?,`generatedThumbnail` = ?,`width` = ?,`height` = ?,`disclaimerAttribute` = ?,`disclaimerText` = ?,`deviceId` = ?,`username` = ?,`language` = ? WHERE `id` = ?";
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
        final int _tmp_6 = entity.getAudioOverlayEnabled() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        statement.bindLong(15, entity.getAudioOverlayVolume());
        statement.bindLong(16, entity.getAudioSceneVolume());
        statement.bindLong(17, entity.getBackgroundMusicVolume());
        final int _tmp_7 = entity.getProjectChangedSinceLastRendering() ? 1 : 0;
        statement.bindLong(18, _tmp_7);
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
        final Configuration _tmpConfiguration = entity.getConfiguration();
        if (_tmpConfiguration != null) {
          statement.bindLong(27, _tmpConfiguration.getWidth());
          statement.bindLong(28, _tmpConfiguration.getHeight());
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
        }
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
        // Position 34 is the WHERE id and repeats position 1. If convertObjectId returns null
        // here, the update matches no row.
        final byte[] _tmp_14 = Converters.convertObjectId(entity.getId());
        if (_tmp_14 == null) {
          statement.bindNull(34);
        } else {
          statement.bindBlob(34, _tmp_14);
        }
      }
    });
    // Scenes are matched by id, stored through the same object-id conversion as projectId and
    // parentSceneId.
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
    // Image overlays are keyed by a UUID blob, unlike the object-id keys of projects and scenes.
    this.__upsertionAdapterOfDBImageOverlayNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBImageOverlayNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBImageOverlayNew` (`id`,`projectId`,`position`,`assetId`) VALUES (?,?,?,?)";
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
    }, new EntityDeletionOrUpdateAdapter<DBImageOverlayNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBImageOverlayNew` SET `id` = ?,`projectId` = ?,`position` = ?,`assetId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBImageOverlayNew entity) {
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
        // Position 5 is the WHERE id, the same UUID as position 1.
        final byte[] _tmp_3 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(5, _tmp_3);
      }
    });
    // Audio overlays are matched by a string id. The deleted column is written like any other
    // field, so an upsert can set or clear it.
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
    this.__upsertionAdapterOfDBProjectOwnerNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBProjectOwnerNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBProjectOwnerNew` (`projectId`,`ownerId`) VALUES (?,?)";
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
    }, new EntityDeletionOrUpdateAdapter<DBProjectOwnerNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both columns of this table are part of the match, so updating an existing (projectId,
        // ownerId) pair writes back the values it already holds. An upsert here only makes sure
        // the pair exists.
        return "UPDATE `DBProjectOwnerNew` SET `projectId` = ?,`ownerId` = ? WHERE `projectId` = ? AND `ownerId` = ?";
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
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getProjectId());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, _tmp_1);
        }
        if (entity.getOwnerId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOwnerId());
        }
      }
    });
    this.__upsertionAdapterOfDBProjectAdminNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBProjectAdminNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBProjectAdminNew` (`projectId`,`admin`) VALUES (?,?)";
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
    }, new EntityDeletionOrUpdateAdapter<DBProjectAdminNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // As with owners, every column is in the match. An upsert of an existing (projectId,
        // admin) pair leaves the row unchanged.
        return "UPDATE `DBProjectAdminNew` SET `projectId` = ?,`admin` = ? WHERE `projectId` = ? AND `admin` = ?";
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
        final byte[] _tmp_1 = Converters.convertObjectId(entity.getProjectId());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, _tmp_1);
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAdmin());
        }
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
    // Scene content is keyed by a string id and linked to its scene through the object-id form of
    // sceneId.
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
    // Video content and placeholder content use the same four-column layout and identical
    // bindings: a UUID id, a nullable orientation, a required assetId and a nullable sceneId.
    this.__upsertionAdapterOfDBVideoContentNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBVideoContentNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBVideoContentNew` (`id`,`orientation`,`assetId`,`sceneId`) VALUES (?,?,?,?)";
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
    }, new EntityDeletionOrUpdateAdapter<DBVideoContentNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBVideoContentNew` SET `id` = ?,`orientation` = ?,`assetId` = ?,`sceneId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DBVideoContentNew entity) {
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
        final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(5, _tmp_4);
      }
    });
    this.__upsertionAdapterOfDBPlaceholderContentNew = new EntityUpsertionAdapter(new EntityInsertionAdapter<DBPlaceholderContentNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `DBPlaceholderContentNew` (`id`,`orientation`,`assetId`,`sceneId`) VALUES (?,?,?,?)";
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
    }, new EntityDeletionOrUpdateAdapter<DBPlaceholderContentNew>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `DBPlaceholderContentNew` SET `id` = ?,`orientation` = ?,`assetId` = ?,`sceneId` = ? WHERE `id` = ?";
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
        final byte[] _tmp_4 = UUIDUtil.convertUUIDToByte(entity.getId());
        statement.bindBlob(5, _tmp_4);
      }
    });
    // A scene overlay row links a scene to an overlay type. The text, lower-third and symbol
    // overlay tables point back to it through sceneOverlayId.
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
    // LUT overlays hang off a scene directly through sceneId, not off a scene overlay row.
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
    // Assets are matched by UUID id. A repeated upsert overwrites status, progress and paths with
    // the entity's current values.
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
    // Metadata rows hold only an id and a whole-number duration.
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
  }

}
