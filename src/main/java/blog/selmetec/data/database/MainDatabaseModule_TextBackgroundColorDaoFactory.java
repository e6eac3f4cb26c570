/*
 * Supplies a TextBackgroundColorsDao to injected code by resolving a MainAppDatabase from its
 * provider and passing it to the module's textBackgroundColorDao method, with a null result
 * rejected.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.textbackgroundcolors.TextBackgroundColorsDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a TextBackgroundColorsDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_TextBackgroundColorDaoFactory implements Factory<TextBackgroundColorsDao> {
  private final MainDatabaseModule module;

  // Not read in the constructor, so building this factory does not request the database.
  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_TextBackgroundColorDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public TextBackgroundColorsDao get() {
    // Each invocation repeats the module call with a freshly provided database; the factory itself
    // keeps no DAO.
    return textBackgroundColorDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_TextBackgroundColorDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_TextBackgroundColorDaoFactory(module, mainAppDatabaseProvider);
  }

  public static TextBackgroundColorsDao textBackgroundColorDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // A null module result fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.textBackgroundColorDao(mainAppDatabase));
  }
}
