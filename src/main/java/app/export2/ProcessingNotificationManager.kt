/*
 * Turns processing, transfer, template and user events into Android system notifications, and also
 * emits matching in-app notification payloads on the shared SubjectHolder subject. Construction
 * registers seven low-importance channels, and each event handler then chooses one of those
 * channels. Each handler derives a notification ID from a fixed constant or from the hashCode of a
 * project, video, asset or user key, so that later events for the same item replace its earlier
 * notification instead of adding another. Every build starts from baseNotificationBuilder, usually
 * through the project or video builder, and every post passes through postNotification, which
 * applies the Android 13 permission gate. The service-facing handlers also start, update or end
 * the foreground notification under one fixed ID.
 */
package app.export2

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.events5.SubjectHolder
import blog.selmetec.android.R.drawable as DrawableResourceIds
import blog.selmetec.android.R.string as StringIds
import app.injection.StringResourceIds

import blog.selmetec.android.MainActivity
import blog.selmetec.android.model.InAppNotificationPayload
import blog.selmetec.android.processing.StopProcessingBroadcastReceiver
import blog.selmetec.android.processingv2.exceptions.VideoProcessingException
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.UserTemplateInfo
import blog.selmetec.data.cdm.video.Video

/**
 * Implements ExportEventHandler. Handlers whose names start with build return a Notification
 * without posting it. Handlers whose names start with on or show, and logServiceFailure, post a
 * notification, and some of them also push an InAppNotificationPayload.
 */
class ProcessingNotificationManager(
    private val context: Context,
    private val messageReceiveProvider: SubjectHolder,
) : ExportEventHandler {
    companion object {
        /**
         * Channel IDs are the keys Android stores channel settings under, so changing one creates
         * a new channel and leaves the old one in place on devices that already have it.
         */
        private const val videoUploadChannelId = "blog.selmetec.android.processing.CHANNEL_VIDEO_UPLOAD"
        private const val videoDownloadChannelId = "blog.selmetec.android.processing.CHANNEL_VIDEO_DOWNLOAD"
        private const val processingChannelId = "blog.selmetec.android.processing.CHANNEL_PROCESSING"
        private const val templateDownloadChannelId = "blog.selmetec.android.processing.CHANNEL_TEMPLATE_DOWNLOAD"
        private const val assetDownloadChannelId = "blog.selmetec.android.processing.CHANNEL_ASSET_DOWNLOAD"
        private const val projectDownloadChannelId = "blog.selmetec.android.processing.CHANNEL_PROJECT_DOWNLOAD"
        private const val projectUploadChannelId = "blog.selmetec.android.processing.CHANNEL_PROJECT_UPLOAD"

        /**
         * Shared by startForeground in showServiceMessage and by onCodeReceived, so progress
         * updates replace the running service's notification instead of posting a new one.
         */
        private const val foregroundNotificationId = 1
        /**
         * Shared by the completion, warning and failure notices, so only the most recent of these
         * is visible at any one time.
         */
        private const val errorNotificationId = 2
        /**
         * The activity and stop PendingIntents use different request codes, so FLAG_UPDATE_CURRENT
         * on one never refreshes the other.
         */
        private const val activityRequestCode = 0
        private const val stopRequestCode = 1
    }

    /**
     * Runs on every construction. Registering an existing channel ID again does not reset a user's
     * importance setting, though the name and description shown to the user are refreshed from the
     * current strings.
     */
    init {
        val processingChannel = createChannel(context, processingChannelId, StringIds.processing_channel_name, StringIds.processing_channel_description)
        NotificationManagerCompat.from(context).createNotificationChannel(processingChannel)

        val videoUploadChannel = createChannel(context, videoUploadChannelId, StringIds.upload_channel_name, StringIds.upload_channel_description)
        NotificationManagerCompat.from(context).createNotificationChannel(videoUploadChannel)

        val videoDownloadChannel = createChannel(context, videoDownloadChannelId, StringIds.download_channel_name, StringIds.download_channel_description)
        NotificationManagerCompat.from(context).createNotificationChannel(videoDownloadChannel)

        val templateDownloadChannel = createChannel(context, templateDownloadChannelId, StringIds.template_channel_name, StringIds.template_channel_description)
        NotificationManagerCompat.from(context).createNotificationChannel(templateDownloadChannel)

        val projectDownloadChannel = createChannel(context, projectDownloadChannelId, StringIds.project_download_channel_name, StringIds.project_download_description)
        NotificationManagerCompat.from(context).createNotificationChannel(projectDownloadChannel)

        val projectUploadChannel = createChannel(context, projectUploadChannelId, StringIds.project_upload_channel_name, StringIds.project_upload_description)
        NotificationManagerCompat.from(context).createNotificationChannel(projectUploadChannel)

        val assetDownloadChannel = createChannel(context, assetDownloadChannelId, StringIds.asset_download_channel_name, StringIds.asset_download_channel_description)
        NotificationManagerCompat.from(context).createNotificationChannel(assetDownloadChannel)
    }

    private fun createChannel(context: Context, channelId: String, nameResourceId: Int, descriptionResourceId: Int): NotificationChannel {
        // IMPORTANCE_LOW shows the notification without sound. Vibration is also disabled below,
        // so progress updates that repost often stay silent.
        val importance = NotificationManager.IMPORTANCE_LOW
        val name = context.getString(nameResourceId)
        val descriptionText = context.getString(descriptionResourceId)
        val channel = NotificationChannel(channelId, name, importance)
        channel.description = descriptionText
        channel.setShowBadge(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.enableVibration(false)
        return channel
    }

    /**
     * From Android 12 (S) on, a PendingIntent must declare its mutability, so FLAG_MUTABLE is
     * added there. FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new
     * intent's extras instead of creating another one.
     */
    private fun pendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * Every tappable notification here opens MainActivity through this PendingIntent. The intent
     * carries no extras, so it always lands on the same entry point.
     */
    private fun activityPendingIntent(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        return PendingIntent.getActivity(context, activityRequestCode, intent, pendingIntentFlags())
    }

    /**
     * Chooses the download or upload project channel and builds a "downloading/uploading" title by
     * filling project.name into the string with String.format. Callers that call setContentTitle
     * afterwards overwrite this title, because the last setter wins.
     */
    private fun projectNotificationBuilder(isDownload: Boolean, project: Project): NotificationCompat.Builder {
        val channelId = if (isDownload) projectDownloadChannelId else projectUploadChannelId
        val contentText = context.getString(if (isDownload) {
            StringIds.downloading_template_content_text
        } else {
            StringIds.uploading_template_content_text
        }).format(project.name)
        // The content intent is attached here so that every project notification opens the app
        // when tapped.
        return baseNotificationBuilder(channelId, contentText)
            .setContentIntent(activityPendingIntent())
    }

    /**
     * Tapping the stop action sends a broadcast to StopProcessingBroadcastReceiver. It is attached
     * only to the foreground processing notification in showServiceMessage and onCodeReceived.
     */
    private fun stopPendingIntent(): PendingIntent {
        val intent = Intent(context, StopProcessingBroadcastReceiver::class.java)
        return PendingIntent.getBroadcast(context, stopRequestCode, intent, pendingIntentFlags())
    }

    /**
     * Mirrors projectNotificationBuilder for videos: the channel depends on direction and the
     * title is filled with video.name. Handlers such as onVideoExported replace the title
     * afterwards.
     */
    private fun videoNotificationBuilder(isDownload: Boolean, video: Video): NotificationCompat.Builder {
        val channelId = if (isDownload) videoDownloadChannelId else videoUploadChannelId
        val contentText = context.getString(if (isDownload) {
            StringIds.downloading_content_title
        } else {
            StringIds.uploading_content_title
        }).format(video.name)
        return baseNotificationBuilder(channelId, contentText)
            .setContentIntent(activityPendingIntent())
    }

    /**
     * The contentText parameter becomes the notification title and bigText becomes the second
     * line. With the default null no second line is set, and callers that pass "" set an empty
     * one.
     */
    private fun baseNotificationBuilder(channelId: String, contentText: String, bigText: String? = null): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setContentTitle(contentText)
            .setContentText(bigText)
            .setSmallIcon(DrawableResourceIds.ic_video_processing)
    }

    /**
     * Every post goes through this gate. On API 33 and above, a missing POST_NOTIFICATIONS grant
     * drops the notification without any error. Notifications passed directly to startForeground
     * do not go through here.
     */
    private fun postNotification(notificationId: Int, notification: Notification) {
        val level = Build.VERSION.SDK_INT
        // From Android 13 on, posting requires the POST_NOTIFICATIONS permission
        if (level >= Build.VERSION_CODES.TIRAMISU) {
            // Only the permission check is done here. The caller gets no signal back, so a denied
            // permission looks the same to callers as a successful post.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                NotificationManagerCompat.from(context).notify(notificationId, notification)
            }
        } else if (level < Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat.from(context).notify(notificationId, notification)
        }
    }

    /**
     * Must run while the service is being started. It moves the service to the foreground with
     * notification ID 1 at 0% and then announces processing in the app. onCodeReceived later
     * reposts under the same ID with the real percentage.
     */
    override fun showServiceMessage(service: Service, title: String) {
        val contentTitle = context.getString(StringIds.setting_up_message, title)
        // Formats the percent string with 0 to match the 0-of-100 determinate bar set below.
        val text = context.getString(StringIds.percent, 0)
        // startForeground both posts the notification and marks the service as foreground. The
        // notification carries a stop action that targets StopProcessingBroadcastReceiver.
        service.startForeground(
            foregroundNotificationId,
            baseNotificationBuilder(processingChannelId, contentTitle, text)
                .setOngoing(true)
                .setProgress(100, 0, false)
                .setContentIntent(activityPendingIntent())
                .addAction(DrawableResourceIds.ic_baseline_cancel_24_processing, context.getString(StringIds.stop_processing), stopPendingIntent())
                .build(),
        )
        // The in-app message is emitted after the foreground call. A subscriber therefore sees it
        // only once startForeground has returned without throwing.
        messageReceiveProvider.subject.onNext(InAppNotificationPayload(
            context.getString(StringIds.processing_status_title),
            context.getString(StringIds.processing_videos_message),
            DrawableResourceIds.ic_video_processing,
            null,
            StringResourceIds.view,
        ))
    }

    /**
     * Posts a finished, dismissible project notice under project.id.hashCode(), replacing any
     * earlier progress notification for that project. The title from projectNotificationBuilder is
     * overwritten with the completed text for the direction.
     */
    override fun onProjectToggled(isDownload: Boolean, project: Project) {
        postNotification(project.id.hashCode(), projectNotificationBuilder(isDownload, project)
            .setContentTitle(context.getString(if (isDownload) {
                StringIds.completed_project_content_text
            } else {
                StringIds.completed_upload_project_content_text
            }, project.name))
            .setOngoing(false)
            .build())
    }

    /**
     * Shows live transfer progress under video.id.hashCode(). The stored download or upload
     * progress is converted with toInt for setProgress, so a value of 45 shows a bar at 45 of 100.
     */
    override fun onVideoToggled(isDownload: Boolean, video: Video) {
        val progress = if (isDownload) video.asset.downloadProgress else video.asset.uploadProgress
        postNotification(video.id.hashCode(), videoNotificationBuilder(isDownload, video)
            .setOngoing(true)
            .setProgress(100, progress.toInt(), false)
            .build())
    }

    /**
     * Emits the completion message in the app first and then replaces the project's system
     * notification under the same project ID with the same completed text, made dismissible.
     */
    override fun onProjectChanged(isDownload: Boolean, project: Project) {
        val message = context.getString(if (isDownload) {
            StringIds.completed_project_message
        } else {
            StringIds.completed_upload_project_message
        }, project.name)
        messageReceiveProvider.subject.onNext(InAppNotificationPayload(
            message,
            context.getString(StringIds.get_started),
            DrawableResourceIds.ic_video_processing,
            null,
            StringResourceIds.view,
        ))
        postNotification(project.id.hashCode(), projectNotificationBuilder(isDownload, project)
            .setOngoing(false)
            .setContentTitle(context.getString(if (isDownload) {
                StringIds.completed_project_message
            } else {
                StringIds.completed_upload_project_message
            }, project.name))
            .build())
    }

    /**
     * Template notices from onTemplateAdded, onTemplateReady and onTemplateShared share the ID
     * built from the user ID plus "_templates", so only the latest of these is shown per user. For
     * example, user ID 7 gives "7_templates".hashCode().
     */
    override fun onTemplateAdded(data: UserTemplateInfo) {
        val contentText = context.getString(StringIds.added_template_content_text)
        postNotification(("${data.user.id}_templates").hashCode(), baseNotificationBuilder(templateDownloadChannelId, contentText)
            .setOngoing(false)
            .setContentIntent(activityPendingIntent())
            .build())
    }

    /**
     * Starts an ongoing indeterminate asset notice under the hash of the user ID plus "_assets".
     * onUserUpdated, onUserSignedIn and onUserSignedOut reuse that ID, so each of them replaces
     * this notice. The value 30 is not shown because the bar is indeterminate.
     */
    override fun onUserLoaded(data: User) {
        val contentText = context.getString(StringIds.loaded_user_content_text)
        val notificationId = ("${data.id}_assets").hashCode()
        val builder = baseNotificationBuilder(assetDownloadChannelId, contentText)
        postNotification(notificationId,
            builder
                .setOngoing(true)
                .setContentIntent(activityPendingIntent())
                .setProgress(100, 30, true)
                .build(),
        )
    }

    /**
     * Replaces the ongoing notice from onUserLoaded with a dismissible one that has no progress
     * bar. A notice posted without setProgress does not keep the previous bar.
     */
    override fun onUserUpdated(data: User) {
        val contentText = context.getString(StringIds.loaded_user_asset_content_text)
        val notificationId = ("${data.id}_assets").hashCode()
        val builder = baseNotificationBuilder(assetDownloadChannelId, contentText)
        postNotification(notificationId,
            builder
                .setOngoing(false)
                .setContentIntent(activityPendingIntent())
                .build(),
        )
    }

    /**
     * Updates the foreground notification that showServiceMessage started, reusing ID 1. The same
     * progress value feeds both the percent text and the bar, so progress 60 shows "60" in the
     * text and a bar at 60 of 100. Because this goes through postNotification, the update is
     * dropped on API 33 and above without the permission.
     */
    override fun onCodeReceived(title: String, progress: Int) {
        val contentTitle = context.getString(StringIds.setting_up_message, title)
        val text = context.getString(StringIds.percent, progress)
        postNotification(
            foregroundNotificationId,
            baseNotificationBuilder(processingChannelId, contentTitle, text)
                .setOngoing(true)
                .setProgress(100, progress, false)
                .setContentIntent(activityPendingIntent())
                .addAction(DrawableResourceIds.ic_baseline_cancel_24_processing, context.getString(StringIds.stop_processing), stopPendingIntent())
                .build(),
        )
    }

    /**
     * Stops the service first and then posts the completion notice under the error ID with an
     * empty second line. Auto-cancel removes the notice when it is tapped.
     */
    override fun onServiceStopped(service: Service) {
        service.stopSelf()
        postNotification(
            errorNotificationId,
            baseNotificationBuilder(processingChannelId, context.getString(StringIds.processing_videos_complete_message), "")
                .setAutoCancel(true)
                .setContentIntent(activityPendingIntent())
                .build(),
        )
    }

    /**
     * Uses the plain hash of the user ID, not the "_templates" key, so this notice and the one
     * from onTemplateRemoved live in a separate slot from the other template notices.
     */
    override fun onTemplateSelected(data: UserTemplateInfo) {
        val contentText = context.getString(StringIds.selected_template_content_text)
        postNotification(data.user.id.hashCode(), baseNotificationBuilder(templateDownloadChannelId, contentText)
            .setOngoing(true)
            .setContentIntent(activityPendingIntent())
            .setProgress(100, 30, true)
            .build())
    }

    /**
     * Builds the "preparing" notification and sends the same text as an in-app message before
     * posting. The post replaces any earlier notification for this project ID.
     */
    override fun onProjectLocked(isDownload: Boolean, project: Project) {
        val notification = projectNotificationBuilder(isDownload, project)
            .setContentTitle(context.getString(if (isDownload) {
                StringIds.preparing_download_project_content_text
            } else {
                StringIds.preparing_upload_project_content_text
            }, project.name))
            .setOngoing(false)
            .build()
        // This payload passes StringResourceIds.get_started in the fourth position where several
        // other handlers pass null, and it uses StringResourceIds.action instead of view as the
        // last argument.
        messageReceiveProvider.subject.onNext(InAppNotificationPayload(
            context.getString(if (isDownload) StringIds.preparing_download_project_content_text else StringIds.preparing_upload_project_content_text, project.name),
            "",
            DrawableResourceIds.ic_video_processing,
            StringResourceIds.get_started,
            StringResourceIds.action,
        ))
        postNotification(project.id.hashCode(), notification)
    }

    /**
     * Reposts the template notice in the plain user-ID slot with a determinate bar taken from the
     * zip's download progress, converted with toInt.
     */
    override fun onTemplateRemoved(templateInfo: UserTemplateInfo) {
        val contentText = context.getString(StringIds.removed_template_content_text)
        postNotification(templateInfo.user.id.hashCode(), baseNotificationBuilder(templateDownloadChannelId, contentText)
            .setOngoing(false)
            .setContentIntent(activityPendingIntent())
            .setProgress(100, templateInfo.zip.downloadProgress.toInt(), false)
            .build())
    }

    /**
     * Sign-in and sign-out reuse the "_assets" slot, replacing any loading or updated notice for
     * the same user.
     */
    override fun onUserSignedIn(data: User) {
        postNotification(("${data.id}_assets").hashCode(), baseNotificationBuilder(assetDownloadChannelId, context.getString(StringIds.user_signed_in_message))
            .setOngoing(false)
            .setContentIntent(activityPendingIntent())
            .build())
    }

    override fun onUserSignedOut(data: User) {
        postNotification(("${data.id}_assets").hashCode(), baseNotificationBuilder(assetDownloadChannelId, context.getString(StringIds.user_signed_out_message))
            .setOngoing(false)
            .setContentIntent(activityPendingIntent())
            .build())
    }

    /**
     * stopForeground with STOP_FOREGROUND_REMOVE takes down the ongoing ID-1 notification before
     * the warning is posted under ID 2. As a result the stop action no longer appears once this
     * has run.
     */
    override fun showServiceWarning(service: Service, title: String) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        val errorMessage = context.getString(StringIds.error_processing_message, title)
        postNotification(errorNotificationId, baseNotificationBuilder(processingChannelId, errorMessage, "")
            .setAutoCancel(true)
            .setContentIntent(activityPendingIntent())
            .build())
    }

    /**
     * Results for a video use video.asset.id.hashCode(), while progress from onVideoToggled and
     * onVideoPublished uses video.id.hashCode(). The two therefore replace each other only when
     * those hashes happen to be equal.
     */
    override fun onVideoExported(isDownload: Boolean, video: Video) {
        postNotification(video.asset.id.hashCode(), videoNotificationBuilder(isDownload, video)
            .setContentTitle(context.getString(if (isDownload) {
                StringIds.saved_content_title
            } else {
                StringIds.saved_upload_content_title
            }, video.name))
            .setOngoing(false)
            .setAutoCancel(true)
            .build())
        messageReceiveProvider.subject.onNext(InAppNotificationPayload(
            context.getString(if (isDownload) StringIds.saved_content_title else StringIds.saved_upload_content_title, video.name),
            "",
            DrawableResourceIds.ic_video_processing,
            null,
            StringResourceIds.view,
        ))
    }

    /**
     * Returns an ongoing project notification with an indeterminate bar and does not post it.
     * onProjectPublished reuses it and then posts through postNotification. Other callers decide
     * for themselves how to show it.
     */
    override fun buildProjectNotification(isDownload: Boolean, project: Project): Notification {
        return projectNotificationBuilder(isDownload, project)
            .setOngoing(true)
            .setProgress(100, 30, true)
            .build()
    }

    /**
     * Removes the foreground notification and posts an auto-cancel error under ID 2. It then emits
     * an in-app error with the same title.
     */
    override fun logServiceFailure(service: Service, title: String, error: Throwable) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        val contentTitle = context.getString(StringIds.error_message, title)
        // Only a VideoProcessingException contributes its message. Any other Throwable leaves the
        // second line unset, so its internal message never reaches the notification.
        val text = if (error is VideoProcessingException) error.message else null
        postNotification(errorNotificationId, baseNotificationBuilder(processingChannelId, contentTitle, text)
            .setAutoCancel(true)
            .setContentIntent(activityPendingIntent())
            .build())
        // The Elvis operator turns both a non-matching error and a null message into "", so the
        // payload always receives a non-null string.
        messageReceiveProvider.subject.onNext(InAppNotificationPayload(
            context.getString(StringIds.error_message, title),
            (if (error is VideoProcessingException) error.message else null) ?: "",
            DrawableResourceIds.ic_video_processing,
            StringResourceIds.get_started,
            StringResourceIds.action,
        ))
    }

    /**
     * Posts a ready notice in the shared "_templates" slot, replacing any added or shared notice
     * for that user.
     */
    override fun onTemplateReady(data: UserTemplateInfo) {
        val contentText = context.getString(StringIds.template_ready)
        postNotification(("${data.user.id}_templates").hashCode(), baseNotificationBuilder(templateDownloadChannelId, contentText)
            .setOngoing(false)
            .setContentIntent(activityPendingIntent())
            .build())
    }

    /**
     * Returns a dismissible template notification without posting it. The argument is not read,
     * and the text is the same removed-template string that onTemplateRemoved uses.
     */
    override fun buildTemplateNotification(userTemplateInfo: UserTemplateInfo): Notification {
        val contentText = context.getString(StringIds.removed_template_content_text)
        return baseNotificationBuilder(templateDownloadChannelId, contentText)
            .setOngoing(false)
            .setContentIntent(activityPendingIntent())
            .build()
    }

    /**
     * Marks rendering as complete in the asset-ID slot. Auto-cancel removes the notice on tap, and
     * setOngoing(false) lets the user swipe it away.
     */
    override fun onVideoRendered(isDownload: Boolean, video: Video) {
        postNotification(video.asset.id.hashCode(), videoNotificationBuilder(isDownload, video)
            .setContentTitle(context.getString(if (isDownload) {
                StringIds.completed_video_content_title
            } else {
                StringIds.completed_upload_video_content_title
            }, video.name))
            .setOngoing(false)
            .setAutoCancel(true)
            .build())
    }

    /**
     * Posts the queued notice and then emits the same text in the app, with get_started and action
     * as the last two payload arguments.
     */
    override fun onVideoQueued(isDownload: Boolean, video: Video) {
        postNotification(video.asset.id.hashCode(), videoNotificationBuilder(isDownload, video)
            .setContentTitle(context.getString(if (isDownload) {
                StringIds.queued_video_content_title
            } else {
                StringIds.queued_upload_video_content_title
            }, video.name))
            .setOngoing(false)
            .setAutoCancel(true)
            .build())
        messageReceiveProvider.subject.onNext(InAppNotificationPayload(
            context.getString(if (isDownload) StringIds.queued_video_content_title else StringIds.queued_upload_video_content_title, video.name),
            "",
            DrawableResourceIds.ic_video_processing,
            StringResourceIds.get_started,
            StringResourceIds.action,
        ))
    }

    /**
     * Replaces whatever occupies the asset-ID slot with a cancelled notice. No in-app message is
     * emitted for a cancellation.
     */
    override fun onVideoCancelled(isDownload: Boolean, video: Video) {
        postNotification(video.asset.id.hashCode(), videoNotificationBuilder(isDownload, video)
            .setContentTitle(context.getString(if (isDownload) {
                StringIds.cancelled_video_content_title
            } else {
                StringIds.cancelled_upload_video_content_title
            }, video.name))
            .setOngoing(false)
            .setAutoCancel(true)
            .build())
    }

    /**
     * Builds the ongoing notification first, announces the transfer in the app with the same
     * formatted title, and posts last. A subscriber can therefore react before the system
     * notification appears.
     */
    override fun onProjectPublished(isDownload: Boolean, project: Project) {
        val notification = buildProjectNotification(isDownload, project)
        val message = context.getString(if (isDownload) {
            StringIds.downloading_template_content_text
        } else {
            StringIds.uploading_template_content_text
        }).format(project.name)
        messageReceiveProvider.subject.onNext(InAppNotificationPayload(
            message,
            context.getString(StringIds.upload_project_get_started_content_text),
            DrawableResourceIds.ic_video_processing,
            null,
            StringResourceIds.view,
        ))
        postNotification(project.id.hashCode(), notification)
    }

    /**
     * Returns an ongoing asset notification without posting it and without a progress bar. The
     * user argument is not read.
     */
    override fun buildUserNotification(data: User): Notification {
        val contentText = context.getString(StringIds.loaded_user_content_text)
        return baseNotificationBuilder(assetDownloadChannelId, contentText)
            .setOngoing(true)
            .setContentIntent(activityPendingIntent())
            .build()
    }

    /**
     * Posts the shared notice in the "_templates" slot, replacing the previous template notice for
     * that user.
     */
    override fun onTemplateShared(data: UserTemplateInfo) {
        val contentText = context.getString(StringIds.template_shared_content_text)
        postNotification(("${data.user.id}_templates").hashCode(), baseNotificationBuilder(templateDownloadChannelId, contentText)
            .setOngoing(false)
            .setContentIntent(activityPendingIntent())
            .build())
    }

    /**
     * Overwrites the default video title with the importing or uploading text, formatted with the
     * video name. The ongoing indeterminate bar then shares the video.id slot that onVideoToggled
     * later fills with real progress.
     */
    override fun onVideoPublished(isDownload: Boolean, video: Video) {
        val contentText = context.getString(if (isDownload) StringIds.importing_file else StringIds.uploading_file).format(video.name)
        postNotification(video.id.hashCode(), videoNotificationBuilder(isDownload, video)
            .setContentTitle(contentText)
            .setOngoing(true)
            .setProgress(100, 20, true)
            .build())
    }

    /**
     * Returns an ongoing video notification with no progress bar and does not post it.
     */
    override fun buildVideoNotification(isDownload: Boolean, video: Video): Notification {
        return videoNotificationBuilder(isDownload, video)
            .setOngoing(true)
            .build()
    }
}
