/*
 * Builds MainDatabaseDataSource objects for Dagger by keeping one javax.inject.Provider for each
 * of its 27 dependencies: 26 DAO types plus the MainAppDatabase itself. The constructor and create
 * only store these providers, and nothing is resolved at that point. When get is called, it asks
 * every provider for a value and hands the results to newInstance, which calls the
 * MainDatabaseDataSource constructor. newInstance can also be called on its own with ready-made
 * dependencies, and then no providers are involved. Because every value is passed by position, the
 * provider list, newInstance's parameters and the data source constructor must keep one shared
 * order.
 */
package blog.selmetec.data.database;

import blog.selmetec.data.database.dao.approval.ApprovalRequestDAO;
import blog.selmetec.data.database.dao.asset.AssetDao;
import blog.selmetec.data.database.dao.backgroundImage.BackgroundImageDao;
import blog.selmetec.data.database.dao.backgroundcolors.BackgroundColorsDao;
import blog.selmetec.data.database.dao.backgroundvideo.BackgroundVideoDao;
import blog.selmetec.data.database.dao.closers.CloserDao;
import blog.selmetec.data.database.dao.disclaimer.DisclaimerDAO;
import blog.selmetec.data.database.dao.fonts.FontDao;
import blog.selmetec.data.database.dao.logo.LogoDao;
import blog.selmetec.data.database.dao.teldedex.TeldeDexDao;
import blog.selmetec.data.database.dao.lut.LutsDao;
import blog.selmetec.data.database.dao.music.MusicDao;
import blog.selmetec.data.database.dao.newschema.project.ProjectDao;
import blog.selmetec.data.database.dao.newschema.scene.SceneDao;
import blog.selmetec.data.database.dao.newschema.smarttemplate.SmartTemplateDao;
import blog.selmetec.data.database.dao.newschema.template.TemplateDao;
import blog.selmetec.data.database.dao.openers.OpenerDao;
import blog.selmetec.data.database.dao.symbol.SymbolDao;
import blog.selmetec.data.database.dao.textbackgroundcolors.TextBackgroundColorsDao;
import blog.selmetec.data.database.dao.textcolors.TextColorsDao;
import blog.selmetec.data.database.dao.transition.TransitionDao;
import blog.selmetec.data.database.dao.upload.UploadRequestDAO;
import blog.selmetec.data.database.dao.user.UserDao;
import blog.selmetec.data.database.dao.usertemplate.UserTemplateDao;
import blog.selmetec.data.database.dao.video.VideoDAO;
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackgroundDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so a component can use an instance wherever a Provider of
 * MainDatabaseDataSource is expected. The suppressions cover raw and unchecked generic use and
 * Kotlin-internal access warnings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseDataSource_Factory implements Factory<MainDatabaseDataSource> {
  // Each field holds a provider, not a resolved DAO, so the dependency is fetched only when get
  // runs. Whether repeated get calls share one DAO depends on how that provider is scoped, not on
  // this class.
  private final Provider<BackgroundImageDao> backgroundImageDaoProvider;

  private final Provider<BackgroundVideoDao> backgroundVideoDaoProvider;

  private final Provider<BackgroundColorsDao> backgroundColorsDaoProvider;

  private final Provider<DisclaimerDAO> disclaimerDaoProvider;

  private final Provider<TeldeDexDao> teldeDexDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<FontDao> fontsDaoProvider;

  private final Provider<VideoDAO> videoDaoProvider;

  private final Provider<LogoDao> logoDaoProvider;

  private final Provider<CloserDao> closersDaoProvider;

  private final Provider<OpenerDao> openersDaoProvider;

  private final Provider<UploadRequestDAO> uploadRequestDaoProvider;

  private final Provider<TextBackgroundColorsDao> textBackgroundColorDaoProvider;

  private final Provider<TextColorsDao> textColorDaoProvider;

  private final Provider<TransitionDao> transitionDaoProvider;

  private final Provider<LutsDao> lutDaoProvider;

  private final Provider<MusicDao> musicDaoProvider;

  private final Provider<SymbolDao> symbolDaoProvider;

  private final Provider<VirtualBackgroundDao> virtualBackgroundDaoProvider;

  private final Provider<AssetDao> assetDaoProvider;

  private final Provider<UserTemplateDao> userTemplateDaoProvider;

  private final Provider<TemplateDao> newTemplateDaoProvider;

  private final Provider<ProjectDao> newProjectDaoProvider;

  private final Provider<SceneDao> newSceneDaoProvider;

  private final Provider<ApprovalRequestDAO> approvalRequestDAOProvider;

  private final Provider<SmartTemplateDao> smartTemplateDaoProvider;

  // The database provider is kept alongside the DAO providers, so the data source receives the
  // MainAppDatabase object itself as its last constructor argument, in addition to the DAOs taken
  // from it.
  private final Provider<MainAppDatabase> mainAppDatabaseProvider;

  // Stores the 27 providers exactly as given and checks none of them for null. A null provider
  // only fails later, with a NullPointerException, when get dereferences it.
  public MainDatabaseDataSource_Factory(
      Provider<BackgroundImageDao> backgroundImageDaoProvider,
      Provider<BackgroundVideoDao> backgroundVideoDaoProvider,
      Provider<BackgroundColorsDao> backgroundColorsDaoProvider,
      Provider<DisclaimerDAO> disclaimerDaoProvider,
      Provider<TeldeDexDao> teldeDexDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<FontDao> fontsDaoProvider,
      Provider<VideoDAO> videoDaoProvider,
      Provider<LogoDao> logoDaoProvider,
      Provider<CloserDao> closersDaoProvider,
      Provider<OpenerDao> openersDaoProvider,
      Provider<UploadRequestDAO> uploadRequestDaoProvider,
      Provider<TextBackgroundColorsDao> textBackgroundColorDaoProvider,
      Provider<TextColorsDao> textColorDaoProvider,
      Provider<TransitionDao> transitionDaoProvider,
      Provider<LutsDao> lutDaoProvider,
      Provider<MusicDao> musicDaoProvider,
      Provider<SymbolDao> symbolDaoProvider,
      Provider<VirtualBackgroundDao> virtualBackgroundDaoProvider,
      Provider<AssetDao> assetDaoProvider,
      Provider<UserTemplateDao> userTemplateDaoProvider,
      Provider<TemplateDao> newTemplateDaoProvider,
      Provider<ProjectDao> newProjectDaoProvider,
      Provider<SceneDao> newSceneDaoProvider,
      Provider<ApprovalRequestDAO> approvalRequestDAOProvider,
      Provider<SmartTemplateDao> smartTemplateDaoProvider,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    // The order of these assignments has no effect, because the fields are read only in get and
    // only after construction has finished.
    this.backgroundImageDaoProvider = backgroundImageDaoProvider;
    this.backgroundVideoDaoProvider = backgroundVideoDaoProvider;
    this.backgroundColorsDaoProvider = backgroundColorsDaoProvider;
    this.disclaimerDaoProvider = disclaimerDaoProvider;
    this.teldeDexDaoProvider = teldeDexDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.fontsDaoProvider = fontsDaoProvider;
    this.videoDaoProvider = videoDaoProvider;
    this.logoDaoProvider = logoDaoProvider;
    this.closersDaoProvider = closersDaoProvider;
    this.openersDaoProvider = openersDaoProvider;
    this.uploadRequestDaoProvider = uploadRequestDaoProvider;
    this.textBackgroundColorDaoProvider = textBackgroundColorDaoProvider;
    this.textColorDaoProvider = textColorDaoProvider;
    this.transitionDaoProvider = transitionDaoProvider;
    this.lutDaoProvider = lutDaoProvider;
    this.musicDaoProvider = musicDaoProvider;
    this.symbolDaoProvider = symbolDaoProvider;
    this.virtualBackgroundDaoProvider = virtualBackgroundDaoProvider;
    this.assetDaoProvider = assetDaoProvider;
    this.userTemplateDaoProvider = userTemplateDaoProvider;
    this.newTemplateDaoProvider = newTemplateDaoProvider;
    this.newProjectDaoProvider = newProjectDaoProvider;
    this.newSceneDaoProvider = newSceneDaoProvider;
    this.approvalRequestDAOProvider = approvalRequestDAOProvider;
    this.smartTemplateDaoProvider = smartTemplateDaoProvider;
    this.mainAppDatabaseProvider = mainAppDatabaseProvider;
  }

  // Each call resolves every provider again and builds a new MainDatabaseDataSource, since this
  // class caches nothing. If any provider throws, the exception propagates and no data source is
  // created.
  @Override
  public MainDatabaseDataSource get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // backgroundImageDaoProvider through mainAppDatabaseProvider. To add or remove a dependency,
    // change this call, newInstance and the data source constructor together, keeping the same
    // positions.
    return newInstance(backgroundImageDaoProvider.get(), backgroundVideoDaoProvider.get(), backgroundColorsDaoProvider.get(), disclaimerDaoProvider.get(), teldeDexDaoProvider.get(), userDaoProvider.get(), fontsDaoProvider.get(), videoDaoProvider.get(), logoDaoProvider.get(), closersDaoProvider.get(), openersDaoProvider.get(), uploadRequestDaoProvider.get(), textBackgroundColorDaoProvider.get(), textColorDaoProvider.get(), transitionDaoProvider.get(), lutDaoProvider.get(), musicDaoProvider.get(), symbolDaoProvider.get(), virtualBackgroundDaoProvider.get(), assetDaoProvider.get(), userTemplateDaoProvider.get(), newTemplateDaoProvider.get(), newProjectDaoProvider.get(), newSceneDaoProvider.get(), approvalRequestDAOProvider.get(), smartTemplateDaoProvider.get(), mainAppDatabaseProvider.get());
  }

  // Static equivalent of the constructor with no extra validation or caching. Two create calls
  // with the same providers give two independent factories that share those providers.
  public static MainDatabaseDataSource_Factory create(
      Provider<BackgroundImageDao> backgroundImageDaoProvider,
      Provider<BackgroundVideoDao> backgroundVideoDaoProvider,
      Provider<BackgroundColorsDao> backgroundColorsDaoProvider,
      Provider<DisclaimerDAO> disclaimerDaoProvider,
      Provider<TeldeDexDao> teldeDexDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<FontDao> fontsDaoProvider, Provider<VideoDAO> videoDaoProvider,
      Provider<LogoDao> logoDaoProvider, Provider<CloserDao> closersDaoProvider,
      Provider<OpenerDao> openersDaoProvider,
      Provider<UploadRequestDAO> uploadRequestDaoProvider,
      Provider<TextBackgroundColorsDao> textBackgroundColorDaoProvider,
      Provider<TextColorsDao> textColorDaoProvider,
      Provider<TransitionDao> transitionDaoProvider, Provider<LutsDao> lutDaoProvider,
      Provider<MusicDao> musicDaoProvider, Provider<SymbolDao> symbolDaoProvider,
      Provider<VirtualBackgroundDao> virtualBackgroundDaoProvider,
      Provider<AssetDao> assetDaoProvider,
      Provider<UserTemplateDao> userTemplateDaoProvider,
      Provider<TemplateDao> newTemplateDaoProvider,
      Provider<ProjectDao> newProjectDaoProvider,
      Provider<SceneDao> newSceneDaoProvider,
      Provider<ApprovalRequestDAO> approvalRequestDAOProvider,
      Provider<SmartTemplateDao> smartTemplateDaoProvider,
      Provider<MainAppDatabase> mainAppDatabaseProvider) {
    // Forwards all 27 providers in the same order as the constructor parameters.
    return new MainDatabaseDataSource_Factory(backgroundImageDaoProvider, backgroundVideoDaoProvider, backgroundColorsDaoProvider, disclaimerDaoProvider, teldeDexDaoProvider, userDaoProvider, fontsDaoProvider, videoDaoProvider, logoDaoProvider, closersDaoProvider, openersDaoProvider, uploadRequestDaoProvider, textBackgroundColorDaoProvider, textColorDaoProvider, transitionDaoProvider, lutDaoProvider, musicDaoProvider, symbolDaoProvider, virtualBackgroundDaoProvider, assetDaoProvider, userTemplateDaoProvider, newTemplateDaoProvider, newProjectDaoProvider, newSceneDaoProvider, approvalRequestDAOProvider, smartTemplateDaoProvider, mainAppDatabaseProvider);
  }

  // Builds the data source directly from resolved values, so callers can pass DAOs without
  // wrapping them in providers. Position, not name, decides where each value lands. For example,
  // fontDao here corresponds to fontsDaoProvider and lutsDao to lutDaoProvider, the 7th and 16th
  // arguments in get.
  public static MainDatabaseDataSource newInstance(BackgroundImageDao backgroundImageDao,
      BackgroundVideoDao backgroundVideoDao, BackgroundColorsDao backgroundColorsDao,
      DisclaimerDAO disclaimerDao, TeldeDexDao teldeDexDao, UserDao userDao, FontDao fontDao,
      VideoDAO videoDAO, LogoDao logoDAO, CloserDao closerDao, OpenerDao openerDao,
      UploadRequestDAO uploadRequestDao, TextBackgroundColorsDao textBackgroundColorsDao,
      TextColorsDao textColorsDao, TransitionDao transitionDao, LutsDao lutsDao, MusicDao musicDao,
      SymbolDao symbolDao, VirtualBackgroundDao virtualBackgroundDao, AssetDao assetDao,
      UserTemplateDao userTemplateDao, TemplateDao newTemplateDao, ProjectDao newProjectDao,
      SceneDao newSceneDao, ApprovalRequestDAO approvalRequestDAO, SmartTemplateDao smartTemplateDao,
      MainAppDatabase mainAppDatabase) {
    // Passes all 27 values unchanged to the MainDatabaseDataSource constructor. No null checks
    // happen here, so any such check rests with that constructor.
    return new MainDatabaseDataSource(backgroundImageDao, backgroundVideoDao, backgroundColorsDao, disclaimerDao, teldeDexDao, userDao, fontDao, videoDAO, logoDAO, closerDao, openerDao, uploadRequestDao, textBackgroundColorsDao, textColorsDao, transitionDao, lutsDao, musicDao, symbolDao, virtualBackgroundDao, assetDao, userTemplateDao, newTemplateDao, newProjectDao, newSceneDao, approvalRequestDAO, smartTemplateDao, mainAppDatabase);
  }
}
