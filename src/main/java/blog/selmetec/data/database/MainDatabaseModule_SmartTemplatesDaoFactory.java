/*
 * Supplies a SmartTemplateDao via dependency injection, turning a module method that needs a
 * MainAppDatabase into a no-argument Factory whose get() resolves the database and null-checks the
 * result.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.newschema.smarttemplate.SmartTemplateDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a SmartTemplateDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_SmartTemplatesDaoFactory implements Factory<SmartTemplateDao> {
  private final MainDatabaseModule module;

  // Source of the database argument, consulted afresh on each get().
  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_SmartTemplatesDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public SmartTemplateDao get() {
    // Returns whatever the module produces; this factory adds no caching, so any single-instance
    // behaviour must come from the module or from the provider's scope.
    return smartTemplatesDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_SmartTemplatesDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_SmartTemplatesDaoFactory(module, mainAppDatabaseProvider);
  }

  public static SmartTemplateDao smartTemplatesDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.smartTemplatesDao(mainAppDatabase));
  }
}
