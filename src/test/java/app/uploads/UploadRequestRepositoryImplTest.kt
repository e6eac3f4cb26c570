/*
 * Runs the upload-part repository over an in-memory Room database. It checks that a saved part
 * keeps its ETag among its sibling parts, and that deleting an asset's parts empties that asset's
 * list.
 */
package app.uploads

import androidx.room.Room
import blog.selmetec.data.cdm.asset.UploadRequest
import blog.selmetec.data.database.ResourceStore
import blog.selmetec.data.database.dao.upload.UploadRequestDAO_Impl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class UploadRequestRepositoryImplTest {
    /**
     * Main-thread queries are allowed because every call is awaited with blockingGet on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ResourceStore::class.java)
        .allowMainThreadQueries().build()
    private val repository = UploadRequestRepositoryImpl(UploadRequestDAO_Impl(db))
    /**
     * Each test instance gets a new id, and all of its rows are grouped under that one asset.
     */
    private val asset = UUID.randomUUID()

    @After
    fun close() = db.close()

    @Test
    fun sentPartKeepsItsETagSoAResumedUploadSkipsIt() {
        repository.createUploadRequests((1..3).map { UploadRequest("https://store.test/part/$it", it, asset) }).blockingGet()

        repository.save(UploadRequest("https://store.test/part/2", 2, asset, eTag = "e2")).blockingGet()

        // Parts come back in the order 1, 2, 3, and only part 2, which was saved with an ETag, has
        // one.
        assertEquals(listOf(null, "e2", null), repository.getAllUploadRequests(asset).blockingGet().map { it.eTag })
        assertEquals("e2", repository.getUploadRequest(asset, 2).blockingGet().eTag)
    }

    @Test
    fun freshlySignedPartWithoutARowIsStoredAndCompletedUploadForgetsItsParts() {
        // No row exists for this part yet, so save inserts it.
        repository.save(UploadRequest("https://store.test/part/1", 1, asset)).blockingGet()
        assertEquals(1, repository.getAllUploadRequests(asset).blockingGet().size)

        repository.deleteUploadRequests(asset).blockingGet()
        assertEquals(emptyList<UploadRequest>(), repository.getAllUploadRequests(asset).blockingGet())
    }
}
