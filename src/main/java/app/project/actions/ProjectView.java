/*
 * Declares the project screen's view contract, rendering ProjectFullViewState through BaseView and
 * exposing a long series of event streams. Each getter returns a raw Observable, so the compiler
 * places no constraint on what a stream emits, and subscribers must cast the items they receive.
 * The interface only states which streams exist; what each emits and when is decided by the
 * implementing view.
 */
package app.project.actions;

import io.reactivex.rxjava3.core.Observable;

import app.project.actions.ProjectFullViewState;
import app.rx2.BaseView;

/**
 * Project view interface.
 */
public interface ProjectView extends BaseView<ProjectFullViewState> {

    /**
     * Like every getter here, it returns a raw type, so subscribing code receives Object items
     * unless it casts them.
     */
    Observable getProjectUpdates();

    Observable getShareRequests();

    Observable getTitleChanges();

    Observable getCommentClicks();

    Observable getDeleteRequests();

    Observable getFavoriteToggles();

    Observable getHeaderClicks();

    Observable getHighlightChanges();

    Observable getGalleryItems();

    Observable getImageSelections();

    Observable getKeyboardEvents();

    Observable getNavigationEvents();

    Observable getPageChanges();

    Observable getTaps();

    Observable getVisibilityChanges();

    Observable getValidationErrors();

    Observable getWarnings();

    Observable getWidthChanges();

    Observable getWindowInsets();

    Observable getYields();

    Observable getZoomChanges();

    Observable getBackPresses();

    Observable getBannerClicks();

    Observable getCancelRequests();

    Observable getCreations();

    Observable getErrorEvents();

    Observable getFocusChanges();

    Observable getFilterChanges();

    Observable getGestureEvents();

    Observable getGridChanges();

    Observable getGroupChanges();

    Observable getHeightChanges();

    Observable getItemClicks();

    Observable getLoadEvents();

    Observable getNameChanges();

    Observable getNoteEvents();

    Observable getOpenRequests();

    Observable getOptionEvents();

    Observable getPlayEvents();

    Observable getQueueChanges();

    Observable getRefreshEvents();

    Observable getRotationEvents();

    Observable getScrollEvents();

    Observable getTextChanges();

    Observable getUploadEvents();

    Observable getUserEvents();

    Observable getViewChanges();

    Observable getWindowEvents();

    Observable getExitRequests();

    Observable getExpandEvents();
}
