/*
 * Provides a SymbolDao for injection: get() pulls a MainAppDatabase from the provider and passes
 * it to the module's symbolDao, which must not return null.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.symbol.SymbolDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a SymbolDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_SymbolDaoFactory implements Factory<SymbolDao> {
  // Module whose symbolDao method builds the result; kept so get() can be called any number of
  // times.
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_SymbolDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public SymbolDao get() {
    return symbolDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_SymbolDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_SymbolDaoFactory(module, mainAppDatabaseProvider);
  }

  public static SymbolDao symbolDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // Callable without a factory when the database is already at hand; a null from the module
    // raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.symbolDao(mainAppDatabase));
  }
}
