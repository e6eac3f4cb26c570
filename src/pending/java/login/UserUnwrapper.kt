package login

import io.reactivex.rxjava3.functions.Function

/**
 * Returns the same object unchanged, only typed as AuthResult.
 */
object UserUnwrapper : Function<UserLoadedResult, AuthResult> {
    override fun apply(o: UserLoadedResult): AuthResult =
            o
}
