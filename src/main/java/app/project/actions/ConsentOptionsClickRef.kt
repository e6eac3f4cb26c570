/*
 * Acts as a one-argument function reference to ProjectViewModel.onConsentOptionsClick. It is
 * invoked with the view model and returns that Observable; consentOptions holds one shared
 * instance.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ConsentOptionsClickRef :
    FunctionReferenceImpl(
        1,
        ProjectViewModel::class.java,
        "onConsentOptionsClick",
        "onConsentOptionsClick()Lio/reactivex/rxjava3/core/Observable;",
        0,
    ),
    ((ProjectViewModel) -> Any?) {
    override fun invoke(viewModel: ProjectViewModel): Observable<*> {
        return viewModel.onConsentOptionsClick()
    }

    companion object {
        val consentOptions: ConsentOptionsClickRef = ConsentOptionsClickRef()
    }
}
