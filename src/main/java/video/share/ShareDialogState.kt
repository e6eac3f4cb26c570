/*
 * Root of a closed set of share dialog states, so a when over them can be exhaustive.
 */
package video.share

sealed class ShareDialogState
