/*
 * Converts an activity-result Intent into ImportMediaData for the scene given at construction,
 * reading the orientation from the view model's current state.
 */
package app.fenvotra

import android.content.Intent
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.functions.Function

internal class ImportMediaMapper(
    private val scene: Scene,
    private val viewModel: SceneEditorViewModel
) : Function<Intent, ImportMediaData> {

    override fun apply(it: Intent): ImportMediaData = toImportMediaData(it)

    private fun toImportMediaData(it: Intent): ImportMediaData {
        // it.data!! throws when the Intent has no data URI, and the cast fails unless the state is
        // FenvoTraFullViewState. A null project or orientation gives LANDSCAPE, and isImage and
        // isUpdate are fixed at false and true.
        return ImportMediaData(
            scene = scene,
            uri = it.data!!,
            isImage = false,
            isUpdate = true,
            orientation = (viewModel.getState() as FenvoTraFullViewState).project?.orientation ?: Orientation.LANDSCAPE
        )
    }
}
