/*
 * Work request of kind PROJECT_UPLOAD, keyed by an ObjectIdParcelable's hex string rather than a
 * UUID.
 */
package app.work

import blog.selmetec.data.common.ObjectIdParcelable

class ProjectUploadByIdRequest(workerType : WorkType, id : ObjectIdParcelable) :
    WorkRequest(workerType, id.hexString, WorkType.JobKind.PROJECT_UPLOAD)
