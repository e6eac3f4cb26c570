package main;

import blog.selmetec.android.features.main.settings.SettingsFragment;

/**
 * Entry point that fills the settings screen's dependencies.
 */
public interface SettingsFragmentInjector {
    void inject(SettingsFragment fragment);
}
