/*
 * Component contract that injects dependencies into a TrimFragment.
 */
package app.trim;

import blog.selmetec.android.features.main.projects.fenvotra.trim.TrimFragment;

public interface TrimFragmentInjector
    {
        void inject(TrimFragment fragment);
    }
