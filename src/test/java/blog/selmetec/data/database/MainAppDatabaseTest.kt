/*
 * Checks the main Room database at three points. A new database opens at the current version, and
 * the project DAO works on rows added with raw SQL. Syncing a stored shared project again keeps
 * the lower thirds on its scenes. A store reduced to the version 141 schema is migrated to the
 * current version by the app's own builder and keeps its rows. Rows go in through raw SQL, with
 * ids converted the same way Room stores them.
 */
package blog.selmetec.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.db.SupportSQLiteDatabase
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.common.Converters
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew
import blog.selmetec.data.database.dao.newschema.project.ProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.common.Orientation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainAppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * Raw SQL arguments need ids in the same byte form Room writes for these columns. Otherwise
     * the DAO queries would not match them.
     */
    private fun bytes(id: ObjectIdParcelable) = Converters.convertObjectId(id)

    /**
     * Adds one project, with the given name, owned by user 'u1', plus one scene in it. Every
     * column the INSERTs name gets a fixed value. Opener and closer get fresh ids that point to no
     * scene.
     */
    private fun insertProjectWithScene(db: SupportSQLiteDatabase, projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable, name: String) {
        db.execSQL(
            "INSERT INTO DBProjectNew (id, templateName, name, lastModifiedDate, openerId, closerId, numberOfRenderedVideos, audioOverlayEnabled, audioOverlayVolume, audioSceneVolume, backgroundMusicVolume, projectChangedSinceLastRendering, userId, deleted, newProject, previousProjectDuration) VALUES (?, '', ?, 0, ?, ?, 0, 0, 100, 100, 100, 0, 'u1', 0, 0, 0)",
            arrayOf(bytes(projectId), name, bytes(ObjectIdParcelable()), bytes(ObjectIdParcelable())),
        )
        // The scene's overlay id is a fresh UUID in Room's byte form. No overlay row is added for
        // it.
        db.execSQL(
            "INSERT INTO DBSceneNew (id, projectId, name, title, description, logoEnabled, soundEnabled, sceneOverlayId, duration, dynamic, position, sceneType) VALUES (?, ?, 'intro', '', '', 1, 1, ?, 0, 0, 0, 0)",
            arrayOf(bytes(sceneId), bytes(projectId), convertUUIDToByte(UUID.randomUUID())),
        )
    }

    @Test
    fun databaseOpensAtItsVersionAndProjectDaoStoresAndReadsRows() {
        // Queries may run on the main thread, so the DAO calls can run on the test thread.
        val db = Room.databaseBuilder(context, MainAppDatabase::class.java, "dao-test.db").allowMainThreadQueries().build()
        val sql = db.openHelper.writableDatabase
        // The database was just created, so its SQLite user version must equal the schema version
        // Room declares.
        assertEquals(MainAppDatabase.VERSION, sql.version)
        val projectId = ObjectIdParcelable()
        val sceneId = ObjectIdParcelable()
        insertProjectWithScene(sql, projectId, sceneId, "Launch")

        val dao = db.newProjectDao()
        dao.renameProject(projectId, "Launch film")
        // Invites ann to the single scene. The next lookup by project and email must return that
        // scene's permission.
        dao.inviteUser(projectId, listOf(sceneId), "ann@example.com", false)

        assertEquals("Launch film", dao.getProjectNameBySceneId(sceneId))
        assertEquals(listOf(sceneId), dao.getScenePermissionsForProjectByUser(projectId, "ann@example.com").map { it.sceneId })
        // For user u2 with nothing excluded, the u1 project is returned. Once its id is in the
        // list it is left out, and the result is empty.
        assertEquals(listOf(projectId), dao.getAllOtherProjects(emptyList(), "u2"))
        assertEquals(emptyList<ObjectIdParcelable>(), dao.getAllOtherProjects(listOf(projectId), "u2"))
        // The owner's shared-project sync with two projects listed: the owner's own project is
        // neither one to remove nor a shared one read back by its id.
        assertEquals(emptyList<ObjectIdParcelable>(), dao.getAllOtherProjects(listOf(projectId, ObjectIdParcelable()), "u1"))
        assertEquals(emptyList<ProjectNew>(), dao.getProjectsByIds(listOf(projectId), "u1"))
        db.close()
    }

    @Test
    fun syncingAStoredSharedProjectAgainKeepsTheLowerThirdsItsScenesStillHave() {
        // This database lives in memory, so the test leaves no file behind.
        val db = Room.inMemoryDatabaseBuilder(context, MainAppDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.newProjectDao()
        // A project shared with u-1 by its owner, with one scene carrying a lower third.
        val projectId = ObjectIdParcelable()
        // The project gets an opener, a scene and a closer. Only the middle scene, scenes[1], has
        // a lower third.
        val scenes = listOf(SceneType.OPENER, SceneType.SCENE, SceneType.CLOSER).map { Scene.createEmptyScene(projectId).copy(sceneType = it) }
        val asset = DBAsset(UUID.randomUUID(), remoteUrl = "https://cdn.example.com/lower-third.json")
        val lowerThird = DBTeldeDexOverlay(UUID.randomUUID(), scenes[1].sceneOverlay.id, asset.id, listOf("Anna", "Producer"), 0L, 3000L, "Classic")
        // The lists passed to insertProject are the project's related rows, and most are empty.
        // The ones filled in are the three scenes, one owner, one overlay per scene, the lower
        // third and its asset.
        dao.insertProject(DBProjectNew(projectId, null, "", "Shared", null, null, 0L, scenes[0].id, scenes[2].id, null, null, null, null, 0, false, 100, 100, 100,
            false, null, Orientation.LANDSCAPE, "owner", null, false, false, 0L), scenes.map { DBSceneNew(it) }, emptyList(), emptyList(),
            listOf(DBProjectOwnerNew(projectId, "owner@example.com")), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            scenes.map { DBSceneOverlayNew(it.sceneOverlay.id, it.id, it.sceneOverlay.overlayType) }, emptyList(), listOf(lowerThird), emptyList(),
            emptyList(), emptyList(), listOf(asset), emptyList())
        // u-1 is not the owner's id, so the project is treated as shared with this user.
        val user = User("u-1", "anna", "anna@example.com", "c-1", false, null, null, null, approvalProcessType = ApprovalProcessType.NONE)

        // The same project comes in again from the shared-project sync, unchanged.
        dao.upsertCollaborativeProjects(listOf(Project(dao.getProjectsByIds(listOf(projectId), "u-1").single())), user)

        // After the upsert, the middle scene's overlay must still hold exactly the same lower
        // third.
        assertEquals(listOf(lowerThird.id), db.newSceneDao().getSceneById(scenes[1].id).sceneOverlay.teldeDexOverlay.map { it.teldeDexOverlay.id })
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
        // The index is dropped first, because SQLite will not drop a column that an index uses.
        old.execSQL("DROP INDEX IF EXISTS index_DBProjectNew_generatedThumbnail")
        old.execSQL("ALTER TABLE DBProjectNew DROP COLUMN generatedThumbnail")
        old.execSQL("ALTER TABLE DBProjectNew DROP COLUMN isSmartTemplate")
        // This drops the table where Room keeps its schema identity. The reduced schema no longer
        // matches the identity stored there.
        old.execSQL("DROP TABLE room_master_table")
        // This sets SQLite's user version, which is what decides the migration's starting point.
        old.version = 141
        // The file is closed so getInstance opens it afresh and runs its migrations from 141.
        fresh.close()

        val db = MainAppDatabase.getInstance(context)

        // The migration reaches the current version.
        assertEquals(MainAppDatabase.VERSION, db.openHelper.writableDatabase.version)
        // The project added before the downgrade can still be read after the migration.
        assertEquals("Old project", db.newProjectDao().getProjectNameBySceneId(sceneId))
    }
}
