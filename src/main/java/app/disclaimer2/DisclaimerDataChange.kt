/*
 * Wraps loaded disclaimer data so reduce can copy its fields into view state.
 */
package app.disclaimer2

import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData

class DisclaimerDataChange(val data: DisclaimerData) : DisclaimerChange()
