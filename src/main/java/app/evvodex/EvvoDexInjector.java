package app.evvodex;

import blog.selmetec.android.features.main.templates.TemplatesFragment;

/** Injects the templates screen. */
public interface EvvoDexInjector {
    void inject(TemplatesFragment fragment);
}
