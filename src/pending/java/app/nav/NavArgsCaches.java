package app.nav;

import android.os.Bundle;

import q.ArgsCache;

public abstract class NavArgsCaches {
    /**
     * A single shared instance. Each call returns the same mutable array.
     */
    private static final Class<?>[] bundleClasses = {Bundle.class};
    private static final ArgsCache navArgsCache = new ArgsCache();

    public static final ArgsCache getNavArgsCache() {
        return navArgsCache;
    }

    public static final Class<?>[] getBundleClasses() {
        return bundleClasses;
    }
}
