/*
 * Wraps a Scene with the viewer's permission, ownership, orientation and upload and download
 * progress and sync state, so one list row can carry all of it and be parcelled. The layout
 * getters read only scene flags (soundEnabled, dynamic, logoEnabled, overlay presence) and each
 * picks one of the four DrawableResourceIds. equals, hashCode and toString cover the same nine
 * fields. writeToParcel and CREATOR must handle those fields in the same order.
 */
package app.scene.model

import android.os.Parcel
import android.os.Parcelable
import app.binding.list.ParcelableIdentifiable
import app.injection.AppResources.DrawableResourceIds
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation

/**
 * The id parameter defaults to the scene id's hexString but can be passed explicitly, which is how
 * createFromParcel restores it; getId, equals, hashCode and the parcel all use this stored value
 * rather than re-reading the scene.
 */
class SceneModel(
        val scene: Scene,
        val hasPermission: Boolean,
        val orientation: Orientation,
        val isProjectOwner: Boolean,
        val uploadProgress: Double,
        val downloadProgress: Double,
        val uploadSyncState: SyncStatusType,
        val downloadSyncState: SyncStatusType,
        private val id: String = scene.id.hexString
) : ParcelableIdentifiable {

    override fun getId(): Any = id

    /**
     * Returns staticEnabled only when sound and logo are both on and there is no overlay; any
     * other mix gives staticDisabled, so this getter never returns a dynamic id.
     */
    val baseLayout: Int
        get() = if (scene.soundEnabled && !scene.hasSceneOverlay() && scene.logoEnabled) {
            DrawableResourceIds.staticEnabled
        } else {
            DrawableResourceIds.staticDisabled
        }

    /**
     * A non-dynamic scene with sound on picks the static pair, and every other scene picks the
     * dynamic pair; within the pair, an overlay gives the disabled id. Example: dynamic=false,
     * soundEnabled=false, no overlay returns dynamicEnabled.
     */
    val layoutMode: Int
        get() = if (!scene.dynamic && scene.soundEnabled) {
            if (scene.hasSceneOverlay()) {
                DrawableResourceIds.staticDisabled
            } else {
                DrawableResourceIds.staticEnabled
            }
        } else {
            // If overlay is enabled.
            if (scene.hasSceneOverlay()) {
                DrawableResourceIds.dynamicDisabled
                // If overlay is disabled.
            } else {
                DrawableResourceIds.dynamicEnabled
            }
        }

    /**
     * The dynamic flag picks the pair, and "logo on and no overlay" picks enabled over disabled.
     */
    val logoLayout: Int
        get() = if (scene.dynamic) {
            // If logo enabled and no overlay.
            if (scene.logoEnabled && !scene.hasSceneOverlay()) {
                DrawableResourceIds.dynamicEnabled
                // Logo disabled or overlay still present.
            } else {
                DrawableResourceIds.dynamicDisabled
            }
        } else {
            if (scene.logoEnabled && !scene.hasSceneOverlay()) {
                DrawableResourceIds.staticEnabled
                // Logo disabled or overlay still present.
            } else {
                DrawableResourceIds.staticDisabled
            }
        }

    /**
     * Only the enabled ids come out here: staticEnabled for a non-dynamic scene with sound and
     * logo on, otherwise dynamicEnabled, regardless of overlay.
     */
    val fullLayout: Int
        get() = if (scene.soundEnabled && !scene.dynamic && scene.logoEnabled) {
            DrawableResourceIds.staticEnabled
        } else {
            DrawableResourceIds.dynamicEnabled
        }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is compared in turn and the first mismatch returns false; the two progress values
     * are compared with compareTo rather than ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SceneModel) {
            return false
        }
        if (scene != other.scene) {
            return false
        }
        if (hasPermission != other.hasPermission) {
            return false
        }
        if (orientation != other.orientation) {
            return false
        }
        if (isProjectOwner != other.isProjectOwner) {
            return false
        }
        if (uploadProgress.compareTo(other.uploadProgress) != 0) {
            return false
        }
        if (downloadProgress.compareTo(other.downloadProgress) != 0) {
            return false
        }
        if (uploadSyncState != other.uploadSyncState) {
            return false
        }
        if (downloadSyncState != other.downloadSyncState) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    /**
     * Folds the same fields as equals, in the same order, with the usual 31 multiplier, so models
     * that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var i = scene.hashCode()
        i = 31 * i + (if (hasPermission) 1 else 0)
        i = 31 * i + orientation.hashCode()
        i = 31 * i + (if (isProjectOwner) 1 else 0)
        i = 31 * i + uploadProgress.hashCode()
        i = 31 * i + downloadProgress.hashCode()
        i = 31 * i + uploadSyncState.hashCode()
        i = 31 * i + downloadSyncState.hashCode()
        i = 31 * i + id.hashCode()
        return i
    }

    override fun toString(): String {
        return "SceneModel(scene=$scene, " +
                "hasPermission=$hasPermission, " +
                "orientation=$orientation, " +
                "isProjectOwner=$isProjectOwner, " +
                "uploadProgress=$uploadProgress, " +
                "downloadProgress=$downloadProgress, " +
                "uploadSyncState=$uploadSyncState, " +
                "downloadSyncState=$downloadSyncState, " +
                "id=$id)"
    }

    /**
     * The write order is scene, permission flag, orientation name, owner flag, the two progress
     * values, the two sync state names, then id; createFromParcel reads back in exactly this
     * order. Booleans become 1 or 0, and enums are written by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(scene, flags)
        out.writeInt((if (hasPermission) 1 else 0))
        out.writeString(orientation.name)
        out.writeInt((if (isProjectOwner) 1 else 0))
        out.writeDouble(uploadProgress)
        out.writeDouble(downloadProgress)
        out.writeString(uploadSyncState.name)
        out.writeString(downloadSyncState.name)
        out.writeString(id)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SceneModel> = object : Parcelable.Creator<SceneModel> {
            override fun createFromParcel(`in`: Parcel): SceneModel {
                // Scene is loaded with this class's class loader. A missing value fails on !!, and
                // an enum name that no longer exists makes valueOf throw IllegalArgumentException.
                return SceneModel(`in`.readParcelable<Scene>(SceneModel::class.java.classLoader)!!,
                        `in`.readInt() != 0,
                        Orientation.valueOf(`in`.readString()!!),
                        `in`.readInt() != 0,
                        `in`.readDouble(),
                        `in`.readDouble(),
                        SyncStatusType.valueOf(`in`.readString()!!),
                        SyncStatusType.valueOf(`in`.readString()!!),
                        `in`.readString()!!)
            }

            // Arrays start with null slots for the framework to fill.
            override fun newArray(size: Int): Array<SceneModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
