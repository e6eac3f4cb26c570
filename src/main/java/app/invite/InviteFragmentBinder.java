/*
 * Static setters that place an injected InviteSearchViewModel and a BehaviorSubject onto an
 * InviteFragment's presenter and keyboardState fields.
 */
package app.invite;

import blog.selmetec.android.features.main.projects.collaboration.invite.InviteFragment;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class InviteFragmentBinder {

    public static void bindViewModel(InviteFragment inviteFragment, InviteSearchViewModel value) {
        inviteFragment.presenter = value;
    }

    /**
     * The subject is raw-typed, so nothing here constrains what values it emits.
     */
    public static void bindSubject(InviteFragment inviteFragment, BehaviorSubject value) {
        inviteFragment.keyboardState = value;
    }
}
