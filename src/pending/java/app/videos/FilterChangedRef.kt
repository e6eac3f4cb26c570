/*
 * Unbound reference to VideoFragmentView's onFilterChanged; callers pass the view as the first
 * argument.
 */
package app.videos

val filterChanged = VideoFragmentView::onFilterChanged
