package app.sync

import realmapp.AppUser

import io.reactivex.rxjava3.functions.Function

/**
 * Ignores the user it receives and returns Unit.
 */
object NoOpConsumer : Function<AppUser, Unit> {
    override fun apply(user: AppUser) {
    }
}
