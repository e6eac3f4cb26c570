package app.collaboration

/**
 * Abstract, not sealed: one of its subclasses (Failure) is a Java class, which cannot extend a
 * sealed class.
 */
abstract class CollaborationChange
