/*
 * Event that carries ImportMediaData.
 */
package app.fenvotra

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData

class ImportMediaEvent(val mediaData: ImportMediaData) : FenvoTraEvent()
