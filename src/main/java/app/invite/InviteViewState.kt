/*
 * Parcelable state for the invite flow. It holds an error, a project, loading and next-button
 * flags, search items, the selected item and scenes, email input, an image flag, instructions and
 * an optional guest email. writeToParcel and InviteViewStateCreator must keep the same field
 * order, since a Parcel stores no field names. Changing one side without the other shifts every
 * later read.
 */
package app.invite

import android.os.Parcel
import android.os.Parcelable
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.entity.search.SearchLiteContent

data class InviteViewState(
    val error: Throwable? = null,
    val project: Project? = null,
    val enableNext: Boolean = false,
    val loading: Boolean = false,
    val items: List<Parcelable> = emptyList(),
    val selected: SearchLiteContent? = null,
    val selectedScenes: List<Parcelable> = emptyList(),
    val emailInput: String = "",
    val showImage: Boolean = true,
    val instructions: String = "",
    val guestEmail: String? = null
) : Parcelable {

  /**
   * Write order is error, project, enableNext, loading, items, selected, selectedScenes,
   * emailInput, showImage, instructions, guestEmail. Booleans go out as the ints 1 or 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(error)
    parcel.writeParcelable(project, flags)
    parcel.writeInt(if (enableNext) 1 else 0)
    parcel.writeInt(if (loading) 1 else 0)
    // Each list is written as its size followed by that many parcelables. For example, two items
    // write 2 and then both entries, and an empty list writes just 0.
    parcel.writeInt(items.size)
    items.forEach {
      parcel.writeParcelable(it, flags)
    }
    parcel.writeParcelable(selected, flags)
    parcel.writeInt(selectedScenes.size)
    selectedScenes.forEach {
      parcel.writeParcelable(it, flags)
    }
    parcel.writeString(emailInput)
    parcel.writeInt(if (showImage) 1 else 0)
    parcel.writeString(instructions)
    parcel.writeString(guestEmail)
  }

  override fun describeContents() = 0

  override fun toString() =
      "InviteFullViewState(error=$error, project=$project, enableNext=$enableNext, loading=" +
      "$loading, items=$items, selected=$selected, selectedScenes=$selectedScenes, " +
      "emailInput=$emailInput, showImage=$showImage, instructions=$instructions," +
      " guestEmail=$guestEmail)"

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<InviteViewState> = InviteViewStateCreator()
  }

  class InviteViewStateCreator : Parcelable.Creator<InviteViewState> {
    override fun createFromParcel(parcel: Parcel) = InviteViewState(
        parcel.readSerializable() as Throwable?,
        parcel.readParcelable<Project>(InviteViewState::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
          ArrayList<Parcelable>(size).apply {
            repeat(size) {
              // Reads exactly the count written before the entries. The list type holds non-null
              // Parcelables, so each read is asserted non-null.
              this.add(parcel.readParcelable<Parcelable>(InviteViewState::class.java.classLoader)!!)
            }
          }
        },
        parcel.readParcelable<SearchLiteContent>(InviteViewState::class.java.classLoader),
        parcel.readInt().let { size ->
          ArrayList<Parcelable>(size).apply {
            repeat(size) {
              this.add(parcel.readParcelable<Parcelable>(InviteViewState::class.java.classLoader)!!)
            }
          }
        },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString())

    override fun newArray(size: Int): Array<InviteViewState?> = arrayOfNulls(size)
  }
}
