package blog.selmetec.android.features.options

import android.os.Parcel
import app.listitem.GroupModel
import app.listitem.ListItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The options dialog receives its OptionData through the navigation arguments, so it must come
 * back from a parcel as it was: a present 0 stays 0, a null stays null, and the groups keep their
 * items.
 */
@RunWith(RobolectricTestRunner::class)
class OptionDataParcelTest {

    @Test
    fun presentZeroNullAndGroupsSurviveTheParcel() {
        val data = OptionData(
            heading = 0,
            subheading = null,
            description = 7,
            items = listOf(
                GroupModel(listOf(ListItemModel(title = 1, icon = 2, bold = true), ListItemModel(title = 3, icon = 4)), title = 9),
                GroupModel(emptyList())
            )
        )
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = OptionData.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(data, read)
        assertEquals(0, read.heading)
        assertEquals(null, read.subheading)
    }
}
