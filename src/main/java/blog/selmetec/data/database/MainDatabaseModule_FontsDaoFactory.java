/*
 * Provides FontDao by calling MainDatabaseModule's fontsDao method with a MainAppDatabase taken
 * from the stored provider. The static fontsDao helper holds that call, and get merely supplies it
 * with the resolved database.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.fonts.FontDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_FontsDaoFactory implements Factory<FontDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_FontsDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public FontDao get() {
    // Resolved anew on each call, so sharing of FontDao depends on the provider and module, not on
    // this factory.
    return fontsDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_FontsDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_FontsDaoFactory(module, mainAppDatabaseProvider);
  }

  public static FontDao fontsDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // Throws a NullPointerException if the module method produces null.
    return Preconditions.checkNotNullFromProvides(instance.fontsDao(mainAppDatabase));
  }
}
