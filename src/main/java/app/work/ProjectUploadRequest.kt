/*
 * Work request of kind PROJECT_UPLOAD, keyed by the UUID's string form.
 */
package app.work

import java.util.UUID

class ProjectUploadRequest(workerType : WorkType, id : UUID) : WorkRequest(workerType, id.toString(), WorkType.JobKind.PROJECT_UPLOAD)
