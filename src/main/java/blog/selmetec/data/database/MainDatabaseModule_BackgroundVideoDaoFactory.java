/*
 * Yields BackgroundVideoDao objects by pairing the stored MainDatabaseModule with a
 * MainAppDatabase obtained from its provider at call time. The static backgroundVideoDao helper
 * carries out the module call and can be used without a factory instance.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.backgroundvideo.BackgroundVideoDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_BackgroundVideoDaoFactory implements Factory<BackgroundVideoDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  // Stores its inputs unchecked. They are dereferenced only inside get and the static helper.
  public MainDatabaseModule_BackgroundVideoDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public BackgroundVideoDao get() {
    // A fresh database lookup happens on every invocation, so the result follows whatever scope
    // that provider has.
    return backgroundVideoDao(module, mainAppDatabaseProvider.get());
  }

  public static BackgroundVideoDao backgroundVideoDao(MainDatabaseModule instance,
      MainAppDatabase mainAppDatabase) {
    // The non-null check throws a NullPointerException when the module returns null, so get either
    // yields a DAO or fails.
    return Preconditions.checkNotNullFromProvides(instance.backgroundVideoDao(mainAppDatabase));
  }

  public static MainDatabaseModule_BackgroundVideoDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_BackgroundVideoDaoFactory(module, mainAppDatabaseProvider);
  }
}
