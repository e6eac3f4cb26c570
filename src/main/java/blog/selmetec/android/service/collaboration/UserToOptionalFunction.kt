/*
 * Wraps each emitted User in an Optional so downstream code receives Optional<User> values.
 */
package blog.selmetec.android.service.collaboration

import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.Optional

import io.reactivex.rxjava3.functions.Function

internal object UserToOptionalFunction : Function<User, Optional<User>>
{
    override fun apply(t: User): Optional<User> = Optional(t)
}
