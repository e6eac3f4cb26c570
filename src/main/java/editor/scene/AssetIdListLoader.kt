/*
 * Loads the font list as one Output. It starts from the sceneId given at construction, fetches
 * fonts from the view model's fonts repository, and wraps them through AssetIdListMapper.
 */
package editor.scene

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AssetIdListLoader(private val sceneId: ObjectIdParcelable, private val viewModel: SceneEditorViewModel) :
  Function<ObjectIdParcelable, ObservableSource<Output>> {
  override fun apply(id: ObjectIdParcelable): ObservableSource<Output> {
    // onErrorReturn turns a failed fetch or a failed cast into a FailureState, so the stream ends
    // with a value rather than an error.
    return Observable.just(sceneId)
      .flatMap { viewModel.fontsRepository.getFonts().toObservable() }
      .map(AssetIdListMapper())
      .onErrorReturn(AssetLoadErrorMapper(sceneId))
  }
}
