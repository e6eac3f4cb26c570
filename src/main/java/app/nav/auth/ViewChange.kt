/*
 * Common parent of the changes that reduce folds into the state.
 */
package app.nav.auth

sealed class ViewChange
