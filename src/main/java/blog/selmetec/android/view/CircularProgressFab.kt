/*
 * Frame layout that inflates its progress binding into itself at construction and exposes it, so
 * callers reach child views directly.
 */
package blog.selmetec.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ProgressFabBinding

class CircularProgressFab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val mBinding = ProgressFabBinding.inflate(LayoutInflater.from(context), this, true)

    fun getMBinding(): ProgressFabBinding {
        return mBinding
    }

    /**
     * Sets both spinners to the same value, keeping them in step.
     */
    fun setProgress(i: Int) {
        mBinding.spinner.progress = i
        mBinding.secondarySpinner.progress = i
    }
}
