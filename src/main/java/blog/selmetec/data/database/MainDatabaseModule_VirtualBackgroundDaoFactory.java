package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.virtualbackground.VirtualBackgroundDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a VirtualBackgroundDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_VirtualBackgroundDaoFactory implements Factory<VirtualBackgroundDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_VirtualBackgroundDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // Fetches the database on every call and asks the module anew; nothing is kept.
  @Override
  public VirtualBackgroundDao get() {
    return virtualBackgroundDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_VirtualBackgroundDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_VirtualBackgroundDaoFactory(module, mainAppDatabaseProvider);
  }

  // The module is dereferenced here, so a null one fails only when a DAO is requested.
  public static VirtualBackgroundDao virtualBackgroundDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.virtualBackgroundDao(mainAppDatabase));
  }
}
