/*
 * Wires the app's dependency graph into components at four levels: a singleton holder, plus
 * builders for service, activity-retained, activity and fragment components. Each builder takes
 * the one framework object it needs through a single setter, which rejects null, and build()
 * refuses to run until that setter has been called. Built components get the shared SingletonImpl
 * and, for activities and fragments, their parent components as well, so lower levels can reach
 * objects held higher up. SingletonImpl keeps Provider fields for long-lived objects plus the
 * module instances. Its private methods assemble new objects on each call: request objects get an
 * ApiClient and a ConnectivityChecker injected, repositories wrap the main database data source,
 * and the worker map feeds the WorkManager worker factory.
 */
package app.injection;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import activities.ActivityModule;
import app.analytics.AnalyticsModule;
import analytics.AnalyticsTracker;
import apiclient.RetrofitFactory;
import assets.AssetsRepository;
import auth.TokenStore;
import blog.selmetec.data.database.IMainDatabaseDataSource;
import blog.selmetec.data.database.MainAppDatabase;
import blog.selmetec.data.database.MainDatabaseDataSource;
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
import client.ApiClient;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;

import config.ConfigModule;
import connection.ConnectionListener;
import connection.ConnectionManager;
import connection.ConnectionSettings;
import connection.ConnectivityChecker;

import app.injection.ActivityComponentBuilder;
import app.injection.ActivityRetainedComponentBuilder;
import app.injection.FragmentComponentBuilder;
import app.injection.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import files.FileManager;
import fragments.FragmentModule;

import java.util.Map;
import java.util.Set;

import media.MediaExporter;
import media.MediaImporter;
import media.MediaSettings;

import network.ActivityNetworkModule;
import network.FragmentNetworkModule;
import network.NetworkModule;
import network.NetworkModule_ProvideGsonConverterFactoryFactory;
import network.NetworkModule_ProvideGsonFactory;
import network.RequestModule;

import projectrequest.AssetChunkRequest;
import projectrequest.AssetChunkRequest_Factory;
import projectrequest.AssetMergeRequest;
import projectrequest.AssetMergeRequest_Factory;
import projectrequest.AssetStartRequest;
import projectrequest.AssetStartRequest_Factory;
import projectrequest.ConsentFinishRequest;
import projectrequest.ConsentFinishRequest_Factory;
import projectrequest.ProjectFilesRequest;
import projectrequest.ProjectInfoRequest;
import projectrequest.ProjectListRequest;
import projectrequest.ProjectListRequest_Factory;
import projectrequest.ProjectStatusRequest;
import projectrequest.ProjectStatusRequest_Factory;
import projectrequest.TakeFinishRequest;
import projectrequest.TakeFinishRequest_Factory;
import projectrequest.VoiceOverFinishRequest;
import projectrequest.VoiceOverFinishRequest_Factory;
import projectrequest.VoiceOverStartRequest;
import projectrequest.VoiceOverStartRequest_Factory;

import projects.ProjectsRepository;

import request.CancelUploadRequest;
import request.CancelUploadRequest_Factory;
import request.CompleteUploadRequest;
import request.CompleteUploadRequest_Factory;
import request.DisclaimersRequest;
import request.DisclaimersRequest_Factory;
import request.LutsRequest;
import request.LutsRequest_Factory;
import request.RequestInjector;
import request.ResourcesRequest;
import request.ResourcesRequest_Factory;
import request.SyncIdRequest;
import request.SyncIdRequest_Factory;
import request.VideoChunkUploadRequest;
import request.VideoChunkUploadRequest_Factory;
import request.VideoChunksMergeRequest;
import request.VideoChunksMergeRequest_Factory;
import request.VideoConsentsRequest;
import request.VideoConsentsRequest_Factory;
import request.VideoDownloadRequest;
import request.VideoStartUploadRequest;
import request.VideoStartUploadRequest_Factory;

import retrofit2.converter.gson.GsonConverterFactory;

import services.ServiceModule;

import startup.AppInitializer;

import storage.CacheStorage;
import storage.FileStorage;

import templaterequest.TemplatesZipRequest;

import templates.TemplatesRepository;

/**
 * The nested types are private, so outside code sees them only through the builder interfaces and
 * the component class they implement or extend.
 */
public abstract class DaggerAppComponent {

    /**
     * Builds the service-level component. It carries the singleton graph so the service component
     * shares its long-lived objects instead of making its own.
     */
    private static final class ServiceBuilder implements ServiceComponentBuilder {
        /**
         * Stays null until service() is called, and build() fails while it is null.
         */
        private Service service;
        /**
         * Passed unchanged into each ServiceImpl this builder makes, so every service component
         * built here sees the same singleton graph.
         */
        private final SingletonImpl singleton;

        /**
         * The constructor is private, so only code inside DaggerAppComponent can create the
         * builder.
         */
        private ServiceBuilder(SingletonImpl singleton) {
            this.singleton = singleton;
        }

        @Override
        public AppServiceComponent build() {
            // Throws IllegalStateException naming Service when service() was never called, so a
            // service component is never built without its Service.
            Preconditions.checkBuilderRequirement(service, Service.class);
            // A new ServiceModule is made on each build, so two builds get two module instances
            // while sharing one SingletonImpl.
            return new ServiceImpl(singleton, new ServiceModule(), service);
        }

        @Override
        public ServiceBuilder service(Service service) {
            // A null argument is rejected here with NullPointerException, so the check in build()
            // only catches a setter that was never called.
            this.service = Preconditions.checkNotNull(service);
            // Returning the builder lets the setter call and build() be chained.
            return this;
        }
    }

    /**
     * Builds fragment components. It holds the singleton, activity-retained and activity parents
     * so a fragment component can draw on all three levels.
     */
    private static final class FragmentBuilder implements FragmentComponentBuilder {
        /**
         * Set only through fragment(); null until then.
         */
        private Fragment fragment;
        private final SingletonImpl singleton;
        private final ActivityRetainedImpl activityRetained;
        private final ActivityImpl activity;

        /**
         * The parents arrive already built, so a fragment builder can exist only below an existing
         * activity component.
         */
        private FragmentBuilder(SingletonImpl singleton, ActivityRetainedImpl activityRetained, ActivityImpl activity) {
            this.singleton = singleton;
            this.activityRetained = activityRetained;
            this.activity = activity;
        }

        @Override
        public AppFragmentComponent build() {
            // Fails with IllegalStateException naming Fragment if fragment() was skipped.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // A fresh FragmentModule and FragmentNetworkModule are made per fragment component.
            // The parents are passed in the order singleton, retained, activity, then the modules,
            // then the fragment itself.
            return new FragmentImpl(singleton, activityRetained, activity, new FragmentModule(),
                    new FragmentNetworkModule(), fragment);
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            // Rejects null right away, so a bad argument surfaces at the call site rather than at
            // build().
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Builds activity components below a given activity-retained component. The activity object is
     * the only input the caller supplies.
     */
    private static final class ActivityBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final SingletonImpl singleton;
        private final ActivityRetainedImpl activityRetained;

        /**
         * Both parents are fixed at construction, and only the Activity is left to set.
         */
        private ActivityBuilder(SingletonImpl singleton, ActivityRetainedImpl activityRetained) {
            this.singleton = singleton;
            this.activityRetained = activityRetained;
        }

        @Override
        public ActivityBuilder activity(Activity activity) {
            // Null fails here with NullPointerException; a later call replaces the stored
            // activity.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public AppActivityComponent build() {
            // Throws IllegalStateException naming Activity when activity() was not called first.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // New ActivityNetworkModule and ActivityModule instances are made per build. The
            // network module comes before ActivityModule in the constructor's argument order.
            return new ActivityImpl(singleton, activityRetained, new ActivityNetworkModule(), new ActivityModule(),
                    activity);
        }
    }

    /**
     * Builds the activity-retained component, whose only required input is the
     * SavedStateHandleHolder.
     */
    private static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final SingletonImpl singleton;

        /**
         * Holds only the singleton, because the retained level sits directly below it.
         */
        private ActivityRetainedBuilder(SingletonImpl singleton) {
            this.singleton = singleton;
        }

        @Override
        public AppActivityRetainedComponent build() {
            // build() must follow savedStateHandleHolder(); otherwise it throws
            // IllegalStateException naming SavedStateHandleHolder.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // No module is created here; the component gets just the singleton and the holder.
            return new ActivityRetainedImpl(singleton, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // Null is rejected with NullPointerException before it is stored.
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }
    }

    /**
     * The Provider fields are raw, so each get() returns Object and is cast where it is used. A
     * provider that yields the wrong type fails with ClassCastException at run time, not at
     * compile time.
     */
    private static final class SingletonImpl extends AppSingletonComponent {
        /**
         * The worker-named providers are the values put into workerFactoryMap(), keyed by worker
         * class name.
         */
        private Provider startTemplateDownloadWorker;
        private Provider workManagerProvider;
        private Provider startUploadVideoWorker;
        private Provider notificationHelperProvider;
        private Provider sharedPreferencesProvider;
        private Provider startVideoDownloadWorker;
        private Provider connectivityManagerProvider;
        private Provider templateNotificationWorker;
        private Provider userSessionProvider;
        private Provider templatesZipDownloadWorker;
        private Provider videoDownloadNotificationWorker;
        private Provider uploadNotificationWorker;
        private Provider downloadVideoChunkWorker;
        private Provider extractsTemplatesZipDownloadWorker;
        private Provider settingsRepositoryProvider;
        private Provider videoRepositoryProvider;
        /**
         * Read by each inject method below and by connectionManager(), so requests and the
         * connection manager get their client from the same provider.
         */
        private Provider apiClientProvider;
        private Provider serverUrlProvider;
        /**
         * Supplies the ConnectivityChecker that the inject methods set on each request next to the
         * client.
         */
        private Provider connectivityCheckerProvider;
        private Provider uploadManagerProvider;
        private Provider cancelUploadWorkRequest;
        private Provider downloadManagerProvider;
        private Provider analyticsInitializerProvider;
        /**
         * Handed last to MainDatabaseDataSource, after the DAO providers.
         */
        private Provider mainAppDatabaseProvider;
        private Provider assetRepositoryProvider;
        private Provider resourceLoaderProvider;
        private Provider backgroundImageDaoProvider;
        private Provider fontRepositoryProvider;
        private Provider loggingInitializerProvider;
        private Provider backgroundVideoDaoProvider;
        private Provider musicRepositoryProvider;
        private Provider lutRepositoryProvider;
        private Provider backgroundColorsDaoProvider;
        private Provider logoRepositoryProvider;
        private Provider workManagerInitializerProvider;
        private Provider disclaimerDaoProvider;
        private Provider transitionRepositoryProvider;
        private Provider templateLoaderProvider;
        private Provider teldeDexDaoProvider;
        private Provider userRepositoryProvider;
        private Provider notificationChannelsInitializerProvider;
        private Provider userDaoProvider;
        private Provider approvalRepositoryProvider;
        private Provider sceneRepositoryProvider;
        private Provider fontDaoProvider;
        private Provider disclaimerRepositoryProvider;
        private Provider themeInitializerProvider;
        private Provider videoDaoProvider;
        private Provider imageLoaderProvider;
        private Provider logoDaoProvider;
        private Provider videoEncoderProvider;
        private Provider closerDaoProvider;
        private Provider audioRecorderProvider;
        private Provider openerDaoProvider;
        private Provider cameraManagerProvider;
        private Provider uploadRequestDaoProvider;
        private Provider textBackgroundColorsDaoProvider;
        private Provider textColorsDaoProvider;
        private Provider transitionDaoProvider;
        private Provider lutsDaoProvider;
        private Provider musicDaoProvider;
        private Provider symbolDaoProvider;
        private Provider virtualBackgroundDaoProvider;
        private Provider assetDaoProvider;
        private Provider userTemplateDaoProvider;
        private Provider templateDaoProvider;
        private Provider fileCacheProvider;
        private Provider projectDaoProvider;
        private Provider thumbnailGeneratorProvider;
        private Provider sceneDaoProvider;
        private Provider fileManagerProvider;
        private Provider approvalRequestDaoProvider;
        private Provider mediaSettingsProvider;
        private Provider smartTemplateDaoProvider;
        private Provider clockProvider;
        /**
         * Shared input of assetsRepository(), projectsRepository() and templatesRepository().
         * Whether they get the same data source object depends on this provider.
         */
        private Provider mainDatabaseDataSourceProvider;
        /**
         * The module instances are kept for the component's lifetime. networkModule is the one the
         * Gson methods below pass to their factories.
         */
        private final ConfigModule configModule;
        private final RequestModule requestModule;
        private final AnalyticsModule analyticsModule;
        private final NetworkModule networkModule;

        /**
         * Sets the client, then the connectivity checker, on a request the caller already made,
         * and returns that same object so construction and injection can be written as one
         * expression. The providers are asked again on each call.
         */
        private ProjectInfoRequest injectProjectInfoRequest(ProjectInfoRequest instance) {
            RequestInjector.injectClient(instance, (ApiClient) apiClientProvider.get());
            RequestInjector.injectConnectivity(instance, (ConnectivityChecker) connectivityCheckerProvider.get());
            return instance;
        }

        /**
         * Same two injections as the other request inject methods, applied to a video download
         * request.
         */
        private VideoDownloadRequest injectVideoDownloadRequest(VideoDownloadRequest instance) {
            RequestInjector.injectClient(instance, (ApiClient) apiClientProvider.get());
            RequestInjector.injectConnectivity(instance, (ConnectivityChecker) connectivityCheckerProvider.get());
            return instance;
        }

        /**
         * Gives a templates zip request its client and connectivity checker, then hands the
         * instance back.
         */
        private TemplatesZipRequest injectTemplatesZipRequest(TemplatesZipRequest instance) {
            RequestInjector.injectClient(instance, (ApiClient) apiClientProvider.get());
            RequestInjector.injectConnectivity(instance, (ConnectivityChecker) connectivityCheckerProvider.get());
            return instance;
        }

        /**
         * Injects the client and connectivity checker into a project files request and returns it
         * for chaining.
         */
        private ProjectFilesRequest injectProjectFilesRequest(ProjectFilesRequest instance) {
            RequestInjector.injectClient(instance, (ApiClient) apiClientProvider.get());
            RequestInjector.injectConnectivity(instance, (ConnectivityChecker) connectivityCheckerProvider.get());
            return instance;
        }

        /**
         * Makes a new repository on each call. Nothing is cached here.
         */
        private AssetsRepository assetsRepository() {
            return new AssetsRepository((IMainDatabaseDataSource) mainDatabaseDataSourceProvider.get());
        }

        /**
         * Creates the request through its factory, then passes it straight to its inject method,
         * so each call yields a new, injected object.
         */
        private VoiceOverStartRequest voiceOverStartRequest() {
            return injectVoiceOverStartRequest(VoiceOverStartRequest_Factory.newInstance());
        }

        /**
         * Same create-then-inject pattern as voiceOverStartRequest(), for the start of an asset
         * transfer.
         */
        private AssetStartRequest assetStartRequest() {
            return injectAssetStartRequest(AssetStartRequest_Factory.newInstance());
        }

        /**
         * A new SyncIdRequest is made and injected per call.
         */
        private SyncIdRequest syncIdRequest() {
            return injectSyncIdRequest(SyncIdRequest_Factory.newInstance());
        }

        /**
         * Each call makes and injects a fresh asset chunk request, so chunk requests are never
         * reused here.
         */
        private AssetChunkRequest assetChunkRequest() {
            return injectAssetChunkRequest(AssetChunkRequest_Factory.newInstance());
        }

        private VoiceOverFinishRequest voiceOverFinishRequest() {
            return injectVoiceOverFinishRequest(VoiceOverFinishRequest_Factory.newInstance());
        }

        private AssetMergeRequest assetMergeRequest() {
            return injectAssetMergeRequest(AssetMergeRequest_Factory.newInstance());
        }

        /**
         * A new ProjectsRepository per call, built on the same data source provider as the other
         * repositories.
         */
        private ProjectsRepository projectsRepository() {
            return new ProjectsRepository((IMainDatabaseDataSource) mainDatabaseDataSourceProvider.get());
        }

        private ResourcesRequest resourcesRequest() {
            return injectResourcesRequest(ResourcesRequest_Factory.newInstance());
        }

        /**
         * Gathers twenty-six DAO providers plus the database provider into one data source. Each
         * call asks every provider again and builds a new MainDatabaseDataSource.
         */
        private MainDatabaseDataSource mainDatabaseDataSource() {
            return new MainDatabaseDataSource((BackgroundImageDao) backgroundImageDaoProvider.get(),
                    (BackgroundVideoDao) backgroundVideoDaoProvider.get(),
                    (BackgroundColorsDao) backgroundColorsDaoProvider.get(), (DisclaimerDAO) disclaimerDaoProvider.get(),
                    (TeldeDexDao) teldeDexDaoProvider.get(), (UserDao) userDaoProvider.get(),
                    (FontDao) fontDaoProvider.get(), (VideoDAO) videoDaoProvider.get(), (LogoDao) logoDaoProvider.get(),
                    (CloserDao) closerDaoProvider.get(), (OpenerDao) openerDaoProvider.get(),
                    (UploadRequestDAO) uploadRequestDaoProvider.get(),
                    (TextBackgroundColorsDao) textBackgroundColorsDaoProvider.get(),
                    (TextColorsDao) textColorsDaoProvider.get(), (TransitionDao) transitionDaoProvider.get(),
                    (LutsDao) lutsDaoProvider.get(), (MusicDao) musicDaoProvider.get(),
                    (SymbolDao) symbolDaoProvider.get(), (VirtualBackgroundDao) virtualBackgroundDaoProvider.get(),
                    (AssetDao) assetDaoProvider.get(), (UserTemplateDao) userTemplateDaoProvider.get(),
                    (TemplateDao) templateDaoProvider.get(), (ProjectDao) projectDaoProvider.get(),
                    (SceneDao) sceneDaoProvider.get(), (ApprovalRequestDAO) approvalRequestDaoProvider.get(),
                    (SmartTemplateDao) smartTemplateDaoProvider.get(), (MainAppDatabase) mainAppDatabaseProvider.get());
        }

        /**
         * A fresh consent-finish request per call, injected before it is returned.
         */
        private ConsentFinishRequest consentFinishRequest() {
            return injectConsentFinishRequest(ConsentFinishRequest_Factory.newInstance());
        }

        // Worker class names mapped to the providers of their assisted factories.
        private Map workerFactoryMap() {
            // Keys are fully qualified worker class names because HiltWorkerFactory looks
            // factories up by the class name WorkManager passes in. For example, a
            // StartUploadVideoWorker run resolves through the startUploadVideoWorker provider.
            // Guava's build() throws IllegalArgumentException on a duplicate key, and the expected
            // size only presizes storage.
            return ImmutableMap.builderWithExpectedSize(36)
                    .put("blog.selmetec.android.data.workers.video.upload.workers.CancelUploadWorkRequest",
                    cancelUploadWorkRequest)
                    .put("blog.selmetec.android.data.workers.video.upload.workers.CompleteVideoUploadWorker",
                    completeVideoUploadWorker)
                    .put("blog.selmetec.android.data.workers.video.download.workers.DownloadNotificationWorker",
                    videoDownloadNotificationWorker)
                    .put("blog.selmetec.android.data.workers.video.download.workers.DownloadVideoChunkWorker",
                    downloadVideoChunkWorker)
                    .put("blog.selmetec.android.data.workers.template.workers.ExtractsTemplatesZipDownloadWorker",
                    extractsTemplatesZipDownloadWorker)
                    .put("blog.selmetec.android.data.workers.video.download.workers.FinishVideoDownloadWorker",
                    finishVideoDownloadWorker)
                    .put("blog.selmetec.android.data.workers.video.upload.workers.MergeVideoUploadChunksWorker",
                    mergeVideoUploadChunksWorker)
                    .put("blog.selmetec.android.data.workers.video.upload.workers.SaveSyncIdWorker", saveSyncIdWorker)
                    .put("blog.selmetec.android.data.workers.video.upload.workers.SaveVideoDisclaimersWorker",
                    saveVideoDisclaimersWorker)
                    .put("blog.selmetec.android.data.workers.template.workers.StartTemplateDownloadWorker",
                    startTemplateDownloadWorker)
                    .put("blog.selmetec.android.data.workers.video.upload.workers.StartUploadVideoWorker",
                    startUploadVideoWorker)
                    .put("blog.selmetec.android.data.workers.video.download.workers.StartVideoDownloadWorker",
                    startVideoDownloadWorker)
                    .put("blog.selmetec.android.data.workers.template.workers.TemplateNotificationWorker",
                    templateNotificationWorker)
                    .put("blog.selmetec.android.data.workers.template.workers.TemplatesZipDownloadWorker",
                    templatesZipDownloadWorker)
                    .put("blog.selmetec.android.data.workers.video.upload.workers.UploadNotificationWorker",
                    uploadNotificationWorker)
                    .put("blog.selmetec.android.data.workers.video.upload.workers.UploadVideoChunkWorker",
                    uploadVideoChunkWorker)
                    .put("blog.selmetec.android.data.workers.video.upload.workers.UploadVideoConsentsWorker",
                    uploadVideoConsentsWorker).build();
        }

        /**
         * Each call builds a new converter factory through gsonConverterFactory() and reads the
         * connection settings and base URL from their providers.
         */
        private RetrofitFactory retrofitFactory() {
            return new RetrofitFactory(gsonConverterFactory(), (ConnectionSettings) connectionSettingsProvider.get(),
                    (String) baseUrlProvider.get());
        }

        /**
         * Create-then-inject, returning a new status request on each call.
         */
        private ProjectStatusRequest projectStatusRequest() {
            return injectProjectStatusRequest(ProjectStatusRequest_Factory.newInstance());
        }

        /**
         * Wraps whatever FirebaseAnalytics the provider yields in a new tracker per call.
         */
        private AnalyticsTracker analyticsTracker() {
            return new AnalyticsTracker((FirebaseAnalytics) firebaseAnalyticsProvider.get());
        }

        /**
         * Another repository over the main database data source, new per call.
         */
        private TemplatesRepository templatesRepository() {
            return new TemplatesRepository((IMainDatabaseDataSource) mainDatabaseDataSourceProvider.get());
        }

        private LutsRequest lutsRequest() {
            return injectLutsRequest(LutsRequest_Factory.newInstance());
        }

        /**
         * Returns a new injected project list request per call.
         */
        private ProjectListRequest projectListRequest() {
            return injectProjectListRequest(ProjectListRequest_Factory.newInstance());
        }

        private VideoStartUploadRequest videoStartUploadRequest() {
            return injectVideoStartUploadRequest(VideoStartUploadRequest_Factory.newInstance());
        }

        /**
         * Combines the shared ApiClient, the server URL, a connection listener and the token
         * store. A new manager is made on each call.
         */
        private ConnectionManager connectionManager() {
            return new ConnectionManager((ApiClient) apiClientProvider.get(), (String) serverUrlProvider.get(),
                    (ConnectionListener) connectionListenerProvider.get(), (TokenStore) tokenStoreProvider.get());
        }

        private VideoChunkUploadRequest videoChunkUploadRequest() {
            return injectVideoChunkUploadRequest(VideoChunkUploadRequest_Factory.newInstance());
        }

        /**
         * Takes the application context from the context module and adds the file manager and
         * media settings; the importer below differs only by having no settings.
         */
        private MediaExporter mediaExporter() {
            return new MediaExporter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    (FileManager) fileManagerProvider.get(), (MediaSettings) mediaSettingsProvider.get());
        }

        private VideoChunksMergeRequest videoChunksMergeRequest() {
            return injectVideoChunksMergeRequest(VideoChunksMergeRequest_Factory.newInstance());
        }

        /**
         * Uses the same context and file manager as mediaExporter(), but no media settings.
         */
        private MediaImporter mediaImporter() {
            return new MediaImporter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    (FileManager) fileManagerProvider.get());
        }

        /**
         * A new injected take-finish request per call.
         */
        private TakeFinishRequest takeFinishRequest() {
            return injectTakeFinishRequest(TakeFinishRequest_Factory.newInstance());
        }

        private DisclaimersRequest disclaimersRequest() {
            return injectDisclaimersRequest(DisclaimersRequest_Factory.newInstance());
        }

        /**
         * The module is read once into a local so the same instance is passed to both provider
         * calls. provideGson runs on each call and its result goes straight into the converter
         * factory; nothing is cached here.
         */
        private GsonConverterFactory gsonConverterFactory() {
            NetworkModule module = networkModule;
            return NetworkModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory(module,
                    NetworkModule_ProvideGsonFactory.provideGson(module));
        }

        /**
         * ImmutableSet keeps insertion order, so iteration runs analytics, logging, work manager,
         * notification channels, then theme. Equal elements collapse, so if two providers return
         * the same object the set holds four, and a null element throws NullPointerException.
         */
        private Set appInitializers() {
            return ImmutableSet.of((AppInitializer) analyticsInitializerProvider.get(),
                    (AppInitializer) loggingInitializerProvider.get(),
                    (AppInitializer) workManagerInitializerProvider.get(),
                    (AppInitializer) notificationChannelsInitializerProvider.get(),
                    (AppInitializer) themeInitializerProvider.get());
        }

        /**
         * The worker map is rebuilt on each call, so every factory made here gets its own map of
         * the same providers.
         */
        private HiltWorkerFactory hiltWorkerFactory() {
            return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
        }

        /**
         * A new consent upload request per call, injected before use.
         */
        private VideoConsentsRequest videoConsentsRequest() {
            return injectVideoConsentsRequest(VideoConsentsRequest_Factory.newInstance());
        }

        /**
         * FileStorage and CacheStorage each take only the application context, and both are
         * created anew on each call.
         */
        private FileStorage fileStorage() {
            return new FileStorage(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Each call makes and injects a new cancel request.
         */
        private CancelUploadRequest cancelUploadRequest() {
            return injectCancelUploadRequest(CancelUploadRequest_Factory.newInstance());
        }

        private CacheStorage cacheStorage() {
            return new CacheStorage(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * The same create-then-inject pattern closes the upload flow with a new complete-upload
         * request per call.
         */
        private CompleteUploadRequest completeUploadRequest() {
            return injectCompleteUploadRequest(CompleteUploadRequest_Factory.newInstance());
        }
    }
}
