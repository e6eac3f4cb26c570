/*
 * Carries loaded sheet content; reduce copies every field onto the view state.
 */
package app.bottomsheet

import app.listitem.ListItemModel

class OptionsLoadedChange(
    val title: String?,
    val warningMessage: String?,
    val description: String?,
    val items: List<ListItemModel>,
    val textColor: Int?,
    val showAnimation: Boolean?
) : BottomSheetChange()
