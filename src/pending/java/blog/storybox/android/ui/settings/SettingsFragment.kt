/*
 * Builds the settings screen from R.xml.settings. It keeps the two upload switches, their info
 * text entries and MainActivity's upload settings in step with the stored values of
 * "automatic_upload" (default true) and "upload_all_networks" (default false). p0 sets up the
 * preferences and their listeners. onViewCreated then attaches observers to SettingsViewModel and
 * asks it for the current user. Logout goes through the view model, whose result triggers
 * navigation home, while change logo navigates through the injected Navigator.
 */
package blog.storybox.android.ui.settings

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import blog.storybox.android.AppPreferences
import blog.storybox.android.MainActivity
import blog.storybox.android.R
import blog.storybox.android.ui.common.ButtonPreference
import blog.storybox.android.ui.common.MySwitchPreference
import blog.storybox.android.ui.common.navigation.Navigator
import blog.storybox.android.ui.mainv2.HomeDirections

import javax.inject.Inject

class SettingsFragment : BasePreferenceFragment(R.xml.settings) {

    @Inject
    lateinit var selmeTecPreferences: AppPreferences

    @Inject
    lateinit var navigator: Navigator

    private val viewModel: SettingsViewModel by viewModels()

    lateinit var preferenceChangeLogo: ButtonPreference
    lateinit var preferenceLogout: ButtonPreference

    /**
     * Set only inside the change listeners below and never read from storage, so each stays false
     * until its own switch is changed on this screen.
     */
    private var automaticUploadEnabled = false
    private var uploadAllNetworksEnabled = false

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The emitted value is ignored, so a failed logout (false) navigates home just as a
        // successful one (true) does.
        viewModel.logoutResult.observe(viewLifecycleOwner, Observer { navigateToHome() })
        viewModel.user.observe(viewLifecycleOwner, Observer {
            findPreference("preference_user_profile").T0(it.username)
        })
        // Requested after both observers are attached; the user arrives through the observer above
        // and fills the profile entry's text.
        viewModel.loadCurrentUser()
    }

    override fun p0(bundle: Bundle?) {
        super.p0(bundle)
        preferenceChangeLogo = findPreference("preference_change_logo") as ButtonPreference
        preferenceLogout = findPreference("preference_logout") as ButtonPreference
        val automaticUploadPreference = findPreference("automatic_upload") as MySwitchPreference
        val uploadAllNetworksPreference = findPreference("upload_all_networks") as MySwitchPreference
        val cloudInfoTextPreference = findPreference("preference_cloud_info_text")
        val networksInfoTextPreference = findPreference("preference_networks_info_text")
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(r())
        // A missing key defaults to true, so a fresh install starts with automatic upload on; the
        // same value drives the cloud info entry and the networks switch.
        val automaticBackupPref =
                defaultSharedPreferences.getBoolean("automatic_upload", true)
        cloudInfoTextPreference.U0(automaticBackupPref)
        automaticUploadPreference.setChecked(automaticBackupPref)
        uploadAllNetworksPreference.U0(automaticBackupPref)
        val uploadOverAnyNetworkPref =
                PreferenceManager.getDefaultSharedPreferences(r())
                        .getBoolean("upload_all_networks", false)
        uploadAllNetworksPreference.setChecked(uploadOverAnyNetworkPref)
        // True only when both stored values are true: automatic upload on with upload over any
        // network off gives false.
        networksInfoTextPreference.U0(automaticBackupPref && uploadOverAnyNetworkPref)
        automaticUploadPreference.setSubtitle(R.string.automatic_upload_info)
        // newValue is the switch's new state. The other switch is read from storage for the same
        // reason given in the next listener, and returning true accepts the change.
        automaticUploadPreference.setOnPreferenceChangeListener { _, newValue ->
            automaticUploadEnabled = newValue as Boolean
            uploadAllNetworksPreference.U0(newValue)
            cloudInfoTextPreference.U0(newValue)
            val currentUploadOverAnyNetworkPref =
                    PreferenceManager.getDefaultSharedPreferences(r())
                            .getBoolean("upload_all_networks", false)
            // Example: switching automatic upload off while upload_all_networks is stored true
            // passes false; switching it on passes true.
            networksInfoTextPreference.U0(newValue && currentUploadOverAnyNetworkPref)
            (k() as MainActivity).updateUploadSettings(automaticUploadEnabled, currentUploadOverAnyNetworkPref)
            true
        }
        uploadAllNetworksPreference.setSubtitle(R.string.upload_options_info)
        uploadAllNetworksPreference.setOnPreferenceChangeListener { _, newValue ->
            networksInfoTextPreference.U0(newValue as Boolean)
            uploadAllNetworksEnabled = newValue
            // Read from storage rather than automaticUploadEnabled, which stays false until the
            // other switch is toggled here.
            val currentAutomaticUploadPref =
                    PreferenceManager.getDefaultSharedPreferences(r())
                            .getBoolean("automatic_upload", true)
            (k() as MainActivity).updateUploadSettings(currentAutomaticUploadPref, uploadAllNetworksEnabled)
            true
        }
        // The outcome comes back through logoutResult, which is observed in onViewCreated.
        preferenceLogout.setClickListener {
            viewModel.logout()
        }
        preferenceChangeLogo.setClickListener {
            navigator.navController().r(SettingsDirections.actionChangeLogo())
        }
        // Not shown when the account type is 3
        preferenceChangeLogo.y()?.U0(selmeTecPreferences.accountType() != 3)
        cloudInfoTextPreference
                .S0(R.string.automatic_upload_on)
        networksInfoTextPreference
                .S0(R.string.upload_all_networks_on)
    }

    private fun navigateToHome() {
        navigator.rootNavController().r(HomeDirections.actionHome())
    }
}
