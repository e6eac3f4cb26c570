/*
 * Shows migration progress on screen. It binds a BindingData holder and the fragment to the
 * layout, copies the view model's message and progress LiveData into the holder's observable
 * fields, then calls migrate once the view exists. goBack navigates on through navigator, which
 * must be assigned before goBack is called.
 */
package blog.storybox.android.ui.migration

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.viewModels
import blog.storybox.android.R
import blog.storybox.android.binding.MigrationBinding
import blog.storybox.android.ui.common.navigation.Navigator

class MigrationFragment : BaseFragment(R.layout.fragment_migration) {
    lateinit var navigator: Navigator
    private val viewModel: MigrationViewModel by viewModels()

    private lateinit var bindingData: MigrationFragment.BindingData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate, so the same holder is rebound each time the view is recreated for
        // this fragment instance.
        bindingData = BindingData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getBinding() as MigrationBinding).setBindingData(bindingData)

        (getBinding() as MigrationBinding).setFragment(this)

        viewModel
                .message
                .observe(viewLifecycleOwner) { it: String? ->
                    bindingData.message.set(it)
                }
        viewModel
                .progress
                .observe(viewLifecycleOwner) {
                    bindingData.progress.set(it)
                }
        // Called on every view creation. The view model's started flag stops repeat calls from
        // starting a second migration.
        viewModel.migrate()
    }

    fun goBack() {
        navigator
                .navController()
                .navigate(MigrationFragmentDirections.actionContinue())
    }

    class BindingData {
        /**
         * Shows 10 only until the observer delivers the view model's initial progress of 0.
         */
        val progress: ObservableInt = ObservableInt(10)
        val message: ObservableField<String> = ObservableField("")
    }
}
