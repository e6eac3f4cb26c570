/*
 * Builds a query for the first CollaborativeProject in a Realm without running it;
 * ProjectOptionalWrapper can later run such a query with find().
 */
package app.projects.sync

import blog.selmetec.data.colaboration.models.CollaborativeProject
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmSingleQuery
import io.reactivex.rxjava3.functions.Function

object CollaborativeProjectFetcher : Function<Realm, RealmSingleQuery<CollaborativeProject>> {

    override fun apply(realm: Realm): RealmSingleQuery<CollaborativeProject> {
        val projects  = realm.query(CollaborativeProject::class)
        return projects.first()
    }
}
