package app.collaboration.sceneselect

/** The member's scenes were updated; the presenter closes the screen on it. */
class SceneSelectDefaultState : SceneAction()
