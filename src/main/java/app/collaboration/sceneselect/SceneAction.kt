/*
 * Sealed root of the scene actions, so a when over it can be exhaustive.
 */
package app.collaboration.sceneselect

sealed class SceneAction
