/*
 * Holds the transferred byte count, the content length and the raw response data.
 */
package app.download

data class ResponseWithProgressEntity(
    private val bytesTransmitted: Long,
    private val contentLength: Long,
    val data: Any?
)
