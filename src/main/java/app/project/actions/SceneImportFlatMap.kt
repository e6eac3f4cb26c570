/*
 * Listens on the fragment's result stream and keeps results that pass TakeMatchFilter. It extracts
 * their data with IntentExtractor2, then maps each through ImportVideoMapper. A non-Scene item
 * throws as soon as apply runs.
 */
package app.project.actions

import app.project.actions.ProjectEditorViewModel.IntentExtractor2
import app.project.actions.ProjectEditorViewModel.TakeMatchFilter
import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneImportFlatMap(private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(item: Any): ObservableSource<*> {
        return fragment.fragmentResult.filter(TakeMatchFilter(fragment)).map(IntentExtractor2).map(ImportVideoMapper(item as Scene, fragment))
    }
}
