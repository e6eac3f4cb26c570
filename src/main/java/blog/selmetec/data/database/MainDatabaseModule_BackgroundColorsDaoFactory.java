package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.backgroundcolors.BackgroundColorsDao;

import mf.b_2;
import mf.c_2;

import ph.a_2;

/**
 * Supplies a BackgroundColorsDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_BackgroundColorsDaoFactory implements c_2<BackgroundColorsDao> {
  private final MainDatabaseModule module;

  private final a_2<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_BackgroundColorsDaoFactory(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // The database provider is consulted on every call, so this factory never holds on to a DAO.
  @Override
  public BackgroundColorsDao get() {
    return backgroundColorsDao(module, mainAppDatabaseProvider.get());
  }

  // A null module is not caught by the constructor; it throws here when first used.
  public static BackgroundColorsDao backgroundColorsDao(MainDatabaseModule instance,
      MainAppDatabase mainAppDatabase) {
    return b_2.c(instance.backgroundColorsDao(mainAppDatabase));
  }

  public static MainDatabaseModule_BackgroundColorsDaoFactory create(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_BackgroundColorsDaoFactory(module, mainAppDatabaseProvider);
  }
}
