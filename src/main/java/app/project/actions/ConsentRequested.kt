/*
 * ProjectEvent subtype carrying a ConsentContent; its inherited payload stays null.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.ConsentContent

class ConsentRequested(val consent: ConsentContent) : ProjectEvent()
