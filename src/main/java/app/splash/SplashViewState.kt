/*
 * Sealed root type for the splash view states.
 */
package app.splash

sealed class SplashViewState
