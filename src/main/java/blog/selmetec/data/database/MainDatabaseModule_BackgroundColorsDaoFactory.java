/*
 * Creates BackgroundColorsDao instances on demand. The module instance and a MainAppDatabase
 * provider are stored at construction, and each get combines them through the static
 * backgroundColorsDao helper, which calls the module's method of the same name.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.backgroundcolors.BackgroundColorsDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_BackgroundColorsDaoFactory implements Factory<BackgroundColorsDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  // Only stores its arguments. The module and the provider are first used when get runs, so a
  // faulty provider shows up at that point, not here.
  public MainDatabaseModule_BackgroundColorsDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public BackgroundColorsDao get() {
    // The database is resolved fresh on each call before it is handed to the module.
    return backgroundColorsDao(module, mainAppDatabaseProvider.get());
  }

  public static BackgroundColorsDao backgroundColorsDao(MainDatabaseModule instance,
      MainAppDatabase mainAppDatabase) {
    // The module's return value passes through a null check that throws a NullPointerException, so
    // a null DAO cannot spread to consumers.
    return Preconditions.checkNotNullFromProvides(instance.backgroundColorsDao(mainAppDatabase));
  }

  public static MainDatabaseModule_BackgroundColorsDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_BackgroundColorsDaoFactory(module, mainAppDatabaseProvider);
  }
}
