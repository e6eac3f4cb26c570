package permissions

import android.content.pm.PackageManager
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * A screen host that asks for runtime permissions and keeps the answers of the last request.
 */
interface PermissionRequester {
    val rxPermission: RxPermissions

    /** One entry per permission of the last request: granted or not. */
    var permissionStates: BooleanArray

    fun handleResults(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionStates = BooleanArray(grantResults.size) { grantResults[it] == PackageManager.PERMISSION_GRANTED }
    }
}
