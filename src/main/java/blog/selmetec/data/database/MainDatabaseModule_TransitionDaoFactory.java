/*
 * Supplies a TransitionDao through Dagger's Factory interface, deferring to the module's
 * transitionDao with a database taken from the provider on each get() and refusing a null result.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.transition.TransitionDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a TransitionDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_TransitionDaoFactory implements Factory<TransitionDao> {
  private final MainDatabaseModule module;

  // Resolved only when a TransitionDao is requested, not when the factory is built.
  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_TransitionDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public TransitionDao get() {
    // No DAO is stored, so every call re-enters the module.
    return transitionDao(module, mainAppDatabaseProvider.get());
  }

  // Equivalent to the constructor.
  public static MainDatabaseModule_TransitionDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_TransitionDaoFactory(module, mainAppDatabaseProvider);
  }

  public static TransitionDao transitionDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // Throws NullPointerException if transitionDao returns null.
    return Preconditions.checkNotNullFromProvides(instance.transitionDao(mainAppDatabase));
  }
}
