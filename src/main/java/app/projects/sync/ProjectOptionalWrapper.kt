/*
 * Runs a single-object CollaborativeProject query once with find() and wraps the result in an
 * Optional, because RxJava 3 cannot emit null when nothing matches.
 */
package app.projects.sync

import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.entity.Optional
import io.realm.kotlin.query.RealmSingleQuery
import io.reactivex.rxjava3.functions.Function

object ProjectOptionalWrapper : Function<RealmSingleQuery<CollaborativeProject>, Optional<CollaborativeProject>> {

    override fun apply(t: RealmSingleQuery<CollaborativeProject>): Optional<CollaborativeProject> {
        return Optional(t.find())
    }
}
