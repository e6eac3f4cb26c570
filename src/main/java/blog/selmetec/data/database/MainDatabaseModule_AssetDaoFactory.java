package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.asset.AssetDao;

import mf.b_2;
import mf.c_2;

import ph.a_2;

/**
 * Supplies an AssetDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_AssetDaoFactory implements c_2<AssetDao> {
  private final MainDatabaseModule module;

  private final a_2<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_AssetDaoFactory(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // Each call resolves the database again and asks the module anew; nothing is cached.
  @Override
  public AssetDao get() {
    return assetDao(module, mainAppDatabaseProvider.get());
  }

  // For callers that already hold both the module and the database.
  public static AssetDao assetDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    return b_2.c(instance.assetDao(mainAppDatabase));
  }

  public static MainDatabaseModule_AssetDaoFactory create(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_AssetDaoFactory(module, mainAppDatabaseProvider);
  }
}
