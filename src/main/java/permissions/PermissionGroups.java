/*
 * Builds lists of Android permission names for media, notifications and storage, choosing by
 * SDK_INT wherever the needed set differs between releases.
 */
package permissions;

import android.os.Build;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PermissionGroups {
  public static final List getMediaPermissions() {
    return CollectionsKt.listOf(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
  }

  // Notification permission only exists from API 33 on.
  public static final List getNotificationPermissions() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? CollectionsKt.emptyList() : CollectionsKt.listOf("android.permission.POST_NOTIFICATIONS");
  }

  public static final List getStoragePermissions() {
    // Below API 33 storage asks for WRITE_EXTERNAL_STORAGE; from 33 on, it asks for the two media
    // read permissions instead.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? CollectionsKt.listOf("android.permission.WRITE_EXTERNAL_STORAGE") : CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"});
  }
}
