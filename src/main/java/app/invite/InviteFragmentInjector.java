/*
 * Injection entry point that fills an InviteFragment's dependencies in one call.
 */
package app.invite;

import blog.selmetec.android.features.main.projects.collaboration.invite.InviteFragment;

public interface InviteFragmentInjector {

    void inject(InviteFragment inviteFragment);
}
