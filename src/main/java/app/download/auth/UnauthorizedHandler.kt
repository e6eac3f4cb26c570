package app.download.auth

/**
 * Called when the session can no longer be refreshed; implemented by LogoutUseCase.
 */
interface UnauthorizedHandler {
    fun logout()
}
