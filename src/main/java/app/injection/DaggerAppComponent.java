/*
 * Builds the app's dependency graph by hand as a tree of Hilt-style components: an application
 * graph at the root, with retained, activity, fragment, view, view-under-fragment and service
 * graphs below it, each made by a builder that keeps references to the graphs above it.
 * Application-wide objects are lazy singletons in DoubleCheck providers, made either by lambdas in
 * field initializers or by SwitchingProvider cases picked by an integer id in initialize(), so a
 * singleton is only built on its first get(). Screens and services are wired by inject and bind
 * methods that mostly build new presenters and view models on each call, taking singletons from
 * the application graph and the Rx subjects, permissions and notifier from the activity graph.
 * REST requests pass through request(), which attaches the shared Retrofit client and session
 * refresher. WorkManager workers are made through a map of assisted factories keyed by worker
 * class name, which the HiltWorkerFactory serves.
 */
package app.injection;

import alignment.AlignmentAdapter;
import app.color.picker.ColorListAdapter;
import app.overlay.list.OverlayListAdapter;
import app.rx.signals.FontAdapter;
import app.talvalia.TeldeDexAdapter;
import editor.scene.OverlayFragmentSetters;
import editor.scene.SceneEditorViewModel;
import fontsize.FontSizeAdapter;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;

import analytics.AnalyticsEventLogger;
import analytics.EventLogger;
import app.events5.PublishSubjectProvider;
import app.events5.SubjectHolder;
import app.init.CompositeApplicationStarter;
import app.inputdialog.InputDialogBinder;
import app.nav.approval.ApprovalSummaryFragmentBinder;
import app.videofullscreen.VideoFullScreenViewModel;
import app.events7.ProjectAdapter;
import app.projects.ProjectListPresenter;
import app.projects.ProjectsFragmentBinder;
import blog.selmetec.android.features.main.projects.ProjectsFragment;
import blog.selmetec.android.features.main.videofullscreen.VideoFullScreenFragment;
import app.nav.approval.ApprovalSummaryViewModel;
import approval.FetchApprovalProcess;
import approval.PostComment;
import approval3.ApprovalSummaryAdapter;
import blog.selmetec.android.features.main.videos.approval.summary.ApprovalSummaryFragment;
import app.inputdialog.InputDialogPresenter;
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogFragment;
import app.init.StorageInitializer;
import app.init.api.ApplicationInitializer;
import app.init.api.ApplicationStarter;
import app.project.ProjectClient;
import app.project.ProjectClientImpl;
import app.project.CollaborationWiring;
import app.project.data.ProjectReader;
import app.project.data.ProviderProjectDataSource;
import app.scene.SceneRepository;
import app.scene.SceneRepository2;
import app.scene.add.BlankSceneInjector;
import app.scene.add.SceneAddViewModel;
import app.addscene.AddSceneViewModel;
import app.addscene.BackgroundColorFragmentInjector;
import app.colors.BackgroundColorsRepositoryImpl;
import app.addscene2.BackgroundImageSetters;
import app.addscene2.BackgroundImageViewModel;
import app.background2.BackgroundImageAdapter;
import app.backgrounds.data.BackgroundImageRepository;
import app.background.BackgroundVideoAdapter;
import app.scene.backgroundvideo.BackgroundVideoPresenter;
import backgroundvideos.BackgroundVideosRepositoryImpl;
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoFragment;
import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageFragment;
import app.ui.subject.BackgroundAdapter;
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorFragment;
import blog.selmetec.android.features.main.projects.addscene.blankscene.NewBlankSceneFragment;
import blog.selmetec.android.service.collaboration.CollaborationService;
import blog.selmetec.android.Application;
import blog.selmetec.android.MainActivity;
import blog.selmetec.android.features.auth.AuthFragment;
import blog.selmetec.android.processing.StopProcessingBroadcastReceiver;
import app.export2.ProcessingNotificationManager;
import blog.selmetec.android.service.processing.ProcessingService;
import render.ProjectRenderer;
import render.RenderServiceClient;
import blog.selmetec.android.service.fcm.FCMService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tbruyelle.rxpermissions3.RxPermissions;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di2.BehaviorSubjectProvider;
import di2.ClientProvider;
import di2.MessagingModule;
import di2.PublishSubjectModuleProvider;
import di2.SubjectModule;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import worker.InjectingWorkerFactory;
import app.data.userinfo.SessionManager;
import app.data.userinfo.UserInfoRepository;
import app.navigation.ProjectActions;
import app.download.auth.ApiInterceptors;
import app.download.auth.HttpInterceptors;
import app.splash.SplashBinder;
import app.splash.SplashPresenter;
import blog.selmetec.android.features.splash.SplashFragment;
import blog.selmetec.data.database.IMainDatabaseDataSource;
import blog.selmetec.data.database.MainAppDatabase;
import blog.selmetec.data.database.MainDatabaseDataSource_Factory;
import di2.ApiConfig;
import di2.DatabaseModule;
import di2.NavigationModule;
import transition.TransitionRepository;
import transition.data.DatabaseTransitionManager;
import userdata.ProviderUserSource;
import userdata.RoomUserSource;
import userdata.UserContentResolver;
import userdata.UserRepository;
import app.video.storage.VideoRepository;
import app.video.storage.VideoRepositoryImpl;
import android.provider.Settings;
import app.download.auth.ConnectivityObserver;
import app.download.auth.HttpClientFactory;
import app.download.auth.SessionTokenRefresher;
import app.factory.ExchangeTokenDataSource;
import app.factory.LoginDataSource;
import app.logout.LogoutUseCase;
import app.selmetec.request.ApiRequest;
import blog.selmetec.android.features.auth.login.LoginFragment;
import login.LoginFragmentInjector;
import app.factory.MagicTokenDataSource;
import app.nav.auth.MagicLinkPresenter;
import app.auth.MagicLinkSentBindings;
import app.forgotpassword2.ForgotPasswordSentBinder;
import app.forgotpassword2.ForgotPasswordSentViewModel;
import blog.selmetec.android.features.auth.forgot.sent.ForgotPasswordSentFragment;
import blog.selmetec.android.features.auth.magic.sent.MagicLinkSentFragment;
import app.factory.ForgotPasswordRepository;
import app.forgotpassword.ForgotPasswordFragmentSetters;
import app.forgotpassword.ForgotPasswordViewModel;
import blog.selmetec.android.features.auth.forgot.ForgotPasswordFragment;
import blog.selmetec.android.features.auth.magic.MagicLinkFragment;
import login.LoginViewModel;
import messaging.TopicSubscriber;
import network.RetrofitApiFactory;
import network.RetrofitClient;
import retrofit2.converter.gson.GsonConverterFactory;
import app.main.nav.MainFragmentFieldInjector;
import app.main.nav.MainPresenter;
import app.maintab.MainTabBinder;
import app.maintab.MainTabPresenter;
import app.selmetec.request.ZipLastModifiedRequest;
import blog.selmetec.android.features.main.MainFragment;
import blog.selmetec.android.features.main.maintab.MainTabFragment;
import data.template.sync.TemplateLastModifiedChecker;
import templatesync.TemplateSyncInjector;
import usecase.TemplateLastModifiedCheckerFactory;

/**
 * The merged component: one copy of each builder and component implementation, holding the
 * bindings whose classes are in the build. The bindings still waiting for their classes stay in the
 * pieces src/pending/java/app/injection/DaggerAppComponent.1.java … .8.java and move in here as
 * their classes come in.
 */
public abstract class DaggerAppComponent {

  /**
   * Returns a new Builder on each call. Only its build() produces a graph, and that graph is an
   * ApplicationComponentImpl typed as ProviderComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Entry point for the application graph. applicationContextModule is the only module with a
  // setter; the others are default instances made in build().
  public static final class Builder {
    /**
     * Has to be set through applicationContextModule(...) before build(). It is the graph's one
     * source of Context, which context() reads on each call.
     */
    private ApplicationContextModule applicationContextModule;
    /**
     * No setter fills this field, so build() makes a default instance. The activity graph's
     * SwitchingProvider reads it to make the activity's Behavior and Publish subjects.
     */
    private SubjectModule subjectModule;
    /**
     * Also filled by build() with a default instance. Its one reader is SwitchingProvider case 5,
     * which passes it to ClientProvider to make the SubjectHolder.
     */
    private MessagingModule messagingModule;

    /**
     * Private, so builder() is the way to get a Builder.
     */
    private Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails here
     * and not later in build(). If this is called twice, the second module is kept.
     */
    public Builder applicationContextModule(final ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Checks the context module, fills in the two default modules and constructs the graph. Every
     * call constructs a new ApplicationComponentImpl, so two builds give two separate sets of
     * singletons, for example two databases and two Picasso instances.
     */
    public ProviderComponent build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // On a builder's first build() both modules are null, because no setter exists for them. A
      // second build() on the same builder reuses the modules made the first time.
      if (subjectModule == null) {
        subjectModule = new SubjectModule();
      }
      if (messagingModule == null) {
        messagingModule = new MessagingModule();
      }
      // The constructor runs initialize(), so the graph handed back already has its switching
      // providers assigned.
      return new ApplicationComponentImpl(applicationContextModule, subjectModule, messagingModule);
    }
  }

  // Application-wide graph.
  private static final class ApplicationComponentImpl extends ProviderComponent {
    /**
     * Kept for context(), which asks ApplicationContextModule_ProvideContextFactory for the
     * Context each time instead of caching a Context in a field.
     */
    private final ApplicationContextModule applicationContextModule;
    /**
     * Read by the activity graph's SwitchingProvider cases 0 and 1. Every activity graph gets its
     * subjects from this one module instance, but each activity graph holds its own subjects.
     */
    private final SubjectModule subjectModule;
    /**
     * Read only by SwitchingProvider case 5 when it makes the SubjectHolder.
     */
    private final MessagingModule messagingModule;
    /**
     * A self-reference handed to SwitchingProviders and to the child builders. The picasso lambda
     * reaches httpInterceptorsProvider through it: a lambda in a field initializer may not name a
     * field declared further down by its simple name, but a qualified name compiles.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * The non-final providers in this group are assigned in initialize(), not where they are
     * declared. Any lambda that calls get() on one of them, such as exportEventHandlerProvider
     * reading subjectHolderProvider, depends on initialize() having run before that lambda first
     * runs.
     */
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    /**
     * Filled with case 1, which reads firebaseAnalyticsProvider. Through DoubleCheck both
     * providers end up with one FirebaseAnalytics instance.
     */
    private Provider<EventLogger> eventLoggerProvider;
    /**
     * Filled with case 2. injectApplication2 hands the composite starter to the Application, and
     * the starter holds the initializer set made when the case first runs.
     */
    private Provider<ApplicationStarter> applicationStarterProvider;
    /**
     * Filled with case 3, so the worker factory map is built once, on the first read. The workers'
     * own dependencies are fetched later, when WorkManager asks a factory for a worker.
     */
    private Provider<InjectingWorkerFactory> workerFactoryProvider;
    /**
     * Filled with case 4. Within this graph its one reader is case 5, which hands it to
     * ClientProvider.
     */
    private Provider<PublishSubjectProvider> publishSubjectProvider;
    /**
     * The one SubjectHolder for the app. MainActivity, FCMService, ProcessingService's
     * notification manager, the project editor's view model and exportEventHandlerProvider all
     * take this instance.
     */
    private Provider<SubjectHolder> subjectHolderProvider;
    // The image loader the image views get
    private final Provider<com.squareup.picasso.Picasso> picassoProvider = DoubleCheck.provider(() -> {
      // The factory is used only inside this lambda, to make the Picasso instance and its disk
      // cache. The lambda runs on the first get(), and DoubleCheck returns that same instance
      // afterwards.
      picasso.request.PicassoFactory factory = new picasso.request.PicassoFactory();
      // The HTTP client gets the shared interceptors, and five request handlers are registered:
      // thumbnails, image files, video content, colors and image URIs. Overlay, camera, video
      // list, transitions and the image views all take this instance.
      return factory.createPicasso(context(), new app.download.auth.HttpClientFactory(applicationComponentImpl.httpInterceptorsProvider.get()),
          factory.createCache(context()), new picasso.request.ThumbnailRequestHandler(),
          new picasso.request.ImageFileRequestHandler(context()), new picasso.request.VideoContentRequestHandler(context()),
          new picasso.request.ColorRequestHandler(), new picasso.request.ImageUriRequestHandler(context()));
    });
    // The editor's scene clipboard, one per app
    private final Provider<app.ui.ClipboardManager> clipboardManagerProvider = DoubleCheck.provider(
        () -> di2.ServiceProvider.provideServiceInstance(new di2.ServiceModule()));
    // The database, the stored user and session, the REST headers
    private final Provider<MainAppDatabase> mainAppDatabaseProvider = DoubleCheck.provider(
        () -> new DatabaseModule().provideMainAppDatabase(context()));
    /**
     * The one data source over the Room database, made on first use. Most repositories below are
     * built on it, so they reach the same DAOs and the same database instance.
     */
    private final Provider<IMainDatabaseDataSource> mainDatabaseDataSourceProvider = DoubleCheck.provider(
        () -> mainDatabaseDataSource(mainAppDatabaseProvider.get()));
    /**
     * The user store returned by getUserRepository() and given to several screens. It reads
     * through the shared data source, so it sees the same rows as every other repository here.
     */
    private final Provider<UserRepository> userRepositoryProvider = DoubleCheck.provider(
        () -> new RoomUserSource(mainDatabaseDataSourceProvider.get()));
    /**
     * Reads the stored user through ProviderUserSource with the app Context, not through Room.
     * SessionManager and the collaboration service's Realm repository take this instance.
     */
    private final Provider<UserContentResolver> userContentResolverProvider = DoubleCheck.provider(
        () -> new ProviderUserSource(context()));
    /**
     * The REST header interceptors, made once with the API version from ApiConfig. Picasso,
     * Retrofit, the download service, both GraphQL clients, SessionManager and the collaboration
     * service all take this one instance.
     */
    private final Provider<HttpInterceptors> httpInterceptorsProvider = DoubleCheck.provider(
        () -> new ApiInterceptors(new ApiConfig().getVersion(), context()));
    /**
     * Session state built from the content-provider user source, the interceptors and the Context.
     * Workers, many screens and the collaboration service read this instance, so a change to the
     * session is seen by all of them.
     */
    private final Provider<UserInfoRepository> userInfoRepositoryProvider = DoubleCheck.provider(
        () -> new SessionManager(userContentResolverProvider.get(), httpInterceptorsProvider.get(), context()));
    /**
     * The impl is wrapped by RepositoryModule.provideVideosRepository. The module instance is made
     * for this one call and then dropped.
     */
    private final Provider<VideoRepository> videoRepositoryProvider = DoubleCheck.provider(
        () -> new app.video.storage.RepositoryModule().provideVideosRepository(
            new VideoRepositoryImpl(mainDatabaseDataSourceProvider.get(), userInfoRepositoryProvider.get())));
    /**
     * Backs getTransitionRepository(). It holds its own DatabaseTransitionManager, separate from
     * the one transitionManagerProvider builds, though both read the same data source.
     */
    private final Provider<TransitionRepository> transitionRepositoryProvider = DoubleCheck.provider(
        () -> new DatabaseTransitionManager(mainDatabaseDataSourceProvider.get()));
    /**
     * The REST client: Gson conversion, the shared interceptors and the base URL from ApiConfig.
     * request() gives this instance to every ApiRequest, and ApprovalSummaryFragment's PostComment
     * gets it directly.
     */
    private final Provider<RetrofitClient> retrofitClientProvider = DoubleCheck.provider(
        () -> new RetrofitApiFactory(new HttpClientFactory(httpInterceptorsProvider.get()), GsonConverterFactory.create(),
            new ApiConfig().getBaseUrl()));
    /**
     * Built by its no-argument constructor on first use. The logout use case, login, settings and
     * the template screens share this instance.
     */
    private final Provider<TopicSubscriber> topicSubscriberProvider = DoubleCheck.provider(TopicSubscriber::new);
    /**
     * Typed as ConnectivityObserver though it is built as a SessionTokenRefresher. It takes the
     * REST client, the device id read when the lambda first runs, the session and a LogoutUseCase
     * made just for it. request() sets it as each request's refreshSession.
     */
    private final Provider<ConnectivityObserver> sessionRefresherProvider = DoubleCheck.provider(
        () -> new SessionTokenRefresher(retrofitClientProvider.get(), deviceId(),
            new LogoutUseCase(context(), userInfoRepositoryProvider.get(), firebaseAnalyticsProvider.get(), topicSubscriberProvider.get()),
            userInfoRepositoryProvider.get()));
    // What the transfer workers and their starters need, and the workers' factories
    // The Realm back end's client, one per app (it keeps the realms it opens)
    private final Provider<app.sync.RealmClient> realmClientProvider = DoubleCheck.provider(
        () -> new app.di2.RepositoryModule().provideSelleLorRepository(new app.sync.SyncSessionRepository(io.realm.kotlin.mongodb.App.Companion.create(
            io.realm.kotlin.mongodb.AppConfiguration.Companion.create(di2.AppIdProvider.provideAppId(new ApiConfig()))))));
    /**
     * One StateProcessors instance answers every ProgressTracker request, so the workers,
     * uploader, downloaders and editor screens all read and write the same progress state.
     */
    private final Provider<app.state.ProgressTracker> progressTrackerProvider = DoubleCheck.provider(
        () -> new app.state.StateProcessors());
    /**
     * Takes the upload request DAO straight from the shared data source, and RepositoryModule
     * wraps the impl. Upload workers for videos and project assets share it.
     */
    private final Provider<app.uploads.UploadRepository> uploadRepositoryProvider = DoubleCheck.provider(
        () -> new app.video.storage.RepositoryModule().provideUploadRequestRepository(
            new app.uploads.UploadRequestRepositoryImpl(mainDatabaseDataSourceProvider.get().uploadRequestDao())));
    /**
     * Approval requests over the shared data source, wrapped by RepositoryModule. The upload
     * completion worker and the approval screens read this instance.
     */
    private final Provider<app.approval.repository.ApprovalRequestRepository2> approvalRequestRepositoryProvider = DoubleCheck.provider(
        () -> new app.video.storage.RepositoryModule().provideApprovalRequestRepository(
            new app.approval.repository.ApprovalRequestRepository(mainDatabaseDataSourceProvider.get())));
    /**
     * Typed as ExportEventHandler though built as ProcessingNotificationManager. The workers and
     * ProjectDownloader take this instance, while ProcessingService gets its own manager from
     * bindService over the same SubjectHolder.
     */
    private final Provider<app.export2.ExportEventHandler> exportEventHandlerProvider = DoubleCheck.provider(
        () -> new app.export2.ProcessingNotificationManager(context(), subjectHolderProvider.get()));
    /**
     * A DownloadRepository with its own Gson converter, the shared interceptors and the base URL.
     * The template, video, asset and project download workers all take this instance.
     */
    private final Provider<app.download.DownloadService> downloadServiceProvider = DoubleCheck.provider(
        () -> new app.download.DownloadRepository(retrofit2.converter.gson.GsonConverterFactory.create(),
            httpInterceptorsProvider.get(), new ApiConfig().getBaseUrl()));
    /**
     * Needs projectRepositoryProvider, which is declared further down. The this. qualifier lets
     * the lambda name it, and the lambda only runs on the first get(), after every field
     * initializer and initialize() are done.
     */
    private final Provider<video.VideoTasks> videoTasksProvider = DoubleCheck.provider(
        () -> new video.VideoUploadManager(context(), new app.video.storage.ContentVideoRepository(context()),
            this.projectRepositoryProvider.get(), progressTrackerProvider.get()));
    /**
     * Takes the event logger from initialize(), so this provider has to be read only after the
     * constructor has returned. The video list screen is its reader.
     */
    private final Provider<app.transfer.VideoTransfer> videoTransferProvider = DoubleCheck.provider(
        () -> new app.transfer.VideoDownloader(eventLoggerProvider.get(), context(), videoRepositoryProvider.get(),
            progressTrackerProvider.get()));

    /**
     * Stored user templates over the shared data source and session. The template workers, the
     * settings, templates and main screens, and the template download scheduler take this
     * instance.
     */
    private final Provider<template.UserTemplateRepository> templatesRepositoryProvider = DoubleCheck.provider(
        () -> new template.UserTemplateRepository(mainDatabaseDataSourceProvider.get(), userInfoRepositoryProvider.get()));
    /**
     * A TemplateDownloadScheduler over the template repository and the app Context. The settings,
     * templates and main screens share it, so a download started from one is scheduled through the
     * same object.
     */
    private final Provider<app.template.TemplateDownloadCoordinator> templateDownloadCoordinatorProvider = DoubleCheck.provider(
        () -> new app.template.TemplateDownloadScheduler(templatesRepositoryProvider.get(), context()));

    /** The template sync workers. */
    private void putTemplateWorkers(Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map) {
      // Keys are the workers' fully qualified class names, so this prefix has to match the
      // workers' package. A worker whose class name matches no key gets no assisted factory from
      // this map.
      String template = "blog.selmetec.android.data.workers.template.workers.";
      // Each value is a provider of a (context, parameters) factory. The singletons inside are
      // fetched when WorkManager creates a worker, not when the map is filled, so building the map
      // creates none of them.
      map.put(template + "StartTemplateDownloadWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.template.workers.StartTemplateDownloadWorker(c, p,
          exportEventHandlerProvider.get(), templatesRepositoryProvider.get()));
      // The zip download step. It shares the download service and the progress tracker with the
      // video, asset and project download workers.
      map.put(template + "TemplatesZipDownloadWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.template.workers.TemplatesZipDownloadWorker(c, p,
          exportEventHandlerProvider.get(), progressTrackerProvider.get(), templatesRepositoryProvider.get(), downloadServiceProvider.get()));
      // A new TemplateParser is made for each worker created, taking the shared session. The other
      // arguments are the shared handler, tracker and template repository.
      map.put(template + "ExtractsTemplatesZipDownloadWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.template.workers.ExtractsTemplatesZipDownloadWorker(c, p,
          exportEventHandlerProvider.get(), progressTrackerProvider.get(), templatesRepositoryProvider.get(),
          new app.di.TemplateParser(userInfoRepositoryProvider.get())));
      // The last template worker key. The order of puts has no effect on lookups, because every
      // key here is distinct and a HashMap keeps no order.
      map.put(template + "TemplateNotificationWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.template.workers.TemplateNotificationWorker(c, p,
          templatesRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get()));
    }

    /** The video upload and download workers, each created with its dependencies. */
    private void putVideoWorkers(Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map) {
      // Upload and download workers sit in two packages, so two prefixes are kept. Each is joined
      // with a simple class name to form a key.
      String upload = "blog.selmetec.android.data.workers.video.upload.workers.";
      // Shares its last segment with the upload prefix, so keys such as the two notification
      // workers differ only in the upload or download segment.
      String download = "blog.selmetec.android.data.workers.video.download.workers.";
      // request(...) runs inside the worker lambda, so every StartUploadVideoWorker gets a new
      // StartVideoUpload carrying the shared Retrofit client and session refresher.
      map.put(upload + "StartUploadVideoWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.upload.workers.StartUploadVideoWorker(c, p,
          request(new app.selmetec.request.StartVideoUpload()), exportEventHandlerProvider.get(), videoRepositoryProvider.get(), uploadRepositoryProvider.get()));
      // Needs only the video store.
      map.put(upload + "SaveSyncIdWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.upload.workers.SaveSyncIdWorker(c, p,
          videoRepositoryProvider.get()));
      // Two new requests per worker: a GetSignedUploadUrl and a FileUploadAction. Both get the
      // same shared client and refresher through request().
      map.put(upload + "UploadVideoChunkWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.upload.workers.UploadVideoChunkWorker(c, p,
          request(new app.selmetec.request.GetSignedUploadUrl()), request(new app.upload.FileUploadAction()), videoRepositoryProvider.get(),
          uploadRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get()));
      // Gets a new FinishVideoUploadRequest plus the shared upload and video stores.
      map.put(upload + "MergeVideoUploadChunksWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.upload.workers.MergeVideoUploadChunksWorker(c, p,
          request(new app.selmetec.request.FinishVideoUploadRequest()), uploadRepositoryProvider.get(), videoRepositoryProvider.get()));
      // Needs only its request, made new for each worker.
      map.put(upload + "UploadVideoConsentsWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.upload.workers.UploadVideoConsentsWorker(c, p,
          request(new app.selmetec.request.UploadConsentRequest())));
      // Needs only its request, made new for each worker.
      map.put(upload + "SaveVideoDisclaimersWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.upload.workers.SaveVideoDisclaimersWorker(c, p,
          request(new app.selmetec.request.SaveDisclaimerRequest())));
      // Besides the video and upload stores, it takes the approval repository and a new
      // StartApprovalProcess request, plus the handler, tracker and event logger.
      map.put(upload + "CompleteVideoUploadWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.upload.workers.CompleteVideoUploadWorker(c, p,
          videoRepositoryProvider.get(), uploadRepositoryProvider.get(), approvalRequestRepositoryProvider.get(),
          request(new approval.StartApprovalProcess()), exportEventHandlerProvider.get(), progressTrackerProvider.get(), eventLoggerProvider.get()));
      // Reads the same video store and progress tracker as the upload steps.
      map.put(upload + "UploadNotificationWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.upload.workers.UploadNotificationWorker(c, p,
          videoRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get()));
      // A new CancelUpload request and the shared event logger.
      map.put(upload + "CancelUploadWorkRequest", () -> (c, p) -> new blog.selmetec.android.data.workers.video.upload.workers.CancelUploadWorkRequest(c, p,
          request(new app.selmetec.request.CancelUpload()), eventLoggerProvider.get()));
      // The first key under the download prefix. It takes the shared export handler and video
      // store.
      map.put(download + "StartVideoDownloadWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.download.workers.StartVideoDownloadWorker(c, p,
          exportEventHandlerProvider.get(), videoRepositoryProvider.get()));
      // Fetches through the shared download service, reporting to the shared progress tracker.
      map.put(download + "DownloadVideoChunkWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.download.workers.DownloadVideoChunkWorker(c, p,
          videoRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get(), downloadServiceProvider.get()));
      // Also takes the event logger, in addition to the stores the other download steps take.
      map.put(download + "FinishVideoDownloadWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.download.workers.FinishVideoDownloadWorker(c, p,
          videoRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get(), eventLoggerProvider.get()));
      // The download notification, reading the same tracker the chunk worker writes to.
      map.put(download + "DownloadNotificationWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.video.download.workers.DownloadNotificationWorker(c, p,
          videoRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get()));
    }
    // The company resource sync (AssetWorkEnqueuer) and its repositories and workers
    final Provider<app.repository.ItemRepository> itemRepositoryProvider = DoubleCheck.provider(
        () -> new app.repository.AssetWorkEnqueuer(userInfoRepositoryProvider.get(), context()));
    /**
     * Asset records over the shared data source. The asset and project workers and the recovery
     * screen read this instance.
     */
    private final Provider<app.data.asset.AssetRepository> assetRepositoryProvider = DoubleCheck.provider(
        () -> new app.data.asset.AssetRepositoryImpl(mainDatabaseDataSourceProvider.get()));
    /**
     * Typed TransitionManager and wrapped by TransitionModule. It is built on a
     * DatabaseTransitionManager of its own, separate from transitionRepositoryProvider's.
     */
    private final Provider<transition.data.TransitionManager> transitionManagerProvider = DoubleCheck.provider(
        () -> new transition.data.TransitionModule().provideTransitionManager(
            new transition.data.DatabaseTransitionManager(mainDatabaseDataSourceProvider.get())));
    /**
     * LutModule wraps a LutRepositoryImpl over the shared data source. The LUT screen and three
     * asset workers take it.
     */
    private final Provider<lut.LutRepository> lutRepositoryProvider = DoubleCheck.provider(
        () -> new lut.LutModule().provideLutsRepository(new lut.LutRepositoryImpl(mainDatabaseDataSourceProvider.get())));
    /**
     * calnorel.LutsModule wraps a CalnoRelManager over the shared data source. Project settings
     * and two asset workers read this MusicRepository.
     */
    private final Provider<calnorel.MusicRepository> musicRepositoryProvider = DoubleCheck.provider(
        () -> new calnorel.LutsModule().provideMusicManager(new calnorel.CalnoRelManager(mainDatabaseDataSourceProvider.get())));
    /**
     * Made over the shared data source. Two asset workers and the overlay editor take it.
     */
    private final Provider<app.data.batch.BatchRepository> batchRepositoryProvider = DoubleCheck.provider(
        () -> new app.data.batch.BatchRepositoryImpl(mainDatabaseDataSourceProvider.get()));
    /**
     * A BackgroundImageRepository over the shared data source. The BackgroundImageFragment builds
     * a separate one instead of taking this provider.
     */
    private final Provider<app.backgrounds.data.BackgroundImagesRepository> backgroundImagesRepositoryProvider = DoubleCheck.provider(
        () -> new app.backgrounds.data.BackgroundImageRepository(mainDatabaseDataSourceProvider.get()));
    /**
     * Shared by two asset workers. BackgroundVideoFragment builds a separate
     * BackgroundVideosRepositoryImpl instead of taking this provider.
     */
    private final Provider<backgroundvideos.BackgroundVideosRepository> backgroundVideosRepositoryProvider = DoubleCheck.provider(
        () -> new backgroundvideos.BackgroundVideosRepositoryImpl(mainDatabaseDataSourceProvider.get()));
    /**
     * Shared by two asset workers and the opener and closer picker.
     */
    private final Provider<app.closers.ClosersRepository> closersRepositoryProvider = DoubleCheck.provider(
        () -> new app.closers.ClosersRepositoryImpl(mainDatabaseDataSourceProvider.get()));
    /**
     * Shared by two asset workers and the opener and closer picker.
     */
    private final Provider<openers.OpenersRepository> openersRepositoryProvider = DoubleCheck.provider(
        () -> new openers.OpenerRepository(mainDatabaseDataSourceProvider.get()));
    /**
     * Shared by two asset workers, the overlay editor and the render pipeline's font provider.
     */
    private final Provider<app.fonts.FontsRepository> fontsRepositoryProvider = DoubleCheck.provider(
        () -> new app.fonts.FontRepository(mainDatabaseDataSourceProvider.get()));
    /**
     * Shared by two asset workers and the logo screen.
     */
    private final Provider<app.data.logos.LogoRepository> logoRepositoryProvider = DoubleCheck.provider(
        () -> new app.data.logos.LogoRepositoryImpl(mainDatabaseDataSourceProvider.get()));
    /**
     * Shared by two asset workers and the overlay editor.
     */
    private final Provider<lowerthirds.LowerThirdsRepository> lowerThirdsRepositoryProvider = DoubleCheck.provider(
        () -> new lowerthirds.LowerThirdsRepositoryImpl(mainDatabaseDataSourceProvider.get()));
    /**
     * Takes the DAO rather than the data source. VirtualBackgroundFragment builds another
     * VirtualBackgroundRepository from the database's DAO, not from this provider.
     */
    private final Provider<backgrounds.VirtualBackgroundRepository> virtualBackgroundRepositoryProvider = DoubleCheck.provider(
        () -> new backgrounds.VirtualBackgroundRepository(mainDatabaseDataSourceProvider.get().virtualBackgroundDao()));

    /** The company resource sync workers. */
    private void putAssetWorkers(Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map) {
      // A DownloadAssetWorker class also sits under the project download prefix. Because the keys
      // carry the full package, the asset key and the project-download key are distinct and
      // neither put replaces the other.
      String asset = "blog.selmetec.android.data.workers.asset.workers.";
      // The notification step reads the session, the tracker and the shared export handler.
      map.put(asset + "AssetDownloadNotificationWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.asset.workers.AssetDownloadNotificationWorker(c, p,
          userInfoRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get()));
      // Gets a new GetSignedUrl request per worker, plus the shared asset store, tracker and
      // download service.
      map.put(asset + "DownloadAssetWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.asset.workers.DownloadAssetWorker(c, p,
          assetRepositoryProvider.get(), progressTrackerProvider.get(), downloadServiceProvider.get(), request(new app.selmetec.request.GetSignedUrl())));
      // Takes the export handler and the session only.
      map.put(asset + "FinishDownloadResourcesWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.asset.workers.FinishDownloadResourcesWorker(c, p,
          exportEventHandlerProvider.get(), userInfoRepositoryProvider.get()));
      // Takes fifteen shared objects: the handler, the session, the AssetWorkEnqueuer and twelve
      // resource repositories. They must be listed in the constructor's order, since several share
      // a supertype only by name.
      map.put(asset + "FinishFetchResourcesWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.asset.workers.FinishFetchResourcesWorker(c, p,
          exportEventHandlerProvider.get(), userInfoRepositoryProvider.get(), itemRepositoryProvider.get(), transitionManagerProvider.get(),
          lutRepositoryProvider.get(), musicRepositoryProvider.get(), batchRepositoryProvider.get(), backgroundImagesRepositoryProvider.get(),
          backgroundVideosRepositoryProvider.get(), closersRepositoryProvider.get(), openersRepositoryProvider.get(), fontsRepositoryProvider.get(),
          logoRepositoryProvider.get(), lowerThirdsRepositoryProvider.get(), virtualBackgroundRepositoryProvider.get()));
      // Takes fifteen requests made new for each worker, one loader per resource kind, then the
      // repositories. Three of those repositories (background colors, text background colors, text
      // colors) are new per worker instead of the shared singletons.
      map.put(asset + "GetResourcesAndSaveWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.asset.workers.GetResourcesAndSaveWorker(c, p,
          request(new app.assets.BackgroundColorsLoader()), request(new app.assets.BackgroundVideosLoader()), request(new app.assets.BackgroundImagesLoader()),
          request(new app.assets.TransitionsLoader()), request(new app.assets.FontsLoader()), request(new app.assets.LutsLoader()),
          request(new app.selmetec.request.LowerThirdsRequest()), request(new app.assets.TextColorsLoader()), request(new app.assets.TextBackgroundColorsLoader()),
          request(new app.assets.SymbolLoader()), request(new app.assets.MusicLoader()), request(new app.assets.OpenersLoader()),
          request(new app.assets.ClosersLoader()), request(new app.assets.LogosLoader()), request(new app.assets.VirtualBackgroundsLoader()),
          transitionManagerProvider.get(), lutRepositoryProvider.get(), musicRepositoryProvider.get(), batchRepositoryProvider.get(),
          new app.colors.BackgroundColorsRepositoryImpl(mainDatabaseDataSourceProvider.get()), backgroundImagesRepositoryProvider.get(),
          backgroundVideosRepositoryProvider.get(), closersRepositoryProvider.get(), openersRepositoryProvider.get(), fontsRepositoryProvider.get(),
          logoRepositoryProvider.get(), lowerThirdsRepositoryProvider.get(),
          new app.textbackground.TextBackgroundColorRepository(mainDatabaseDataSourceProvider.get()),
          new app.textcolors.TextColorsStoreImpl(mainDatabaseDataSourceProvider.get()), virtualBackgroundRepositoryProvider.get()));
      // LutModule wraps a new CubeLutParser for each worker. The LUT store, asset store, tracker
      // and session are the shared ones.
      map.put(asset + "ParseLutsWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.asset.workers.ParseLutsWorker(c, p,
          lutRepositoryProvider.get(), assetRepositoryProvider.get(), progressTrackerProvider.get(), userInfoRepositoryProvider.get(),
          new lut.LutModule().provideLutParser(new lut.CubeLutParser())));
      // Takes the export handler and the session only.
      map.put(asset + "StartDownloadResourcesWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.asset.workers.StartDownloadResourcesWorker(c, p,
          exportEventHandlerProvider.get(), userInfoRepositoryProvider.get()));
    }
    // The project asset upload and download (the project editor's) and their workers
    final Provider<app.data.project.ProjectUploader> projectUploaderProvider = DoubleCheck.provider(
        () -> new app.data.project.ProjectUploader(context(), this.projectRepositoryProvider.get(), progressTrackerProvider.get()));
    /**
     * Made on first get() with the app Context and the shared export event handler. The project
     * editor's view model takes this one instance.
     */
    final Provider<app.project.download.ProjectDownloader> projectDownloaderProvider = DoubleCheck.provider(
        () -> new app.project.download.ProjectDownloader(context(), exportEventHandlerProvider.get()));

    /** The project asset upload and download workers. */
    private void putProjectAssetWorkers(Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map) {
      // Keys for the project asset upload workers. These classes live in their own package,
      // separate from the video workers, so their keys don't meet the video ones.
      String upload = "blog.selmetec.android.data.workers.project.upload.workers.";
      // The download prefix. Its DownloadAssetWorker key is distinct from the asset sync one
      // because the packages differ.
      String download = "blog.selmetec.android.data.workers.project.download.workers.";
      // Takes three new start requests (take, image, voiceover) per worker, along with the project
      // and asset stores, the upload store and the tracker.
      map.put(upload + "UploadProjectAssetStartWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.upload.workers.UploadProjectAssetStartWorker(c, p,
          this.projectRepositoryProvider.get(), assetRepositoryProvider.get(), exportEventHandlerProvider.get(), request(new app.selmetec.request.StartTakeUpload()),
          request(new app.selmetec.request.StartImageUpload()), request(new app.selmetec.request.StartVoiceoverUploadRequest()), uploadRepositoryProvider.get(),
          progressTrackerProvider.get()));
      // Takes a new StartVoiceoverUploadRequest per worker, separate from the one the asset start
      // worker holds.
      map.put(upload + "UploadProjectVoiceOverAssetStartWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.upload.workers.UploadProjectVoiceOverAssetStartWorker(c, p,
          this.projectRepositoryProvider.get(), assetRepositoryProvider.get(), exportEventHandlerProvider.get(), request(new app.selmetec.request.StartVoiceoverUploadRequest()),
          uploadRepositoryProvider.get(), progressTrackerProvider.get()));
      // Two signed-URL requests (take and voiceover) and a FileUploadAction, each new per worker.
      map.put(upload + "UploadProjectAssetChunkWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.upload.workers.UploadProjectAssetChunkWorker(c, p,
          assetRepositoryProvider.get(), request(new app.selmetec.request.GetSignedTakeUploadUrl()), request(new app.selmetec.request.GetSignedVoiceoverUploadUrl()),
          uploadRepositoryProvider.get(), request(new app.upload.FileUploadAction()), progressTrackerProvider.get()));
      // Three finish requests (take, image, voiceover), each new per worker, plus the asset,
      // upload and progress stores.
      map.put(upload + "UploadProjectAssetMergeWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.upload.workers.UploadProjectAssetMergeWorker(c, p,
          request(new app.selmetec.request.FinishTakeUpload()), request(new app.selmetec.request.FinishImageUpload()),
          request(new app.selmetec.request.FinishVoiceoverUploadRequest()), assetRepositoryProvider.get(), uploadRepositoryProvider.get(), progressTrackerProvider.get()));
      // Takes projectClientProvider, a case 98 singleton, so this worker and the screens use the
      // same ProjectClientImpl.
      map.put(upload + "UploadProjectTakeFinishWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.upload.workers.UploadProjectTakeFinishWorker(c, p,
          this.projectClientProvider.get(), assetRepositoryProvider.get()));
      // Same inputs as the take finish worker: the shared project client and asset store.
      map.put(upload + "UploadProjectConsentFinishWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.upload.workers.UploadProjectConsentFinishWorker(c, p,
          this.projectClientProvider.get(), assetRepositoryProvider.get()));
      // Same inputs as the take finish worker: the shared project client and asset store.
      map.put(upload + "UploadProjectVoiceOverFinishWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.upload.workers.UploadProjectVoiceOverFinishWorker(c, p,
          this.projectClientProvider.get(), assetRepositoryProvider.get()));
      // Reads the same progress tracker and export handler as the other upload steps.
      map.put(upload + "UploadProjectNotificationWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.upload.workers.UploadProjectNotificationWorker(c, p,
          this.projectRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get()));
      // Takes the project and asset stores only.
      map.put(download + "StartProjectDownloadWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.download.workers.StartProjectDownloadWorker(c, p,
          this.projectRepositoryProvider.get(), assetRepositoryProvider.get()));
      // A new GetSignedUrl per worker, with the shared asset store, download service and tracker.
      map.put(download + "DownloadAssetWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.download.workers.DownloadAssetWorker(c, p,
          assetRepositoryProvider.get(), request(new app.selmetec.request.GetSignedUrl()), downloadServiceProvider.get(), progressTrackerProvider.get()));
      // Reads the project store, the tracker and the shared export handler.
      map.put(download + "FinishDownloadWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.download.workers.FinishDownloadWorker(c, p,
          this.projectRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get()));
      // Reads the project store, the tracker and the shared export handler.
      map.put(download + "ProjectDownloadNotificationWorker", () -> (c, p) -> new blog.selmetec.android.data.workers.project.download.workers.ProjectDownloadNotificationWorker(c, p,
          this.projectRepositoryProvider.get(), progressTrackerProvider.get(), exportEventHandlerProvider.get()));
    }
    /**
     * Assigned in initialize() to case 98. The project client most screens, MainActivity and three
     * upload finish workers share.
     */
    private Provider<ProjectClient> projectClientProvider;
    /**
     * Assigned in initialize() to case 1098. The editor, collaboration service and processing
     * service read projects through it.
     */
    private Provider<ProjectReader> projectReaderProvider;
    // The locally stored projects (ProjectRepositoryImpl).
    private final Provider<app.project.data.ProjectRepository> projectRepositoryProvider = DoubleCheck.provider(
        () -> new app.project.data.ProjectRepositoryImpl(mainDatabaseDataSourceProvider.get(), userInfoRepositoryProvider.get()));
    /**
     * Assigned in initialize() to case 111. Typed SceneRepository2 but built as a SceneRepository
     * over the shared data source.
     */
    private Provider<SceneRepository2> sceneRepositoryProvider;
    /**
     * Assigned in initialize() without a switching case. One RenderServiceClient serves
     * MainActivity, the editor, the previews, the video list and the main screen.
     */
    private Provider<RenderServiceClient> renderServiceClientProvider;
    // The main host's network monitor and the template check's clients
    private final Provider<app.connectivity.NetworkMonitor> networkMonitorProvider = DoubleCheck.provider(
        () -> new app.connectivity.NetworkMonitorImpl(context()));
    /**
     * The shared GraphqlClient, injected into the main screen's template checker. The
     * collaboration service builds its own client in graphqlClient() instead of taking this one.
     */
    private final Provider<app.graphql.GraphqlClient> graphqlClientProvider = DoubleCheck.provider(
        () -> new app.graphql.GraphqlClient(new app.graphql.GraphqlUrlRequester(
            new HttpClientFactory(httpInterceptorsProvider.get()), new ApiConfig().getGraphqlUrl())));

    /**
     * By the time this body runs, Java has already run the field initializers, so the
     * lambda-backed providers exist. They have not run yet; they run on their first get().
     */
    private ApplicationComponentImpl(ApplicationContextModule applicationContextModule,
        SubjectModule subjectModule, MessagingModule messagingModule) {
      // Stored before initialize() so the switching cases can read the modules through
      // applicationComponentImpl when they resolve.
      this.applicationContextModule = applicationContextModule;
      this.subjectModule = subjectModule;
      this.messagingModule = messagingModule;
      // Has to stay after the module assignments. Reordering it would still compile, since the
      // cases only read the modules later, but every field used by a first get() must be set by
      // then.
      initialize();
    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck, so the chosen case runs once. The ids passed
     * here have to match cases in SwitchingProvider.get(); an unmatched id throws AssertionError
     * on the first get().
     */
    private void initialize() {
      // Case 0 has to be assigned before anything reads eventLoggerProvider, since case 1 calls
      // firebaseAnalyticsProvider.get().
      firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(applicationComponentImpl, 0));
      eventLoggerProvider = DoubleCheck.provider(new SwitchingProvider<EventLogger>(applicationComponentImpl, 1));
      applicationStarterProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationStarter>(applicationComponentImpl, 2));
      workerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<InjectingWorkerFactory>(applicationComponentImpl, 3));
      // Case 4 is assigned before case 5 is first read, because case 5 takes
      // publishSubjectProvider.get().
      publishSubjectProvider = DoubleCheck.provider(new SwitchingProvider<PublishSubjectProvider>(applicationComponentImpl, 4));
      subjectHolderProvider = DoubleCheck.provider(new SwitchingProvider<SubjectHolder>(applicationComponentImpl, 5));
      // Ids need not be consecutive. 98, 1098 and 111 are only matched against the switch.
      projectClientProvider = DoubleCheck.provider(new SwitchingProvider<ProjectClient>(applicationComponentImpl, 98));
      projectReaderProvider = DoubleCheck.provider(new SwitchingProvider<ProjectReader>(applicationComponentImpl, 1098));
      sceneRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SceneRepository2>(applicationComponentImpl, 111));
      // No switching case is needed here: the constructor reference becomes the provider, and
      // DoubleCheck keeps the first instance.
      renderServiceClientProvider = DoubleCheck.provider((Provider<RenderServiceClient>) RenderServiceClient::new);
    }

    /**
     * Called every time a binding needs the Context. The graph keeps no Context field of its own;
     * it reads the module each time.
     */
    private Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    // the render pipeline: SceneVideoExporter with VideoComposer's scene steps (di2.RenderingModule)
    app.processing.scene.PipelineRenderer pipelineRenderer() {
      // Builds a new module, font provider, exporter and composer on each call. The import media
      // screen and ProcessingService each get their own pipeline, sharing only the fonts
      // repository.
      di2.RenderingModule module = new di2.RenderingModule();
      // One font provider is shared by the exporter and the composer inside a single pipeline, so
      // both read fonts from the same object.
      font.DefaultFontProvider fonts = new font.DefaultFontProvider(fontsRepositoryProvider.get());
      return module.provideRenderingPipeline(new app.processing.scene.SceneVideoExporter(context(), fonts,
          module.provideRenderingStepGenerator(new app.processing.scene.VideoComposer(context(), fonts))));
    }

    /**
     * Read again on every call, never cached. Login, token exchange, the disclaimer presenter and
     * the session refresher each get the value current when they are built.
     */
    private String deviceId() {
      // The device's id (none is set on an emulated device: an empty id then).
      return java.util.Objects.toString(Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID), "");
    }

    /** A REST request with the app's client and session refresh. */
    private <T extends ApiRequest> T request(T request) {
      // Sets the public fields on the object passed in and returns that same object. Call sites
      // pass a new request each time, so requests share only the client and refresher singletons.
      request.retrofitClient = retrofitClientProvider.get();
      // sessionRefresherProvider.get() builds the SessionTokenRefresher on first use, so the first
      // request() also fixes the device id the refresher keeps.
      request.refreshSession = sessionRefresherProvider.get();
      return request;
    }

    /**
     * Static, and given only the database, so the DAO list sits in one place. The argument order
     * has to match the parameters of MainDatabaseDataSource_Factory.newInstance.
     */
    private static IMainDatabaseDataSource mainDatabaseDataSource(MainAppDatabase db) {
      // Passes twenty-six DAOs, then the database itself last.
      return MainDatabaseDataSource_Factory.newInstance(db.backgroundImageDao(), db.backgroundVideoDao(),
          db.backgroundColorsDao(), db.disclaimerDao(), db.teldeDexDao(), db.userDao(), db.fontsDao(), db.videoDao(),
          db.logoDao(), db.closersDao(), db.openersDao(), db.uploadRequestDao(), db.textBackgroundColorDao(),
          db.textColorDao(), db.transitionDao(), db.lutDao(), db.musicDao(), db.symbolDao(), db.virtualBackgroundDao(),
          db.assetDao(), db.userTemplateDao(), db.newTemplateDao(), db.newProjectDao(), db.newSceneDao(),
          db.approvalDao(), db.smartTemplatesDao(), db);
    }

    /**
     * The public getters hand out the same singletons the injected screens receive, so code
     * outside the graph and the screens share instances.
     */
    @Override
    public UserRepository getUserRepository() {
      return userRepositoryProvider.get();
    }

    // The project and scene content providers' repositories
    @Override
    public app.project.data.ProjectRepository getRepository() {
      // Returns projectRepositoryProvider's instance, made on first use.
      return projectRepositoryProvider.get();
    }

    @Override
    public SceneRepository2 getSceneRepository() {
      // Resolves through case 111, so the caller gets the SceneRepository shared with the scene
      // screens.
      return sceneRepositoryProvider.get();
    }

    @Override
    public VideoRepository getVideoRepository() {
      // The same instance the video workers and video screens take.
      return videoRepositoryProvider.get();
    }

    @Override
    public TransitionRepository getTransitionRepository() {
      // Returns transitionRepositoryProvider's manager, separate from the TransitionManager the
      // workers and the transitions screen use.
      return transitionRepositoryProvider.get();
    }

    /**
     * The initializers the ApplicationStarter runs, in this order.
     */
    private Set<ApplicationInitializer> appInitializers() {
      // LinkedHashSet iterates in insertion order, which is how the order of the initializers is
      // kept; a HashSet here would lose it. A new set is made on each call.
      Set<ApplicationInitializer> initializers = new LinkedHashSet<>();
      initializers.add(new StorageInitializer());
      initializers.add(new app.init.FirebaseInitializer());
      // Only case 2 calls this, so through DoubleCheck the set is made once per graph.
      return initializers;
    }

    /**
     * The workers' assisted factories by worker class name; each kind of worker adds its own.
     */
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap() {
      // HashMap keeps no order, which suits lookups by class name. A repeated key would make the
      // later put replace the earlier one, and the package prefixes keep the four groups' keys
      // apart.
      Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map = new java.util.HashMap<>();
      // The four fill methods only add entries. They can run in any order because none of them
      // reads the map.
      putVideoWorkers(map);
      putTemplateWorkers(map);
      putAssetWorkers(map);
      putProjectAssetWorkers(map);
      // The caller wraps this map in a HiltWorkerFactory, so a worker class missing here gets no
      // assisted factory from it.
      return map;
    }

    /**
     * Only case 3 calls this, so the map and its factory are built once per graph.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * Sets three fields on the Application. Each get() may create its singleton, so this is where
     * the worker map, the analytics instance and the initializer set are first built at startup.
     */
    private Application injectApplication2(Application instance) {
      ApplicationFieldInjector.injectWorkerFactory(instance, workerFactoryProvider.get());
      ApplicationFieldInjector.injectEventLogger(instance, eventLoggerProvider.get());
      ApplicationFieldInjector.injectAppInitializers(instance, applicationStarterProvider.get());
      return instance;
    }

    /**
     * Delegates to injectApplication2 and drops the returned instance.
     */
    @Override
    public void injectApplication(Application application) {
      injectApplication2(application);
    }

    /**
     * Empty body: the receiver gets no injected members.
     */
    @Override
    public void inject(StopProcessingBroadcastReceiver receiver) {}

    /**
     * Collections.emptySet() returns the shared immutable empty set. Adding to the result throws
     * UnsupportedOperationException.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * A new builder per call. Its savedStateHandleHolder has to be set before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(applicationComponentImpl);
    }

    /**
     * A new service builder per call. The service has to be set before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(applicationComponentImpl);
    }

    // Resolves the singleton-scope binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Holds the graph it resolves against and a fixed id. get() recomputes the binding on every
       * call, and the DoubleCheck around it is what makes the result a singleton.
       */
      private final ApplicationComponentImpl applicationComponentImpl;
      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case reads its own dependencies through other DoubleCheck fields, so resolving case
        // 1 also resolves case 0 if it hasn't run yet.
        switch (id) {
          case 0:
            // Case 0 asks Firebase for its process-wide instance with the application Context.
            return (T) FirebaseAnalytics.getInstance(applicationComponentImpl.context());
          case 1:
            // Case 1 reads case 0 through its DoubleCheck, so the logger and direct readers of
            // firebaseAnalyticsProvider see one instance.
            return (T) new AnalyticsEventLogger(applicationComponentImpl.firebaseAnalyticsProvider.get());
          case 2:
            // Case 2 builds its initializer set now, and the starter keeps that set from then on.
            return (T) new CompositeApplicationStarter(applicationComponentImpl.appInitializers());
          case 3:
            // Case 3 builds the worker factory map and wraps the HiltWorkerFactory.
            return (T) new InjectingWorkerFactory(applicationComponentImpl.hiltWorkerFactory());
          case 4:
            // Case 4 has no dependencies.
            return (T) new PublishSubjectProvider();
          case 5:
            // Case 5 needs case 4 first, reading it through publishSubjectProvider.
            return (T) ClientProvider.provideClient(applicationComponentImpl.messagingModule,
                applicationComponentImpl.publishSubjectProvider.get());
          case 111:
            // Case 111 builds a SceneRepository over the shared data source.
            return (T) new SceneRepository(applicationComponentImpl.mainDatabaseDataSourceProvider.get());
          case 98:
            // Case 98 needs no dependencies.
            return (T) new ProjectClientImpl();
          case 1098:
            // The locally stored projects, through the project content provider.
            return (T) new ProviderProjectDataSource(applicationComponentImpl.context());
          default:
            // An id with no case is a wiring error. It surfaces as AssertionError on the first
            // get(), not at construction.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Keeps the application graph and waits for a SavedStateHandleHolder. build() without one throws
   * IllegalStateException.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public FragmentComponent build() {
      // Throws IllegalStateException when savedStateHandleHolder(...) was not called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // A new retained graph per build(), sharing the application graph.
      return new ActivityRetainedComponentImpl(applicationComponentImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Null throws NullPointerException here. A second call keeps the second holder.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }

  // Retained-scope child of the application graph, one per SavedStateHandleHolder.
  private static final class ActivityRetainedComponentImpl extends FragmentComponent {
    /**
     * Assigned in initialize(). The holder passed to the constructor is not stored in any field.
     */
    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
    /**
     * Self-reference handed to child builders and to this graph's SwitchingProvider.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.applicationComponentImpl = applicationComponentImpl;
      // Runs initialize() last, after the application graph reference is set.
      initialize(savedStateHandleHolder);
    }

    private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
      // DoubleCheck makes the lifecycle a per-component singleton: all activities under this
      // retained component observe one lifecycle.
      activityRetainedLifecycleProvider = DoubleCheck.provider(
          new SwitchingProvider<ActivityRetainedLifecycle>(applicationComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The same lifecycle object on every call for this retained graph, because of the
      // DoubleCheck.
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call makes a new activity builder tied to this retained graph, so activities built
      // from it share one retained lifecycle.
      return new ActivityComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Keeps both graph references, though the one binding it serves reads neither.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;
      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only binding 0 (the retained lifecycle) is served by this provider.
        if (id != 0) {
          // Any id other than 0 is a wiring error and throws.
          throw new AssertionError(id);
        }
        // Delegates to Hilt's lifecycle factory, which creates a new lifecycle object on each
        // call; the DoubleCheck around this provider keeps the first one.
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Holds the parent graphs until build(). The activity is the one required input.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private Activity activity;
    private final ApplicationComponentImpl applicationComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // Null throws NullPointerException here, not in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when activity(...) was not called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new activity graph per build(), with its own subjects and permissions.
      return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  // Activity-scoped graph: MainActivity's members, the keyboard and result subjects its fragments
  // share, and the permission helper.
  private static final class ActivityComponentImpl extends ActivityComponent {
    /**
     * The activity this graph was built for. RxPermissions, the in-app notifier, navigator() and
     * many presenters take it.
     */
    private final Activity activity;
    private final ApplicationComponentImpl applicationComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    /**
     * Self-reference handed to child builders and this graph's SwitchingProvider.
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Per-activity singletons: fragments under one activity share one BehaviorSubject, one
     * PublishSubject and one RxPermissions, and a new activity graph gets new ones.
     */
    private Provider<BehaviorSubject> behaviorSubjectProvider;
    private Provider<PublishSubject> publishSubjectProvider;
    private Provider<RxPermissions> rxPermissionsProvider;
    // The in-app banner
    private Provider<notification.InAppNotifier> inAppNotifierProvider;

    /**
     * Stores its references, then runs initialize().
     */
    private ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activity = activity;
      // Runs last, after the activity and parent graphs are stored, because the switching cases
      // read them.
      initialize();
    }

    private void initialize() {
      // Ids 0 to 3 here must match the cases in this graph's SwitchingProvider.get().
      behaviorSubjectProvider = DoubleCheck.provider(new SwitchingProvider<BehaviorSubject>(activityComponentImpl, 0));
      publishSubjectProvider = DoubleCheck.provider(new SwitchingProvider<PublishSubject>(activityComponentImpl, 1));
      rxPermissionsProvider = DoubleCheck.provider(new SwitchingProvider<RxPermissions>(activityComponentImpl, 2));
      inAppNotifierProvider = DoubleCheck.provider(new SwitchingProvider<notification.InAppNotifier>(activityComponentImpl, 3));
    }

    /**
     * Sets seven fields. The first, second and sixth come from application singletons; the other
     * four come from this activity's providers, so MainActivity shares them with its fragments.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivityFieldInjector.injectMessageReceivedProvider(instance, applicationComponentImpl.subjectHolderProvider.get());
      MainActivityFieldInjector.injectCollaborationServiceProvider(instance, applicationComponentImpl.projectClientProvider.get());
      MainActivityFieldInjector.injectBehaviorSubject(instance, behaviorSubjectProvider.get());
      MainActivityFieldInjector.injectPublishSubject(instance, publishSubjectProvider.get());
      MainActivityFieldInjector.injectRxPermission(instance, rxPermissionsProvider.get());
      MainActivityFieldInjector.injectProcessingServiceProvider(instance, applicationComponentImpl.renderServiceClientProvider.get());
      MainActivityFieldInjector.injectInAppNotification(instance, inAppNotifierProvider.get());
      return instance;
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      // Delegates to injectMainActivity2 and drops the returned instance.
      injectMainActivity2(activity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new fragment builder per call, tied to this activity graph and its shared subjects.
      return new FragmentComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new view builder per call, tied to this activity graph.
      return new ViewComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * Resolves the activity-scoped bindings by id. DoubleCheck in initialize() makes each case run
     * once per activity graph.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ActivityComponentImpl activityComponentImpl;
      private final int id;

      SwitchingProvider(ActivityComponentImpl activityComponentImpl, int id) {
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            // Both subjects come from the application's one SubjectModule, but each activity graph
            // calls the provider once and keeps its own result.
            return (T) BehaviorSubjectProvider.provideBehaviorSubject(activityComponentImpl.applicationComponentImpl.subjectModule);
          case 1:
            return (T) PublishSubjectModuleProvider.providePublishSubject(activityComponentImpl.applicationComponentImpl.subjectModule);
          case 2:
            // The cast needs a FragmentActivity. Any other Activity throws ClassCastException on
            // the first get().
            return (T) new RxPermissions((androidx.fragment.app.FragmentActivity) activityComponentImpl.activity);
          case 3:
            // The notifier wraps a new InAppNotificationView over this activity.
            return (T) new notification.NotifierFactory().createNotifier(new notification.InAppNotificationView(activityComponentImpl.activity));
          default:
            // Any id outside 0 to 3 throws.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds the three parent graphs until build(). The fragment is the one required input.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private Fragment fragment;
    private final ApplicationComponentImpl applicationComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;

    private FragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public AppGraphComponent build() {
      // Throws IllegalStateException when fragment(...) was not called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // A new fragment graph per build(), so each fragment gets its own camera selector.
      return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // Null throws NullPointerException here. A second call keeps the second fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  // Fragment-scoped graph: one injector per screen in the build.
  private static final class FragmentComponentImpl extends AppGraphComponent {
    /**
     * The fragment that navigator() and the Camera2 API are tied to.
     */
    private final Fragment fragment;
    private final ApplicationComponentImpl applicationComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;
    /**
     * Self-reference handed to the view-under-fragment builder.
     */
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragment) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      // This graph has no initialize(). Its one piece of state is the camera selector, made
      // lazily.
      this.fragment = fragment;
    }

    /**
     * Empty body.
     */
    @Override
    public void injectAuthFragment(AuthFragment fragment) {
      // AuthFragment has no injected members.
    }

    // The start's screens
    private ProjectActions navigator() {
      // A new NavigationModule and navigator on each call. An injection that calls this twice
      // hands out two navigator objects over the same fragment and activity.
      return new NavigationModule().provideFragmentNavigator(fragment, activityComponentImpl.activity);
    }

    @Override
    public void inject(SplashFragment fragment) {
      // The presenter takes a new navigator with the project client, session and analytics
      // singletons.
      SplashBinder.bindState(fragment, new SplashPresenter(navigator(), applicationComponentImpl.projectClientProvider.get(),
          applicationComponentImpl.userInfoRepositoryProvider.get(), applicationComponentImpl.firebaseAnalyticsProvider.get()));
    }

    // The add-scene and scene-editor screens.
    @Override
    public void inject(blog.storybox.android.features.main.projects.project.ProjectFragment fragment) {
      // Seventeen arguments in constructor order. The DisclaimerRepository is new per injection;
      // the rest are shared singletons or this activity's objects.
      app.project.actions.ProjectFragmentSetters.setViewModel(fragment, new app.project.actions.ProjectEditorViewModel(
          applicationComponentImpl.projectReaderProvider.get(), navigator(), activityComponentImpl.activity.getApplication(),
          applicationComponentImpl.projectDownloaderProvider.get(), applicationComponentImpl.projectUploaderProvider.get(),
          applicationComponentImpl.progressTrackerProvider.get(), applicationComponentImpl.sceneRepositoryProvider.get(),
          applicationComponentImpl.userInfoRepositoryProvider.get(), applicationComponentImpl.networkMonitorProvider.get(),
          new app.disclaimer.DisclaimerRepository(applicationComponentImpl.userInfoRepositoryProvider.get(), applicationComponentImpl.mainDatabaseDataSourceProvider.get()),
          applicationComponentImpl.renderServiceClientProvider.get(), applicationComponentImpl.projectClientProvider.get(),
          activityComponentImpl.publishSubjectProvider.get(), applicationComponentImpl.subjectHolderProvider.get(),
          applicationComponentImpl.userRepositoryProvider.get(), applicationComponentImpl.projectRepositoryProvider.get(),
          applicationComponentImpl.clipboardManagerProvider.get()));
      // The same activity PublishSubject the view model received.
      app.project.actions.ProjectFragmentSetters.setSubject(fragment, activityComponentImpl.publishSubjectProvider.get());
      // A new SceneAdapter per injection.
      app.project.actions.ProjectFragmentSetters.setListener(fragment, new app.scene.list.SceneAdapter());
      // Receives the activity's RxPermissions.
      app.project.actions.ProjectFragmentSetters.setPresenter(fragment, activityComponentImpl.rxPermissionsProvider.get());
      // A second navigator, separate from the one inside the view model.
      app.project.actions.ProjectFragmentSetters.setActions(fragment, navigator());
    }

    @Override
    public void inject(NewBlankSceneFragment fragment) {
      // The view model gets the activity, the scene repository, the project client and a new
      // navigator.
      BlankSceneInjector.injectComponent(fragment, new SceneAddViewModel(applicationComponentImpl.sceneRepositoryProvider.get(),
          navigator(), applicationComponentImpl.projectClientProvider.get(), activityComponentImpl.activity));
    }

    // The scene editor and its trim, LUT and overlay screens
    @Override
    public void inject(blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment fragment) {
      // The DisclaimerRepository is new per injection. The scene, project, session and client
      // singletons are shared with the other editor screens.
      app.fenvotra.FenvoTraFragmentInjector.setPresenter(fragment, new app.fenvotra.SceneEditorViewModel(applicationComponentImpl.sceneRepositoryProvider.get(),
          applicationComponentImpl.projectRepositoryProvider.get(), navigator(), applicationComponentImpl.userInfoRepositoryProvider.get(),
          applicationComponentImpl.projectClientProvider.get(), activityComponentImpl.activity,
          new app.disclaimer.DisclaimerRepository(applicationComponentImpl.userInfoRepositoryProvider.get(), applicationComponentImpl.mainDatabaseDataSourceProvider.get()),
          activityComponentImpl.publishSubjectProvider.get()));
      // A new SceneVideoAdapter per injection.
      app.fenvotra.FenvoTraFragmentInjector.setViewModelFactory(fragment, new app.scene2.SceneVideoAdapter());
      app.fenvotra.FenvoTraFragmentInjector.setNavigator(fragment, navigator());
      // Receives the activity's RxPermissions.
      app.fenvotra.FenvoTraFragmentInjector.setImageLoader(fragment, activityComponentImpl.rxPermissionsProvider.get());
      // The same activity PublishSubject the view model received.
      app.fenvotra.FenvoTraFragmentInjector.setEventSubject(fragment, activityComponentImpl.publishSubjectProvider.get());
    }

    @Override
    public void inject(blog.selmetec.android.features.main.projects.fenvotra.lut.LutFragment fragment) {
      // Takes the shared LUT repository, so LUTs parsed by ParseLutsWorker show up here.
      app.lut.LutFragmentFieldInjector.injectPresenter(fragment, new app.lut.LutEditViewModel(applicationComponentImpl.sceneRepositoryProvider.get(),
          applicationComponentImpl.projectRepositoryProvider.get(), applicationComponentImpl.lutRepositoryProvider.get(), navigator(),
          applicationComponentImpl.projectClientProvider.get(), applicationComponentImpl.progressTrackerProvider.get()));
      // A new ItemAdapter per injection.
      app.lut.LutFragmentFieldInjector.injectViewModel(fragment, new app.feed.ItemAdapter());
    }

    // The overlay editor (text, lower thirds, symbols) of a scene
    @Override
    public void inject(blog.storybox.android.features.main.projects.overlay.OverlayFragment instance) {
      // createVideoRepository() builds a new SceneEditorViewModel for each injection.
      OverlayFragmentSetters.injectViewModel(instance, createVideoRepository());
      // Preview and picker each get their own AlignmentAdapter instance.
      OverlayFragmentSetters.injectAlignmentPreview(instance, new AlignmentAdapter());
      OverlayFragmentSetters.injectAlignmentPicker(instance, new AlignmentAdapter());
      // Preview and picker each get their own ColorListAdapter instance.
      OverlayFragmentSetters.injectFontPreview(instance, new ColorListAdapter());
      OverlayFragmentSetters.injectFontPicker(instance, new ColorListAdapter());
      OverlayFragmentSetters.injectColorPicker(instance, new FontAdapter());
      OverlayFragmentSetters.injectSizePicker(instance, new FontSizeAdapter());
      OverlayFragmentSetters.injectTextEditor(instance, new TeldeDexAdapter());
      // The SymbolAdapter takes this activity.
      OverlayFragmentSetters.injectPresenter(instance, new app.events3.SymbolAdapter(activityComponentImpl.activity));
      OverlayFragmentSetters.injectNavigator(instance, navigator());
      OverlayFragmentSetters.injectStyleController(instance, new OverlayListAdapter());
      // The shared Picasso instance, built on first use.
      OverlayFragmentSetters.injectImageLoader(instance, applicationComponentImpl.picassoProvider.get());
      // The same activity PublishSubject the view model received.
      OverlayFragmentSetters.injectSubject(instance, activityComponentImpl.publishSubjectProvider.get());
    }

    @Override
    public void inject(blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogFragment instance) {
      // The presenter's one input is a new navigator.
      teldedex.TeldeDexEditDialogBinder.injectModel(instance, new teldedex.TeldeDexEditPresenter(navigator()));
    }

    /**
     * Twelve arguments. The text color and text background color repositories are new over the
     * shared data source; the rest are shared singletons or this activity's objects.
     */
    private SceneEditorViewModel createVideoRepository() {
      return new SceneEditorViewModel(applicationComponentImpl.sceneRepositoryProvider.get(), applicationComponentImpl.projectRepositoryProvider.get(),
          applicationComponentImpl.lowerThirdsRepositoryProvider.get(), new app.textcolors.TextColorsStoreImpl(applicationComponentImpl.mainDatabaseDataSourceProvider.get()),
          applicationComponentImpl.fontsRepositoryProvider.get(), new app.textbackground.TextBackgroundColorRepository(applicationComponentImpl.mainDatabaseDataSourceProvider.get()),
          applicationComponentImpl.batchRepositoryProvider.get(), navigator(), applicationComponentImpl.progressTrackerProvider.get(),
          applicationComponentImpl.projectClientProvider.get(), activityComponentImpl.activity, activityComponentImpl.publishSubjectProvider.get());
    }

    @Override
    public void inject(blog.selmetec.android.features.main.projects.fenvotra.trim.TrimFragment fragment) {
      // Takes the scene, project and client singletons with a new navigator.
      app.trim.TrimFragmentBinder.setPresenter(fragment, new app.trim.SceneTrimPresenter(applicationComponentImpl.sceneRepositoryProvider.get(),
          applicationComponentImpl.projectRepositoryProvider.get(), applicationComponentImpl.projectClientProvider.get(), navigator()));
    }

    // The main tab's screens and the shared dialogs.
    @Override
    public void inject(InputBottomSheetDialogFragment fragment) {
      // The presenter's one input is a new navigator.
      InputDialogBinder.bindListener(fragment, new InputDialogPresenter(navigator()));
    }

    @Override
    public void inject(ApprovalSummaryFragment fragment) {
      // PostComment gets the client directly. FetchApprovalProcess goes through request(), which
      // also sets the session refresher.
      PostComment postComment = new PostComment();
      postComment.retrofitClient = applicationComponentImpl.retrofitClientProvider.get();
      ApprovalSummaryFragmentBinder.bindViewModel(fragment, new ApprovalSummaryViewModel(activityComponentImpl.activity,
          postComment, applicationComponentImpl.request(new FetchApprovalProcess())));
      // A new adapter per injection.
      ApprovalSummaryFragmentBinder.bindSecondaryPresenter(fragment, new ApprovalSummaryAdapter());
    }

    // The recording screens. One camera selector per fragment component, so a screen
    // and its presenter hold the same camera.
    private app.camera.CameraFactory cameraFactory;

    /**
     * Lazily made once per fragment graph and kept in cameraFactory. The null check ties a screen
     * and its presenter to one selector; a new fragment graph makes a new one.
     */
    private app.camera.CameraFactory cameraFactory() {
      if (cameraFactory == null) {
        // The factory makes the Camera1 API from the activity and the Camera2 API from the
        // fragment, then wraps both in one selector.
        app.camera.CameraApiFactory factory = new app.camera.CameraApiFactory();
        cameraFactory = factory.createCameraSelector(new app.camera.CameraApiSelector(
            factory.createCamera1Api(activityComponentImpl.activity), factory.createCamera2Api(fragment)));
      }
      return cameraFactory;
    }

    @Override
    public void inject(blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment fragment) {
      // The view model takes the selector along with the session, the user store and a new
      // navigator.
      app.camera.verify.VerifyCameraFragmentSetters.setViewModel(fragment, new app.camera.verify.CameraVerifyViewModel(
          applicationComponentImpl.userInfoRepositoryProvider.get(), navigator(), cameraFactory(), applicationComponentImpl.userRepositoryProvider.get()));
      // This second cameraFactory() call returns the selector the view model got.
      app.camera.verify.VerifyCameraFragmentSetters.setPresenter(fragment, cameraFactory());
    }

    @Override
    public void inject(blog.selmetec.android.features.main.projects.camera.facedetected.FaceDetectedFragment fragment) {
      // The view model's one input is a new navigator.
      app.facedetect.FaceDetectedFragmentBinder.setPresenter(fragment, new app.facedetect.FaceDetectedViewModel(navigator()));
    }

    @Override
    public void inject(blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingDialogFragment fragment) {
      // Assigned straight to the public field.
      fragment.presenter = new app.recording.state.FinishedRecordingViewModel(applicationComponentImpl.sceneRepositoryProvider.get(),
          navigator(), applicationComponentImpl.projectClientProvider.get(), activityComponentImpl.activity);
    }

    @Override
    public void injectFragment(blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundFragment fragment) {
      // A new VirtualBackgroundRepository built from the database's DAO, separate from
      // virtualBackgroundRepositoryProvider.
      app.ui.virtualbackground.FragmentFieldInjector.setPresenter(fragment, new app.ui.virtualbackground.VirtualBackgroundViewModel(
          applicationComponentImpl.sceneRepositoryProvider.get(), navigator(), applicationComponentImpl.projectClientProvider.get(),
          new backgrounds.VirtualBackgroundRepository(applicationComponentImpl.mainAppDatabaseProvider.get().virtualBackgroundDao())));
      // A new BackgroundAdapter per injection.
      app.ui.virtualbackground.FragmentFieldInjector.setViewCallback(fragment, new app.background.list.BackgroundAdapter());
    }

    @Override
    public void inject(blog.selmetec.android.features.main.projects.audiorecording.AudioRecordingFragment fragment) {
      // Takes the project repository, the project client and this activity with a new navigator.
      app.audiorecording.AudioRecordingFragmentInjections.injectPresenter(fragment, new app.audiorecording.ProjectEditorStore(
          applicationComponentImpl.projectRepositoryProvider.get(), navigator(), applicationComponentImpl.projectClientProvider.get(),
          activityComponentImpl.activity));
    }

    @Override
    public void injectCameraFragment(blog.selmetec.android.features.main.projects.camera.CameraFragment instance) {
      // The view model and the presenter below share one camera selector, since cameraFactory()
      // returns the stored one.
      app.camera3.CameraFragmentBinder.setViewModel(instance, new app.camera3.CameraSceneViewModel(cameraFactory(), navigator(),
          applicationComponentImpl.sceneRepositoryProvider.get(), activityComponentImpl.activity, applicationComponentImpl.picassoProvider.get(),
          activityComponentImpl.publishSubjectProvider.get(), applicationComponentImpl.projectRepositoryProvider.get()));
      // The second cameraFactory() call returns the selector the view model got.
      app.camera3.CameraFragmentBinder.setPresenter(instance, cameraFactory());
      app.camera3.CameraFragmentBinder.setEventSubject(instance, activityComponentImpl.publishSubjectProvider.get());
      // The activity's RxPermissions, shared with the main screen and the editors.
      app.camera3.CameraFragmentBinder.setPermissionHelper(instance, activityComponentImpl.rxPermissionsProvider.get());
      app.camera3.CameraFragmentBinder.setNavigator(instance, navigator());
    }

    // The collaboration screens
    @Override
    public void inject(blog.selmetec.android.features.main.projects.collaboration.users.UsersFragment fragment) {
      // The presenter takes the project repository and a new navigator.
      app.collaboration.UsersFragmentBinder.bindViewModel(fragment, new app.collaboration.CollaborationPresenter(
          applicationComponentImpl.projectRepositoryProvider.get(), navigator()));
      // A new CollaboratorAdapter per injection.
      app.collaboration.UsersFragmentBinder.bindAdapter(fragment, new app.collaborators.CollaboratorAdapter());
    }

    @Override
    public void inject(blog.selmetec.android.features.main.projects.collaboration.sceneselect.SceneSelectFragment fragment) {
      // The search request is new per injection and goes through request().
      fragment.presenter = new app.collaboration.sceneselect.SceneSelectViewModel(applicationComponentImpl.projectRepositoryProvider.get(),
          applicationComponentImpl.request(new app.selmetec.request.SearchUsersLiteRequest()), navigator(),
          applicationComponentImpl.projectClientProvider.get());
      // A new SelectSceneAdapter per injection.
      fragment.adapter = new app.events4.SelectSceneAdapter();
    }

    @Override
    public void inject(blog.selmetec.android.features.main.projects.collaboration.invite.InviteFragment fragment) {
      // Two requests through request(). The InAppNotificationView here is new, separate from the
      // activity's in-app notifier.
      app.invite.InviteFragmentBinder.bindViewModel(fragment, new app.invite.InviteSearchViewModel(
          applicationComponentImpl.request(new app.selmetec.request.SearchUsersLiteRequest()), applicationComponentImpl.projectRepositoryProvider.get(),
          applicationComponentImpl.request(new app.collab.CollaborationInviteUseCase()), activityComponentImpl.activity,
          new notification.InAppNotificationView(activityComponentImpl.activity), applicationComponentImpl.projectClientProvider.get(), navigator()));
      // This screen takes the activity's BehaviorSubject, not the PublishSubject.
      app.invite.InviteFragmentBinder.bindSubject(fragment, activityComponentImpl.behaviorSubjectProvider.get());
    }

    @Override
    public void inject(VideoFullScreenFragment fragment) {
      // The presenter's one input is this activity.
      fragment.presenter = new VideoFullScreenViewModel(activityComponentImpl.activity);
    }

    @Override
    public void inject(ProjectsFragment fragment) {
      // The presenter shares the project repository and client with the editor screens.
      ProjectsFragmentBinder.setPresenter(fragment, new ProjectListPresenter(applicationComponentImpl.projectRepositoryProvider.get(),
          navigator(), activityComponentImpl.activity, applicationComponentImpl.projectClientProvider.get()));
      // A new ProjectAdapter per injection.
      ProjectsFragmentBinder.setViewModel(fragment, new ProjectAdapter());
      // The activity PublishSubject, shared with the other project screens.
      ProjectsFragmentBinder.setEvents(fragment, activityComponentImpl.publishSubjectProvider.get());
    }

    // The new-project dialog. The subject is the activity's fragment results.
    @Override
    public void inject(blog.selmetec.android.features.main.projects.dialog.NewProjectDialogFragment fragment) {
      // Takes a new navigator, the activity, the project repository and the project client.
      app.newproject.NewProjectDialogBinder.bindState(fragment, new app.newproject.NewProjectPresenter(navigator(),
          activityComponentImpl.activity, applicationComponentImpl.projectRepositoryProvider.get(), applicationComponentImpl.projectClientProvider.get()));
      // The activity PublishSubject, the same one ProjectsFragment takes.
      app.newproject.NewProjectDialogBinder.bindSubject(fragment, activityComponentImpl.publishSubjectProvider.get());
    }

    // The settings screen. Its template check asks the server for the zip's date.
    @Override
    public void inject(blog.selmetec.android.features.main.settings.SettingsFragment fragment) {
      // The TemplateLastModifiedChecker is built directly here, without the Retrofit and GraphQL
      // fields templateLastModifiedChecker() sets. LogoutDataSource and ZipLastModifiedRequest go
      // through request().
      fragment.presenter = new app.main.MainViewModel(navigator(), applicationComponentImpl.userInfoRepositoryProvider.get(),
          applicationComponentImpl.userRepositoryProvider.get(), applicationComponentImpl.request(new app.factory.LogoutDataSource()),
          applicationComponentImpl.firebaseAnalyticsProvider.get(),
          new data.template.sync.TemplateLastModifiedChecker(applicationComponentImpl.templatesRepositoryProvider.get(),
              applicationComponentImpl.request(new app.selmetec.request.ZipLastModifiedRequest())),
          applicationComponentImpl.templateDownloadCoordinatorProvider.get(), applicationComponentImpl.topicSubscriberProvider.get());
    }

    // The render preview. The subject is the activity's fragment results.
    @Override
    public void inject(blog.selmetec.android.features.main.projects.renderpreview.RenderPreviewFragment fragment) {
      // Takes the render client, the project repository and client, a navigator, the activity and
      // its PublishSubject.
      app.preview.RenderPreviewBinder.bindViewModel(fragment, new app.preview.RenderPreviewViewModel(applicationComponentImpl.projectRepositoryProvider.get(),
          applicationComponentImpl.renderServiceClientProvider.get(), applicationComponentImpl.projectClientProvider.get(),
          navigator(), activityComponentImpl.activity, activityComponentImpl.publishSubjectProvider.get()));
      // The same subject the view model received.
      app.preview.RenderPreviewBinder.bindSubject(fragment, activityComponentImpl.publishSubjectProvider.get());
    }

    // The full-screen preview of a logo
    @Override
    public void inject(blog.selmetec.android.features.main.projects.logo.preview.PreviewFullScreenFragment fragment) {
      // A new presenter with no inputs.
      app.preview2.FragmentInjector.injectFactory(fragment, new app.preview2.PreviewFullScreenPresenter());
    }

    // The templates screen (standard and smart templates, new project from one)
    @Override
    public void inject(blog.selmetec.android.features.main.templates.TemplatesFragment fragment) {
      // Builds its own TemplateLastModifiedChecker the way the settings screen does. The
      // SmartTemplateRepository and SmartTemplatesMapper are new per injection; the other stores
      // are shared.
      fragment.presenter = new app.evvodex.EvvoDexViewModel(new data.template.sync.TemplateLastModifiedChecker(
          applicationComponentImpl.templatesRepositoryProvider.get(), applicationComponentImpl.request(new app.selmetec.request.ZipLastModifiedRequest())),
          applicationComponentImpl.request(new app.di.ApiClient()), applicationComponentImpl.templateDownloadCoordinatorProvider.get(),
          applicationComponentImpl.templatesRepositoryProvider.get(), new app.data.template.SmartTemplateRepository(
              applicationComponentImpl.mainDatabaseDataSourceProvider.get(), applicationComponentImpl.userInfoRepositoryProvider.get()),
          applicationComponentImpl.projectRepositoryProvider.get(), applicationComponentImpl.projectClientProvider.get(),
          applicationComponentImpl.progressTrackerProvider.get(), navigator(),
          new app.di.SmartTemplatesMapper(applicationComponentImpl.userInfoRepositoryProvider.get()), activityComponentImpl.activity);
      // A new adapter per injection.
      fragment.adapter = new templatesadapter.TemplatesAdapter();
      // The activity PublishSubject, assigned to the public field.
      fragment.fragmentResult = activityComponentImpl.publishSubjectProvider.get();
    }

    // The video list and the options dialog
    @Override
    public void inject(blog.selmetec.android.features.main.videos.VideoFragment fragment) {
      // Four requests through request(): DeleteVideo, VideosRequest, ShareVideoRequest and
      // UpdateVideoRequest. The transfer, tracker and render client are shared.
      app.videos.VideoFragmentInjections.injectListener(fragment, new app.videos.VideoListPresenter(applicationComponentImpl.videoRepositoryProvider.get(),
          applicationComponentImpl.request(new app.selmetec.request.DeleteVideo()), applicationComponentImpl.request(new app.selmetec.request.VideosRequest()),
          applicationComponentImpl.userInfoRepositoryProvider.get(), applicationComponentImpl.videoTasksProvider.get(),
          applicationComponentImpl.videoTransferProvider.get(), navigator(), applicationComponentImpl.progressTrackerProvider.get(),
          applicationComponentImpl.request(new app.selmetec.request.ShareVideoRequest()), applicationComponentImpl.request(new app.selmetec.request.UpdateVideoRequest()),
          applicationComponentImpl.renderServiceClientProvider.get(), activityComponentImpl.activity, applicationComponentImpl.eventLoggerProvider.get()));
      // The adapter loads thumbnails with the shared Picasso.
      app.videos.VideoFragmentInjections.injectViewModel(fragment, new app.video.list.VideoAdapter(applicationComponentImpl.picassoProvider.get()));
      // The activity PublishSubject, shared with the other main screens.
      app.videos.VideoFragmentInjections.injectSubject(fragment, activityComponentImpl.publishSubjectProvider.get());
    }

    @Override
    public void inject(blog.selmetec.android.features.main.videos.share.BottomSheetShareDialogFragment fragment) {
      // Three requests through request(), with the shared video store, session and event logger.
      fragment.presenter = new video.share.ShareVideoViewModel(navigator(), applicationComponentImpl.request(new FetchApprovalProcess()),
          applicationComponentImpl.videoRepositoryProvider.get(), applicationComponentImpl.userInfoRepositoryProvider.get(),
          applicationComponentImpl.request(new app.selmetec.request.ShareVideoRequest()),
          applicationComponentImpl.request(new approval.FetchApprovalConfiguration()), activityComponentImpl.activity,
          applicationComponentImpl.eventLoggerProvider.get());
    }

    @Override
    public void inject(blog.selmetec.android.features.main.videopreveiw.VideoPreviewDialogFragment fragment) {
      // Takes the video store, the video tasks and a new navigator.
      videopreview.VideoPreviewDialogFragmentInjections.injectPresenter(fragment, new videopreview.VideoPreviewPresenter(
          applicationComponentImpl.videoRepositoryProvider.get(), navigator(), applicationComponentImpl.videoTasksProvider.get()));
    }

    @Override
    public void inject(blog.selmetec.android.features.main.videos.approval.request.RequestApprovalFragment fragment) {
      // Takes the approval and video stores, the video tasks and a new StartApprovalProcess
      // request.
      app.approval.state.RequestApprovalBinder.injectRouter(fragment, new app.approval.state.ApprovalViewModel(activityComponentImpl.activity,
          applicationComponentImpl.approvalRequestRepositoryProvider.get(), applicationComponentImpl.videoRepositoryProvider.get(),
          applicationComponentImpl.videoTasksProvider.get(), applicationComponentImpl.request(new approval.StartApprovalProcess()), navigator()));
      // A new ApprovalAdapter per injection.
      app.approval.state.RequestApprovalBinder.injectPresenter(fragment, new approval2.ApprovalAdapter());
    }

    @Override
    public void inject(blog.selmetec.android.features.main.videos.approval.add.AddApproversFragment fragment) {
      // Takes the search request, a new StartApprovalProcess and the video and approval stores.
      app.approvals.AddApproversFragmentBinder.setCallbacks(fragment, new app.approvals.SearchLiteViewModel(activityComponentImpl.activity,
          applicationComponentImpl.request(new app.selmetec.request.SearchUsersLiteRequest()), applicationComponentImpl.request(new approval.StartApprovalProcess()),
          navigator(), applicationComponentImpl.videoTasksProvider.get(),
          applicationComponentImpl.approvalRequestRepositoryProvider.get(),
          applicationComponentImpl.videoRepositoryProvider.get()));
      // A new ApproverAdapter per injection.
      app.approvals.AddApproversFragmentBinder.setAdapter(fragment, new app.approvers.ApproverAdapter());
    }

    @Override
    public void inject(blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionsDialogFragment fragment) {
      // The presenter's one input is a new navigator.
      app.bottomsheet.BottomSheetOptionsBinder.setListener(fragment, new app.bottomsheet.BottomSheetOptionsPresenter(navigator()));
    }

    @Override
    public void inject(blog.selmetec.android.features.options.OptionsDialogFragment fragment) {
      // The presenter's one input is a new navigator.
      app.options.OptionsDialogFragmentInjector.setPresenter(fragment, new app.options.OptionsPresenter(navigator()));
    }

    @Override
    public void inject(BackgroundColorFragment fragment) {
      // The BackgroundColorsRepositoryImpl is new over the shared data source.
      BackgroundColorFragmentInjector.injectViewModel(fragment, new AddSceneViewModel(applicationComponentImpl.sceneRepositoryProvider.get(),
          navigator(), new BackgroundColorsRepositoryImpl(applicationComponentImpl.mainDatabaseDataSourceProvider.get()),
          applicationComponentImpl.projectClientProvider.get(), activityComponentImpl.activity));
      // A new BackgroundAdapter per injection.
      BackgroundColorFragmentInjector.injectPresenter(fragment, new BackgroundAdapter());
    }

    @Override
    public void inject(BackgroundImageFragment fragment) {
      // The BackgroundImageRepository is new over the shared data source, separate from
      // backgroundImagesRepositoryProvider.
      BackgroundImageSetters.injectDependency(fragment, new BackgroundImageViewModel(applicationComponentImpl.sceneRepositoryProvider.get(),
          navigator(), new BackgroundImageRepository(applicationComponentImpl.mainDatabaseDataSourceProvider.get()),
          applicationComponentImpl.projectClientProvider.get(), activityComponentImpl.activity));
      // A new adapter per injection.
      BackgroundImageSetters.injectPresenter(fragment, new BackgroundImageAdapter());
    }

    // The screens the project editor leads to
    @Override
    public void inject(blog.selmetec.android.features.main.projects.projectsettings.ProjectSettingsFragment instance) {
      // Takes the project and music repositories, the activity and a new navigator.
      app.projectsettings.ProjectSettingsFragmentBindings.setPresenter(instance, new app.projectsettings.ProjectSettingsViewModel(applicationComponentImpl.projectRepositoryProvider.get(), applicationComponentImpl.musicRepositoryProvider.get(), activityComponentImpl.activity, navigator()));
      // The publish subject comes from the activity component's provider. OverlayFragment,
      // ProjectFragment, FenvoTraFragment, ProjectsFragment and RenderPreviewFragment read the
      // same provider.
      app.projectsettings.ProjectSettingsFragmentBindings.setSubject(instance, activityComponentImpl.publishSubjectProvider.get());
    }
    @Override
    public void inject(blog.selmetec.android.features.main.projects.music.SelectMusicFragment instance) {
      // Takes the project repository, the project client and the tracker.
      app.music.SelectMusicFragmentInjector.injectViewModel(instance, new app.music.SelectMusicViewModel(applicationComponentImpl.projectRepositoryProvider.get(),
          applicationComponentImpl.projectClientProvider.get(), applicationComponentImpl.progressTrackerProvider.get()));
      // A new MusicAdapter per injection.
      app.music.SelectMusicFragmentInjector.injectPresenter(instance, new ui.music.MusicAdapter());
    }
    @Override
    public void inject(blog.selmetec.android.features.main.projects.disclaimer.DisclaimerDialogFragment instance) {
      // deviceId() is read at injection time and handed to the presenter.
      app.disclaimer2.DisclaimerDialogFragmentFieldInjector.injectPresenter(instance, new app.disclaimer2.DisclaimerPresenter(
          applicationComponentImpl.projectRepositoryProvider.get(), applicationComponentImpl.deviceId(), navigator()));
    }
    @Override
    public void inject(blog.selmetec.android.features.main.projects.logo.LogoFragment instance) {
      // Set through the fragment's own setters. The logo repository is the one two asset workers
      // fill.
      instance.setPresenter(new app.logos.LogoPresenter(applicationComponentImpl.projectRepositoryProvider.get(), applicationComponentImpl.logoRepositoryProvider.get(),
          applicationComponentImpl.progressTrackerProvider.get(), applicationComponentImpl.projectClientProvider.get(), navigator()));
      // A new LogoAdapter per injection.
      instance.setLogosAdapter(new app.events6.LogoAdapter());
    }
    @Override
    public void inject(blog.selmetec.android.features.main.projects.openercloser.OpenerCloserBottomsheetDialogFragment instance) {
      // Takes the shared opener and closer repositories that two asset workers fill.
      app.viewstate.openercloser.OpenerCloserFragmentBindings.setAnalytics(instance, new app.viewstate.openercloser.ScenePickerPresenter(
          applicationComponentImpl.sceneRepositoryProvider.get(), applicationComponentImpl.openersRepositoryProvider.get(),
          applicationComponentImpl.closersRepositoryProvider.get(), applicationComponentImpl.projectClientProvider.get(),
          activityComponentImpl.activity, navigator(), applicationComponentImpl.progressTrackerProvider.get()));
      // setPresenter receives a new adapter on each injection.
      app.viewstate.openercloser.OpenerCloserFragmentBindings.setPresenter(instance, new app.adapter.ItemAdapter());
    }

    // SSO company search
    @Override
    public void inject(blog.selmetec.android.features.auth.sso.SSOFragment fragment) {
      // The company search request goes through request().
      app.sso.SsoFragmentBinder.bindViewModel(fragment, new app.sso.CompanySearchPresenter(navigator(), activityComponentImpl.activity,
          applicationComponentImpl.request(new app.factory.CompanyPredictionsDataSource())));
    }

    // The transition picked for a scene
    @Override
    public void inject(blog.selmetec.android.features.main.projects.transitions.TransitionsFragment instance) {
      // Takes the shared TransitionManager, not the repository getTransitionRepository() returns.
      app.transition.select.TransitionsFragmentFields.setPresenter(instance, new app.transition.select.TransitionSelectPresenter(
          applicationComponentImpl.sceneRepositoryProvider.get(), applicationComponentImpl.transitionManagerProvider.get(),
          applicationComponentImpl.projectClientProvider.get(), applicationComponentImpl.progressTrackerProvider.get()));
      // The adapter loads previews with the shared Picasso.
      app.transition.select.TransitionsFragmentFields.setAdapter(instance, new app.events.TransitionsAdapter(applicationComponentImpl.picassoProvider.get()));
    }
    @Override
    public void inject(blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryFragment instance) {
      // The view model reads the shared asset store.
      app.addscene3.RecoveryFragmentInjector.injectViewModel(instance, new app.addscene3.AddSceneViewModel(applicationComponentImpl.sceneRepositoryProvider.get(),
          applicationComponentImpl.assetRepositoryProvider.get(), applicationComponentImpl.projectClientProvider.get(), navigator(), activityComponentImpl.activity));
      // A new RecoveryAdapter per injection.
      app.addscene3.RecoveryFragmentInjector.injectAdapter(instance, new app.rx.clicks.RecoveryAdapter());
    }
    @Override
    public void inject(blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaFragment instance) {
      // pipelineRenderer() builds a new pipeline for this presenter.
      importmedia.ImportMediaFragmentBinder.injectPresenter(instance, new importmedia.ImportMediaPresenter(applicationComponentImpl.pipelineRenderer(),
          applicationComponentImpl.sceneRepositoryProvider.get(), navigator(), applicationComponentImpl.projectClientProvider.get(), activityComponentImpl.activity));
      // The activity PublishSubject, shared with the other screens.
      importmedia.ImportMediaFragmentBinder.injectPublishSubject(instance, activityComponentImpl.publishSubjectProvider.get());
    }

    @Override
    public void inject(BackgroundVideoFragment fragment) {
      // The BackgroundVideosRepositoryImpl is new over the shared data source, separate from
      // backgroundVideosRepositoryProvider.
      fragment.presenter = new BackgroundVideoPresenter(applicationComponentImpl.sceneRepositoryProvider.get(), navigator(),
          new BackgroundVideosRepositoryImpl(applicationComponentImpl.mainDatabaseDataSourceProvider.get()),
          applicationComponentImpl.projectClientProvider.get(), activityComponentImpl.activity);
      // A new BackgroundVideoAdapter per injection.
      fragment.adapter = new BackgroundVideoAdapter();
    }

    @Override
    public void bind(LoginFragment fragment) {
      // A local alias that shortens the argument list below.
      ApplicationComponentImpl app = applicationComponentImpl;
      // The activity PublishSubject, set before the view model.
      LoginFragmentInjector.injectSubject(fragment, activityComponentImpl.publishSubjectProvider.get());
      // deviceId() is read twice, once per data source, and both data sources go through
      // request().
      LoginFragmentInjector.injectCallbacks(fragment, new LoginViewModel(navigator(), app.userInfoRepositoryProvider.get(),
          app.request(new LoginDataSource(app.deviceId())), app.request(new ExchangeTokenDataSource(app.deviceId())),
          app.eventLoggerProvider.get(), app.projectClientProvider.get(), app.topicSubscriberProvider.get(),
          app.firebaseAnalyticsProvider.get(), activityComponentImpl.activity));
    }

    @Override
    public void inject(MagicLinkFragment fragment) {
      // The MagicTokenDataSource goes through request().
      fragment.presenter = new MagicLinkPresenter(navigator(), applicationComponentImpl.request(new MagicTokenDataSource()),
          activityComponentImpl.activity);
    }

    @Override
    public void inject(MagicLinkSentFragment fragment) {
      // Same inputs as MagicLinkFragment's presenter, but the presenter class comes from app.auth.
      MagicLinkSentBindings.setPresenter(fragment, new app.auth.MagicLinkPresenter(navigator(),
          applicationComponentImpl.request(new MagicTokenDataSource()), activityComponentImpl.activity));
    }

    @Override
    public void inject(ForgotPasswordSentFragment fragment) {
      // The view model's one input is a new navigator.
      ForgotPasswordSentBinder.bindViewModel(fragment, new ForgotPasswordSentViewModel(navigator()));
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      // The ForgotPasswordRepository goes through request().
      ForgotPasswordFragmentSetters.setPresenter(fragment, new ForgotPasswordViewModel(navigator(),
          applicationComponentImpl.request(new ForgotPasswordRepository()), activityComponentImpl.activity));
    }

    // The main host and its tabs
    @Override
    public void inject(MainFragment fragment) {
      // A local alias that shortens the argument list below.
      ApplicationComponentImpl app = applicationComponentImpl;
      // The checker comes from templateLastModifiedChecker(), which also sets its Retrofit and
      // GraphQL clients.
      MainFragmentFieldInjector.injectPresenter(fragment, new MainPresenter(templateLastModifiedChecker(),
          app.networkMonitorProvider.get(), activityComponentImpl.activity, app.templateDownloadCoordinatorProvider.get(),
          navigator(), app.renderServiceClientProvider.get(), app.itemRepositoryProvider.get()));
      // Receives the activity's RxPermissions.
      MainFragmentFieldInjector.injectViewModel(fragment, activityComponentImpl.rxPermissionsProvider.get());
      // The activity PublishSubject, shared with the other main screens.
      MainFragmentFieldInjector.injectEventSubject(fragment, activityComponentImpl.publishSubjectProvider.get());
    }

    @Override
    public void injectFragment(MainTabFragment fragment) {
      // The presenter takes a new navigator and the session.
      MainTabBinder.setViewModelListener(fragment, new MainTabPresenter(navigator(), applicationComponentImpl.userInfoRepositoryProvider.get()));
      // Receives the shared event logger.
      MainTabBinder.setTabNavigator(fragment, applicationComponentImpl.eventLoggerProvider.get());
      // The activity PublishSubject, shared with the other main screens.
      MainTabBinder.setEventSubject(fragment, activityComponentImpl.publishSubjectProvider.get());
    }

    /**
     * The factory builds the checker from the template repository and a new
     * ZipLastModifiedRequest, then two fields are set on it. The settings and templates screens
     * skip those two fields.
     */
    private TemplateLastModifiedChecker templateLastModifiedChecker() {
      TemplateLastModifiedChecker instance = TemplateLastModifiedCheckerFactory.newInstance(
          applicationComponentImpl.templatesRepositoryProvider.get(), applicationComponentImpl.request(new ZipLastModifiedRequest()));
      // The REST client is set after construction, beside the one the ZipLastModifiedRequest
      // already received through request().
      TemplateSyncInjector.injectRetrofitClient(instance, applicationComponentImpl.retrofitClientProvider.get());
      // The shared GraphqlClient from graphqlClientProvider, not the collaboration service's own
      // client.
      TemplateSyncInjector.injectGraphqlClient(instance, applicationComponentImpl.graphqlClientProvider.get());
      return instance;
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder per call, tied to this fragment graph.
      return new ViewWithFragmentComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl,
          activityComponentImpl, fragmentComponentImpl);
    }
  }

  // Builder for a view-scoped graph under an activity.
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    /**
     * Set through view(...). build() refuses to run without it.
     */
    private View view;
    private final ApplicationComponentImpl applicationComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;

    private ViewComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      // Null throws NullPointerException here. A second call keeps the second view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException when view(...) was not called.
      Preconditions.checkBuilderRequirement(view, View.class);
      // A new view graph per build(), sharing the activity graph above it.
      return new ViewComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
    }
  }

  // View-scoped graph (views injected under an activity).
  private static final class ViewComponentImpl extends ServiceComponent {
    /**
     * Keeps all parent graphs, though the methods below read only the application graph.
     */
    private final ApplicationComponentImpl applicationComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;
    private final View view;

    private ViewComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
        View view) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.view = view;
    }

    // The image views get the app's image loader; the player needs nothing
    @Override
    public void apply(blog.selmetec.android.common.image.SelmetecImageView view) {
      // The image view gets the shared Picasso instance.
      image.ImageViewBinder.setTransformer(view, applicationComponentImpl.picassoProvider.get());
    }

    /**
     * Empty body: nothing is injected.
     */
    @Override
    public void onSimplePlayerReady(blog.selmetec.android.common.player.SimpleVideoPlayer player) {
    }

    // The scene player and the Lottie views
    @Override
    public void onVideoPlayerReady(blog.selmetec.android.common.player.SelmetecVideoPlayer player) {
      // The player gets the shared Picasso instance as its request handler.
      app.glrender.PlayerBindings.setRequestHandler(player, applicationComponentImpl.picassoProvider.get());
    }

    /**
     * Empty body: nothing is injected.
     */
    @Override
    public void onAudioPlayerReady(blog.selmetec.android.common.player.SelmetecAudioPlayer player) {
    }

    @Override
    public void inject(blog.selmetec.android.common.lottie.SelmetecLottieAnimationView view) {
      // Each Lottie view gets a new LottieDelegate over the shared Room database.
      app.lottie2.LottieViewInjections.injectAnimationListener(view, new animation.LottieDelegate(applicationComponentImpl.mainAppDatabaseProvider.get()));
    }
  }

  // Builder for a view-scoped graph nested under a fragment.
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    /**
     * Set through view(...). build() refuses to run without it.
     */
    private View view;
    private final ApplicationComponentImpl applicationComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;
    private final FragmentComponentImpl fragmentComponentImpl;

    private ViewWithFragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public RepositoryComponent build() {
      // Throws IllegalStateException when view(...) was not called.
      Preconditions.checkBuilderRequirement(view, View.class);
      // A new graph per build(), sharing the fragment graph and its camera selector.
      return new ViewWithFragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl,
          activityComponentImpl, fragmentComponentImpl, view);
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      // Null throws NullPointerException here. A second call keeps the second view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  // View-scoped graph under a fragment.
  private static final class ViewWithFragmentComponentImpl extends RepositoryComponent {
    /**
     * Keeps all four parent graphs and the view. The class adds no injection methods of its own.
     */
    private final ApplicationComponentImpl applicationComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;
    private final FragmentComponentImpl fragmentComponentImpl;
    private final View view;

    private ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
        FragmentComponentImpl fragmentComponentImpl, View view) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
      this.view = view;
    }
  }

  // Builder for the service-scoped graph. The service is the one required input.
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    /**
     * Set through service(...). build() refuses to run without it.
     */
    private Service service;
    private final ApplicationComponentImpl applicationComponentImpl;

    private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ViewModelComponent build() {
      // Throws IllegalStateException when service(...) was not called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // A new service graph per build(), sharing only the application graph.
      return new ServiceComponentImpl(applicationComponentImpl, service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // Null throws NullPointerException here. A second call keeps the second service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  // Service-scoped graph; the services' injectors join as the services come in.
  private static final class ServiceComponentImpl extends ViewModelComponent {
    /**
     * Kept for the three bindService methods, which read the application graph's singletons.
     */
    private final ApplicationComponentImpl applicationComponentImpl;
    private final Service service;

    private ServiceComponentImpl(ApplicationComponentImpl applicationComponentImpl, Service service) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.service = service;
    }

    // The collaboration service's fields. ProjectSceneRepositories picks the
    // Realm pair or the GraphQL pair (project and scene repositories) by the user's protocol.
    @Override
    public void bindService(CollaborationService instance) {
      // The first three setters take application singletons: the project reader, the session and
      // the interceptors.
      CollaborationWiring.setCollabNotifier(instance, applicationComponentImpl.projectReaderProvider.get());
      CollaborationWiring.setCollabTracker(instance, applicationComponentImpl.userInfoRepositoryProvider.get());
      CollaborationWiring.setCollabSession(instance, applicationComponentImpl.httpInterceptorsProvider.get());
      // A new GraphqlClient per binding, separate from graphqlClientProvider's. The GraphQL
      // project and scene repositories and the StringIdRequester below all share it.
      app.graphql.GraphqlClient graphql = graphqlClient();
      // The GraphQL scene repository is built before the Realm side so that the same client goes
      // into it.
      app.collab.scene.SceneCollabRepository scenes = sceneCollabRepository(graphql);
      app.projects.sync.CollaborativeProjectRepository projects = collaborativeProjectRepository(graphql);
      // The app-wide Realm client. The queue, the Realm session repository, the Realm project
      // repository and SceneRepositoryImpl all take this one instance.
      app.sync.RealmClient realm = applicationComponentImpl.realmClientProvider.get();
      CollaborationWiring.setCollabQueue(instance, realm);
      // One RepositoryModule instance wraps both the Realm session repository and the final
      // router.
      app.di2.RepositoryModule repositoryModule = new app.di2.RepositoryModule();
      // ProjectSceneRepositories gets four repositories, in order: the Realm project one, the
      // GraphQL project one, the Realm scene one and the GraphQL scene one.
      CollaborationWiring.setCollabRepository(instance, repositoryModule.provideCollaboration(new app.repository.routing.ProjectSceneRepositories(
          new app.projects.sync.RealmCollaborationRepository(realm, applicationComponentImpl.userInfoRepositoryProvider.get(),
              repositoryModule.provideRealmRepository(new app.sync.SessionRepository(realm)), applicationComponentImpl.projectReaderProvider.get(),
              applicationComponentImpl.userContentResolverProvider.get()),
          projects,
          new app.collab.scene.SceneRepositoryImpl(realm, new transition.data.TransitionContentResolverImpl(applicationComponentImpl.context()),
              applicationComponentImpl.projectReaderProvider.get(), sending(new app.collaboration2.StringIdRequester(), graphql),
              new app.scene.ProviderSceneDataSource(applicationComponentImpl.context())),
          scenes)));
    }

    // The GraphQL client, sending to the URL the app's setting names.
    private app.graphql.GraphqlClient graphqlClient() {
      // Built with the shared interceptors, so GraphQL calls carry the same headers as the REST
      // ones.
      return new app.graphql.GraphqlClient(new app.graphql.GraphqlUrlRequester(
          new HttpClientFactory(applicationComponentImpl.httpInterceptorsProvider.get()), new ApiConfig().getGraphqlUrl()));
    }

    // The GraphQL project repository: project queries and mutations through the collaboration use cases.
    private app.projects.sync.CollaborativeProjectRepository collaborativeProjectRepository(app.graphql.GraphqlClient graphql) {
      // The session is read once and passed to the three use cases that need it.
      app.data.userinfo.UserInfoRepository session = applicationComponentImpl.userInfoRepositoryProvider.get();
      // Fourteen use cases, each passed through sending() so they share the one client. The
      // project reader sits among them in the constructor's order.
      return new app.projects.sync.CollaborativeProjectRepository(sending(new app.collaboration2.FetchProjectsUseCase(session), graphql),
          sending(new app.collaboration2.LoadPrivateRealmUseCase(applicationComponentImpl.userContentResolverProvider.get(), session), graphql),
          sending(new app.collaboration2.ObjectIdTimestampQuery(), graphql), sending(new app.collaboration2.UserProjectLoader(session), graphql),
          sending(new app.collaboration2.ObjectIdRequester(), graphql), sending(new app.collaboration2.DeleteProjectUseCase(), graphql),
          sending(new app.collaboration2.RenameProject(), graphql), sending(new app.collaboration2.UpdateProjectLogoUseCase(), graphql),
          sending(new app.collaboration2.UpdateMusicUseCase(), graphql), sending(new app.collaboration2.ProjectUpdater(), graphql),
          sending(new app.collaboration2.InviteUserToSceneUseCase(), graphql), sending(new app.collaboration2.RemoveUserFromScene(), graphql),
          applicationComponentImpl.projectReaderProvider.get(), sending(new app.collaboration2.UpdateAudioMixer(), graphql),
          sending(new app.collaboration2.AudioOverlaysUpdater(), graphql));
    }

    // The GraphQL scene repository, its use cases sending through the GraphQL client.
    private app.collab.scene.SceneCollabRepository sceneCollabRepository(app.graphql.GraphqlClient graphql) {
      // Fourteen use cases sent through the shared client, then the project reader, a new
      // ProviderSceneDataSource and a new TransitionContentResolverImpl.
      return new app.collab.scene.SceneCollabRepository(sending(new app.collaboration2.SoundEnabledUpdater(), graphql),
          sending(new app.collaboration2.LogoEnabledUpdater(), graphql), sending(new app.collaboration2.SceneDeleter(), graphql),
          sending(new app.collaboration2.SelectedTransitionUpdater(), graphql), sending(new app.collaboration2.OpenerCloserDeleter(), graphql),
          sending(new app.collaboration2.UpdateOpenerCloserUseCase(), graphql), sending(new app.collaboration2.InsertNewSceneUseCase(), graphql),
          sending(new app.collaboration2.UpdateScenePositions(), graphql), sending(new app.collaboration2.UpdateSceneTakes(), graphql),
          sending(new app.collaboration2.ConsentsUpdater(), graphql), sending(new app.collaboration2.VirtualBackgroundUpdater(), graphql),
          sending(new app.collaboration2.UpdateLutUseCase(), graphql), sending(new app.collaboration2.UpdateSceneOverlays(), graphql),
          sending(new app.collaboration2.UpdateSceneUseCase(), graphql), applicationComponentImpl.projectReaderProvider.get(),
          new app.scene.ProviderSceneDataSource(applicationComponentImpl.context()),
          new transition.data.TransitionContentResolverImpl(applicationComponentImpl.context()));
    }

    /**
     * Generic so the caller keeps the concrete use case type. It sets the client on the object it
     * was given and returns that same object.
     */
    private static <T extends data.template.sync.RemoteDataSource> T sending(T source, app.graphql.GraphqlClient graphql) {
      source.setApolloClient(graphql);
      return source;
    }

    // The processing service renders through the project reader and the render
    // pipeline, and shows its progress notification with the stop action.
    @Override
    public void bindService(ProcessingService service) {
      // The pipeline is a new one from pipelineRenderer(), not shared with the import media
      // screen's.
      service.setRenderer(new ProjectRenderer(applicationComponentImpl.projectReaderProvider.get(),
          applicationComponentImpl.pipelineRenderer(), new app.video.storage.ContentVideoRepository(applicationComponentImpl.context()),
          applicationComponentImpl.userInfoRepositoryProvider.get()));
      // A new notification manager per binding. It shares the SubjectHolder with
      // exportEventHandlerProvider's instance.
      service.setEventHandler(new ProcessingNotificationManager(applicationComponentImpl.context(),
          applicationComponentImpl.subjectHolderProvider.get()));
    }

    // FCMService takes the same SubjectHolder that MainActivity receives.
    @Override
    public void bindService(FCMService instance) {
      // Assigned straight to the public field. The holder is the case 5 singleton.
      instance.messageReceiveProvider = applicationComponentImpl.subjectHolderProvider.get();
    }
  }
}
