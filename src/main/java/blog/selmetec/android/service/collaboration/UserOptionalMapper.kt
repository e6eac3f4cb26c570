/*
 * Wraps each emitted User in a new Optional whose value is that user, turning a User stream into
 * an Optional stream.
 */
package blog.selmetec.android.service.collaboration

import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.Optional
import io.reactivex.rxjava3.functions.Function

internal object UserOptionalMapper : Function<User, Optional<User>> {
    override fun apply(user: User): Optional<User> = Optional(value = user)
}
