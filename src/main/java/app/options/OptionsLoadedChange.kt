package app.options

import app.listitem.ListItemModel

/**
 * The dialog's content read from its OptionData: texts and icons (0 when not set) and the items of
 * all groups in one list.
 */
class OptionsLoadedChange(
    val description: Int,
    val subheading: Int,
    val heading: Int,
    val icon: Int,
    val descriptionWithIcons: Int,
    val iconStart: Int,
    val iconEnd: Int,
    val items: List<ListItemModel>
) : OptionsChange()
