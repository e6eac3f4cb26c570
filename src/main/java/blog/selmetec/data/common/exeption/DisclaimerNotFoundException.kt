/*
 * A plain Exception subclass, not a RuntimeException, with no message or cause.
 */
package blog.selmetec.data.common.exeption

class DisclaimerNotFoundException : Exception()
