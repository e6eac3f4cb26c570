/*
 * Change carrying a loaded video, which the presenter's reducer puts into state.
 */
package videopreview

import blog.selmetec.data.cdm.video.Video

internal class VideoLoadedChange(val video: Video) : VideoPreviewChange()
