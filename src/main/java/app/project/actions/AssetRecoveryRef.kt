package app.project.actions

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Unbound reference to ProjectViewModel.onAssetRecovery with arity 1; invoke takes the view model
 * as its only argument.
 */
internal class AssetRecoveryRef :
    FunctionReferenceImpl(
        1,
        ProjectViewModel::class.java,
        "onAssetRecovery",
        "onAssetRecovery()Lio/reactivex/rxjava3/core/Observable;",
        0,
    ),
    ((ProjectViewModel) -> Any?) {
    override fun invoke(p0: ProjectViewModel): Observable<*> {
        return assetRecovery(p0)
    }

    private fun assetRecovery(p0: ProjectViewModel): Observable<*> {
        return p0.onAssetRecovery()
    }

    companion object {
        /**
         * One shared instance reused by every caller.
         */
        val instance: AssetRecoveryRef = AssetRecoveryRef()
    }
}
