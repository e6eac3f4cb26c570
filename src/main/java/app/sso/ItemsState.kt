/*
 * Carries a list of entries of any type as one view state.
 */
package app.sso

class ItemsState(val items: List<*>) : SsoViewState()
