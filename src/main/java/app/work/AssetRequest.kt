/*
 * Work request of kind ASSET, keyed by the given string id.
 */
package app.work

class AssetRequest(workerType : WorkType, id : String) :
    WorkRequest(workerType, id, WorkType.JobKind.ASSET)
