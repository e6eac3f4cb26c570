/*
 * Function value with a LoginEvents receiver that returns its onMagicLinkLogin stream.
 */
package login

import io.reactivex.rxjava3.core.Observable

val onMagicLinkLogin: LoginEvents.() -> Observable<*> = { onMagicLinkLogin() }
