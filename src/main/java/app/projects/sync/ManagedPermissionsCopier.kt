/*
 * Maps each change of the single ProjectPermissions query to an Optional that holds a copy
 * detached from Realm, so the value can be used after the Realm it came from is closed.
 */
package app.projects.sync

import blog.selmetec.data.colaboration.models.ProjectPermissions
import blog.selmetec.data.entity.Optional
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.notifications.SingleQueryChange
import io.reactivex.rxjava3.functions.Function

object ManagedPermissionsCopier : Function<SingleQueryChange<ProjectPermissions>, Optional<ProjectPermissions>> {

    override fun apply(t: SingleQueryChange<ProjectPermissions>): Optional<ProjectPermissions> {
        // obj is null while no ProjectPermissions exists, and then the result is Optional(null)
        // and no copy is attempted.
        val permission = t.obj
        return Optional(
                permission?.let { entity ->
                    // Detached copy; throws for unmanaged objects.
                    entity.copyFromRealm()
                }
        )
    }
}
