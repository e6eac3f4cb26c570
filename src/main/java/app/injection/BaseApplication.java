package app.injection;

import android.app.Application;

public abstract class BaseApplication extends Application implements lf.b_2 {
    private boolean injected = false;

    private final jf.d_2 componentHolder = new jf.d_2(new jf.f_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationContextModule(new kf.a_2(BaseApplication.this))
                    .build();
        }
    });

    public final jf.d_2 getComponentHolder() {
        return componentHolder;
    }

    protected void inject() {
        if (!injected) {
            // This is set before injecting, so later calls skip injection even if this one throws.
            // The cast throws unless lf.d_2.a(this) yields a blog.selmetec.android.Application.
            injected = true;
            ((ApplicationMembersInjector) l0()).injectApplication((blog.selmetec.android.Application) lf.d_2.a(this));
        }
    }

    @Override
    public final Object l0() {
        return getComponentHolder().l0();
    }

    @Override
    public void onCreate() {
        // Injection runs first, so code from super.onCreate() onward sees the injected members.
        inject();
        super.onCreate();
    }
}
