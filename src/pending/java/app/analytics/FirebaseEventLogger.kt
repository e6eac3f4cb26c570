/*
 * Implements EventLogger by passing each callback to the injected FirebaseAnalytics's a method,
 * with a fixed snake_case event name and null as the second argument. It keeps no state, so the
 * calls can come in any order.
 */
package app.analytics

import app.events.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger(private val analytics: FirebaseAnalytics) : EventLogger {

    override fun downloadVideo() {
        // Every override follows this pattern and only the string differs, so a new event needs a
        // new interface method plus one such line.
        analytics.a("download_video", null)
    }

    override fun stopVideoDownload() {
        analytics.a("stop_video_download", null)
    }

    override fun uploadVideo() {
        analytics.a("upload_video", null)
    }

    override fun stopVideoUpload() {
        analytics.a("stop_video_upload", null)
    }

    override fun selectVideos() {
        analytics.a("select_videos", null)
    }

    override fun selectProjects() {
        analytics.a("select_projects", null)
    }

    override fun shareVideo() {
        analytics.a("share_video", null)
    }

    override fun signIn() {
        analytics.a("sign_in", null)
    }

    override fun ssoSignIn() {
        analytics.a("sso_sign_in", null)
    }

    override fun terminate() {
        analytics.a("terminate", null)
    }

    override fun becomeActive() {
        analytics.a("become_active", null)
    }
}
