/*
 * Collects an email address, asks the view model to send a magic link to it, and moves to the sent
 * screen with that same address. Each onViewCreated binds a fresh EmailData that starts as an
 * empty string. Both sendMagicLink and navigateToMagicLink read the address through binding.data.
 * Errors from the view model go to logError, and only a success value of true triggers navigation.
 */
package blog.storybox.android.ui.login.magiclink

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import blog.storybox.android.R
import blog.storybox.android.binding.MagicLinkFragmentBinding
import blog.storybox.android.ui.common.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MagicLinkFragment : BaseMagicLinkFragment<MagicLinkFragmentBinding>(
    R.layout.fragment_magic_link,
) {
    private val viewModel: MagicLinkFragmentViewModel by viewModels()

    @Inject
    lateinit var navigator: Navigator

    inner class EmailData {
        val email = ObservableField("")
    }

    /**
     * Reads the field when success arrives, so the address passed on is whatever the field holds
     * at that moment.
     */
    private fun navigateToMagicLink() {
        navigator.navController.navigate(
            MagicLinkDirections.toMagicLinkSent(
                binding.data?.email?.get()!!,
            ),
        )
    }

    private fun logError(throwable: Throwable) {
        k.a.a.c(throwable)
    }

    /**
     * Both observers use viewLifecycleOwner, so they are dropped along with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.data = EmailData()
        binding.handler = this

        // Only a posted value of true navigates on.
        viewModel.success.observe(viewLifecycleOwner) {
            if (it == true) {
                navigateToMagicLink()
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            logError(it)
        }
    }

    fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * Called through the handler binding; an untouched field sends the initial empty string.
     */
    fun sendMagicLink() {
        viewModel.sendMagicLink(binding.data?.email?.get()!!)
    }
}
