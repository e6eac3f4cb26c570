package app.sso

/**
 * A failed step, with its error as passed (null is not rejected).
 */
class Failure(val error: Throwable?) : SsoViewState()
