/*
 * Carries loaded music data: project id, track list and current selection.
 */
package app.music

import blog.selmetec.android.features.main.projects.music.SelectMusicData

class SelectMusicDataChange(val selectMusicData: SelectMusicData) : SelectMusicChange()
