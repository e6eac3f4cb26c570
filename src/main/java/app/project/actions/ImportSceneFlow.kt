/*
 * Ignores its argument and imports for the captured item instead. SceneImportFlatMap yields
 * ImportMediaData, and each result is wrapped in MediaImported. An error ends the stream with one
 * FailureState from ImportErrorMapper, not an error signal.
 */
package app.project.actions

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ImportSceneFlow(private val item: Any, private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(item: Any): ObservableSource<*> {
        return Observable.just(this@ImportSceneFlow.item).flatMap(SceneImportFlatMap(this@ImportSceneFlow.fragment)).map<Any> { MediaImported(it as ImportMediaData) }.onErrorReturn(ImportErrorMapper(this@ImportSceneFlow.item))
    }
}
