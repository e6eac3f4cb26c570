package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.closers.CloserDao;

import mf.b_2;
import mf.c_2;

import ph.a_2;

/**
 * Supplies a CloserDao via the module's closersDao method for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_ClosersDaoFactory implements c_2<CloserDao> {
  private final MainDatabaseModule module;

  private final a_2<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_ClosersDaoFactory(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // Resolves the database anew on each call; whatever reuse there is lies with the module.
  @Override
  public CloserDao get() {
    return closersDao(module, mainAppDatabaseProvider.get());
  }

  // For callers already holding both the module and the database.
  public static CloserDao closersDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    return b_2.c(instance.closersDao(mainAppDatabase));
  }

  public static MainDatabaseModule_ClosersDaoFactory create(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_ClosersDaoFactory(module, mainAppDatabaseProvider);
  }
}
