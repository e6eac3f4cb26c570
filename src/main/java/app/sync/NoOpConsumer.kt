/*
 * Turns a logged-in User into Unit when only a login's success or failure matters.
 */
package app.sync

import io.realm.kotlin.mongodb.User

import io.reactivex.rxjava3.functions.Function

object NoOpConsumer : Function<User, Unit> {
    override fun apply(user: User) {
    }
}
