/*
 * Change carrying a fetched or passed-in comment list together with its video.
 */
package app.nav.approval

import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.approval.CommentEntity

class ApprovalProcessLoaded(val comments: List<CommentEntity>,
                            val video: Video) : ApprovalChange()
