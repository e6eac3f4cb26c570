/*
 * Pairs a video with its parcelable comments as a single dialog state.
 */
package video.share

import android.os.Parcelable
import blog.selmetec.data.cdm.video.Video

class ShareDialogCommentsState(
    val video: Video,
    val comments: List<Parcelable>
) : ShareDialogState()
