// Stand-in for the GL filter library's look-up-table (LUT) filter (not served by any registry): it
// keeps the LUT image it colours frames with until released.
package glfilter

import android.graphics.Bitmap

class GlLookUpTableFilter(lookUpTable: Bitmap?) : GlFilter() {
    var lookUpTable: Bitmap? = lookUpTable
        private set

    fun releaseLookUpTable() {
        lookUpTable?.recycle()
        lookUpTable = null
    }
}
