/*
 * Produces MusicDao for Dagger. get fetches a MainAppDatabase from its provider and passes it,
 * together with the stored module, to the static musicDao helper, which returns the module's
 * musicDao result.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.music.MusicDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_MusicDaoFactory implements Factory<MusicDao> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_MusicDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public MusicDao get() {
    // Each call repeats the database lookup and the module call, because no value is kept.
    return musicDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_MusicDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    // Behaves like the constructor and performs no validation of its inputs.
    return new MainDatabaseModule_MusicDaoFactory(module, mainAppDatabaseProvider);
  }

  public static MusicDao musicDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // If the module returns null, a NullPointerException is thrown here, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.musicDao(mainAppDatabase));
  }
}
