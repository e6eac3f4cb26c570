/*
 * Holder whose root view comes from a data-binding inflation of layoutId. bind stores the item in
 * the base class, then sets it on changeRegistry, which notifies its observers only when the new
 * item differs from the one it holds.
 */
package app.binding.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ObservableField

public abstract class BindingItemViewHolder(
    parent: ViewGroup,
    layoutId: Int,
    binding: Any?,
) :
    BaseItemViewHolder(
        parent,
        layoutId,
        binding,
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.getContext()),
            layoutId,
            parent,
            false
        )
            .root
    ) {
    public final val changeRegistry: ObservableField<Any> = ObservableField()

    private var boundView: ViewDataBinding? = null

    /**
     * Looks up the binding attached to the inflated root; getBinding yields null for a layout
     * without data binding, leaving boundView null.
     */
    init {
        val v: ViewDataBinding? = DataBindingUtil.getBinding(this.itemView)
        if (v is ViewDataBinding)
            this.boundView = v
    }

    public override fun bind(data: Any) {
        super.bind(data)
        this.changeRegistry.set(data)
    }

    public override fun release() {
        super.release()
    }

    /**
     * Throws if init found no binding on itemView.
     */
    public open val viewDataBinding: ViewDataBinding
        get() = this.boundView!!
}
