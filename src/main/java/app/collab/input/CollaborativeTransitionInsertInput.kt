package app.collab.input

/**
 * @param duration  Duration time
 * @param name  Transition name
 * @param transitionId  Transition id
 */
data class CollaborativeTransitionInsertInput(
    val duration: Double,
    val name: String,
    val transitionId: Int
)
