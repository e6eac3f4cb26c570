/*
 * An unchecked exception whose non-null message is fixed at construction.
 */
package blog.selmetec.data.common.exeption

class RealmUserNotFoundException(override val message: String) : RuntimeException()
