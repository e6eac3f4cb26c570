/*
 * Static holders shared across the process: one ArrayMap cache and a Class array holding only
 * Bundle.class, each returned by reference, so all callers share and can alter them.
 */
package app.nav;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public abstract class NavArgsCaches {
    private static final Class<?>[] bundleClasses = {Bundle.class};
    private static final ArrayMap navArgsCache = new ArrayMap();

    public static final ArrayMap getNavArgsCache() {
        return navArgsCache;
    }

    public static final Class<?>[] getBundleClasses() {
        return bundleClasses;
    }
}
