package app.collaboration.sceneselect

import android.os.Bundle
import androidx.navigation.NavDirections
import app.injection.ViewIds
import blog.selmetec.android.features.main.projects.collaboration.invite.InviteData

/** The scene select screen's way on: to the invite screen with the project and the chosen scenes. */
object SceneSelectFragmentDirections {

    fun actionSceneSelectFragmentToInviteFragment(data: InviteData): NavDirections = object : NavDirections {
        override val actionId = ViewIds.action_sceneSelectFragment_to_inviteFragment
        override val arguments = Bundle().apply { putParcelable("data", data) }
    }
}
