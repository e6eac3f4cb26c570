package app.collab

import app.download.auth.ApiInterceptors
import app.download.auth.HttpClientFactory
import network.RetrofitApiFactory
import app.selmetec.request.SearchUsersLiteRequest
import blog.selmetec.data.entity.project.collaboration.CollaborationInvitePayload
import blog.selmetec.data.entity.search.SearchLiteEntity
import blog.selmetec.data.entity.user.SearchLitePayload
import di2.ApiConfig
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory
import server.InviteEndpoints
import server.StandInServer

/** An invite to chosen scenes reaches the server through the app's REST client, and the invitee is then listed by the user search. */
@RunWith(RobolectricTestRunner::class)
class CollaborationInviteTest {

    private val endpoints = InviteEndpoints().user("u-1", "anna@example.com", "Anna")
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StandInServer.start(endpoints).useAsAppServer()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun inviteToChosenScenesIsSentAndTheInviteeListed() {
        val client = RetrofitApiFactory(
            HttpClientFactory(ApiInterceptors(ApiConfig().version, RuntimeEnvironment.getApplication())),
            GsonConverterFactory.create(), ApiConfig().baseUrl
        )
        val invite = CollaborationInviteUseCase().apply { retrofitClient = client }
        val search = SearchUsersLiteRequest().apply { retrofitClient = client }

        val sent = invite.execute(CollaborationInvitePayload("ben@example.com", "Film the intro", "p1", "Launch", listOf("s1", "s3")))
            .blockingFirst()
        assertEquals(201, sent.code())
        val received = endpoints.invites().single()
        assertEquals(listOf("ben@example.com", "p1", listOf("s1", "s3")), listOf(received["email"], received["projectId"], received["sceneIds"]))

        val found = search.execute(SearchLitePayload("example.com")).blockingFirst().body() as SearchLiteEntity
        assertEquals(listOf("anna@example.com", "ben@example.com"), found.content.map { it.emailAddress })
    }
}
