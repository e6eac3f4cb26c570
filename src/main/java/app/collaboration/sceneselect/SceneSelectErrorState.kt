package app.collaboration.sceneselect

/** A failed step of the scene select; the reducer keeps its error in the state. */
class SceneSelectErrorState(val error: Throwable) : SceneAction()
