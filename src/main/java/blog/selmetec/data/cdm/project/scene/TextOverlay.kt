/*
 * Holds one text overlay on a scene (placement, size, timing, text, font, colours and alignment)
 * as an immutable value that can be passed through an Android Parcel. Secondary constructors build
 * it from a database row, a collaborative model, a smart-template entity or a fragment. The last
 * three each assign a fresh random id, scale fractional times by 1,000,000 into Long fields, and
 * map free-text alignment strings to Gravity constants through the companion helpers.
 * writeToParcel and Creator must read and write the fields in exactly the same order.
 */
package blog.selmetec.data.cdm.project.scene

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import app.collections.DateUtils
import app.scene3.TextOverlayFragment
import blog.selmetec.data.cdm.asset.Font
import blog.selmetec.data.colaboration.models.CollaborativeTextOverlay
import blog.selmetec.data.entity.smarttemplates.TextOverlayEntity
import java.util.Locale
import java.util.UUID

data class TextOverlay(
        val id: UUID,
        val sceneOverlayId: UUID,
        val positionX: Int,
        val positionY: Int,
        val textWidth: Int,
        val textHeight: Int,
        val duration: Long,
        val startTime: Long,
        val text: String?,
        val textSize: Int,
        val font: Font?,
        val textColor: Int,
        val backgroundColor: Int,
        val horizontalGravity: Int,
        val verticalGravity: Int
) : Parcelable {
    /**
     * Copies every field unchanged, including the stored id, so the result refers to the same
     * overlay row; the font is wrapped only when the row has one, otherwise it stays null.
     */
    constructor(textOverlay: blog.selmetec.data.database.dao.newschema.scene.TextOverlay) : this(
        textOverlay.textOverlay.id,
        textOverlay.textOverlay.sceneOverlayId,
        textOverlay.textOverlay.positionX,
        textOverlay.textOverlay.positionY,
        textOverlay.textOverlay.textWidth,
        textOverlay.textOverlay.textHeight,
        textOverlay.textOverlay.duration,
        textOverlay.textOverlay.startTime,
        textOverlay.textOverlay.text,
        textOverlay.textOverlay.textSize,
        textOverlay.font?.let { Font(it) },
        textOverlay.textOverlay.textColor,
        textOverlay.textOverlay.backgroundColor,
        textOverlay.textOverlay.horizontalGravity,
        textOverlay.textOverlay.verticalGravity
    )

    /**
     * Each call draws a new UUID, so converting the same source twice gives two distinct overlays.
     * Missing times count as 0, and 1.5 becomes 1500000. Fractional positions and sizes are
     * truncated by toInt. A colour falls back to white text or a transparent background whenever
     * parseColor returns null.
     */
    constructor(sceneOverlayId: UUID, textOverlay: CollaborativeTextOverlay) : this(
        UUID.randomUUID(),
        sceneOverlayId,
        textOverlay.textPositionX.toInt(),
        textOverlay.textPositionY.toInt(),
        textOverlay.textSizeWidth.toInt(),
        textOverlay.textSizeHeight.toInt(),
        ((textOverlay.duration ?: 0.0) * 1000000).toLong(),
        ((textOverlay.startTime ?: 0.0) * 1000000).toLong(),
        textOverlay.text,
        textOverlay.fontSize.toInt(),
        Font("", textOverlay.fontName ?: "", null),
        DateUtils.parseColor(textOverlay.textColor) ?: Color.WHITE,
        DateUtils.parseColor(textOverlay.backgroundColor) ?: Color.TRANSPARENT,
        horizontalGravityOf(textOverlay.textAlignment),
        verticalGravityOf(textOverlay.verticalTextPosition)
    )

    /**
     * Positions and font size are taken as Int directly, and duration and start time are not
     * nullable here, so they are scaled without a default.
     */
    constructor(sceneOverlayId: UUID, textOverlay: TextOverlayEntity) : this(
            UUID.randomUUID(),
            sceneOverlayId,
            textOverlay.textPositionX,
            textOverlay.textPositionY,
            textOverlay.textSizeWidth.toInt(),
            textOverlay.textSizeHeight.toInt(),
            (textOverlay.duration * 1000000).toLong(),
            (textOverlay.startTime * 1000000).toLong(),
            textOverlay.text,
            textOverlay.fontSize,
            Font("", textOverlay.fontName ?: "", null),
            DateUtils.parseColor(textOverlay.textColor) ?: Color.WHITE,
            DateUtils.parseColor(textOverlay.backgroundColor) ?: Color.TRANSPARENT,
            horizontalGravityOf(textOverlay.textAlignment),
            verticalGravityOf(textOverlay.verticalTextPosition)
    )

    /**
     * The font size goes through its string form, so it parses only when that form is a plain
     * integer: 16 works, but "16.0" throws NumberFormatException.
     */
    constructor(sceneOverlayId: UUID, textOverlay: TextOverlayFragment) : this(
        UUID.randomUUID(),
        sceneOverlayId,
        textOverlay.textPositionX.toInt(),
        textOverlay.textPositionY.toInt(),
        textOverlay.textSizeWidth.toInt(),
        textOverlay.textSizeHeight.toInt(),
        ((textOverlay.duration ?: 0.0) * 1000000).toLong(),
        ((textOverlay.startTime ?: 0.0) * 1000000).toLong(),
        textOverlay.text,
        textOverlay.fontSize.toString().toInt(),
        Font("", textOverlay.fontName ?: "", null),
        DateUtils.parseColor(textOverlay.textColor) ?: Color.WHITE,
        DateUtils.parseColor(textOverlay.backgroundColor) ?: Color.TRANSPARENT,
        horizontalGravityOf(textOverlay.textAlignment),
        verticalGravityOf(textOverlay.verticalTextPosition)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the id and parent overlay change. Data-class copy reuses every other value, so the font
     * instance is shared with the original.
     */
    fun makeDeepCopy(sceneOverlayId: UUID): TextOverlay {
        val newText = this.copy(
                id = UUID.randomUUID(),
                sceneOverlayId = sceneOverlayId)
        return newText
    }

    /**
     * The order of writes here is the wire format that Creator.createFromParcel reads back.
     * Adding, removing or reordering a field on one side only will corrupt every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeSerializable(sceneOverlayId)
        parcel.writeInt(positionX)
        parcel.writeInt(positionY)
        parcel.writeInt(textWidth)
        parcel.writeInt(textHeight)
        parcel.writeLong(duration)
        parcel.writeLong(startTime)
        parcel.writeString(text)
        parcel.writeInt(textSize)
        // Writes a 1 or 0 presence flag before the optional font so the reader knows whether Font
        // data follows.
        font?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(textColor)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(horizontalGravity)
        parcel.writeInt(verticalGravity)
    }

    /**
     * Reads values back in writeToParcel order. A zero flag yields a null font without consuming
     * any Font data.
     */
    class Creator : Parcelable.Creator<TextOverlay> {
        override fun createFromParcel(parcel: Parcel) =
            TextOverlay(
                parcel.readSerializable() as UUID,
                parcel.readSerializable() as UUID,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Font.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<TextOverlay>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextOverlay> = Creator()

        /**
         * Defaults to an 800 by 240 box at the origin, zero duration and start, empty text, size
         * 16, white text on a transparent background, start-aligned and vertically centred.
         */
        fun createNewTextOverlay(sceneOverlayId: UUID, defaultFont: Font?): TextOverlay {
            return TextOverlay(UUID.randomUUID(), sceneOverlayId, 0, 0, 800, 240, 0L, 0L, "", 16, defaultFont, Color.WHITE, Color.TRANSPARENT, Gravity.START, Gravity.CENTER_VERTICAL)
        }

        /**
         * Matching ignores case, so "Center" gives Gravity.CENTER. Null or any unrecognised value,
         * including "start", falls to Gravity.START.
         */
        private fun horizontalGravityOf(textAlignment: String?): Int {
            return when(textAlignment?.lowercase(Locale.ROOT)) {
                "center" -> Gravity.CENTER
                "end" -> Gravity.END
                else -> Gravity.START
            }
        }

        /**
         * Null or an unknown string gives Gravity.TOP here, unlike createNewTextOverlay, which
         * starts new overlays at CENTER_VERTICAL.
         */
        private fun verticalGravityOf(verticalTextPosition: String?): Int {
            return when(verticalTextPosition?.lowercase(Locale.ROOT)) {
                "center" -> Gravity.CENTER_VERTICAL
                "bottom" -> Gravity.BOTTOM
                else -> Gravity.TOP
            }
        }
    }
}
