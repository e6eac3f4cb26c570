package app.addscene2

/**
 * Open to the Java states of this package too, so a when over them needs an else branch.
 */
abstract class BackgroundImageState
