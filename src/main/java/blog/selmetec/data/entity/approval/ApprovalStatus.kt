/*
 * Approval states whose JSON names match their constant names, with separate pending states for
 * level one and level two.
 */
package blog.selmetec.data.entity.approval

import com.google.gson.annotations.SerializedName

enum class ApprovalStatus {
    @SerializedName("APPROVED") APPROVED,
    @SerializedName("PENDING") PENDING,
    @SerializedName("REJECTED") REJECTED,
    @SerializedName("PENDING_LEVEL_1") PENDING_LEVEL_1,
    @SerializedName("PENDING_LEVEL_2") PENDING_LEVEL_2
}
