/*
 * Turns a user-info HTTP response into a stream: a 200 with a body loads the user through
 * LoginViewModel and unwraps it, a 401 emits ClosedState, and every other code throws
 * SelmetecException.
 */
package login

import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.entity.user.UserInfoEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.injection.StringIds2
import retrofit2.Response

class UserInfoResponseMapper(private val loginViewModel: LoginViewModel) :
    Function<Response<Any>,
        ObservableSource<*>> {
    override fun apply(response: Response<Any>): ObservableSource<*> =
            response.mapResponse()

    private fun Response<Any>.mapResponse(): Observable<*> {
        return when (code()) {
            200 -> {
                // A 200 with a null body also throws; Retrofit's errorBody() is null on success,
                // so the message is the generic error string.
                val userEntity = body() as UserInfoEntity?
                userEntity?.let {
                    loginViewModel.loadUser(it, false)
                            .map(UserUnwrapper)
                } ?: throw SelmetecException(
                        errorBody()?.string() ?: loginViewModel.context.getString(StringIds2.genericError)
                )
            }
            401 -> Observable.just(ClosedState.instance)
            else -> throw SelmetecException(errorBody()?.string() ?: loginViewModel.context.getString(StringIds2.genericError))
        }
    }
}
