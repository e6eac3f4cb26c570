package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.lut.LutsDao;

import mf.b_2;
import mf.c_2;

import ph.a_2;

/**
 * Supplies a LutsDao via the module's lutDao method for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_LutDaoFactory implements c_2<LutsDao> {
  private final MainDatabaseModule module;

  private final a_2<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_LutDaoFactory(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // Each call fetches the database and asks the module again; nothing is cached.
  @Override
  public LutsDao get() {
    return lutDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_LutDaoFactory create(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_LutDaoFactory(module, mainAppDatabaseProvider);
  }

  // A null module is not caught at construction and fails here instead.
  public static LutsDao lutDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    return b_2.c(instance.lutDao(mainAppDatabase));
  }
}
