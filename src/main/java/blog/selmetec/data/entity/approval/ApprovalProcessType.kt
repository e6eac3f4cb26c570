/*
 * Process types for approval; NONE is read from and written to JSON as "ALLWAYS_APPROVE".
 */
package blog.selmetec.data.entity.approval

import com.google.gson.annotations.SerializedName

enum class ApprovalProcessType {
    @SerializedName("ALLWAYS_APPROVE") NONE,
    @SerializedName("FLEXIBLE") FLEXIBLE,
    @SerializedName("FIXED") FIXED
}
