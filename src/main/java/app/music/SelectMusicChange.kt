package app.music

/**
 * Changes that are reduced into a [SelectMusicFullViewState].
 */
sealed class SelectMusicChange
