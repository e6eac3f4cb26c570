/*
 * Holds the virtual background screen's state (an error, the background models, the selected model
 * and the scene) and turns it into a Parcel and back. writeToParcel and createFromParcel must keep
 * the same field order: error, model count, each model, selection flag, selected model, scene.
 */
package app.ui.virtualbackground

import android.os.Parcel
import android.os.Parcelable
import app.background.list.VirtualBackgroundModel
import blog.selmetec.data.cdm.project.scene.Scene

data class VirtualBackgroundFullViewState(
	val error: Throwable? = null,
	val virtualBackgrounds: List<VirtualBackgroundModel> = emptyList(),
	val selected: VirtualBackgroundModel? = null,
	val scene: Scene? = null
) : Parcelable {

	companion object CREATOR : Parcelable.Creator<VirtualBackgroundFullViewState> {
		override fun createFromParcel(source: Parcel): VirtualBackgroundFullViewState {
			val virtualBackgrounds = ArrayList<VirtualBackgroundModel>()
			val selected: VirtualBackgroundModel?
			
			with(source) {
				val error = readSerializable() as Throwable?
				
				val backgroundsCount = readInt()
				
				// Reads exactly as many models as writeToParcel counted, so two backgrounds give a
				// count of 2 followed by two model records.
				repeat(backgroundsCount) {
					virtualBackgrounds.add(VirtualBackgroundModel.CREATOR.createFromParcel(source))
				}
				
				var selectedBackgroundCount = readInt()
				
				// A flag of 0 means no selected model was written, so nothing is read for it, and
				// any other value means a model record follows.
				selected = if (selectedBackgroundCount == 0) {
					null
				} else {
					VirtualBackgroundModel.CREATOR.createFromParcel(this)
				}
				
				return VirtualBackgroundFullViewState(
					error,
					virtualBackgrounds,
					selected,
					readParcelable(VirtualBackgroundFullViewState::class.java.classLoader)
				)
			}
		}

		override fun newArray(size: Int): Array<VirtualBackgroundFullViewState?> {
			return arrayOfNulls(size)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeSerializable(error)
			writeInt(virtualBackgrounds.size)
			
			for (backgroundModel in virtualBackgrounds) {
				backgroundModel.writeToParcel(this, flags)
			}
			
			if (selected == null) {
				writeInt(0)
			} else {
				writeInt(1)
				selected.writeToParcel(out, flags)
			}
			
			// The scene is written last, so createFromParcel reads it last.
			writeParcelable(scene, flags)
		}
	}

}
