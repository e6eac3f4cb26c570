/*
 * Carries the list item the user picked in the options dialog.
 */
package app.options

import app.listitem.ListItemModel

class ItemSelectedChange(val item: ListItemModel) : OptionsChange()
