/*
 * A dialog that feeds the injected NewProjectPresenter with clicks on two layouts and with results
 * from a shared PublishSubject of ItemState. observeProjects keeps only the results meant for this
 * dialog and turns their payloads into ListItemModel values. Rendering only stores the state in
 * stateHolder. When shown as a BottomSheetDialog, the sheet's container background is cleared.
 */
package blog.selmetec.android.features.main.projects.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.widget.FrameLayout
import app.databinding.NewProjectDialogBinding
import app.injection.LayoutIds
import app.injection.StringIds
import app.newproject.NewProjectDialogFullViewState
import app.newproject.NewProjectEvents
import app.newproject.NewProjectPresenter
import com.jakewharton.rxbinding4.view.clicks
import app.state2.ItemState
import app.listitem.ListItemModel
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
    return fragmentResult
        .filter {
          // A result passes only if its index equals the newProjectRequestCode integer and its
          // total is ItemState.stateIdle. Reading resources here requires the fragment to be
          // attached when each item arrives.
          it.index == resources.getInteger(LayoutIds.newProjectRequestCode)
              && it.total == ItemState.stateIdle
        }
        .map { it.payload as ListItemModel }
  }

  override fun observeActions(): Observable<Unit> {
    return (binding as NewProjectDialogBinding).topLayout.clicks()
  }

  override fun observeRetries(): Observable<Unit> {
    return (binding as NewProjectDialogBinding).bottomLayout.clicks()
  }

  override fun onViewReady() {
    super.onViewReady()
    (binding as NewProjectDialogBinding).setFragment(this)
    // The listener runs each time the dialog is shown. With no dialog, nothing is registered.
    dialog?.setOnShowListener {
      makeBackgroundTransparent(it)
    }
  }

  override fun renderViewState(viewState: NewProjectDialogFullViewState) {
    stateHolder.state.set(viewState)
  }

  companion object {
    // Clears the background of the bottom sheet's container view
    private fun makeBackgroundTransparent(di: DialogInterface) {
      // The safe casts make this a no-op for other dialog types or when the sheet view is absent.
      val dialog = di as? BottomSheetDialog
      val v = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
      v?.setBackgroundColor(Color.TRANSPARENT)
    }
  }
}
