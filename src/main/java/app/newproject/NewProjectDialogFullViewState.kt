/*
 * Parcelable state that carries an optional error, null by default.
 */
package app.newproject

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class NewProjectDialogFullViewState(
  val error: Throwable? = null
) : Parcelable
