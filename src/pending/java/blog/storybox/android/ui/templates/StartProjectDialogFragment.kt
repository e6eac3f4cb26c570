/*
 * Shows a blocking progress dialog while a project is created from the template and orientation
 * passed as navigation arguments. It then opens the new project in the editor or shows an error
 * message.
 */
package blog.storybox.android.ui.templates

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import blog.storybox.android.R
import blog.storybox.android.media.ImageUtils
import blog.storybox.android.ui.common.navigation.Navigator
import javax.inject.Inject

class StartProjectDialogFragment : BaseDialogFragment() {

  @Inject
  lateinit var navigator: Navigator

  private val viewModel: StartProjectDialogViewModel by viewModels()
  private val args: StartProjectDialogFragmentArgs by navArgs()

  override fun onCreateDialog(bundle: Bundle?): Dialog {
    // The dialog cannot be dismissed with back or by touching outside, so the user waits for the
    // creation result.
    return AlertDialog.Builder(requireContext()).run {
      setView(R.layout.dialog_progress_indeterminate)
      h(R.string.creating_project)
      setCancelable(false)
      create().apply {
        setCanceledOnTouchOutside(false)
      }
    }
  }

  override fun p0(bundle: Bundle?) {
    super.p0(bundle)
    X1(false)

    viewModel.createdProject.observe(this,  Observer {
      R1()
      // An empty project name, e.g. "", falls back to the enter_project_name string, which is
      // passed as the name argument to the project screen.
      val projectName = if (!TextUtils.isEmpty(it.videoProject.name)) it.videoProject.name else requireContext().getString(R.string.enter_project_name)
      val controller = navigator.controller
      val directions = StartProjectDialogFragmentDirections.goProjectScreen(it.videoProject.projectId, projectName)
      directions.setShouldOpenEditor(true)
      controller.navigate(directions)
    })

    viewModel.error.observe(this, Observer {
      R1()
      ImageUtils.showMessage(requireActivity(), R.string.create_project_error)
    })

    // Repeated calls, e.g. after the dialog is recreated, are ignored by the view model's started
    // flag.
    viewModel.createProject(args.template, args.orientation)
  }

}
