/*
 * Maps each change of the single CollaborativeProject query to an Optional that holds a copy
 * detached from Realm, so the value can be used after the Realm it came from is closed.
 */
package app.projects.sync

import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.entity.Optional
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.notifications.SingleQueryChange
import io.reactivex.rxjava3.functions.Function

object ManagedProjectCopier : Function<SingleQueryChange<CollaborativeProject>, Optional<CollaborativeProject>> {

    override fun apply(t: SingleQueryChange<CollaborativeProject>): Optional<CollaborativeProject> {
        // obj is null while no CollaborativeProject exists, and then the result is Optional(null)
        // and no copy is attempted.
        val project = t.obj
        return Optional(
                project?.let { entity ->
                    // Detached copy; throws for unmanaged objects.
                    entity.copyFromRealm()
                }
        )
    }
}
