/*
 * A dialog state that carries a video and nothing else.
 */
package video.share

import blog.selmetec.data.cdm.video.Video

class ShareDialogVideoState(
    val video: Video
) : ShareDialogState()
