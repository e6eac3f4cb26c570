/*
 * Supplies LutsDao by way of the module's lutDao method. The static lutDao helper takes the module
 * and a database, and get fills in the database from the stored provider each time it runs.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.lut.LutsDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_LutDaoFactory implements Factory<LutsDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_LutDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public LutsDao get() {
    // Resolution happens per call, so this factory keeps no LutsDao between get calls.
    return lutDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_LutDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    // Direct alternative to the constructor, with no null checks on its arguments.
    return new MainDatabaseModule_LutDaoFactory(module, mainAppDatabaseProvider);
  }

  public static LutsDao lutDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // checkNotNullFromProvides rejects a null from the module by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.lutDao(mainAppDatabase));
  }
}
