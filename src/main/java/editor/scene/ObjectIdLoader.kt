/*
 * Loads the symbol list as one Output. The stored alignedObjectId seeds a one-item stream.
 * ObjectIdToObservable swaps that id for the repository's symbols, and OverlayListMapper wraps
 * them as a SymbolsElement.
 */
package editor.scene

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ObjectIdLoader(
  private val alignedObjectId: ObjectIdParcelable,
  val viewModel: SceneEditorViewModel
)    : Function<ObjectIdParcelable, ObservableSource<Output>> {
  override fun apply(_objectId: ObjectIdParcelable): ObservableSource<Output> {
    // The chain starts from the constructor's alignedObjectId, not from the _objectId argument.
    // Errors become a FailureState through ObjectIdErrorMapper.
    return Observable.just(alignedObjectId)
      .flatMap(ObjectIdToObservable(viewModel))
      .map(OverlayListMapper())
      .onErrorReturn(ObjectIdErrorMapper(alignedObjectId))
  }
}
