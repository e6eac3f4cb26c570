package di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseAnalyticsProvider implements dagger.internal.Provider {
  /**
   * Passes the module's FirebaseAnalytics instance for the context through Preconditions.checkNotNullFromProvides.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsModule module, Context context) {
    return (FirebaseAnalytics) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFirebaseAnalytics(context));
  }
}
