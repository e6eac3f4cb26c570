package di2;

import blog.selmetec.data.database.IMainDatabaseDataSource;
import blog.selmetec.data.database.MainDatabaseDataSource;

/**
 * Exposes MainDatabaseDataSource as IMainDatabaseDataSource through the module's binding, passed
 * through mf.b_2.c.
 */
public abstract class DataSourceProvider implements mf.c_2 {
  public static IMainDatabaseDataSource provideDataSource(DatabaseModule module,
      MainDatabaseDataSource mainDatabaseDataSource) {
    return (IMainDatabaseDataSource) mf.b_2.c(module.bindMainDatabaseDataSource(mainDatabaseDataSource));
  }
}
