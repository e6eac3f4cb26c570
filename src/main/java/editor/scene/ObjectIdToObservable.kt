/*
 * Swaps an object id for the symbol list. It calls fetchAll on the view model's symbols repository
 * and converts the result to an Observable for flatMap.
 */
package editor.scene

import blog.selmetec.data.cdm.asset.Symbol
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ObjectIdToObservable(val viewModel: SceneEditorViewModel) : Function<ObjectIdParcelable, ObservableSource<List<Symbol>>> {
  /**
   * The objectId is not passed to the repository, so each call makes the same fetchAll request.
   */
  override fun apply(objectId: ObjectIdParcelable): ObservableSource<List<Symbol>> {
    return viewModel.symbolsRepository.fetchAll().toObservable()
  }
}
