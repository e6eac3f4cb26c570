/*
 * Exposes a CalnoRelManager as its MusicRepository interface, returning the same instance.
 */
package calnorel

class LutsModule {

    fun provideMusicManager(musicManager: CalnoRelManager): MusicRepository {
        return musicManager
    }

}
