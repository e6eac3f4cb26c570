/*
 * Gives plain AppCompat dialogs the same data-binding, presenter and result plumbing as the bottom
 * sheet base, with no sizing step. onPreCreate runs before the framework's onCreate, and
 * onViewReady runs once the view exists; both are empty by default. Results set with setResult
 * reach MainActivity in onDetach only when a request_id argument was passed.
 */
package app.lifecycle

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.rx2.BasePresenter
import app.rx2.BaseView
import app.state2.ItemState
import blog.selmetec.android.MainActivity
import tracking.FragmentTracker

abstract class BaseDialogFragment(
    @LayoutRes private val layoutId: Int
) : AppCompatDialogFragment(), BundleCallbacks {

    private var nullableBinding: ViewDataBinding? = null
    protected val binding get() = nullableBinding!!

    abstract val presenter: BasePresenter?

    private val requestId by lazy {
        // The value is -1 when no request_id argument is present. Otherwise the argument is an
        // integer resource id resolved through resources.
        arguments?.get("request_id")?.let {resources.getInteger(it as Int) }
            ?: -1
    }

    val stateHolder: StateHolder = StateHolder()

    private var result: Any? = null

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so subclasses can configure the dialog before the base
        // class creates it.
        onPreCreate()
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
        // Cleared so the view tree is not held after destruction; binding throws from here on.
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
                    // A null result (setResult never called) reports stateActive, any other result
                    // stateIdle.
                    total = if (result == null) ItemState.stateActive else ItemState.stateIdle
                }
            )
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        FragmentTracker.trackSave(this, outState)
    }

    /**
     * Presenter state is stored under the "state" key, the same key onRestoreState reads; a null
     * presenter stores null.
     */
    override fun onSaveState(bundle: Bundle) {
        bundle.putParcelable("state", presenter?.getState())
    }

    override fun onRestoreState(bundle: Bundle?) {
        presenter?.restoreState(bundle?.getParcelable<Parcelable>("state"))
    }

    protected open fun onViewReady() {}
    protected open fun onPreCreate() {}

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
        onViewReady()
    }

    inner class StateHolder {
        val state = ObservableField<Any?>()
    }

    fun setResult(result: Any) {
        this.result = result
    }
}
