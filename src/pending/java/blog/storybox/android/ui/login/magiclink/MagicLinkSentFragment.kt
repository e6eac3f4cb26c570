/*
 * Confirms that a magic link was sent, shows the address taken from the navigation argument, and
 * offers two actions: opening a mail app or going back. To open mail, it looks up the activities
 * that handle a bare mailto: view intent. The first app's launch intent becomes the chooser's main
 * target, and the other apps are added as labeled initial intents. Going back pops the back stack
 * up to and including the magic link screen.
 */
package blog.storybox.android.ui.login.magiclink

import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import androidx.navigation.fragment.navArgs
import blog.storybox.android.R
import blog.storybox.android.binding.MagicLinkSentFragmentBinding
import blog.storybox.android.ui.common.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MagicLinkSentFragment : BaseMagicLinkSentFragment<MagicLinkSentFragmentBinding>(
    R.layout.fragment_magic_link_sent,
) {
    /**
     * Holds the email argument that MagicLinkFragment passes through MagicLinkDirections.
     */
    val navArgs: MagicLinkSentFragmentArgs by navArgs()

    @Inject
    lateinit var navigator: Navigator

    inner class MagicLinkSentData {
        val email = ObservableField<String>()
    }

    // Shows a chooser with every installed mail app; throws when there is none
    private fun openMailApp() {
        // The mailto: intent carries no recipient; it serves only to find which apps handle mail.
        val mail = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))

        val pm = requireActivity().packageManager
        val mailApps = pm.queryIntentActivities(mail, 0)
        // With three mail apps, the app at index 0 is the chooser's own intent, and the apps at
        // indexes 1 and 2 go into EXTRA_INITIAL_INTENTS.
        if (mailApps.size > 0) {
            val intent = Intent.createChooser(
                pm.getLaunchIntentForPackage(mailApps[0].activityInfo.packageName),
                getString(R.string.open_mail_inbox),
            )

            val openInChooser: MutableList<LabeledIntent> = ArrayList()
            // Starts at 1 because index 0 is already the chooser's target; an app with no launch
            // intent is skipped.
            for (i in 1 until mailApps.size) {
                val lri = mailApps[i]
                val packageName = lri.activityInfo.packageName
                val launchIntent = pm.getLaunchIntentForPackage(packageName) ?: continue
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // The label and icon from the resolve info make the chooser show each app's own
                // name and icon.
                val tmpIntent = LabeledIntent(
                    launchIntent,
                    packageName,
                    lri.loadLabel(pm),
                    lri.icon,
                )
                openInChooser.add(tmpIntent)
            }
            intent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                openInChooser.toTypedArray(),
            )

            startActivity(intent)
        } else {
            throw Exception()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.handler = this
        binding.data = MagicLinkSentData()
        // Copies the navigation argument into the observable field the layout reads.
        binding.data?.email?.set(navArgs.email)
    }

    fun returnToMagicLink() {
        // Passing true also removes magicLinkFragment, so the user returns to the screen before
        // it.
        navigator.navController.popBackStack(R.id.magicLinkFragment, true)
    }

    /**
     * Called from the layout through the handler binding.
     */
    fun onOpenMailClick() {
        try {
            openMailApp()
        } catch (e: Exception) {
            // No mail app is installed, so there is nothing to open.
        }
    }
}
