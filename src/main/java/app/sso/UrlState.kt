/*
 * Carries a URL string as one SSO view state.
 */
package app.sso

class UrlState(val url: String) : SsoViewState()
