package project

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainBinding
import app.databinding.FragmentProjectBinding
import app.events7.ProjectModel
import app.databinding.ProjectsBinding
import blog.selmetec.android.Application
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.main.projects.ProjectsFragment
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import java.io.File
import java.nio.ByteBuffer
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.util.UUID
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import blog.storybox.android.features.main.projects.project.ProjectFragment
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The project editor as a user reaches it: a signed-in start, the projects tab, a tap on the
 * project's card. [host] is MainFragment's nav host, where the editor and its screens are shown.
 */
object EditorStart {

    val app get() = RuntimeEnvironment.getApplication() as Application
    val projects get() = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
    private val users get() = EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
    lateinit var host: NavHostFragment
    /** The project signInWithProject stored; without it, the first listed card is tapped. */
    private var opened: Project? = null

    /** A signed-in user (stored session) with one stored project holding the named scenes (the first with the take, or each with its own of takes). */
    fun signInWithProject(vararg scenes: String, take: Asset? = null, name: String = "Project", takes: List<Asset> = listOfNotNull(take)): Project {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        users.saveUser(UserInfoEntity(id = "editor-user", username = "ann", email = "ann@example.com",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
        val created = projects.createProject(Orientation.LANDSCAPE).blockingGet() as Project
        val project = created.copy(name = name, scenes = scenes.mapIndexed { position, name ->
            Scene.createEmptyScene(created.id).copy(name = name, position = position,
                takes = listOfNotNull(takes.getOrNull(position)?.let { SceneContent("take-${position + 1}", it, 0, 0, 0, false) })) })
        if (takes.isNotEmpty()) MainAppDatabase.getInstance(app).assetDao().insertAssets(takes.map { DBAsset(it) }, emptyList())
        projects.insertProject(project).blockingGet()
        opened = project
        return project
    }

    /**
     * A stored project the render preview opens for: its first scenes' selected takes are videos of the
     * given numbers of frames (30 a second), written through the platform's muxer as the camera writes
     * them; the other named scenes have none.
     */
    fun signInWithRenderableProject(name: String = "Project", vararg untaken: String, frames: List<Int> = listOf(30)): Project {
        val takes = frames.mapIndexed { i, count ->
            val file = File(app.filesDir, "take$i.mp4")
            MediaMuxer(file.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).apply {
                val track = addTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720))
                start()
                for (frame in 0 until count) writeSampleData(track, ByteBuffer.wrap(byteArrayOf(frame.toByte())),
                    MediaCodec.BufferInfo().apply { set(0, 1, frame * 1_000_000L / 30, MediaCodec.BUFFER_FLAG_KEY_FRAME) })
                stop()
                release()
            }
            Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, SyncStatusType.COMPLETED, SyncStatusType.NONE, 0.0, 0.0,
                file.path, "https://example.com/take$i.mp4", UrlType.URL, null, emptyList(), null)
        }
        val project = signInWithProject(*Array(frames.size) { if (it == 0) "Intro" else "Scene ${it + 1}" }, *untaken, name = name, takes = takes)
        takes.indices.forEach { i -> MainAppDatabase.getInstance(app).newSceneDao().selectTake(project.scenes[i].id, "take-${i + 1}") }
        return project
    }

    /** Starts the app, taps the stored project's card in the projects tab, and returns the editor it opens. */
    fun openFromStart(): ProjectFragment {
        val started = StartApp.start()
        fun Fragment.shownIn(id: Int) = childFragmentManager.findFragmentById(id) as NavHostFragment?
        // The low-storage dialog may come first (Robolectric reports no free space).
        until { started.screen?.shownIn(R.id.navHostFragment)?.childFragmentManager?.primaryNavigationFragment?.view != null }
        started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!.childFragmentManager.fragments
            .filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
        // MainFragment's host: the tabs, and the project graph a card opens.
        host = started.screen!!.shownIn(R.id.navHostFragment)!!
        val tab = host.childFragmentManager.primaryNavigationFragment!!.shownIn(R.id.main_tab_nav_host)!!.childFragmentManager.primaryNavigationFragment as ProjectsFragment
        val list = DataBindingUtil.getBinding<ProjectsBinding>(tab.requireView())!!.recyclerView
        val card = { tab.adapter.items.indexOfFirst { opened == null || (it as ProjectModel).getId() == opened!!.id } }
        until { card() >= 0 }
        val id = (tab.adapter.items[card()] as ProjectModel).getId()
        list.row(card()).itemView.performClick()
        until { (shown() as? ProjectFragment)?.presenter?.getState()?.project?.id == id }
        return shown() as ProjectFragment
    }

    /** The list's row at the position, once laid out (the lists in the tab's host have no size of their own here). */
    fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        until { measure(0, 0); layout(0, 0, 720, 1280); findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!
    }

    /** Taps the editor's share icon in MainFragment's toolbar, which opens the render preview. */
    fun tapShare() = tapShown(DataBindingUtil.getBinding<MainBinding>(host.requireParentFragment().requireView())!!.toolbar
        .menu.findItem(R.id.project_share).actionView!!)

    fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    fun ProjectFragment.views(): FragmentProjectBinding = DataBindingUtil.getBinding(requireView())!!

    /** The screen of type T once the editor has opened it. */
    inline fun <reified T : Fragment> screen(): T {
        until { host.childFragmentManager.fragments.lastOrNull().let { it is T && it.isResumed } }
        return host.childFragmentManager.fragments.last() as T
    }

    /** Runs the main looper until the condition holds (the store and presenters answer on other threads). */
    fun until(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /** Ends the session and closes the app's database (one instance per process). */
    fun close() {
        opened = null
        users.clearSession().blockingGet()
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }
}
