/*
 * Hands injected code an UploadRequestDAO by calling the module's uploadRequestDao with a
 * MainAppDatabase drawn from the provider, and fails fast if the module yields null.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.upload.UploadRequestDAO;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a UploadRequestDAO from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_UploadRequestDaoFactory implements Factory<UploadRequestDAO> {
  // Module holding the uploadRequestDao method; reused across every get().
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_UploadRequestDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public UploadRequestDAO get() {
    // The database is fetched at call time, so the same factory can serve repeated requests
    // without holding a DAO.
    return uploadRequestDao(module, mainAppDatabaseProvider.get());
  }

  public static MainDatabaseModule_UploadRequestDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_UploadRequestDaoFactory(module, mainAppDatabaseProvider);
  }

  public static UploadRequestDAO uploadRequestDao(MainDatabaseModule instance, MainAppDatabase mainAppDatabase) {
    // The non-null check throws NullPointerException rather than passing null on to the consumer.
    return Preconditions.checkNotNullFromProvides(instance.uploadRequestDao(mainAppDatabase));
  }
}
