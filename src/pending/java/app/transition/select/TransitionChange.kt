package app.transition.select

import transitionlist.TransitionItem

/**
 * Only the item's transition is read when marking the selection.
 */
class TransitionChange(val transitionModel: TransitionItem) : PresenterChange()
