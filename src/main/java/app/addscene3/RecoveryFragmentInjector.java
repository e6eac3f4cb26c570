package app.addscene3;

import app.rx.clicks.RecoveryAdapter;
import blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryFragment;

/** The component injects the recovered-takes screen (RecoveryFragmentBase); the setters fill its fields. */
public interface RecoveryFragmentInjector {
    void inject(RecoveryFragment instance);

    static void injectViewModel(RecoveryFragment instance, AddSceneViewModel viewModel) {
        instance.presenter = viewModel;
    }

    static void injectAdapter(RecoveryFragment instance, RecoveryAdapter adapter) {
        instance.adapter = adapter;
    }
}
