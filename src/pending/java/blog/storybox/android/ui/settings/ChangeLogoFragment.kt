/*
 * Lets the user pick where the video logo comes from (template, custom image or none) and which
 * corner it sits in. Choices are stored in AppPreferences and, after each change, pushed to
 * MainActivity.applyLogoSettings. onViewCreated binds the observables and syncs the preview, radio
 * buttons and position checkboxes from the stored values. The layout callbacks write a preference
 * and then re-sync from preferences rather than trusting the widget state. A custom image is
 * fetched through navigator.pickImage(0), arrives in onActivityResult, is saved to the logo path,
 * and then the preview, options and menu are refreshed.
 */
package blog.storybox.android.ui.settings

import android.Manifest
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import blog.storybox.android.AppPreferences
import blog.storybox.android.MainActivity
import blog.storybox.android.R
import blog.storybox.android.binding.FragmentChangeLogoBinding
import blog.storybox.android.media.ImageUtils
import blog.storybox.android.ui.common.navigation.Navigator
import blog.storybox.android.ui.common.permissions.PermissionListener
import com.karumi.dexter.Dexter
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class ChangeLogoFragment : BaseSettingsFragment<FragmentChangeLogoBinding>(R.layout.fragment_change_logo) {

    /**
     * Holds the three source flags the layout binds to; updateOptions keeps exactly one of them
     * true for stored sources 0, 1 and 2.
     */
    class LogoObservables {
        private val isTemplate = ObservableBoolean(true)
        private val isCustom = ObservableBoolean(false)
        private val isNoLogo = ObservableBoolean(false)
        /**
         * Set once in onViewCreated from the stored path; picking a new image writes to that same
         * path, so the value is not set again.
         */
        val logoPath = ObservableField<String>("")

        val templateLogo: ObservableBoolean
            get() = isTemplate
        val customLogo: ObservableBoolean
            get() = isCustom
        val noLogo: ObservableBoolean
            get() = isNoLogo
    }

    /**
     * One instance for the fragment's lifetime, handed to the binding in onViewCreated.
     */
    private val observables = LogoObservables()

    @Inject
    lateinit var preferences: AppPreferences
    @Inject
    lateinit var navigator: Navigator

    /**
     * The stored logo source is left unchanged, so with source 1 the explanation shown by
     * updateOptions then depends on whether the file still exists. Any exception is logged at
     * debug level and swallowed.
     */
    private fun removeLogo() {
        try {
            val logoFile = File(preferences.getLogoPath())
            org.apache.commons.io.b.k(logoFile)
            binding.ivLogo.setImageResource(0)
            binding.ivLogo.invalidate()
            // Re-runs onPrepareOptionsMenu so the delete item's visibility is recomputed from
            // hasCustomLogo.
            activity?.invalidateOptionsMenu()
            updateOptions()
            // ObservableBoolean.set only notifies when the value changes, so this forces bound
            // views to re-read customLogo even when the flag kept its value.
            observables.customLogo.notifyChange()
        } catch (e: Exception) {
            Timber.d(e, "Error removing logo")
        }
    }

    /**
     * The null check keeps the first installed transition, so repeated onStart calls do not
     * replace it.
     */
    private fun enableAnimations() {
        if (binding.llContainer.layoutTransition == null) {
            val layoutTransition = LayoutTransition()
            layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
            layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            binding.llContainer.layoutTransition = layoutTransition
        }
    }

    private fun refreshLogoPreview() {
        // When the file is missing the previous image is left in place.
        if (File(preferences.getLogoPath()).exists()) {
            binding.ivLogo.setImageBitmap(BitmapFactory.decodeFile(preferences.getLogoPath()))
            binding.logoPreview.invalidate()
        }
    }

    // Logo source: 0 = template logo, 1 = custom logo, 2 = no logo
    private fun updateOptions() {
        // All three values are read because applyLogoSettings at the end takes source, position
        // and path together.
        val logoSource = preferences.getLogoSource()
        val logoPosition = preferences.getLogoPosition()
        val logoPath = preferences.getLogoPath()
        observables.templateLogo.set(logoSource == 0)
        observables.customLogo.set(logoSource == 1)
        observables.noLogo.set(logoSource == 2)
        // Any source other than 0 or 1 shows use_no_logo, while noLogo is true only for 2. For
        // example, source 1 with no file at the logo path gives select_custom_logo as a prompt.
        binding.tvExplanation.text = getString(when(logoSource) {
            0 -> R.string.use_template_logo
            1 -> if (hasCustomLogo()) R.string.use_custom_logo else R.string.select_custom_logo
            else -> R.string.use_no_logo
        })

        binding.rbDefaultLogo.isChecked = logoSource == 0
        binding.rbCustomLogo.isChecked = logoSource == 1
        binding.rbNoLogo.isChecked = logoSource == 2
        (activity as MainActivity).applyLogoSettings(logoSource, logoPosition, logoPath)
    }

    // Logo position: 0 = top right, 1 = top left, 2 = bottom right, 3 = bottom left
    private fun updateLogoPositionChecks() {
        // Exactly one box is checked for positions 0 to 3 and none for any other value.
        val logoPosition = preferences.getLogoPosition()
        binding.cbLogoPositionBR.isChecked = logoPosition == 2
        binding.cbLogoPositionBL.isChecked = logoPosition == 3
        binding.cbLogoPositionTR.isChecked = logoPosition == 0
        binding.cbLogoPositionTL.isChecked = logoPosition == 1

        val logoSource = preferences.getLogoSource()
        val logoPath = preferences.getLogoPath()
        (activity as MainActivity).applyLogoSettings(logoSource, logoPosition, logoPath)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Deletion goes through a confirmation dialog, and returning true consumes the click.
        if (item.itemId == R.id.delete) {
            AlertDialog.Builder(requireContext()).apply {
                setMessage(R.string.are_you_sure_custom_logo)
                setPositiveButton(android.R.string.ok) { _, _ ->
                    removeLogo()
                }
                setNegativeButton(android.R.string.cancel, null)
            }.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Every menu icon is tinted white in place through a compat wrapper.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val drawable= menuItem.icon
            val wrapped = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrapped, Color.WHITE)
        }
        val delete = menu.findItem(R.id.delete)
        // Shown only while a file exists at the stored logo path.
        delete.isVisible = hasCustomLogo()
    }

    override fun onStart() {
        super.onStart()

        // Runs 200 ms after start, so the initial state sync from onViewCreated is laid out before
        // any transitions are installed.
        binding.llContainer.postDelayed(::enableAnimations, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.observables = observables
        binding.lifecycleOwner = this

        // Order matters: the preview and the checked states must come from preferences before the
        // user can change anything.
        observables.logoPath.set(preferences.getLogoPath())
        refreshLogoPreview()
        updateOptions()
        updateLogoPositionChecks()
    }

    fun hasCustomLogo(): Boolean {
        return File(preferences.getLogoPath()).exists()
    }

    // Called from layout
    fun onLogoPositionChecked(view: View) {
        // A CheckBox toggles itself before this click callback runs. Tapping the box that is
        // already selected therefore unchecks it, writes nothing, and updateLogoPositionChecks
        // below checks it again.
        when((view as CheckBox).id) {
            R.id.cbLogoPositionTL -> if (preferences.getLogoPosition() != 1) {
                preferences.setLogoPosition(1)
            }
            R.id.cbLogoPositionTR -> if (preferences.getLogoPosition() != 0) {
                preferences.setLogoPosition(0)
            }
            R.id.cbLogoPositionBL -> if (preferences.getLogoPosition() != 3) {
                preferences.setLogoPosition(3)
            }
            R.id.cbLogoPositionBR -> if (preferences.getLogoPosition() != 2) {
                preferences.setLogoPosition(2)
            }
        }

        updateLogoPositionChecks()
    }

    // Called from layout
    fun onChooseCustomLogo(view: View) {
        // Does nothing unless custom source is selected and the fragment is attached. Once the
        // storage permission is granted, the picker is launched with request code 0, which is the
        // code onActivityResult handles.
        if (preferences.getLogoSource() == 1 && context != null) {
            Dexter.withContext(requireContext()).withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(PermissionListener(requireActivity(), {
                navigator.pickImage(0)
            })).onSameThread().check()
        }
    }

    // Called from layout
    fun onLogoSourceChanged(button: CompoundButton, checked: Boolean) {
        // Unchecked events from the radio that lost selection are ignored, so each switch writes
        // the preference once; an id that is neither the default nor the custom button maps to 2.
        if (checked) {
            preferences.setLogoSource(when (button.id) {
                R.id.rbDefaultLogo -> 0
                R.id.rbCustomLogo -> 1
                else -> 2
            })
            updateOptions()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Proceeds only for an OK result with request code 0, a non-null intent and a non-null
        // data URI.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (data != null) {
                    val uri: Uri? = data.data
                    if (uri != null) {
                        // The picked URI is resolved to a file path through the MediaStore DATA
                        // column.
                        val filePathColumn = listOf(MediaStore.Images.Media.DATA)

                        activity?.let {
                            val cursor = it.contentResolver.query(
                                uri, filePathColumn.toTypedArray(), null, null, null
                            )
                            if (cursor != null) {
                                try {
                                val columnIndex = cursor.getColumnIndex(filePathColumn.first())
                                // Null when the cursor is empty or the column is absent.
                                val filePath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else null
                                // If the path or the decoded bitmap is null, the elvis branch
                                // shows select_custom_logo_error. The success chain ends in a
                                // Unit-returning call, so the message never follows a successful
                                // save.
                                filePath?.let { path -> ImageUtils.decodeSampled(
                                    File(path),
                                    60000,
                                    400,
                                    400
                                ) }?.let { bitmap ->
                                    ImageUtils.saveBitmap(
                                        bitmap, preferences.getLogoPath(),
                                        Bitmap.CompressFormat.PNG
                                    )
                                    // Freed right after saving, since the preview is reloaded from
                                    // the file.
                                    bitmap.recycle()
                                    refreshLogoPreview()
                                    updateOptions()
                                    // Makes the delete item appear now that the file exists.
                                    it.invalidateOptionsMenu()
                                    observables.customLogo.notifyChange()
                                } ?: ImageUtils.showMessage(
                                    it, getString(R.string.select_custom_logo_error)
                                )
                                } finally {
                                // Runs even if decoding or saving throws.
                                cursor.close()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's menu callbacks are not invoked and the delete item never
        // shows.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Supplies the R.id.delete item that onPrepareOptionsMenu and onOptionsItemSelected look
        // up.
        inflater.inflate(R.menu.fragment_custom_logo, menu)
    }

    override fun onDestroyView() {
        // Adds nothing beyond the superclass behaviour.
        super.onDestroyView()
    }
}
