/*
 * Base class for fragments that inflate a data-binding layout, drive a presenter through start,
 * stop and destroy, and report results to MainActivity's fragmentResultSubject. Results arrive two
 * ways. onActivityResult forwards the request code, result code and intent data, and onDetach
 * forwards whatever setResult stored when a request_id argument was given. showErrorSnackbar gives
 * subclasses one place to surface errors without stacking duplicate snackbars. Shared element
 * transitions are set each time the view is created.
 */
package app.lifecycle

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.transition.ChangeBounds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.rx.bindings.lifecycleEvents
import app.rx2.BasePresenter
import app.rx2.BaseView
import app.state2.ItemState
import blog.selmetec.android.MainActivity
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.functions.Consumer
import java.net.UnknownHostException
import tracking.FragmentTracker

@Suppress("unused")
abstract class BaseFragment(
    @LayoutRes private val layoutId: Int
) : androidx.fragment.app.Fragment(layoutId), BundleCallbacks {

    private var result: Any? = null
    private var nullableBinding: ViewDataBinding? = null
    private var snackbar: Snackbar? = null

    abstract val presenter: BasePresenter?

    protected val binding get() = nullableBinding!!

    val stateHolder: StateHolder = StateHolder()

    private val requestId by lazy {
        // Resolved once from an integer resource id in the arguments. -1 means no request and
        // disables delivery in onDetach.
        arguments?.get("request_id")?.let { resources.getInteger(it as Int) }
            ?: -1
    }

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentTracker.trackCreate(this, savedInstanceState)
    }

    @CallSuper
    final override fun onStart() {
        super.onStart()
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

    protected fun showErrorSnackbar(throwable: Throwable?) {
        // Nothing is shown for a null throwable or a throwable without a message.
        throwable?.message?.let { message ->
            when (throwable) {
                is UnknownHostException -> Unit
                is NullPointerException -> Unit
                else -> {
                    // Skip if the same message is already on screen
                    if (snackbar?.isShownOrQueued == true &&
                        snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == message
                    ) return
                    // With no view the snackbar reference becomes null, so the next call has no
                    // old snackbar to match against.
                    snackbar = view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG) }
                    snackbar?.show()
                }
            }
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        nullableBinding = null
        presenter?.destroy()
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Unlike in onDetach, index is the raw request code, total is the raw result code, and
        // payload is the Intent, which may be null.
        val result = ItemState().apply {
            index = requestCode
            total = resultCode
            payload = data
        }
        // Posting waits for the first item from lifecycleEvents, and ignoreError swallows any
        // error.
        lifecycleEvents()
            .take(1)
            .subscribe(
                { (requireActivity() as MainActivity).fragmentResultSubject.onNext(result) },
                ignoreError
            )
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

    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both transitions use ChangeBounds at 750 ms and are reset on every view creation.
        sharedElementEnterTransition = ChangeBounds().apply { duration = 750 }
        sharedElementReturnTransition = ChangeBounds().apply { duration = 750 }
        // The layout passed to the Fragment constructor is inflated here through DataBindingUtil
        // instead, so the binding owns the root view.
        nullableBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    @CallSuper
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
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
                    // A null result gives stateActive, any set result stateIdle.
                    total = if (result == null) ItemState.stateActive else ItemState.stateIdle
                }
            )
    }

    open fun onViewReady() = Unit

    inner class StateHolder {
        val state = ObservableField<Any?>()
    }

    fun setResult(result: Any) {
        this.result = result
    }

    @Suppress("UNUSED_PARAMETER")
    private object ignoreError : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }
}
