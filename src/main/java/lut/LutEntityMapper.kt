/*
 * Wraps each database Lut row in the asset Lut type, keeping list order.
 */
package lut

import blog.selmetec.data.database.dao.lut.Lut

internal object LutEntityMapper {

	fun mapToLuts(lutsAssets: List<Lut>): List<blog.selmetec.data.cdm.asset.Lut> {
		return lutsAssets.map { blog.selmetec.data.cdm.asset.Lut(it) }
	}
}
