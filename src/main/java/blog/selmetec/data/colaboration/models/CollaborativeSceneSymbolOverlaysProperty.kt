/*
 * Reads and writes a scene's symbolOverlays list, a RealmList of CompanySymbol, through a property
 * reference.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CollaborativeSceneSymbolOverlaysProperty : MutablePropertyReference1Impl(
    CollaborativeScene::class.java, "symbolOverlays", "getSymbolOverlays()Lio/realm/kotlin/types/RealmList;", 0
) {

    override fun get(receiver: Any?): Any? = (receiver as CollaborativeScene).symbolOverlays

    /**
     * Because of erasure only the RealmList type is verified, so wrong element types pass, while
     * null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CollaborativeScene).symbolOverlays = value as RealmList<CompanySymbol>
    }
}
