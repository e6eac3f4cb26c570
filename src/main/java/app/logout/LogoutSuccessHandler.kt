/*
 * Success consumer for clearing the session on logout; it does nothing.
 */
package app.logout

import io.reactivex.rxjava3.functions.Consumer

internal val LogoutSuccessHandler = Consumer<Unit> {
}
