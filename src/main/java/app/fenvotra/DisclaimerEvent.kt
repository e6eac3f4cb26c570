/*
 * Event that carries DisclaimerData; DisclaimerNavigationFunction picks it out of the stream.
 */
package app.fenvotra

import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData

class DisclaimerEvent(val data: DisclaimerData) : FenvoTraEvent()
