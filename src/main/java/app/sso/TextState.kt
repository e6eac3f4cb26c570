/*
 * Carries a text string as one SSO view state.
 */
package app.sso

class TextState(val text: String) : SsoViewState()
