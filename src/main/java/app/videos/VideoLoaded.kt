/*
 * Wraps a single loaded Video in a SectionBase subclass.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video

internal class VideoLoaded(val video: Video): SectionBase()
