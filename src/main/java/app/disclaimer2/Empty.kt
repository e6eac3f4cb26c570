package app.disclaimer2

/**
 * Change that leaves the state as it is: the disclaimer was saved.
 */
class Empty : DisclaimerChange()
