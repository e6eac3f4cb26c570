/*
 * Dagger module that binds the LutParser and LutRepository interfaces to CubeLutParser and
 * LutRepositoryImpl.
 */
package lut

import dagger.Module
import dagger.Provides

@Module
class LutModule {

	@Provides
	fun provideLutParser(lutParser: CubeLutParser) : LutParser {
		return lutParser
	}

	@Provides
	fun provideLutsRepository(lutsManager: LutRepositoryImpl): LutRepository {
		return lutsManager
	}
}
