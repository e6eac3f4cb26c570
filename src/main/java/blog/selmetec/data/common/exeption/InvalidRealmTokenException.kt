/*
 * An unchecked exception whose message can be set after construction and is null until then.
 */
package blog.selmetec.data.common.exeption

class InvalidRealmTokenException : RuntimeException() {
    override var message: String? = null
}
