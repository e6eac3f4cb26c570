/*
 * Builds a ProjectDao on request for dependency injection: get() obtains a MainAppDatabase from
 * the held provider and passes it to the module's newProjectDao, rejecting a null result.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.newschema.project.ProjectDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a ProjectDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_NewProjectDaoFactory implements Factory<ProjectDao> {
  // The module whose newProjectDao method actually builds the DAO.
  private final MainDatabaseModule module;

  // Asked for a database on every get(), so that provider's scoping decides how often a database
  // is produced.
  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_NewProjectDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public ProjectDao get() {
    // No instance is cached here; each call goes through the module again.
    return newProjectDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_NewProjectDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_NewProjectDaoFactory(module, mainAppDatabaseProvider);
  }

  public static ProjectDao newProjectDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.newProjectDao(mainAppDatabase));
  }
}
