/*
 * Unchecked exception that overrides message to return its errorMessage field.
 */
package blog.selmetec.android.exceptions

class DownloadAssetException : RuntimeException() {
    private val errorMessage: String? = null

    override val message: String?
        get() = errorMessage
}
