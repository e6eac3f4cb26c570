/*
 * Work request of kind PROJECT_DOWNLOAD, keyed by the ObjectIdParcelable's hex string.
 */
package app.work

import blog.selmetec.data.common.ObjectIdParcelable

class ProjectDownloadRequest(workerType : WorkType, id : ObjectIdParcelable) : WorkRequest(workerType, id.hexString, WorkType.JobKind.PROJECT_DOWNLOAD)
