package blog.storybox.android.features.main.projects.dialog

import android.content.DialogInterface
import android.widget.FrameLayout
import app.injection.LayoutIds
import app.injection.StringIds
import app.newproject.NewProjectDialogFullViewState
import app.newproject.NewProjectEvents
import app.newproject.NewProjectPresenter
import app.rx.view.clicks
import app.state2.ItemState
import blog.storybox.android.ui.common.dialog.bottomsheet.list.adapter.ListItemModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

class NewProjectDialogFragment : NewProjectDialogBaseFragment(StringIds.dialogNewProject,
    false, 0.8), NewProjectEvents {
  @Inject
  override lateinit var presenter: NewProjectPresenter

  @Inject
  lateinit var fragmentResult: PublishSubject<ItemState>

  override fun observeProjects(): Observable<ListItemModel> {
    // Only results carrying this dialog's request code and the idle state pass. The payload is
    // then cast, so any other payload type throws.
    return fragmentResult
        .filter {
          it.index == resources.getInteger(LayoutIds.newProjectRequestCode)
              && it.total == ItemState.stateIdle
        }
        .map { it.payload as ListItemModel }
  }

  override fun observeActions(): Observable<Any> {
    return binding.clBlankProject.clicks()
  }

  override fun observeRetries(): Observable<Any> {
    return binding.clStartFromTemplate.clicks()
  }

  override fun onViewReady() {
    super.onViewReady()
    binding.setFragment(this)
    // The lookup runs once the dialog is shown and its views are in place. When the fragment has
    // no dialog, no listener is set.
    dialog?.setOnShowListener {
      makeBackgroundTransparent(it)
    }
  }

  fun renderState(viewState: NewProjectDialogFullViewState) {
    stateHolder.viewState.set(viewState)
  }

  override fun render(viewState: Any) {
    renderState(viewState as NewProjectDialogFullViewState)
  }

  companion object {
    // Clears the background of the bottom sheet's container view
    private fun makeBackgroundTransparent(di: DialogInterface) {
      // A dialog that is not a BottomSheetDialog, or a missing view, leaves the background
      // unchanged instead of throwing.
      val dialog = di as? BottomSheetDialog
      val v = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.f)
      // 0 is a fully transparent ARGB color.
      v?.setBackgroundColor(0)
    }
  }
}
