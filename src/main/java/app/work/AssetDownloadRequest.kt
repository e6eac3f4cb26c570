/*
 * Work request of kind ASSET_DOWNLOAD, keyed by the given string id.
 */
package app.work

class AssetDownloadRequest(workerType : WorkType, id : String) : WorkRequest(workerType, id, WorkType.JobKind.ASSET_DOWNLOAD)
