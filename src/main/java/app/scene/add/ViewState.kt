package app.scene.add

/**
 * Open to the Java changes of this package too, so a when over ViewState needs an else branch.
 */
abstract class ViewState
