/*
 * Asset is an in-memory, parcelable form of a stored asset record, carrying its type, lifecycle
 * status, download and upload sync state, file locations and upload requests. It is built either
 * from a database row through the secondary constructor, or as a fresh record through the
 * companion factories, which start from createEmptyAsset and then mark it as already uploaded to a
 * remote URL. writeToParcel and Creator.createFromParcel share one fixed field order, so both must
 * change together. thumbnailUri reads the download state and type to decide whether a local
 * preview is available.
 */
package blog.selmetec.data.cdm.asset

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.collections.toImageUri
import app.collections.toListOrEmpty
import app.collections.toThumbnailUri
import app.scene3.CollaborativeUrlDetailFragment
import app.storage.StorageFolders
import blog.selmetec.data.colaboration.models.CollaborativeUrlDetails
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.smarttemplates.UrlDetailsEntity
import java.io.File
import java.util.UUID

data class Asset(
    val id: UUID,
    val type: AssetType,
    val status: AssetStatus,
    val downloadStatusType: SyncStatusType,
    val uploadStatusType: SyncStatusType,
    val downloadProgress: Double,
    val uploadProgress: Double,
    val localPath: String?,
    val remoteUrl: String?,
    val urlType: UrlType,
    val metadata: AssetMetadata?,
    val uploadRequests: List<UploadRequest>,
    val lastModifiedDate: String?
) : Parcelable {

    val localFile: File
        get() {
            return File(localPath)
        }

    /**
     * A preview Uri exists only once the download has COMPLETED. Images and videos each get their
     * own conversion of localFile, while any other type, or any unfinished download, yields
     * Uri.EMPTY.
     */
    val thumbnailUri: Uri
        get() {
            return when {
                downloadStatusType == SyncStatusType.COMPLETED && type == AssetType.IMAGE -> {
                    localFile.toImageUri()
                }
                downloadStatusType == SyncStatusType.COMPLETED && type == AssetType.VIDEO -> {
                    localFile.toThumbnailUri()
                }
                else -> {
                    Uri.EMPTY
                }
            }
        }

    /**
     * This constructor flattens a database row that holds the asset fields, optional metadata and
     * a list of upload requests. It wraps the metadata and each upload request in their parcelable
     * counterparts.
     */
    constructor(asset: blog.selmetec.data.database.dao.asset.Asset) : this(
        asset.asset.id,
        asset.asset.type,
        asset.asset.status,
        asset.asset.downloadStatusType,
        asset.asset.uploadStatusType,
        asset.asset.downloadProgress,
        asset.asset.uploadProgress,
        asset.asset.localPath,
        asset.asset.remoteUrl,
        asset.asset.urlType,
        asset.metadata?.let { AssetMetadata(it) },
        asset.uploadRequests.map { UploadRequest(it) },
        asset.asset.lastModifiedDate
    )

    fun compareByRemoteUrls(asset: Asset): Boolean {
        // Kotlin == compares the strings by value, so two assets that both lack a remote URL (null
        // == null) also count as a match.
        return this.remoteUrl == asset.remoteUrl
    }
    fun hasRemoteUrl(): Boolean {
        return remoteUrl != null
    }

    fun toAssetUrlsList(): List<String> {
        return remoteUrl.toListOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format that Creator.createFromParcel reads back field by
     * field. Adding, removing or reordering a field on only one side misaligns every read that
     * follows it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        // Enums are stored by name and restored with valueOf, so renaming a constant makes parcels
        // written under the old name fail with an exception when they are read.
        parcel.writeString(type.name)
        parcel.writeString(status.name)
        parcel.writeString(downloadStatusType.name)
        parcel.writeString(uploadStatusType.name)
        parcel.writeDouble(downloadProgress)
        parcel.writeDouble(uploadProgress)
        parcel.writeString(localPath)
        parcel.writeString(remoteUrl)
        parcel.writeString(urlType.name)
        // A 0/1 marker records whether metadata is present, because the nested metadata fields are
        // written only when it is non-null.
        parcel.writeInt(if (metadata == null) 0 else 1)
        metadata?.writeToParcel(parcel, flags)
        // The count comes first so the reader knows how many UploadRequest entries to read before
        // lastModifiedDate.
        parcel.writeInt(uploadRequests.size)
        uploadRequests.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(lastModifiedDate)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Asset> = Creator()

        /**
         * The three createFromUrlDetails overloads differ only in the source type of url and type.
         * Each returns a new asset with a random id that is marked as fully uploaded (COMPLETED,
         * 100.0) but not downloaded (NONE, 0.0). The localPath from createEmptyAsset is kept.
         */
        fun createFromUrlDetails(
            assetType: AssetType,
            urlDetails: CollaborativeUrlDetails
        ): Asset {
            val asset = createEmptyAsset(assetType)
            val url = urlDetails.url
            // The match ignores case, so "Object" or "OBJECT" maps to UrlType.OBJECT, and any
            // other text, such as "link", maps to UrlType.URL.
            val urlType = when (urlDetails.type.lowercase()) {
                "object" -> UrlType.OBJECT
                else -> UrlType.URL
            }
            return asset.copy(
                downloadStatusType = SyncStatusType.NONE,
                uploadStatusType = SyncStatusType.COMPLETED,
                downloadProgress = 0.0,
                uploadProgress = 100.0,
                remoteUrl = url,
                urlType = urlType
            )
        }

        fun createFromUrlDetails(
            assetType: AssetType,
            urlDetails: UrlDetailsEntity
        ): Asset {
            val asset = createEmptyAsset(assetType)
            val url = urlDetails.url
            val urlType = when (urlDetails.type.lowercase()) {
                "object" -> UrlType.OBJECT
                else -> UrlType.URL
            }
            return asset.copy(
                downloadStatusType = SyncStatusType.NONE,
                uploadStatusType = SyncStatusType.COMPLETED,
                downloadProgress = 0.0,
                uploadProgress = 100.0,
                remoteUrl = url,
                urlType = urlType
            )
        }

        fun createFromUrlDetails(
            assetType: AssetType,
            urlDetails: CollaborativeUrlDetailFragment
        ): Asset {
            val asset = createEmptyAsset(assetType)
            val url = urlDetails.url
            val urlType = when (urlDetails.type.lowercase()) {
                "object" -> UrlType.OBJECT
                else -> UrlType.URL
            }
            return asset.copy(
                downloadStatusType = SyncStatusType.NONE,
                uploadStatusType = SyncStatusType.COMPLETED,
                downloadProgress = 0.0,
                uploadProgress = 100.0,
                remoteUrl = url,
                urlType = urlType
            )
        }

        /**
         * Each call creates a new random UUID and an ACTIVE asset with no remote URL, no metadata
         * and no upload requests. Both sync states start at NONE with 0.0 progress.
         */
        fun createEmptyAsset(assetType: AssetType): Asset {
            val id = UUID.randomUUID()
            val status = AssetStatus.ACTIVE
            val downloadStatusType = SyncStatusType.NONE
            val uploadStatusType = SyncStatusType.NONE
            val downloadProgress = 0.0
            val uploadProgress = 0.0
            // The local path is resolved as an absolute path under StorageFolders.assets, using
            // the file name that the asset type supplies.
            val localPath =
                File(StorageFolders.assets, assetType.fileName).absolutePath
            val remoteUrl = null
            val urlType = UrlType.URL
            val metadata = null
            val uploadRequests = emptyList<UploadRequest>()
            return Asset(
                id,
                assetType,
                status,
                downloadStatusType,
                uploadStatusType,
                downloadProgress,
                uploadProgress,
                localPath,
                remoteUrl,
                urlType,
                metadata,
                uploadRequests,
                null
            )
        }
    }

    class Creator : Parcelable.Creator<Asset> {

        override fun createFromParcel(parcel: Parcel): Asset {
            // These reads mirror writeToParcel step for step. The enum strings are
            // non-null-asserted and parsed with valueOf, so a missing or unknown name throws
            // instead of yielding a default.
            val id = parcel.readSerializable() as UUID
            val type = AssetType.valueOf(parcel.readString()!!)
            val status = AssetStatus.valueOf(parcel.readString()!!)
            val downloadStatusType = SyncStatusType.valueOf(parcel.readString()!!)
            val uploadStatusType = SyncStatusType.valueOf(parcel.readString()!!)
            val downloadProgress = parcel.readDouble()
            val uploadProgress = parcel.readDouble()
            val localPath = parcel.readString()
            val remoteUrl = parcel.readString()
            val urlType = UrlType.valueOf(parcel.readString()!!)
            // Metadata is read only when the presence marker is not 0; otherwise the next int in
            // the parcel is taken as the upload request count.
            val metadata = if (parcel.readInt() == 0) {
                null
            } else {
                AssetMetadata.CREATOR.createFromParcel(parcel)
            }
            val uploadRequestsSize = parcel.readInt()
            // The list is pre-sized with the count read from the parcel, and exactly that many
            // entries are read before the trailing lastModifiedDate.
            val uploadRequests = ArrayList<UploadRequest>(uploadRequestsSize)
            for (i in 0 until uploadRequestsSize) {
                val uploadRequest = UploadRequest.CREATOR.createFromParcel(parcel)
                uploadRequests.add(uploadRequest)
            }
            val lastModifiedDate = parcel.readString()
            return Asset(
                id,
                type,
                status,
                downloadStatusType,
                uploadStatusType,
                downloadProgress,
                uploadProgress,
                localPath,
                remoteUrl,
                urlType,
                metadata,
                uploadRequests,
                lastModifiedDate
            )
        }

        override fun newArray(size: Int): Array<Asset?> {
            return arrayOfNulls(size)
        }
    }
}
