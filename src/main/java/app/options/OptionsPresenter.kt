/*
 * Turns options dialog events into changes and reduces them into OptionsDialogFullViewState. A
 * created payload becomes OptionsLoadedChange, or LoadFailed if it cannot be read. A selection
 * becomes ItemSelectedChange, publishes the item through resultSubject and then calls
 * navigator.onStop. The change itself still reaches the reducer.
 */
package app.options

import app.listitem.ListItemModel
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.EmptyErrorConsumer
import blog.selmetec.android.features.options.OptionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class OptionsPresenter(private val navigator: ProjectActions) :
        BaseMviPresenter<OptionsDialogView, OptionsDialogFullViewState, Any>() {

    /**
     * Every change must be an OptionsChange, because any other type throws ClassCastException
     * before applyChange runs.
     */
    override fun reduce(previousState: OptionsDialogFullViewState, changes: Any): OptionsDialogFullViewState =
            applyChange(previousState, changes as OptionsChange)

    override fun createDefaultState(): OptionsDialogFullViewState = OptionsDialogFullViewState()

    override fun initialize() {
        // The cast and the mapping run inside the inner stream, so a bad payload becomes
        // LoadFailed without ending the event stream.
        val onCreated = intent(OptionsDialogView::onCreated)
                .switchMap { payload ->
                    Observable.just(payload).flatMap {
                        Observable.just(payload)
                                .flatMap { Observable.just(it) }
                                .map<OptionsChange> {
                                    val data = it as OptionData
                                    // Missing text or icon values become 0, which matches the
                                    // defaults of the state.
                                    val description = data.description ?: 0
                                    val subheading = data.subheading ?: 0
                                    val heading = data.heading ?: 0
                                    val icon = data.icon ?: 0
                                    val descriptionWithIcons = data.descriptionWithIconsText ?: 0
                                    val iconStart = data.iconStart ?: 0
                                    val iconEnd = data.iconEnd ?: 0
                                    // Each group's items are copied with group set to that group
                                    // and then joined in group order. For example, groups of 2 and
                                    // 3 items give 5 items.
                                    OptionsLoadedChange(description, subheading, heading, icon, descriptionWithIcons, iconStart, iconEnd,
                                            data.items.flatMap { group -> group.items.map { listItem -> listItem.copy(group = group) } }
                                    )
                                }
                                .onErrorReturn { e -> LoadFailed(e) }
                    }
                }

        // Same shape as the created stream, so a payload that is not a ListItemModel becomes
        // LoadFailed.
        val onOptionSelected = intent(OptionsDialogView::onOptionSelected)
                .switchMap { payload ->
                    Observable.just(payload).flatMap {
                        Observable.just(payload)
                                .flatMap { Observable.just(it) }
                                .map<OptionsChange> {
                                    val item = it as ListItemModel
                                    ItemSelectedChange(item)
                                }
                                .onErrorReturn { e -> LoadFailed(e) }
                    }
                }
                .onItemSelect()

        // Both streams go to connectStates, and selection changes reach it only after onItemSelect
        // has handled them.
        connectStates(onCreated,  onOptionSelected)
    }

    // Publishes the selected item as the result and leaves the dialog, passing every change on unchanged.
    private fun Observable<OptionsChange>.onItemSelect(): Observable<OptionsChange> =
        flatMap { betChange ->
            if (betChange is ItemSelectedChange) {
                // If viewDisposables is null, the safe call skips the whole argument, so no
                // subscription is made and nothing is published or navigated.
                viewDisposables?.add(Observable.just(betChange)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ change ->
                            val item =
                                    (change as ItemSelectedChange).item
                            item?.let {
                                resultSubject.onNext(item)
                                navigator.onStop()
                            }
                        }, EmptyErrorConsumer))
            }
            // Every change, selections included, is passed on unchanged, so the reducer still
            // receives it.
            Observable.just(betChange)
        }

    /**
     * LoadFailed keeps the previous content and sets only error. OptionsLoadedChange replaces
     * every field and clears error.
     */
    private fun applyChange(previousState: OptionsDialogFullViewState, changes: OptionsChange): OptionsDialogFullViewState =
            when (changes) {
                is LoadFailed -> previousState.copy(error = changes.error)
                is OptionsLoadedChange ->
                    previousState.copy(
                            error = null,
                            heading = changes.heading,
                            subheading = changes.subheading,
                            description = changes.description,
                            icon = changes.icon,
                            descriptionWithIcons = changes.descriptionWithIcons,
                            iconStart = changes.iconStart,
                            iconEnd = changes.iconEnd,

                            items = changes.items)
                is ItemSelectedChange -> {
                    // A selection leaves the state equal to the previous one, since its effect
                    // happens in onItemSelect.
                    previousState.copy()
                }
            }
}
