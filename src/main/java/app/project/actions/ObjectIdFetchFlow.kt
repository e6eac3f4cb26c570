/*
 * Emits a VisibleState for each Boolean that IsRestProtocolPredicate yields on the current user
 * stream, which is subscribed on the io scheduler.
 */
package app.project.actions

import blog.selmetec.data.cdm.User
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class ObjectIdFetchFlow(private val value: Any, private val viewModel: ProjectEditorViewModel) :
    Function<Any, ObservableSource<Any>> {

  override fun apply(t: Any): ObservableSource<Any> {
    // Input t is ignored, and value is only checked to be an ObjectIdParcelable. A failed cast or
    // an error on the user stream ends the stream with one FailureState.
    return Observable.just(value)
            .flatMap<Boolean> {
              value as ObjectIdParcelable;
              (viewModel.currentUserProvider.get() as Observable<User>)
                  .map(IsRestProtocolPredicate)
                  .subscribeOn(Schedulers.io())
            }

            .map<Any> { result -> VisibleState(result as Boolean) }
            .onErrorReturn { error -> FailureState(error) }
  }
}
