package app.recording.state

import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingDialogFragment

/** The fragment component's injector for the finished-recording dialog (its Hilt base calls it). */
interface FinishedRecordingFragmentInjector {
    fun inject(fragment: FinishedRecordingDialogFragment)
}
