/*
 * Maps every Boolean emission to Unit, discarding its value.
 */
package blog.selmetec.android.features.main.projects.project

import io.reactivex.rxjava3.functions.Function

internal object FlagNoOpConsumer: Function<Boolean, Unit> {

    override fun apply(t: Boolean) = Unit

}
