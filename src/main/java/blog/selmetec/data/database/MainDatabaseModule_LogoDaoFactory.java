package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.logo.LogoDao;

import mf.b_2;
import mf.c_2;

import ph.a_2;

/**
 * Supplies a LogoDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_LogoDaoFactory implements c_2<LogoDao> {
  private final MainDatabaseModule module;

  private final a_2<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_LogoDaoFactory(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // Fetches the database on every call and asks the module anew; nothing is kept.
  @Override
  public LogoDao get() {
    return logoDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_LogoDaoFactory create(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_LogoDaoFactory(module, mainAppDatabaseProvider);
  }

  // The module is dereferenced here, so a null one fails only when a DAO is requested.
  public static LogoDao logoDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    return b_2.c(instance.logoDao(mainAppDatabase));
  }
}
