/*
 * Combines one server templates response with the current user into SmartTemplate values. The user
 * is read once, then each content entry becomes one SmartTemplate holding three Projects that
 * share the template and user. Each Project gets its own no-argument ObjectIdParcelable, and they
 * differ only in orientation.
 */
package app.di

import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.SmartTemplate
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.smarttemplates.SmartTemplatesEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** Turns the server's smart templates into the user's SmartTemplates, one project per orientation. */
class SmartTemplatesMapper(private val session: UserInfoRepository) {
    /**
     * Only the first user the session emits is used. If it completes without one, firstOrError
     * fails the Single with NoSuchElementException, and an empty content list maps to an empty
     * list.
     */
    fun map(entity: SmartTemplatesEntity): Single<List<SmartTemplate>> =
        (session.get() as Observable<User>).firstOrError().map { user ->
            entity.content.map { template ->
                SmartTemplate(
                    ObjectIdParcelable(template.id), template.name, user,
                    landscapeProject = Project(template, ObjectIdParcelable(), Orientation.LANDSCAPE, user),
                    portraitProject = Project(template, ObjectIdParcelable(), Orientation.PORTRAIT, user),
                    squareProject = Project(template, ObjectIdParcelable(), Orientation.SQUARE, user),
                )
            }
        }
}
