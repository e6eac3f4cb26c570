/*
 * Checks whether a user collaborates over REST, returning true only for
 * CollaborationProtocol.REST, and serves as an Rx mapping step.
 */
package app.project.actions

import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.user.CollaborationProtocol
import io.reactivex.rxjava3.functions.Function

internal object IsRestProtocolPredicate : Function<User, Boolean> {
    override fun apply(it: User) = it.collaborationProtocol == CollaborationProtocol.REST
}
