/*
 * A Parcelable snapshot of the templates view holding an error, a loading flag, a message, the
 * search text and the item lists; every field defaults to null, false or empty, so
 * TemplatesFullViewState() is a blank state.
 */
package app.evvodex

import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TemplatesFullViewState(
    val error: Throwable? = null,
    val loadingTemplates: Boolean = false,
    val templatesMessage: String = "",
    val searchText: String = "",
    val items: List<ParcelableIdentifiable> = listOf(),
    val templates: List<blog.selmetec.data.cdm.project.Template> = listOf(),
    val smartTemplates: List<blog.selmetec.data.cdm.project.SmartTemplate> = listOf()
) : Parcelable
