package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.backgroundvideo.BackgroundVideoDao;

import mf.b_2;
import mf.c_2;

import ph.a_2;

/**
 * Supplies a BackgroundVideoDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_BackgroundVideoDaoFactory implements c_2<BackgroundVideoDao> {
  private final MainDatabaseModule module;

  private final a_2<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_BackgroundVideoDaoFactory(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // Each call fetches the database and asks the module again; this class keeps no DAO.
  @Override
  public BackgroundVideoDao get() {
    return backgroundVideoDao(module, mainAppDatabaseProvider.get());
  }

  // The module is dereferenced only here, so a null module fails on get(), not at construction.
  public static BackgroundVideoDao backgroundVideoDao(MainDatabaseModule instance,
      MainAppDatabase mainAppDatabase) {
    return b_2.c(instance.backgroundVideoDao(mainAppDatabase));
  }

  public static MainDatabaseModule_BackgroundVideoDaoFactory create(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_BackgroundVideoDaoFactory(module, mainAppDatabaseProvider);
  }
}
