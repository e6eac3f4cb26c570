package di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseAnalyticsProvider implements mf.c_2 {
  /**
   * Passes the module's FirebaseAnalytics instance for the context through mf.b_2.c.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsModule module, Context context) {
    return (FirebaseAnalytics) mf.b_2.c(module.provideFirebaseAnalytics(context));
  }
}
