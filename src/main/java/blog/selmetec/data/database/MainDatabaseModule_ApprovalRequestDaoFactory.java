package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.approval.ApprovalRequestDAO;

import mf.b_2;
import mf.c_2;

import ph.a_2;

/**
 * Supplies an ApprovalRequestDAO from MainDatabaseModule for a given MainAppDatabase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseModule_ApprovalRequestDaoFactory implements c_2<ApprovalRequestDAO> {
  private final MainDatabaseModule module;

  private final a_2<MainAppDatabase> mainAppDatabaseProvider;

  public MainDatabaseModule_ApprovalRequestDaoFactory(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    this.module = module;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // Fetches the database on every call and asks the module again; no DAO is kept here.
  @Override
  public ApprovalRequestDAO get() {
    return approvalRequestDao(module, mainAppDatabaseProvider.get());
  }

  // The module is dereferenced here, so a null one fails on the first get(), not in the
  // constructor.
  public static ApprovalRequestDAO approvalRequestDao(MainDatabaseModule instance,
      MainAppDatabase mainAppDatabase) {
    return b_2.c(instance.approvalRequestDao(mainAppDatabase));
  }

  public static MainDatabaseModule_ApprovalRequestDaoFactory create(MainDatabaseModule module,
      a_2<MainAppDatabase> mainAppDatabaseProvider) {
    return new MainDatabaseModule_ApprovalRequestDaoFactory(module, mainAppDatabaseProvider);
  }
}
