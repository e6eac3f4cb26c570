/*
 * Wraps a ProjectViewModel's audio-recording-click stream as one reusable Kotlin function value.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal object RecordingClickFunction : Function1<ProjectViewModel, Observable<*>> {
    override fun invoke(viewModel: ProjectViewModel): Observable<*> {
        return viewModel.onAudioRecordingClick()
    }

}
