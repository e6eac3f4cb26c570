/*
 * Maps any lifecycle event to Unit, discarding which event occurred.
 */
package blog.storybox.android.features.main.projects

import androidx.lifecycle.Lifecycle

object LifecycleEventIgnorer {

    fun ignoreEvent(it: Lifecycle.Event) {}
}
