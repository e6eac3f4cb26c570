/*
 * Bundles a notification's title and body with a nullable drawable icon and nullable color tints.
 */
package blog.selmetec.android.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class InAppNotificationPayload(
    val title: String,
    val body: String,
    @DrawableRes
    val icon: Int?,
    @ColorInt
    val backgroundTint: Int?,
    @ColorInt
    val titleTint: Int?,
)
