/*
 * Sets up Hilt injection for the Android application. The component holder builds the Dagger
 * application component from an ApplicationContextModule that wraps this instance. onCreate then
 * injects the application's members through that component before the platform's own onCreate
 * runs. generatedComponent always goes through the same holder, so every caller shares one
 * component.
 */
package app.injection;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    private boolean injected = false;

    /**
     * The supplier runs only when the holder first needs the component, and Hilt's manager keeps
     * that single instance afterwards.
     */
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                    .build();
        }
    });

    public final ApplicationComponentManager getComponentHolder() {
        return componentHolder;
    }

    protected void inject() {
        if (!injected) {
            // This is set before injecting, so later calls skip injection even if this one throws.
            // The cast throws unless UnsafeCasts.unsafeCast(this) yields a blog.selmetec.android.Application.
            injected = true;
            ((ApplicationMembersInjector) generatedComponent()).injectApplication((blog.selmetec.android.Application) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    /**
     * Injection must come before super.onCreate so that injected members are set before any base
     * onCreate logic uses them.
     */
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
