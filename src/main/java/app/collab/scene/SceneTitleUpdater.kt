/*
 * Sets the title of the scene with sceneId inside a Realm write, exposed as an RxJava Single that
 * emits Unit once the transaction finishes.
 */
package app.collab.scene

import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.rx3.rxSingle

internal class SceneTitleUpdater(
    private val sceneId: ObjectIdParcelable,
    private val title: String,
) : Function<Realm, SingleSource<Unit>> {
    override fun apply(it: Realm): SingleSource<Unit> = rxSingle<Unit> {
        it.write {
            // If no scene matches the id, let is skipped and the Single still succeeds with
            // nothing written.
            query<CollaborativeScene>("_id == $0", sceneId.toBsonObjectId()).first().find()
                ?.let {
                    it.title = title
                }
        }
    }
}
