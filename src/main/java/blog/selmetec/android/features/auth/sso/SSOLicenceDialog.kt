/*
 * Shows a frameless dialog whose text is the message carried in its navigation arguments. onCreate
 * sets the style, onCreateView inflates the binding, and onViewCreated then fills the title, so
 * the binding exists by the time the text is set.
 */
package blog.selmetec.android.features.auth.sso

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.SsoLicenceBaseBinding
import androidx.navigation.NavArgsLazy
import app.sso.SsoLicenceViewModel
import blog.selmetec.android.R

class SSOLicenceDialog : DialogFragment() {

    @Suppress("LateinitUsage")
    private lateinit var binding: SsoLicenceBaseBinding
    /**
     * Built from the fragment's arguments on first access. Missing arguments throw instead of
     * giving an empty message.
     */
    private val viewModel by NavArgsLazy(SsoLicenceViewModel::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns escaped "\n" sequences of the message into real line breaks
        binding.titleText.text = viewModel.message.replace("\\n", "\n")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the dialog is built with it.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MaterialComponents_Light_Dialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_sso_licence, container, false)
        binding.setDialog(this)
        return binding.root
    }
}
