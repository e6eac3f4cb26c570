package app.fenvotra;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * View contract for scene details. Each method returns a raw Observable of one UI or lifecycle
 * signal, so subscribers must cast the emitted items themselves.
 */
public interface FenvoTraView extends BaseView<FenvoTraFullViewState> {
    Observable onBackClicks();

    Observable onEditClicks();

    Observable onDeleteClicks();

    Observable onShareClicks();

    Observable onPauseClicks();

    Observable onSceneSelected();

    Observable onTitleChanged();

    Observable onImageClicks();

    Observable onBookmarkClicks();

    Observable onRefresh();

    Observable onErrorDismissed();

    Observable onNavigateUp();

    Observable onCreated();

    Observable onScrollChanged();

    Observable onScrollStopped();

    Observable onDescriptionChanged();

    Observable onTagsChanged();

    Observable onDurationChanged();

    Observable onSaveClicks();

    Observable onOverlayClicks();

    Observable onVirtualBackgroundClicks();

    Observable onTutorialClicks();

    Observable onOptionsClicks();

    Observable onTrimVideoClicks();

    /** The scene options sheet's add-background choices: a colour, an image, a video. */
    Observable<kotlin.Unit> onAddBackgroundColor();

    Observable<kotlin.Unit> onAddBackgroundImage();

    Observable<kotlin.Unit> onAddBackgroundVideo();

    /** A background picked on the virtual-background screen (already stored on the scene). */
    Observable<kotlin.Unit> onVirtualBackgroundSelected();

    /** The video player's playing state (IsPlayingRef). */
    Observable<Boolean> isPlaying();
}
