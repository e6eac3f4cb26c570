/*
 * One-method contract: inject receives a MagicLinkSentFragment to act on.
 */
package app.auth;

import blog.selmetec.android.features.auth.magic.sent.MagicLinkSentFragment;

public interface MagicLinkSentViewInjector{

	void inject(MagicLinkSentFragment fragment);
}
