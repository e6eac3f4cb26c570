/*
 * Supplies a SceneDao through Dagger: each get() reads a MainAppDatabase from its provider and
 * passes it to the module's newSceneDao, failing if that returns null.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.newschema.scene.SceneDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a SceneDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_NewSceneDaoFactory implements Factory<SceneDao> {
  private final MainDatabaseModule module;

  // Resolved inside get() rather than in the constructor, so the database is not requested until a
  // SceneDao is.
  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_NewSceneDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public SceneDao get() {
    return newSceneDao(module, mainAppDatabaseProvider.get());
  }

  // Static entry point equivalent to calling the constructor.
  public static MainDatabaseModule_NewSceneDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_NewSceneDaoFactory(module, mainAppDatabaseProvider);
  }

  public static SceneDao newSceneDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // A null from the module becomes a NullPointerException here instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.newSceneDao(mainAppDatabase));
  }
}
