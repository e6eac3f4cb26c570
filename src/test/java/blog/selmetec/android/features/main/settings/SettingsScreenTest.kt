package blog.selmetec.android.features.main.settings

import android.content.ComponentName
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.SettingsBinding
import app.main.SettingsFullViewState
import blog.selmetec.android.Application
import blog.selmetec.android.StartApp
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen in the running app, for a signed-in user: its switches show the stored
 * preferences, and turning on upload over mobile data stores it in the user's session.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun mobileDataPreferenceIsStored() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        val users = EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
        users.saveUser(UserInfoEntity(id = "settings-user", username = "ann", email = "ann@example.com")).blockingGet()
        listOf(ProcessingService::class.java, CollaborationService::class.java)
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app, it)) }
        val main = StartApp.start().main
        val screen = SettingsFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val state = { screen.stateHolder.state.get() as SettingsFullViewState? }
        await { state()?.user != null }
        val mobileData = DataBindingUtil.getBinding<SettingsBinding>(screen.requireView())!!.pushNotifsSwitch
        assertEquals(false, mobileData.isChecked)

        mobileData.performClick()
        await { state()?.user?.enableUploadOverMobileData == true }
        assertTrue((users.session().blockingGet() as User).enableUploadOverMobileData)
        assertTrue(mobileData.isChecked)
    }

    private fun await(condition: () -> Boolean) {
        // The user store answers on its own thread.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
