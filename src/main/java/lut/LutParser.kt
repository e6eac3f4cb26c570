package lut

import java.io.File

/** Turns a downloaded LUT file into its PNG strip (CubeLutParser reads .cube files). */
interface LutParser {
    fun convertToPng(src: File, out: File)
}
