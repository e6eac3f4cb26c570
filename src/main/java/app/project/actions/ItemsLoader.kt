/*
 * Requires a Unit item. It then fetches from the view model's currentUserProvider and flat-maps
 * each result through UploadPermissionChecker.
 */
package app.project.actions

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ItemsLoader(private val viewModel: ProjectEditorViewModel) :
        Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        it as Unit
        return viewModel.currentUserProvider.get()
                .flatMap(UploadPermissionChecker(viewModel))
    }
}
