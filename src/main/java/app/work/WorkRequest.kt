/*
 * Derives the name and tag keys from the job kind, the uppercased worker type name and the id, and
 * a null kind adds nothing.
 */
package app.work

sealed class WorkRequest(private val workerType : WorkType, private val id : String, private val requestType : WorkType.JobKind?) {

    fun buildNameKey() : String =
        "${requestType?.name ?: ""}${workerType.name.uppercase()}_NAME_${id}"

    fun buildTagKey() : String =
        "${requestType?.name ?: ""}${workerType.name.uppercase()}_TAG_${id}"
}
