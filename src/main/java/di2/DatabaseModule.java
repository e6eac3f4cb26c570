/*
 * Gets MainAppDatabase from its companion's getInstance for a Context, and returns the given data
 * source object unchanged, typed as IMainDatabaseDataSource.
 */
package di2;

import android.content.Context;

import blog.selmetec.data.database.IMainDatabaseDataSource;
import blog.selmetec.data.database.MainAppDatabase;
import blog.selmetec.data.database.MainDatabaseDataSource;

public class DatabaseModule {

  public MainAppDatabase provideMainAppDatabase(Context context) {
    return MainAppDatabase.Companion.getInstance(context);
  }

  public IMainDatabaseDataSource bindMainDatabaseDataSource(
      MainDatabaseDataSource mainDatabaseDataSource) {
    return mainDatabaseDataSource;
  }
}
