/*
 * Supplies BackgroundImageDao. get pulls a MainAppDatabase from the held provider and passes it,
 * along with the stored MainDatabaseModule, to the static backgroundImageDao helper, and that
 * helper does the real work by calling the module.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.backgroundImage.BackgroundImageDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_BackgroundImageDaoFactory implements Factory<BackgroundImageDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  // Keeps the module and the provider as they are. No database is touched until the first get.
  public MainDatabaseModule_BackgroundImageDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public BackgroundImageDao get() {
    // No memoisation happens here. Every get repeats both the provider lookup and the module call.
    return backgroundImageDao(module, mainAppDatabaseProvider.get());
  }

  public static BackgroundImageDao backgroundImageDao(MainDatabaseModule instance,
      MainAppDatabase mainAppDatabase) {
    // If the module hands back null, checkNotNullFromProvides throws a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.backgroundImageDao(mainAppDatabase));
  }

  public static MainDatabaseModule_BackgroundImageDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_BackgroundImageDaoFactory(module, mainAppDatabaseProvider);
  }
}
