/*
 * Maps every lifecycle event to Unit, so onCreated emits a plain signal on each resume.
 */
package blog.selmetec.android.features.main

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.functions.Function

internal object LifecycleEventIgnorer : Function<Lifecycle.Event, Unit> {

    override fun apply(t: Lifecycle.Event) = Unit
}
