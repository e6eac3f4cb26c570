/*
 * Returns the fragment's arguments bundle on each call, and throws IllegalStateException naming
 * the fragment when none were set.
 */
package blog.selmetec.android.features.main.projects.project

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment): () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
