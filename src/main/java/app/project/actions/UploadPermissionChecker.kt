/*
 * Picks the upload action from the network type and the user's mobile-data setting. On Wi-Fi, or
 * on mobile data with upload allowed, it loads the current project through the upload pipeline and
 * maps the Unit result to ProjectOpened.
 */
package app.project.actions

import app.connectivity.NetworkType
import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class UploadPermissionChecker(private val viewModel: ProjectEditorViewModel) :
    Function<User, ObservableSource<*>> {
    override fun apply(it: User): ObservableSource<*> {
        // The network type is read once for each User, so a change takes effect only with the next
        // emission.
        val networkType = viewModel.network.networkType
        return when {
            (networkType == NetworkType.WIFI || (networkType == NetworkType.MOBILE_DATA && it.enableUploadOverMobileData)) -> viewModel.projectUploadPipeline.loadProject(
                viewModel.getState().project!!
            ).toObservable().map(ProjectResultMapper(viewModel))
            // Mobile data with upload turned off gives IdleState, and any other network type gives
            // LoadingState.
            !it.enableUploadOverMobileData && networkType == NetworkType.MOBILE_DATA -> Observable.just(
                IdleState.INSTANCE
            )
            else -> Observable.just(LoadingState.INSTANCE)
        }
    }

}
