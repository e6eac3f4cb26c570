/*
 * Shared no-op callback for places that need a () -> Unit action.
 */
package blog.storybox.android.ui.mainv2

internal object EmptyAction : () -> Unit {

    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {
        // Do nothing.
    }
}
