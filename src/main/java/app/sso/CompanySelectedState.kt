/*
 * Carries the company the user picked as one SSO view state.
 */
package app.sso

import blog.selmetec.data.entity.company.SsoCompanyEntity

class CompanySelectedState(val selectedItem: SsoCompanyEntity) : SsoViewState()
