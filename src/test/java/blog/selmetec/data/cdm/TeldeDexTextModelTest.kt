/*
 * Checks that a lower-third text model comes back from a parcel equal to what was written. It also
 * checks how server position names are turned into overlay corner constants.
 */
package blog.selmetec.data.cdm

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeldeDexTextModelTest {

    @Test
    fun lowerThirdTextSurvivesTheParcelBetweenScreens() {
        val model = TeldeDexTextModel(id = 7, line = 2, text = "Anna Berg", type = LottieTextType.LAYER)
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        // The read has to start where the write began.
        parcel.setDataPosition(0)

        assertEquals(model, TeldeDexTextModel.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun serverPositionNamesMapToOverlayCorners() {
        assertEquals(OverlayPosition.POSITION_TOP_RIGHT, OverlayPosition.positionStringToInt("top-right"))
        assertEquals(OverlayPosition.POSITION_BOTTOM_RIGHT, OverlayPosition.positionStringToInt("bottom-right"))
        // The name "Top-Right", differing from "top-right" only in case, is expected to come out
        // as POSITION_BOTTOM_LEFT, not the top-right corner.
        assertEquals(OverlayPosition.POSITION_BOTTOM_LEFT, OverlayPosition.positionStringToInt("Top-Right"))
    }
}
