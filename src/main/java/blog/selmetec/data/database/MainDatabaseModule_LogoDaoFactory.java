/*
 * Builds LogoDao on request. get obtains a MainAppDatabase from mainAppDatabaseProvider and passes
 * it, with the stored module, to the static logoDao helper, which calls the module's logoDao
 * method.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.logo.LogoDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_LogoDaoFactory implements Factory<LogoDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_LogoDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public LogoDao get() {
    // Every get triggers a fresh provider lookup and a fresh module call, because nothing is
    // stored between calls.
    return logoDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_LogoDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    // Same result as the constructor. No argument validation happens at this point.
    return new MainDatabaseModule_LogoDaoFactory(module, mainAppDatabaseProvider);
  }

  public static LogoDao logoDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // A null result from the module surfaces immediately as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.logoDao(mainAppDatabase));
  }
}
