/*
 * Builds and hands out the app's shared objects through component classes that each hold the one
 * ApplicationComponentImpl; child components and builders receive that reference when they are
 * created. Values come from SwitchingProvider classes that switch on an integer id fixed when the
 * provider is made. The application provider builds network clients, URLs, notification helpers,
 * repositories, DAOs read from a shared MainAppDatabase, and anonymous factories whose a(Context,
 * WorkerParameters) method creates a new worker on each call. Each case fetches its inputs through
 * static getters on ApplicationComponentImpl: either a provider whose get() result is cast to the
 * needed type, or a plain getter. The retained component must store its application reference
 * before initialize builds its provider, and an id with no case throws an AssertionError when its
 * value is requested.
 */
package app.injection;

import android.app.Service;
import android.content.Context;
import android.view.View;
import androidx.work.WorkerParameters;
import blog.selmetec.android.data.workers.asset.workers.AssetDownloadNotificationWorker;
import blog.selmetec.android.data.workers.asset.workers.DownloadAssetWorker;
import blog.selmetec.android.data.workers.asset.workers.FinishDownloadResourcesWorker;
import blog.selmetec.android.data.workers.asset.workers.FinishFetchResourcesWorker;
import blog.selmetec.android.data.workers.asset.workers.GetResourcesAndSaveWorker;
import blog.selmetec.android.data.workers.asset.workers.ParseLutsWorker;
import blog.selmetec.android.data.workers.asset.workers.StartDownloadResourcesWorker;
import blog.selmetec.android.data.workers.project.download.workers.FinishDownloadWorker;
import blog.selmetec.android.data.workers.project.download.workers.ProjectDownloadNotificationWorker;
import blog.selmetec.android.data.workers.project.download.workers.StartProjectDownloadWorker;
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectAssetChunkWorker;
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectAssetMergeWorker;
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectAssetStartWorker;
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectConsentFinishWorker;
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectNotificationWorker;
import blog.selmetec.android.data.workers.template.workers.ExtractsTemplatesZipDownloadWorker;
import blog.selmetec.android.data.workers.template.workers.StartTemplateDownloadWorker;
import blog.selmetec.android.data.workers.template.workers.TemplateNotificationWorker;
import blog.selmetec.android.data.workers.template.workers.TemplatesZipDownloadWorker;
import blog.selmetec.android.data.workers.video.download.workers.DownloadNotificationWorker;
import blog.selmetec.android.data.workers.video.download.workers.DownloadVideoChunkWorker;
import blog.selmetec.android.data.workers.video.download.workers.FinishVideoDownloadWorker;
import blog.selmetec.android.data.workers.video.download.workers.StartVideoDownloadWorker;
import blog.selmetec.android.data.workers.video.upload.workers.CancelUploadWorkRequest;
import blog.selmetec.android.data.workers.video.upload.workers.CompleteVideoUploadWorker;
import blog.selmetec.android.data.workers.video.upload.workers.MergeVideoUploadChunksWorker;
import blog.selmetec.android.data.workers.video.upload.workers.SaveSyncIdWorker;
import blog.selmetec.android.data.workers.video.upload.workers.SaveVideoDisclaimersWorker;
import blog.selmetec.android.data.workers.video.upload.workers.StartUploadVideoWorker;
import blog.selmetec.android.data.workers.video.upload.workers.UploadNotificationWorker;
import blog.selmetec.data.database.IMainDatabaseDataSource;
import blog.selmetec.data.database.MainAppDatabase;
import blog.selmetec.data.database.MainDatabaseModule;
import blog.selmetec.data.database.MainDatabaseModule_ApprovalRequestDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_AssetDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_BackgroundColorsDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_BackgroundImageDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_BackgroundVideoDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_ClosersDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_DisclaimerDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_FontsDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_LogoDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_TeldeDexDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_LutDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_MusicDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_NewProjectDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_NewSceneDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_NewtemplateDaoDecoratorFactory;
import blog.selmetec.data.database.MainDatabaseModule_OpenersDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_SmartTemplatesDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_SymbolDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_TextBackgroundColorDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_TextColorDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_TransitionDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_UploadRequestDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_UserDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_UserTemplateDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_VideoDaoFactory;
import blog.selmetec.data.database.MainDatabaseModule_VirtualBackgroundDaoFactory;
import api.ApiModule_ProvideApiFactory;
import app.approval.repository.ApprovalRequestRepository2;
import app.backgrounds.data.BackgroundImagesRepository;
import app.backgrounds.data.BackgroundImagesRepositoryImpl;
import app.closers.ClosersRepository;
import app.closers.ClosersRepositoryImpl;
import app.data.asset.AssetRepository;
import app.data.asset.AssetRepositoryImpl;
import app.data.batch.BatchRepository;
import app.data.batch.BatchRepositoryModule;
import app.data.batch.BatchRepositoryModule_ProvideBatchRepositoryFactory;
import app.data.logos.LogoRepository;
import app.data.logos.LogoRepositoryImpl;
import app.data.userinfo.SessionManager;
import app.data.session.SessionManagerImpl;
import app.data.userinfo.UserInfoRepository;
import app.data.userinfo.UserInfoRepositoryImpl;
import app.di2.ConfigModule;
import app.di2.RepositoryModule;
import app.download.DownloadService;
import app.export2.ExportEventHandler;
import app.export2.ExportEventHandlerImpl;
import app.project.ProjectClient;
import app.project.data.ProjectRepository;
import app.repository.ItemRepository;
import app.repository.ItemRepositoryImpl;
import app.state.ProgressTracker;
import app.state.ProgressTrackerImpl;
import app.textbackground.TextBackgroundColorsRepository;
import app.textbackground.TextBackgroundColorsRepositoryImpl;
import app.textcolors.TextColorsStore;
import app.textcolors.TextColorsStoreImpl;
import app.video.storage.VideoRepository;
import app.video.storage.VideoStorageModule_ProvideApprovalRequestRepositoryFactory;
import app.video.storage.VideoStorageModule_ProvideUploadRepositoryFactory;
import app.video.storage.VideoStorageModule_ProvideVideoRepositoryFactory;
import backgroundcolors.BackgroundColorsRepository;
import backgroundcolors.BackgroundColorsRepositoryImpl;
import backgroundvideos.BackgroundVideosRepository;
import backgroundvideos.BackgroundVideosRepositoryImpl;
import core.CoreModule;
import eventlog.RemoteEventLogger;
import app.fonts.FontsRepository;
import app.fonts.FontsRepositoryImpl;
import http.HttpModule_ProvideHttpClientFactory;
import logging.EventLogger;
import lowerthirds.LowerThirdsRepository;
import lowerthirds.LowerThirdsRepositoryImpl;
import lut.CubeLutParser;
import lut.LutModule_ProvideLutProcessorFactory;
import lut.LutModule_ProvideLutRepositoryFactory;
import lut.LutProcessor;
import lut.LutRepository;
import modules.AppModule;
import modules.AppModule_ProvideBaseUrlFactory;
import modules.AppModule_ProvideServiceUrlFactory;
import modules.DataModule_ProvideDownloadServiceFactory;
import modules.DataModule_ProvideUploadSourceFactory;
import modules.DataModule_ProvideVideoSourceFactory;
import modules.DatabaseModule;
import modules.DatabaseModule_ProvideMainAppDatabaseFactory;
import modules.DatabaseModule_ProvideMainDatabaseDataSourceFactory;
import modules.NotificationModule;
import modules.NotificationModule_ProvideNotificationFactoryFactory;
import modules.StorageModule_ProvideFileStorageFactory;
import calnorel.MusicModule;
import calnorel.MusicModule_ProvideMusicRepositoryFactory;
import calnorel.MusicRepository;
import network.ApiClient;
import network.ApiClientImpl;
import network.ApiService;
import network.ApiServiceImpl;
import notifications.NotificationFactory;
import notifications.NotificationFactoryImpl;
import openers.OpenersRepository;
import openers.OpenersRepositoryImpl;
import template.TemplatesRepository;
import template.TemplatesRepositoryImpl;
import transition.data.TransitionManager;
import transition.data.TransitionModule;
import transition.data.TransitionModule_ProvideTransitionManagerFactory;
import app.uploads.UploadRepository;
import vbg.VirtualBackgroundModule;
import vbg.VirtualBackgroundModule_ProvideVirtualBackgroundRepositoryFactory;
import vbg.VirtualBackgroundRepository;

// Dependency injection graph: component implementations, builders and the switching providers
// that create worker factories, repositories and database access objects.
public abstract class DaggerAppComponent {

  /**
   * Component for the retained activity lifetime. It owns one provider built in initialize and
   * passes itself to every activity component builder it creates.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    /**
     * Not final because it is assigned inside initialize rather than directly in the constructor
     * or an initializer, which Java requires of a final field; the constructor calls initialize,
     * so it is set before the constructor returns.
     */
    private mf.c_2 provideActivityRetainedLifecycleProvider;

    /**
     * Self-reference handed to the SwitchingProvider and to child builders, so they all point at
     * this instance.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * The application component this retained component was created under; it is passed on to the
     * SwitchingProvider and to every activity component builder that b() returns.
     */
    private final ApplicationComponentImpl appComponentImpl;

    /**
     * Private, so instances are created only from code inside DaggerAppComponent.
     */
    private ActivityRetainedComponentImpl(ApplicationComponentImpl appComponentImpl,
        jf.h_2 savedStateHolder) {
      this.appComponentImpl = appComponentImpl;
      // initialize must run after appComponentImpl is assigned, because the SwitchingProvider
      // built there copies that field when it is constructed. Swapping these two lines would leave
      // the provider holding null.
      initialize(savedStateHolder);
    }

    /**
     * activityRetainedComponentImpl is already set here even though initialize runs inside the
     * constructor, because Java runs field initializers before the constructor body; the
     * SwitchingProvider therefore receives this instance rather than null, along with 0, the only
     * id its get() accepts.
     */
    private void initialize(jf.h_2 savedStateHolder) {
      // The provider is created once per component and kept in the field, so every call to a()
      // goes through this same object.
      provideActivityRetainedLifecycleProvider = mf.a_2.a(
          new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * The cast is unchecked at compile time. If the provider's binding yields another type, this
     * throws ClassCastException here, at the caller, rather than where the binding is defined.
     */
    @Override
    public df.a_2 a() {
      // Reads the field that initialize filled in and returns what its get() produces; whether
      // repeated calls return one shared object depends on the object mf.a_2.a returned, not on
      // this method.
      return (df.a_2) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Returns a new builder on each call. Nothing is cached, so callers never share a builder's
     * state.
     */
    @Override
    public hf.a_2 b() {
      // Both references go to the builder, so whatever it builds can reach the application scope
      // and this retained scope directly, without another lookup through this component.
      return new DaggerAppComponent.ActivityComponentBuilder(appComponentImpl,
          activityRetainedComponentImpl);
    }

    /**
     * Provider for this component's bindings, selected by id. It keeps both the application and
     * the retained component so a binding could reach either scope.
     */
    private static final class SwitchingProvider implements mf.c_2 {
      private final ApplicationComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * Set once by the constructor; initialize passes 0, the value that get() requires.
       */
      private final int id;

      /**
       * Package-private and unchecked: any int is accepted here, so an unsupported id is reported
       * only later, when get() runs, not at construction.
       */
      SwitchingProvider(ApplicationComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Id 0 is the only binding this provider serves. Any other id is a wiring error and fails
        // at the first get() with an AssertionError carrying that id, rather than returning null.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // The value comes from jf.c_2.a() on each get() call; neither stored component is read to
        // produce it.
        return jf.c_2.a();
      }
    }
  }

  /**
   * Component that keeps references to the application, retained, activity and fragment components
   * it was created under.
   */
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
    /**
     * Refers to this instance; the field initializer sets it before the constructor body assigns
     * the four parent references.
     */
    private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

    private final ApplicationComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    /**
     * Private, so only code inside DaggerAppComponent constructs it; the parent components arrive
     * from the outermost to the innermost and are stored in that order.
     */
    private ViewWithFragmentComponentImpl(ApplicationComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl,
        View view) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }
  }

  /**
   * Builder for the service component. The Service is set through a(Service) and read by build().
   */
  private static final class ServiceComponentBuilder implements hf.d_2 {
    /**
     * Null until a(Service) is called; build() passes whatever is stored, null included, to
     * mf.b_2.a before it constructs the component.
     */
    private Service service;

    /**
     * Fixed when the builder is created and shared by every ServiceComponentImpl built from it.
     */
    private final ApplicationComponentImpl appComponentImpl;

    /**
     * Private, so builders are created only inside DaggerAppComponent, each bound to one
     * application component from the start.
     */
    private ServiceComponentBuilder(ApplicationComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Each build() creates a new RepositoryModule, so two components built from one builder never
     * share a module instance.
     */
    @Override
    public ViewModelComponent build() {
      // This call comes before the constructor call on the next line, so whatever mf.b_2.a does
      // with the stored service and Service.class happens before ServiceComponentImpl receives the
      // service.
      mf.b_2.a(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, new RepositoryModule(), service);
    }

    /**
     * Returns this so calls can be chained. Calling it again replaces the stored service, and
     * build() uses the last one set.
     */
    @Override
    public ServiceComponentBuilder a(Service service) {
      // The argument passes through mf.b_2.b, and the result is cast back to Service before it
      // replaces any earlier value.
      this.service = (Service) mf.b_2.b(service);
      return this;
    }
  }

  /**
   * Application-wide component: one provider field per binding plus the module instances. The
   * module fields are final, so each is assigned exactly once during construction and shared by
   * every binding that takes that module.
   */
  private static final class ApplicationComponentImpl extends ApplicationComponent {
    /**
     * Each provider field is typed only as mf.c_2 and is not final, so Java lets it be assigned
     * after construction has begun; the SwitchingProvider cases reach providers through static
     * getters such as getApiClientProvider rather than by reading these fields.
     */
    private mf.c_2 progressTrackerProvider;

    private mf.c_2 symbolRepositoryProvider;


    private mf.c_2 disclaimerRepositoryProvider;

    private mf.c_2 uploadRequestRepositoryProvider;

    private mf.c_2 userRepositoryProvider;

    private mf.c_2 authRepositoryProvider;

    private mf.c_2 settingsRepositoryProvider;

    private mf.c_2 apiServiceProvider;

    private mf.c_2 analyticsTrackerProvider;

    /**
     * Declared apart from baseUrlProvider; the switch obtains the two URLs from different
     * AppModule factories, the service URL in case 12 and the base URL in case 4, and nothing
     * shown makes them equal.
     */
    private mf.c_2 serviceUrlProvider;

    private mf.c_2 gsonProvider;

    private mf.c_2 httpClientProvider;

    private mf.c_2 batchRepositoryProvider;

    private mf.c_2 retrofitProvider;

    private mf.c_2 videoSourceProvider;

    private mf.c_2 backgroundImagesRepositoryProvider;

    private mf.c_2 backgroundVideosRepositoryProvider;

    private mf.c_2 sharedPreferencesProvider;

    private mf.c_2 apiProvider;

    private mf.c_2 closersRepositoryProvider;

    private mf.c_2 connectivityMonitorProvider;

    private mf.c_2 fileManagerProvider;

    private mf.c_2 videoRepositoryProvider;

    private mf.c_2 fontsRepositoryProvider;

    /**
     * Typed only as mf.c_2: case 57 casts the value from getMainDatabaseDataSourceProvider to
     * IMainDatabaseDataSource, so a mismatched binding surfaces as ClassCastException there, not
     * at this declaration.
     */
    private mf.c_2 mainDatabaseDataSourceProvider;

    private mf.c_2 logoRepositoryProvider;

    private mf.c_2 mediaStoreProvider;

    private mf.c_2 lowerThirdsRepositoryProvider;

    private mf.c_2 newProjectRepositoryProvider;

    private mf.c_2 virtualBackgroundRepositoryProvider;

    private mf.c_2 backgroundVideoDaoProvider;

    private mf.c_2 finishVideoDownloadWorkerFactoryProvider;

    private mf.c_2 backgroundColorsDaoProvider;


    private mf.c_2 approvalRequestsSyncProvider;

    private mf.c_2 backgroundColorsRepositoryProvider;

    private mf.c_2 templateSyncManagerProvider;

    private mf.c_2 textBackgroundColorsRepositoryProvider;

    private mf.c_2 projectSyncManagerProvider;

    private mf.c_2 textColorsStoreProvider;

    private mf.c_2 fontsDaoProvider;

    private mf.c_2 mergeVideoUploadChunksWorkerFactoryProvider;

    private mf.c_2 videoDaoProvider;


    private mf.c_2 logoDaoProvider;

    private mf.c_2 lutProcessorProvider;

    private mf.c_2 openersDaoProvider;

    private mf.c_2 saveSyncIdWorkerFactoryProvider;

    private mf.c_2 uploadRequestDaoProvider;

    private mf.c_2 saveVideoDisclaimersWorkerFactoryProvider;

    private mf.c_2 transitionDaoProvider;

    private mf.c_2 startTemplateDownloadWorkerFactoryProvider;

    private mf.c_2 lutDaoProvider;

    private mf.c_2 symbolDaoProvider;

    private mf.c_2 templateNotificationWorkerFactoryProvider;

    private mf.c_2 virtualBackgroundDaoProvider;

    private mf.c_2 templatesZipDownloadWorkerFactoryProvider;

    private mf.c_2 assetDaoProvider;

    private mf.c_2 uploadNotificationWorkerFactoryProvider;

    private mf.c_2 userTemplateDaoProvider;

    private mf.c_2 newtemplateDaoDecoratorProvider;


    private mf.c_2 smartTemplatesDaoProvider;

    private mf.c_2 uploadVideoChunkWorkerFactoryProvider;

    private mf.c_2 assetRepositoryProvider;


    private mf.c_2 workManagerProvider;

    private mf.c_2 userInfoRepositoryProvider;

    private mf.c_2 sessionManagerProvider;

    private mf.c_2 downloadNotificationWorkerFactoryProvider;

    private mf.c_2 sceneRepositoryProvider;

    private mf.c_2 apiClientProvider;

    private mf.c_2 downloadVideoChunkWorkerFactoryProvider;

    private mf.c_2 smartTemplatesRepositoryProvider;

    private mf.c_2 baseUrlProvider;

    private mf.c_2 extractsTemplatesZipDownloadWorkerFactoryProvider;

    private mf.c_2 userTemplateRepositoryProvider;

    /**
     * Self-reference so inner providers and worker factories reach this exact component.
     */
    private final ApplicationComponentImpl appComponentImpl = this;

    /**
     * Cases 1, 2, 3, 6, 14, 16 and 22 pass this module, obtained through
     * getApplicationContextModule, to kf.b_2.a and hand the result to the object they build; no
     * context is stored in a field.
     */
    private final kf.a_2 applicationContextModule;

    /**
     * Receiver of both URL factories in the switch: case 4 calls provideBaseUrl and case 12 calls
     * provideServiceUrl, each with the module from getAppModule.
     */
    private final AppModule appModule;

    private final MainDatabaseModule mainDatabaseModule;

    private final TransitionModule transitionModule;

    private final MusicModule musicModule;

    private final BatchRepositoryModule batchRepositoryModule;

    private final VirtualBackgroundModule virtualBackgroundModule;

    /**
     * Case 7 hands the module from getNotificationModule to the notification factory method
     * together with a NotificationFactoryImpl.
     */
    private final NotificationModule notificationModule;

    private final CoreModule coreModule;

    /**
     * The database module is used twice in the switch: case 20 makes the IMainDatabaseDataSource
     * with it, and case 22 makes the MainAppDatabase itself.
     */
    private final DatabaseModule databaseModule;

    private final ConfigModule configModule;

    /**
     * Provider for the application bindings, dispatching on id. It keeps only the component and
     * the id.
     */
    private static final class SwitchingProvider implements mf.c_2 {
      /**
       * The component every case reads from; the anonymous worker factories reach it through
       * getAppComponentImpl(SwitchingProvider.this) at each call rather than holding their own
       * copy.
       */
      private final ApplicationComponentImpl appComponentImpl;

      private final int id;

      // Creates the binding for the ids 0 to 99.
      private Object createFirstHundred() {
        // The id is fixed when the SwitchingProvider is constructed, so one instance always
        // produces the same binding. A new binding needs its own case, or it lands in the default
        // and throws.
        switch (id) {
          // Java evaluates the arguments from left to right, so the SessionManager provider is
          // read before the ApiClient provider and both before the context value; an exception
          // from the first read stops the rest and no repository is created.
          case 1:
            // UserInfoRepositoryImpl needs the SessionManager and ApiClient providers.
            // ApiClientImpl in turn needs the base URL, so a change to AppModule's base URL
            // reaches this repository through the ApiClient.
            return new UserInfoRepositoryImpl(
                (SessionManager) ApplicationComponentImpl.getSessionManagerProvider(appComponentImpl).get(),
                (ApiClient) ApplicationComponentImpl.getApiClientProvider(appComponentImpl).get(),
                kf.b_2.a(ApplicationComponentImpl.getApplicationContextModule(appComponentImpl)));
          // The only input is the value derived from the application context module; no other
          // provider is read to build the session manager.
          case 2:
            return new SessionManagerImpl(kf.b_2.a(ApplicationComponentImpl.getApplicationContextModule(appComponentImpl)));
          // Unlike the URL, the context argument is not read through a provider; it is derived
          // from the application context module each time this case runs.
          case 3:
            // The base URL is read from its provider and cast to String. A binding yielding
            // another type throws ClassCastException at this point.
            return new ApiClientImpl((String) ApplicationComponentImpl.getBaseUrlProvider(appComponentImpl).get(),
                kf.b_2.a(ApplicationComponentImpl.getApplicationContextModule(appComponentImpl)));
          // The base URL is whatever this AppModule factory returns; case 3 casts it to String, so
          // that binding has to produce a String for ApiClientImpl to be built.
          case 4:
            return AppModule_ProvideBaseUrlFactory.provideBaseUrl(ApplicationComponentImpl.getAppModule(appComponentImpl));
          case 5:
            // Built with no arguments. Nearly every worker factory fetches it, so the provider's
            // scope decides whether workers share one progress tracker.
            return new ProgressTrackerImpl();
          // The context value is worked out before the NotificationFactory provider is read, and
          // both are needed before ExportEventHandlerImpl's constructor runs.
          case 6:
            // Needs the NotificationFactory provider, whose binding is made by NotificationModule
            // from a NotificationFactoryImpl. Creating this handler can therefore create both.
            return new ExportEventHandlerImpl(kf.b_2.a(ApplicationComponentImpl.getApplicationContextModule(appComponentImpl)),
                (NotificationFactory) ApplicationComponentImpl.getNotificationFactoryProvider(appComponentImpl).get());
          case 7:
            // NotificationModule receives the concrete NotificationFactoryImpl. Its result is what
            // the export handler casts to NotificationFactory, so that cast must keep matching
            // this method's return value.
            return NotificationModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
                ApplicationComponentImpl.getNotificationModule(appComponentImpl),
                (NotificationFactoryImpl) ApplicationComponentImpl.getNotificationFactoryImplProvider(appComponentImpl).get());
          // Built with no arguments; its type is the concrete NotificationFactoryImpl that case 7
          // casts its provider value to before handing it to NotificationModule.
          case 8:
            return new NotificationFactoryImpl();
          // Returns a factory, not a worker: every call to its a(context, parameters) creates a
          // new CancelUploadWorkRequest and looks up its dependencies at that moment, so a worker
          // sees whatever the providers return when it is created, not when this case ran.
          case 9:
            return new p0.b_2() {
              @Override
              public CancelUploadWorkRequest a(Context context, WorkerParameters parameters) {
                // The work request queue is fetched through a getter on every call rather than
                // from a provider field. The EventLogger comes from a provider.
                return new CancelUploadWorkRequest(context, parameters,
                    ApplicationComponentImpl.getWorkRequestQueue(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)),
                    (EventLogger) ApplicationComponentImpl.getEventLoggerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // Both the ApiService and the service URL are cast, so if either binding produces
          // another type, building the logger throws ClassCastException before RemoteEventLogger's
          // constructor runs.
          case 10:
            // Uses the service URL binding, which is separate from the base URL given to
            // ApiClientImpl even though both come from AppModule. The payload mapper is fetched
            // through a getter on every call.
            return new RemoteEventLogger((ApiService) ApplicationComponentImpl.getApiServiceProvider(appComponentImpl).get(),
                ApplicationComponentImpl.getEventPayloadMapper(appComponentImpl),
                (String) ApplicationComponentImpl.getServiceUrlProvider(appComponentImpl).get());
          case 11:
            // Wraps the same ApiClient binding that UserInfoRepositoryImpl uses, so both reach the
            // server through one client configuration.
            return new ApiServiceImpl((ApiClient) ApplicationComponentImpl.getApiClientProvider(appComponentImpl).get());
          // Same AppModule as case 4 but a different factory method, so the service URL handed to
          // RemoteEventLogger in case 10 is produced separately from the base URL handed to
          // ApiClientImpl.
          case 12:
            return AppModule_ProvideServiceUrlFactory.provideServiceUrl(ApplicationComponentImpl.getAppModule(appComponentImpl));
          case 13:
            // The upload source, video source and download service all go through the same
            // DataModule instance with implementations from getters.
            return DataModule_ProvideUploadSourceFactory.provideUploadSource(ApplicationComponentImpl.getDataModule(appComponentImpl),
                ApplicationComponentImpl.getUploadSourceImpl(appComponentImpl));
          case 14:
            // The HTTP client is built from the application context module alone.
            return HttpModule_ProvideHttpClientFactory.provideHttpClient(ApplicationComponentImpl.getHttpModule(appComponentImpl),
                kf.b_2.a(ApplicationComponentImpl.getApplicationContextModule(appComponentImpl)));
          // Same shape as case 13: the module from getDataModule plus an implementation from a
          // getter, obtained again each time this case runs rather than through a provider.
          case 15:
            return DataModule_ProvideVideoSourceFactory.provideVideoSource(ApplicationComponentImpl.getDataModule(appComponentImpl),
                ApplicationComponentImpl.getVideoSourceImpl(appComponentImpl));
          // The file storage is built from the storage module and the context value alone, with no
          // provider reads, so it depends on no other case in this switch.
          case 16:
            return StorageModule_ProvideFileStorageFactory.provideFileStorage(ApplicationComponentImpl.getStorageModule(appComponentImpl),
                kf.b_2.a(ApplicationComponentImpl.getApplicationContextModule(appComponentImpl)));
          case 17:
            // The API configuration is fetched through a getter each time this case runs.
            return ApiModule_ProvideApiFactory.provideApi(ApplicationComponentImpl.getApiModule(appComponentImpl),
                ApplicationComponentImpl.getApiConfiguration(appComponentImpl));
          case 18:
            return new p0.b_2() {
              @Override
              public CompleteVideoUploadWorker a(Context context, WorkerParameters parameters) {
                // Seven dependencies: the upload tracker comes from a getter, and the rest come
                // through providers. Order must match the CompleteVideoUploadWorker constructor.
                return new CompleteVideoUploadWorker(context, parameters,
                    (VideoRepository) ApplicationComponentImpl.getVideoRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (UploadRepository) ApplicationComponentImpl.getUploadRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ApprovalRequestRepository2) ApplicationComponentImpl.getApprovalRequestRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    ApplicationComponentImpl.getUploadTracker(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)),
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ProgressTracker) ApplicationComponentImpl.getProgressTrackerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (EventLogger) ApplicationComponentImpl.getEventLoggerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          case 19:
            // VideoRepository, UploadRepository and ApprovalRequestRepository2 all go through the
            // same VideoStorageModule instance, each with its implementation built by a getter.
            return VideoStorageModule_ProvideVideoRepositoryFactory.provideVideoRepository(
                ApplicationComponentImpl.getVideoStorageModule(appComponentImpl),
                ApplicationComponentImpl.getVideoRepositoryImpl(appComponentImpl));
          case 20:
            // The IMainDatabaseDataSource made here is what the asset, templates, project,
            // background, closers, openers, fonts, logo, lower thirds, background colors, text
            // background colors and text colors repositories take as their only or first argument.
            return DatabaseModule_ProvideMainDatabaseDataSourceFactory.provideMainDatabaseDataSource(
                ApplicationComponentImpl.getDatabaseModule(appComponentImpl),
                ApplicationComponentImpl.getMainDatabaseDataSourceImpl(appComponentImpl));
          case 21:
            // Every DAO case from here to approval requests and smart templates reads
            // MainAppDatabase from the same provider and passes the same MainDatabaseModule
            // instance. Any DAO therefore comes from whatever that single provider returns.
            return MainDatabaseModule_BackgroundImageDaoFactory.backgroundImageDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 22:
            // The database depends only on the database module and the application context module.
            // No DAO or repository is among its inputs, which is what lets every DAO case read it
            // without a cycle.
            return DatabaseModule_ProvideMainAppDatabaseFactory.provideMainAppDatabase(
                ApplicationComponentImpl.getDatabaseModule(appComponentImpl),
                kf.b_2.a(ApplicationComponentImpl.getApplicationContextModule(appComponentImpl)));
          // Ids are not grouped by kind: the database itself is case 22, between the background
          // image and background video DAO cases, so a new DAO's id cannot be inferred from its
          // neighbours.
          case 23:
            return MainDatabaseModule_BackgroundVideoDaoFactory.backgroundVideoDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 24:
            return MainDatabaseModule_BackgroundColorsDaoFactory.backgroundColorsDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 25:
            return MainDatabaseModule_DisclaimerDaoFactory.disclaimerDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          // Built exactly like the other DAO cases: its own MainDatabaseModule factory method, the
          // module, and the database cast to MainAppDatabase.
          case 26:
            return MainDatabaseModule_TeldeDexDaoFactory.teldeDexDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 27:
            return MainDatabaseModule_UserDaoFactory.userDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 28:
            return MainDatabaseModule_FontsDaoFactory.fontsDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 29:
            return MainDatabaseModule_VideoDaoFactory.videoDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 30:
            return MainDatabaseModule_LogoDaoFactory.logoDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 31:
            return MainDatabaseModule_ClosersDaoFactory.closersDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 32:
            return MainDatabaseModule_OpenersDaoFactory.openersDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 33:
            return MainDatabaseModule_UploadRequestDaoFactory.uploadRequestDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 34:
            return MainDatabaseModule_TextBackgroundColorDaoFactory.textBackgroundColorDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 35:
            return MainDatabaseModule_TextColorDaoFactory.textColorDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 36:
            return MainDatabaseModule_TransitionDaoFactory.transitionDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 37:
            return MainDatabaseModule_LutDaoFactory.lutDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 38:
            return MainDatabaseModule_MusicDaoFactory.musicDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 39:
            return MainDatabaseModule_SymbolDaoFactory.symbolDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 40:
            return MainDatabaseModule_VirtualBackgroundDaoFactory.virtualBackgroundDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 41:
            return MainDatabaseModule_AssetDaoFactory.assetDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 42:
            return MainDatabaseModule_UserTemplateDaoFactory.userTemplateDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 43:
            // Despite the decorator name, this case has the same inputs as the plain DAO cases:
            // the module and the shared database, with nothing else wrapped here.
            return MainDatabaseModule_NewtemplateDaoDecoratorFactory.newtemplateDaoDecorator(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 44:
            return MainDatabaseModule_NewProjectDaoFactory.newProjectDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 45:
            return MainDatabaseModule_NewSceneDaoFactory.newSceneDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 46:
            return MainDatabaseModule_ApprovalRequestDaoFactory.approvalRequestDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          case 47:
            return MainDatabaseModule_SmartTemplatesDaoFactory.smartTemplatesDao(ApplicationComponentImpl.getMainDatabaseModule(appComponentImpl),
                (MainAppDatabase) ApplicationComponentImpl.getMainAppDatabaseProvider(appComponentImpl).get());
          // Yields what provideUploadRepository returns for the implementation from
          // getUploadRepositoryImpl; the worker factories in cases 18, 80 and 89 cast an upload
          // repository provider value to UploadRepository.
          case 48:
            return VideoStorageModule_ProvideUploadRepositoryFactory.provideUploadRepository(
                ApplicationComponentImpl.getVideoStorageModule(appComponentImpl),
                ApplicationComponentImpl.getUploadRepositoryImpl(appComponentImpl));
          // Same VideoStorageModule pattern as cases 19 and 48; CompleteVideoUploadWorker in case
          // 18 casts an approval request provider value to ApprovalRequestRepository2.
          case 49:
            return VideoStorageModule_ProvideApprovalRequestRepositoryFactory.provideApprovalRequestRepository(
                ApplicationComponentImpl.getVideoStorageModule(appComponentImpl),
                ApplicationComponentImpl.getApprovalRequestRepositoryImpl(appComponentImpl));
          // DataModule's third factory in the switch; the workers in cases 55 and 92 cast a
          // download service provider value to DownloadService.
          case 52:
            return DataModule_ProvideDownloadServiceFactory.provideDownloadService(ApplicationComponentImpl.getDataModule(appComponentImpl),
                ApplicationComponentImpl.getDownloadServiceImpl(appComponentImpl));
          // Three provider reads, done anew on each call to a, in the order video repository,
          // progress tracker, export handler, which must match the DownloadNotificationWorker
          // constructor.
          case 54:
            return new p0.b_2() {
              @Override
              public DownloadNotificationWorker a(Context context, WorkerParameters parameters) {
                return new DownloadNotificationWorker(context, parameters,
                    (VideoRepository) ApplicationComponentImpl.getVideoRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ProgressTracker) ApplicationComponentImpl.getProgressTrackerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // Same first three inputs as case 54 in the same order, plus a DownloadService; all four
          // providers are read each time a worker is created.
          case 55:
            return new p0.b_2() {
              @Override
              public DownloadVideoChunkWorker a(Context context, WorkerParameters parameters) {
                return new DownloadVideoChunkWorker(context, parameters,
                    (VideoRepository) ApplicationComponentImpl.getVideoRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ProgressTracker) ApplicationComponentImpl.getProgressTrackerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (DownloadService) ApplicationComponentImpl.getDownloadServiceProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // The zip extractor comes from a getter, not a provider, and is obtained each time a
          // worker is created; the order here is export handler, progress tracker, repository,
          // while case 91 puts the repository first.
          case 56:
            return new p0.b_2() {
              @Override
              public ExtractsTemplatesZipDownloadWorker a(Context context, WorkerParameters parameters) {
                return new ExtractsTemplatesZipDownloadWorker(context, parameters,
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ProgressTracker) ApplicationComponentImpl.getProgressTrackerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (TemplatesRepository) ApplicationComponentImpl.getTemplatesRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    ApplicationComponentImpl.getZipExtractor(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)));
              }
            };
          // Not a worker factory: this case returns a repository directly; cases 56, 88, 91 and 92
          // cast a templates repository provider value to TemplatesRepository.
          case 57:
            // Takes the database data source and UserInfoRepository. ProjectRepositoryImpl is
            // built from the same two inputs.
            return new TemplatesRepositoryImpl((IMainDatabaseDataSource) ApplicationComponentImpl.getMainDatabaseDataSourceProvider(appComponentImpl).get(),
                (UserInfoRepository) ApplicationComponentImpl.getUserInfoRepositoryProvider(appComponentImpl).get());
          // Same first three inputs as case 54 in the same order, plus the EventLogger that cases
          // 9 and 18 also read, so each created worker gets four provider values.
          case 75:
            return new p0.b_2() {
              @Override
              public FinishVideoDownloadWorker a(Context context, WorkerParameters parameters) {
                return new FinishVideoDownloadWorker(context, parameters,
                    (VideoRepository) ApplicationComponentImpl.getVideoRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ProgressTracker) ApplicationComponentImpl.getProgressTrackerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (EventLogger) ApplicationComponentImpl.getEventLoggerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // The merge source is fetched through a getter and passed first; the repositories then
          // follow as UploadRepository and VideoRepository, the reverse of case 18, because each
          // list has to match its own constructor.
          case 80:
            return new p0.b_2() {
              @Override
              public MergeVideoUploadChunksWorker a(Context context, WorkerParameters parameters) {
                return new MergeVideoUploadChunksWorker(context, parameters,
                    ApplicationComponentImpl.getVideoMergeSource(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)),
                    (UploadRepository) ApplicationComponentImpl.getUploadRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (VideoRepository) ApplicationComponentImpl.getVideoRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // Each call to a reads the video repository provider again, so the repository a worker
          // gets depends on that provider's scope, not on this case.
          case 84:
            return new p0.b_2() {
              @Override
              public SaveSyncIdWorker a(Context context, WorkerParameters parameters) {
                // Takes only the video repository besides context and parameters.
                return new SaveSyncIdWorker(context, parameters,
                    (VideoRepository) ApplicationComponentImpl.getVideoRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          case 85:
            return new p0.b_2() {
              @Override
              public SaveVideoDisclaimersWorker a(Context context, WorkerParameters parameters) {
                // The only dependency is a disclaimers source from a getter; no provider is read
                // for this worker.
                return new SaveVideoDisclaimersWorker(context, parameters,
                    ApplicationComponentImpl.getVideoDisclaimersSource(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)));
              }
            };
          // Two provider reads with the export handler first; unlike the other template workers in
          // cases 56, 91 and 92, no progress tracker is passed.
          case 88:
            return new p0.b_2() {
              @Override
              public StartTemplateDownloadWorker a(Context context, WorkerParameters parameters) {
                return new StartTemplateDownloadWorker(context, parameters,
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (TemplatesRepository) ApplicationComponentImpl.getTemplatesRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // As with every anonymous factory here, the class holds the enclosing SwitchingProvider,
          // and through it the component, for as long as the factory object is referenced.
          case 89:
            return new p0.b_2() {
              @Override
              public StartUploadVideoWorker a(Context context, WorkerParameters parameters) {
                // The start-upload source comes from a getter on every call. The export handler
                // and both repositories come through providers.
                return new StartUploadVideoWorker(context, parameters,
                    ApplicationComponentImpl.getStartUploadSource(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)),
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (VideoRepository) ApplicationComponentImpl.getVideoRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (UploadRepository) ApplicationComponentImpl.getUploadRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // Only the export handler and the video repository, in that order; case 88 has the same
          // shape with the templates repository in place of the video repository.
          case 90:
            return new p0.b_2() {
              @Override
              public StartVideoDownloadWorker a(Context context, WorkerParameters parameters) {
                return new StartVideoDownloadWorker(context, parameters,
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (VideoRepository) ApplicationComponentImpl.getVideoRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // The order is repository, progress tracker, export handler, the reverse of the first
          // three inputs in cases 56 and 92, following this worker's constructor.
          case 91:
            return new p0.b_2() {
              @Override
              public TemplateNotificationWorker a(Context context, WorkerParameters parameters) {
                return new TemplateNotificationWorker(context, parameters,
                    (TemplatesRepository) ApplicationComponentImpl.getTemplatesRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ProgressTracker) ApplicationComponentImpl.getProgressTrackerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // Same first three inputs as case 56 in the same order, with a DownloadService from a
          // provider in place of the zip extractor from a getter.
          case 92:
            return new p0.b_2() {
              @Override
              public TemplatesZipDownloadWorker a(Context context, WorkerParameters parameters) {
                return new TemplatesZipDownloadWorker(context, parameters,
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ProgressTracker) ApplicationComponentImpl.getProgressTrackerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (TemplatesRepository) ApplicationComponentImpl.getTemplatesRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (DownloadService) ApplicationComponentImpl.getDownloadServiceProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // Same three inputs in the same order as the download notification worker in case 54,
          // each read from its provider when a worker is created.
          case 93:
            return new p0.b_2() {
              @Override
              public UploadNotificationWorker a(Context context, WorkerParameters parameters) {
                return new UploadNotificationWorker(context, parameters,
                    (VideoRepository) ApplicationComponentImpl.getVideoRepositoryProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ProgressTracker) ApplicationComponentImpl.getProgressTrackerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get(),
                    (ExportEventHandler) ApplicationComponentImpl.getExportEventHandlerProvider(SwitchingProvider.getAppComponentImpl(SwitchingProvider.this)).get());
              }
            };
          // Any id without a case, 0 included, ends here and throws an AssertionError carrying
          // that id instead of returning null; with the id fixed, the same provider fails in the
          // same way on every request.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }
}
