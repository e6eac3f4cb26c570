/*
 * Removes the given user's e-mail from a project's member list. When applied, it opens the
 * permissions Realm identified by the key, and for each Realm that is emitted it runs one write
 * transaction that rewrites usersOnProject without that e-mail. The resulting Observable emits no
 * items and only completes or fails.
 */
package app.projects.sync

import blog.selmetec.data.cdm.User
import blog.selmetec.data.colaboration.models.ProjectPermissions
import blog.selmetec.data.common.ObjectIdParcelable
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.realmListOf
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxCompletable
import app.collections.projectPermissionsKey

class UserRemovalRefresher(
    private val repository: RealmCollaborationRepository,
    private val key: ObjectIdParcelable,
    private val user: User
) : Function<Unit, ObservableSource<Unit>> {

    override fun apply(t: Unit): ObservableSource<Unit> {
        return repository.realmClient
            .getRealmObservable(key.projectPermissionsKey())
            .switchMap(UserRemovalFlow(user))
    }

    private class UserRemovalFlow(private val user: User) : Function<Realm, ObservableSource<Unit>> {

        override fun apply(realm: Realm): ObservableSource<Unit> {
            // rxCompletable runs the suspending write, and toObservable turns it into an
            // Observable<Unit> that only signals completion or error.
            return rxCompletable {
                realm.write {
                    // Only the first ProjectPermissions is edited, and if none exists the write
                    // commits with no changes.
                    val permissions = query(ProjectPermissions::class).first().find()
                    // Drop the user's e-mail from the project's members.
                    if (permissions != null) {
                        // Every entry equal to the e-mail is removed, including duplicates, and
                        // the remaining members keep their order in a new RealmList.
                        permissions.usersOnProject = realmListOf(*permissions.usersOnProject.filter { it != user.email }.toTypedArray())
                    }
                }
            }.toObservable()
        }
    }
}
