/*
 * Turns any Throwable into an Optional wrapping null, so the error itself is dropped.
 */
package blog.selmetec.android.service.collaboration

import blog.selmetec.data.entity.Optional

import io.reactivex.rxjava3.functions.Function

internal object ErrorToEmptyOptionalFunction : Function<Throwable, Optional<*>>
{
    override fun apply(t: Throwable): Optional<*> = Optional<Any?>(null)
}
