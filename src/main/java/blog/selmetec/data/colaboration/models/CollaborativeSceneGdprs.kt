package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmList
import kotlin.reflect.KMutableProperty1

/**
 * Reference to the whole list property; elements are CollaborativeSceneTake only.
 */
public val CollaborativeScene.Companion.gdprs: KMutableProperty1<CollaborativeScene, RealmList<CollaborativeSceneTake>>
    get() {
        return CollaborativeScene::gdprs
    }
