/*
 * Returns each RetryState unchanged, typed as its AuthResult supertype.
 */
package login

import io.reactivex.rxjava3.functions.Function

object UserUnwrapper : Function<RetryState, AuthResult> {
    override fun apply(o: RetryState): AuthResult =
            o
}
