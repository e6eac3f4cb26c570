/*
 * An auth view change that carries a failure, stored as given with null allowed.
 */
package app.nav.auth

class ErrorState(val error: Throwable?) : ViewChange()
