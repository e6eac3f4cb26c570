package blog.selmetec.android.features.main.projects.renderpreview

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.databinding.MainBinding
import app.databinding.MainTabFragmentBinding
import app.databinding.InputBottomSheetBinding
import app.databinding.PlayerViewBinding
import app.databinding.RenderPreviewFragmentBinding
import app.video.list.VideoModel
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogFragment
import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.entity.common.OutputConfiguration
import blog.selmetec.android.features.main.videofullscreen.VideoFullScreenFragment
import app.maintab.MainTabDirections
import app.preview.RenderPreviewFullViewState
import blog.selmetec.android.Application
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.main.videos.VideoFragment
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import blog.selmetec.data.repository.videos.VideoContentProvider
import blog.storybox.android.features.main.projects.project.ProjectFragment
import project.EditorStart
import project.tapShown
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import blog.selmetec.android.features.main.MainFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.AuthEndpoints
import server.StandInServer

/**
 * A signed-in user opens a project from the projects tab, goes from its editor to the render
 * preview (the toolbar's share icon), and exports it: the app's ProcessingService renders it, the
 * video is listed in the videos tab and plays in the full-screen player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenderPreviewScreenTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("render-user", "ann@example.com", "secret"))).useAsAppServer()

    private fun users() = EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository

    @After
    fun signOut() {
        server.stop()
        users().clearSession().blockingGet()
    }

    private fun until(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    private fun Fragment.shownIn(host: Int) =
        (childFragmentManager.findFragmentById(host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private val projects get() = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
    private val videos get() = EntryPoints.get(app, VideoContentProvider.VideoRepositoryProvider::class.java).videoRepository
    private lateinit var tabs: Fragment

    /** The project's videos; a read while the export is still writing its video may fail, and is tried again. */
    private fun videosOf(project: Project) =
        runCatching { videos.getVideos2().blockingGet() }.getOrDefault(emptyList()).filter { it.projectId == project.id }

    @Before
    fun signIn() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        users().saveUser(UserInfoEntity(id = "render-user", username = "ann", email = "ann@example.com",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
    }

    /** From the start: the projects tab opens the project, its editor the render preview. */
    private fun openRenderPreview(project: Project): RenderPreviewFragmentBinding {
        val started = StartApp.start()
        val root = started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!
        // The low-storage dialog may come first (Robolectric reports no free space).
        until { started.screen?.shownIn(R.id.navHostFragment)?.view != null }
        root.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
        tabs = started.screen!!.shownIn(R.id.navHostFragment)!!
        tabs.shownIn(R.id.main_tab_nav_host)!!.findNavController().navigate(MainTabDirections.actionToProject(project.id, project.name))
        // Once the editor shows its project, the toolbar's share icon opens the render preview.
        until { (tabs.shownIn(R.id.main_tab_nav_host) as? ProjectFragment)?.presenter?.getState()?.project != null }
        return share()
    }

    /** The editor's share icon (MainFragment's toolbar): the render preview, once it shows the project. */
    private fun share(): RenderPreviewFragmentBinding {
        tapShown(DataBindingUtil.getBinding<MainBinding>(tabs.requireParentFragment().requireParentFragment().requireView())!!
            .toolbar.menu.findItem(R.id.project_share).actionView!!)
        until { ((tabs.shownIn(R.id.main_tab_nav_host) as? RenderPreviewFragment)?.stateHolder?.state?.get() as? RenderPreviewFullViewState)?.project != null }
        return DataBindingUtil.getBinding(tabs.shownIn(R.id.main_tab_nav_host)!!.requireView())!!
    }

    /** The sheet the render preview opened, once it is up. */
    private inline fun <reified T : Fragment> sheet(): T {
        val host = tabs.childFragmentManager.findFragmentById(R.id.main_tab_nav_host)!!
        until { host.childFragmentManager.fragments.any { it is T && it.isResumed } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun aProjectIsExportedFromItsRenderPreviewIntoTheVideosTab() {
        val project = EditorStart.signInWithRenderableProject()
        val screen = openRenderPreview(project)
        assertEquals(project.name, screen.titleText.text.toString())

        // No video was rendered of it yet: the export starts at once, under the project's name.
        screen.retryButton.performClick()
        until { videosOf(project).isNotEmpty() }
        val video = videosOf(project).single()
        assertEquals(project.name, video.name)

        // The main host opens the result's preview (render.ExportTest); back to the tabs.
        val main = (tabs.requireParentFragment().requireParentFragment() as MainFragment).findNavController()
        until { main.currentDestination?.id == R.id.mainVideoPreviewDialog }
        main.popBackStack()

        // The videos tab lists it, and playing it opens the full-screen player on its file.
        DataBindingUtil.getBinding<MainTabFragmentBinding>(tabs.requireView())!!.bottomNav.selectedItemId = R.id.second_tab_destination
        until { (tabs.shownIn(R.id.main_tab_nav_host) as? VideoFragment)?.adapter?.items?.isNotEmpty() == true }
        val list = tabs.shownIn(R.id.main_tab_nav_host) as VideoFragment
        list.adapter.playSubject.onNext(list.adapter.items.map { (it as VideoModel).video }.single { it.id == video.id })
        until { tabs.shownIn(R.id.main_tab_nav_host) is VideoFullScreenFragment }
        val player = DataBindingUtil.getBinding<PlayerViewBinding>(tabs.shownIn(R.id.main_tab_nav_host)!!.requireView())!!.playerView.player!!
        assertEquals(video.asset.localFile.path, player.currentMediaItem?.localConfiguration?.uri?.path)
    }

    @Test
    fun aSecondExportIsMadeUnderTheNameTypedInTheInputSheet() {
        val project = EditorStart.signInWithRenderableProject()
        openRenderPreview(project).retryButton.performClick()
        until { videosOf(project).isNotEmpty() }
        val main = (tabs.requireParentFragment().requireParentFragment() as MainFragment).findNavController()
        until { main.currentDestination?.id == R.id.mainVideoPreviewDialog }
        main.popBackStack()

        // Back to the editor and on to the render preview again: the project was rendered once, so
        // the export asks for the new video's name first.
        tabs.requireActivity().onBackPressedDispatcher.onBackPressed()
        until { tabs.shownIn(R.id.main_tab_nav_host) is ProjectFragment }
        share().retryButton.performClick()
        val input = sheet<InputBottomSheetDialogFragment>()
        val typed = DataBindingUtil.getBinding<InputBottomSheetBinding>(input.requireView())!!
        assertEquals("${project.name} - 1", typed.inputField.text.toString())
        typed.inputField.setText("Spring cut")
        typed.clearIcon.performClick()
        until { videosOf(project).size == 2 }
        assertEquals(setOf(project.name, "Spring cut"), videosOf(project).map { it.name }.toSet())
    }

    @Test
    fun aResolutionPickedInTheOptionsSheetIsStoredWithTheProject() {
        val project = EditorStart.signInWithRenderableProject()
        openRenderPreview(project).durationText.performClick()

        val options = sheet<BottomSheetOptionsDialogFragment>()
        val formats = options.requireArguments().getParcelable<BottomSheetOptionData>("data")!!.items.map { it.items.single() }
        val picked = formats.last().parcelableData as OutputConfiguration
        options.setResult(formats.last())
        options.dismiss()
        until { (projects.getProjectById(project.id).blockingGet() as Project).configuration == Configuration(picked.width, picked.height) }
    }
}
