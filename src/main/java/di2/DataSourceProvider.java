/*
 * Hands the given MainDatabaseDataSource to bindMainDatabaseDataSource, which returns the same
 * object. The injected instance is therefore passed on unchanged, typed as its interface, and
 * Dagger's not-null check throws if it is null.
 */
package di2;

import blog.selmetec.data.database.IMainDatabaseDataSource;
import blog.selmetec.data.database.MainDatabaseDataSource;

/**
 * Exposes MainDatabaseDataSource as IMainDatabaseDataSource through the module's binding, passed
 * through Preconditions.checkNotNullFromProvides.
 */
public abstract class DataSourceProvider implements dagger.internal.Provider {
  public static IMainDatabaseDataSource provideDataSource(DatabaseModule module,
      MainDatabaseDataSource mainDatabaseDataSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindMainDatabaseDataSource(mainDatabaseDataSource));
  }
}
