/*
 * Firebase messaging service that turns each incoming push into an in-app notification payload and
 * publishes it on a shared subject; token refreshes only go to the base class.
 */
package blog.selmetec.android.service.fcm

import blog.selmetec.android.model.InAppNotificationPayload

import app.injection.DrawableResourceIds
import app.injection.StringResourceIds
import app.events5.SubjectHolder

import com.google.firebase.messaging.RemoteMessage

class FCMService : FcmServiceBase()
{
    override fun onMessageReceived(remoteMessage: RemoteMessage)
    {
        super.onMessageReceived(remoteMessage)
        // Runs after the base handling; a missing notification, title or body becomes an empty
        // string, so the payload never holds null text.
        this.messageReceiveProvider.subject.onNext(InAppNotificationPayload(
                remoteMessage.notification?.title ?: "",
                remoteMessage.notification?.body ?: "",
                DrawableResourceIds.pushNotification,
                null,
                StringResourceIds.pushNotification))
    }

    override fun onNewToken(token: String)
    {
        super.onNewToken(token)
    }

    /**
     * Must be assigned before the first message arrives, or reading it throws.
     */
    lateinit var messageReceiveProvider: SubjectHolder
}
