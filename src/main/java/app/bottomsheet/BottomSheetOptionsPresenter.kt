/*
 * Turns the sheet's two intents into state changes for an MVI reducer. Data passed to onCreated is
 * flattened into one item list and copied into the view state. An event carrying a ListItemModel
 * is emitted on the main thread through resultSubject, and navigator.onStop is called after it. A
 * failure in either stream becomes an ErrorState instead of ending that stream, and both streams
 * are passed to connectStates.
 */
package app.bottomsheet

import app.listitem.ListItemModel
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.EmptyErrorConsumer
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class BottomSheetOptionsPresenter(private val navigator: ProjectActions) :
    BaseMviPresenter<BottomSheetOptionsContract, BottomSheetOptionsDialogFullViewState, Any>() {

    override fun reduce(
        previousState: BottomSheetOptionsDialogFullViewState,
        action: Any
    ): BottomSheetOptionsDialogFullViewState {
        // Any action that is not a BottomSheetChange throws ClassCastException; because the class
        // is sealed, the when needs no else branch.
        return when (val changes = action as BottomSheetChange) {
            is ErrorState -> previousState.copy(error = changes.error)
            is OptionsLoadedChange -> previousState.copy(
                description = changes.description,
                title = changes.title,
                warningMessage = changes.warningMessage,
                items = changes.items,
                textColor = changes.textColor,
                showAnimation = changes.showAnimation
            )
            is ItemSelectedChange -> previousState.copy()
        }
    }

    override fun createDefaultState(): BottomSheetOptionsDialogFullViewState =
        BottomSheetOptionsDialogFullViewState()

    override fun initialize() {

        val loadItemsIntent = intent(BottomSheetOptionsContract::onCreated)
            .switchMap { param ->
                Observable.just(param)
                    .flatMap { data -> Observable.just(data as BottomSheetOptionData) }
                    .map { data ->
                        val items = data.items
                        // Flattens the groups into one list and tags each item with its group, so
                        // groups of 2 and 1 items give 3 items.
                        val listItems = items.map { model ->
                            model.items.map { item -> item.copy(group = model) }
                        }.flatten()
                        OptionsLoadedChange(
                            data.title,
                            data.warningMessage,
                            data.description,
                            listItems,
                            data.textColor,
                            data.showAnimation
                        ) as BottomSheetChange
                    }
                    .onErrorReturn { ErrorState(it) }
            }

        val selectOptionsIntent = intent(BottomSheetOptionsContract::events)
            .switchMap { param ->
                Observable.just(param)
                    .flatMap { item -> Observable.just(item as ListItemModel) }
                    .map { item -> ItemSelectedChange(item) as BottomSheetChange }
                    .onErrorReturn { ErrorState(it) }
            }
            .flatMap { change ->
                // Publishes the selected item on the main thread and closes the sheet
                if (change is ItemSelectedChange) {
                    // If viewDisposables is null, the safe call skips the whole argument, so no
                    // subscription is made and no result is sent.
                    viewDisposables?.add(
                        Observable.just(change)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ selectedChange ->
                                selectedChange.item?.let {
                                    resultSubject.onNext(it)
                                    navigator.onStop()
                                }
                            }, EmptyErrorConsumer)
                    )
                }
                // The change still goes on to reduce, which leaves the state unchanged for it.
                Observable.just(change)
            }

        connectStates(loadItemsIntent, selectOptionsIntent)
    }
}
