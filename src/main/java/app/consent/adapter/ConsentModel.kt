/*
 * List item wrapping a consent, whose identity defaults to that consent's own id.
 */
package app.consent.adapter

import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.scene.ConsentContent
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsentModel(
        val consent: ConsentContent,
        private val id: String = consent.id
) : ParcelableIdentifiable {
    /**
     * Returns the id captured at construction.
     */
    override fun getId(): Any = id
}
