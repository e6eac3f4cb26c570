/*
 * Exposes a view model's consent-click observable as a reusable function object.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object ConsentClickFunction : (ProjectViewModel) -> Observable<Any> {
    override fun invoke(vm: ProjectViewModel): Observable<Any> {
        return vm.onConsentClick()
    }
}
