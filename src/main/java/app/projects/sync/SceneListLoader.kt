/*
 * Turns each scene ResultsChange into a plain Kotlin List of CollaborativeScene copies detached
 * from Realm, taken from the results carried by that change.
 */
package app.projects.sync

import blog.selmetec.data.colaboration.models.CollaborativeScene
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.notifications.ResultsChange

object SceneListLoader : io.reactivex.rxjava3.functions.Function<ResultsChange<CollaborativeScene>, List<CollaborativeScene>> {

    override fun apply(t: ResultsChange<CollaborativeScene>): List<CollaborativeScene> {
        return t.list.copyFromRealm().toList()
    }
}
