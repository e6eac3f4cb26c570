package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.fonts.FontDao;

import mf.b_2;
import mf.c_2;

import ph.a_2;

/**
 * Supplies a FontDao via the module's fontsDao method for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_FontsDaoFactory implements c_2<FontDao> {
  private final MainDatabaseModule module;

  private final a_2<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_FontsDaoFactory(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // Each call resolves the database again; this factory keeps no FontDao between calls.
  @Override
  public FontDao get() {
    return fontsDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_FontsDaoFactory create(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_FontsDaoFactory(module, mainAppDatabaseProvider);
  }

  // For callers that already hold both the module and the database, without a factory.
  public static FontDao fontsDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    return b_2.c(instance.fontsDao(mainAppDatabase));
  }
}
