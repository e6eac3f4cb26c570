/*
 * Static helper that stores a CompanySearchPresenter in the SSOFragment's presenter field.
 */
package app.sso;

import blog.selmetec.android.features.auth.sso.SSOFragment;

public abstract class SsoFragmentBinder {

	public static void bindViewModel(SSOFragment target, CompanySearchPresenter viewModel) {
		target.presenter = viewModel;
	}
}
