/*
 * Error consumer that discards the throwable with no logging and no rethrow.
 */
package blog.storybox.android.ui.migration

import io.reactivex.functions.Consumer

class MigrationErrorIgnorer : Consumer<Throwable> {
    override fun accept(
            throwable: Throwable
    ) {
        // errors are ignored
    }
}
