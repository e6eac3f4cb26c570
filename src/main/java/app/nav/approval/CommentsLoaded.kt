/*
 * Change that replaces only the comment rows with the list returned after posting.
 */
package app.nav.approval

import blog.selmetec.data.entity.approval.CommentEntity

class CommentsLoaded(val comments: List<CommentEntity>) : ApprovalChange()
