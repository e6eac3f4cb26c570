/*
 * Returns the constructor value for any Boolean, ignoring the Boolean itself.
 */
package app.videos

import io.reactivex.rxjava3.functions.Function

internal class ShareAuthPassThrough(private val value: Any) : Function<Boolean, Any> {
  override fun apply(t: Boolean) = value
}
