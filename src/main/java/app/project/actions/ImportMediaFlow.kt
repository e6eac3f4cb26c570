/*
 * Maps each fragment result of the view model, once filtered and converted to an Intent, into a
 * MediaImported for the scene held in value.
 */
package app.project.actions

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import blog.selmetec.data.cdm.project.scene.Scene
import android.content.Intent
import app.fenvotra.IntentExtractor2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ImportMediaFlow(private val value: Any, private val viewModel: ProjectEditorViewModel) :
    Function<Any, ObservableSource<Any>> {

  override fun apply(t: Any): ObservableSource<Any> {
    // Input t is ignored. A value that is not a Scene, or a fragment result that is not an Intent,
    // raises an error that onErrorReturn turns into one final FailureState.
    return Observable.just(value)
        .flatMap { value as Scene; viewModel.fragmentResult
            .filter(ValidItemPredicate(viewModel))
            .map(IntentExtractor2).cast(Intent::class.java)
            .map(ImportMediaMapper(value, viewModel)) }
        .map<Any> { data -> MediaImported(data as ImportMediaData) }
        .onErrorReturn { error -> FailureState(error) }
  }
}
