/*
 * A SelectMusicChange that carries a failure, whose error may be null.
 */
package app.music

class SelectMusicErrorState(val error: Throwable?) : SelectMusicChange()
