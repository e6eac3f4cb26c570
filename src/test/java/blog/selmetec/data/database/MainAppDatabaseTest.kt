package blog.selmetec.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.db.SupportSQLiteDatabase
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.common.Converters
import blog.selmetec.data.database.dao.newschema.project.ProjectNew
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainAppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    private fun bytes(id: ObjectIdParcelable) = Converters.convertObjectId(id)

    private fun insertProjectWithScene(db: SupportSQLiteDatabase, projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable, name: String) {
        db.execSQL(
            "INSERT INTO DBProjectNew (id, templateName, name, lastModifiedDate, openerId, closerId, numberOfRenderedVideos, audioOverlayEnabled, audioOverlayVolume, audioSceneVolume, backgroundMusicVolume, projectChangedSinceLastRendering, userId, deleted, newProject, previousProjectDuration) VALUES (?, '', ?, 0, ?, ?, 0, 0, 100, 100, 100, 0, 'u1', 0, 0, 0)",
            arrayOf(bytes(projectId), name, bytes(ObjectIdParcelable()), bytes(ObjectIdParcelable())),
        )
        db.execSQL(
            "INSERT INTO DBSceneNew (id, projectId, name, title, description, logoEnabled, soundEnabled, sceneOverlayId, duration, dynamic, position, sceneType) VALUES (?, ?, 'intro', '', '', 1, 1, ?, 0, 0, 0, 0)",
            arrayOf(bytes(sceneId), bytes(projectId), convertUUIDToByte(UUID.randomUUID())),
        )
    }

    @Test
    fun databaseOpensAtItsVersionAndProjectDaoStoresAndReadsRows() {
        val db = Room.databaseBuilder(context, MainAppDatabase::class.java, "dao-test.db").allowMainThreadQueries().build()
        val sql = db.openHelper.writableDatabase
        assertEquals(MainAppDatabase.VERSION, sql.version)
        val projectId = ObjectIdParcelable()
        val sceneId = ObjectIdParcelable()
        insertProjectWithScene(sql, projectId, sceneId, "Launch")

        val dao = db.newProjectDao()
        dao.renameProject(projectId, "Launch film")
        dao.inviteUser(projectId, listOf(sceneId), "ann@example.com", false)

        assertEquals("Launch film", dao.getProjectNameBySceneId(sceneId))
        assertEquals(listOf(sceneId), dao.getScenePermissionsForProjectByUser(projectId, "ann@example.com").map { it.sceneId })
        assertEquals(listOf(projectId), dao.getAllOtherProjects(emptyList(), "u2"))
        assertEquals(emptyList<ObjectIdParcelable>(), dao.getAllOtherProjects(listOf(projectId), "u2"))
        // The owner's shared-project sync with two projects listed: the owner's own project is
        // neither one to remove nor a shared one read back by its id.
        assertEquals(emptyList<ObjectIdParcelable>(), dao.getAllOtherProjects(listOf(projectId, ObjectIdParcelable()), "u1"))
        assertEquals(emptyList<ProjectNew>(), dao.getProjectsByIds(listOf(projectId), "u1"))
        db.close()
    }

    @Test
    fun storeAtVersion141MigratesToTheCurrentVersionThroughTheAppsBuilder() {
        val projectId = ObjectIdParcelable()
        val sceneId = ObjectIdParcelable()
        // The app's own schema, taken back to its 141 shape: no smart templates, no smart-template
        // flag or generated thumbnail on projects.
        val fresh = Room.databaseBuilder(context, MainAppDatabase::class.java, MainAppDatabase.NAME).build()
        val old = fresh.openHelper.writableDatabase
        insertProjectWithScene(old, projectId, sceneId, "Old project")
        old.execSQL("DROP TABLE DBSmartTemplate")
        old.execSQL("DROP INDEX IF EXISTS index_DBProjectNew_generatedThumbnail")
        old.execSQL("ALTER TABLE DBProjectNew DROP COLUMN generatedThumbnail")
        old.execSQL("ALTER TABLE DBProjectNew DROP COLUMN isSmartTemplate")
        old.execSQL("DROP TABLE room_master_table")
        old.version = 141
        fresh.close()

        val db = MainAppDatabase.getInstance(context)

        assertEquals(MainAppDatabase.VERSION, db.openHelper.writableDatabase.version)
        assertEquals("Old project", db.newProjectDao().getProjectNameBySceneId(sceneId))
    }
}
