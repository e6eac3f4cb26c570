/*
 * Shows a non-cancelable dialog whose two buttons become event streams: a consent click emits the
 * scene id passed in through the navigation arguments, and a cancel click emits Unit. Incoming
 * view states are stored in the shared state holder used by the layout binding.
 */
package blog.selmetec.android.features.main.projects.camera.facedetected

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import blog.selmetec.data.common.ObjectIdParcelable
import com.jakewharton.rxbinding4.view.clicks
import app.facedetect.FaceDetectedFragmentArgs
import app.facedetect.FaceDetectedFullViewState
import app.facedetect.FaceDetectedInput
import app.facedetect.FaceDetectedViewModel
import io.reactivex.rxjava3.core.Observable
import ui.R
import app.databinding.FaceDetectedBindingBase

class FaceDetectedFragment : FaceDetectedFragmentBase(R.layout.face_detected_layout), FaceDetectedInput {

  override lateinit var presenter: FaceDetectedViewModel

  private val args by navArgs<FaceDetectedFragmentArgs>()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Clearing the default window background leaves only the layout's own drawing visible.
    return super.onCreateDialog(savedInstanceState).apply {
      window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  /**
   * The scene id is read from the arguments on each click, not when the stream is built.
   */
  override fun captureEvents(): Observable<ObjectIdParcelable> {
    return faceBinding.recordConsent
        .clicks()
        .map { args.sceneId }
  }

  override fun onViewReady() {
    super.onViewReady()
    // Back presses and outside touches no longer dismiss the dialog, so the cancel button's stream
    // is the exit path.
    isCancelable = false
    faceBinding.setFragment(this)
  }

  override fun backEvents(): Observable<Unit> {
    return faceBinding.cancel
        .clicks()
        .map {}
  }

  private val faceBinding get() = binding as FaceDetectedBindingBase

  override fun renderViewState(viewState: FaceDetectedFullViewState) {
    stateHolder.state.set(viewState)
  }
}
