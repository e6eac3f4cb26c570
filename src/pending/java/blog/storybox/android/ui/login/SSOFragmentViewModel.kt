/*
 * Turns search text into company predictions and exposes them as LiveData for the SSO fragment to
 * observe.
 */
package blog.storybox.android.ui.login

import androidx.lifecycle.MutableLiveData
import blog.storybox.android.data.source.LoginManager
import blog.storybox.android.domain.entities.api.SsoCompanyDTO
import blog.storybox.android.ui.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class SSOFragmentViewModel(
    private val loginManager: LoginManager,
) : BaseViewModel() {

    val companyPredictions = MutableLiveData<List<SsoCompanyDTO>>()

    /**
     * Each call adds a separate subscription through addDisposable; results are posted to
     * companyPredictions, and errors are ignored, so the last list stays shown.
     */
    fun searchCompanies(text: String) {
        addDisposable(
            loginManager.getCompanyPredictions(text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ predictions -> companyPredictions.postValue(predictions) }, {}),
        )
    }
}
