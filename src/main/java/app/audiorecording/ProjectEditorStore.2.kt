package app.audiorecording

import app.timeline.model.AudioOverlayModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The flat mapper to inject in flatMap to call from upstream to handle the appropriate stream
 *
 * @param value is the object passed in from the event stream, of an appropriate action type
 */
internal class AudioValueMapper : Function<Any, ObservableSource<*>> {
    @Throws(Exception::class)
    override fun apply(
        value: Any
    ): ObservableSource<*> {
        // Both the outer and inner streams start from the captured value, so the inner lambda's
        // argument is never read. Only one item is ever emitted.
        return Observable.just(value)
            .flatMap(Function<Any, ObservableSource<*>> { it ->
                return@Function Observable.just(value)
                    .flatMap(
                        StateJustObservable()
                    )
                    .map(Function<Any, Any> {
                        // StateJustObservable must emit an AudioOverlayModel. Any other type
                        // throws here, and onErrorReturn turns that into ErrorState.
                        return@Function AudioOverlaySelected(it as AudioOverlayModel)
                    })
                    .onErrorReturn(Function<Throwable, Any> { it: Throwable ->
                        value as AudioOverlayModel
                        // The cast runs before ErrorState is built. If value is not an
                        // AudioOverlayModel, that exception reaches downstream in place of
                        // ErrorState.
                        return@Function ErrorState(
                            it
                        )
                    })
            })
    }

}

internal class AudioUnitFlatMapper(
    val value: Any,
    val store: ProjectEditorStore
) : Function<Any, ObservableSource<*>> {
    @Throws(Exception::class)
    override fun apply(it: Any): ObservableSource<*> {
        // The flatMap argument is ignored and the captured value is processed. Any failure becomes
        // ErrorState, so the outer stream is not terminated.
        return Observable.just(value)
            .flatMap(AudioUnitFilterMapper(store)) // Logic is handled here
            .map(AudioUnitToStateMapper())
            .onErrorReturn(AudioUnitErrorMapper(value))
    }

    private class AudioUnitFilterMapper(val store: ProjectEditorStore) : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<*> {
            // Only Unit is accepted. Other types throw ClassCastException, which becomes
            // ErrorState.
            value as Unit
            // When IdleUnitFilter rejects, this completes empty and no EmptyState is emitted.
            return Observable.just(Unit)
                .filter(IdleUnitFilter(store))
                .flatMap(UpdateDurationsChain(store))
        }
    }

    private class AudioUnitToStateMapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(value: Any): Any {
            value as Unit
            return EmptyState()
        }
    }

    private class AudioUnitErrorMapper(val value: Any) : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Any): Any {
            value as Unit
            return ErrorState(throwable as Throwable)
        }
    }
}

internal class AudioSwitchFlatMapper(
    val value: Any,
    val store: ProjectEditorStore
) : Function<Any, ObservableSource<*>> {
    @Throws(Exception::class)
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(AudioSwitchMapper(store)) // Logic is handled here
            .map(AudioSwitchStateMapper())
            .onErrorReturn(AudioSwitchErrorMapper(value))
    }

    private class AudioSwitchMapper(val store: ProjectEditorStore) : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<*> {
            // switchMap over a single item only ever has one inner stream, so nothing is cancelled
            // here.
            return Observable.just(value as AudioOverlayModel)
                .switchMap(ShowLoadingMapper(store))
        }
    }

    private class AudioSwitchStateMapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(value: Any): Any {
            // ShowLoadingMapper's emissions must be AudioOverlayModel, or the cast fails into
            // ErrorState.
            return AudioOverlayLoaded(value as AudioOverlayModel)
        }
    }

    private class AudioSwitchErrorMapper(val value: Any) : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Any): Any {
            value as AudioOverlayModel
            return ErrorState(throwable as Throwable)
        }
    }
}

/**
 * Each of these objects forwards to one AuthToken member, so it can be passed as an (AuthToken) ->
 * Observable value.
 */
internal object OnCompletedReference : (AuthToken) -> Observable<*> {
    override fun invoke(value: AuthToken): Observable<*> {
        return value
            .onCompleted()
    }
}

internal object OnCreatedReference : (AuthToken) -> Observable<*> {
    override fun invoke(value: AuthToken): Observable<*> {
        return value
            .onCreated()
    }
}

internal object OnDeleteAudioOverlayReference : (AuthToken) -> Observable<*> {
    override fun invoke(value: AuthToken): Observable<*> {
        return value
            .onDeleteAudioOverlay()
    }
}

internal object OnDragAudioOverlayReference : (AuthToken) -> Observable<*> {
    override fun invoke(value: AuthToken): Observable<*> {
        return value
            .onDragAudioOverlay()
    }
}

internal object IsPlayingReference : (AuthToken) -> Observable<*> {
    override fun invoke(value: AuthToken): Observable<*> {
        return value
            .isPlaying()
    }
}
