/*
 * Wraps the list of templates that Gson reads from the JSON "content" key.
 */
package blog.selmetec.data.entity.smarttemplates

import com.google.gson.annotations.SerializedName

data class SmartTemplatesEntity(
    @SerializedName("content")
    val content: List<TemplateEntity>
)
