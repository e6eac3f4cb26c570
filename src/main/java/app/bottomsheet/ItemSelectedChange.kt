/*
 * Carries a selected item; reduce leaves state unchanged for it.
 */
package app.bottomsheet

import app.listitem.ListItemModel

class ItemSelectedChange(val item: ListItemModel) : BottomSheetChange()
