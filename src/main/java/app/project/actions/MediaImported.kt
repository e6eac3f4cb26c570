/*
 * ProjectEvent subtype carrying ImportMediaData; its inherited payload stays null.
 */
package app.project.actions

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData

class MediaImported(val mediaData: ImportMediaData) : ProjectEvent()
