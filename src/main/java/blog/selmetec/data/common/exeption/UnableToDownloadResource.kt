/*
 * An unchecked exception whose message is writable after construction and defaults to null.
 */
package blog.selmetec.data.common.exeption

class UnableToDownloadResource : RuntimeException() {
    override var message: String? = null
}
