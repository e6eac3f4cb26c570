/*
 * Produces the AssetDao binding. get fetches a MainAppDatabase from its provider and routes it
 * through the static assetDao helper to MainDatabaseModule's assetDao method.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.asset.AssetDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_AssetDaoFactory implements Factory<AssetDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_AssetDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public AssetDao get() {
    // Nothing is cached here, so whether callers share one AssetDao depends on the module method
    // and on the database provider's scope.
    return assetDao(module, mainAppDatabaseProvider.get());
  }

  public static AssetDao assetDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never returns a null AssetDao.
    return Preconditions.checkNotNullFromProvides(instance.assetDao(mainAppDatabase));
  }

  public static MainDatabaseModule_AssetDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    // Identical to calling the constructor. Neither argument is checked when the factory is
    // created.
    return new MainDatabaseModule_AssetDaoFactory(module, mainAppDatabaseProvider);
  }
}
