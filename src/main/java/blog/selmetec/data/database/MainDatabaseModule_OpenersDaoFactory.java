/*
 * Hands out an OpenerDao on demand: get() fetches a MainAppDatabase from the provider, calls the
 * module's openersDao with it and rejects a null return.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.openers.OpenerDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a OpenerDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_OpenersDaoFactory implements Factory<OpenerDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  // Stores both dependencies without using them; nothing is resolved until get() runs.
  public MainDatabaseModule_OpenersDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public OpenerDao get() {
    return openersDao(module, mainAppDatabaseProvider.get());
  }

  // Same result as calling the constructor with these two arguments.
  public static MainDatabaseModule_OpenersDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_OpenersDaoFactory(module, mainAppDatabaseProvider);
  }

  public static OpenerDao openersDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // The null check turns a module returning null into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.openersDao(mainAppDatabase));
  }
}
