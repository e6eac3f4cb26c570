/*
 * Turns a Realm into a live stream of its first CollaborativeProject: the single-object query is
 * watched as a Flow and bridged to an RxJava Observable on the IO dispatcher, which emits each
 * change.
 */
package app.projects.sync

import blog.selmetec.data.colaboration.models.CollaborativeProject
import io.realm.kotlin.Realm
import io.realm.kotlin.notifications.SingleQueryChange
import io.reactivex.rxjava3.core.ObservableSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asObservable

object CollaborativeProjectCopyFetcher : io.reactivex.rxjava3.functions.Function<Realm, ObservableSource<SingleQueryChange<CollaborativeProject>>> {

    override fun apply(realm: Realm): ObservableSource<SingleQueryChange<CollaborativeProject>> {
        return realm.query(CollaborativeProject::class)
            .first()
            .asFlow()
            .asObservable(Dispatchers.IO)
    }
}
