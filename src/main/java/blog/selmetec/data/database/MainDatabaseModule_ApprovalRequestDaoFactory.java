/*
 * Supplies an ApprovalRequestDAO to Dagger by delegating to the approvalRequestDao method of
 * MainDatabaseModule. get resolves a MainAppDatabase from the stored provider and passes it, with
 * the module, to the static helper, which is the only place in this class that calls the module
 * method.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.approval.ApprovalRequestDAO;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_ApprovalRequestDaoFactory implements Factory<ApprovalRequestDAO> {
  private final MainDatabaseModule module;

  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_ApprovalRequestDaoFactory(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  @Override
  public ApprovalRequestDAO get() {
    // Resolves the database on every call and keeps no result, so each get reaches the module
    // method again.
    return approvalRequestDao(module, mainAppDatabaseProvider.get());
  }

  public static ApprovalRequestDAO approvalRequestDao(MainDatabaseModule instance,
      MainAppDatabase mainAppDatabase) {
    // A null from the module method fails immediately with a NullPointerException instead of
    // reaching code that uses the DAO.
    return Preconditions.checkNotNullFromProvides(instance.approvalRequestDao(mainAppDatabase));
  }

  public static MainDatabaseModule_ApprovalRequestDaoFactory create(MainDatabaseModule module,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_ApprovalRequestDaoFactory(module, mainAppDatabaseProvider);
  }
}
