package navigation;

import blog.selmetec.android.features.auth.AuthFragment;

/**
 * Injection entry point that AuthFragmentBase asks of the fragment component.
 */
public interface ActionTemplatesDirections {

    void injectAuthFragment(AuthFragment fragment);
}
