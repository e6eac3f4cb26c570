/*
 * Defines the app's main Room database and one shared, process-wide handle to it. Room's generated
 * subclass implements the abstract DAO accessors. The companion object builds that instance once
 * under a lock, registering the chain of schema migrations, write-ahead logging and permission for
 * main-thread queries. Callers get the database through getInstance and then reach tables through
 * its DAO accessors. Every caller after the first receives the same object, whatever Context it
 * passes.
 */
package blog.selmetec.data.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import blog.selmetec.data.database.dao.approval.ApprovalRequestDAO
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.backgroundImage.BackgroundImageDao
import blog.selmetec.data.database.dao.backgroundcolors.BackgroundColorsDao
import blog.selmetec.data.database.dao.backgroundvideo.BackgroundVideoDao
import blog.selmetec.data.database.dao.closers.CloserDao
import blog.selmetec.data.database.dao.disclaimer.DisclaimerDAO
import blog.selmetec.data.database.dao.fonts.FontDao
import blog.selmetec.data.database.dao.logo.LogoDao
import blog.selmetec.data.database.dao.teldedex.TeldeDexDao
import blog.selmetec.data.database.dao.lut.LutsDao
import blog.selmetec.data.database.dao.music.MusicDao
import blog.selmetec.data.database.dao.newschema.project.ProjectDao
import blog.selmetec.data.database.dao.newschema.scene.SceneDao
import blog.selmetec.data.database.dao.newschema.smarttemplate.SmartTemplateDao
import blog.selmetec.data.database.dao.newschema.template.TemplateDao
import blog.selmetec.data.database.dao.openers.OpenerDao
import blog.selmetec.data.database.dao.symbol.SymbolDao
import blog.selmetec.data.database.dao.textbackgroundcolors.TextBackgroundColorsDao
import blog.selmetec.data.database.dao.textcolors.TextColorsDao
import blog.selmetec.data.database.dao.transition.TransitionDao
import blog.selmetec.data.database.dao.upload.UploadRequestDAO
import blog.selmetec.data.database.dao.user.UserDao
import blog.selmetec.data.database.dao.usertemplate.UserTemplateDao
import blog.selmetec.data.database.dao.video.VideoDAO
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackgroundDao

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

/**
 * Room's generated subclass implements each abstract accessor below. Each one returns a DAO whose
 * queries run against this database instance.
 */
abstract class MainAppDatabase : RoomDatabase() {
    abstract fun virtualBackgroundDao(): VirtualBackgroundDao
    abstract fun backgroundImageDao(): BackgroundImageDao
    abstract fun backgroundColorsDao(): BackgroundColorsDao
    abstract fun backgroundVideoDao(): BackgroundVideoDao
    abstract fun musicDao(): MusicDao
    abstract fun uploadRequestDao(): UploadRequestDAO
    abstract fun userDao(): UserDao
    abstract fun fontsDao(): FontDao
    abstract fun textColorDao(): TextColorsDao
    abstract fun textBackgroundColorDao(): TextBackgroundColorsDao
    abstract fun lutDao(): LutsDao
    abstract fun logoDao(): LogoDao
    abstract fun symbolDao(): SymbolDao
    abstract fun openersDao(): OpenerDao
    abstract fun teldeDexDao(): TeldeDexDao
    abstract fun closersDao(): CloserDao
    abstract fun disclaimerDao(): DisclaimerDAO
    abstract fun transitionDao(): TransitionDao
    abstract fun smartTemplatesDao(): SmartTemplateDao
    abstract fun userTemplateDao(): UserTemplateDao
    abstract fun assetDao(): AssetDao
    abstract fun newProjectDao(): ProjectDao
    abstract fun newSceneDao(): SceneDao
    abstract fun newTemplateDao(): TemplateDao
    /**
     * Named approvalDao here but approvalRequestDao in IMainDatabaseDataSource.
     */
    abstract fun approvalDao(): ApprovalRequestDAO
    abstract fun videoDao(): VideoDAO

    companion object {
        /**
         * Serializes only the build step in getInstance. Reading an instance that is already built
         * never takes this lock.
         */
        private val lock = ReentrantLock()

        /**
         * Schema version number. Because it is const, it is a compile-time constant and can appear
         * in annotation arguments.
         */
        const val VERSION = 143
        /**
         * File name Room opens in the app's database directory. Changing it makes Room open a new,
         * empty file instead of migrating the existing one.
         */
        const val NAME = "main_app_database"

        @Volatile
        private var instance: MainAppDatabase? = null

        /**
         * Room applies these migrations in order from the version stored on disk up to the target.
         * For example, a file at version 29 runs 29→30, then 30→31, and so on, one Migration
         * object per step. MIGRATION_95_96 is the only entry called with an argument, the Context
         * passed to getInstance. Write-ahead logging lets reads proceed while a write is in
         * progress. allowMainThreadQueries turns off Room's check that otherwise throws when a
         * query runs on the main thread.
         */
        private fun buildDatabase(context: Context): MainAppDatabase =
            Room.databaseBuilder(context, MainAppDatabase::class.java, NAME)
                .addMigrations(
                    MainAppMigration.MIGRATION_29_30,
                    MainAppMigration.MIGRATION_30_31,
                    MainAppMigration.MIGRATION_31_32,
                    MainAppMigration.MIGRATION_32_33,
                    MainAppMigration.MIGRATION_33_34,
                    MainAppMigration.MIGRATION_34_35,
                    MainAppMigration.MIGRATION_35_36,
                    MainAppMigration.MIGRATION_36_37,
                    MainAppMigration.MIGRATION_37_38,
                    MainAppMigration.MIGRATION_38_39,
                    MainAppMigration.MIGRATION_39_40,
                    MainAppMigration.MIGRATION_40_41,
                    MainAppMigration.MIGRATION_41_42,
                    MainAppMigration.MIGRATION_42_43,
                    MainAppMigration.MIGRATION_43_44,
                    MainAppMigration.MIGRATION_44_45,
                    MainAppMigration.MIGRATION_45_46,
                    MainAppMigration.MIGRATION_46_47,
                    MainAppMigration.MIGRATION_47_48,
                    MainAppMigration.MIGRATION_48_49,
                    MainAppMigration.MIGRATION_49_50,
                    MainAppMigration.MIGRATION_50_51,
                    MainAppMigration.MIGRATION_51_52,
                    MainAppMigration.MIGRATION_52_53,
                    MainAppMigration.MIGRATION_53_54,
                    MainAppMigration.MIGRATION_54_55,
                    MainAppMigration.MIGRATION_55_56,
                    MainAppMigration.MIGRATION_56_57,
                    MainAppMigration.MIGRATION_57_58,
                    MainAppMigration.MIGRATION_58_59,
                    MainAppMigration.MIGRATION_59_60,
                    MainAppMigration.MIGRATION_60_61,
                    MainAppMigration.MIGRATION_61_62,
                    MainAppMigration.MIGRATION_62_63,
                    MainAppMigration.MIGRATION_63_64,
                    MainAppMigration.MIGRATION_64_65,
                    MainAppMigration.MIGRATION_65_66,
                    MainAppMigration.MIGRATION_66_67,
                    MainAppMigration.MIGRATION_67_68,
                    MainAppMigration.MIGRATION_68_69,
                    MainAppMigration.MIGRATION_69_70,
                    MainAppMigration.MIGRATION_70_71,
                    MainAppMigration.MIGRATION_71_72,
                    MainAppMigration.MIGRATION_72_73,
                    MainAppMigration.MIGRATION_73_74,
                    MainAppMigration.MIGRATION_74_75,
                    MainAppMigration.MIGRATION_75_76,
                    MainAppMigration.MIGRATION_76_77,
                    MainAppMigration.MIGRATION_77_78,
                    MainAppMigration.MIGRATION_78_79,
                    MainAppMigration.MIGRATION_79_80,
                    MainAppMigration.MIGRATION_80_81,
                    MainAppMigration.MIGRATION_81_82,
                    MainAppMigration.MIGRATION_82_83,
                    MainAppMigration.MIGRATION_83_84,
                    MainAppMigration.MIGRATION_84_85,
                    MainAppMigration.MIGRATION_85_86,
                    MainAppMigration.MIGRATION_86_87,
                    MainAppMigration.MIGRATION_87_88,
                    MainAppMigration.MIGRATION_88_89,
                    MainAppMigration.MIGRATION_89_90,
                    MainAppMigration.MIGRATION_90_91,
                    MainAppMigration.MIGRATION_91_92,
                    MainAppMigration.MIGRATION_92_93,
                    MainAppMigration.MIGRATION_93_94,
                    MainAppMigration.MIGRATION_94_95,
                    MainAppMigration.MIGRATION_95_96(context),
                    MainAppMigration.MIGRATION_96_97,
                    MainAppMigration.MIGRATION_97_98,
                    MainAppMigration.MIGRATION_98_99,
                    MainAppMigration.MIGRATION_99_100,
                    MainAppMigration.MIGRATION_100_101,
                    MainAppMigration.MIGRATION_101_102,
                    MainAppMigration.MIGRATION_102_103,
                    MainAppMigration.MIGRATION_103_104,
                    MainAppMigration.MIGRATION_104_105,
                    MainAppMigration.MIGRATION_105_106,
                    MainAppMigration.MIGRATION_106_107,
                    MainAppMigration.MIGRATION_107_108,
                    MainAppMigration.MIGRATION_108_109,
                    MainAppMigration.MIGRATION_109_110,
                    MainAppMigration.MIGRATION_110_111,
                    MainAppMigration.MIGRATION_111_112,
                    MainAppMigration.MIGRATION_112_113,
                    MainAppMigration.MIGRATION_113_114,
                    MainAppMigration.MIGRATION_114_115,
                    MainAppMigration.MIGRATION_115_116,
                    MainAppMigration.MIGRATION_116_117,
                    MainAppMigration.MIGRATION_117_118,
                    MainAppMigration.MIGRATION_118_119,
                    MainAppMigration.MIGRATION_119_120,
                    MainAppMigration.MIGRATION_120_121,
                    MainAppMigration.MIGRATION_121_122,
                    MainAppMigration.MIGRATION_122_123,
                    MainAppMigration.MIGRATION_123_124,
                    MainAppMigration.MIGRATION_124_125,
                    MainAppMigration.MIGRATION_125_126,
                    MainAppMigration.MIGRATION_126_127,
                    MainAppMigration.MIGRATION_127_128,
                    MainAppMigration.MIGRATION_128_129,
                    MainAppMigration.MIGRATION_129_130,
                    MainAppMigration.MIGRATION_130_131,
                    MainAppMigration.MIGRATION_131_132,
                    MainAppMigration.MIGRATION_132_133,
                    MainAppMigration.MIGRATION_133_134,
                    MainAppMigration.MIGRATION_134_135,
                    MainAppMigration.MIGRATION_135_136,
                    MainAppMigration.MIGRATION_136_137,
                    MainAppMigration.MIGRATION_137_138,
                    MainAppMigration.MIGRATION_138_139,
                    MainAppMigration.MIGRATION_139_140,
                    MainAppMigration.MIGRATION_140_141
                )
                .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                .allowMainThreadQueries()
                .build()

        /**
         * Returns the single shared database, building it on the first call. Only the first
         * successful build uses the Context; contexts passed by later callers are ignored.
         */
        fun getInstance(context: Context): MainAppDatabase {
            // Double-checked locking so the database is built only once
            if (instance == null) {
                // Threads that each saw null line up here, and only one runs the block at a time.
                lock.withLock {
                    // The second check runs under the lock. A thread that waited while another
                    // built the database now sees it set and skips a second build, which would
                    // otherwise open a second Room instance on the same file.
                    if (instance == null) {
                        // If buildDatabase throws, instance stays null and withLock still releases
                        // the lock, so the next call tries again.
                        instance = buildDatabase(context)
                    }
                }
            }
            // Non-null here, because either the first check saw a built instance or the locked
            // block just assigned one.
            return instance!!
        }
    }
}
