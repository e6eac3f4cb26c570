package app.nav.approval

import app.download.auth.ApiInterceptors
import app.download.auth.ConnectivityObserver
import app.download.auth.HttpClientFactory
import approval.FetchApprovalProcess
import approval.PostComment
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import di2.ApiConfig
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import network.RetrofitApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory
import server.ApprovalEndpoints
import server.StandInServer
import java.util.UUID

/**
 * The approval summary shows the comments the video's approval process holds on the server, and a
 * comment typed and sent is posted and shows in the list, with the field cleared.
 */
@RunWith(RobolectricTestRunner::class)
class ApprovalSummaryViewModelTest {

    private val approvals = ApprovalEndpoints("anna@example.com", "PENDING")
        .comment("sync-1", "ben@example.com", "Please shorten the intro")
    private lateinit var server: StandInServer

    private class View : ApprovalSummaryView {
        val created = PublishSubject.create<VideoComments>()
        val typed = PublishSubject.create<CharSequence>()
        val sends = PublishSubject.create<Unit>()
        val states = java.util.concurrent.CopyOnWriteArrayList<ApprovalSummaryFullViewState>()
        override fun onCreated(): Observable<VideoComments> = created
        override fun instructionsChanges(): Observable<CharSequence> = typed
        override fun shareClicks(): Observable<Unit> = sends
        override fun renderViewState(viewState: ApprovalSummaryFullViewState) { states.add(viewState) }
        override fun setResult(result: Any) {}
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StandInServer.start(approvals).useAsAppServer()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun serverCommentsAreShownAndASentCommentJoinsThem() {
        val client = RetrofitApiFactory(
            HttpClientFactory(ApiInterceptors(ApiConfig().version, RuntimeEnvironment.getApplication())),
            GsonConverterFactory.create(), ApiConfig().baseUrl
        )
        val fetch = FetchApprovalProcess().apply {
            retrofitClient = client
            refreshSession = ConnectivityObserver { Observable.just(Unit) }
        }
        val post = PostComment().apply { retrofitClient = client }
        val presenter = ApprovalSummaryViewModel(RuntimeEnvironment.getApplication(), post, fetch)
        val view = View()
        presenter.attach(view)

        view.created.onNext(VideoComments(video("sync-1"), emptyList()))
        // The HTTP client answers on its own thread.
        await { view.states.last().items.isNotEmpty() }
        assertEquals(view.states.last().error?.toString(), listOf("Please shorten the intro"), view.states.last().items.map { it.comment })

        view.typed.onNext("Approved from my side")
        view.sends.onNext(Unit)
        await { view.states.last().items.size == 2 }
        val last = view.states.last()
        assertEquals(listOf("Please shorten the intro", "Approved from my side"), last.items.map { it.comment })
        assertEquals("anna@example.com", last.items.last().name)
        assertEquals("", last.text)
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    private fun video(syncId: String) = Video(
        id = UUID.randomUUID(), projectId = null, syncId = syncId, name = "Launch", creationDate = 1L,
        asset = Asset(
            UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, SyncStatusType.NONE, SyncStatusType.NONE,
            0.0, 0.0, "/videos/launch.mp4", null, UrlType.OBJECT, null, emptyList(), null
        ),
        uploadDate = 2L, shareUrl = null, userId = "u1", size = 10L, thumbnailUrl = null, user = null,
        approvalStatus = null
    )
}
