/*
 * Streams every CollaborativeScene in a Realm: the whole-table results are watched as a Flow and
 * bridged to an RxJava Observable on the IO dispatcher, which emits a ResultsChange whenever the
 * set changes.
 */
package app.projects.sync

import blog.selmetec.data.colaboration.models.CollaborativeScene
import io.realm.kotlin.Realm
import io.realm.kotlin.notifications.ResultsChange
import io.reactivex.rxjava3.core.ObservableSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asObservable

object CollaborativeSceneFetcher : io.reactivex.rxjava3.functions.Function<Realm, ObservableSource<ResultsChange<CollaborativeScene>>> {

    override fun apply(t: Realm): ObservableSource<ResultsChange<CollaborativeScene>> {
        return t.query(CollaborativeScene::class).find().asFlow().asObservable(Dispatchers.IO)
    }
}
