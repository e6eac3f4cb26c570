/*
 * Hands out DisclaimerDAO instances for Dagger. get resolves the MainAppDatabase through the
 * stored provider and calls the static disclaimerDao helper, which invokes MainDatabaseModule's
 * disclaimerDao method with that database.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.disclaimer.DisclaimerDAO;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_DisclaimerDaoFactory implements Factory<DisclaimerDAO> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_DisclaimerDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public DisclaimerDAO get() {
    // No caching is done here, so a new module call occurs on every get.
    return disclaimerDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_DisclaimerDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    // Equivalent to the constructor, with no checks applied to either argument.
    return new MainDatabaseModule_DisclaimerDaoFactory(module, mainAppDatabaseProvider);
  }

  public static DisclaimerDAO disclaimerDao(MainDatabaseModule instance,
      MainAppDatabase mainAppDatabase) {
    // checkNotNullFromProvides turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.disclaimerDao(mainAppDatabase));
  }
}
