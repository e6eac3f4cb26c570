package blog.selmetec.android.service.fcm

import android.content.Intent
import blog.selmetec.android.model.InAppNotificationPayload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {

    /** A push message, delivered to the manifest's messaging service, reaches the app's in-app banner subject. */
    @Test
    fun pushMessageReachesTheInAppBanner() {
        val application = RuntimeEnvironment.getApplication()
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.packageName)
            .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Scene shared").putExtra("gcm.n.body", "Anna invited you")
        val service = application.packageManager.queryIntentServices(push, 0).single().serviceInfo
        assertEquals(FCMService::class.java.name, service.name)
        val controller = Robolectric.buildService(FCMService::class.java, push).create()
        val shown = mutableListOf<InAppNotificationPayload>()
        controller.get().messageReceiveProvider.subject.subscribe { shown += it as InAppNotificationPayload }
        controller.startCommand(0, 1)

        assertEquals(listOf("Scene shared" to "Anna invited you"), shown.map { it.title to it.body })
    }
}
