/*
 * Scene action variant that carries invite data.
 */
package app.collaboration.sceneselect

import blog.selmetec.android.features.main.projects.collaboration.invite.InviteData

class InviteAction(val inviteData: InviteData) : SceneAction()
