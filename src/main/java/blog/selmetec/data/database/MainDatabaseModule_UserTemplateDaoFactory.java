/*
 * Supplies a UserTemplateDao on demand by resolving a MainAppDatabase from its provider and
 * passing it to the module's userTemplateDao method, rejecting a null result.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.usertemplate.UserTemplateDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a UserTemplateDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_UserTemplateDaoFactory implements Factory<UserTemplateDao> {
  // Module instance whose userTemplateDao builds the DAO; it is called again on every request.
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  // Only stores the two dependencies; the database provider is not touched until get().
  public MainDatabaseModule_UserTemplateDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public UserTemplateDao get() {
    return userTemplateDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_UserTemplateDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_UserTemplateDaoFactory(module, mainAppDatabaseProvider);
  }

  public static UserTemplateDao userTemplateDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // Usable without a factory when the database is already available; throws NullPointerException
    // if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.userTemplateDao(mainAppDatabase));
  }
}
