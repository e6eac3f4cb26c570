/*
 * Switches a Unit trigger to the view model's fragment results, keeps those ImportResultPredicate
 * accepts, then applies IntentExtractor and ImportMediaDataMapper in that order.
 */
package app.camera3

import kotlin.Unit

class FilterMapStep(
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(value: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
    value as Unit

        return viewModel.fragmentResult.filter(CameraSceneViewModel.ImportResultPredicate(viewModel))
            .map(CameraSceneViewModel.IntentExtractor.instance)
            .map(CameraSceneViewModel.ImportMediaDataMapper(viewModel))
    }
}
