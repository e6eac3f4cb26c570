/*
 * Maps a User to SceneFlagsChanged with the model's scene; the first flag is true when companyId
 * is null, empty or blank, e.g. " ".
 */
package app.project.actions

import app.scene.model.SceneActionModel
import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.functions.Function

internal class AccessStateMapper(private val model: SceneActionModel) : Function<User, SceneFlagsChanged> {
    override fun apply(it: User): SceneFlagsChanged {
        return SceneFlagsChanged(
                it.companyId.isNullOrBlank(),
                model.scene,
                it.allowSendboxAccess
        )
    }
}
