/*
 * Holds a Gson-mapped approval setup with optional level-one and level-two approver email lists
 * and a required process type.
 */
package blog.selmetec.data.entity.approval

import com.google.gson.annotations.SerializedName

data class ApprovalProcessConfiguration(
    @SerializedName("predefinedLvl2ApproverEmails") val predefinedLvl2ApproverEmails: List<String>?,
    @SerializedName("predefinedLvl1ApproverEmails") val predefinedLvl1ApproverEmails: List<String>?,
    @SerializedName("approvalProcessType") val approvalProcessType: ApprovalProcessType
)
