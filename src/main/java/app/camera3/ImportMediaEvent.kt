/*
 * Scene event that carries imported media data to subscribers.
 */
package app.camera3

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData

class ImportMediaEvent(
    val importMediaData: ImportMediaData

) : SceneEventBase()
