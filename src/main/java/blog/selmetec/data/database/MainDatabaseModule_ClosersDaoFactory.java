/*
 * Provides CloserDao through the module's closersDao method. get asks the stored provider for a
 * MainAppDatabase and forwards it, with the module, to the static helper of the same name.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.closers.CloserDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_ClosersDaoFactory implements Factory<CloserDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  // Simply records the module and the provider. Resolution is deferred to get.
  public MainDatabaseModule_ClosersDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public CloserDao get() {
    // Each call queries the provider again. This class never reuses an earlier DAO.
    return closersDao(module, mainAppDatabaseProvider.get());
  }

  public static CloserDao closersDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // A null from the closersDao module method triggers a NullPointerException here, not later in
    // a caller.
    return Preconditions.checkNotNullFromProvides(instance.closersDao(mainAppDatabase));
  }

  public static MainDatabaseModule_ClosersDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_ClosersDaoFactory(module, mainAppDatabaseProvider);
  }
}
