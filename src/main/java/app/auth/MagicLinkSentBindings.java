/*
 * Writes the given MagicLinkPresenter directly into MagicLinkSentFragment's presenter field, with
 * no null check on either argument.
 */
package app.auth;

import blog.selmetec.android.features.auth.magic.sent.MagicLinkSentFragment;

public abstract class MagicLinkSentBindings{

	public static void setPresenter(MagicLinkSentFragment fragment, MagicLinkPresenter presenter){
		fragment.presenter = presenter;
	}
}
