package app.approvals

import blog.selmetec.data.cdm.video.Video

/**
 * Carries a non-null Video as one case of ViewState.
 */
class VideoState(val video : Video) : ViewState()
