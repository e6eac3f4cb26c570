package app.binding.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.j_2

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
    public final val changeRegistry: j_2 = j_2()

    private var viewDataBinding: ViewDataBinding? = null

    init {
        // When no binding is found for itemView, viewDataBinding stays null.
        val v: ViewDataBinding? = DataBindingUtil.d(this.itemView)
        if (v is ViewDataBinding)
            this.viewDataBinding = v
    }

    public override fun bind(data: Any) {
        // data is stored in the base holder before changeRegistry receives it.
        super.bind(data)
        this.changeRegistry.g(data)
    }

    public override fun release() {
        super.release()
    }

    /**
     * Throws NullPointerException if init found no binding for itemView.
     */
    public fun getViewDataBinding(): ViewDataBinding =
        this.viewDataBinding!!
}
