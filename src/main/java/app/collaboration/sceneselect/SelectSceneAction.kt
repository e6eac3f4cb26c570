/*
 * Scene action that carries a single SelectSceneModel.
 */
package app.collaboration.sceneselect

import app.events4.SelectSceneModel

class SelectSceneAction(val selectSceneModel: SelectSceneModel) : SceneAction()
