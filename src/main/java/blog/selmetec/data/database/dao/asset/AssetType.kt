/*
 * Kind of asset file, each mapped to a file extension.
 */
package blog.selmetec.data.database.dao.asset

import java.util.UUID

enum class AssetType {
    VIDEO,
    IMAGE,
    MUSIC,
    FILTER,
    FONT,
    ANIMATION,
    TEMPLATE,
    PLIST,
    OTHER,
    AUDIO;

    /**
     * Builds a new random name on every call, for example "<uuid>.mp4" for VIDEO and a bare UUID
     * for OTHER, so callers must keep the first result.
     */
    val fileName: String get() {
        val result = when (this) {
            VIDEO -> ".mp4"
            IMAGE -> ".jpg"
            MUSIC -> ".mp3"
            FILTER -> ".cube"
            FONT -> ".ttf"
            ANIMATION -> ".json"
            TEMPLATE -> ".zip"
            PLIST -> ".plist"
            OTHER -> ""
            AUDIO -> ".aac"
        }
        return "${UUID.randomUUID()}$result"
    }

}
