package app.collaboration

/**
 * Being sealed lets reduce match every change exhaustively, so a new subclass needs a new branch
 * there.
 */
sealed class CollaborationChange
