package permission

import android.Manifest
import android.os.Build

/** The runtime permissions the project screen asks for before recording or picking media. */
object RxPermissionGroups {
    fun scenePermissions(): List<String> = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    fun mediaPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
