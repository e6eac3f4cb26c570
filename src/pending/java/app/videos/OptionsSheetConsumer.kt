package app.videos

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import io.reactivex.rxjava3.functions.Consumer
import app.maintab.MainTabDirections
import resources.R
import app.transitions.util.SafeDirection

internal class OptionsSheetConsumer(private val presenter: VideoListPresenter) :
    Consumer<Any> {
  override fun accept(it: Any) {
    // Any input other than a SectionModel throws ClassCastException.
    it as SectionModel
    // Opens the options bottom sheet from the video page with the section's title, description and
    // items.
    SafeDirection.applyDirection(presenter.navigator.navController(),
        MainTabDirections.actionToBottomSheetOptions(R.id.video_page, BottomSheetOptionData(
            title = it.title, description = it.description, items = it.items)))
  }
}
