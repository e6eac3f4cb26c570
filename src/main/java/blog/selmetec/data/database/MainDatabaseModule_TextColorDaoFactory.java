/*
 * Produces a TextColorsDao on request: get() obtains a MainAppDatabase from the provider and hands
 * it to the module's textColorDao, rejecting null.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.textcolors.TextColorsDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a TextColorsDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_TextColorDaoFactory implements Factory<TextColorsDao> {
  // Module instance owning the textColorDao method that builds the DAO.
  private final MainDatabaseModule module;

  // Queried on every get().
  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_TextColorDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public TextColorsDao get() {
    return textColorDao(module, mainAppDatabaseProvider.get());
  }

  // Static shorthand for the constructor, taking the same two dependencies.
  public static MainDatabaseModule_TextColorDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_TextColorDaoFactory(module, mainAppDatabaseProvider);
  }

  public static TextColorsDao textColorDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // Static so the DAO can be built from a database directly; null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.textColorDao(mainAppDatabase));
  }
}
