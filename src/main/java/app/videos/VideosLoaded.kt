/*
 * Wraps a loaded list of VideoModel items in a SectionBase subclass.
 */
package app.videos

import app.video.list.VideoModel

internal class VideosLoaded(val videos: List<VideoModel>): SectionBase()
