/*
 * Change carrying a new player state, which the reducer copies into videoState.
 */
package app.videofullscreen

import app.main.VideoPlayerState

class VideoStateChange(val state: VideoPlayerState) : FullScreenChange()
