/*
 * Import-media action that carries one ImportMediaData value as its payload.
 */
package importmedia

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData

class MediaDataAction(val mediaData: ImportMediaData): ImportMediaAction()
