package app.addscene

/**
 * Open to the Java states of this package too, so a when over view states needs an else branch.
 */
abstract class ViewState
