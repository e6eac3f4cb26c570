/*
 * Carries the picked MusicModel once its selection has been stored.
 */
package app.music

import ui.music.MusicModel

class MusicSelectedChange(val musicModel: MusicModel) : SelectMusicChange()
