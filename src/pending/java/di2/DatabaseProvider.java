package di2;

import android.content.Context;

import blog.selmetec.data.database.MainAppDatabase;

public abstract class DatabaseProvider implements mf.c_2 {
  /**
   * Passes the module's MainAppDatabase for the context through mf.b_2.c.
   */
  public static MainAppDatabase provideDatabase(DatabaseModule module, Context context) {
    return (MainAppDatabase) mf.b_2.c(module.provideMainAppDatabase(context));
  }
}
