/*
 * Implements MainAppDatabase on SQLite with a fixed schema of 24 tables, and gives out one lazily
 * built DAO per getter. createOpenHelper wraps an anonymous RoomOpenHelper.Delegate in the helper
 * that the configuration's factory builds. The delegate creates, drops and checks the tables. On
 * each open it also stores the handle in mDatabase, turns on foreign keys and starts the
 * invalidation tracker. Each DAO getter passes this same database object to its implementation and
 * keeps the result in a volatile field for reuse. The table list appears four times: in the create
 * step, the drop step, the validation step and createInvalidationTracker. All four must be kept in
 * step when a table is added or renamed.
 */
package blog.storybox.android.data.sources.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import blog.storybox.android.data.sources.room.dao.backgroundImage.BackgroundImageDao;
import blog.storybox.android.data.sources.room.dao.backgroundImage.BackgroundImageDao_Impl;
import blog.storybox.android.data.sources.room.dao.backgroundcolors.BackgroundColorDao;
import blog.storybox.android.data.sources.room.dao.backgroundcolors.BackgroundColorDao_Impl;
import blog.storybox.android.data.sources.room.dao.backgroundvideo.BackgroundVideoDao;
import blog.storybox.android.data.sources.room.dao.backgroundvideo.BackgroundVideoDao_Impl;
import blog.storybox.android.data.sources.room.dao.closers.CloserDao;
import blog.storybox.android.data.sources.room.dao.closers.CloserDao_Impl;
import blog.storybox.android.data.sources.room.dao.disclaimer.DisclaimerDao;
import blog.storybox.android.data.sources.room.dao.disclaimer.DisclaimerDao_Impl;
import blog.storybox.android.data.sources.room.dao.fonts.FontDao;
import blog.storybox.android.data.sources.room.dao.fonts.FontDao_Impl;
import blog.storybox.android.data.sources.room.dao.logo.LogoDao;
import blog.storybox.android.data.sources.room.dao.logo.LogoDao_Impl;
import blog.storybox.android.data.sources.room.dao.lowerthird.LowerThirdDao;
import blog.storybox.android.data.sources.room.dao.lowerthird.LowerThirdDao_Impl;
import blog.storybox.android.data.sources.room.dao.openers.OpenerDao;
import blog.storybox.android.data.sources.room.dao.openers.OpenerDao_Impl;
import blog.storybox.android.data.sources.room.dao.presets.PresetDao;
import blog.storybox.android.data.sources.room.dao.presets.PresetDao_Impl;
import blog.storybox.android.data.sources.room.dao.project.ProjectDao;
import blog.storybox.android.data.sources.room.dao.project.ProjectDao_Impl;
import blog.storybox.android.data.sources.room.dao.scene.SceneDao;
import blog.storybox.android.data.sources.room.dao.scene.SceneDao_Impl;
import blog.storybox.android.data.sources.room.dao.template.TemplateDao;
import blog.storybox.android.data.sources.room.dao.template.TemplateDao_Impl;
import blog.storybox.android.data.sources.room.dao.textbackgroundcolors.TextBackgroundColorDao;
import blog.storybox.android.data.sources.room.dao.textbackgroundcolors.TextBackgroundColorDao_Impl;
import blog.storybox.android.data.sources.room.dao.textcolors.TextColorDao;
import blog.storybox.android.data.sources.room.dao.textcolors.TextColorDao_Impl;
import blog.storybox.android.data.sources.room.dao.upload.UploadRequestDao;
import blog.storybox.android.data.sources.room.dao.upload.UploadRequestDao_Impl;
import blog.storybox.android.data.sources.room.dao.user.UserDao;
import blog.storybox.android.data.sources.room.dao.user.UserDao_Impl;
import blog.storybox.android.data.sources.room.dao.video.VideoDao;
import blog.storybox.android.data.sources.room.dao.video.VideoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds eighteen DAO slots. Each starts null, is filled by its own getter on first use, and is
 * then returned unchanged for as long as this database object lives.
 */
public final class MainAppDatabase_Impl extends MainAppDatabase {
  /**
   * Read without a lock on the getter's fast path. Marking it volatile means a DAO written under
   * the lock is seen fully built by every other thread that reads the field later.
   */
  private volatile BackgroundImageDao backgroundImageDao;

  /**
   * Same lazy slot as backgroundImageDao; only backgroundColorDao() writes it.
   */
  private volatile BackgroundColorDao backgroundColorDao;

  /**
   * Filled once by backgroundVideoDao() under the lock on this object.
   */
  private volatile BackgroundVideoDao backgroundVideoDao;

  /**
   * Filled once by closerDao(); null until the first call.
   */
  private volatile CloserDao closerDao;

  /**
   * Filled once by disclaimerDao(); null until the first call.
   */
  private volatile DisclaimerDao disclaimerDao;

  /**
   * Filled once by fontDao(); null until the first call.
   */
  private volatile FontDao fontDao;

  /**
   * Filled once by logoDao(); null until the first call.
   */
  private volatile LogoDao logoDao;

  /**
   * Typed as LowerThirdDao, although the field, its getter and the DBTeldeDex table all use the
   * teldeDex name. teldeDexDao() stores a LowerThirdDao_Impl here.
   */
  private volatile LowerThirdDao teldeDexDao;

  /**
   * Filled once by openerDao(); null until the first call.
   */
  private volatile OpenerDao openerDao;

  /**
   * Filled once by presetDao(); null until the first call.
   */
  private volatile PresetDao presetDao;

  /**
   * Filled once by projectDao(); null until the first call.
   */
  private volatile ProjectDao projectDao;

  /**
   * Filled once by sceneDao(); null until the first call.
   */
  private volatile SceneDao sceneDao;

  /**
   * Filled once by templateDao(); null until the first call.
   */
  private volatile TemplateDao templateDao;

  /**
   * Filled once by textBackgroundColorDao(); null until the first call.
   */
  private volatile TextBackgroundColorDao textBackgroundColorDao;

  /**
   * Filled once by textColorDao(); null until the first call.
   */
  private volatile TextColorDao textColorDao;

  /**
   * Filled once by uploadRequestDao(); null until the first call.
   */
  private volatile UploadRequestDao uploadRequestDao;

  /**
   * Filled once by userDao(); null until the first call.
   */
  private volatile UserDao userDao;

  /**
   * Last of the eighteen slots. There are fewer DAO slots than tables, so several tables have no
   * getter of their own here.
   */
  private volatile VideoDao videoDao;

  /**
   * Builds the helper that owns the SQLite file. The anonymous delegate passed to RoomOpenHelper
   * holds all schema knowledge: the CREATE statements, the DROP statements, the open-time setup
   * and the validation that compares the file with the expected layout.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The number 40 is the version given to the delegate. Two string literals follow the delegate
    // in the RoomOpenHelper call. The first is the same literal that the create step writes into
    // room_master_table, so changing it in one place and not the other makes the two disagree.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(40) {
      // Creates every table and index of schema version 40
      @Override
      public void a(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running this step on a file that already holds
        // some of these tables leaves those tables as they are instead of failing. The column
        // order here is the order the columns get on disk.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundColor` (`color` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // DBBackgroundImage and DBBackgroundVideo share one layout: a text id key, nullable
        // description and name, and non-null orientation and url.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundImage` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundVideo` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In DBPreset, positionX and positionY are the only NOT NULL columns besides the key, so
        // an insert that leaves either unset fails the constraint. The colours and font size are
        // stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBPreset` (`id` TEXT NOT NULL, `name` TEXT, `orientation` INTEGER, `fontName` TEXT, `fontSize` TEXT, `positionX` INTEGER NOT NULL, `positionY` INTEGER NOT NULL, `textColor` TEXT, `backgroundColor` TEXT, `companyId` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
        // The composite key allows one disclaimer row per company and language pair. For example,
        // (c1, en) and (c1, de) can coexist, but a second (c1, en) clashes with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBDisclaimer` (`companyId` TEXT NOT NULL, `confirmationAttribute` TEXT NOT NULL, `language` TEXT NOT NULL, `text` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, PRIMARY KEY(`companyId`, `language`))");
        // In DBTeldeDex, status and url are required, but orientation is nullable here. In the
        // background, logo, opener and closer tables, orientation is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTeldeDex` (`description` TEXT, `id` TEXT NOT NULL, `name` TEXT, `orientation` INTEGER, `status` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBFont` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // DBUser requires all five columns. shareVideoPermission is an INTEGER, and
        // zipLastModified is an INTEGER that cannot be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBUser` (`id` TEXT NOT NULL, `username` TEXT NOT NULL, `companyId` TEXT NOT NULL, `shareVideoPermission` INTEGER NOT NULL, `zipLastModified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ids that only grow and are never reused after a
        // delete. DBScene, DBTemplate, DBImageOverlay and DBBackgroundSound all point at this id
        // and cascade on delete. backgroundSoundId here is a plain nullable INTEGER with no
        // constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lastModification` INTEGER NOT NULL, `templateName` TEXT NOT NULL, `createdDate` TEXT, `isTemplate` INTEGER NOT NULL, `projectLocation` TEXT, `projectDescription` TEXT, `backgroundSoundId` INTEGER, `backgroundSoundVolume` INTEGER, `latestProcessedVideo` TEXT, `audioOverlayVolume` INTEGER, `audioOverlayEnabled` INTEGER NOT NULL, `audioPreviewLocation` TEXT, `videoPreviewLocation` TEXT, `audioOverlayLocation` TEXT, `audioSceneVolume` INTEGER, `logoLocation` TEXT, `duration` REAL NOT NULL, `orientation` INTEGER, `userId` TEXT NOT NULL, `disclaimerConfirmationId` TEXT, `disclaimerAttribute` TEXT, `disclaimerText` TEXT, `deviceId` TEXT, `language` TEXT, `username` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBScene` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyLogoEnabled` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `videoLocation` TEXT, `originalVideoLocation` TEXT, `originalVideoUrl` TEXT, `name` TEXT, `title` TEXT, `description` TEXT, `duration` REAL NOT NULL, `enableSound` INTEGER NOT NULL, `placeholderImage` TEXT, `sampleVideo` TEXT, `isImage` INTEGER NOT NULL, `isBackground` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `isAudioOverlay` INTEGER NOT NULL, `isDynamic` INTEGER NOT NULL, `imageLocation` TEXT, `originalImageLocation` TEXT, `originalImageUrl` TEXT, `isConsentScene` INTEGER NOT NULL, `position` INTEGER NOT NULL, `sceneType` INTEGER NOT NULL, `originalSourceId` TEXT, FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing projectId lets lookups by project and the cascade delete find child scenes
        // without scanning the whole DBScene table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_projectId` ON `DBScene` (`projectId`)");
        // videoStartAt and videoEndAt are required integers. Nothing in the schema requires the
        // start to be at or before the end.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneMedia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoLocation` TEXT NOT NULL, `videoStartAt` INTEGER NOT NULL, `videoEndAt` INTEGER NOT NULL, `sceneId` INTEGER NOT NULL, FOREIGN KEY(`sceneId`) REFERENCES `DBScene`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneMedia_sceneId` ON `DBSceneMedia` (`sceneId`)");
        // A template is keyed by name plus userId, so one user can hold one template per name. Its
        // row disappears when the project it points at is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTemplate` (`name` TEXT NOT NULL, `userId` TEXT NOT NULL, `projectId` INTEGER NOT NULL, PRIMARY KEY(`name`, `userId`), FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index: several templates, for example under different names or users, may
        // reference the same project.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTemplate_projectId` ON `DBTemplate` (`projectId`)");
        // presetId and teldeDexId are nullable TEXT with no foreign keys to DBPreset or
        // DBTeldeDex. Removing a preset or lower third leaves its id in place here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneOverlay` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sceneId` INTEGER NOT NULL, `positionX` INTEGER NOT NULL, `positionY` INTEGER NOT NULL, `textWidth` INTEGER NOT NULL, `textHeight` INTEGER NOT NULL, `presetId` TEXT, `teldeDexId` TEXT, `text` TEXT, `textSize` INTEGER, `textColor` INTEGER, `backgroundColor` INTEGER, `font` TEXT, FOREIGN KEY(`sceneId`) REFERENCES `DBScene`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The UNIQUE index allows at most one overlay row per scene. A second insert with the same
        // sceneId violates the index rather than adding a row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DBSceneOverlay_sceneId` ON `DBSceneOverlay` (`sceneId`)");
        // position is required TEXT, startTime a required INTEGER and duration a required REAL.
        // imageLocation may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBImageOverlay` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `position` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `duration` REAL NOT NULL, `imageLocation` TEXT, `projectId` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBImageOverlay_projectId` ON `DBImageOverlay` (`projectId`)");
        // Each background sound belongs to one project and is deleted with it.
        // DBProject.backgroundSoundId has no reverse constraint, so that column can name a sound
        // that no longer exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundSound` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `songLocation` TEXT, `startTime` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBBackgroundSound_projectId` ON `DBBackgroundSound` (`projectId`)");
        // projectId is nullable and has no foreign key, so video rows survive the deletion of
        // their project, and projectId may then name a missing project. size, transmittedSize,
        // creationDate and uploadDate are required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER, `name` TEXT, `filename` TEXT, `syncId` TEXT, `synchronizationStatus` INTEGER, `thumbnail` TEXT, `size` INTEGER NOT NULL, `durationMillis` INTEGER NOT NULL, `transmittedSize` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, `uploadDate` INTEGER NOT NULL, `shareUrl` TEXT, `userId` TEXT NOT NULL, `localPath` TEXT)");
        // The primary column is quoted with backticks because PRIMARY is an SQL keyword. DBOpener
        // and DBCloser quote it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBLogo` (`id` TEXT NOT NULL, `uri` TEXT NOT NULL, `context` TEXT NOT NULL, `description` TEXT, `orientation` INTEGER NOT NULL, `provideReference` TEXT NOT NULL, `primary` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBOpener` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `orientation` INTEGER NOT NULL, `url` TEXT NOT NULL, `primary` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBCloser` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `orientation` INTEGER NOT NULL, `url` TEXT NOT NULL, `primary` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key (videoId, partNumber) allows one row per part of an upload, for example parts 1,
        // 2 and 3 of video 7. eTag stays nullable. Deleting the DBVideo row deletes all of its
        // parts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBUploadRequest` (`url` TEXT NOT NULL, `partNumber` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `eTag` TEXT, PRIMARY KEY(`videoId`, `partNumber`), FOREIGN KEY(`videoId`) REFERENCES `DBVideo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUploadRequest_videoId` ON `DBUploadRequest` (`videoId`)");
        // DBTextColor and DBTextBackgroundColor repeat DBBackgroundColor's two-column layout: a
        // required colour string and a text id key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTextColor` (`color` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTextBackgroundColor` (`color` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // DBPlaceholderContent and DBVideoContent have identical columns, and both cascade from
        // DBScene. A scene may hold many rows in each, because their sceneId indexes are not
        // unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBPlaceholderContent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orientation` INTEGER NOT NULL, `originalLocation` TEXT NOT NULL, `sceneId` INTEGER NOT NULL, FOREIGN KEY(`sceneId`) REFERENCES `DBScene`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBPlaceholderContent_sceneId` ON `DBPlaceholderContent` (`sceneId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideoContent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orientation` INTEGER NOT NULL, `originalLocation` TEXT NOT NULL, `sceneId` INTEGER NOT NULL, FOREIGN KEY(`sceneId`) REFERENCES `DBScene`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideoContent_sceneId` ON `DBVideoContent` (`sceneId`)");
        // room_master_table holds a single bookkeeping row. It is not listed in the drop step or
        // in the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id overwrites the existing row when this step runs again,
        // so the table keeps one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9c4a0badaf67e540414cac4c3d68c6d')");
      }

      // Drops every table and notifies the registered callbacks
      @Override
      public void b(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this step run on a file that lacks some of the tables. The tables are
        // dropped in the same order they are created in, and their indexes go with them.
        _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundColor`");
        _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundImage`");
        _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `DBPreset`");
        _db.execSQL("DROP TABLE IF EXISTS `DBDisclaimer`");
        _db.execSQL("DROP TABLE IF EXISTS `DBTeldeDex`");
        _db.execSQL("DROP TABLE IF EXISTS `DBFont`");
        _db.execSQL("DROP TABLE IF EXISTS `DBUser`");
        _db.execSQL("DROP TABLE IF EXISTS `DBProject`");
        _db.execSQL("DROP TABLE IF EXISTS `DBScene`");
        _db.execSQL("DROP TABLE IF EXISTS `DBSceneMedia`");
        _db.execSQL("DROP TABLE IF EXISTS `DBTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `DBSceneOverlay`");
        _db.execSQL("DROP TABLE IF EXISTS `DBImageOverlay`");
        _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundSound`");
        _db.execSQL("DROP TABLE IF EXISTS `DBVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `DBLogo`");
        _db.execSQL("DROP TABLE IF EXISTS `DBOpener`");
        _db.execSQL("DROP TABLE IF EXISTS `DBCloser`");
        _db.execSQL("DROP TABLE IF EXISTS `DBUploadRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `DBTextColor`");
        _db.execSQL("DROP TABLE IF EXISTS `DBTextBackgroundColor`");
        _db.execSQL("DROP TABLE IF EXISTS `DBPlaceholderContent`");
        _db.execSQL("DROP TABLE IF EXISTS `DBVideoContent`");
        // mCallbacks is checked for null before use. The loop reads the size once and calls each
        // callback's b with the handle, in list order, after all tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      // Adds no SQL of its own. It only passes the handle to each registered callback's a, in list
      // order, guarded by the same null check as the other steps.
      @Override
      protected void c(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      // Called when the database is opened: enables foreign keys and starts invalidation tracking
      @Override
      public void d(SupportSQLiteDatabase _db) {
        // The handle is stored first, so the tracker setup and the callbacks that follow run while
        // mDatabase already refers to the opened database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      // Hands the handle to DBUtil.dropFtsSyncTriggers. createInvalidationTracker registers no
      // shadow tables, and none of the CREATE statements above declares a virtual table.
      @Override
      public void f(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table's actual schema with the expected one
      @Override
      protected RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // Each table check follows one pattern: build the expected columns, foreign keys and
        // indexes, read the live table, compare the two, and return a failure for the first table
        // that differs. The map capacity matches the column count, here 2. The Column arguments
        // are the name, the type, the not-null flag, the primary key position (0 when the column
        // is not part of the key), and a null default.
        final HashMap<String, TableInfo.Column> _columnsDBBackgroundColor = new HashMap<String, TableInfo.Column>(2);
        _columnsDBBackgroundColor.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsDBBackgroundColor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBBackgroundColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBBackgroundColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBBackgroundColor = new TableInfo("DBBackgroundColor", _columnsDBBackgroundColor, _foreignKeysDBBackgroundColor, _indicesDBBackgroundColor);
        // TableInfo.read describes the table as it exists in _db. equals then compares that
        // description with the expected one built just above.
        final TableInfo _existingDBBackgroundColor = TableInfo.read(_db, "DBBackgroundColor");
        // A mismatch returns at once, so the tables checked after this one are not examined. The
        // result names only the first table that differs.
        if (! _infoDBBackgroundColor.equals(_existingDBBackgroundColor)) {
          // The message starts with the table name and its entity class, then prints the expected
          // and found descriptions, so the differing column, key or index can be read directly.
          return new RoomOpenHelper.ValidationResult(false, "DBBackgroundColor(blog.storybox.android.data.sources.room.dao.backgroundcolors.DBBackgroundColor).\n"
                  + " Expected:\n" + _infoDBBackgroundColor + "\n"
                  + " Found:\n" + _existingDBBackgroundColor);
        }
        // Capacity 5 matches the five columns. Only id has a key position (1), so it is the whole
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsDBBackgroundImage = new HashMap<String, TableInfo.Column>(5);
        _columnsDBBackgroundImage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDBBackgroundImage.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsDBBackgroundImage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBBackgroundImage.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
        _columnsDBBackgroundImage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBBackgroundImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBBackgroundImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBBackgroundImage = new TableInfo("DBBackgroundImage", _columnsDBBackgroundImage, _foreignKeysDBBackgroundImage, _indicesDBBackgroundImage);
        final TableInfo _existingDBBackgroundImage = TableInfo.read(_db, "DBBackgroundImage");
        if (! _infoDBBackgroundImage.equals(_existingDBBackgroundImage)) {
          return new RoomOpenHelper.ValidationResult(false, "DBBackgroundImage(blog.storybox.android.data.sources.room.dao.backgroundImage.DBBackgroundImage).\n"
                  + " Expected:\n" + _infoDBBackgroundImage + "\n"
                  + " Found:\n" + _existingDBBackgroundImage);
        }
        final HashMap<String, TableInfo.Column> _columnsDBBackgroundVideo = new HashMap<String, TableInfo.Column>(5);
        _columnsDBBackgroundVideo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDBBackgroundVideo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsDBBackgroundVideo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBBackgroundVideo.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
        _columnsDBBackgroundVideo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBBackgroundVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBBackgroundVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBBackgroundVideo = new TableInfo("DBBackgroundVideo", _columnsDBBackgroundVideo, _foreignKeysDBBackgroundVideo, _indicesDBBackgroundVideo);
        final TableInfo _existingDBBackgroundVideo = TableInfo.read(_db, "DBBackgroundVideo");
        if (! _infoDBBackgroundVideo.equals(_existingDBBackgroundVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "DBBackgroundVideo(blog.storybox.android.data.sources.room.dao.backgroundvideo.DBBackgroundVideo).\n"
                  + " Expected:\n" + _infoDBBackgroundVideo + "\n"
                  + " Found:\n" + _existingDBBackgroundVideo);
        }
        // Eleven columns. Only id, positionX and positionY are passed true for not-null, matching
        // the three NOT NULL columns of the DBPreset CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDBPreset = new HashMap<String, TableInfo.Column>(11);
        _columnsDBPreset.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDBPreset.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBPreset.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, null, 1));
        _columnsDBPreset.put("fontName", new TableInfo.Column("fontName", "TEXT", false, 0, null, 1));
        _columnsDBPreset.put("fontSize", new TableInfo.Column("fontSize", "TEXT", false, 0, null, 1));
        _columnsDBPreset.put("positionX", new TableInfo.Column("positionX", "INTEGER", true, 0, null, 1));
        _columnsDBPreset.put("positionY", new TableInfo.Column("positionY", "INTEGER", true, 0, null, 1));
        _columnsDBPreset.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, 1));
        _columnsDBPreset.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1));
        _columnsDBPreset.put("companyId", new TableInfo.Column("companyId", "TEXT", false, 0, null, 1));
        _columnsDBPreset.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBPreset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBPreset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBPreset = new TableInfo("DBPreset", _columnsDBPreset, _foreignKeysDBPreset, _indicesDBPreset);
        final TableInfo _existingDBPreset = TableInfo.read(_db, "DBPreset");
        if (! _infoDBPreset.equals(_existingDBPreset)) {
          return new RoomOpenHelper.ValidationResult(false, "DBPreset(blog.storybox.android.data.sources.room.dao.presets.DBPreset).\n"
                  + " Expected:\n" + _infoDBPreset + "\n"
                  + " Found:\n" + _existingDBPreset);
        }
        final HashMap<String, TableInfo.Column> _columnsDBDisclaimer = new HashMap<String, TableInfo.Column>(5);
        // companyId takes key position 1 and language takes position 2, matching PRIMARY
        // KEY(companyId, language). The other three columns carry 0 because they are not part of
        // the key.
        _columnsDBDisclaimer.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 1, null, 1));
        _columnsDBDisclaimer.put("confirmationAttribute", new TableInfo.Column("confirmationAttribute", "TEXT", true, 0, null, 1));
        _columnsDBDisclaimer.put("language", new TableInfo.Column("language", "TEXT", true, 2, null, 1));
        _columnsDBDisclaimer.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsDBDisclaimer.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBDisclaimer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBDisclaimer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBDisclaimer = new TableInfo("DBDisclaimer", _columnsDBDisclaimer, _foreignKeysDBDisclaimer, _indicesDBDisclaimer);
        final TableInfo _existingDBDisclaimer = TableInfo.read(_db, "DBDisclaimer");
        if (! _infoDBDisclaimer.equals(_existingDBDisclaimer)) {
          return new RoomOpenHelper.ValidationResult(false, "DBDisclaimer(blog.storybox.android.data.sources.room.dao.disclaimer.DBDisclaimer).\n"
                  + " Expected:\n" + _infoDBDisclaimer + "\n"
                  + " Found:\n" + _existingDBDisclaimer);
        }
        // Expected info for the DBTeldeDex table. The failure message below names a class in the
        // lowerthird package.
        final HashMap<String, TableInfo.Column> _columnsDBTeldeDex = new HashMap<String, TableInfo.Column>(6);
        _columnsDBTeldeDex.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsDBTeldeDex.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDBTeldeDex.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBTeldeDex.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, null, 1));
        _columnsDBTeldeDex.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsDBTeldeDex.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBTeldeDex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBTeldeDex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBTeldeDex = new TableInfo("DBTeldeDex", _columnsDBTeldeDex, _foreignKeysDBTeldeDex, _indicesDBTeldeDex);
        final TableInfo _existingDBTeldeDex = TableInfo.read(_db, "DBTeldeDex");
        if (! _infoDBTeldeDex.equals(_existingDBTeldeDex)) {
          return new RoomOpenHelper.ValidationResult(false, "DBTeldeDex(blog.storybox.android.data.sources.room.dao.lowerthird.DBTeldeDex).\n"
                  + " Expected:\n" + _infoDBTeldeDex + "\n"
                  + " Found:\n" + _existingDBTeldeDex);
        }
        final HashMap<String, TableInfo.Column> _columnsDBFont = new HashMap<String, TableInfo.Column>(3);
        _columnsDBFont.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDBFont.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDBFont.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBFont = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBFont = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBFont = new TableInfo("DBFont", _columnsDBFont, _foreignKeysDBFont, _indicesDBFont);
        final TableInfo _existingDBFont = TableInfo.read(_db, "DBFont");
        if (! _infoDBFont.equals(_existingDBFont)) {
          return new RoomOpenHelper.ValidationResult(false, "DBFont(blog.storybox.android.data.sources.room.dao.fonts.DBFont).\n"
                  + " Expected:\n" + _infoDBFont + "\n"
                  + " Found:\n" + _existingDBFont);
        }
        // All five columns are expected not null, and id is the sole key column.
        final HashMap<String, TableInfo.Column> _columnsDBUser = new HashMap<String, TableInfo.Column>(5);
        _columnsDBUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDBUser.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsDBUser.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 0, null, 1));
        _columnsDBUser.put("shareVideoPermission", new TableInfo.Column("shareVideoPermission", "INTEGER", true, 0, null, 1));
        _columnsDBUser.put("zipLastModified", new TableInfo.Column("zipLastModified", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBUser = new TableInfo("DBUser", _columnsDBUser, _foreignKeysDBUser, _indicesDBUser);
        final TableInfo _existingDBUser = TableInfo.read(_db, "DBUser");
        if (! _infoDBUser.equals(_existingDBUser)) {
          return new RoomOpenHelper.ValidationResult(false, "DBUser(blog.storybox.android.data.sources.room.dao.user.DBUser).\n"
                  + " Expected:\n" + _infoDBUser + "\n"
                  + " Found:\n" + _existingDBUser);
        }
        // Capacity 27 matches the 27 DBProject columns. Only id carries key position 1. The empty
        // foreign key and index sets below mean DBProject references no other table.
        final HashMap<String, TableInfo.Column> _columnsDBProject = new HashMap<String, TableInfo.Column>(27);
        _columnsDBProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBProject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("lastModification", new TableInfo.Column("lastModification", "INTEGER", true, 0, null, 1));
        _columnsDBProject.put("templateName", new TableInfo.Column("templateName", "TEXT", true, 0, null, 1));
        _columnsDBProject.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("isTemplate", new TableInfo.Column("isTemplate", "INTEGER", true, 0, null, 1));
        _columnsDBProject.put("projectLocation", new TableInfo.Column("projectLocation", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("projectDescription", new TableInfo.Column("projectDescription", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("backgroundSoundId", new TableInfo.Column("backgroundSoundId", "INTEGER", false, 0, null, 1));
        _columnsDBProject.put("backgroundSoundVolume", new TableInfo.Column("backgroundSoundVolume", "INTEGER", false, 0, null, 1));
        _columnsDBProject.put("latestProcessedVideo", new TableInfo.Column("latestProcessedVideo", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("audioOverlayVolume", new TableInfo.Column("audioOverlayVolume", "INTEGER", false, 0, null, 1));
        _columnsDBProject.put("audioOverlayEnabled", new TableInfo.Column("audioOverlayEnabled", "INTEGER", true, 0, null, 1));
        _columnsDBProject.put("audioPreviewLocation", new TableInfo.Column("audioPreviewLocation", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("videoPreviewLocation", new TableInfo.Column("videoPreviewLocation", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("audioOverlayLocation", new TableInfo.Column("audioOverlayLocation", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("audioSceneVolume", new TableInfo.Column("audioSceneVolume", "INTEGER", false, 0, null, 1));
        _columnsDBProject.put("logoLocation", new TableInfo.Column("logoLocation", "TEXT", false, 0, null, 1));
        // duration is the only REAL column in DBProject, and it must be not null, as in the CREATE
        // statement.
        _columnsDBProject.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, 1));
        _columnsDBProject.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, null, 1));
        _columnsDBProject.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsDBProject.put("disclaimerConfirmationId", new TableInfo.Column("disclaimerConfirmationId", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("disclaimerAttribute", new TableInfo.Column("disclaimerAttribute", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("disclaimerText", new TableInfo.Column("disclaimerText", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsDBProject.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBProject = new TableInfo("DBProject", _columnsDBProject, _foreignKeysDBProject, _indicesDBProject);
        final TableInfo _existingDBProject = TableInfo.read(_db, "DBProject");
        if (! _infoDBProject.equals(_existingDBProject)) {
          return new RoomOpenHelper.ValidationResult(false, "DBProject(blog.storybox.android.data.sources.room.dao.project.DBProject).\n"
                  + " Expected:\n" + _infoDBProject + "\n"
                  + " Found:\n" + _existingDBProject);
        }
        // Capacity 25 matches the 25 DBScene columns checked below.
        final HashMap<String, TableInfo.Column> _columnsDBScene = new HashMap<String, TableInfo.Column>(25);
        _columnsDBScene.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBScene.put("companyLogoEnabled", new TableInfo.Column("companyLogoEnabled", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("videoLocation", new TableInfo.Column("videoLocation", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("originalVideoLocation", new TableInfo.Column("originalVideoLocation", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("originalVideoUrl", new TableInfo.Column("originalVideoUrl", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, 1));
        _columnsDBScene.put("enableSound", new TableInfo.Column("enableSound", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("placeholderImage", new TableInfo.Column("placeholderImage", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("sampleVideo", new TableInfo.Column("sampleVideo", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("isImage", new TableInfo.Column("isImage", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("isBackground", new TableInfo.Column("isBackground", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("isAudioOverlay", new TableInfo.Column("isAudioOverlay", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("isDynamic", new TableInfo.Column("isDynamic", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("imageLocation", new TableInfo.Column("imageLocation", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("originalImageLocation", new TableInfo.Column("originalImageLocation", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("originalImageUrl", new TableInfo.Column("originalImageUrl", "TEXT", false, 0, null, 1));
        _columnsDBScene.put("isConsentScene", new TableInfo.Column("isConsentScene", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("sceneType", new TableInfo.Column("sceneType", "INTEGER", true, 0, null, 1));
        _columnsDBScene.put("originalSourceId", new TableInfo.Column("originalSourceId", "TEXT", false, 0, null, 1));
        // One foreign key is expected, so the set is sized 1. If the live table has a different
        // number of foreign keys, the comparison fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBScene = new HashSet<TableInfo.ForeignKey>(1);
        // The argument order is the referenced table, then the on-delete action, then the
        // on-update action, then the child columns and the parent columns. This is the reverse of
        // the SQL clause, which lists ON UPDATE NO ACTION before ON DELETE CASCADE.
        _foreignKeysDBScene.add(new TableInfo.ForeignKey("DBProject", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDBScene = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag and the columns. false here matches the
        // plain CREATE INDEX on projectId.
        _indicesDBScene.add(new TableInfo.Index("index_DBScene_projectId", false, Arrays.asList("projectId")));
        final TableInfo _infoDBScene = new TableInfo("DBScene", _columnsDBScene, _foreignKeysDBScene, _indicesDBScene);
        final TableInfo _existingDBScene = TableInfo.read(_db, "DBScene");
        if (! _infoDBScene.equals(_existingDBScene)) {
          return new RoomOpenHelper.ValidationResult(false, "DBScene(blog.storybox.android.data.sources.room.dao.scene.DBScene).\n"
                  + " Expected:\n" + _infoDBScene + "\n"
                  + " Found:\n" + _existingDBScene);
        }
        final HashMap<String, TableInfo.Column> _columnsDBSceneMedia = new HashMap<String, TableInfo.Column>(5);
        _columnsDBSceneMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBSceneMedia.put("videoLocation", new TableInfo.Column("videoLocation", "TEXT", true, 0, null, 1));
        _columnsDBSceneMedia.put("videoStartAt", new TableInfo.Column("videoStartAt", "INTEGER", true, 0, null, 1));
        _columnsDBSceneMedia.put("videoEndAt", new TableInfo.Column("videoEndAt", "INTEGER", true, 0, null, 1));
        _columnsDBSceneMedia.put("sceneId", new TableInfo.Column("sceneId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBSceneMedia = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascade shape as DBScene, but it points at DBScene.id through sceneId, so media
        // rows go when their scene goes.
        _foreignKeysDBSceneMedia.add(new TableInfo.ForeignKey("DBScene", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDBSceneMedia = new HashSet<TableInfo.Index>(1);
        _indicesDBSceneMedia.add(new TableInfo.Index("index_DBSceneMedia_sceneId", false, Arrays.asList("sceneId")));
        final TableInfo _infoDBSceneMedia = new TableInfo("DBSceneMedia", _columnsDBSceneMedia, _foreignKeysDBSceneMedia, _indicesDBSceneMedia);
        final TableInfo _existingDBSceneMedia = TableInfo.read(_db, "DBSceneMedia");
        if (! _infoDBSceneMedia.equals(_existingDBSceneMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "DBSceneMedia(blog.storybox.android.data.sources.room.dao.scene.DBSceneMedia).\n"
                  + " Expected:\n" + _infoDBSceneMedia + "\n"
                  + " Found:\n" + _existingDBSceneMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsDBTemplate = new HashMap<String, TableInfo.Column>(3);
        // name takes key position 1 and userId takes position 2, matching PRIMARY KEY(name,
        // userId). projectId is a required non-key column.
        _columnsDBTemplate.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsDBTemplate.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        _columnsDBTemplate.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDBTemplate.add(new TableInfo.ForeignKey("DBProject", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDBTemplate = new HashSet<TableInfo.Index>(1);
        _indicesDBTemplate.add(new TableInfo.Index("index_DBTemplate_projectId", false, Arrays.asList("projectId")));
        final TableInfo _infoDBTemplate = new TableInfo("DBTemplate", _columnsDBTemplate, _foreignKeysDBTemplate, _indicesDBTemplate);
        final TableInfo _existingDBTemplate = TableInfo.read(_db, "DBTemplate");
        if (! _infoDBTemplate.equals(_existingDBTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "DBTemplate(blog.storybox.android.data.sources.room.dao.template.DBTemplate).\n"
                  + " Expected:\n" + _infoDBTemplate + "\n"
                  + " Found:\n" + _existingDBTemplate);
        }
        // Capacity 13 matches the overlay's thirteen columns. Only the first five columns after
        // the key are expected not null.
        final HashMap<String, TableInfo.Column> _columnsDBSceneOverlay = new HashMap<String, TableInfo.Column>(13);
        _columnsDBSceneOverlay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBSceneOverlay.put("sceneId", new TableInfo.Column("sceneId", "INTEGER", true, 0, null, 1));
        _columnsDBSceneOverlay.put("positionX", new TableInfo.Column("positionX", "INTEGER", true, 0, null, 1));
        _columnsDBSceneOverlay.put("positionY", new TableInfo.Column("positionY", "INTEGER", true, 0, null, 1));
        _columnsDBSceneOverlay.put("textWidth", new TableInfo.Column("textWidth", "INTEGER", true, 0, null, 1));
        _columnsDBSceneOverlay.put("textHeight", new TableInfo.Column("textHeight", "INTEGER", true, 0, null, 1));
        _columnsDBSceneOverlay.put("presetId", new TableInfo.Column("presetId", "TEXT", false, 0, null, 1));
        _columnsDBSceneOverlay.put("teldeDexId", new TableInfo.Column("teldeDexId", "TEXT", false, 0, null, 1));
        _columnsDBSceneOverlay.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsDBSceneOverlay.put("textSize", new TableInfo.Column("textSize", "INTEGER", false, 0, null, 1));
        _columnsDBSceneOverlay.put("textColor", new TableInfo.Column("textColor", "INTEGER", false, 0, null, 1));
        _columnsDBSceneOverlay.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", false, 0, null, 1));
        _columnsDBSceneOverlay.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBSceneOverlay = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDBSceneOverlay.add(new TableInfo.ForeignKey("DBScene", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDBSceneOverlay = new HashSet<TableInfo.Index>(1);
        // true marks this index unique, matching CREATE UNIQUE INDEX. A live non-unique index on
        // sceneId would make the comparison fail.
        _indicesDBSceneOverlay.add(new TableInfo.Index("index_DBSceneOverlay_sceneId", true, Arrays.asList("sceneId")));
        final TableInfo _infoDBSceneOverlay = new TableInfo("DBSceneOverlay", _columnsDBSceneOverlay, _foreignKeysDBSceneOverlay, _indicesDBSceneOverlay);
        final TableInfo _existingDBSceneOverlay = TableInfo.read(_db, "DBSceneOverlay");
        if (! _infoDBSceneOverlay.equals(_existingDBSceneOverlay)) {
          return new RoomOpenHelper.ValidationResult(false, "DBSceneOverlay(blog.storybox.android.data.sources.room.dao.scene.DBSceneOverlay).\n"
                  + " Expected:\n" + _infoDBSceneOverlay + "\n"
                  + " Found:\n" + _existingDBSceneOverlay);
        }
        // position is expected as non-null TEXT and duration as non-null REAL, mirroring the
        // DBImageOverlay CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDBImageOverlay = new HashMap<String, TableInfo.Column>(7);
        _columnsDBImageOverlay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBImageOverlay.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBImageOverlay.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, 1));
        _columnsDBImageOverlay.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsDBImageOverlay.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, 1));
        _columnsDBImageOverlay.put("imageLocation", new TableInfo.Column("imageLocation", "TEXT", false, 0, null, 1));
        _columnsDBImageOverlay.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBImageOverlay = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDBImageOverlay.add(new TableInfo.ForeignKey("DBProject", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDBImageOverlay = new HashSet<TableInfo.Index>(1);
        _indicesDBImageOverlay.add(new TableInfo.Index("index_DBImageOverlay_projectId", false, Arrays.asList("projectId")));
        final TableInfo _infoDBImageOverlay = new TableInfo("DBImageOverlay", _columnsDBImageOverlay, _foreignKeysDBImageOverlay, _indicesDBImageOverlay);
        final TableInfo _existingDBImageOverlay = TableInfo.read(_db, "DBImageOverlay");
        if (! _infoDBImageOverlay.equals(_existingDBImageOverlay)) {
          // The failure message names a class in the project package, although the table's foreign
          // key points at DBProject.
          return new RoomOpenHelper.ValidationResult(false, "DBImageOverlay(blog.storybox.android.data.sources.room.dao.project.DBImageOverlay).\n"
                  + " Expected:\n" + _infoDBImageOverlay + "\n"
                  + " Found:\n" + _existingDBImageOverlay);
        }
        final HashMap<String, TableInfo.Column> _columnsDBBackgroundSound = new HashMap<String, TableInfo.Column>(5);
        _columnsDBBackgroundSound.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBBackgroundSound.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDBBackgroundSound.put("songLocation", new TableInfo.Column("songLocation", "TEXT", false, 0, null, 1));
        _columnsDBBackgroundSound.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsDBBackgroundSound.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBBackgroundSound = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDBBackgroundSound.add(new TableInfo.ForeignKey("DBProject", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDBBackgroundSound = new HashSet<TableInfo.Index>(1);
        _indicesDBBackgroundSound.add(new TableInfo.Index("index_DBBackgroundSound_projectId", false, Arrays.asList("projectId")));
        final TableInfo _infoDBBackgroundSound = new TableInfo("DBBackgroundSound", _columnsDBBackgroundSound, _foreignKeysDBBackgroundSound, _indicesDBBackgroundSound);
        final TableInfo _existingDBBackgroundSound = TableInfo.read(_db, "DBBackgroundSound");
        if (! _infoDBBackgroundSound.equals(_existingDBBackgroundSound)) {
          return new RoomOpenHelper.ValidationResult(false, "DBBackgroundSound(blog.storybox.android.data.sources.room.dao.project.DBBackgroundSound).\n"
                  + " Expected:\n" + _infoDBBackgroundSound + "\n"
                  + " Found:\n" + _existingDBBackgroundSound);
        }
        // Fifteen columns. projectId and synchronizationStatus are nullable INTEGERs, and the
        // empty sets below expect no foreign keys or indexes on DBVideo.
        final HashMap<String, TableInfo.Column> _columnsDBVideo = new HashMap<String, TableInfo.Column>(15);
        _columnsDBVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBVideo.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0, null, 1));
        _columnsDBVideo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBVideo.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
        _columnsDBVideo.put("syncId", new TableInfo.Column("syncId", "TEXT", false, 0, null, 1));
        _columnsDBVideo.put("synchronizationStatus", new TableInfo.Column("synchronizationStatus", "INTEGER", false, 0, null, 1));
        _columnsDBVideo.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsDBVideo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsDBVideo.put("durationMillis", new TableInfo.Column("durationMillis", "INTEGER", true, 0, null, 1));
        _columnsDBVideo.put("transmittedSize", new TableInfo.Column("transmittedSize", "INTEGER", true, 0, null, 1));
        _columnsDBVideo.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        _columnsDBVideo.put("uploadDate", new TableInfo.Column("uploadDate", "INTEGER", true, 0, null, 1));
        _columnsDBVideo.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
        _columnsDBVideo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsDBVideo.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBVideo = new TableInfo("DBVideo", _columnsDBVideo, _foreignKeysDBVideo, _indicesDBVideo);
        final TableInfo _existingDBVideo = TableInfo.read(_db, "DBVideo");
        if (! _infoDBVideo.equals(_existingDBVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "DBVideo(blog.storybox.android.data.sources.room.dao.video.DBVideo).\n"
                  + " Expected:\n" + _infoDBVideo + "\n"
                  + " Found:\n" + _existingDBVideo);
        }
        // Seven columns, with primary expected as a not-null INTEGER. The map key and column name
        // are the bare word, without the backticks the SQL needs.
        final HashMap<String, TableInfo.Column> _columnsDBLogo = new HashMap<String, TableInfo.Column>(7);
        _columnsDBLogo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDBLogo.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
        _columnsDBLogo.put("context", new TableInfo.Column("context", "TEXT", true, 0, null, 1));
        _columnsDBLogo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsDBLogo.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
        _columnsDBLogo.put("provideReference", new TableInfo.Column("provideReference", "TEXT", true, 0, null, 1));
        _columnsDBLogo.put("primary", new TableInfo.Column("primary", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBLogo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBLogo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBLogo = new TableInfo("DBLogo", _columnsDBLogo, _foreignKeysDBLogo, _indicesDBLogo);
        final TableInfo _existingDBLogo = TableInfo.read(_db, "DBLogo");
        if (! _infoDBLogo.equals(_existingDBLogo)) {
          return new RoomOpenHelper.ValidationResult(false, "DBLogo(blog.storybox.android.data.sources.room.dao.logo.DBLogo).\n"
                  + " Expected:\n" + _infoDBLogo + "\n"
                  + " Found:\n" + _existingDBLogo);
        }
        // DBOpener and DBCloser expect the same six columns, differing only in the table name and
        // entity class.
        final HashMap<String, TableInfo.Column> _columnsDBOpener = new HashMap<String, TableInfo.Column>(6);
        _columnsDBOpener.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDBOpener.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBOpener.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsDBOpener.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
        _columnsDBOpener.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsDBOpener.put("primary", new TableInfo.Column("primary", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBOpener = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBOpener = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBOpener = new TableInfo("DBOpener", _columnsDBOpener, _foreignKeysDBOpener, _indicesDBOpener);
        final TableInfo _existingDBOpener = TableInfo.read(_db, "DBOpener");
        if (! _infoDBOpener.equals(_existingDBOpener)) {
          return new RoomOpenHelper.ValidationResult(false, "DBOpener(blog.storybox.android.data.sources.room.dao.openers.DBOpener).\n"
                  + " Expected:\n" + _infoDBOpener + "\n"
                  + " Found:\n" + _existingDBOpener);
        }
        final HashMap<String, TableInfo.Column> _columnsDBCloser = new HashMap<String, TableInfo.Column>(6);
        _columnsDBCloser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDBCloser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDBCloser.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsDBCloser.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
        _columnsDBCloser.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsDBCloser.put("primary", new TableInfo.Column("primary", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBCloser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBCloser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBCloser = new TableInfo("DBCloser", _columnsDBCloser, _foreignKeysDBCloser, _indicesDBCloser);
        final TableInfo _existingDBCloser = TableInfo.read(_db, "DBCloser");
        if (! _infoDBCloser.equals(_existingDBCloser)) {
          return new RoomOpenHelper.ValidationResult(false, "DBCloser(blog.storybox.android.data.sources.room.dao.closers.DBCloser).\n"
                  + " Expected:\n" + _infoDBCloser + "\n"
                  + " Found:\n" + _existingDBCloser);
        }
        // Key positions follow PRIMARY KEY(videoId, partNumber), not the column order in the
        // CREATE statement. url is listed first but is position 0, videoId is 1 and partNumber is
        // 2.
        final HashMap<String, TableInfo.Column> _columnsDBUploadRequest = new HashMap<String, TableInfo.Column>(4);
        _columnsDBUploadRequest.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsDBUploadRequest.put("partNumber", new TableInfo.Column("partNumber", "INTEGER", true, 2, null, 1));
        _columnsDBUploadRequest.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1, null, 1));
        _columnsDBUploadRequest.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBUploadRequest = new HashSet<TableInfo.ForeignKey>(1);
        // Ties upload parts to DBVideo.id with cascade on delete. This is the only foreign key in
        // the schema that points at DBVideo.
        _foreignKeysDBUploadRequest.add(new TableInfo.ForeignKey("DBVideo", "CASCADE", "NO ACTION", Arrays.asList("videoId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDBUploadRequest = new HashSet<TableInfo.Index>(1);
        _indicesDBUploadRequest.add(new TableInfo.Index("index_DBUploadRequest_videoId", false, Arrays.asList("videoId")));
        final TableInfo _infoDBUploadRequest = new TableInfo("DBUploadRequest", _columnsDBUploadRequest, _foreignKeysDBUploadRequest, _indicesDBUploadRequest);
        final TableInfo _existingDBUploadRequest = TableInfo.read(_db, "DBUploadRequest");
        if (! _infoDBUploadRequest.equals(_existingDBUploadRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "DBUploadRequest(blog.storybox.android.data.sources.room.dao.upload.DBUploadRequest).\n"
                  + " Expected:\n" + _infoDBUploadRequest + "\n"
                  + " Found:\n" + _existingDBUploadRequest);
        }
        final HashMap<String, TableInfo.Column> _columnsDBTextColor = new HashMap<String, TableInfo.Column>(2);
        _columnsDBTextColor.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsDBTextColor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBTextColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBTextColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBTextColor = new TableInfo("DBTextColor", _columnsDBTextColor, _foreignKeysDBTextColor, _indicesDBTextColor);
        final TableInfo _existingDBTextColor = TableInfo.read(_db, "DBTextColor");
        if (! _infoDBTextColor.equals(_existingDBTextColor)) {
          return new RoomOpenHelper.ValidationResult(false, "DBTextColor(blog.storybox.android.data.sources.room.dao.textcolors.DBTextColor).\n"
                  + " Expected:\n" + _infoDBTextColor + "\n"
                  + " Found:\n" + _existingDBTextColor);
        }
        // Same two-column check as DBTextColor, with id as key position 1.
        final HashMap<String, TableInfo.Column> _columnsDBTextBackgroundColor = new HashMap<String, TableInfo.Column>(2);
        _columnsDBTextBackgroundColor.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsDBTextBackgroundColor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBTextBackgroundColor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBTextBackgroundColor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBTextBackgroundColor = new TableInfo("DBTextBackgroundColor", _columnsDBTextBackgroundColor, _foreignKeysDBTextBackgroundColor, _indicesDBTextBackgroundColor);
        final TableInfo _existingDBTextBackgroundColor = TableInfo.read(_db, "DBTextBackgroundColor");
        if (! _infoDBTextBackgroundColor.equals(_existingDBTextBackgroundColor)) {
          return new RoomOpenHelper.ValidationResult(false, "DBTextBackgroundColor(blog.storybox.android.data.sources.room.dao.textbackgroundcolors.DBTextBackgroundColor).\n"
                  + " Expected:\n" + _infoDBTextBackgroundColor + "\n"
                  + " Found:\n" + _existingDBTextBackgroundColor);
        }
        // DBPlaceholderContent and DBVideoContent are checked with identical column maps; only the
        // table and index names differ.
        final HashMap<String, TableInfo.Column> _columnsDBPlaceholderContent = new HashMap<String, TableInfo.Column>(4);
        _columnsDBPlaceholderContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBPlaceholderContent.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
        _columnsDBPlaceholderContent.put("originalLocation", new TableInfo.Column("originalLocation", "TEXT", true, 0, null, 1));
        _columnsDBPlaceholderContent.put("sceneId", new TableInfo.Column("sceneId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBPlaceholderContent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDBPlaceholderContent.add(new TableInfo.ForeignKey("DBScene", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDBPlaceholderContent = new HashSet<TableInfo.Index>(1);
        _indicesDBPlaceholderContent.add(new TableInfo.Index("index_DBPlaceholderContent_sceneId", false, Arrays.asList("sceneId")));
        final TableInfo _infoDBPlaceholderContent = new TableInfo("DBPlaceholderContent", _columnsDBPlaceholderContent, _foreignKeysDBPlaceholderContent, _indicesDBPlaceholderContent);
        final TableInfo _existingDBPlaceholderContent = TableInfo.read(_db, "DBPlaceholderContent");
        if (! _infoDBPlaceholderContent.equals(_existingDBPlaceholderContent)) {
          return new RoomOpenHelper.ValidationResult(false, "DBPlaceholderContent(blog.storybox.android.data.sources.room.dao.scene.DBPlaceholderContent).\n"
                  + " Expected:\n" + _infoDBPlaceholderContent + "\n"
                  + " Found:\n" + _existingDBPlaceholderContent);
        }
        // Last table checked. Its failure message names a class in the scene package, like the
        // other tables that reference DBScene.
        final HashMap<String, TableInfo.Column> _columnsDBVideoContent = new HashMap<String, TableInfo.Column>(4);
        _columnsDBVideoContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDBVideoContent.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
        _columnsDBVideoContent.put("originalLocation", new TableInfo.Column("originalLocation", "TEXT", true, 0, null, 1));
        _columnsDBVideoContent.put("sceneId", new TableInfo.Column("sceneId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBVideoContent = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDBVideoContent.add(new TableInfo.ForeignKey("DBScene", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDBVideoContent = new HashSet<TableInfo.Index>(1);
        _indicesDBVideoContent.add(new TableInfo.Index("index_DBVideoContent_sceneId", false, Arrays.asList("sceneId")));
        final TableInfo _infoDBVideoContent = new TableInfo("DBVideoContent", _columnsDBVideoContent, _foreignKeysDBVideoContent, _indicesDBVideoContent);
        final TableInfo _existingDBVideoContent = TableInfo.read(_db, "DBVideoContent");
        if (! _infoDBVideoContent.equals(_existingDBVideoContent)) {
          return new RoomOpenHelper.ValidationResult(false, "DBVideoContent(blog.storybox.android.data.sources.room.dao.scene.DBVideoContent).\n"
                  + " Expected:\n" + _infoDBVideoContent + "\n"
                  + " Found:\n" + _existingDBVideoContent);
        }
        // Reached only when all 24 table descriptions match the file. The success result carries
        // no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty step. Nothing runs here for this database.
      @Override
      public void e(SupportSQLiteDatabase _db) {
      }
    }, "f9c4a0badaf67e540414cac4c3d68c6d", "2303eccb25e086a22375b17e977d42b3");
    // The helper configuration takes its context and file name from the database configuration.
    // Its callback is the RoomOpenHelper above, which runs the delegate's steps against the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory builds the concrete helper, which is returned without being
    // opened. The delegate's create, validate and open steps run later, when the helper opens the
    // file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes the invalidation tracker follows. The list names the same 24
   * tables as the create and drop steps, with nothing for room_master_table.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table and no view is declared, so the tracker
    // follows only the named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table created in the delegate but left out of this list would still work for reads and
    // writes. Changes to it, however, would not be reported through this tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBBackgroundColor","DBBackgroundImage","DBBackgroundVideo","DBPreset","DBDisclaimer","DBTeldeDex","DBFont","DBUser","DBProject","DBScene","DBSceneMedia","DBTemplate","DBSceneOverlay","DBImageOverlay","DBBackgroundSound","DBVideo","DBLogo","DBOpener","DBCloser","DBUploadRequest","DBTextColor","DBTextBackgroundColor","DBPlaceholderContent","DBVideoContent");
  }

  /**
   * Returns one BackgroundImageDao_Impl per database object, created on first call and built with
   * this database.
   */
  @Override
  public BackgroundImageDao backgroundImageDao() {
    // Fast path: once the field is set, later calls return it without taking the lock.
    if (backgroundImageDao != null) {
      return backgroundImageDao;
    } else {
      // Locks on this database object, which every DAO getter shares. First calls to different
      // getters from different threads therefore wait for each other, but only briefly.
      synchronized(this) {
        // Checks again under the lock, because another thread may have built the DAO between the
        // unlocked read and entering this block. Without this check, two instances could be
        // created and one lost.
        if(backgroundImageDao == null) {
          backgroundImageDao = new BackgroundImageDao_Impl(this);
        }
        // Returns from inside the lock, so the caller gets the instance that is stored in the
        // field.
        return backgroundImageDao;
      }
    }
  }

  /**
   * Same two-step locking as backgroundImageDao(). Concurrent first calls still end with a single
   * BackgroundColorDao_Impl.
   */
  @Override
  public BackgroundColorDao backgroundColorDao() {
    if (backgroundColorDao != null) {
      return backgroundColorDao;
    } else {
      synchronized(this) {
        if(backgroundColorDao == null) {
          backgroundColorDao = new BackgroundColorDao_Impl(this);
        }
        return backgroundColorDao;
      }
    }
  }

  /**
   * Same locking. Returns the stored BackgroundVideoDao_Impl on every call after the first.
   */
  @Override
  public BackgroundVideoDao backgroundVideoDao() {
    if (backgroundVideoDao != null) {
      return backgroundVideoDao;
    } else {
      synchronized(this) {
        if(backgroundVideoDao == null) {
          backgroundVideoDao = new BackgroundVideoDao_Impl(this);
        }
        return backgroundVideoDao;
      }
    }
  }

  /**
   * Same locking. Builds CloserDao_Impl with this database once, then reuses it.
   */
  @Override
  public CloserDao closerDao() {
    if (closerDao != null) {
      return closerDao;
    } else {
      synchronized(this) {
        if(closerDao == null) {
          closerDao = new CloserDao_Impl(this);
        }
        return closerDao;
      }
    }
  }

  /**
   * Same locking. Builds DisclaimerDao_Impl with this database once, then reuses it.
   */
  @Override
  public DisclaimerDao disclaimerDao() {
    if (disclaimerDao != null) {
      return disclaimerDao;
    } else {
      synchronized(this) {
        if(disclaimerDao == null) {
          disclaimerDao = new DisclaimerDao_Impl(this);
        }
        return disclaimerDao;
      }
    }
  }

  /**
   * Same locking. Builds FontDao_Impl with this database once, then reuses it.
   */
  @Override
  public FontDao fontDao() {
    if (fontDao != null) {
      return fontDao;
    } else {
      synchronized(this) {
        if(fontDao == null) {
          fontDao = new FontDao_Impl(this);
        }
        return fontDao;
      }
    }
  }

  /**
   * Same locking. Builds LogoDao_Impl with this database once, then reuses it.
   */
  @Override
  public LogoDao logoDao() {
    if (logoDao != null) {
      return logoDao;
    } else {
      synchronized(this) {
        if(logoDao == null) {
          logoDao = new LogoDao_Impl(this);
        }
        return logoDao;
      }
    }
  }

  /**
   * Declared to return a LowerThirdDao under the teldeDex name. It builds LowerThirdDao_Impl once
   * and stores it in the teldeDexDao field.
   */
  @Override
  public LowerThirdDao teldeDexDao() {
    if (teldeDexDao != null) {
      return teldeDexDao;
    } else {
      synchronized(this) {
        if(teldeDexDao == null) {
          teldeDexDao = new LowerThirdDao_Impl(this);
        }
        return teldeDexDao;
      }
    }
  }

  /**
   * Same locking. Builds OpenerDao_Impl with this database once, then reuses it.
   */
  @Override
  public OpenerDao openerDao() {
    if (openerDao != null) {
      return openerDao;
    } else {
      synchronized(this) {
        if(openerDao == null) {
          openerDao = new OpenerDao_Impl(this);
        }
        return openerDao;
      }
    }
  }

  /**
   * Same locking. Builds PresetDao_Impl with this database once, then reuses it.
   */
  @Override
  public PresetDao presetDao() {
    if (presetDao != null) {
      return presetDao;
    } else {
      synchronized(this) {
        if(presetDao == null) {
          presetDao = new PresetDao_Impl(this);
        }
        return presetDao;
      }
    }
  }

  /**
   * Same locking. Builds ProjectDao_Impl with this database once, then reuses it.
   */
  @Override
  public ProjectDao projectDao() {
    if (projectDao != null) {
      return projectDao;
    } else {
      synchronized(this) {
        if(projectDao == null) {
          projectDao = new ProjectDao_Impl(this);
        }
        return projectDao;
      }
    }
  }

  /**
   * Same locking. Builds SceneDao_Impl with this database once, then reuses it.
   */
  @Override
  public SceneDao sceneDao() {
    if (sceneDao != null) {
      return sceneDao;
    } else {
      synchronized(this) {
        if(sceneDao == null) {
          sceneDao = new SceneDao_Impl(this);
        }
        return sceneDao;
      }
    }
  }

  /**
   * Same locking. Builds TemplateDao_Impl with this database once, then reuses it.
   */
  @Override
  public TemplateDao templateDao() {
    if (templateDao != null) {
      return templateDao;
    } else {
      synchronized(this) {
        if(templateDao == null) {
          templateDao = new TemplateDao_Impl(this);
        }
        return templateDao;
      }
    }
  }

  /**
   * Same locking. Builds TextBackgroundColorDao_Impl with this database once, then reuses it.
   */
  @Override
  public TextBackgroundColorDao textBackgroundColorDao() {
    if (textBackgroundColorDao != null) {
      return textBackgroundColorDao;
    } else {
      synchronized(this) {
        if(textBackgroundColorDao == null) {
          textBackgroundColorDao = new TextBackgroundColorDao_Impl(this);
        }
        return textBackgroundColorDao;
      }
    }
  }

  /**
   * Same locking. Builds TextColorDao_Impl with this database once, then reuses it.
   */
  @Override
  public TextColorDao textColorDao() {
    if (textColorDao != null) {
      return textColorDao;
    } else {
      synchronized(this) {
        if(textColorDao == null) {
          textColorDao = new TextColorDao_Impl(this);
        }
        return textColorDao;
      }
    }
  }

  /**
   * Same locking. Builds UploadRequestDao_Impl with this database once, then reuses it.
   */
  @Override
  public UploadRequestDao uploadRequestDao() {
    if (uploadRequestDao != null) {
      return uploadRequestDao;
    } else {
      synchronized(this) {
        if(uploadRequestDao == null) {
          uploadRequestDao = new UploadRequestDao_Impl(this);
        }
        return uploadRequestDao;
      }
    }
  }

  /**
   * Same locking. Builds UserDao_Impl with this database once, then reuses it.
   */
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDao_Impl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Last getter. Same locking, building VideoDao_Impl once. None of these getters opens the
   * database itself; each only constructs its DAO with this object.
   */
  @Override
  public VideoDao videoDao() {
    if (videoDao != null) {
      return videoDao;
    } else {
      synchronized(this) {
        if(videoDao == null) {
          videoDao = new VideoDao_Impl(this);
        }
        return videoDao;
      }
    }
  }
}
