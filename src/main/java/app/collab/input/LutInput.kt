package app.collab.input

/**
 * The LUT a new scene is created with.
 */
data class LutInput(
    val lutId: String,
    val name: String,
    val url: String,
)
