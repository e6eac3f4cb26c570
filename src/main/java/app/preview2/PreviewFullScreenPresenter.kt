/*
 * An MVI presenter for the full-screen preview. Each onCreated intent carries an asset and
 * orientation pair, which becomes an AssetOrientationChange, and the reducer copies those fields
 * into the state. A failure during that mapping becomes an ErrorState, which sets the state's
 * error instead.
 */
package app.preview2

import app.rx2.BaseMviPresenter
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Observable

class PreviewFullScreenPresenter : BaseMviPresenter<Creatable, PreviewFullScreenFullViewState, Any>() {

    override fun createDefaultState() = PreviewFullScreenFullViewState()

    /**
     * Any change type not matched below leaves the previous state unchanged.
     */
    override fun reduce(previousState: PreviewFullScreenFullViewState, changes: Any): PreviewFullScreenFullViewState {
        return when (changes) {
            is ErrorState -> previousState.copy(error = changes.error)
            is AssetOrientationChange -> previousState.copy(asset = changes.asset, orientation = changes.orientation)
            else -> previousState
        }
    }

    override fun initialize() {
        // share lets one upstream intent feed every subscriber, and the cast assumes onCreated
        // emits Pair<Asset, Orientation>.
        val onCreateValues: Observable<Pair<Asset, Orientation>> = intent(Creatable::onCreated).share() as Observable<Pair<Asset, Orientation>>

        // switchMap drops the inner stream for an earlier value as soon as a new value arrives.
        val assetOrientationChange: Observable<PreviewChange> = onCreateValues.switchMap { value ->
            Observable.just(value).flatMap {
                Observable.just(value)
                        .flatMap { Observable.just(it) }
                        .map<PreviewChange> { AssetOrientationChange(it.first, it.second) }
                        .onErrorReturn { error ->
                            ErrorState(error)
                        }
            }
        }

        connectStates(assetOrientationChange)
    }
}
