/*
 * Builds navigation actions for the templates screen from an action id and named arguments. Each
 * public function pairs its parameters with the keys its destination reads, and all of them go
 * through the private directions helper, which wraps the pairs in an anonymous NavDirections.
 */
package app.evvodex

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import blog.selmetec.android.R
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.options.OptionData
import blog.selmetec.data.common.ObjectIdParcelable

/** The templates screen's ways out: the new-templates question, a template's orientation sheet, the new project. */
object EvvoDexDirections {
    fun evvoDexFragmentToOptionsDialogFragment(requestId: Int, data: OptionData): NavDirections =
        directions(R.id.evvoDexFragmentToOptionsDialogFragment, "request_id" to requestId, "data" to data)

    fun evvoDexFragmentToBottomSheetOptionsDialogFragment(requestId: Int, data: BottomSheetOptionData): NavDirections =
        directions(R.id.evvoDexFragmentToBottomSheetOptionsDialogFragment, "request_id" to requestId, "data" to data)

    /**
     * On this path preview is always false.
     */
    fun evvoDexFragmentToProjectFragment(projectId: ObjectIdParcelable, title: String): NavDirections =
        directions(R.id.evvoDexFragmentToProjectFragment, "project_id" to projectId, "title" to title, "preview" to false)

    /**
     * bundleOf builds the Bundle once for each instance. A value of a type it does not support
     * makes it throw IllegalArgumentException.
     */
    private fun directions(id: Int, vararg arguments: Pair<String, Any?>): NavDirections = object : NavDirections {
        override val actionId = id
        override val arguments = bundleOf(*arguments)
    }
}
