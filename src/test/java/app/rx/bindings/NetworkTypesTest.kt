/*
 * Checks the WorkManager network constraint picked for transfers: UNMETERED for a user who has not
 * allowed upload over mobile data, CONNECTED for one who has and for a null user.
 */
package app.rx.bindings

import androidx.work.NetworkType
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.approval.ApprovalProcessType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTypesTest {

    /**
     * Only enableUploadOverMobileData varies between the users built here.
     */
    private fun user(mobileData: Boolean) = User(
        id = "u1", username = "anna", email = "anna@example.org", companyId = "c1",
        shareVideoPermission = true, accessToken = null, refreshToken = null, collaborationToken = null,
        enableUploadOverMobileData = mobileData, approvalProcessType = ApprovalProcessType.NONE
    )

    @Test
    fun transfersWaitForWifiUnlessTheUserAllowsMobileData() {
        assertEquals(NetworkType.UNMETERED, NetworkTypes.getNetworkType(user(mobileData = false)))
        assertEquals(NetworkType.CONNECTED, NetworkTypes.getNetworkType(user(mobileData = true)))
        assertEquals(NetworkType.CONNECTED, NetworkTypes.getNetworkType(null))
    }
}
