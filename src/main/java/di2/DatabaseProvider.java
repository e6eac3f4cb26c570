package di2;

import android.content.Context;

import blog.selmetec.data.database.MainAppDatabase;

public abstract class DatabaseProvider implements dagger.internal.Provider {
  /**
   * Passes the module's MainAppDatabase for the context through Preconditions.checkNotNullFromProvides.
   */
  public static MainAppDatabase provideDatabase(DatabaseModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMainAppDatabase(context));
  }
}
