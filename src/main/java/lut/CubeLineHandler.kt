/*
 * Reads a cube LUT one text line at a time, the way a per-line reader callback would. Header
 * keywords set the domain bounds and grid size. Each three-number data row is normalised against
 * the current domain through the parser and written into a flat RGB float array at the running
 * index.
 */
package lut

class CubeLineHandler constructor(private val parser: CubeLutParser) : (String) -> Unit {

	var domainMin = floatArrayOf(0.0f, 0.0f, 0.0f)
	var domainMax = floatArrayOf(1.0f, 1.0f, 1.0f)
	var size = 64
	/**
	 * This holds three floats per grid point. At the default size of 64 that is 786432 entries.
	 */
	var values = FloatArray(size * size * size * 3)
	var index = 0

	override fun invoke(lineContent: String) {
		val line = lineContent
		if (!line.startsWith("#") && line.isNotBlank()) {
			if (line.startsWith("TITLE")) {
				// Skip
			} else if (line.startsWith("LUT_1D_SIZE")) {
				throw UnsupportedOperationException("Unsupported lut file")
			} else if (line.startsWith("DOMAIN_MIN")) {
				val components = line.split(" ")
				domainMin = floatArrayOf(components[1].toFloat(), components[2].toFloat(), components[3].toFloat())
			} else if (line.startsWith("DOMAIN_MAX")) {
				val components = line.split(" ")
				domainMax = floatArrayOf(components[1].toFloat(), components[2].toFloat(), components[3].toFloat())
			} else if (line.startsWith("LUT_3D_SIZE")) {
				size = line.split(" ")[1].toInt()
				// Reallocating here drops any rows already stored, so LUT_3D_SIZE has to come
				// before the data rows for them to be kept.
				values = FloatArray(size * size * size * 3)
			} else {
				val components = line.split(" ")

				// Rows that do not split into exactly three float tokens on single spaces are
				// skipped. For example, "0.1  0.2 0.3" with a double space yields four tokens and
				// is ignored.
				if (components.size != 3 || !components.all { parser.isFloatToken(it) }) {
					return
				}

				val red = parser.normalizeValue(
					components[0].toFloat(),
					domainMin[0],
					domainMax[0]
				)
				val green = parser.normalizeValue(
					components[1].toFloat(),
					domainMin[1],
					domainMax[1]
				)
				val blue = parser.normalizeValue(
					components[2].toFloat(),
					domainMin[2],
					domainMax[2]
				)
				values[index] = red
				values[index + 1] = green
				values[index + 2] = blue
				index += 3
			}
		}
	}


}
