/*
 * Pairs the clicked user row with its project for scene-selection navigation.
 */
package app.collaboration

import app.collaborators.UserItemModel
import blog.selmetec.data.cdm.project.Project

class UserItemChange(
    val project: Project,
    val userItemModel: UserItemModel
) : CollaborationChange()
