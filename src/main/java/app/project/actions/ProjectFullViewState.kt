/*
 * Immutable state bundling an error, a project, preview and in-memory flags, list items, an
 * upload-button flag, the last processed video, a timestamp and a manual-save flag, with
 * hand-written Parcelable support. writeToParcel and createFromParcel walk the fields in one fixed
 * order. Adding, removing or reordering a field means changing both in step, or every later field
 * is read from the wrong bytes.
 */
package app.project.actions

import android.os.Parcel
import android.os.Parcelable
import app.glrender.PlaybackInfo
import kotlinx.parcelize.parcelableCreator
import app.binding.list.ParcelableIdentifiable
import blog.selmetec.data.cdm.project.Project

/**
 * initialUpdatedTime defaults to the clock at construction, but a parcel round trip restores the
 * written value instead.
 */
data class ProjectFullViewState(
  val error: Throwable? = null,
  val project: Project? = null,
  val preview: Boolean = false,
  val inMemory: Boolean = false,
  val items: List<ParcelableIdentifiable> = emptyList(),
  val shouldShowUploadButton: Boolean = false,
  val lastProcessedVideo: PlaybackInfo? = null,
  val initialUpdatedTime: Long = System.currentTimeMillis(),
  val showManualSave: Boolean = false
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeSerializable(error)
      writeParcelable(project, flags)
      writeInt(if (preview) 1 else 0)
      writeInt(if (inMemory) 1 else 0)
      // Items are written as a count followed by each element, and the reader calls readParcelable
      // exactly that many times.
      writeInt(items.size)
      items.forEach {
        out.writeParcelable(it, flags)
      }
      writeInt(if (shouldShowUploadButton) 1 else 0)
      // A 0 or 1 marker comes before lastProcessedVideo so that null survives, and the reader
      // checks it before calling the PlaybackInfo creator.
      if (lastProcessedVideo == null) {
        writeInt(0)
      } else {
        writeInt(1)
        lastProcessedVideo.writeToParcel(this, flags)
      }
      writeLong(initialUpdatedTime)
      writeInt(if (showManualSave) 1 else 0)
    }
  }

  companion object CREATOR : Parcelable.Creator<ProjectFullViewState> {
    override fun createFromParcel(parcel: Parcel): ProjectFullViewState {
      val error = parcel.readSerializable() as Throwable?
      val project = parcel.readParcelable<Project?>(ProjectFullViewState::class.java.classLoader)
      val preview = parcel.readInt() != 0
      val inMemory = parcel.readInt() != 0
      val items = mutableListOf<ParcelableIdentifiable>()
      val itemsCount = parcel.readInt()
      repeat(itemsCount) {
        items.add(parcel.readParcelable(ProjectFullViewState::class.java.classLoader)!!)
      }
      val shouldShowUploadButton = parcel.readInt() != 0
      val lastProcessedVideo = if (parcel.readInt() == 0) null else parcelableCreator<PlaybackInfo>().createFromParcel(parcel)
      val initialUpdatedTime = parcel.readLong()
      val showManualSave = parcel.readInt() != 0
      return ProjectFullViewState(error, project, preview, inMemory, items, shouldShowUploadButton, lastProcessedVideo, initialUpdatedTime, showManualSave)
    }

    override fun newArray(size: Int): Array<ProjectFullViewState?> {
      return arrayOfNulls(size)
    }
  }
}
