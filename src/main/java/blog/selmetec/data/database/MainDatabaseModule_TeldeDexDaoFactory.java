/*
 * get obtains the database from mainAppDatabaseProvider and passes it, with the stored module
 * instance, to the static teldeDexDao helper, which in turn calls the module's teldeDexDao method.
 * That helper is the only route to the module in this class.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.teldedex.TeldeDexDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a TeldeDexDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_TeldeDexDaoFactory implements Factory<TeldeDexDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  // Holds the two arguments without checking them. A null module or provider fails only when get
  // is called.
  public MainDatabaseModule_TeldeDexDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public TeldeDexDao get() {
    // Each invocation performs a new provider lookup and module call. Whether the same TeldeDexDao
    // comes back depends on that provider and module.
    return teldeDexDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_TeldeDexDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    // Static counterpart to the constructor. Each call creates a new, independent factory.
    return new MainDatabaseModule_TeldeDexDaoFactory(module, mainAppDatabaseProvider);
  }

  public static TeldeDexDao teldeDexDao(MainDatabaseModule instance,
      MainAppDatabase mainAppDatabase) {
    // A null from the module method is turned into an immediate NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.teldeDexDao(mainAppDatabase));
  }
}
