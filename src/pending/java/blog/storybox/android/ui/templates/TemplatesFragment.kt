/*
 * Shows the stored templates in a swipe-to-refresh list and reports template update progress to
 * the user. Lifecycle observers on TemplatesViewModel drive a cancellable progress dialog, error
 * and "updated" snackbars and the empty state, and every path that ends an update reloads the list
 * from the view model. Tapping an item asks for an orientation and opens the project screen only
 * if that template's download flag is set in shared preferences.
 */
package blog.storybox.android.ui.templates

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import blog.storybox.android.R
import blog.storybox.android.binding.TemplatesBinding
import blog.storybox.android.domain.entities.Orientation
import blog.storybox.android.model.Template
import blog.storybox.android.ui.common.SpacingItemDecoration
import blog.storybox.android.ui.common.dialog.options.OptionsDialog
import blog.storybox.android.ui.common.dialog.options.model.items.Option
import blog.storybox.android.ui.common.dialog.options.model.items.OptionGroup
import blog.storybox.android.ui.common.navigation.Navigator
import blog.storybox.android.ui.templates.list.TemplatesAdapter
import com.google.android.material.snackbar.Snackbar
import java.net.SocketTimeoutException
import javax.inject.Inject
import timber.log.Timber

class TemplatesFragment : BaseFragment(R.layout.fragment_templates) {
    @Inject
    lateinit var adapter: TemplatesAdapter

    @Inject
    lateinit var navigator: Navigator

    /**
     * Starts true so the empty state shows until the first item list arrives; the items observer
     * keeps it in sync after that.
     */
    private val emptyState = ObservableBoolean(true)

    private val viewModel: TemplatesViewModel by viewModels()

    /**
     * mBinding is assumed to have been inflated as TemplatesBinding by the base class; the cast
     * fails otherwise.
     */
    private val binding: TemplatesBinding get() = mBinding as TemplatesBinding

    /**
     * Non-null only while an update dialog is on screen; handleUpdateFinished dismisses it and
     * clears the reference.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Keeps the latest info text so a dialog created later can use it as its title.
     */
    private var dialogTitle: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setFragment(this)
        binding.setIsEmpty(emptyState)
        val context = context
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val spaceInPixels = resources.getDimension(R.dimen.list_spacing_vertical)
        binding.list.addItemDecoration(SpacingItemDecoration(spaceInPixels))
        binding.swipeRefresh.apply {
            setOnRefreshListener { refreshTemplates() }
        }
        // Item clicks pass the template name, which openTemplate resolves against the view model's
        // current items.
        binding.list.adapter = adapter.apply {
            setOnItemClick {
                openTemplate(it)
            }
        }

        viewModel.info.observe(
            viewLifecycleOwner,
            Observer {
                dialogTitle = it
                progressDialog?.setMessage(it)
            }
        )
        viewModel.error.observe(viewLifecycleOwner, Observer { handleUpdateError(it) })
        // Any value other than 1 or 2 finishes the update as successful.
        viewModel.progress.observe(viewLifecycleOwner, Observer {
            // 1 shows the progress dialog, 2 finishes the update as failed
            if (it == 1) {
                createUpdatingDialog()
            } else {
                handleUpdateFinished(it == 2)
            }
        })
        viewModel.items.observe(
            viewLifecycleOwner,
            Observer {
                adapter.setItems(it)
                // Checked after setItems so the new item count is used.
                emptyState.set(isListEmpty())
            }
        )
        viewModel.updating.observe(
            viewLifecycleOwner,
            Observer {
                // False also routes through handleUpdateFinished, so a check that finds nothing to
                // update still reloads the list.
                if (it) {
                    ToastHelper.show(D())
                } else {
                    handleUpdateFinished(false)
                }
                binding.swipeRefresh.isRefreshing = false
            }
        )
        // Observers are attached first, so values posted by these calls reach the UI.
        viewModel.loadInfo()
        viewModel.observeProgress()
        reloadTemplates()
    }

    /**
     * Always finishes as failed, so the "templates updated" snackbar is skipped, but the list is
     * still reloaded.
     */
    private fun handleUpdateError(e: Throwable) {
        Timber.d(e, "Template update failed")
        handleUpdateFinished(true)
        activity?.let {
            // Socket timeouts are only logged; other errors get a snackbar.
            if (e !is SocketTimeoutException) {
                Snackbar.make(it.findViewById(android.R.id.content), R.string.zip_update_error, 0).show()
            }
        }
        binding.swipeRefresh.isRefreshing = false
    }

    private fun createUpdatingDialog() {
        if (context != null) {
            val builder = AlertDialog.Builder(requireContext())
            // The latest info text wins over the default title.
            builder.setTitle(dialogTitle?:getString(R.string.dialog_updating_templates_title))
            builder.setView(R.layout.dialog_progress_indeterminate)
            progressDialog = builder.create()
            progressDialog?.apply {
                setCanceledOnTouchOutside(true)
                setCancelable(true)
                // Cancelling the dialog leaves this screen instead of only hiding the dialog.
                setOnCancelListener {
                    navigator.navigateUp()
                }
            }
            progressDialog?.show()
        }
    }

    private fun handleUpdateFinished(error: Boolean) {
        progressDialog?.dismiss()
        progressDialog = null
        binding.swipeRefresh.isRefreshing = false
        if (!error) {
            activity?.let {
                val lastUpdate = viewModel.lastUpdate
                val lastNotification = PreferenceManager.getDefaultSharedPreferences(it).getLong("dialog.templates_updated", 0)
                // The stored time starts at 0, so the first finished update with a positive
                // lastUpdate shows the snackbar; storing the current time afterwards stops it
                // repeating until lastUpdate moves past that moment.
                if (lastNotification < lastUpdate) {
                    Snackbar.make(it.findViewById(android.R.id.content), R.string.templates_updated, 0).show()
                    PreferenceManager.getDefaultSharedPreferences(it).edit().putLong("dialog.templates_updated", System.currentTimeMillis()).apply()
                }
            }
        }
        reloadTemplates()
    }

    fun openTemplate(templateName: String) {
        try {
            // If no list has loaded yet the !! throws, and the catch below only logs it.
            val template = viewModel.items.value!!.firstOrNull {
                TextUtils.equals(templateName, it.template.templateName)
            }?.template

            if (template != null) {
                OptionGroup(
                        listOf(
                                Option(R.string.landscape, R.drawable.ic_landscape),
                                Option(R.string.portrait, R.drawable.ic_portrait),
                                Option(R.string.square, R.drawable.ic_square)
                        )
                ).let {
                    OptionsDialog.create(
                            requireContext(),
                            R.string.choose_template_format,
                            mutableListOf(it),
                            { i ->
                                val orientation = when (i) {
                                    R.string.portrait -> Orientation.PORTRAIT
                                    R.string.square -> Orientation.SQUARE
                                    R.string.landscape -> Orientation.LANDSCAPE
                                    else -> Orientation.LANDSCAPE
                                }
                                startProject(orientation, template)
                                true
                            },
                            { }
                    ).show()
                }
            } else {
                Timber.i("Error creating project MISSING TEMPLATE")
                Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.create_project_error, 0).show()
            }
        } catch (e: Exception) {
            Timber.d(e, "Error loading template")
        }
    }

    private fun startProject(orientation: Orientation, template: Template) {
            val context = requireActivity().applicationContext
        // The key is per template name and reads false when absent, so templates never flagged
        // always get the "download incomplete" dialog.
        val downloading = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("template_download_${template.templateName}", false)
            if (downloading) {
                navigator.navController().navigate(
                        TemplatesFragmentDirections.evvoDexToProject(template, orientation)
                )
            } else {
                activity?.let {
                    AlertDialog.Builder(requireActivity()).apply {
                        setMessage(R.string.template_download_incomplete)
                        setPositiveButton(android.R.string.ok, null)
                        setCancelable(true)
                    } .create().apply {
                        setCanceledOnTouchOutside(true)
                        show()
                    }
                }
            }
        }

    fun refreshTemplates() {
        // Set before the check so isListEmpty hides the empty state while refreshing.
        binding.swipeRefresh.isRefreshing = true
        viewModel.checkUpdating()
    }

    fun isListEmpty(): Boolean {
        // Example: refreshing with 0 items returns false; not refreshing with 0 items returns
        // true.
        return !binding.swipeRefresh.isRefreshing &&
            (binding.list.adapter?.itemCount ?: 0) == 0
    }

    private fun reloadTemplates() {
        viewModel.loadTemplates()
    }
}
