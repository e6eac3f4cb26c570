/*
 * Sealed root of the SSO screen states defined in this package.
 */
package app.sso

sealed class SsoViewState
