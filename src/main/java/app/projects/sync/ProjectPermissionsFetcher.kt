/*
 * Builds a query for the first ProjectPermissions in a Realm without running it;
 * PermissionsOptionalWrapper can run such a query with find().
 */
package app.projects.sync

import blog.selmetec.data.colaboration.models.ProjectPermissions
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmSingleQuery

object ProjectPermissionsFetcher : io.reactivex.rxjava3.functions.Function<Realm, RealmSingleQuery<ProjectPermissions>> {

  override fun apply(realm: Realm): RealmSingleQuery<ProjectPermissions> {
    return realm.query(ProjectPermissions::class).first()
  }
}
