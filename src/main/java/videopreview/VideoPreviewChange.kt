/*
 * Root of the changes that the preview presenter's reducer switches over exhaustively.
 */
package videopreview

sealed class VideoPreviewChange
