/*
 * Work request of kind VIDEO_DOWNLOAD, keyed by the UUID's string form.
 */
package app.work

import java.util.UUID

class VideoDownloadRequest(workerType : WorkType, id : UUID) :
    WorkRequest(workerType, id.toString(), WorkType.JobKind.VIDEO_DOWNLOAD)
