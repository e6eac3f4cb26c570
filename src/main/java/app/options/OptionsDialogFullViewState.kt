/*
 * Holds the parcelable view state of the options dialog: its text and icon values, the flattened
 * item list, and the last load error.
 */
package app.options

import android.os.Parcelable
import app.listitem.ListItemModel
import kotlinx.parcelize.Parcelize

/**
 * Each Int defaults to 0, which is also the value the presenter uses when a field is missing.
 */
@Parcelize
data class OptionsDialogFullViewState(val error: Throwable? = null,
                                      val heading: Int = 0,
                                      val subheading: Int = 0,
                                      val description: Int = 0,
                                      val icon: Int = 0,
                                      val descriptionWithIcons: Int = 0,
                                      val iconStart: Int = 0,
                                      val iconEnd: Int = 0,
                                      val items: List<ListItemModel> = emptyList()) : Parcelable
