/*
 * Converts values to plain column forms and back: dates to epoch-millisecond longs, most enums to
 * their ordinal ints, string lists to JSON text through Gson, ObjectIdParcelable to BSON bytes,
 * and two sync-status types to their own numeric codes. Every conversion is a pair of static
 * functions, one for each direction, and a stored value reads back correctly only through its
 * matching partner. The ordinal pairs tie stored numbers to enum declaration order, so reordering
 * or inserting constants changes what existing rows decode to. No state is shared; each JSON call
 * builds its own Gson.
 */
package blog.selmetec.data.database.common

import blog.selmetec.data.cdm.project.scene.OverlayType
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.approval.ApprovalStatus
import blog.selmetec.data.entity.common.CloudSynchronization
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.common.SyncState
import blog.selmetec.data.entity.user.CollaborationProtocol
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date

class Converters {

    companion object {

        @JvmStatic
        fun dateToTimestamp(date: Date?): Long? {
            // A null date passes through as null; otherwise the value is milliseconds since the
            // epoch.
            return date?.time
        }

        @JvmStatic
        fun timestampToDate(timestamp: Long?): Date? {
            return if (timestamp == null) {
                null
            } else {
                // Rebuilds the Date from the same millisecond count, so 0 becomes the start of the
                // epoch.
                Date(timestamp)
            }
        }

        @JvmStatic
        fun assetTypeToInt(type: AssetType): Int {
            return type.ordinal
        }

        /**
         * Each decoding overload shares its name with the encoder and is picked by its Int
         * parameter. values()[type] throws ArrayIndexOutOfBoundsException for any number outside 0
         * until the constant count, for example 5 on an enum with three constants.
         */
        @JvmStatic
        fun assetTypeToInt(type: Int): AssetType {
            return AssetType.values()[type]
        }

        @JvmStatic
        fun assetStatusTypeToInt(type: AssetStatus): Int {
            return type.ordinal
        }

        @JvmStatic
        fun assetStatusTypeToInt(type: Int): AssetStatus {
            return AssetStatus.values()[type]
        }

        @JvmStatic
        fun syncStatusTypeToInt(type: SyncStatusType): Int {
            return type.ordinal
        }

        @JvmStatic
        fun syncStatusTypeToInt(type: Int): SyncStatusType {
            return SyncStatusType.values()[type]
        }

        @JvmStatic
        fun urlTypeToInt(type: UrlType): Int {
            return type.ordinal
        }

        @JvmStatic
        fun urlTypeToInt(type: Int): UrlType {
            return UrlType.values()[type]
        }

        @JvmStatic
        fun sceneTypeToInt(type: SceneType): Int {
            return type.ordinal
        }

        @JvmStatic
        fun sceneTypeToInt(type: Int): SceneType {
            return SceneType.values()[type]
        }

        @JvmStatic
        fun orientationToInt(orientation: Orientation?): Int? {
            return orientation?.ordinal
        }

        @JvmStatic
        fun orientationToInt(index: Int?): Orientation? {
            // Only a non-null index is looked up, so a null column stays null and is not mapped to
            // the first constant.
            return index?.let {
                Orientation.values()[it]
            }
        }

        @JvmStatic
        fun overlayTypeToInt(type: OverlayType): Int {
            return type.ordinal
        }

        @JvmStatic
        fun overlayTypeToInt(type: Int): OverlayType {
            return OverlayType.values()[type]
        }

        @JvmStatic
        fun convertStringList(list: List<String>): String {
            // Writes the list as a JSON array, so listOf("a", "b") becomes ["a","b"].
            val gson: Gson = Gson()
            return gson.toJson(list)
        }

        @JvmStatic
        fun convertObjectId(objectId: ObjectIdParcelable?): ByteArray? {
            // Null comes back if the id is null or if toBsonObjectId yields null.
            return objectId?.toBsonObjectId()?.toByteArray()
        }

        @JvmStatic
        fun convertObjectId(byteArray: ByteArray?): ObjectIdParcelable? {
            return byteArray?.let {
                ObjectIdParcelable(byteArray)
            }
        }

        @JvmStatic
        fun convertStringList(list: String): List<String> {
            val gson: Gson = Gson()
            // The anonymous TypeToken subclass keeps the List<String> element type at runtime,
            // which Gson needs to build the result as a list of strings.
            val typeToken: Type = object : TypeToken<List<String>>() {}.type
            return gson.fromJson(list, typeToken)
        }

        @JvmStatic
        fun approvalProcessTypeToInt(type: ApprovalProcessType): Int {
            return type.ordinal
        }

        @JvmStatic
        fun approvalProcessTypeToInt(type: Int): ApprovalProcessType {
            return ApprovalProcessType.values()[type]
        }

        @JvmStatic
        fun approvalProcessStatusToInt(type: ApprovalStatus?): Int? {
            return type?.ordinal
        }

        @JvmStatic
        fun approvalProcessStatusToInt(type: Int?): ApprovalStatus? {
            // As with orientation, null is kept as null and only a present index is resolved by
            // ordinal.
            return type?.let {
                ApprovalStatus.values()[it]
            }
        }

        @JvmStatic
        fun collaborationProtocolToInt(type: CollaborationProtocol): Int {
            return type.ordinal
        }

        @JvmStatic
        fun collaborationProtocolToInt(type: Int): CollaborationProtocol {
            return CollaborationProtocol.values()[type]
        }

        @JvmStatic
        fun toCode(status: CloudSynchronization?): Int {
            // A null status is stored as Unknown's code, so null does not survive a round trip and
            // is read back as Unknown.
            return (status ?: CloudSynchronization.Unknown).code
        }

        @JvmStatic
        fun toStatus(code: Int): CloudSynchronization {
            // Looks values up by each constant's own code rather than its ordinal, so the stored
            // number does not depend on declaration order. Any code with no branch here, including
            // one from a constant added later, decodes to Unknown instead of throwing.
            return when (code) {
                CloudSynchronization.Local.code -> {
                    CloudSynchronization.Local
                }
                CloudSynchronization.LocalSynchronized.code -> {
                    CloudSynchronization.LocalSynchronized
                }
                CloudSynchronization.LocalSynchronizing.code -> {
                    CloudSynchronization.LocalSynchronizing
                }
                CloudSynchronization.Remote.code -> {
                    CloudSynchronization.Remote
                }
                CloudSynchronization.RemoteSynchronized.code -> {
                    CloudSynchronization.RemoteSynchronized
                }
                CloudSynchronization.RemoteSynchronizing.code -> {
                    CloudSynchronization.RemoteSynchronizing
                }
                else -> {
                    CloudSynchronization.Unknown
                }
            }
        }

        @JvmStatic
        fun toSyncCode(state: SyncState): Int {
            return state.code
        }

        @JvmStatic
        fun toSyncState(code: Int): SyncState {
            // This uses the same code-based lookup as toStatus. A code with no branch falls back
            // to UNKNOWN, so an unexpected stored number never raises an error.
            return when (code) {
                SyncState.REMOTE_UNSYNCED.code -> {
                    SyncState.REMOTE_UNSYNCED
                }
                SyncState.REMOTE_SYNCED.code -> {
                    SyncState.REMOTE_SYNCED
                }
                SyncState.REMOTE_SYNCING.code -> {
                    SyncState.REMOTE_SYNCING
                }
                SyncState.LOCAL_SYNCING.code -> {
                    SyncState.LOCAL_SYNCING
                }
                SyncState.LOCAL_SYNCED.code -> {
                    SyncState.LOCAL_SYNCED
                }
                SyncState.LOCAL_UNSYNCED.code -> {
                    SyncState.LOCAL_UNSYNCED
                }
                else -> {
                    SyncState.UNKNOWN
                }
            }
        }
    }

}
