/*
 * Implements the app's Room database: it hands out one lazily created DAO object per DAO type,
 * builds the SQLite schema at version 143, checks that schema after migrations, and can empty
 * every table on request. Room opens the file through createOpenHelper, whose delegate creates
 * tables on a new file, drops them in a destructive migration, validates them table by table, and
 * turns on foreign keys for each connection it opens. All DAO getters share the volatile cache
 * fields and the instance monitor, and each DAO object receives this database as its constructor
 * argument. clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and
 * onValidateSchema each name the same 44 tables, so a table added or removed must change in all
 * five places.
 */
package blog.selmetec.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import blog.selmetec.data.database.dao.approval.ApprovalRequestDAO;
import blog.selmetec.data.database.dao.approval.ApprovalRequestDAO_Impl;
import blog.selmetec.data.database.dao.asset.AssetDao;
import blog.selmetec.data.database.dao.asset.AssetDao_Impl;
import blog.selmetec.data.database.dao.backgroundImage.BackgroundImageDao;
import blog.selmetec.data.database.dao.backgroundImage.BackgroundImageDao_Impl;
import blog.selmetec.data.database.dao.backgroundcolors.BackgroundColorsDao;
import blog.selmetec.data.database.dao.backgroundcolors.BackgroundColorsDao_Impl;
import blog.selmetec.data.database.dao.backgroundvideo.BackgroundVideoDao;
import blog.selmetec.data.database.dao.backgroundvideo.BackgroundVideoDao_Impl;
import blog.selmetec.data.database.dao.closers.CloserDao;
import blog.selmetec.data.database.dao.closers.CloserDao_Impl;
import blog.selmetec.data.database.dao.disclaimer.DisclaimerDAO;
import blog.selmetec.data.database.dao.disclaimer.DisclaimerDAO_Impl;
import blog.selmetec.data.database.dao.fonts.FontDao;
import blog.selmetec.data.database.dao.fonts.FontDao_Impl;
import blog.selmetec.data.database.dao.logo.LogoDao;
import blog.selmetec.data.database.dao.logo.LogoDao_Impl;
import blog.selmetec.data.database.dao.teldedex.TeldeDexDao;
import blog.selmetec.data.database.dao.teldedex.TeldeDexDao_Impl;
import blog.selmetec.data.database.dao.lut.LutsDao;
import blog.selmetec.data.database.dao.lut.LutsDao_Impl;
import blog.selmetec.data.database.dao.music.MusicDao;
import blog.selmetec.data.database.dao.music.MusicDao_Impl;
import blog.selmetec.data.database.dao.newschema.project.ProjectDao;
import blog.selmetec.data.database.dao.newschema.project.ProjectDao_Impl;
import blog.selmetec.data.database.dao.newschema.scene.SceneDao;
import blog.selmetec.data.database.dao.newschema.scene.SceneDao_Impl;
import blog.selmetec.data.database.dao.newschema.smarttemplate.SmartTemplateDao;
import blog.selmetec.data.database.dao.newschema.smarttemplate.SmartTemplateDao_Impl;
import blog.selmetec.data.database.dao.newschema.template.TemplateDao;
import blog.selmetec.data.database.dao.newschema.template.TemplateDao_Impl;
import blog.selmetec.data.database.dao.openers.OpenerDao;
import blog.selmetec.data.database.dao.openers.OpenerDao_Impl;
import blog.selmetec.data.database.dao.symbol.SymbolDao;
import blog.selmetec.data.database.dao.symbol.SymbolDao_Impl;
import blog.selmetec.data.database.dao.textbackgroundcolors.TextBackgroundColorsDao;
import blog.selmetec.data.database.dao.textbackgroundcolors.TextBackgroundColorsDao_Impl;
import blog.selmetec.data.database.dao.textcolors.TextColorsDao;
import blog.selmetec.data.database.dao.textcolors.TextColorsDao_Impl;
import blog.selmetec.data.database.dao.transition.TransitionDao;
import blog.selmetec.data.database.dao.transition.TransitionDao_Impl;
import blog.selmetec.data.database.dao.upload.UploadRequestDAO;
import blog.selmetec.data.database.dao.upload.UploadRequestDAO_Impl;
import blog.selmetec.data.database.dao.user.UserDao;
import blog.selmetec.data.database.dao.user.UserDao_Impl;
import blog.selmetec.data.database.dao.usertemplate.UserTemplateDao;
import blog.selmetec.data.database.dao.usertemplate.UserTemplateDao_Impl;
import blog.selmetec.data.database.dao.video.VideoDAO;
import blog.selmetec.data.database.dao.video.VideoDAO_Impl;
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackgroundDao;
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackgroundDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MainAppDatabase_Impl extends MainAppDatabase {
    /**
     * Each field caches one DAO implementation: it starts null and is set once by the matching
     * getter below. volatile lets a getter's unlocked first read see a fully built object that
     * another thread stored inside the lock; without it, that fast path could see the reference
     * before the constructor's effects are visible. Nothing in this class resets these fields, so
     * each getter returns the same object for the life of this database instance.
     */
    private volatile ApprovalRequestDAO _approvalRequestDAO;
    private volatile AssetDao _assetDao;
    private volatile BackgroundColorsDao _backgroundColorsDao;
    private volatile BackgroundImageDao _backgroundImageDao;
    private volatile BackgroundVideoDao _backgroundVideoDao;
    private volatile CloserDao _closerDao;
    private volatile DisclaimerDAO _disclaimerDAO;
    private volatile FontDao _fontDao;
    private volatile LogoDao _logoDao;
    private volatile TeldeDexDao _teldeDexDao;
    private volatile LutsDao _lutsDao;
    private volatile MusicDao _musicDao;
    private volatile OpenerDao _openerDao;
    private volatile ProjectDao _projectDao;
    private volatile SceneDao _sceneDao;
    private volatile SmartTemplateDao _smartTemplateDao;
    private volatile SymbolDao _symbolDao;
    private volatile TemplateDao _templateDao;
    private volatile TextBackgroundColorsDao _textBackgroundColorsDao;
    private volatile TextColorsDao _textColorsDao;
    private volatile TransitionDao _transitionDao;
    private volatile UploadRequestDAO _uploadRequestDAO;
    private volatile UserDao _userDao;
    private volatile UserTemplateDao _userTemplateDao;
    private volatile VideoDAO _videoDAO;
    private volatile VirtualBackgroundDao _virtualBackgroundDao;

    /**
     * Double-checked lazy creation of the single UserDao_Impl. The field is read once into a
     * local, so the common path costs one volatile read and no lock. Example: two threads call at
     * once and both see null; one takes the lock and builds the impl, and the other, on entering
     * the lock, finds the field set and returns that same object instead of building a second one.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public UserDao userDao() {
        UserDao userDao = this._userDao;
        if (userDao != null) {
            return userDao;
        }
        // Locks on the database instance itself, the same monitor every other DAO getter in this
        // class uses, so first-time creation of different DAOs is serialized as well.
        synchronized (this) {
            // Re-read under the lock, because another thread may have stored an impl between the
            // unlocked read and acquiring the monitor.
            UserDao userDao2 = this._userDao;
            if (userDao2 != null) {
                userDao = userDao2;
            } else {
                // The impl is given this database as its owner and is stored in the volatile field
                // before the lock is released, which publishes it to the unlocked fast path of
                // later callers.
                UserDao_Impl userDao_Impl = new UserDao_Impl(this);
                this._userDao = userDao_Impl;
                userDao = userDao_Impl;
            }
        }
        return userDao;
    }

    /**
     * Same lazy single instance as userDao, written with direct field reads instead of a local
     * copy. The fast path reads the volatile field twice, for the check and for the return; that
     * stays correct because nothing in this class sets the field back to null once it is filled.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public LogoDao logoDao() {
        LogoDao logoDao;
        // Fast path: after the first successful call no thread takes the monitor again for this
        // DAO.
        if (this._logoDao != null) {
            return this._logoDao;
        }
        synchronized (this) {
            // Second check inside the lock; skipping it would let two racing first callers each
            // build an impl and the later store would replace the object the first caller already
            // holds.
            if (this._logoDao == null) {
                this._logoDao = new LogoDao_Impl(this);
            }
            // Read back inside the lock so the method returns whatever the field holds, the same
            // object every other caller receives, whether this thread or another created it.
            logoDao = this._logoDao;
        }
        return logoDao;
    }

    /**
     * Returns the one VideoDAO_Impl tied to this database, creating it on the first call; every
     * caller gets the same object.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public VideoDAO videoDao() {
        VideoDAO videoDAO;
        if (this._videoDAO != null) {
            return this._videoDAO;
        }
        synchronized (this) {
            if (this._videoDAO == null) {
                // Construction happens inside the lock, so only one VideoDAO_Impl is ever stored
                // for this database instance.
                this._videoDAO = new VideoDAO_Impl(this);
            }
            // Copy taken before leaving the synchronized block; the return after it does not read
            // the field again.
            videoDAO = this._videoDAO;
        }
        return videoDAO;
    }

    /**
     * Lazily creates and caches BackgroundImageDao_Impl; after the first call the method returns
     * from the unlocked check without touching the monitor.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public BackgroundImageDao backgroundImageDao() {
        BackgroundImageDao backgroundImageDao;
        if (this._backgroundImageDao != null) {
            return this._backgroundImageDao;
        }
        synchronized (this) {
            // Null again here only if no other thread finished creation while this one waited for
            // the lock.
            if (this._backgroundImageDao == null) {
                this._backgroundImageDao = new BackgroundImageDao_Impl(this);
            }
            backgroundImageDao = this._backgroundImageDao;
        }
        return backgroundImageDao;
    }

    /**
     * Lazy, cached BackgroundVideoDao_Impl. While one thread is inside this block creating the
     * impl, a thread asking for any other DAO for the first time waits on the same monitor.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public BackgroundVideoDao backgroundVideoDao() {
        BackgroundVideoDao backgroundVideoDao;
        if (this._backgroundVideoDao != null) {
            return this._backgroundVideoDao;
        }
        synchronized (this) {
            if (this._backgroundVideoDao == null) {
                this._backgroundVideoDao = new BackgroundVideoDao_Impl(this);
            }
            backgroundVideoDao = this._backgroundVideoDao;
        }
        return backgroundVideoDao;
    }

    /**
     * Caches BackgroundColorsDao_Impl after the first request; the volatile null check at the top
     * is the only cost of later calls.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public BackgroundColorsDao backgroundColorsDao() {
        BackgroundColorsDao backgroundColorsDao;
        if (this._backgroundColorsDao != null) {
            return this._backgroundColorsDao;
        }
        synchronized (this) {
            if (this._backgroundColorsDao == null) {
                this._backgroundColorsDao = new BackgroundColorsDao_Impl(this);
            }
            backgroundColorsDao = this._backgroundColorsDao;
        }
        return backgroundColorsDao;
    }

    /**
     * Lazy holder for TeldeDexDao_Impl, following the same check, lock, re-check and store
     * sequence as every getter from logoDao onward.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public TeldeDexDao teldeDexDao() {
        TeldeDexDao teldeDexDao;
        if (this._teldeDexDao != null) {
            return this._teldeDexDao;
        }
        synchronized (this) {
            if (this._teldeDexDao == null) {
                // The impl receives this database instance, not a connection, so creating it does
                // not need the file to be open yet.
                this._teldeDexDao = new TeldeDexDao_Impl(this);
            }
            teldeDexDao = this._teldeDexDao;
        }
        return teldeDexDao;
    }

    /**
     * Returns the shared OpenerDao_Impl, creating it under the instance lock while the field is
     * still null.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public OpenerDao openersDao() {
        OpenerDao openerDao;
        if (this._openerDao != null) {
            return this._openerDao;
        }
        synchronized (this) {
            if (this._openerDao == null) {
                this._openerDao = new OpenerDao_Impl(this);
            }
            openerDao = this._openerDao;
        }
        return openerDao;
    }

    /**
     * Same sequence for CloserDao_Impl: the first call creates it, and later calls return the
     * cached object from the unlocked check.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public CloserDao closersDao() {
        CloserDao closerDao;
        if (this._closerDao != null) {
            return this._closerDao;
        }
        synchronized (this) {
            if (this._closerDao == null) {
                this._closerDao = new CloserDao_Impl(this);
            }
            closerDao = this._closerDao;
        }
        return closerDao;
    }

    /**
     * Lazily creates DisclaimerDAO_Impl. The re-check inside the lock is what keeps two
     * simultaneous first callers from each creating an impl.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public DisclaimerDAO disclaimerDao() {
        DisclaimerDAO disclaimerDAO;
        if (this._disclaimerDAO != null) {
            return this._disclaimerDAO;
        }
        synchronized (this) {
            if (this._disclaimerDAO == null) {
                this._disclaimerDAO = new DisclaimerDAO_Impl(this);
            }
            disclaimerDAO = this._disclaimerDAO;
        }
        return disclaimerDAO;
    }

    /**
     * Lazy, thread-safe single UploadRequestDAO_Impl per database object; a second
     * MainAppDatabase_Impl instance would hold its own separate impl, because the cache is an
     * instance field and not static.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public UploadRequestDAO uploadRequestDao() {
        UploadRequestDAO uploadRequestDAO;
        if (this._uploadRequestDAO != null) {
            return this._uploadRequestDAO;
        }
        synchronized (this) {
            if (this._uploadRequestDAO == null) {
                this._uploadRequestDAO = new UploadRequestDAO_Impl(this);
            }
            uploadRequestDAO = this._uploadRequestDAO;
        }
        return uploadRequestDAO;
    }

    /**
     * Caches TextColorsDao_Impl. Reading the field into the local inside the lock, rather than
     * returning the new object directly, makes the method return the stored instance that all
     * threads share.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public TextColorsDao textColorDao() {
        TextColorsDao textColorsDao;
        if (this._textColorsDao != null) {
            return this._textColorsDao;
        }
        synchronized (this) {
            if (this._textColorsDao == null) {
                this._textColorsDao = new TextColorsDao_Impl(this);
            }
            textColorsDao = this._textColorsDao;
        }
        return textColorsDao;
    }

    /**
     * Returns the cached FontDao_Impl, or builds it once under the lock when the field is still
     * null.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public FontDao fontsDao() {
        FontDao fontDao;
        if (this._fontDao != null) {
            return this._fontDao;
        }
        synchronized (this) {
            if (this._fontDao == null) {
                this._fontDao = new FontDao_Impl(this);
            }
            fontDao = this._fontDao;
        }
        return fontDao;
    }

    /**
     * Lazy TextBackgroundColorsDao_Impl; once the field is set the method returns at the first
     * check without locking.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public TextBackgroundColorsDao textBackgroundColorDao() {
        TextBackgroundColorsDao textBackgroundColorsDao;
        if (this._textBackgroundColorsDao != null) {
            return this._textBackgroundColorsDao;
        }
        synchronized (this) {
            if (this._textBackgroundColorsDao == null) {
                this._textBackgroundColorsDao = new TextBackgroundColorsDao_Impl(this);
            }
            textBackgroundColorsDao = this._textBackgroundColorsDao;
        }
        return textBackgroundColorsDao;
    }

    /**
     * Caches TransitionDao_Impl per database object, created on the first request.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public TransitionDao transitionDao() {
        TransitionDao transitionDao;
        if (this._transitionDao != null) {
            return this._transitionDao;
        }
        synchronized (this) {
            if (this._transitionDao == null) {
                // Stored directly into the volatile field; the assignment completes inside the
                // lock, so no second thread can replace it.
                this._transitionDao = new TransitionDao_Impl(this);
            }
            transitionDao = this._transitionDao;
        }
        return transitionDao;
    }

    /**
     * Lazy single LutsDao_Impl, created the first time lutDao is called.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public LutsDao lutDao() {
        LutsDao lutsDao;
        if (this._lutsDao != null) {
            return this._lutsDao;
        }
        synchronized (this) {
            if (this._lutsDao == null) {
                this._lutsDao = new LutsDao_Impl(this);
            }
            lutsDao = this._lutsDao;
        }
        return lutsDao;
    }

    /**
     * Lazy single MusicDao_Impl; later calls cost one volatile read and one more to return it.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public MusicDao musicDao() {
        MusicDao musicDao;
        if (this._musicDao != null) {
            return this._musicDao;
        }
        synchronized (this) {
            if (this._musicDao == null) {
                this._musicDao = new MusicDao_Impl(this);
            }
            musicDao = this._musicDao;
        }
        return musicDao;
    }

    /**
     * Returns the cached SymbolDao_Impl, building it under the shared instance lock on first use.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public SymbolDao symbolDao() {
        SymbolDao symbolDao;
        if (this._symbolDao != null) {
            return this._symbolDao;
        }
        synchronized (this) {
            if (this._symbolDao == null) {
                this._symbolDao = new SymbolDao_Impl(this);
            }
            symbolDao = this._symbolDao;
        }
        return symbolDao;
    }

    /**
     * Lazy VirtualBackgroundDao_Impl, created once per database instance.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public VirtualBackgroundDao virtualBackgroundDao() {
        VirtualBackgroundDao virtualBackgroundDao;
        if (this._virtualBackgroundDao != null) {
            return this._virtualBackgroundDao;
        }
        synchronized (this) {
            if (this._virtualBackgroundDao == null) {
                this._virtualBackgroundDao = new VirtualBackgroundDao_Impl(this);
            }
            virtualBackgroundDao = this._virtualBackgroundDao;
        }
        return virtualBackgroundDao;
    }

    /**
     * Caches AssetDao_Impl; concurrent first calls end up with the same object because creation is
     * guarded by the re-check inside the lock.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public AssetDao assetDao() {
        AssetDao assetDao;
        if (this._assetDao != null) {
            return this._assetDao;
        }
        synchronized (this) {
            if (this._assetDao == null) {
                this._assetDao = new AssetDao_Impl(this);
            }
            assetDao = this._assetDao;
        }
        return assetDao;
    }

    /**
     * Lazy single UserTemplateDao_Impl for this database.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public UserTemplateDao userTemplateDao() {
        UserTemplateDao userTemplateDao;
        if (this._userTemplateDao != null) {
            return this._userTemplateDao;
        }
        synchronized (this) {
            if (this._userTemplateDao == null) {
                this._userTemplateDao = new UserTemplateDao_Impl(this);
            }
            userTemplateDao = this._userTemplateDao;
        }
        return userTemplateDao;
    }

    /**
     * Returns the single TemplateDao_Impl from the newschema.template package, created on first
     * use like the other DAOs.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public TemplateDao newTemplateDao() {
        TemplateDao templateDao;
        if (this._templateDao != null) {
            return this._templateDao;
        }
        synchronized (this) {
            if (this._templateDao == null) {
                this._templateDao = new TemplateDao_Impl(this);
            }
            templateDao = this._templateDao;
        }
        return templateDao;
    }

    /**
     * Lazy single ProjectDao_Impl from the newschema.project package; all callers share the
     * instance.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public ProjectDao newProjectDao() {
        ProjectDao projectDao;
        if (this._projectDao != null) {
            return this._projectDao;
        }
        synchronized (this) {
            if (this._projectDao == null) {
                this._projectDao = new ProjectDao_Impl(this);
            }
            projectDao = this._projectDao;
        }
        return projectDao;
    }

    /**
     * Lazy single SceneDao_Impl from the newschema.scene package.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public SceneDao newSceneDao() {
        SceneDao sceneDao;
        if (this._sceneDao != null) {
            return this._sceneDao;
        }
        synchronized (this) {
            if (this._sceneDao == null) {
                // Built only when the field is still null after taking the lock.
                this._sceneDao = new SceneDao_Impl(this);
            }
            sceneDao = this._sceneDao;
        }
        return sceneDao;
    }

    /**
     * Lazy single ApprovalRequestDAO_Impl; the method name approvalDao differs from the type name,
     * so callers reach this DAO through approvalDao.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public ApprovalRequestDAO approvalDao() {
        ApprovalRequestDAO approvalRequestDAO;
        if (this._approvalRequestDAO != null) {
            return this._approvalRequestDAO;
        }
        synchronized (this) {
            if (this._approvalRequestDAO == null) {
                this._approvalRequestDAO = new ApprovalRequestDAO_Impl(this);
            }
            approvalRequestDAO = this._approvalRequestDAO;
        }
        return approvalRequestDAO;
    }

    /**
     * Lazy single SmartTemplateDao_Impl from the newschema.smarttemplate package, the last of the
     * 26 DAO getters in this class.
     */
    @Override // blog.selmetec.data.database.MainAppDatabase
    public SmartTemplateDao smartTemplatesDao() {
        SmartTemplateDao smartTemplateDao;
        if (this._smartTemplateDao != null) {
            return this._smartTemplateDao;
        }
        synchronized (this) {
            if (this._smartTemplateDao == null) {
                this._smartTemplateDao = new SmartTemplateDao_Impl(this);
            }
            smartTemplateDao = this._smartTemplateDao;
        }
        return smartTemplateDao;
    }

    /**
     * Empties all 44 entity tables in one transaction while keeping the tables, their indexes and
     * room_master_table, then checkpoints and compacts the file. If any DELETE throws,
     * setTransactionSuccessful is skipped, endTransaction rolls everything back so every table
     * keeps its rows, the finally block still runs, and the exception then reaches the caller.
     */
    @Override
    public void clearAllTables() {
        // RoomDatabase throws here when called on the main thread unless main-thread queries were
        // allowed on the builder, since deleting every row and vacuuming can take long.
        super.assertNotMainThread();
        // getWritableDatabase opens the file if it is not open yet, which can run creation or
        // migration through the delegate in createOpenHelper before any row is deleted.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through RoomDatabase rather than on _db directly, so
            // Room's own bookkeeping around transactions, including the invalidation tracker,
            // takes part.
            super.beginTransaction();
            // Postpones foreign-key checks until commit, so the order of the DELETEs does not have
            // to follow the parent and child links. DBUploadRequest, a child of DBAsset, is
            // cleared before its parent, while DBProjectNew is cleared before its children
            // DBProjectOwnerNew and DBProjectUserNew; at commit every table is empty and no
            // reference is left to check.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // The DELETE list must name every entity table; a table left out keeps its rows. The
            // names appear in the same order as in the invalidation tracker list.
            _db.execSQL("DELETE FROM `DBBackgroundColor`");
            _db.execSQL("DELETE FROM `DBBackgroundImage`");
            _db.execSQL("DELETE FROM `DBBackgroundVideo`");
            _db.execSQL("DELETE FROM `DBDisclaimer`");
            _db.execSQL("DELETE FROM `DBTeldeDex`");
            _db.execSQL("DELETE FROM `DBFont`");
            _db.execSQL("DELETE FROM `DBUser`");
            _db.execSQL("DELETE FROM `DBVideo`");
            _db.execSQL("DELETE FROM `DBLogo`");
            _db.execSQL("DELETE FROM `DBOpener`");
            _db.execSQL("DELETE FROM `DBCloser`");
            _db.execSQL("DELETE FROM `DBUploadRequest`");
            _db.execSQL("DELETE FROM `DBTextColor`");
            _db.execSQL("DELETE FROM `DBTextBackgroundColor`");
            _db.execSQL("DELETE FROM `DBTransition`");
            _db.execSQL("DELETE FROM `DBLut`");
            _db.execSQL("DELETE FROM `DBMusic`");
            _db.execSQL("DELETE FROM `DBSymbol`");
            _db.execSQL("DELETE FROM `DBVirtualBackground`");
            _db.execSQL("DELETE FROM `DBAsset`");
            _db.execSQL("DELETE FROM `DBAssetMetadata`");
            _db.execSQL("DELETE FROM `DBUserTemplate`");
            _db.execSQL("DELETE FROM `DBAudioOverlayNew`");
            _db.execSQL("DELETE FROM `DBImageOverlayNew`");
            _db.execSQL("DELETE FROM `DBProjectAdminNew`");
            // With foreign keys on, deleting DBProjectNew rows cascades into rows still present in
            // DBProjectOwnerNew, DBProjectUserNew and DBSceneNew, and from scenes onward into
            // their overlay and content tables, so the later DELETEs for those tables find fewer
            // or no rows.
            _db.execSQL("DELETE FROM `DBProjectNew`");
            _db.execSQL("DELETE FROM `DBProjectOwnerNew`");
            _db.execSQL("DELETE FROM `DBProjectUserNew`");
            _db.execSQL("DELETE FROM `DBTeldeDexOverlay`");
            _db.execSQL("DELETE FROM `DBLutOverlay`");
            _db.execSQL("DELETE FROM `DBPlaceholderContentNew`");
            _db.execSQL("DELETE FROM `DBSceneContent`");
            _db.execSQL("DELETE FROM `DBSceneNew`");
            _db.execSQL("DELETE FROM `DBSceneOverlayNew`");
            _db.execSQL("DELETE FROM `DBSymbolOverlay`");
            _db.execSQL("DELETE FROM `DBTextOverlay`");
            _db.execSQL("DELETE FROM `DBVideoContentNew`");
            _db.execSQL("DELETE FROM `DBTemplateNew`");
            _db.execSQL("DELETE FROM `DBConsentContent`");
            _db.execSQL("DELETE FROM `DBScenePermissionNew`");
            _db.execSQL("DELETE FROM `DBVirtualBackgroundOverlay`");
            _db.execSQL("DELETE FROM `DBUserPreference`");
            // The DBVideo delete above has already cascaded into this table while foreign keys are
            // on, so this statement removes only rows that cascade did not reach.
            _db.execSQL("DELETE FROM `DBApprovalRequest`");
            _db.execSQL("DELETE FROM `DBSmartTemplate`");
            // Marks success only after all 44 DELETEs; endTransaction commits only when this line
            // was reached.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint the WAL, then reclaim space if no outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. inTransaction is still true here when
            // the caller had opened a transaction of its own, because endTransaction then closed
            // only the nested level.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lists the tables whose changes Room reports to observing queries; a table missing from this
     * list would change without notifying them.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; the 44 table names follow the
        // same order as the DELETEs in clearAllTables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "DBBackgroundColor", "DBBackgroundImage", "DBBackgroundVideo", "DBDisclaimer", "DBTeldeDex", "DBFont", "DBUser", "DBVideo", "DBLogo", "DBOpener", "DBCloser", "DBUploadRequest", "DBTextColor", "DBTextBackgroundColor", "DBTransition", "DBLut", "DBMusic", "DBSymbol", "DBVirtualBackground", "DBAsset", "DBAssetMetadata", "DBUserTemplate", "DBAudioOverlayNew", "DBImageOverlayNew", "DBProjectAdminNew", "DBProjectNew", "DBProjectOwnerNew", "DBProjectUserNew", "DBTeldeDexOverlay", "DBLutOverlay", "DBPlaceholderContentNew", "DBSceneContent", "DBSceneNew", "DBSceneOverlayNew", "DBSymbolOverlay", "DBTextOverlay", "DBVideoContentNew", "DBTemplateNew", "DBConsentContent", "DBScenePermissionNew", "DBVirtualBackgroundOverlay", "DBUserPreference", "DBApprovalRequest", "DBSmartTemplate");
    }

    /**
     * Builds the helper Room uses to open the file: RoomOpenHelper wraps the delegate below and
     * becomes the SQLite helper's callback, so create, upgrade, downgrade and open events reach
     * the delegate. The configuration's factory chooses the concrete helper; this method supplies
     * only the context, file name and callback.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 143 is the schema version given to the delegate; together with the auto migrations at
        // the end of this class, a file at 141 or 142 is brought to 143 and then validated. The
        // first string after the delegate is the identity hash also written into room_master_table
        // by createAllTables, and the second is the legacy hash the helper accepts in its place.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(143) {
            // Runs on a brand-new file, and after dropAllTables in a destructive migration. Every
            // statement uses IF NOT EXISTS, so a table that already exists is skipped instead of
            // failing. Tables are created in entity order, not dependency order: SQLite resolves a
            // FOREIGN KEY parent only when rows change, so DBUploadRequest may name DBAsset before
            // DBAsset exists.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // TEXT id as primary key; colors are TEXT here, while DBTextOverlay keeps
                // textColor and backgroundColor as INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundColor` (`color` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // assetId is a nullable BLOB with no FOREIGN KEY clause, so deleting a DBAsset row
                // leaves this table untouched; the index created next serves lookups by asset.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundImage` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBBackgroundImage_assetId` ON `DBBackgroundImage` (`assetId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundVideo` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBBackgroundVideo_assetId` ON `DBBackgroundVideo` (`assetId`)");
                // Composite primary key (companyId, language): one row per company and language
                // pair, so a plain INSERT for a pair that already exists fails on the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBDisclaimer` (`companyId` TEXT NOT NULL, `confirmationAttribute` TEXT NOT NULL, `language` TEXT NOT NULL, `text` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, PRIMARY KEY(`companyId`, `language`))");
                // Unlike the other asset-linked tables, orientation may be NULL here, and status
                // is required TEXT; onValidateSchema expects exactly these nullabilities.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTeldeDex` (`description` TEXT, `id` TEXT NOT NULL, `name` TEXT, `orientation` INTEGER, `status` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTeldeDex_assetId` ON `DBTeldeDex` (`assetId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBFont` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBFont_assetId` ON `DBFont` (`assetId`)");
                // INTEGER primary key id; the three token columns may be NULL, while userId,
                // username, email and companyId are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBUser` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `username` TEXT NOT NULL, `email` TEXT NOT NULL, `companyId` TEXT NOT NULL, `shareVideoPermission` INTEGER NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `collaborationToken` TEXT, `collaborationProtocol` INTEGER NOT NULL, `approvalProcessType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Video ids are BLOB keys, and assetId is NOT NULL here while most other tables
                // allow a NULL assetId. DBApprovalRequest rows cascade from this table's id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideo` (`id` BLOB NOT NULL, `projectId` BLOB, `name` TEXT NOT NULL, `syncId` TEXT, `thumbnail` TEXT, `creationDate` INTEGER NOT NULL, `uploadDate` INTEGER NOT NULL, `shareUrl` TEXT, `userId` TEXT NOT NULL, `size` INTEGER NOT NULL, `assetId` BLOB NOT NULL, `approvalStatus` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideo_assetId` ON `DBVideo` (`assetId`)");
                // context and provideReference are required TEXT, description is optional, and
                // assetId has only an index, not a FOREIGN KEY.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBLogo` (`id` TEXT NOT NULL, `context` TEXT NOT NULL, `description` TEXT, `orientation` INTEGER NOT NULL, `provideReference` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLogo_assetId` ON `DBLogo` (`assetId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBOpener` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `orientation` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBOpener_assetId` ON `DBOpener` (`assetId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBCloser` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `orientation` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBCloser_assetId` ON `DBCloser` (`assetId`)");
                // One row per part of an asset: the key is (assetId, partNumber), and ON DELETE
                // CASCADE to DBAsset removes all parts with their asset. Example: asset A with
                // parts 1, 2 and 3 has three rows, and deleting DBAsset row A deletes all three.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBUploadRequest` (`url` TEXT NOT NULL, `partNumber` INTEGER NOT NULL, `assetId` BLOB NOT NULL, `eTag` TEXT, PRIMARY KEY(`assetId`, `partNumber`), FOREIGN KEY(`assetId`) REFERENCES `DBAsset`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // A separate index on assetId exists even though assetId leads the primary key;
                // validation expects this index, so it cannot be dropped on its own.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUploadRequest_assetId` ON `DBUploadRequest` (`assetId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTextColor` (`color` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTextBackgroundColor` (`color` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The id is an INTEGER key here; DBSceneNew.transitionId is an indexed INTEGER
                // column with no FOREIGN KEY to this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTransition` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `reference` TEXT, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTransition_assetId` ON `DBTransition` (`assetId`)");
                // Two nullable asset columns, each indexed separately by the two statements that
                // follow; DBLutOverlay has the similarly named lutAssetId and lutImageAssetId
                // columns, both NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBLut` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `assetId` BLOB, `imageAssetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLut_assetId` ON `DBLut` (`assetId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLut_imageAssetId` ON `DBLut` (`imageAssetId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBMusic` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBMusic_assetId` ON `DBMusic` (`assetId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbol` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `isSvg` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbol_assetId` ON `DBSymbol` (`assetId`)");
                // name is NOT NULL here, unlike the nullable name of the background image and
                // video tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBVirtualBackground` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `orientation` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVirtualBackground_assetId` ON `DBVirtualBackground` (`assetId`)");
                // Asset row with INTEGER status and type columns, REAL progress values, optional
                // local path and remote URL, and an optional metadataId that is indexed but has no
                // FOREIGN KEY to DBAssetMetadata.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBAsset` (`id` BLOB NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `downloadStatusType` INTEGER NOT NULL, `uploadStatusType` INTEGER NOT NULL, `downloadProgress` REAL NOT NULL, `uploadProgress` REAL NOT NULL, `localPath` TEXT, `remoteUrl` TEXT, `urlType` INTEGER NOT NULL, `metadataId` BLOB, `lastModifiedDate` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAsset_metadataId` ON `DBAsset` (`metadataId`)");
                // Metadata keyed by a BLOB id with a required INTEGER duration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBAssetMetadata` (`id` BLOB NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by userId alone, so each user has at most one row; an extra index on
                // userId is still created, and validation expects all four indexes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBUserTemplate` (`userId` TEXT NOT NULL, `downloadedTime` INTEGER NOT NULL, `zipId` BLOB NOT NULL, `templateStructureId` BLOB NOT NULL, `profilesId` BLOB NOT NULL, PRIMARY KEY(`userId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_zipId` ON `DBUserTemplate` (`zipId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_userId` ON `DBUserTemplate` (`userId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_templateStructureId` ON `DBUserTemplate` (`templateStructureId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_profilesId` ON `DBUserTemplate` (`profilesId`)");
                // Audio overlays belong to a project: ON DELETE CASCADE removes them with their
                // DBProjectNew row. The id here is TEXT, unlike the BLOB ids of the image overlay
                // table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBAudioOverlayNew` (`id` TEXT NOT NULL, `projectId` BLOB NOT NULL, `startMs` INTEGER NOT NULL, `isInvalid` INTEGER NOT NULL, `assetId` BLOB NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_projectId` ON `DBAudioOverlayNew` (`projectId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_assetId` ON `DBAudioOverlayNew` (`assetId`)");
                // Image overlays also cascade from DBProjectNew; position is stored as required
                // TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBImageOverlayNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `position` TEXT NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBImageOverlayNew_projectId` ON `DBImageOverlayNew` (`projectId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBImageOverlayNew_assetId` ON `DBImageOverlayNew` (`assetId`)");
                // Pairs of (projectId, admin), so an admin is listed at most once per project; the
                // cascade removes them with the project.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectAdminNew` (`projectId` BLOB NOT NULL, `admin` TEXT NOT NULL, PRIMARY KEY(`projectId`, `admin`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Project row with 33 columns. isSmartTemplate is the only column here with a
                // DEFAULT, 0; validation expects that default too, so a migration that adds the
                // column must declare DEFAULT 0. The opener, closer, music, logo, video and
                // thumbnail ids are indexed but carry no FOREIGN KEY clauses.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectNew` (`id` BLOB NOT NULL, `companyId` TEXT, `templateName` TEXT NOT NULL, `name` TEXT NOT NULL, `projectDescription` TEXT, `createDate` TEXT, `lastModifiedDate` INTEGER NOT NULL, `openerId` BLOB NOT NULL, `closerId` BLOB NOT NULL, `selectedMusicId` BLOB, `templateDefaultSoundId` BLOB, `selectedLogoId` BLOB, `numberOfRenderedVideos` INTEGER NOT NULL, `audioOverlayEnabled` INTEGER NOT NULL, `audioOverlayVolume` INTEGER NOT NULL, `audioSceneVolume` INTEGER NOT NULL, `backgroundMusicVolume` INTEGER NOT NULL, `projectChangedSinceLastRendering` INTEGER NOT NULL, `orientation` INTEGER, `userId` TEXT NOT NULL, `lastProcessedVideoId` BLOB, `deleted` INTEGER NOT NULL, `newProject` INTEGER NOT NULL, `previousProjectDuration` INTEGER NOT NULL, `isSmartTemplate` INTEGER NOT NULL DEFAULT 0, `generatedThumbnail` BLOB, `width` INTEGER, `height` INTEGER, `disclaimerAttribute` TEXT, `disclaimerText` TEXT, `deviceId` TEXT, `username` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateName` ON `DBProjectNew` (`templateName`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedMusicId` ON `DBProjectNew` (`selectedMusicId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateDefaultSoundId` ON `DBProjectNew` (`templateDefaultSoundId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedLogoId` ON `DBProjectNew` (`selectedLogoId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_openerId` ON `DBProjectNew` (`openerId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_closerId` ON `DBProjectNew` (`closerId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_lastProcessedVideoId` ON `DBProjectNew` (`lastProcessedVideoId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_generatedThumbnail` ON `DBProjectNew` (`generatedThumbnail`)");
                // One row per (projectId, ownerId), removed with the project through the cascade.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectOwnerNew` (`projectId` BLOB NOT NULL, `ownerId` TEXT NOT NULL, PRIMARY KEY(`projectId`, `ownerId`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One row per (projectId, user) with a required pendingInvite INTEGER; cascades
                // from the project.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectUserNew` (`projectId` BLOB NOT NULL, `user` TEXT NOT NULL, `pendingInvite` INTEGER NOT NULL, PRIMARY KEY(`projectId`, `user`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Child of a scene overlay, not of a scene: deleting a DBSceneOverlayNew row
                // cascades here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTeldeDexOverlay` (`id` BLOB NOT NULL, `sceneOverlayId` BLOB NOT NULL, `assetId` BLOB NOT NULL, `text` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlayNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTeldeDexOverlay_sceneOverlayId` ON `DBTeldeDexOverlay` (`sceneOverlayId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTeldeDexOverlay_assetId` ON `DBTeldeDexOverlay` (`assetId`)");
                // LUT overlays belong directly to DBSceneNew by sceneId and are deleted with the
                // scene.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBLutOverlay` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `lutAssetId` BLOB NOT NULL, `lutImageAssetId` BLOB NOT NULL, `lutId` TEXT, `name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutAssetId` ON `DBLutOverlay` (`lutAssetId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutImageAssetId` ON `DBLutOverlay` (`lutImageAssetId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_sceneId` ON `DBLutOverlay` (`sceneId`)");
                // Placeholder content cascades from its scene; assetId is required and indexed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBPlaceholderContentNew` (`id` BLOB NOT NULL, `orientation` INTEGER NOT NULL, `assetId` BLOB NOT NULL, `sceneId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBPlaceholderContentNew_sceneId` ON `DBPlaceholderContentNew` (`sceneId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBPlaceholderContentNew_assetId` ON `DBPlaceholderContentNew` (`assetId`)");
                // TEXT id with INTEGER start and end values and a required deleted column; rows
                // cascade from the scene.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneContent` (`id` TEXT NOT NULL, `sceneId` BLOB NOT NULL, `assetId` BLOB NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `endAtRelativeToDuration` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneContent_sceneId` ON `DBSceneContent` (`sceneId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneContent_assetId` ON `DBSceneContent` (`assetId`)");
                // Scenes belong to a project through a cascade and may name a parent scene in the
                // same table. ON DELETE SET NULL on parentSceneId keeps child scenes and clears
                // their parent when the parent scene is deleted. Example: project P has scene S1
                // and child S2; deleting S1 leaves S2 with a NULL parentSceneId, while deleting P
                // removes both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `logoEnabled` INTEGER NOT NULL, `soundEnabled` INTEGER NOT NULL, `selectedTakeId` TEXT, `sceneOverlayId` BLOB NOT NULL, `duration` INTEGER NOT NULL, `placeholderImageId` BLOB, `sampleVideoId` BLOB, `dynamic` INTEGER NOT NULL, `position` INTEGER NOT NULL, `sceneType` INTEGER NOT NULL, `lutOverlayId` BLOB, `virtualBackgroundId` BLOB, `transitionId` INTEGER, `bRoleOffset` REAL, `parentSceneId` BLOB, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentSceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_projectId` ON `DBSceneNew` (`projectId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_selectedTakeId` ON `DBSceneNew` (`selectedTakeId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_sceneOverlayId` ON `DBSceneNew` (`sceneOverlayId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_placeholderImageId` ON `DBSceneNew` (`placeholderImageId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_sampleVideoId` ON `DBSceneNew` (`sampleVideoId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_lutOverlayId` ON `DBSceneNew` (`lutOverlayId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_virtualBackgroundId` ON `DBSceneNew` (`virtualBackgroundId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_transitionId` ON `DBSceneNew` (`transitionId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_parentSceneId` ON `DBSceneNew` (`parentSceneId`)");
                // Parent of DBTeldeDexOverlay, DBSymbolOverlay and DBTextOverlay rows; deleting a
                // scene cascades here and from here onward into those three tables.
                // DBSceneNew.sceneOverlayId is NOT NULL but has no FOREIGN KEY pointing here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneOverlayNew` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `overlayType` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneOverlayNew_sceneId` ON `DBSceneOverlayNew` (`sceneId`)");
                // Position, size and timing are REAL here, whereas DBTextOverlay stores the same
                // kinds of values as INTEGER; types must stay in step with onValidateSchema when
                // either table changes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbolOverlay` (`id` TEXT NOT NULL, `sceneOverlayId` BLOB NOT NULL, `isSvg` INTEGER NOT NULL, `duration` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `name` TEXT NOT NULL, `positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `startTime` REAL NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlayNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlay_sceneOverlayId` ON `DBSymbolOverlay` (`sceneOverlayId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlay_assetId` ON `DBSymbolOverlay` (`assetId`)");
                // fontId is indexed TEXT with no FOREIGN KEY to DBFont, so deleting a font leaves
                // text overlays that name it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTextOverlay` (`id` BLOB NOT NULL, `sceneOverlayId` BLOB NOT NULL, `positionX` INTEGER NOT NULL, `positionY` INTEGER NOT NULL, `textWidth` INTEGER NOT NULL, `textHeight` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `text` TEXT, `textSize` INTEGER NOT NULL, `fontId` TEXT NOT NULL, `textColor` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `horizontalGravity` INTEGER NOT NULL, `verticalGravity` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlayNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTextOverlay_sceneOverlayId` ON `DBTextOverlay` (`sceneOverlayId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTextOverlay_fontId` ON `DBTextOverlay` (`fontId`)");
                // Video content rows cascade from their scene and require both orientation and
                // assetId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideoContentNew` (`id` BLOB NOT NULL, `orientation` INTEGER NOT NULL, `assetId` BLOB NOT NULL, `sceneId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideoContentNew_sceneId` ON `DBVideoContentNew` (`sceneId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideoContentNew_assetId` ON `DBVideoContentNew` (`assetId`)");
                // Templates are keyed by (name, userId); projectId is indexed but is not a FOREIGN
                // KEY, so deleting a project leaves the template row in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBTemplateNew` (`name` TEXT NOT NULL, `userId` TEXT NOT NULL, `projectId` BLOB NOT NULL, PRIMARY KEY(`name`, `userId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTemplateNew_projectId` ON `DBTemplateNew` (`projectId`)");
                // Consent content cascades from the scene and has a TEXT id with a required
                // deleted column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBConsentContent` (`id` TEXT NOT NULL, `sceneId` BLOB NOT NULL, `assetId` BLOB NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_sceneId` ON `DBConsentContent` (`sceneId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_assetId` ON `DBConsentContent` (`assetId`)");
                // One permission row per (sceneId, user); the cascade removes them with the scene.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBScenePermissionNew` (`sceneId` BLOB NOT NULL, `user` TEXT NOT NULL, `pending` INTEGER NOT NULL, PRIMARY KEY(`sceneId`, `user`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScenePermissionNew_sceneId` ON `DBScenePermissionNew` (`sceneId`)");
                // Only sceneId is required here; virtualBackgroundId, assetId and name may all be
                // NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBVirtualBackgroundOverlay` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `virtualBackgroundId` TEXT, `assetId` BLOB, `name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVirtualBackgroundOverlay_assetId` ON `DBVirtualBackgroundOverlay` (`assetId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVirtualBackgroundOverlay_sceneId` ON `DBVirtualBackgroundOverlay` (`sceneId`)");
                // One preference row per userId, with seven NOT NULL INTEGER columns and no
                // indexes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBUserPreference` (`userId` TEXT NOT NULL, `enablePushNotifications` INTEGER NOT NULL, `enableAutomaticUpload` INTEGER NOT NULL, `enableUploadOverMobileData` INTEGER NOT NULL, `camera2SupportChecked` INTEGER NOT NULL, `camera2Supported` INTEGER NOT NULL, `allowSendboxAccess` INTEGER NOT NULL, `showReArrangeScenesOption` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // Approval requests cascade from DBVideo by videoId; emails and comment are both
                // required TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBApprovalRequest` (`id` BLOB NOT NULL, `videoId` BLOB NOT NULL, `emails` TEXT NOT NULL, `comment` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`videoId`) REFERENCES `DBVideo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBApprovalRequest_videoId` ON `DBApprovalRequest` (`videoId`)");
                // Three project-id columns, each NOT NULL and indexed, none with a FOREIGN KEY to
                // DBProjectNew, so project deletes do not touch these rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBSmartTemplate` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `landscapeProjectId` BLOB NOT NULL, `portraitProjectId` BLOB NOT NULL, `squareProjectId` BLOB NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSmartTemplate_landscapeProjectId` ON `DBSmartTemplate` (`landscapeProjectId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSmartTemplate_portraitProjectId` ON `DBSmartTemplate` (`portraitProjectId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSmartTemplate_squareProjectId` ON `DBSmartTemplate` (`squareProjectId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSmartTemplate_userId` ON `DBSmartTemplate` (`userId`)");
                // Room's bookkeeping table; its identity row is checked against the expected hash
                // each time the file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps a single row, so running createAllTables
                // again after a destructive rebuild overwrites it instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d6467c864da726789529189381c63ce')");
            }

            // Removes every entity table for a destructive migration, then reports it to each
            // registered callback through onDestructiveMigration. IF EXISTS lets it run on a file
            // that lacks some tables. room_master_table is not dropped here; createAllTables
            // overwrites its row when the schema is rebuilt.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundColor`");
                _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundImage`");
                _db.execSQL("DROP TABLE IF EXISTS `DBBackgroundVideo`");
                _db.execSQL("DROP TABLE IF EXISTS `DBDisclaimer`");
                _db.execSQL("DROP TABLE IF EXISTS `DBTeldeDex`");
                _db.execSQL("DROP TABLE IF EXISTS `DBFont`");
                _db.execSQL("DROP TABLE IF EXISTS `DBUser`");
                _db.execSQL("DROP TABLE IF EXISTS `DBVideo`");
                _db.execSQL("DROP TABLE IF EXISTS `DBLogo`");
                _db.execSQL("DROP TABLE IF EXISTS `DBOpener`");
                _db.execSQL("DROP TABLE IF EXISTS `DBCloser`");
                _db.execSQL("DROP TABLE IF EXISTS `DBUploadRequest`");
                _db.execSQL("DROP TABLE IF EXISTS `DBTextColor`");
                _db.execSQL("DROP TABLE IF EXISTS `DBTextBackgroundColor`");
                _db.execSQL("DROP TABLE IF EXISTS `DBTransition`");
                _db.execSQL("DROP TABLE IF EXISTS `DBLut`");
                _db.execSQL("DROP TABLE IF EXISTS `DBMusic`");
                _db.execSQL("DROP TABLE IF EXISTS `DBSymbol`");
                _db.execSQL("DROP TABLE IF EXISTS `DBVirtualBackground`");
                _db.execSQL("DROP TABLE IF EXISTS `DBAsset`");
                _db.execSQL("DROP TABLE IF EXISTS `DBAssetMetadata`");
                _db.execSQL("DROP TABLE IF EXISTS `DBUserTemplate`");
                _db.execSQL("DROP TABLE IF EXISTS `DBAudioOverlayNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBImageOverlayNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBProjectAdminNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBProjectNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBProjectOwnerNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBProjectUserNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBTeldeDexOverlay`");
                _db.execSQL("DROP TABLE IF EXISTS `DBLutOverlay`");
                _db.execSQL("DROP TABLE IF EXISTS `DBPlaceholderContentNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBSceneContent`");
                _db.execSQL("DROP TABLE IF EXISTS `DBSceneNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBSceneOverlayNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBSymbolOverlay`");
                _db.execSQL("DROP TABLE IF EXISTS `DBTextOverlay`");
                _db.execSQL("DROP TABLE IF EXISTS `DBVideoContentNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBTemplateNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBConsentContent`");
                _db.execSQL("DROP TABLE IF EXISTS `DBScenePermissionNew`");
                _db.execSQL("DROP TABLE IF EXISTS `DBVirtualBackgroundOverlay`");
                _db.execSQL("DROP TABLE IF EXISTS `DBUserPreference`");
                _db.execSQL("DROP TABLE IF EXISTS `DBApprovalRequest`");
                _db.execSQL("DROP TABLE IF EXISTS `DBSmartTemplate`");
                // mCallbacks may be null when no callbacks were registered; the check skips
                // notification in that case.
                if (MainAppDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = MainAppDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(_db);
                    }
                }
            }

            // Called once the tables exist on a new file; it only forwards to registered
            // callbacks, so any first-run setup has to come from a callback, since nothing else
            // runs here.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (MainAppDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = MainAppDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(_db);
                    }
                }
            }

            // Runs on every open of the file, after any creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection on the database object before the tracker and callbacks
                // use it.
                MainAppDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking for the tables listed in createInvalidationTracker on
                // this connection, after foreign keys are enabled.
                MainAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MainAppDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = MainAppDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(_db);
                    }
                }
            }

            // Before migrations run, removes Room's full-text-search sync triggers so migrations
            // can change tables without them firing; none of the tables created in createAllTables
            // is a full-text-search table.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing to restore after migration, because this schema has no full-text-search
            // triggers to recreate.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each of the 44 tables with its expected description, in the order they are
            // created, and returns a failed result naming the first table that differs, with both
            // descriptions; later tables are not checked. RoomOpenHelper turns a failed result
            // into an exception, so the open succeeds only when all 44 match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column map for the table; the HashMap argument is only an initial capacity equal
                // to the column count.
                HashMap hashMap = new HashMap(2);
                // Column arguments: name, declared type, NOT NULL flag, position in the primary
                // key (0 when not part of it), default value, and 1 for a column declared by the
                // entity.
                hashMap.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                // id has primary-key position 1 and is the only key column of DBBackgroundColor.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // Two empty sets: no foreign keys and no indexes are expected, so a FOREIGN KEY or
                // index added to this table on disk would fail the comparison.
                TableInfo tableInfo = new TableInfo("DBBackgroundColor", hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(_db, "DBBackgroundColor");
                // TableInfo equality compares columns, foreign keys and indexes; for example, if a
                // migration left DBBackgroundColor.color nullable, the NOT NULL flag differs and
                // the method returns here.
                if (!tableInfo.equals(tableInfoRead)) {
                    // The message names the entity class and includes both descriptions, so the
                    // resulting exception shows which column, key or index differs.
                    return new RoomOpenHelper.ValidationResult(false, "DBBackgroundColor(blog.selmetec.data.database.dao.backgroundcolors.DBBackgroundColor).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                // DBBackgroundImage: five columns with only id and orientation NOT NULL, plus one
                // assetId index.
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap2.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap2.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                // No foreign keys expected for DBBackgroundImage.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Index arguments: name, unique flag, columns, sort orders; false and ASC match
                // the plain CREATE INDEX statement in createAllTables.
                hashSet2.add(new TableInfo.Index("index_DBBackgroundImage_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo2 = new TableInfo("DBBackgroundImage", hashMap2, hashSet, hashSet2);
                TableInfo tableInfoRead2 = TableInfo.read(_db, "DBBackgroundImage");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBBackgroundImage(blog.selmetec.data.database.dao.backgroundImage.DBBackgroundImage).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // DBBackgroundVideo has the same expected shape as DBBackgroundImage, checked
                // separately under its own table and index names.
                HashMap hashMap3 = new HashMap(5);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap3.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap3.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap3.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_DBBackgroundVideo_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo3 = new TableInfo("DBBackgroundVideo", hashMap3, hashSet3, hashSet4);
                TableInfo tableInfoRead3 = TableInfo.read(_db, "DBBackgroundVideo");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBBackgroundVideo(blog.selmetec.data.database.dao.backgroundvideo.DBBackgroundVideo).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                // DBDisclaimer: five required TEXT columns with a two-column key and neither
                // indexes nor foreign keys.
                HashMap hashMap4 = new HashMap(5);
                // companyId is key position 1 and language position 2, matching PRIMARY
                // KEY(companyId, language).
                hashMap4.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 1, null, 1));
                hashMap4.put("confirmationAttribute", new TableInfo.Column("confirmationAttribute", "TEXT", true, 0, null, 1));
                hashMap4.put("language", new TableInfo.Column("language", "TEXT", true, 2, null, 1));
                hashMap4.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap4.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("DBDisclaimer", hashMap4, hashSet5, hashSet6);
                TableInfo tableInfoRead4 = TableInfo.read(_db, "DBDisclaimer");
                if (!tableInfo4.equals(tableInfoRead4)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBDisclaimer(blog.selmetec.data.database.dao.disclaimer.DBDisclaimer).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
                }
                // DBTeldeDex: status required TEXT, one assetId index.
                HashMap hashMap5 = new HashMap(6);
                hashMap5.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap5.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                // orientation is nullable here, unlike the NOT NULL orientation of the background
                // tables; a migration that changed either would fail this check.
                hashMap5.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, null, 1));
                hashMap5.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap5.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(1);
                hashSet8.add(new TableInfo.Index("index_DBTeldeDex_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo5 = new TableInfo("DBTeldeDex", hashMap5, hashSet7, hashSet8);
                TableInfo tableInfoRead5 = TableInfo.read(_db, "DBTeldeDex");
                if (!tableInfo5.equals(tableInfoRead5)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBTeldeDex(blog.selmetec.data.database.dao.teldedex.DBTeldeDex).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
                }
                // DBFont: id key, required name, optional assetId with one index.
                HashMap hashMap6 = new HashMap(3);
                hashMap6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap6.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap6.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(1);
                hashSet10.add(new TableInfo.Index("index_DBFont_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo6 = new TableInfo("DBFont", hashMap6, hashSet9, hashSet10);
                TableInfo tableInfoRead6 = TableInfo.read(_db, "DBFont");
                if (!tableInfo6.equals(tableInfoRead6)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBFont(blog.selmetec.data.database.dao.fonts.DBFont).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
                }
                // DBUser: eleven columns and no indexes or foreign keys.
                HashMap hashMap7 = new HashMap(11);
                // INTEGER primary key for DBUser.
                hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap7.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                hashMap7.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
                hashMap7.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                hashMap7.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 0, null, 1));
                hashMap7.put("shareVideoPermission", new TableInfo.Column("shareVideoPermission", "INTEGER", true, 0, null, 1));
                hashMap7.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));
                hashMap7.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
                hashMap7.put("collaborationToken", new TableInfo.Column("collaborationToken", "TEXT", false, 0, null, 1));
                hashMap7.put("collaborationProtocol", new TableInfo.Column("collaborationProtocol", "INTEGER", true, 0, null, 1));
                hashMap7.put("approvalProcessType", new TableInfo.Column("approvalProcessType", "INTEGER", true, 0, null, 1));
                HashSet hashSet11 = new HashSet(0);
                HashSet hashSet12 = new HashSet(0);
                TableInfo tableInfo7 = new TableInfo("DBUser", hashMap7, hashSet11, hashSet12);
                TableInfo tableInfoRead7 = TableInfo.read(_db, "DBUser");
                if (!tableInfo7.equals(tableInfoRead7)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBUser(blog.selmetec.data.database.dao.user.DBUser).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
                }
                // DBVideo: twelve columns with a BLOB key and one index on assetId.
                HashMap hashMap8 = new HashMap(12);
                hashMap8.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap8.put("projectId", new TableInfo.Column("projectId", "BLOB", false, 0, null, 1));
                hashMap8.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap8.put("syncId", new TableInfo.Column("syncId", "TEXT", false, 0, null, 1));
                hashMap8.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
                hashMap8.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
                hashMap8.put("uploadDate", new TableInfo.Column("uploadDate", "INTEGER", true, 0, null, 1));
                hashMap8.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
                hashMap8.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                hashMap8.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                // assetId is expected NOT NULL in DBVideo.
                hashMap8.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 0, null, 1));
                hashMap8.put("approvalStatus", new TableInfo.Column("approvalStatus", "INTEGER", false, 0, null, 1));
                HashSet hashSet13 = new HashSet(0);
                HashSet hashSet14 = new HashSet(1);
                hashSet14.add(new TableInfo.Index("index_DBVideo_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo8 = new TableInfo("DBVideo", hashMap8, hashSet13, hashSet14);
                TableInfo tableInfoRead8 = TableInfo.read(_db, "DBVideo");
                if (!tableInfo8.equals(tableInfoRead8)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBVideo(blog.selmetec.data.database.dao.video.DBVideo).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
                }
                // DBLogo: seven columns, with context, provideReference and isPrimary required.
                HashMap hashMap9 = new HashMap(7);
                hashMap9.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap9.put("context", new TableInfo.Column("context", "TEXT", true, 0, null, 1));
                hashMap9.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap9.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap9.put("provideReference", new TableInfo.Column("provideReference", "TEXT", true, 0, null, 1));
                hashMap9.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, 1));
                hashMap9.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet15 = new HashSet(0);
                HashSet hashSet16 = new HashSet(1);
                hashSet16.add(new TableInfo.Index("index_DBLogo_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo9 = new TableInfo("DBLogo", hashMap9, hashSet15, hashSet16);
                TableInfo tableInfoRead9 = TableInfo.read(_db, "DBLogo");
                if (!tableInfo9.equals(tableInfoRead9)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBLogo(blog.selmetec.data.database.dao.logo.DBLogo).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9);
                }
                // DBOpener: six columns, id, orientation and isPrimary required.
                HashMap hashMap10 = new HashMap(6);
                hashMap10.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap10.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap10.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap10.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap10.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, 1));
                hashMap10.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet17 = new HashSet(0);
                HashSet hashSet18 = new HashSet(1);
                hashSet18.add(new TableInfo.Index("index_DBOpener_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo10 = new TableInfo("DBOpener", hashMap10, hashSet17, hashSet18);
                TableInfo tableInfoRead10 = TableInfo.read(_db, "DBOpener");
                if (!tableInfo10.equals(tableInfoRead10)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBOpener(blog.selmetec.data.database.dao.openers.DBOpener).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoRead10);
                }
                // DBCloser: same expected columns as DBOpener under its own table and index names.
                HashMap hashMap11 = new HashMap(6);
                hashMap11.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap11.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap11.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap11.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap11.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, 1));
                hashMap11.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet19 = new HashSet(0);
                HashSet hashSet20 = new HashSet(1);
                hashSet20.add(new TableInfo.Index("index_DBCloser_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo11 = new TableInfo("DBCloser", hashMap11, hashSet19, hashSet20);
                TableInfo tableInfoRead11 = TableInfo.read(_db, "DBCloser");
                if (!tableInfo11.equals(tableInfoRead11)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBCloser(blog.selmetec.data.database.dao.closers.DBCloser).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoRead11);
                }
                // DBUploadRequest: four columns, a two-column key, one foreign key and one index.
                HashMap hashMap12 = new HashMap(4);
                hashMap12.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                // partNumber comes before assetId in CREATE TABLE, yet its key position is 2 and
                // assetId's is 1: the position follows the PRIMARY KEY clause order, not column
                // order.
                hashMap12.put("partNumber", new TableInfo.Column("partNumber", "INTEGER", true, 2, null, 1));
                hashMap12.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 1, null, 1));
                hashMap12.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, 1));
                HashSet hashSet21 = new HashSet(1);
                // ForeignKey arguments: parent table, ON DELETE action, ON UPDATE action, child
                // columns, parent columns; CASCADE and NO ACTION mirror the clause in
                // createAllTables.
                hashSet21.add(new TableInfo.ForeignKey("DBAsset", "CASCADE", "NO ACTION", Arrays.asList("assetId"), Arrays.asList("id")));
                HashSet hashSet22 = new HashSet(1);
                hashSet22.add(new TableInfo.Index("index_DBUploadRequest_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo12 = new TableInfo("DBUploadRequest", hashMap12, hashSet21, hashSet22);
                TableInfo tableInfoRead12 = TableInfo.read(_db, "DBUploadRequest");
                if (!tableInfo12.equals(tableInfoRead12)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBUploadRequest(blog.selmetec.data.database.dao.upload.DBUploadRequest).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoRead12);
                }
                // DBTextColor: same two-column shape as DBBackgroundColor.
                HashMap hashMap13 = new HashMap(2);
                hashMap13.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                hashMap13.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                HashSet hashSet23 = new HashSet(0);
                HashSet hashSet24 = new HashSet(0);
                TableInfo tableInfo13 = new TableInfo("DBTextColor", hashMap13, hashSet23, hashSet24);
                TableInfo tableInfoRead13 = TableInfo.read(_db, "DBTextColor");
                if (!tableInfo13.equals(tableInfoRead13)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBTextColor(blog.selmetec.data.database.dao.textcolors.DBTextColor).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoRead13);
                }
                // DBTextBackgroundColor: same two-column shape again, validated under its own
                // name.
                HashMap hashMap14 = new HashMap(2);
                hashMap14.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                hashMap14.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                HashSet hashSet25 = new HashSet(0);
                HashSet hashSet26 = new HashSet(0);
                TableInfo tableInfo14 = new TableInfo("DBTextBackgroundColor", hashMap14, hashSet25, hashSet26);
                TableInfo tableInfoRead14 = TableInfo.read(_db, "DBTextBackgroundColor");
                if (!tableInfo14.equals(tableInfoRead14)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBTextBackgroundColor(blog.selmetec.data.database.dao.textbackgroundcolors.DBTextBackgroundColor).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoRead14);
                }
                // DBTransition: INTEGER id key, required name and duration, one assetId index.
                HashMap hashMap15 = new HashMap(5);
                hashMap15.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap15.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap15.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap15.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, 1));
                hashMap15.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet27 = new HashSet(0);
                HashSet hashSet28 = new HashSet(1);
                hashSet28.add(new TableInfo.Index("index_DBTransition_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo15 = new TableInfo("DBTransition", hashMap15, hashSet27, hashSet28);
                TableInfo tableInfoRead15 = TableInfo.read(_db, "DBTransition");
                if (!tableInfo15.equals(tableInfoRead15)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBTransition(blog.selmetec.data.database.dao.transition.DBTransition).\n Expected:\n" + tableInfo15 + "\n Found:\n" + tableInfoRead15);
                }
                // DBLut: five columns with only id required and two separate single-column
                // indexes.
                HashMap hashMap16 = new HashMap(5);
                hashMap16.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap16.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap16.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap16.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                hashMap16.put("imageAssetId", new TableInfo.Column("imageAssetId", "BLOB", false, 0, null, 1));
                HashSet hashSet29 = new HashSet(0);
                HashSet hashSet30 = new HashSet(2);
                hashSet30.add(new TableInfo.Index("index_DBLut_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                hashSet30.add(new TableInfo.Index("index_DBLut_imageAssetId", false, Arrays.asList("imageAssetId"), Arrays.asList("ASC")));
                TableInfo tableInfo16 = new TableInfo("DBLut", hashMap16, hashSet29, hashSet30);
                TableInfo tableInfoRead16 = TableInfo.read(_db, "DBLut");
                if (!tableInfo16.equals(tableInfoRead16)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBLut(blog.selmetec.data.database.dao.lut.DBLut).\n Expected:\n" + tableInfo16 + "\n Found:\n" + tableInfoRead16);
                }
                // DBMusic: id key, required name, indexed optional assetId.
                HashMap hashMap17 = new HashMap(3);
                hashMap17.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap17.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap17.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet31 = new HashSet(0);
                HashSet hashSet32 = new HashSet(1);
                hashSet32.add(new TableInfo.Index("index_DBMusic_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo17 = new TableInfo("DBMusic", hashMap17, hashSet31, hashSet32);
                TableInfo tableInfoRead17 = TableInfo.read(_db, "DBMusic");
                if (!tableInfo17.equals(tableInfoRead17)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBMusic(blog.selmetec.data.database.dao.music.DBMusic).\n Expected:\n" + tableInfo17 + "\n Found:\n" + tableInfoRead17);
                }
                // DBSymbol: five columns with required name and isSvg.
                HashMap hashMap18 = new HashMap(5);
                hashMap18.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap18.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap18.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap18.put("isSvg", new TableInfo.Column("isSvg", "INTEGER", true, 0, null, 1));
                hashMap18.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet33 = new HashSet(0);
                HashSet hashSet34 = new HashSet(1);
                hashSet34.add(new TableInfo.Index("index_DBSymbol_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo18 = new TableInfo("DBSymbol", hashMap18, hashSet33, hashSet34);
                TableInfo tableInfoRead18 = TableInfo.read(_db, "DBSymbol");
                if (!tableInfo18.equals(tableInfoRead18)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBSymbol(blog.selmetec.data.database.dao.symbol.DBSymbol).\n Expected:\n" + tableInfo18 + "\n Found:\n" + tableInfoRead18);
                }
                // DBVirtualBackground: name and orientation required, indexed optional assetId.
                HashMap hashMap19 = new HashMap(5);
                hashMap19.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap19.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap19.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap19.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap19.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                HashSet hashSet35 = new HashSet(0);
                HashSet hashSet36 = new HashSet(1);
                hashSet36.add(new TableInfo.Index("index_DBVirtualBackground_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo19 = new TableInfo("DBVirtualBackground", hashMap19, hashSet35, hashSet36);
                TableInfo tableInfoRead19 = TableInfo.read(_db, "DBVirtualBackground");
                if (!tableInfo19.equals(tableInfoRead19)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBVirtualBackground(blog.selmetec.data.database.dao.virtualbackground.DBVirtualBackground).\n Expected:\n" + tableInfo19 + "\n Found:\n" + tableInfoRead19);
                }
                // DBAsset: twelve columns and one index on metadataId.
                HashMap hashMap20 = new HashMap(12);
                hashMap20.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap20.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap20.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap20.put("downloadStatusType", new TableInfo.Column("downloadStatusType", "INTEGER", true, 0, null, 1));
                hashMap20.put("uploadStatusType", new TableInfo.Column("uploadStatusType", "INTEGER", true, 0, null, 1));
                // REAL type expected for both progress columns; storing them as INTEGER in a
                // migration would fail here.
                hashMap20.put("downloadProgress", new TableInfo.Column("downloadProgress", "REAL", true, 0, null, 1));
                hashMap20.put("uploadProgress", new TableInfo.Column("uploadProgress", "REAL", true, 0, null, 1));
                hashMap20.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
                hashMap20.put("remoteUrl", new TableInfo.Column("remoteUrl", "TEXT", false, 0, null, 1));
                hashMap20.put("urlType", new TableInfo.Column("urlType", "INTEGER", true, 0, null, 1));
                hashMap20.put("metadataId", new TableInfo.Column("metadataId", "BLOB", false, 0, null, 1));
                hashMap20.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "TEXT", false, 0, null, 1));
                HashSet hashSet37 = new HashSet(0);
                HashSet hashSet38 = new HashSet(1);
                hashSet38.add(new TableInfo.Index("index_DBAsset_metadataId", false, Arrays.asList("metadataId"), Arrays.asList("ASC")));
                TableInfo tableInfo20 = new TableInfo("DBAsset", hashMap20, hashSet37, hashSet38);
                TableInfo tableInfoRead20 = TableInfo.read(_db, "DBAsset");
                if (!tableInfo20.equals(tableInfoRead20)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBAsset(blog.selmetec.data.database.dao.asset.DBAsset).\n Expected:\n" + tableInfo20 + "\n Found:\n" + tableInfoRead20);
                }
                // DBAssetMetadata: two required columns and nothing else.
                HashMap hashMap21 = new HashMap(2);
                hashMap21.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap21.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                HashSet hashSet39 = new HashSet(0);
                HashSet hashSet40 = new HashSet(0);
                TableInfo tableInfo21 = new TableInfo("DBAssetMetadata", hashMap21, hashSet39, hashSet40);
                TableInfo tableInfoRead21 = TableInfo.read(_db, "DBAssetMetadata");
                if (!tableInfo21.equals(tableInfoRead21)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBAssetMetadata(blog.selmetec.data.database.dao.asset.DBAssetMetadata).\n Expected:\n" + tableInfo21 + "\n Found:\n" + tableInfoRead21);
                }
                // DBUserTemplate: five required columns and four indexes.
                HashMap hashMap22 = new HashMap(5);
                hashMap22.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                hashMap22.put("downloadedTime", new TableInfo.Column("downloadedTime", "INTEGER", true, 0, null, 1));
                hashMap22.put("zipId", new TableInfo.Column("zipId", "BLOB", true, 0, null, 1));
                hashMap22.put("templateStructureId", new TableInfo.Column("templateStructureId", "BLOB", true, 0, null, 1));
                hashMap22.put("profilesId", new TableInfo.Column("profilesId", "BLOB", true, 0, null, 1));
                HashSet hashSet41 = new HashSet(0);
                // Four indexes expected, including one on userId, which is also the primary key.
                HashSet hashSet42 = new HashSet(4);
                hashSet42.add(new TableInfo.Index("index_DBUserTemplate_zipId", false, Arrays.asList("zipId"), Arrays.asList("ASC")));
                hashSet42.add(new TableInfo.Index("index_DBUserTemplate_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                hashSet42.add(new TableInfo.Index("index_DBUserTemplate_templateStructureId", false, Arrays.asList("templateStructureId"), Arrays.asList("ASC")));
                hashSet42.add(new TableInfo.Index("index_DBUserTemplate_profilesId", false, Arrays.asList("profilesId"), Arrays.asList("ASC")));
                TableInfo tableInfo22 = new TableInfo("DBUserTemplate", hashMap22, hashSet41, hashSet42);
                TableInfo tableInfoRead22 = TableInfo.read(_db, "DBUserTemplate");
                if (!tableInfo22.equals(tableInfoRead22)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBUserTemplate(blog.selmetec.data.database.dao.usertemplate.DBUserTemplate).\n Expected:\n" + tableInfo22 + "\n Found:\n" + tableInfoRead22);
                }
                // DBAudioOverlayNew: six columns, one cascading foreign key to DBProjectNew, two
                // indexes.
                HashMap hashMap23 = new HashMap(6);
                hashMap23.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap23.put("projectId", new TableInfo.Column("projectId", "BLOB", true, 0, null, 1));
                hashMap23.put("startMs", new TableInfo.Column("startMs", "INTEGER", true, 0, null, 1));
                hashMap23.put("isInvalid", new TableInfo.Column("isInvalid", "INTEGER", true, 0, null, 1));
                hashMap23.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 0, null, 1));
                hashMap23.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                HashSet hashSet43 = new HashSet(1);
                hashSet43.add(new TableInfo.ForeignKey("DBProjectNew", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
                HashSet hashSet44 = new HashSet(2);
                hashSet44.add(new TableInfo.Index("index_DBAudioOverlayNew_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
                hashSet44.add(new TableInfo.Index("index_DBAudioOverlayNew_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo23 = new TableInfo("DBAudioOverlayNew", hashMap23, hashSet43, hashSet44);
                TableInfo tableInfoRead23 = TableInfo.read(_db, "DBAudioOverlayNew");
                if (!tableInfo23.equals(tableInfoRead23)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBAudioOverlayNew(blog.selmetec.data.database.dao.newschema.audiooverlay.DBAudioOverlayNew).\n Expected:\n" + tableInfo23 + "\n Found:\n" + tableInfoRead23);
                }
                // DBImageOverlayNew: four required columns, cascade to DBProjectNew, two indexes.
                HashMap hashMap24 = new HashMap(4);
                hashMap24.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap24.put("projectId", new TableInfo.Column("projectId", "BLOB", true, 0, null, 1));
                hashMap24.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, 1));
                hashMap24.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 0, null, 1));
                HashSet hashSet45 = new HashSet(1);
                hashSet45.add(new TableInfo.ForeignKey("DBProjectNew", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
                HashSet hashSet46 = new HashSet(2);
                hashSet46.add(new TableInfo.Index("index_DBImageOverlayNew_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
                hashSet46.add(new TableInfo.Index("index_DBImageOverlayNew_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo24 = new TableInfo("DBImageOverlayNew", hashMap24, hashSet45, hashSet46);
                TableInfo tableInfoRead24 = TableInfo.read(_db, "DBImageOverlayNew");
                if (!tableInfo24.equals(tableInfoRead24)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBImageOverlayNew(blog.selmetec.data.database.dao.newschema.project.DBImageOverlayNew).\n Expected:\n" + tableInfo24 + "\n Found:\n" + tableInfoRead24);
                }
                // DBProjectAdminNew: both columns form the key; one foreign key, no indexes.
                HashMap hashMap25 = new HashMap(2);
                hashMap25.put("projectId", new TableInfo.Column("projectId", "BLOB", true, 1, null, 1));
                hashMap25.put("admin", new TableInfo.Column("admin", "TEXT", true, 2, null, 1));
                HashSet hashSet47 = new HashSet(1);
                hashSet47.add(new TableInfo.ForeignKey("DBProjectNew", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
                HashSet hashSet48 = new HashSet(0);
                TableInfo tableInfo25 = new TableInfo("DBProjectAdminNew", hashMap25, hashSet47, hashSet48);
                TableInfo tableInfoRead25 = TableInfo.read(_db, "DBProjectAdminNew");
                if (!tableInfo25.equals(tableInfoRead25)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBProjectAdminNew(blog.selmetec.data.database.dao.newschema.project.DBProjectAdminNew).\n Expected:\n" + tableInfo25 + "\n Found:\n" + tableInfoRead25);
                }
                // DBProjectNew: capacity 33 for the 33 expected project columns.
                HashMap hashMap26 = new HashMap(33);
                hashMap26.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap26.put("companyId", new TableInfo.Column("companyId", "TEXT", false, 0, null, 1));
                hashMap26.put("templateName", new TableInfo.Column("templateName", "TEXT", true, 0, null, 1));
                hashMap26.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap26.put("projectDescription", new TableInfo.Column("projectDescription", "TEXT", false, 0, null, 1));
                hashMap26.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, 1));
                hashMap26.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "INTEGER", true, 0, null, 1));
                hashMap26.put("openerId", new TableInfo.Column("openerId", "BLOB", true, 0, null, 1));
                hashMap26.put("closerId", new TableInfo.Column("closerId", "BLOB", true, 0, null, 1));
                hashMap26.put("selectedMusicId", new TableInfo.Column("selectedMusicId", "BLOB", false, 0, null, 1));
                hashMap26.put("templateDefaultSoundId", new TableInfo.Column("templateDefaultSoundId", "BLOB", false, 0, null, 1));
                hashMap26.put("selectedLogoId", new TableInfo.Column("selectedLogoId", "BLOB", false, 0, null, 1));
                hashMap26.put("numberOfRenderedVideos", new TableInfo.Column("numberOfRenderedVideos", "INTEGER", true, 0, null, 1));
                hashMap26.put("audioOverlayEnabled", new TableInfo.Column("audioOverlayEnabled", "INTEGER", true, 0, null, 1));
                hashMap26.put("audioOverlayVolume", new TableInfo.Column("audioOverlayVolume", "INTEGER", true, 0, null, 1));
                hashMap26.put("audioSceneVolume", new TableInfo.Column("audioSceneVolume", "INTEGER", true, 0, null, 1));
                hashMap26.put("backgroundMusicVolume", new TableInfo.Column("backgroundMusicVolume", "INTEGER", true, 0, null, 1));
                hashMap26.put("projectChangedSinceLastRendering", new TableInfo.Column("projectChangedSinceLastRendering", "INTEGER", true, 0, null, 1));
                hashMap26.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, null, 1));
                hashMap26.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                hashMap26.put("lastProcessedVideoId", new TableInfo.Column("lastProcessedVideoId", "BLOB", false, 0, null, 1));
                hashMap26.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                hashMap26.put("newProject", new TableInfo.Column("newProject", "INTEGER", true, 0, null, 1));
                hashMap26.put("previousProjectDuration", new TableInfo.Column("previousProjectDuration", "INTEGER", true, 0, null, 1));
                // The only non-null expected default in the schema: the string 0 must match the
                // column's DEFAULT 0 on disk.
                hashMap26.put("isSmartTemplate", new TableInfo.Column("isSmartTemplate", "INTEGER", true, 0, "0", 1));
                hashMap26.put("generatedThumbnail", new TableInfo.Column("generatedThumbnail", "BLOB", false, 0, null, 1));
                hashMap26.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                hashMap26.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                hashMap26.put("disclaimerAttribute", new TableInfo.Column("disclaimerAttribute", "TEXT", false, 0, null, 1));
                hashMap26.put("disclaimerText", new TableInfo.Column("disclaimerText", "TEXT", false, 0, null, 1));
                hashMap26.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                hashMap26.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                hashMap26.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                HashSet hashSet49 = new HashSet(0);
                // Eight non-unique indexes are expected, and the empty set before them means no
                // foreign keys on this table.
                HashSet hashSet50 = new HashSet(8);
                hashSet50.add(new TableInfo.Index("index_DBProjectNew_templateName", false, Arrays.asList("templateName"), Arrays.asList("ASC")));
                hashSet50.add(new TableInfo.Index("index_DBProjectNew_selectedMusicId", false, Arrays.asList("selectedMusicId"), Arrays.asList("ASC")));
                hashSet50.add(new TableInfo.Index("index_DBProjectNew_templateDefaultSoundId", false, Arrays.asList("templateDefaultSoundId"), Arrays.asList("ASC")));
                hashSet50.add(new TableInfo.Index("index_DBProjectNew_selectedLogoId", false, Arrays.asList("selectedLogoId"), Arrays.asList("ASC")));
                hashSet50.add(new TableInfo.Index("index_DBProjectNew_openerId", false, Arrays.asList("openerId"), Arrays.asList("ASC")));
                hashSet50.add(new TableInfo.Index("index_DBProjectNew_closerId", false, Arrays.asList("closerId"), Arrays.asList("ASC")));
                hashSet50.add(new TableInfo.Index("index_DBProjectNew_lastProcessedVideoId", false, Arrays.asList("lastProcessedVideoId"), Arrays.asList("ASC")));
                hashSet50.add(new TableInfo.Index("index_DBProjectNew_generatedThumbnail", false, Arrays.asList("generatedThumbnail"), Arrays.asList("ASC")));
                TableInfo tableInfo26 = new TableInfo("DBProjectNew", hashMap26, hashSet49, hashSet50);
                TableInfo tableInfoRead26 = TableInfo.read(_db, "DBProjectNew");
                if (!tableInfo26.equals(tableInfoRead26)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBProjectNew(blog.selmetec.data.database.dao.newschema.project.DBProjectNew).\n Expected:\n" + tableInfo26 + "\n Found:\n" + tableInfoRead26);
                }
                // DBProjectOwnerNew: composite key and a cascading foreign key to DBProjectNew.
                HashMap hashMap27 = new HashMap(2);
                hashMap27.put("projectId", new TableInfo.Column("projectId", "BLOB", true, 1, null, 1));
                hashMap27.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, 1));
                HashSet hashSet51 = new HashSet(1);
                hashSet51.add(new TableInfo.ForeignKey("DBProjectNew", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
                HashSet hashSet52 = new HashSet(0);
                TableInfo tableInfo27 = new TableInfo("DBProjectOwnerNew", hashMap27, hashSet51, hashSet52);
                TableInfo tableInfoRead27 = TableInfo.read(_db, "DBProjectOwnerNew");
                if (!tableInfo27.equals(tableInfoRead27)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBProjectOwnerNew(blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew).\n Expected:\n" + tableInfo27 + "\n Found:\n" + tableInfoRead27);
                }
                // DBProjectUserNew: composite key of projectId and user, plus required
                // pendingInvite.
                HashMap hashMap28 = new HashMap(3);
                hashMap28.put("projectId", new TableInfo.Column("projectId", "BLOB", true, 1, null, 1));
                hashMap28.put("user", new TableInfo.Column("user", "TEXT", true, 2, null, 1));
                hashMap28.put("pendingInvite", new TableInfo.Column("pendingInvite", "INTEGER", true, 0, null, 1));
                HashSet hashSet53 = new HashSet(1);
                hashSet53.add(new TableInfo.ForeignKey("DBProjectNew", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
                HashSet hashSet54 = new HashSet(0);
                TableInfo tableInfo28 = new TableInfo("DBProjectUserNew", hashMap28, hashSet53, hashSet54);
                TableInfo tableInfoRead28 = TableInfo.read(_db, "DBProjectUserNew");
                if (!tableInfo28.equals(tableInfoRead28)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBProjectUserNew(blog.selmetec.data.database.dao.newschema.project.DBProjectUserNew).\n Expected:\n" + tableInfo28 + "\n Found:\n" + tableInfoRead28);
                }
                // DBTeldeDexOverlay: seven columns, only name optional.
                HashMap hashMap29 = new HashMap(7);
                hashMap29.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap29.put("sceneOverlayId", new TableInfo.Column("sceneOverlayId", "BLOB", true, 0, null, 1));
                hashMap29.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 0, null, 1));
                hashMap29.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap29.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                hashMap29.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap29.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                HashSet hashSet55 = new HashSet(1);
                // The parent here is DBSceneOverlayNew, not DBSceneNew.
                hashSet55.add(new TableInfo.ForeignKey("DBSceneOverlayNew", "CASCADE", "NO ACTION", Arrays.asList("sceneOverlayId"), Arrays.asList("id")));
                HashSet hashSet56 = new HashSet(2);
                hashSet56.add(new TableInfo.Index("index_DBTeldeDexOverlay_sceneOverlayId", false, Arrays.asList("sceneOverlayId"), Arrays.asList("ASC")));
                hashSet56.add(new TableInfo.Index("index_DBTeldeDexOverlay_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo29 = new TableInfo("DBTeldeDexOverlay", hashMap29, hashSet55, hashSet56);
                TableInfo tableInfoRead29 = TableInfo.read(_db, "DBTeldeDexOverlay");
                if (!tableInfo29.equals(tableInfoRead29)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBTeldeDexOverlay(blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay).\n Expected:\n" + tableInfo29 + "\n Found:\n" + tableInfoRead29);
                }
                // DBLutOverlay: six columns, three indexes, cascade from DBSceneNew.
                HashMap hashMap30 = new HashMap(6);
                hashMap30.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap30.put("sceneId", new TableInfo.Column("sceneId", "BLOB", true, 0, null, 1));
                hashMap30.put("lutAssetId", new TableInfo.Column("lutAssetId", "BLOB", true, 0, null, 1));
                hashMap30.put("lutImageAssetId", new TableInfo.Column("lutImageAssetId", "BLOB", true, 0, null, 1));
                hashMap30.put("lutId", new TableInfo.Column("lutId", "TEXT", false, 0, null, 1));
                hashMap30.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                HashSet hashSet57 = new HashSet(1);
                hashSet57.add(new TableInfo.ForeignKey("DBSceneNew", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
                HashSet hashSet58 = new HashSet(3);
                hashSet58.add(new TableInfo.Index("index_DBLutOverlay_lutAssetId", false, Arrays.asList("lutAssetId"), Arrays.asList("ASC")));
                hashSet58.add(new TableInfo.Index("index_DBLutOverlay_lutImageAssetId", false, Arrays.asList("lutImageAssetId"), Arrays.asList("ASC")));
                hashSet58.add(new TableInfo.Index("index_DBLutOverlay_sceneId", false, Arrays.asList("sceneId"), Arrays.asList("ASC")));
                TableInfo tableInfo30 = new TableInfo("DBLutOverlay", hashMap30, hashSet57, hashSet58);
                TableInfo tableInfoRead30 = TableInfo.read(_db, "DBLutOverlay");
                if (!tableInfo30.equals(tableInfoRead30)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBLutOverlay(blog.selmetec.data.database.dao.newschema.scene.DBLutOverlay).\n Expected:\n" + tableInfo30 + "\n Found:\n" + tableInfoRead30);
                }
                // DBPlaceholderContentNew: four required columns, cascade from the scene, two
                // indexes.
                HashMap hashMap31 = new HashMap(4);
                hashMap31.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap31.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap31.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 0, null, 1));
                hashMap31.put("sceneId", new TableInfo.Column("sceneId", "BLOB", true, 0, null, 1));
                HashSet hashSet59 = new HashSet(1);
                hashSet59.add(new TableInfo.ForeignKey("DBSceneNew", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
                HashSet hashSet60 = new HashSet(2);
                hashSet60.add(new TableInfo.Index("index_DBPlaceholderContentNew_sceneId", false, Arrays.asList("sceneId"), Arrays.asList("ASC")));
                hashSet60.add(new TableInfo.Index("index_DBPlaceholderContentNew_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo31 = new TableInfo("DBPlaceholderContentNew", hashMap31, hashSet59, hashSet60);
                TableInfo tableInfoRead31 = TableInfo.read(_db, "DBPlaceholderContentNew");
                if (!tableInfo31.equals(tableInfoRead31)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBPlaceholderContentNew(blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew).\n Expected:\n" + tableInfo31 + "\n Found:\n" + tableInfoRead31);
                }
                // DBSceneContent: seven required columns with a TEXT id.
                HashMap hashMap32 = new HashMap(7);
                hashMap32.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap32.put("sceneId", new TableInfo.Column("sceneId", "BLOB", true, 0, null, 1));
                hashMap32.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 0, null, 1));
                hashMap32.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, 1));
                hashMap32.put("endAt", new TableInfo.Column("endAt", "INTEGER", true, 0, null, 1));
                hashMap32.put("endAtRelativeToDuration", new TableInfo.Column("endAtRelativeToDuration", "INTEGER", true, 0, null, 1));
                hashMap32.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                HashSet hashSet61 = new HashSet(1);
                hashSet61.add(new TableInfo.ForeignKey("DBSceneNew", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
                HashSet hashSet62 = new HashSet(2);
                hashSet62.add(new TableInfo.Index("index_DBSceneContent_sceneId", false, Arrays.asList("sceneId"), Arrays.asList("ASC")));
                hashSet62.add(new TableInfo.Index("index_DBSceneContent_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo32 = new TableInfo("DBSceneContent", hashMap32, hashSet61, hashSet62);
                TableInfo tableInfoRead32 = TableInfo.read(_db, "DBSceneContent");
                if (!tableInfo32.equals(tableInfoRead32)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBSceneContent(blog.selmetec.data.database.dao.newschema.scene.DBSceneContent).\n Expected:\n" + tableInfo32 + "\n Found:\n" + tableInfoRead32);
                }
                // DBSceneNew: twenty columns, two foreign keys and nine indexes.
                HashMap hashMap33 = new HashMap(20);
                hashMap33.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap33.put("projectId", new TableInfo.Column("projectId", "BLOB", true, 0, null, 1));
                hashMap33.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap33.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap33.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap33.put("logoEnabled", new TableInfo.Column("logoEnabled", "INTEGER", true, 0, null, 1));
                hashMap33.put("soundEnabled", new TableInfo.Column("soundEnabled", "INTEGER", true, 0, null, 1));
                hashMap33.put("selectedTakeId", new TableInfo.Column("selectedTakeId", "TEXT", false, 0, null, 1));
                hashMap33.put("sceneOverlayId", new TableInfo.Column("sceneOverlayId", "BLOB", true, 0, null, 1));
                hashMap33.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap33.put("placeholderImageId", new TableInfo.Column("placeholderImageId", "BLOB", false, 0, null, 1));
                hashMap33.put("sampleVideoId", new TableInfo.Column("sampleVideoId", "BLOB", false, 0, null, 1));
                hashMap33.put("dynamic", new TableInfo.Column("dynamic", "INTEGER", true, 0, null, 1));
                hashMap33.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap33.put("sceneType", new TableInfo.Column("sceneType", "INTEGER", true, 0, null, 1));
                hashMap33.put("lutOverlayId", new TableInfo.Column("lutOverlayId", "BLOB", false, 0, null, 1));
                hashMap33.put("virtualBackgroundId", new TableInfo.Column("virtualBackgroundId", "BLOB", false, 0, null, 1));
                hashMap33.put("transitionId", new TableInfo.Column("transitionId", "INTEGER", false, 0, null, 1));
                hashMap33.put("bRoleOffset", new TableInfo.Column("bRoleOffset", "REAL", false, 0, null, 1));
                hashMap33.put("parentSceneId", new TableInfo.Column("parentSceneId", "BLOB", false, 0, null, 1));
                // Two foreign keys expected: CASCADE on projectId and SET NULL on the
                // self-reference parentSceneId.
                HashSet hashSet63 = new HashSet(2);
                hashSet63.add(new TableInfo.ForeignKey("DBProjectNew", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
                hashSet63.add(new TableInfo.ForeignKey("DBSceneNew", "SET NULL", "NO ACTION", Arrays.asList("parentSceneId"), Arrays.asList("id")));
                HashSet hashSet64 = new HashSet(9);
                hashSet64.add(new TableInfo.Index("index_DBSceneNew_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
                hashSet64.add(new TableInfo.Index("index_DBSceneNew_selectedTakeId", false, Arrays.asList("selectedTakeId"), Arrays.asList("ASC")));
                hashSet64.add(new TableInfo.Index("index_DBSceneNew_sceneOverlayId", false, Arrays.asList("sceneOverlayId"), Arrays.asList("ASC")));
                hashSet64.add(new TableInfo.Index("index_DBSceneNew_placeholderImageId", false, Arrays.asList("placeholderImageId"), Arrays.asList("ASC")));
                hashSet64.add(new TableInfo.Index("index_DBSceneNew_sampleVideoId", false, Arrays.asList("sampleVideoId"), Arrays.asList("ASC")));
                hashSet64.add(new TableInfo.Index("index_DBSceneNew_lutOverlayId", false, Arrays.asList("lutOverlayId"), Arrays.asList("ASC")));
                hashSet64.add(new TableInfo.Index("index_DBSceneNew_virtualBackgroundId", false, Arrays.asList("virtualBackgroundId"), Arrays.asList("ASC")));
                hashSet64.add(new TableInfo.Index("index_DBSceneNew_transitionId", false, Arrays.asList("transitionId"), Arrays.asList("ASC")));
                hashSet64.add(new TableInfo.Index("index_DBSceneNew_parentSceneId", false, Arrays.asList("parentSceneId"), Arrays.asList("ASC")));
                TableInfo tableInfo33 = new TableInfo("DBSceneNew", hashMap33, hashSet63, hashSet64);
                TableInfo tableInfoRead33 = TableInfo.read(_db, "DBSceneNew");
                if (!tableInfo33.equals(tableInfoRead33)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBSceneNew(blog.selmetec.data.database.dao.newschema.scene.DBSceneNew).\n Expected:\n" + tableInfo33 + "\n Found:\n" + tableInfoRead33);
                }
                // DBSceneOverlayNew: three required columns and a cascade from DBSceneNew.
                HashMap hashMap34 = new HashMap(3);
                hashMap34.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap34.put("sceneId", new TableInfo.Column("sceneId", "BLOB", true, 0, null, 1));
                hashMap34.put("overlayType", new TableInfo.Column("overlayType", "INTEGER", true, 0, null, 1));
                HashSet hashSet65 = new HashSet(1);
                hashSet65.add(new TableInfo.ForeignKey("DBSceneNew", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
                HashSet hashSet66 = new HashSet(1);
                hashSet66.add(new TableInfo.Index("index_DBSceneOverlayNew_sceneId", false, Arrays.asList("sceneId"), Arrays.asList("ASC")));
                TableInfo tableInfo34 = new TableInfo("DBSceneOverlayNew", hashMap34, hashSet65, hashSet66);
                TableInfo tableInfoRead34 = TableInfo.read(_db, "DBSceneOverlayNew");
                if (!tableInfo34.equals(tableInfoRead34)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBSceneOverlayNew(blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew).\n Expected:\n" + tableInfo34 + "\n Found:\n" + tableInfoRead34);
                }
                // DBSymbolOverlay: eleven required columns.
                HashMap hashMap35 = new HashMap(11);
                hashMap35.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap35.put("sceneOverlayId", new TableInfo.Column("sceneOverlayId", "BLOB", true, 0, null, 1));
                hashMap35.put("isSvg", new TableInfo.Column("isSvg", "INTEGER", true, 0, null, 1));
                // REAL timing and geometry expected for symbol overlays.
                hashMap35.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, 1));
                hashMap35.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
                hashMap35.put("width", new TableInfo.Column("width", "REAL", true, 0, null, 1));
                hashMap35.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap35.put("positionX", new TableInfo.Column("positionX", "REAL", true, 0, null, 1));
                hashMap35.put("positionY", new TableInfo.Column("positionY", "REAL", true, 0, null, 1));
                hashMap35.put("startTime", new TableInfo.Column("startTime", "REAL", true, 0, null, 1));
                hashMap35.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 0, null, 1));
                HashSet hashSet67 = new HashSet(1);
                hashSet67.add(new TableInfo.ForeignKey("DBSceneOverlayNew", "CASCADE", "NO ACTION", Arrays.asList("sceneOverlayId"), Arrays.asList("id")));
                HashSet hashSet68 = new HashSet(2);
                hashSet68.add(new TableInfo.Index("index_DBSymbolOverlay_sceneOverlayId", false, Arrays.asList("sceneOverlayId"), Arrays.asList("ASC")));
                hashSet68.add(new TableInfo.Index("index_DBSymbolOverlay_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo35 = new TableInfo("DBSymbolOverlay", hashMap35, hashSet67, hashSet68);
                TableInfo tableInfoRead35 = TableInfo.read(_db, "DBSymbolOverlay");
                if (!tableInfo35.equals(tableInfoRead35)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBSymbolOverlay(blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay).\n Expected:\n" + tableInfo35 + "\n Found:\n" + tableInfoRead35);
                }
                // DBTextOverlay: fifteen columns with only text nullable.
                HashMap hashMap36 = new HashMap(15);
                hashMap36.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap36.put("sceneOverlayId", new TableInfo.Column("sceneOverlayId", "BLOB", true, 0, null, 1));
                // INTEGER geometry expected for text overlays.
                hashMap36.put("positionX", new TableInfo.Column("positionX", "INTEGER", true, 0, null, 1));
                hashMap36.put("positionY", new TableInfo.Column("positionY", "INTEGER", true, 0, null, 1));
                hashMap36.put("textWidth", new TableInfo.Column("textWidth", "INTEGER", true, 0, null, 1));
                hashMap36.put("textHeight", new TableInfo.Column("textHeight", "INTEGER", true, 0, null, 1));
                hashMap36.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap36.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                hashMap36.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                hashMap36.put("textSize", new TableInfo.Column("textSize", "INTEGER", true, 0, null, 1));
                hashMap36.put("fontId", new TableInfo.Column("fontId", "TEXT", true, 0, null, 1));
                hashMap36.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, null, 1));
                hashMap36.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, 1));
                hashMap36.put("horizontalGravity", new TableInfo.Column("horizontalGravity", "INTEGER", true, 0, null, 1));
                hashMap36.put("verticalGravity", new TableInfo.Column("verticalGravity", "INTEGER", true, 0, null, 1));
                HashSet hashSet69 = new HashSet(1);
                hashSet69.add(new TableInfo.ForeignKey("DBSceneOverlayNew", "CASCADE", "NO ACTION", Arrays.asList("sceneOverlayId"), Arrays.asList("id")));
                HashSet hashSet70 = new HashSet(2);
                hashSet70.add(new TableInfo.Index("index_DBTextOverlay_sceneOverlayId", false, Arrays.asList("sceneOverlayId"), Arrays.asList("ASC")));
                hashSet70.add(new TableInfo.Index("index_DBTextOverlay_fontId", false, Arrays.asList("fontId"), Arrays.asList("ASC")));
                TableInfo tableInfo36 = new TableInfo("DBTextOverlay", hashMap36, hashSet69, hashSet70);
                TableInfo tableInfoRead36 = TableInfo.read(_db, "DBTextOverlay");
                if (!tableInfo36.equals(tableInfoRead36)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBTextOverlay(blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay).\n Expected:\n" + tableInfo36 + "\n Found:\n" + tableInfoRead36);
                }
                // DBVideoContentNew: same expected columns as DBPlaceholderContentNew under its
                // own names.
                HashMap hashMap37 = new HashMap(4);
                hashMap37.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap37.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap37.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 0, null, 1));
                hashMap37.put("sceneId", new TableInfo.Column("sceneId", "BLOB", true, 0, null, 1));
                HashSet hashSet71 = new HashSet(1);
                hashSet71.add(new TableInfo.ForeignKey("DBSceneNew", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
                HashSet hashSet72 = new HashSet(2);
                hashSet72.add(new TableInfo.Index("index_DBVideoContentNew_sceneId", false, Arrays.asList("sceneId"), Arrays.asList("ASC")));
                hashSet72.add(new TableInfo.Index("index_DBVideoContentNew_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo37 = new TableInfo("DBVideoContentNew", hashMap37, hashSet71, hashSet72);
                TableInfo tableInfoRead37 = TableInfo.read(_db, "DBVideoContentNew");
                if (!tableInfo37.equals(tableInfoRead37)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBVideoContentNew(blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew).\n Expected:\n" + tableInfo37 + "\n Found:\n" + tableInfoRead37);
                }
                // DBTemplateNew: three required columns, no foreign keys, one index.
                HashMap hashMap38 = new HashMap(3);
                // name is position 1 and userId position 2 of the composite key.
                hashMap38.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                hashMap38.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
                hashMap38.put("projectId", new TableInfo.Column("projectId", "BLOB", true, 0, null, 1));
                HashSet hashSet73 = new HashSet(0);
                HashSet hashSet74 = new HashSet(1);
                hashSet74.add(new TableInfo.Index("index_DBTemplateNew_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
                TableInfo tableInfo38 = new TableInfo("DBTemplateNew", hashMap38, hashSet73, hashSet74);
                TableInfo tableInfoRead38 = TableInfo.read(_db, "DBTemplateNew");
                if (!tableInfo38.equals(tableInfoRead38)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBTemplateNew(blog.selmetec.data.database.dao.newschema.template.DBTemplateNew).\n Expected:\n" + tableInfo38 + "\n Found:\n" + tableInfoRead38);
                }
                // DBConsentContent: four required columns with a TEXT id and a cascade from the
                // scene.
                HashMap hashMap39 = new HashMap(4);
                hashMap39.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap39.put("sceneId", new TableInfo.Column("sceneId", "BLOB", true, 0, null, 1));
                hashMap39.put("assetId", new TableInfo.Column("assetId", "BLOB", true, 0, null, 1));
                hashMap39.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                HashSet hashSet75 = new HashSet(1);
                hashSet75.add(new TableInfo.ForeignKey("DBSceneNew", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
                HashSet hashSet76 = new HashSet(2);
                hashSet76.add(new TableInfo.Index("index_DBConsentContent_sceneId", false, Arrays.asList("sceneId"), Arrays.asList("ASC")));
                hashSet76.add(new TableInfo.Index("index_DBConsentContent_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                TableInfo tableInfo39 = new TableInfo("DBConsentContent", hashMap39, hashSet75, hashSet76);
                TableInfo tableInfoRead39 = TableInfo.read(_db, "DBConsentContent");
                if (!tableInfo39.equals(tableInfoRead39)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBConsentContent(blog.selmetec.data.database.dao.newschema.scene.DBConsentContent).\n Expected:\n" + tableInfo39 + "\n Found:\n" + tableInfoRead39);
                }
                // DBScenePermissionNew: composite key of sceneId and user plus a required pending
                // column.
                HashMap hashMap40 = new HashMap(3);
                hashMap40.put("sceneId", new TableInfo.Column("sceneId", "BLOB", true, 1, null, 1));
                hashMap40.put("user", new TableInfo.Column("user", "TEXT", true, 2, null, 1));
                hashMap40.put("pending", new TableInfo.Column("pending", "INTEGER", true, 0, null, 1));
                HashSet hashSet77 = new HashSet(1);
                hashSet77.add(new TableInfo.ForeignKey("DBSceneNew", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
                HashSet hashSet78 = new HashSet(1);
                hashSet78.add(new TableInfo.Index("index_DBScenePermissionNew_sceneId", false, Arrays.asList("sceneId"), Arrays.asList("ASC")));
                TableInfo tableInfo40 = new TableInfo("DBScenePermissionNew", hashMap40, hashSet77, hashSet78);
                TableInfo tableInfoRead40 = TableInfo.read(_db, "DBScenePermissionNew");
                if (!tableInfo40.equals(tableInfoRead40)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBScenePermissionNew(blog.selmetec.data.database.dao.newschema.scene.DBScenePermissionNew).\n Expected:\n" + tableInfo40 + "\n Found:\n" + tableInfoRead40);
                }
                // DBVirtualBackgroundOverlay: only id and sceneId required.
                HashMap hashMap41 = new HashMap(5);
                hashMap41.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap41.put("sceneId", new TableInfo.Column("sceneId", "BLOB", true, 0, null, 1));
                hashMap41.put("virtualBackgroundId", new TableInfo.Column("virtualBackgroundId", "TEXT", false, 0, null, 1));
                hashMap41.put("assetId", new TableInfo.Column("assetId", "BLOB", false, 0, null, 1));
                hashMap41.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                HashSet hashSet79 = new HashSet(1);
                hashSet79.add(new TableInfo.ForeignKey("DBSceneNew", "CASCADE", "NO ACTION", Arrays.asList("sceneId"), Arrays.asList("id")));
                HashSet hashSet80 = new HashSet(2);
                hashSet80.add(new TableInfo.Index("index_DBVirtualBackgroundOverlay_assetId", false, Arrays.asList("assetId"), Arrays.asList("ASC")));
                hashSet80.add(new TableInfo.Index("index_DBVirtualBackgroundOverlay_sceneId", false, Arrays.asList("sceneId"), Arrays.asList("ASC")));
                TableInfo tableInfo41 = new TableInfo("DBVirtualBackgroundOverlay", hashMap41, hashSet79, hashSet80);
                TableInfo tableInfoRead41 = TableInfo.read(_db, "DBVirtualBackgroundOverlay");
                if (!tableInfo41.equals(tableInfoRead41)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBVirtualBackgroundOverlay(blog.selmetec.data.database.dao.newschema.scene.DBVirtualBackgroundOverlay).\n Expected:\n" + tableInfo41 + "\n Found:\n" + tableInfoRead41);
                }
                // DBUserPreference: eight required columns, keyed by userId, with no indexes or
                // foreign keys.
                HashMap hashMap42 = new HashMap(8);
                hashMap42.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                hashMap42.put("enablePushNotifications", new TableInfo.Column("enablePushNotifications", "INTEGER", true, 0, null, 1));
                hashMap42.put("enableAutomaticUpload", new TableInfo.Column("enableAutomaticUpload", "INTEGER", true, 0, null, 1));
                hashMap42.put("enableUploadOverMobileData", new TableInfo.Column("enableUploadOverMobileData", "INTEGER", true, 0, null, 1));
                hashMap42.put("camera2SupportChecked", new TableInfo.Column("camera2SupportChecked", "INTEGER", true, 0, null, 1));
                hashMap42.put("camera2Supported", new TableInfo.Column("camera2Supported", "INTEGER", true, 0, null, 1));
                hashMap42.put("allowSendboxAccess", new TableInfo.Column("allowSendboxAccess", "INTEGER", true, 0, null, 1));
                hashMap42.put("showReArrangeScenesOption", new TableInfo.Column("showReArrangeScenesOption", "INTEGER", true, 0, null, 1));
                HashSet hashSet81 = new HashSet(0);
                HashSet hashSet82 = new HashSet(0);
                TableInfo tableInfo42 = new TableInfo("DBUserPreference", hashMap42, hashSet81, hashSet82);
                TableInfo tableInfoRead42 = TableInfo.read(_db, "DBUserPreference");
                if (!tableInfo42.equals(tableInfoRead42)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBUserPreference(blog.selmetec.data.database.dao.user.DBUserPreference).\n Expected:\n" + tableInfo42 + "\n Found:\n" + tableInfoRead42);
                }
                // DBApprovalRequest: four required columns and one index on videoId.
                HashMap hashMap43 = new HashMap(4);
                hashMap43.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap43.put("videoId", new TableInfo.Column("videoId", "BLOB", true, 0, null, 1));
                hashMap43.put("emails", new TableInfo.Column("emails", "TEXT", true, 0, null, 1));
                hashMap43.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
                HashSet hashSet83 = new HashSet(1);
                // Approval requests are expected to cascade from DBVideo.
                hashSet83.add(new TableInfo.ForeignKey("DBVideo", "CASCADE", "NO ACTION", Arrays.asList("videoId"), Arrays.asList("id")));
                HashSet hashSet84 = new HashSet(1);
                hashSet84.add(new TableInfo.Index("index_DBApprovalRequest_videoId", false, Arrays.asList("videoId"), Arrays.asList("ASC")));
                TableInfo tableInfo43 = new TableInfo("DBApprovalRequest", hashMap43, hashSet83, hashSet84);
                TableInfo tableInfoRead43 = TableInfo.read(_db, "DBApprovalRequest");
                if (!tableInfo43.equals(tableInfoRead43)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBApprovalRequest(blog.selmetec.data.database.dao.approval.DBApprovalRequest).\n Expected:\n" + tableInfo43 + "\n Found:\n" + tableInfoRead43);
                }
                // DBSmartTemplate: six required columns and four indexes, no foreign keys.
                HashMap hashMap44 = new HashMap(6);
                hashMap44.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                hashMap44.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap44.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                hashMap44.put("landscapeProjectId", new TableInfo.Column("landscapeProjectId", "BLOB", true, 0, null, 1));
                hashMap44.put("portraitProjectId", new TableInfo.Column("portraitProjectId", "BLOB", true, 0, null, 1));
                hashMap44.put("squareProjectId", new TableInfo.Column("squareProjectId", "BLOB", true, 0, null, 1));
                HashSet hashSet85 = new HashSet(0);
                HashSet hashSet86 = new HashSet(4);
                hashSet86.add(new TableInfo.Index("index_DBSmartTemplate_landscapeProjectId", false, Arrays.asList("landscapeProjectId"), Arrays.asList("ASC")));
                hashSet86.add(new TableInfo.Index("index_DBSmartTemplate_portraitProjectId", false, Arrays.asList("portraitProjectId"), Arrays.asList("ASC")));
                hashSet86.add(new TableInfo.Index("index_DBSmartTemplate_squareProjectId", false, Arrays.asList("squareProjectId"), Arrays.asList("ASC")));
                hashSet86.add(new TableInfo.Index("index_DBSmartTemplate_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
                TableInfo tableInfo44 = new TableInfo("DBSmartTemplate", hashMap44, hashSet85, hashSet86);
                TableInfo tableInfoRead44 = TableInfo.read(_db, "DBSmartTemplate");
                if (!tableInfo44.equals(tableInfoRead44)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBSmartTemplate(blog.selmetec.data.database.dao.newschema.smarttemplate.DBSmartTemplate).\n Expected:\n" + tableInfo44 + "\n Found:\n" + tableInfoRead44);
                }
                // All 44 tables matched, so the helper lets the open continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3d6467c864da726789529189381c63ce", "2478e260eea0389284930c4082fde1d6");
        // Passes the configured file name and the RoomOpenHelper as callback; the configuration's
        // factory creates the concrete helper, which opens the file when a readable or writable
        // database is first requested.
        SupportSQLiteOpenHelper.Configuration configurationBuild = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(configurationBuild);
    }

    /**
     * Supplies the automatic steps 141 to 142 and 142 to 143. Room chains them, so a file at 141
     * runs both in order and one at 142 runs only the second, before onValidateSchema checks the
     * result.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> arrayList = new ArrayList<>();
        // Room selects migrations by their start and end versions, so list order is not what
        // decides execution order.
        arrayList.add(new MainAppDatabase_AutoMigration_141_142_Impl());
        arrayList.add(new MainAppDatabase_AutoMigration_142_143_Impl());
        return arrayList;
    }

    /**
     * Returns an empty set, so no AutoMigrationSpec class has to be provided on the builder for
     * the migrations above.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports as needed; Room
     * checks these against the converter instances supplied on the builder. There are 26 entries,
     * one for each of the 26 DAO getters.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(BackgroundImageDao.class, BackgroundImageDao_Impl.getRequiredConverters());
        map.put(BackgroundVideoDao.class, BackgroundVideoDao_Impl.getRequiredConverters());
        map.put(BackgroundColorsDao.class, BackgroundColorsDao_Impl.getRequiredConverters());
        map.put(DisclaimerDAO.class, DisclaimerDAO_Impl.getRequiredConverters());
        map.put(TeldeDexDao.class, TeldeDexDao_Impl.getRequiredConverters());
        map.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        map.put(FontDao.class, FontDao_Impl.getRequiredConverters());
        map.put(VideoDAO.class, VideoDAO_Impl.getRequiredConverters());
        map.put(LogoDao.class, LogoDao_Impl.getRequiredConverters());
        map.put(CloserDao.class, CloserDao_Impl.getRequiredConverters());
        map.put(OpenerDao.class, OpenerDao_Impl.getRequiredConverters());
        map.put(UploadRequestDAO.class, UploadRequestDAO_Impl.getRequiredConverters());
        map.put(TextBackgroundColorsDao.class, TextBackgroundColorsDao_Impl.getRequiredConverters());
        map.put(TextColorsDao.class, TextColorsDao_Impl.getRequiredConverters());
        map.put(TransitionDao.class, TransitionDao_Impl.getRequiredConverters());
        map.put(LutsDao.class, LutsDao_Impl.getRequiredConverters());
        map.put(MusicDao.class, MusicDao_Impl.getRequiredConverters());
        map.put(SymbolDao.class, SymbolDao_Impl.getRequiredConverters());
        map.put(VirtualBackgroundDao.class, VirtualBackgroundDao_Impl.getRequiredConverters());
        map.put(AssetDao.class, AssetDao_Impl.getRequiredConverters());
        map.put(UserTemplateDao.class, UserTemplateDao_Impl.getRequiredConverters());
        map.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
        map.put(ProjectDao.class, ProjectDao_Impl.getRequiredConverters());
        map.put(SceneDao.class, SceneDao_Impl.getRequiredConverters());
        map.put(ApprovalRequestDAO.class, ApprovalRequestDAO_Impl.getRequiredConverters());
        map.put(SmartTemplateDao.class, SmartTemplateDao_Impl.getRequiredConverters());
        return map;
    }
}
