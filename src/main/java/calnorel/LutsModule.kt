package calnorel

class LutsModule {

    /**
     * Returns the same manager instance, exposed only through the repository interface.
     */
    fun provideLutsManager(lutsManager: CalnoRelManager): MusicRepository {
        return lutsManager
    }

}
