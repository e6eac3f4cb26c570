package app.sso

/**
 * Back to login: leaves the state as it is; its navigation happens in the presenter. One shared
 * instance.
 */
object Idle : SsoViewState()
