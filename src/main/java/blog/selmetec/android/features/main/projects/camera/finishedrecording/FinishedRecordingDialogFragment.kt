/*
 * Presents a non-cancelable dialog after recording, with preview, save and retry buttons each
 * exposed as a click stream through FinishedRecordingView. Every stream emits the same
 * FinishedRecordingData from the navigation arguments, so the receiver can tell the actions apart
 * only by which stream fired. View states are stored in the shared state holder used by the layout
 * binding.
 */
package blog.selmetec.android.features.main.projects.camera.finishedrecording

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import recording.FinishedRecordingFragmentArgs
import app.recording.state.FinishedRecordingViewModel
import app.recording.state.FinishedRecordingView
import app.recording.state.FinishedRecordingDialogFullViewState
import ui.R
import app.databinding.FinishedRecordingBindingBase

class FinishedRecordingDialogFragment :
    FinishedRecordingFragmentBase(R.layout.fragment_finished_recording_dialog), FinishedRecordingView {

  override lateinit var presenter: FinishedRecordingViewModel

  private val args by navArgs<FinishedRecordingFragmentArgs>()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      // The transparent background drops the default dialog frame so only the layout draws.
      window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      // The fragment itself, not the dialog, is made non-cancelable
      this@FinishedRecordingDialogFragment.isCancelable = false
    }
  }

  /**
   * The arguments are read at click time, not when the stream is built.
   */
  override fun previewClicks(): Observable<FinishedRecordingData> {
    return recordingBinding.preview
        .clicks()
        .map { args.finishedRecordingData }
  }

  override fun saveClicks(): Observable<FinishedRecordingData> {
    return recordingBinding.save
        .clicks()
        .map { args.finishedRecordingData }
  }

  override fun retryClicks(): Observable<FinishedRecordingData> {
    return recordingBinding.retry
        .clicks()
        .map { args.finishedRecordingData }
  }

  override fun onViewReady() {
    super.onViewReady()
    // Gives the binding a reference to this fragment, so the layout can use it.
    recordingBinding.setFragment(this)
  }

  /**
   * This cast throws ClassCastException if the inflated binding is of another type.
   */
  private val recordingBinding get() = binding as FinishedRecordingBindingBase

  override fun renderViewState(viewState: FinishedRecordingDialogFullViewState) {
    stateHolder.state.set(viewState)
  }
}
