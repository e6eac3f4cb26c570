/*
 * Provides a UserDao for injection: get() takes a MainAppDatabase from the provider and passes it
 * to the module's userDao, which must return non-null.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.user.UserDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a UserDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_UserDaoFactory implements Factory<UserDao> {
  private final MainDatabaseModule module;

  // Consulted once per get() call rather than at construction.
  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_UserDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public UserDao get() {
    // Delegates to the static method below; no result is cached here.
    return userDao(module, mainAppDatabaseProvider.get());
  }

  // Static alternative to the constructor with the same arguments.
  public static MainDatabaseModule_UserDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_UserDaoFactory(module, mainAppDatabaseProvider);
  }

  public static UserDao userDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // A null return from userDao throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.userDao(mainAppDatabase));
  }
}
