/*
 * ViewStateBase subtype pairing a Project with its list of LogoModel entries.
 */
package app.logos

import app.events6.LogoModel
import blog.selmetec.data.cdm.project.Project

class ProjectLogosState(
    val logos : List<LogoModel>,
    val project : Project
) : ViewStateBase()
