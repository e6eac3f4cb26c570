/*
 * Exercises the Room-generated DAO implementations for assets, fonts, text background colours and
 * disclaimers. They run against ResourceStore, an in-memory database built from the app's resource
 * tables. Each test builds its DAO over the shared db, writes through it and reads back. Rx
 * results are read with blockingGet, so queries run on the test thread.
 */
package blog.selmetec.data.database

import androidx.room.Room
import androidx.room.rxjava3.EmptyResultSetException
import org.robolectric.RuntimeEnvironment
import blog.selmetec.data.database.dao.asset.AssetDao_Impl
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.disclaimer.DBDisclaimer
import blog.selmetec.data.database.dao.disclaimer.DisclaimerDAO_Impl
import blog.selmetec.data.database.dao.fonts.FontDao_Impl
import blog.selmetec.data.entity.resources.UserFontEntity
import app.storage.StorageFolders
import blog.selmetec.data.database.dao.textbackgroundcolors.DBTextBackgroundColor
import blog.selmetec.data.database.dao.textbackgroundcolors.TextBackgroundColorsDao_Impl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ResourceDaoTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh, empty in-memory
     * database. Main-thread queries are allowed because results are read with blockingGet on the
     * test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ResourceStore::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun assetIsStoredWithItsMetadataAndReadBackById() {
        val dao = AssetDao_Impl(db)
        val metadataId = UUID.randomUUID()
        val asset = DBAsset(UUID.randomUUID(), AssetType.VIDEO, downloadStatusType = SyncStatusType.COMPLETED,
            downloadProgress = 100.0, localPath = "/assets/a.mp4", metadataId = metadataId)

        // The asset and its metadata are inserted in one call, and metadataId ties the asset to
        // its duration row.
        dao.insertAssets(listOf(asset), listOf(DBAssetMetadata(metadataId, 4_000_000L)))

        // The result bundles the asset with its nullable metadata, which here must be found.
        val read = dao.getAssetsById(asset.id).blockingGet()
        assertEquals(asset, read.asset)
        assertEquals(4_000_000L, read.metadata!!.duration)
    }

    @Test
    fun fontRefreshKeepsTheStoredFileOfAKnownFontAndAddsNewOnes() {
        // Folder setup runs before the font DAO is used; the other tests do without it.
        StorageFolders.initFolders(RuntimeEnvironment.getApplication())
        val dao = FontDao_Impl(db)
        dao.insertAllFonts(listOf(UserFontEntity("f1", "Sans", "https://cdn/f1.ttf", "2024-01-01")))
        val before = dao.getFontsSync().single().asset!!.asset

        // The second refresh lists f1 again with a new URL and date, and adds f2, whose date is
        // null.
        dao.insertAllFonts(listOf(UserFontEntity("f1", "Sans", "https://cdn/f1-v2.ttf", "2024-02-01"),
            UserFontEntity("f2", "Serif", "https://cdn/f2.ttf", null)))

        val fonts = dao.getFontsSync().associateBy { it.dbFont.id }
        val kept = fonts.getValue("f1").asset!!.asset
        // f1 keeps the same asset id and local path while its remote URL takes the new value. A
        // refresh therefore updates a known font's asset in place rather than replacing it.
        assertEquals(before.id, kept.id)
        assertEquals(before.localPath, kept.localPath)
        assertEquals("https://cdn/f1-v2.ttf", kept.remoteUrl)
        assertEquals("https://cdn/f2.ttf", fonts.getValue("f2").asset!!.asset.remoteUrl)
    }

    @Test
    fun textBackgroundColorsKeepOnlyTheIdsTheServerStillLists() {
        val dao = TextBackgroundColorsDao_Impl(db)
        // The constructor takes the colour first and the id second, so the stored ids are black
        // and white.
        dao.insertTextBackgroundColors(DBTextBackgroundColor("#000000", "black"), DBTextBackgroundColor("#ffffff", "white")).blockingGet()

        // With black and white stored, keeping only white deletes one row, so the returned count
        // is 1.
        assertEquals(1, dao.deleteAllTextBackgroundColorsExcept("white").blockingGet())
        assertEquals(listOf("white"), dao.getTextBackgroundColors().blockingGet().map { it.id })
    }

    @Test
    fun disclaimerIsFoundByLanguageAndCompanyAndMissingOneIsAnError() {
        val dao = DisclaimerDAO_Impl(db)
        dao.insertDisclaimers(DBDisclaimer("c1", "consent", "de", "Text", "2024-01-01")).blockingGet()

        assertEquals("Text", dao.getDisclaimerByLanguageAndCompanyId("de", "c1").blockingGet().text)
        // No row exists for language fr, so the Single fails with EmptyResultSetException rather
        // than emitting null.
        dao.getDisclaimerByLanguageAndCompanyId("fr", "c1").test().assertError(EmptyResultSetException::class.java)
    }
}
