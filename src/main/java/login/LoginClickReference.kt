/*
 * Function value with a LoginEvents receiver that returns its onLoginClick stream.
 */
package login

import io.reactivex.rxjava3.core.Observable

val onLoginClick: LoginEvents.() -> Observable<*> = { onLoginClick() }
