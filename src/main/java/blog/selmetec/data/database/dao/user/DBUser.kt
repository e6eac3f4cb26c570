/*
 * Maps one account to a row of the user table: its identity, company, video sharing permission,
 * session tokens, collaboration protocol and approval type. The secondary constructor builds such
 * a row from a UserInfoEntity and fills gaps with defaults, so every non-null column gets a value.
 */
package blog.selmetec.data.database.dao.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.user.CollaborationProtocol
import blog.selmetec.data.entity.user.UserInfoEntity

@Entity(
    tableName = "user",
    indices = [Index("user_id")]
)
class DBUser(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "user_id") var userId: String,
    var username: String,
    var email: String,
    @ColumnInfo(name = "company_id") var companyId: String,
    @ColumnInfo(name = "share_video_permission") var shareVideoPermission: Boolean,
    @ColumnInfo(name = "access_token") val accessToken: String?,
    @ColumnInfo(name = "refresh_token") val refreshToken: String?,
    @ColumnInfo(name = "collaboration_token") val collaborationToken: String?,
    @ColumnInfo(name = "collaboration_protocol") val collaborationProtocol: CollaborationProtocol,
    @ColumnInfo(name = "approval_process_type") val approvalProcessType: ApprovalProcessType
) {

    /**
     * Missing ids, names and emails become empty strings, and a missing collaboration
     * configuration stores CLOUD_COLLABORATION_SERVICE. The approval type is kept only when
     * isNeeded is true, so approval info with isNeeded false stores NONE whatever type it carries.
     */
    constructor(userInfo: UserInfoEntity) : this(
        id = 0,
        userId = userInfo.id.orEmpty(),
        username = userInfo.username.orEmpty(),
        email = userInfo.email.orEmpty(),
        companyId = userInfo.companyId.orEmpty(),
        shareVideoPermission = userInfo.shareVideoPermission,
        accessToken = userInfo.authenticationTokens?.accessToken,
        refreshToken = userInfo.authenticationTokens?.refreshToken,
        collaborationToken = userInfo.authenticationTokens?.collaborationToken,
        collaborationProtocol = userInfo.collaborationConfiguration?.companyDefaultCollaborationProtocol
            ?: CollaborationProtocol.CLOUD_COLLABORATION_SERVICE,
        approvalProcessType = userInfo.approvalProcessInfo?.takeIf { it.isNeeded }?.approvalProcessType
            ?: ApprovalProcessType.NONE
    )
}
