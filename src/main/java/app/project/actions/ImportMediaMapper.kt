/*
 * Builds ImportMediaData for a scene from a picked media Intent and the current project's
 * orientation.
 */
package app.project.actions

import android.content.Intent
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.functions.Function

internal class ImportMediaMapper(private val scene: Scene, private val fragment: ProjectEditorViewModel) :
    Function<Intent, ImportMediaData> {
    override fun apply(it: Intent): ImportMediaData {
        // data!! throws if the Intent carries no URI. Orientation falls back to LANDSCAPE when
        // there is no project or it has no orientation.
        return ImportMediaData(
            scene,
            it.data!!,
            true,
            false,
            fragment.getState().project?.orientation ?: Orientation.LANDSCAPE
        )
    }
}
