package app.scene

import android.content.Context
import android.net.Uri
import app.collections.fromBytes
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Single

/**
 * Reads a stored scene through the scene content provider ("<package>.SCENE_AUTHORITY"), so the
 * collaboration service reaches it from any process.
 */
class ProviderSceneDataSource(private val context: Context) : SceneContentResolver {

    override fun getSceneById(sceneId: ObjectIdParcelable): Single<Scene> = Single.fromCallable {
        context.contentResolver.query(
            Uri.parse("content://" + context.applicationInfo.packageName + ".SCENE_AUTHORITY")
                .buildUpon().appendPath("scene").appendPath(sceneId.hexString).build(),
            null, null, null, null,
        )!!.use {
            it.moveToFirst()
            it.getBlob(it.getColumnIndex("data")).fromBytes(Scene.CREATOR)
        }
    }
}
