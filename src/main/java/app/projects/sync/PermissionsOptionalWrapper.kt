/*
 * Runs a single-object ProjectPermissions query once with find() and wraps the result in an
 * Optional, because RxJava 3 cannot emit null when nothing matches.
 */
package app.projects.sync

import blog.selmetec.data.colaboration.models.ProjectPermissions
import blog.selmetec.data.entity.Optional
import io.realm.kotlin.query.RealmSingleQuery

object PermissionsOptionalWrapper : io.reactivex.rxjava3.functions.Function<RealmSingleQuery<ProjectPermissions>, Optional<ProjectPermissions>> {

    override fun apply(t: RealmSingleQuery<ProjectPermissions>): Optional<ProjectPermissions> {
        return Optional(t.find())
    }
}
