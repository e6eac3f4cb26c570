/*
 * Produces a VideoDAO for injected code: get() pulls a MainAppDatabase from the provider and
 * delegates to the module's videoDao, refusing a null result.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.video.VideoDAO;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a VideoDAO from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_VideoDaoFactory implements Factory<VideoDAO> {
  private final MainDatabaseModule module;

  // Asked for a database each time get() runs, so its scoping decides whether calls share one
  // database.
  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_VideoDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public VideoDAO get() {
    // Keeps no DAO between calls.
    return videoDao(module, mainAppDatabaseProvider.get());
  }

  // Static counterpart of the constructor.
  public static MainDatabaseModule_VideoDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_VideoDaoFactory(module, mainAppDatabaseProvider);
  }

  public static VideoDAO videoDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // Raises NullPointerException if videoDao returns null.
    return Preconditions.checkNotNullFromProvides(instance.videoDao(mainAppDatabase));
  }
}
