/*
 * A disclaimer change that carries the failure, which may be null.
 */
package app.disclaimer2

class Failed(val error: Throwable?) : DisclaimerChange()
