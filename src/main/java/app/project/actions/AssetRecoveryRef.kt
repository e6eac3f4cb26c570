/*
 * Acts as a one-argument function reference to ProjectViewModel.onAssetRecovery, so it can be
 * passed where a (ProjectViewModel) -> Any? is expected.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AssetRecoveryRef :
    FunctionReferenceImpl(
        1,
        ProjectViewModel::class.java,
        "onAssetRecovery",
        "onAssetRecovery()Lio/reactivex/rxjava3/core/Observable;",
        0,
    ),
    ((ProjectViewModel) -> Any?) {
    override fun invoke(viewModel: ProjectViewModel): Observable<*> {
        return assetRecovery(viewModel)
    }

    private fun assetRecovery(viewModel: ProjectViewModel): Observable<*> {
        return viewModel.onAssetRecovery()
    }

    /**
     * One shared instance; the class keeps no fields of its own.
     */
    companion object {
        val instance: AssetRecoveryRef = AssetRecoveryRef()
    }
}
