/*
 * Converts a cube 3D LUT file into a 256x16 PNG. CubeLineHandler fills a flat value array as the
 * file is read, and while doing so it calls back into isFloatToken and normalizeValue. The values
 * are then sampled at 16 points per axis by nearest grid point, scaled to 0–255, laid out as a
 * strip and compressed to the output file.
 */
package lut

import android.graphics.Bitmap
import android.graphics.Color
import files.FileUtils
import logging.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStreamReader
import kotlin.math.roundToInt

class CubeLutParser : LutParser {

	@Throws(FileNotFoundException::class)
	override fun convertToPng(src: File, out: File) {
		val lineHandler = CubeLineHandler(this)
		FileInputStream(src).use { stream ->
			BufferedReader(InputStreamReader(stream)).use { reader ->
				reader.forEachLine(action = lineHandler)
			}
		}
		val rawValues = lineHandler.values
		// Chunking into triples, then rows of size, then planes of size means that
		// proccesedValues[i][j][k] is triple number (i * size + j) * size + k.
		val proccesedValues = rawValues.toList().chunked(3)
			.chunked(lineHandler.size)
			.chunked(lineHandler.size)

		val array = Array(16) { Array(16) { Array(16) { IntArray(3) } } }
		// This maps sample indices 0..15 onto grid coordinates 0..size-1. For size 33, step is
		// 32/15 ≈ 2.133, so r = 7 lands on 14.93, between grid points 14 and 15.
		val step = (lineHandler.size - 1) / 15f
		for (r in 0..15) {
			for (g in 0..15) {
				for (b in 0..15) {
					val rx = (r * step)
					val ry = (g * step)
					val rz = (b * step)

					// Taking the middle element of the sorted triple clamps the value into [0,
					// size-1]. This keeps rx2 in range at the last sample.
					val rx1 = listOf(0, (r * step).toInt(), lineHandler.size - 1).sorted()[1]
					val rx2 = listOf(0, rx1 + 1, lineHandler.size - 1).sorted()[1]
					val ry1 = listOf(0, (g * step).toInt(), lineHandler.size - 1).sorted()[1]
					val ry2 = listOf(0, ry1 + 1, lineHandler.size - 1).sorted()[1]
					val rz1 = listOf(0, (b * step).toInt(), lineHandler.size - 1).sorted()[1]
					val rz2 = listOf(0, rz1 + 1, lineHandler.size - 1).sorted()[1]
					// Pick the nearer of the two neighbouring grid points on each axis
					val xi = if (rx2 - rx < rx - rx1) rx2 else rx1
					val yi = if (ry2 - ry < ry - ry1) ry2 else ry1
					val zi = if (rz2 - rz < rz - rz1) rz2 else rz1

					array[r][g][b] = proccesedValues[xi][yi][zi].map { (it * 255).roundToInt() }.toIntArray()
				}
			}
		}

		// 256x16 strip: row is the green index, column is red * 16 + blue
		val data = IntArray(256 * 16)
		for (r in 0..15) {
			for (g in 0..15) {
				for (b in 0..15) {
					val color = array[g][r][b]
					// The row stride is 256, so loop variable r picks the bitmap row and g * 16 +
					// b picks the column. For example, r = 1, g = 2, b = 3 lands at index 291.
					data[(r * 256) + (g * 16) + b] = Color.argb(255, color[0], color[1], color[2])
				}
			}
		}
		val image = Bitmap.createBitmap(256, 16, Bitmap.Config.ARGB_8888)

		try {
			image.setPixels(data, 0 /* offset */, image.width /* stride */, 0, 0, image.width, image.height)

			if (out.exists()) {
				try {
					FileUtils.delete(out)
				} catch (e: Throwable) {
					Logger.logError(e)
				}
			}

			val fos = FileOutputStream(out)
			fos.use {
				image.compress(Bitmap.CompressFormat.PNG, 100, it)
				it.flush()
			}
		} catch (e: Exception) {
			Logger.logError(e)
			throw e
		} finally {
			image.recycle()
		}
	}

	private fun isFloat(str: String): Boolean {
		return !(str.toFloatOrNull() == null)
	}

	private fun normalize(value: Float, minimum: Float, maximum: Float): Float {
		return (value - minimum) / (maximum - minimum)
	}

	internal fun isFloatToken(token: String) = isFloat(token)
	internal fun normalizeValue(value: Float, minimum: Float, maximum: Float) = normalize(value, minimum, maximum)
}
