/*
 * Implements the app's Room database: it creates seven tables on a fresh file, drops them on
 * destructive migration, checks an existing file against the expected schema, and hands out one
 * shared DAO. createOpenHelper wraps a RoomOpenHelper delegate in a SupportSQLiteOpenHelper built
 * from the supplied DatabaseConfiguration, and the delegate's hooks run as the file is created,
 * migrated or opened. createAllTables and onValidateSchema describe the same schema twice, so any
 * column, key or index changed in one must be changed the same way in the other. The
 * InvalidationTracker watches those same seven table names, so writes to them can reach observers.
 */
package blog.selmetec.android.data.sources.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Lazily built DAO shared by all callers. It is volatile so a thread that reads it without the
     * lock in getCacheDao sees a fully constructed AppDaoImpl, not a half-initialised one.
     */
    private volatile AppDao dao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are tracked; only the seven plain
        // tables named below are observed.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These names must match the tables made in createAllTables. A table left out here would
        // still be written to, but observers of it would not be told of changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBVideo", "DBProject", "DBPreset", "DBDisclaimer", "DBBackgroundVideo", "DBBackgroundImage", "DBBackgroundColor");
    }

    /**
     * Builds the SQLite helper that opens the file. The RoomOpenHelper delegate becomes its
     * callback, so create, migrate, validate and open all route through the overrides below.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 13; the identity hash is stored in room_master_table and checked on open.
        RoomOpenHelper appDatabaseOpenCallback =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
                    // Runs only when the file has no schema yet. Each table uses IF NOT EXISTS, so
                    // a table already present is left as it is.
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `synchronizationStatus` INTEGER, `projectId` INTEGER NOT NULL, `syncId` TEXT, `fileName` TEXT, `localPath` TEXT, `thumbnail` TEXT, `size` INTEGER NOT NULL, `durationMillis` INTEGER NOT NULL, `transmittedSize` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, `uploadDate` INTEGER NOT NULL, `shareUrl` TEXT)");
                        // Both unique indexes are on nullable columns. SQLite treats NULLs as
                        // distinct in a unique index, so many rows may lack a syncId or localPath,
                        // but two rows with the same non-null value conflict.
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DBVideo_syncId` ON `DBVideo` (`syncId`)");
                        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DBVideo_localPath` ON `DBVideo` (`localPath`)");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `templateName` TEXT, `path` TEXT, `creationDate` INTEGER, `deviceId` TEXT, `language` TEXT, `username` TEXT, `disclaimerText` TEXT, `confirmationAttribute` TEXT)");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBPreset` (`id` TEXT NOT NULL, `name` TEXT, `orientation` INTEGER, `fontName` TEXT, `fontSize` TEXT, `positionX` INTEGER NOT NULL, `positionY` INTEGER NOT NULL, `textColor` TEXT, `backgroundColor` TEXT, `companyId` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
                        // The key is the pair (companyId, language). For example, ("c1","en") and
                        // ("c1","de") can both be stored, but a second ("c1","en") row conflicts
                        // with the first.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBDisclaimer` (`companyId` TEXT NOT NULL, `confirmationAttribute` TEXT NOT NULL, `language` TEXT NOT NULL, `text` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, PRIMARY KEY(`companyId`, `language`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundVideo` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundImage` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        // The columns are declared with color first, but the primary key is id.
                        // onValidateSchema mirrors this by giving id key position 1 and color
                        // position 0.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundColor` (`color` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // The fixed id together with INSERT OR REPLACE keeps room_master_table to
                        // one row. Running this again replaces the stored hash instead of adding
                        // another row.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88b35386ace8f229bafe93fe1182def5')");
                    }

                    // Drops only the seven entity tables. room_master_table is kept, and
                    // registered callbacks hear of the destructive migration only after every drop
                    // has run.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        _db.execSQL("DROP TABLE IF EXISTS `DBVideo`");
                        _db.execSQL("DROP TABLE IF EXISTS `DBProject`");
                        _db.execSQL("DROP TABLE IF EXISTS `DBPreset`");
                        _db.execSQL("DROP TABLE IF EXISTS `DBDisclaimer`");
                        _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundVideo`");
                        _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundImage`");
                        _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundColor`");
                        // mCallbacks may be null when no callbacks were registered, so the loop is
                        // guarded. Callbacks are called in list order.
                        if (mCallbacks != null) {
                            int _size = mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                mCallbacks.get(_i).onDestructiveMigration(_db);
                            }
                        }
                    }

                    // Called once the tables exist, so registered callbacks can seed or inspect
                    // the new schema.
                    @Override
                    protected void onCreate(SupportSQLiteDatabase _db) {
                        if (mCallbacks != null) {
                            int _size = mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // The opened connection is stored on the database before the invalidation
                        // tracker is set up and before callbacks run. Anything those steps reach
                        // through the database object therefore uses this connection.
                        mDatabase = _db;
                        internalInitInvalidationTracker(_db);
                        if (mCallbacks != null) {
                            int _size = mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    // Runs before any migration steps. DBUtil removes the triggers Room keeps for
                    // FTS sync, so migrations start without them.
                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase _db) {
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    // Compares each table's expected shape with what TableInfo.read finds in the
                    // file, one table at a time. It returns at the first mismatch, so later tables
                    // are not checked, and the failure message prints both the expected and the
                    // found schema.
                    @Override
                    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                        final HashMap<String, TableInfo.Column> _columnsDBVideo = new HashMap<String, TableInfo.Column>(13);
                        // TableInfo.Column takes name, SQL type, not-null flag, primary-key
                        // position, default value and a source flag. Position 1 marks the first
                        // key column, and 0 means the column is not part of the key.
                        _columnsDBVideo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                        _columnsDBVideo.put("synchronizationStatus", new TableInfo.Column("synchronizationStatus", "INTEGER", false, 0, null, 1));
                        // Here the not-null flag is true because the CREATE statement has
                        // projectId NOT NULL. The AUTOINCREMENT id above is false because it
                        // carries no NOT NULL.
                        _columnsDBVideo.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
                        _columnsDBVideo.put("syncId", new TableInfo.Column("syncId", "TEXT", false, 0, null, 1));
                        _columnsDBVideo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                        _columnsDBVideo.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
                        _columnsDBVideo.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
                        _columnsDBVideo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                        _columnsDBVideo.put("durationMillis", new TableInfo.Column("durationMillis", "INTEGER", true, 0, null, 1));
                        _columnsDBVideo.put("transmittedSize", new TableInfo.Column("transmittedSize", "INTEGER", true, 0, null, 1));
                        _columnsDBVideo.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
                        _columnsDBVideo.put("uploadDate", new TableInfo.Column("uploadDate", "INTEGER", true, 0, null, 1));
                        _columnsDBVideo.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
                        // There are no foreign keys, and the index set must list exactly the two
                        // unique indexes from createAllTables. A missing, extra or non-unique
                        // index makes the equality check below fail.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysDBVideo = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesDBVideo = new HashSet<TableInfo.Index>(2);
                        _indicesDBVideo.add(new TableInfo.Index("index_DBVideo_syncId", true, Arrays.asList("syncId")));
                        _indicesDBVideo.add(new TableInfo.Index("index_DBVideo_localPath", true, Arrays.asList("localPath")));
                        final TableInfo _infoDBVideo = new TableInfo("DBVideo", _columnsDBVideo, _foreignKeysDBVideo, _indicesDBVideo);
                        // TableInfo.read builds the same kind of description from the live file.
                        // Equality then covers the columns, foreign keys and indexes together.
                        final TableInfo _existingDBVideo = TableInfo.read(_db, "DBVideo");
                        if (! _infoDBVideo.equals(_existingDBVideo)) {
                            return new RoomOpenHelper.ValidationResult(false, "DBVideo(blog.selmetec.android.data.sources.db.model.DBVideo).\n"
                                    + " Expected:\n" + _infoDBVideo + "\n"
                                    + " Found:\n" + _existingDBVideo);
                        }

                        final HashMap<String, TableInfo.Column> _columnsDBProject = new HashMap<String, TableInfo.Column>(10);
                        _columnsDBProject.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                        _columnsDBProject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                        _columnsDBProject.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0, null, 1));
                        _columnsDBProject.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                        _columnsDBProject.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, 1));
                        _columnsDBProject.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                        _columnsDBProject.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                        _columnsDBProject.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                        _columnsDBProject.put("disclaimerText", new TableInfo.Column("disclaimerText", "TEXT", false, 0, null, 1));
                        _columnsDBProject.put("confirmationAttribute", new TableInfo.Column("confirmationAttribute", "TEXT", false, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysDBProject = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesDBProject = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoDBProject = new TableInfo("DBProject", _columnsDBProject, _foreignKeysDBProject, _indicesDBProject);
                        final TableInfo _existingDBProject = TableInfo.read(_db, "DBProject");
                        if (! _infoDBProject.equals(_existingDBProject)) {
                            return new RoomOpenHelper.ValidationResult(false, "DBProject(blog.selmetec.android.data.sources.db.model.DBProject).\n"
                                    + " Expected:\n" + _infoDBProject + "\n"
                                    + " Found:\n" + _existingDBProject);
                        }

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
                            return new RoomOpenHelper.ValidationResult(false, "DBPreset(blog.selmetec.android.data.sources.room.dao.presets.DBPreset).\n"
                                    + " Expected:\n" + _infoDBPreset + "\n"
                                    + " Found:\n" + _existingDBPreset);
                        }

                        final HashMap<String, TableInfo.Column> _columnsDBDisclaimer = new HashMap<String, TableInfo.Column>(5);
                        // companyId takes key position 1 and language takes position 2, matching
                        // the order in PRIMARY KEY(companyId, language). Swapping the positions
                        // would not match the file.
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
                            return new RoomOpenHelper.ValidationResult(false, "DBDisclaimer(blog.selmetec.android.data.sources.room.dao.disclaimer.DBDisclaimer).\n"
                                    + " Expected:\n" + _infoDBDisclaimer + "\n"
                                    + " Found:\n" + _existingDBDisclaimer);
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
                            return new RoomOpenHelper.ValidationResult(false, "DBBackgroundVideo(blog.selmetec.android.data.sources.room.dao.backgroundvideo.DBBackgroundVideo).\n"
                                    + " Expected:\n" + _infoDBBackgroundVideo + "\n"
                                    + " Found:\n" + _existingDBBackgroundVideo);
                        }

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
                            return new RoomOpenHelper.ValidationResult(false, "DBBackgroundImage(blog.selmetec.android.data.sources.room.dao.backgroundImage.DBBackgroundImage).\n"
                                    + " Expected:\n" + _infoDBBackgroundImage + "\n"
                                    + " Found:\n" + _existingDBBackgroundImage);
                        }

                        final HashMap<String, TableInfo.Column> _columnsDBBackgroundColor = new HashMap<String, TableInfo.Column>(2);
                        // Expected with key position 0 because only id, below, forms the primary
                        // key.
                        _columnsDBBackgroundColor.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                        _columnsDBBackgroundColor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysDBBackgroundColor = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesDBBackgroundColor = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoDBBackgroundColor = new TableInfo("DBBackgroundColor", _columnsDBBackgroundColor, _foreignKeysDBBackgroundColor, _indicesDBBackgroundColor);
                        final TableInfo _existingDBBackgroundColor = TableInfo.read(_db, "DBBackgroundColor");
                        if (! _infoDBBackgroundColor.equals(_existingDBBackgroundColor)) {
                            return new RoomOpenHelper.ValidationResult(false, "DBBackgroundColor(blog.selmetec.android.data.sources.room.dao.backgroundcolors.DBBackgroundColor).\n"
                                    + " Expected:\n" + _infoDBBackgroundColor + "\n"
                                    + " Found:\n" + _existingDBBackgroundColor);
                        }

                        // This is reached only when all seven tables matched. A null message goes
                        // with success.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {

                    }
                }, "88b35386ace8f229bafe93fe1182def5", "cce687f255f66adcf448f64809d2d1bf");
        // The context and name come from the DatabaseConfiguration, and RoomOpenHelper is set as
        // the callback. Without it, none of the schema hooks would run.
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(appDatabaseOpenCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        // The helper comes from the factory carried in the configuration, so the SQLite
        // implementation used is the one chosen in that configuration.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Double-checked locking: the unsynchronised read returns the DAO once it exists without
     * taking the lock. Only the first callers synchronise on this database.
     */
    @Override
    public AppDao getCacheDao() {
        if (dao != null) {
            return dao;
        } else {
            synchronized(this) {
                // The field is checked again under the lock because two threads can both see null
                // above. The second one to enter must reuse the DAO the first one built rather
                // than create another.
                if(dao == null) {
                    dao = new AppDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
