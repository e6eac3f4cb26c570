/*
 * Wraps a Scene with permission, orientation, ownership, progress and sync-state values for one
 * list row. Four role getters map the scene's dynamic, sound, logo and overlay flags to drawable
 * resource ids. Every field takes part in equals, hashCode and the parcel layout. writeToParcel
 * and the nested creator must keep the same nine-field order, with enums carried as their names.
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
 * Row model for a scene. The id defaults to scene.id.hexString, so two models for one scene share
 * an id unless one is passed in.
 */
class BRoleSceneModel(val scene: Scene,
                      val hasPermission: Boolean,
                      val orientation: Orientation,
                      val projectOwner: Boolean,
                      val uploadProgress: Double,
                      val downloadProgress: Double,
                      val uploadSyncState: SyncStatusType,
                      val downloadSyncState: SyncStatusType,
                      private val modelId: String = scene.id.hexString) : ParcelableIdentifiable {








    /**
     * Picks the static pair only for a non-dynamic scene with sound on; every other case takes the
     * dynamic pair, including a static scene with sound off. In either pair an overlay selects the
     * disabled id, e.g. dynamic=false, soundEnabled=true with an overlay present gives
     * staticDisabled.
     */
    fun getDynamicRole(): Int = when {
        !scene.dynamic && scene.soundEnabled -> if (scene.hasSceneOverlay()) {
            DrawableResourceIds.staticDisabled
        } else {
            DrawableResourceIds.staticEnabled
        }
        else -> if (scene.hasSceneOverlay()) {
            DrawableResourceIds.dynamicDisabled
        } else {
            DrawableResourceIds.dynamicEnabled
        }
    }

    /**
     * The dynamic flag picks the pair; within it, the enabled id needs the logo on and no overlay.
     * Sound is not consulted.
     */
    fun getDynamicLogoRole(): Int = when {
        scene.dynamic -> if (scene.logoEnabled && !scene.hasSceneOverlay()) {
            DrawableResourceIds.dynamicEnabled
        } else DrawableResourceIds.dynamicDisabled

        scene.logoEnabled && !scene.hasSceneOverlay() -> DrawableResourceIds.staticEnabled
        else -> DrawableResourceIds.staticDisabled
    }

    /**
     * Yields staticEnabled only when sound and logo are both on and there is no overlay; it never
     * returns a dynamic id.
     */
    fun getLogoSoundRole(): Int = if (!scene.soundEnabled ||
        scene.hasSceneOverlay() ||
        !scene.logoEnabled) DrawableResourceIds.staticDisabled else DrawableResourceIds.staticEnabled

    /**
     * Yields staticEnabled only for a non-dynamic scene with sound and logo on; otherwise it
     * returns dynamicEnabled. It never returns a disabled id, and the overlay is not consulted.
     */
    fun getStaticLogoRole(): Int = if (!scene.soundEnabled ||
        scene.dynamic ||
        !scene.logoEnabled) DrawableResourceIds.dynamicEnabled else DrawableResourceIds.staticEnabled

    override fun getId(): String = modelId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(scene, flags)
        dest.writeInt(if (hasPermission) 1 else 0)
        // Enums are stored by name, so the creator's valueOf throws IllegalArgumentException if a
        // name matches no constant.
        dest.writeString(orientation.name)
        dest.writeInt(if (projectOwner) 1 else 0)
        dest.writeDouble(uploadProgress)
        dest.writeDouble(downloadProgress)
        dest.writeString(uploadSyncState.name)
        dest.writeString(downloadSyncState.name)
        dest.writeString(modelId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BRoleSceneModel) return false

        if (scene != other.scene) return false
        if (hasPermission != other.hasPermission) return false
        if (orientation != other.orientation) return false
        if (projectOwner != other.projectOwner) return false
        // compareTo keeps the progress comparison consistent with Double.hashCode, e.g. NaN equals
        // NaN.
        if (uploadProgress.compareTo(other.uploadProgress) != 0) return false
        if (downloadProgress.compareTo(other.downloadProgress) != 0) return false
        if (uploadSyncState != other.uploadSyncState) return false
        if (downloadSyncState != other.downloadSyncState) return false
        if (modelId != other.modelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scene.hashCode()
        result = 31 * result + if (hasPermission) 1 else 0
        result = 31 * result + orientation.hashCode()
        result = 31 * result + if (projectOwner) 1 else 0
        result = 31 * result + uploadProgress.hashCode()
        result = 31 * result + downloadProgress.hashCode()
        result = 31 * result + uploadSyncState.hashCode()
        result = 31 * result + downloadSyncState.hashCode()
        result = 31 * result + modelId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BRoleSceneModel(scene=$scene, hasPermission=$hasPermission, orientation=$orientation," +
            " isProjectOwner=$projectOwner, uploadProgress=$uploadProgress," +
            " downloadProgress=$downloadProgress, uploadSyncState=$uploadSyncState," +
            " downloadSyncState=$downloadSyncState, id=$modelId)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BRoleSceneModel> = BRoleSceneCreator()
    }

    class BRoleSceneCreator : Parcelable.Creator<BRoleSceneModel> {

        override fun createFromParcel(parcel: Parcel) =
            BRoleSceneModel(
                parcel.readParcelable<Scene>(BRoleSceneModel::class.java.classLoader)!!,
                parcel.readInt() != 0,
                Orientation.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                SyncStatusType.valueOf(parcel.readString()!!),
                SyncStatusType.valueOf(parcel.readString()!!),
                parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<BRoleSceneModel>(size)
    }
}
