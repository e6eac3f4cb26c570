/*
 * Input of the onCreated intent: a video and its already loaded comments.
 */
package app.nav.approval

import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.approval.CommentEntity

class VideoComments(
    val video: Video,
    val comments: List<CommentEntity>,)
