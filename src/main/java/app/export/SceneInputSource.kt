package app.export

/** Input source that refers to a named scene. */
class SceneInputSource(
    val sceneIndex: Int,
    millis: Long,
    val sceneName: String,
    val durationMs: Int,
) : TimeValue(millis)
