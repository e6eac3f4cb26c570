/*
 * A dialog state that carries only the selected video.
 */
package video.share

import blog.selmetec.data.cdm.video.Video

class ShareDialogVideoSelectedState(
    val video: Video
) : ShareDialogState()
