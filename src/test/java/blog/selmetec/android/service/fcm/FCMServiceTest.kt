/*
 * Delivers a push message to the app the way the system does and follows it to the screen. The
 * test starts the app, finds the service the manifest registers for the messaging action, and
 * subscribes to the main activity's message subject. It then runs that service with the message.
 * The payload must reach the subject, and once the main looper has run, the in-app banner popup
 * must show the same title and body.
 */
package blog.selmetec.android.service.fcm

import android.content.Intent
import blog.selmetec.android.StartApp
import blog.selmetec.android.model.InAppNotificationPayload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Assert.assertTrue
import android.os.Looper
import android.widget.TextView
import app.injection.ViewIds
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {

    /** A push message, delivered to the manifest's messaging service, reaches the started MainActivity's in-app banner, which shows it. */
    @Test
    fun pushMessageReachesTheInAppBanner() {
        // StartApp.start gives both the application and the started main activity. The banner
        // needs that running activity to show in.
        val started = StartApp.start()
        val application = started.application
        // The push is sent only to this app's package. Its extras carry the notification's title
        // and body.
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.packageName)
            .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Scene shared").putExtra("gcm.n.body", "Anna invited you")
        // single() fails if the manifest maps this action to no service or to more than one.
        val service = application.packageManager.queryIntentServices(push, 0).single().serviceInfo
        assertEquals(FCMService::class.java.name, service.name)
        val shown = mutableListOf<InAppNotificationPayload>()
        // The test subscribes before the service runs, so the list catches the payload as it is
        // emitted.
        started.main.messageReceivedProvider.subject.subscribe { shown += it as InAppNotificationPayload }
        // Running startCommand on a service built from the same intent is how a message is handed
        // over here, without a real message connection.
        Robolectric.buildService(FCMService::class.java, push).create().startCommand(0, 1)

        assertEquals(listOf("Scene shared" to "Anna invited you"), shown.map { it.title to it.body })
        // The payload is already recorded, but the banner popup is checked only after the main
        // looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle()
        val banner = shadowOf(application).latestPopupWindow
        assertTrue(banner.isShowing)
        // The banner's contentView is searched for the title and caption ids. findViewById returns
        // null if the popup uses another layout, and the !! then fails.
        val texts = listOf(ViewIds.itemTitle, ViewIds.itemCaption)
            .map { banner.contentView.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("Scene shared", "Anna invited you"), texts)
    }
}
