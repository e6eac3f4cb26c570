/*
 * Maps a Throwable to an Optional holding null; the throwable is not inspected, so every failure
 * yields the same value.
 */
package blog.selmetec.android.service.collaboration

import blog.selmetec.data.entity.Optional

import io.reactivex.rxjava3.functions.Function

internal object FailureToEmptyOptionalFunction : Function<Throwable, Optional<*>>
{
    private fun toEmptyOptional(it: Throwable) = Optional<Any?>(null)

    override fun apply(t: Throwable): Optional<*> = toEmptyOptional(t)
}
