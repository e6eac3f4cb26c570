/*
 * Scene kinds; @Keep stops shrinking tools from removing or renaming the constants.
 */
package blog.selmetec.data.database.dao.scene

import androidx.annotation.Keep

@Keep
enum class SceneType {
    OPENER,
    CLOSER,
    SCENE
}
