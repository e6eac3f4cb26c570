/*
 * Runs UserContentProvider and TransitionContentProvider inside a test Application whose Hilt
 * component is replaced by a hand-built object. That object hands both providers in-memory
 * repositories. The tests go through the client side, ProviderUserSource and
 * TransitionContentResolverImpl. Each request therefore passes through the content resolver to the
 * provider and on to the repository, and the answers show what survives that round trip.
 */
package blog.selmetec.data.repository.user

import android.app.Application
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.asset.Transition
import blog.selmetec.data.repository.transition.TransitionContentProvider
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.user.UserInfoEntity
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import transition.TransitionRepository
import transition.data.TransitionContentResolverImpl
import userdata.ProviderUserSource
import userdata.UserRepository

/** A user store kept in memory, handed to the provider the way the app component hands its own. */
class UsersInMemory : UserRepository {
    /**
     * The single stored user has id u1, with allowSendboxAccess starting false.
     */
    var user = User("u1", "ann", "ann@example.com", null, false, null, null, null, approvalProcessType = ApprovalProcessType.values().first())
    /**
     * fromCallable reads user at subscription time, so a later read sees earlier updates.
     */
    override fun getAllUsers2(): Single<User> = Single.fromCallable { user }
    /**
     * A call for any other id changes nothing and still succeeds.
     */
    override fun updateAllowSendboxPreference(userId: String, enabled: Boolean): Single<Unit> =
        Single.fromCallable { if (user.id == userId) user = user.copy(allowSendboxAccess = enabled) }
    override fun insertSession(userSession: UserInfoEntity): Single<Unit> = TODO()
    override fun deleteUser2(): Single<Unit> = TODO()
    override fun updateMobileDataPreference(userId: String, enabled: Boolean): Single<Unit> = TODO()
    override fun updateNotificationPreference(userId: String, enabled: Boolean): Single<Unit> = TODO()
    override fun updateCamera2SupportCheck2(support: Boolean, check: Boolean): Single<Unit> = TODO()
    override fun updateUploadToCloudPreference(userId: String, enabled: Boolean): Single<Unit> = TODO()
    override fun insertUser2(user: UserInfoEntity): Single<Unit> = TODO()
    override fun updateShowReArrangeScenesOptionPreference(userId: String, enabled: Boolean): Single<Unit> = TODO()
}

class TransitionsInMemory(private val stored: List<Transition>) : TransitionRepository {
    override fun getTransitions(): Single<List<Transition>> = Single.just(stored)
    /**
     * If no transition has the id, first throws NoSuchElementException and the Single fails with
     * it.
     */
    override fun getTransitionById(transitionId: Int): Single<Transition> =
        Single.fromCallable { stored.first { it.id == transitionId } }
}

/**
 * Implements GeneratedComponentManager so that Hilt lookups made on this application return the
 * object below. That object serves both providers' repository interfaces.
 */
class UserStoreApp : Application(), GeneratedComponentManager<Any> {
    val users = UsersInMemory()
    private val component = object : GeneratedComponent, UserContentProvider.UserRepositoryProvider,
        TransitionContentProvider.TransitionRepositoryProvider {
        override val userRepository: UserRepository = users
        // Two transitions are stored, with ids 3 and 7; the test asks for 7.
        override val transitionRepository: TransitionRepository = TransitionsInMemory(
            listOf(Transition(3, "fade", 500, null, null), Transition(7, "wipe", 800, "wipe-ref", null)),
        )
    }
    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = UserStoreApp::class)
class DataProvidersTest {
    @Test
    fun providerAnswersSessionQueryAndRoutesSendboxPreference() {
        val app = RuntimeEnvironment.getApplication() as UserStoreApp
        // The provider must be registered under the package name plus USER_AUTHORITY before
        // ProviderUserSource queries it.
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        val source = ProviderUserSource(app)

        // blockingGet waits until the update is done, so the session read next already sees
        // allowSendboxAccess as true.
        source.updateSendboxPreference("u1", true).blockingGet()
        val session = source.getSession().blockingGet()

        assertEquals("ann@example.com", session.email)
        assertEquals(true, session.allowSendboxAccess)
    }

    @Test
    fun transitionProviderAnswersAQueryByIdWithParcelBytes() {
        val app = RuntimeEnvironment.getApplication() as UserStoreApp
        Robolectric.setupContentProvider(TransitionContentProvider::class.java, "${app.packageName}.TRANSITION_AUTHORITY")

        // Looking up id 7 must return the wipe transition's name, its duration of 800 and its
        // reference wipe-ref after passing through the provider.
        val transition = TransitionContentResolverImpl(app).getTransitionById(7).blockingGet()

        assertEquals("wipe", transition.name)
        assertEquals(800L, transition.duration)
        assertEquals("wipe-ref", transition.reference)
    }
}
