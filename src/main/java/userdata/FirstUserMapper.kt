package userdata

import android.security.keystore.UserNotAuthenticatedException
import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.functions.Function

// Takes the first stored user; no stored user means nobody is signed in
internal object FirstUserMapper : Function<List<blog.selmetec.data.database.dao.user.User>, User> {
    /**
     * Rows after the first are ignored, and an empty list errors the Single.
     */
    override fun apply(t: List<blog.selmetec.data.database.dao.user.User>): User =
        t.firstOrNull()?.let { User(it) } ?: throw UserNotAuthenticatedException()
}
