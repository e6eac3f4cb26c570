/*
 * Parcelable state that carries an optional error, null by default.
 */
package app.splash

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SplashFullViewState(
  val error: Throwable? = null
): Parcelable
