/*
 * Change carrying a guest email together with its project.
 */
package app.invite

import blog.selmetec.data.cdm.project.Project

class GuestEmailState(
    val email: String,
    val project: Project
) : InviteChange()
