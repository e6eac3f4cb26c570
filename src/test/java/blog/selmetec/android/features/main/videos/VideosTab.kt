package blog.selmetec.android.features.main.videos

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import app.databinding.MainTabFragmentBinding
import app.databinding.MediaCardBinding
import app.databinding.VideoListBinding
import app.injection.StringResourceIds
import app.video.list.VideoModel
import blog.selmetec.android.features.main.videos.share.BottomSheetShareDialogFragment
import blog.selmetec.data.entity.approval.ApprovalProcessInfo
import blog.selmetec.data.entity.approval.ApprovalProcessType
import video.share.BottomSheetShareDialogFullViewState
import blog.selmetec.android.Application
import blog.selmetec.android.MainActivity
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.approval.ApprovalStatus
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import blog.selmetec.data.repository.videos.VideoContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import project.tapShown
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The videos tab reached as a user reaches it: the app's start, signed in, the main tab, then the
 * bottom bar's videos item; the user's taps go through the screens' own views.
 */
class VideosTab(val main: MainActivity, private val tabs: Fragment) {

    val list get() = shown() as VideoFragment

    fun shown(): Fragment? = tabs.shownIn(R.id.main_tab_nav_host)

    /** The dialogs and screens opened over the tab. */
    fun opened(): List<Fragment> = tabs.childFragmentManager.findFragmentById(R.id.main_tab_nav_host)!!.childFragmentManager.fragments

    inline fun <reified T : Fragment> await(): T {
        until { opened().any { it is T && it.isResumed } }
        return opened().filterIsInstance<T>().last { it.isResumed }
    }

    /** Taps the card of the named video (its options sheet opens), or its picture to [play] it. */
    fun tapCard(name: String, play: Boolean = false) {
        until { list.adapter.items.any { (it as VideoModel).video.name == name } }
        val position = list.adapter.items.indexOfFirst { (it as VideoModel).video.name == name }
        val recycler = DataBindingUtil.getBinding<VideoListBinding>(list.requireView())!!.videoList
        until { recycler.findViewHolderForAdapterPosition(position) != null }
        val card = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        tapShown(if (play) DataBindingUtil.getBinding<MediaCardBinding>(card)!!.card else card)
    }

    /** Taps the row showing the text of [title] in the sheet or screen opened last. */
    fun tap(title: Int) {
        val text = main.getString(title)
        until { layOutSheets(); opened().any { it.isResumed && it.view?.let { v -> find(v, text) } != null } }
        var view: View = find(opened().last { it.isResumed && it.view?.let { v -> find(v, text) } != null }.requireView(), text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }

    /** Lays out the sheets' windows as the screen would (the host lays out only the activity's window). */
    private fun layOutSheets() = opened().filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.forEach {
        it.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 480, 800)
    }

    /** The share sheet of the named video, opened from its card's options, once it shows the video. */
    fun shareSheet(name: String): BottomSheetShareDialogFragment {
        tapCard(name)
        tap(StringResourceIds.STATIC_SHARE)
        return await<BottomSheetShareDialogFragment>().also { until { (it.stateHolder.state.get() as BottomSheetShareDialogFullViewState?)?.video != null } }
    }

    /** The next share the app started (activities it started before, e.g. a permission request, are passed over). */
    fun shared(): Intent {
        var started: Intent? = null
        until { started = shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND } ?: started; started != null }
        return started!!
    }

    fun names() = list.adapter.items.map { (it as VideoModel).video.name }

    companion object {
        val app get() = RuntimeEnvironment.getApplication() as Application
        val videos get() = EntryPoints.get(app, VideoContentProvider.VideoRepositoryProvider::class.java).videoRepository

        private fun Fragment.shownIn(host: Int) =
            (childFragmentManager.findFragmentById(host) as NavHostFragment?)?.childFragmentManager?.primaryNavigationFragment

        /** Whether enqueued video work waits (for a network the host never reports) instead of running. */
        var holdWork = false

        /** Runs the main looper until [condition] holds; enqueued video work runs (its network is met) unless held. */
        fun until(condition: () -> Boolean) {
            for (i in 0 until 1000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (!holdWork) WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
                    .filter { info -> info.tags.any { it.contains("Video") } }
                    .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
                if (condition()) return
                Thread.sleep(20)
            }
            throw AssertionError("condition not reached")
        }

        /** A video of the user's, its file on the device when [download] is COMPLETED. */
        fun video(name: String, syncId: String? = null, download: SyncStatusType = SyncStatusType.COMPLETED,
                  upload: SyncStatusType = SyncStatusType.NONE, approval: ApprovalStatus? = null): Video {
            val file = File(app.filesDir, "$name.mp4").apply { if (download == SyncStatusType.COMPLETED) writeBytes(ByteArray(16)) }
            return Video(UUID.randomUUID(), null, syncId, name, Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, download,
                upload, 0.0, 0.0, file.path, null, UrlType.OBJECT, null, emptyList(), null), 1L, 2L, null, "u-1", 16L, null, null, approval)
        }

        /** A user whose company asks approval of the [type] kind before a video is shared. */
        fun approvingUser(type: ApprovalProcessType) =
            UserInfoEntity(id = "u-1", username = "ann", email = "ann@example.com", approvalProcessInfo = ApprovalProcessInfo(true, type, null))

        /** From the start, signed in as [user] with [stored] videos, to the videos tab. */
        fun open(vararg stored: Video, user: UserInfoEntity = UserInfoEntity(id = "u-1", username = "ann", email = "ann@example.com")): VideosTab {
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
            holdWork = false
            WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.workerFactory)
                .setExecutor(Executors.newFixedThreadPool(2)).setTaskExecutor(Executors.newFixedThreadPool(2)).build(),
                WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
            EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository.saveUser(user.copy(
                authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
            // The app's database outlives a test in this JVM: the videos of earlier tests go first.
            videos.getVideos2().blockingGet().forEach { videos.deleteVideo2(it).blockingGet() }
            stored.forEach { videos.saveVideo(it).blockingGet() }
            val started = StartApp.start()
            val root = started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!
            // Robolectric reports no free space: the low-storage question may come first.
            until { started.screen?.shownIn(R.id.navHostFragment)?.view != null }
            root.childFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
            val tabs = started.screen!!.shownIn(R.id.navHostFragment)!!
            until { tabs.shownIn(R.id.main_tab_nav_host)?.view != null }
            DataBindingUtil.getBinding<MainTabFragmentBinding>(tabs.requireView())!!.bottomNav.selectedItemId = R.id.second_tab_destination
            return VideosTab(started.main, tabs).also { tab -> until {
                (tab.shown() as? VideoFragment)?.adapter?.items?.size == stored.size } }
        }
    }
}
