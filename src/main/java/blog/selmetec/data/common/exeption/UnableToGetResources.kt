/*
 * An unchecked exception holding a nullable message given at construction.
 */
package blog.selmetec.data.common.exeption

class UnableToGetResources(override val message: String?) : RuntimeException()
