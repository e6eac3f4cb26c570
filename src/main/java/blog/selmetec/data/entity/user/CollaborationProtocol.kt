/*
 * Two collaboration protocols, each bound by Gson to its identical JSON string.
 */
package blog.selmetec.data.entity.user

import com.google.gson.annotations.SerializedName

enum class CollaborationProtocol {
    @SerializedName("CLOUD_COLLABORATION_SERVICE")
    CLOUD_COLLABORATION_SERVICE,
    @SerializedName("REST")
    REST,
}
