/*
 * ProjectEvent subtype carrying DisclaimerData; its inherited payload stays null.
 */
package app.project.actions

import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData

class DisclaimerShown(val disclaimer: DisclaimerData) : ProjectEvent()
