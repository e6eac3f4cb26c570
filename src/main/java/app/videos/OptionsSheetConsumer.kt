/*
 * Navigates to the bottom sheet options destination with LayoutIds.state_tab_index and a
 * BottomSheetOptionData built from a SectionModel's title, description and items.
 */
package app.videos

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import io.reactivex.rxjava3.functions.Consumer
import app.maintab.MainTabDirections
import app.injection.LayoutIds
import app.listitem.GroupModel

internal class OptionsSheetConsumer(private val presenter: VideoListPresenter) :
    Consumer<Any> {
  override fun accept(it: Any) {
    // The input must be a SectionModel, or this cast throws.
    it as SectionModel
    presenter.navigator.state.navigate(
        MainTabDirections.actionToBottomSheetOptions(LayoutIds.state_tab_index, BottomSheetOptionData(
            title = it.title, description = it.description, items = it.items as List<GroupModel>)))
  }
}
