/*
 * Lets the user pick a logo for the project passed in the fragment arguments, listing only logos
 * that match the project's video orientation and marking the one whose file path equals the stored
 * logo location. In onCreate the adapter is built and filled before any view exists; onCreateView
 * inflates the binding and onViewCreated attaches the adapter. Choosing a logo writes its path
 * into the project, saves the project and applies the logo preferences in the activity, then
 * rebuilds the list. Editing a logo opens a dialog carrying that item.
 */
package blog.storybox.android.ui.logo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import blog.storybox.android.AppPreferences
import blog.storybox.android.MainActivity
import blog.storybox.android.R
import blog.storybox.android.binding.SelectLogoBinding
import blog.storybox.android.data.AssetsManager
import blog.storybox.android.data.sources.room.ProjectDao
import blog.storybox.android.domain.entities.Orientation
import blog.storybox.android.model.Project
import blog.storybox.android.ui.logo.adapter.LogoAdapter
import blog.storybox.android.ui.logo.adapter.LogoItem
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

class SelectLogoFragment : BaseFragment() {
    private lateinit var mBinding: SelectLogoBinding
    private lateinit var logosAdapter: LogoAdapter
    /**
     * Stays null when the arguments hold no Project; then no logo is marked and the list falls
     * back to landscape logos.
     */
    private var project: Project? = null

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var databaseDataSource: ProjectDao

    @Inject
    lateinit var logoManager: AssetsManager

    override fun getScreenTag(): String {
        return TAG
    }

    companion object {
        private const val TAG = "SELECT_LOGO"
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    private fun populateLogos() {
        // For example, a portrait project lists portrait logos, while a missing project or video
        // project lists landscape ones.
        val orientation = project?.videoProject?.orientation ?: Orientation.LANDSCAPE
        val logos = logoManager.getLogos(orientation).map { logo ->
            val logoId = logo.id
            val logoFile = logo.localLogoFile
            val logoOrientation = logo.orientation
            // Compares absolute paths, so an item is marked only when its file path exactly equals
            // the stored location.
            val selected = project?.videoProject?.logoLocation == logo.localLogoFile.absolutePath

            LogoItem(logoId, logoFile, logoOrientation, selected)
        }

        logosAdapter.setItems(logos)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Works only because onCreate, which creates logosAdapter, always runs before
        // onViewCreated.
        mBinding.logos.adapter = logosAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logosAdapter = LogoAdapter()
        // The safe cast yields null instead of throwing when the "project" argument has another
        // type.
        project = arguments?.getSerializable("project") as? Project

        populateLogos()

        // Read once here; every later selection reuses these captured values.
        val logoX = preferences.getLogoX()
        val logoY = preferences.getLogoY()
        val logoColor = preferences.getLogoColor()

        logosAdapter.setOnLogoSelectedListener {
            try {
                // A null item clears the stored location.
                project?.videoProject?.logoLocation = it?.localLogoFile?.absolutePath

                project?.apply {
                    try {
                        databaseDataSource.update(this).subscribe()
                    } catch (e: Exception) {
                        // A failed save is ignored
                    }
                }

                (activity as MainActivity).applyLogoSettings(logoX, logoY, logoColor)
            } catch (ex: IOException) {
                Timber.d(ex, "Error persisting project")
            }

            // Rebuilding the list moves the selected mark to the newly chosen path.
            populateLogos()
        }

        logosAdapter.setOnLogoEditListener {
            val dialog = EditTeldeDexDialog()

            val args = Bundle().apply {
                putSerializable(EditTeldeDexDialog.argumentKey(), it)
            }

            dialog.arguments = args
            dialog.show(parentFragmentManager, "dialog-edit_lower_third")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // mBinding must be set here before onViewCreated reads it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_logo, container, false)
        return mBinding.root
    }
}
