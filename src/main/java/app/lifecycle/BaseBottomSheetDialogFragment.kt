/*
 * Base class for bottom sheet dialogs that inflate a data-binding layout, can open fully expanded
 * at a fraction of the window height, and hand a result back to MainActivity. The presenter is
 * attached in onStart, unbound in onStop and destroyed when the view or the fragment goes away,
 * while FragmentTracker hears about create, save and destroy. Subclasses call setResult while the
 * sheet is open. If a request_id argument was given, onDetach then pushes an ItemState onto the
 * activity's fragmentResultSubject. onViewReady is the hook for subclass view setup and runs after
 * the sheet is sized.
 */
package app.lifecycle

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.graphics.WindowUtils
import app.rx2.BasePresenter
import app.rx2.BaseView
import app.state2.ItemState
import blog.selmetec.android.MainActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tracking.FragmentTracker

abstract class BaseBottomSheetDialogFragment(
    @LayoutRes private val layoutId: Int,
    private val expandOnShow: Boolean,
    private val heightRatio: Double
) : BottomSheetDialogFragment(), BundleCallbacks {

    private var nullableBinding: ViewDataBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    protected val binding get() = nullableBinding!!

    abstract val presenter: BasePresenter?

    private val requestId by lazy {
        // The request_id argument holds an integer resource id that is resolved through resources.
        // With no arguments or no such key the value is -1, which turns off result delivery in
        // onDetach.
        arguments?.get("request_id")?.let { resources.getInteger(it as Int) }
            ?: -1
    }

    val stateHolder: StateHolder = StateHolder()

    private var result: Any? = null

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentTracker.trackCreate(this, savedInstanceState)
    }

    @CallSuper
    final override fun onStart() {
        super.onStart()
        // The cast fails with ClassCastException unless the subclass also implements BaseView.
        presenter?.attach(this as BaseView<*>)
    }

    @CallSuper
    final override fun onStop() {
        super.onStop()
        presenter?.unbind()
    }

    @CallSuper
    final override fun onPause() {
        super.onPause()
    }

    @CallSuper
    final override fun onResume() {
        super.onResume()
    }

    @CallSuper
    final override fun onDestroy() {
        super.onDestroy()
        FragmentTracker.trackPause(this)
        presenter?.destroy()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        nullableBinding = null
        presenter?.destroy()
    }

    // Delivers this fragment's result to the activity when it was opened for a request
    @CallSuper
    override fun onDetach() {
        super.onDetach()
        if (requestId != -1)
            (activity as MainActivity).fragmentResultSubject.onNext(
                ItemState().apply {
                    index = requestId
                    payload = result
                    // If setResult was never called, result is null and total gets stateActive;
                    // any set result gives stateIdle.
                    total = if (result == null) ItemState.stateActive else ItemState.stateIdle
                }
            )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        FragmentTracker.trackSave(this, outState)
    }

    override fun onSaveState(bundle: Bundle) {
        bundle.putParcelable("state", presenter?.getState())
    }

    override fun onRestoreState(bundle: Bundle?) {
        presenter?.restoreState(bundle?.getParcelable<Parcelable>("state"))
    }

    protected open fun onViewReady() {
    }

    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        nullableBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val windowHeight = WindowUtils.readWindowHeight(requireActivity())
        WindowUtils.applyWindowFlags(requireActivity())
        if (expandOnShow) {
            // Truncated to whole pixels, e.g. a 2000 px window with heightRatio 0.6 gives 1200.
            // This becomes both the root's minimum height and the sheet's peek height.
            val targetHeight = (windowHeight * heightRatio).toInt()
            binding.root.minimumHeight = targetHeight
            // The sheet container is looked up only once the dialog is shown, so its behavior is
            // set in the show listener rather than here.
            dialog?.setOnShowListener { configureSheet(targetHeight, it) }
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        onViewReady()
    }

    private fun configureSheet(height: Int, dialogInterface: DialogInterface?) {
        // Any other dialog type, or a missing design_bottom_sheet view, leaves the sheet
        // unchanged.
        val dialog = dialogInterface as? BottomSheetDialog
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            if (behavior != null) {
                // Skipping the collapsed state and setting the expanded state makes the sheet open
                // fully instead of stopping at peek height.
                behavior.setSkipCollapsed(true)
                behavior.setFitToContents(true)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior.setPeekHeight(height)
                behavior.setMaxHeight(-1)
            }
        }
    }

    inner class StateHolder {
        val state = ObservableField<Any?>()
    }

    /**
     * The last value wins, and it is read only in onDetach.
     */
    fun setResult(result: Any) {
        this.result = result
    }
}
