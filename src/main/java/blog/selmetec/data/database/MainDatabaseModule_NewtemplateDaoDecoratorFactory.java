/*
 * Produces a TemplateDao for injection by pairing a module instance with a MainAppDatabase
 * provider; get() delegates to the module's newtemplateDaoDecorator and checks the result is
 * non-null.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.newschema.template.TemplateDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a TemplateDao from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_NewtemplateDaoDecoratorFactory implements Factory<TemplateDao> {
  // Module whose method is invoked on each request.
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_NewtemplateDaoDecoratorFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public TemplateDao get() {
    // The provider is queried once per call, so repeated get() calls may see different databases
    // if the provider is unscoped.
    return newtemplateDaoDecorator(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_NewtemplateDaoDecoratorFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_NewtemplateDaoDecoratorFactory(module, mainAppDatabaseProvider);
  }

  // Static so a database can be supplied directly without building this factory; throws
  // NullPointerException when the module yields null.
  public static TemplateDao newtemplateDaoDecorator(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.newtemplateDaoDecorator(mainAppDatabase));
  }
}
