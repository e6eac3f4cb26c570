package app.sso;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;
import blog.selmetec.data.entity.company.SsoCompanyEntity;

/**
 * The SSO company search as its presenter reads it: the search text, a picked company, the
 * sign-in tap and the back-to-login tap.
 */
public interface SsoViewModel extends BaseView<SSOFullViewState> {

	Observable<String> searchTextChanged();

	Observable<SsoCompanyEntity> onItemSelectedIntent();

	Observable<kotlin.Unit> onNext();

	Observable<kotlin.Unit> onBackToLogin();
}
