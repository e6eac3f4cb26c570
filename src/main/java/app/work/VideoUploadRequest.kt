/*
 * Work request of kind VIDEO_UPLOAD, keyed by the UUID's string form.
 */
package app.work

import java.util.UUID

class VideoUploadRequest(workerType : WorkType, id: UUID) : WorkRequest(workerType, id.toString(), WorkType.JobKind.VIDEO_UPLOAD)
