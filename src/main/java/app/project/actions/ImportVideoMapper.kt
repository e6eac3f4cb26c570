/*
 * Builds ImportMediaData for the held scene from an Intent's data URI and the orientation of the
 * project in the view model's current state.
 */
package app.project.actions

import android.content.Intent
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.functions.Function

class ImportVideoMapper(private val scene: Scene,
                                    private val viewModel: ProjectEditorViewModel) :
        Function<Intent, ImportMediaData> {
    override fun apply(o: Intent): ImportMediaData {
        return createImportData(o)
    }

    fun createImportData(intent: Intent): ImportMediaData {
        // Throws if the intent carries no data URI.
        val data = intent.data!!
        // The state must be a ProjectFullViewState, or the cast throws.
        val project = (viewModel.getState() as ProjectFullViewState).project
        // Falls back to LANDSCAPE when the project, or its orientation, is null.
        val orientation = project?.orientation ?: Orientation.LANDSCAPE
        return ImportMediaData(scene, data, false, false,
                orientation)
    }
}
