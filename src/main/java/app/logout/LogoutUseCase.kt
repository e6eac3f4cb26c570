/*
 * Implements UnauthorizedHandler.logout: it clears stored user info through an Rx subscription
 * that only logs failures, clears the analytics user id, then restarts MainActivity in a fresh
 * task.
 */
package app.logout

import android.content.Context
import android.content.Intent
import app.data.userinfo.UserInfoRepository
import app.download.auth.UnauthorizedHandler
import blog.selmetec.android.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import messaging.TopicSubscriber

/**
 * Logging out
 */
class LogoutUseCase(
    private val context: Context,
    private val session: UserInfoRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val topicMessagingManager: TopicSubscriber
) : UnauthorizedHandler {
    override fun logout() {
        // Clear the session
        session.clear()
            .subscribe(LogoutSuccessHandler, LogoutErrorHandler)
        // Passing null clears the user id, so later analytics events are not tied to this user.
        firebaseAnalytics.setUserId(null)
        // Start the main activity in a fresh task
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TASK works only together with NEW_TASK; together they discard the existing back
        // stack, so Back cannot return to earlier screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
