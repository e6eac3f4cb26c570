/*
 * Builds the app's dependency graph. An application-wide component keeps one provider per binding,
 * and nested builders create retained, activity, fragment and service components that keep
 * references to their parent components. Each application binding is served by a SwitchingProvider
 * keyed by an integer id. Its get() splits ids into blocks of one hundred and builds the object in
 * a switch, drawing dependencies from other providers of the same component. The service component
 * assembles collaboration messaging: a connection over the application's socket, a message channel
 * and sender on top of that connection, and a dispatcher that joins incoming and outgoing
 * receivers with handler sets made from newly injected action objects. Builders follow a
 * set-then-build order: the seed object (activity, fragment or saved-state holder) goes to a()
 * before build() is called.
 */
package app.injection;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.work.WorkerParameters;
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectTakeFinishWorker;
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectVoiceOverAssetStartWorker;
import blog.selmetec.android.data.workers.project.upload.workers.UploadProjectVoiceOverFinishWorker;
import blog.selmetec.android.data.workers.video.upload.workers.UploadVideoChunkWorker;
import blog.selmetec.android.data.workers.video.upload.workers.UploadVideoConsentsWorker;
import blog.selmetec.android.service.processing.ProcessingService;
import blog.selmetec.data.database.IMainDatabaseDataSource;

import modules.WorkModule;

import actions.DeleteProjectUseCaseFactory;
import app.collaboration2.ProjectUpdater;
import app.collaboration2.SelectedTransitionUpdater;
import app.collaboration2.StringIdRequester;
import app.collaboration2.UpdateScenePositions;
import actions.UpdateScenePositionsFactory;
import app.collaboration2.UpdateSceneTakes;
import app.collaboration2.UpdateSceneUseCase;
import app.collaboration2.VirtualBackgroundUpdater;

/**
 * Outer holder for the component implementations; every one of them is a private static nested
 * class, so objects reach each other only through the references passed into their constructors.
 */
public abstract class DaggerAppComponent {

    /**
     * Application-scoped component. It keeps one mf.c_2 field per binding plus the module
     * instances it was given. The nested SwitchingProvider reads them through the static accessXxx
     * methods, because a static nested class has no implicit reference to an instance of this
     * class.
     */
    private static final class ApplicationComponentImpl extends AppSingletonComponent {
        /**
         * All provider fields share the type mf.c_2, so each value is cast where get() is called.
         * Passing the wrong provider to a constructor or factory still compiles, and the mismatch
         * may only show up at runtime, so match field names carefully when editing a case.
         */
        private mf.c_2 errorReporterProvider;
        private mf.c_2 collaborationUrlProvider;
        private mf.c_2 voiceOverUploaderProvider;
        private mf.c_2 collaborationSettingsProvider;
        private mf.c_2 apiFactoryProvider;
        private mf.c_2 assetUploaderProvider;
        private mf.c_2 downloadClientProvider;
        private mf.c_2 templateSettingsProvider;
        private mf.c_2 templateApiProvider;
        private mf.c_2 networkMonitorProvider;
        private mf.c_2 videoRepositoryProvider;
        private mf.c_2 userRepositoryProvider;
        private mf.c_2 videoUploadRepositoryProvider;
        private mf.c_2 consentsUploaderProvider;
        private mf.c_2 mainDatabaseProvider;
        private mf.c_2 videoSettingsProvider;
        private mf.c_2 videoChunkStoreProvider;
        private mf.c_2 clientConfigProvider;
        private mf.c_2 preferencesSourceProvider;
        private mf.c_2 authInterceptorProvider;
        private mf.c_2 videoApiProvider;
        private mf.c_2 socketOptionsProvider;
        private mf.c_2 mainDatabaseDataSourceProvider;
        private mf.c_2 apiUrlProvider;
        private mf.c_2 jsonSerializerProvider;
        private mf.c_2 headerInterceptorProvider;
        private mf.c_2 loggingInterceptorProvider;
        private mf.c_2 networkSettingsProvider;
        private mf.c_2 processingApiProvider;
        private mf.c_2 projectApiProvider;
        private mf.c_2 consentRepositoryProvider;
        private mf.c_2 startupSettingsProvider;
        private mf.c_2 fontStoreProvider;
        private mf.c_2 videoChunkUploaderProvider;
        private mf.c_2 fileManagerProvider;
        private mf.c_2 uploadCompletionApiProvider;
        /**
         * The module fields are final, so every binding built from them sees the same module
         * objects for the component's lifetime. applicationContextModule is the only one the
         * switch below reads, always through kf.b_2.a.
         */
        private final kf.a_2 applicationContextModule;
        private final modules.AppModule appModule;
        private final modules.DataModule dataModule;
        private final settings.SettingsModule settingsModule;
        private final WorkModule workModule;

        /**
         * One class serves many bindings. Each instance carries the component and a numeric id,
         * and get() picks what to build from the id. Adding a binding therefore means choosing a
         * new id and adding a case in the switch for its hundreds block.
         */
        private static final class SwitchingProvider implements mf.c_2 {
            private final ApplicationComponentImpl applicationComponentImpl;

            /**
             * Fixed at construction and the only input to the choice in get(), so two instances
             * with the same id build the same kind of object.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.id = id;
            }

            /**
             * Builds the bindings numbered from 100 up. get() calls it only when id / 100 equals
             * 1. Every return constructs a new object, so any reuse across calls depends on how
             * the caller wraps this provider.
             */
            private Object createHighRange() {
                switch (id) {
                    // Id 103 returns a p0.b_2 rather than a worker. Its a(Context,
                    // WorkerParameters) creates a new UploadVideoChunkWorker on each call, looking
                    // up the worker's dependencies at that moment instead of when the p0.b_2
                    // itself was built.
                    case 103:
                        return new p0.b_2() {
                            @Override
                            public UploadVideoChunkWorker a(Context context, WorkerParameters parameters) {
                                // The chunk uploader and chunk store go in as providers,
                                // unresolved, while the upload repository, network monitor, error
                                // reporter and file manager are resolved with get() and cast here.
                                // The anonymous class reaches the component through
                                // accessApplicationComponentImpl on SwitchingProvider.this, and
                                // the argument positions must follow the worker constructor.
                                return new UploadVideoChunkWorker(context, parameters,
                                        ApplicationComponentImpl.accessVideoChunkUploaderProvider(SwitchingProvider.accessApplicationComponentImpl(SwitchingProvider.this)),
                                        ApplicationComponentImpl.accessVideoChunkStoreProvider(SwitchingProvider.accessApplicationComponentImpl(SwitchingProvider.this)),
                                        (video.VideoUploadRepository) ApplicationComponentImpl.accessVideoUploadRepositoryProvider(SwitchingProvider.accessApplicationComponentImpl(SwitchingProvider.this)).get(),
                                        (network.NetworkMonitor) ApplicationComponentImpl.accessNetworkMonitorProvider(SwitchingProvider.accessApplicationComponentImpl(SwitchingProvider.this)).get(),
                                        (logging.ErrorReporter) ApplicationComponentImpl.accessErrorReporterProvider(SwitchingProvider.accessApplicationComponentImpl(SwitchingProvider.this)).get(),
                                        (files.FileManager) ApplicationComponentImpl.accessFileManagerProvider(SwitchingProvider.accessApplicationComponentImpl(SwitchingProvider.this)).get());
                            }
                        };
                    // Same per-call worker pattern as id 103; after the context and parameters it
                    // passes only the consents uploader provider, unresolved.
                    case 104:
                        return new p0.b_2() {
                            @Override
                            public UploadVideoConsentsWorker a(Context context, WorkerParameters parameters) {
                                return new UploadVideoConsentsWorker(context, parameters,
                                        ApplicationComponentImpl.accessConsentsUploaderProvider(SwitchingProvider.accessApplicationComponentImpl(SwitchingProvider.this)));
                            }
                        };
                    // The startup settings provider itself is handed to ApplicationInitializer, so
                    // that class decides when to call get() on it.
                    case 105:
                        return new init.ApplicationInitializer(ApplicationComponentImpl.accessStartupSettingsProvider(applicationComponentImpl));
                    // Ids 106 to 109 build initializers with no arguments; a new instance comes
                    // back on every call.
                    case 106:
                        return new init.ThemeInitializer();
                    case 107:
                        return new StartupInitializer();
                    case 108:
                        return new app.init.ReportInitializer();
                    case 109:
                        return new init.LoggerInitializer();
                    // Ids 111 and 112 both resolve the main database data source with get() at
                    // construction, so the scene and project repositories hold whatever object
                    // that provider returns at that time.
                    case 111:
                        return new app.collab.scene.SceneRepositoryImpl((IMainDatabaseDataSource) ApplicationComponentImpl.accessMainDatabaseDataSourceProvider(applicationComponentImpl).get());
                    case 112:
                        return new projects.ProjectRepositoryImpl((IMainDatabaseDataSource) ApplicationComponentImpl.accessMainDatabaseDataSourceProvider(applicationComponentImpl).get());
                    // ProcessingQueue takes no arguments and, like the other no-argument cases, is
                    // created anew on each call into this switch.
                    case 113:
                        return new processing.ProcessingQueue();
                    // The serializer is resolved and the API base URL is cast to String from its
                    // provider. Both must be obtainable when this client is built, because neither
                    // is deferred.
                    case 114:
                        return new api.CollaborationApiClient((json.JsonSerializer) ApplicationComponentImpl.accessJsonSerializerProvider(applicationComponentImpl).get(),
                                (String) ApplicationComponentImpl.accessApiUrlProvider(applicationComponentImpl).get());
                    // Ids 115 and 133 both pass the main database provider itself to their
                    // factories, leaving the call to get() to the factory.
                    case 115:
                        return modules.ProvideDatabaseFactory.provide(ApplicationComponentImpl.accessMainDatabaseProvider(applicationComponentImpl));
                    // Several cases feed the result of kf.b_2.a(applicationContextModule) into
                    // constructors; ConnectivityChecker takes only that value.
                    case 116:
                        return new connectivity.ConnectivityChecker(kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)));
                    // The download client goes in as an unresolved provider, followed by the
                    // kf.b_2.a value.
                    case 117:
                        return new download.Downloader(ApplicationComponentImpl.accessDownloadClientProvider(applicationComponentImpl),
                                kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)));
                    // Ids 118 and 120 share the API factory provider and each adds its own
                    // API-specific provider; all of these are handed over unresolved.
                    case 118:
                        return modules.ProvideUploadApiFactory.provide(ApplicationComponentImpl.accessApiFactoryProvider(applicationComponentImpl),
                                ApplicationComponentImpl.accessProcessingApiProvider(applicationComponentImpl));
                    // The font store is resolved and cast here, so FontRepository receives the
                    // value, not the provider.
                    case 119:
                        return new app.fonts.FontRepository((fontdata.FontStore) ApplicationComponentImpl.accessFontStoreProvider(applicationComponentImpl).get());
                    case 120:
                        return modules.ProvideProjectApiFactory.provide(ApplicationComponentImpl.accessApiFactoryProvider(applicationComponentImpl),
                                ApplicationComponentImpl.accessProjectApiProvider(applicationComponentImpl));
                    // Builds the HTTP client from network settings, the context value, the
                    // serializer, the client config and five interceptors, in the order user
                    // agent, header, auth, connectivity, logging. The user-agent and connectivity
                    // interceptors are constructed new on each call; header, auth and logging
                    // arrive as providers. Reordering the arguments changes which interceptor
                    // lands in which parameter of HttpClientFactory.provide.
                    case 121:
                        return http.HttpClientFactory.provide(ApplicationComponentImpl.accessNetworkSettingsProvider(applicationComponentImpl),
                                kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)),
                                (json.JsonSerializer) ApplicationComponentImpl.accessJsonSerializerProvider(applicationComponentImpl).get(),
                                (af.a_2) ApplicationComponentImpl.accessClientConfigProvider(applicationComponentImpl).get(),
                                new http.UserAgentInterceptor(),
                                ApplicationComponentImpl.accessHeaderInterceptorProvider(applicationComponentImpl),
                                ApplicationComponentImpl.accessAuthInterceptorProvider(applicationComponentImpl),
                                new http.ConnectivityInterceptor(),
                                ApplicationComponentImpl.accessLoggingInterceptorProvider(applicationComponentImpl));
                    // The cache reads the same network settings provider as id 121, so both
                    // bindings share one settings source.
                    case 122:
                        return http.HttpCacheFactory.provide(ApplicationComponentImpl.accessNetworkSettingsProvider(applicationComponentImpl),
                                kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)));
                    // Thumbnail generation takes the context value and a FileManager resolved
                    // once, at construction.
                    case 123:
                        return new thumbnails.ThumbnailGenerator(kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)),
                                (files.FileManager) ApplicationComponentImpl.accessFileManagerProvider(applicationComponentImpl).get());
                    // AssetUploadManager and RenderManager (id 128) both take the asset uploader
                    // and the error reporter resolved at construction, so a change to either
                    // binding affects both.
                    case 124:
                        return new assetupload.AssetUploadManager(kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)),
                                (assets.AssetUploader) ApplicationComponentImpl.accessAssetUploaderProvider(applicationComponentImpl).get(),
                                (logging.ErrorReporter) ApplicationComponentImpl.accessErrorReporterProvider(applicationComponentImpl).get());
                    // The preferences source provider goes to the factory unresolved.
                    case 125:
                        return modules.ProvidePreferencesFactory.provide(ApplicationComponentImpl.accessPreferencesSourceProvider(applicationComponentImpl));
                    // ProjectSyncRepository takes the user repository first and the data source
                    // second, while DraftRepository (id 127) takes them in the opposite order;
                    // keep each order when editing.
                    case 126:
                        return new sync.ProjectSyncRepository((userdata.UserRepository) ApplicationComponentImpl.accessUserRepositoryProvider(applicationComponentImpl).get(),
                                (IMainDatabaseDataSource) ApplicationComponentImpl.accessMainDatabaseDataSourceProvider(applicationComponentImpl).get());
                    case 127:
                        return new drafts.DraftRepository((IMainDatabaseDataSource) ApplicationComponentImpl.accessMainDatabaseDataSourceProvider(applicationComponentImpl).get(),
                                (userdata.UserRepository) ApplicationComponentImpl.accessUserRepositoryProvider(applicationComponentImpl).get());
                    case 128:
                        return new render.RenderManager(kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)),
                                (app.video.storage.VideoRepository) ApplicationComponentImpl.accessVideoRepositoryProvider(applicationComponentImpl).get(),
                                (assets.AssetUploader) ApplicationComponentImpl.accessAssetUploaderProvider(applicationComponentImpl).get(),
                                (logging.ErrorReporter) ApplicationComponentImpl.accessErrorReporterProvider(applicationComponentImpl).get());
                    // Both the settings and API providers are passed unresolved to the video
                    // repository factory.
                    case 129:
                        return video.VideoRepositoryFactory.provide(ApplicationComponentImpl.accessVideoSettingsProvider(applicationComponentImpl),
                                ApplicationComponentImpl.accessVideoApiProvider(applicationComponentImpl));
                    // ExportManager takes the consent repository first and the context value
                    // second, unlike the cases where the context leads.
                    case 130:
                        return new export.ExportManager((consents.ConsentRepository) ApplicationComponentImpl.accessConsentRepositoryProvider(applicationComponentImpl).get(),
                                kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)),
                                (video.VideoUploadRepository) ApplicationComponentImpl.accessVideoUploadRepositoryProvider(applicationComponentImpl).get(),
                                (logging.ErrorReporter) ApplicationComponentImpl.accessErrorReporterProvider(applicationComponentImpl).get());
                    // Ids 131 and 132 both read the collaboration settings provider. Id 131 adds
                    // socket options resolved and cast to gh.b_2; id 132 adds the collaboration
                    // URL cast to String.
                    case 131:
                        return collaboration.ProvideSocketFactory.provide(ApplicationComponentImpl.accessCollaborationSettingsProvider(applicationComponentImpl),
                                (gh.b_2) ApplicationComponentImpl.accessSocketOptionsProvider(applicationComponentImpl).get());
                    case 132:
                        return collaboration.ProvideServerUrlFactory.provide(ApplicationComponentImpl.accessCollaborationSettingsProvider(applicationComponentImpl),
                                (String) ApplicationComponentImpl.accessCollaborationUrlProvider(applicationComponentImpl).get());
                    case 133:
                        return modules.ProvideDatabaseDataSourceFactory.provide(ApplicationComponentImpl.accessMainDatabaseProvider(applicationComponentImpl));
                    // Ids 134 and 136 create file stores from the context value alone, and each
                    // call returns a new store.
                    case 134:
                        return new assets.AssetFileStore(kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)));
                    // Template repository from unresolved settings and API providers, the same
                    // shape as id 129 for videos.
                    case 135:
                        return templates.TemplateRepositoryFactory.provide(ApplicationComponentImpl.accessTemplateSettingsProvider(applicationComponentImpl),
                                ApplicationComponentImpl.accessTemplateApiProvider(applicationComponentImpl));
                    case 136:
                        return new scenes.SceneFileStore(kf.b_2.a(ApplicationComponentImpl.accessApplicationContextModule(applicationComponentImpl)));
                    // Any id in this block without a case, such as 137, ends here with an
                    // AssertionError carrying the id.
                    default:
                        throw new AssertionError(id);
                }
            }

            /**
             * Entry point for every application-level binding. It sends the id to one of two
             * switch methods by its hundreds block.
             */
            @Override
            public Object get() {
                // Bindings are grouped in blocks of one hundred ids.
                int i1 = id / 100;
                if (i1 == 0) {
                    return createLowRange();
                }
                else if (i1 == 1) {
                    return createHighRange();
                }
                // Reached for ids of 200 and above and for negative ids such as -150, which gives
                // -1 because Java division truncates toward zero; -50 gives 0 and goes to
                // createLowRange.
                throw new AssertionError(id);
            }
        }

    }

    /**
     * Component for a view inside a fragment; it records references to the application, retained,
     * activity and fragment components it was created under.
     */
    private static final class ViewComponentImpl2 extends AppViewWithFragmentComponent {

        private final ApplicationComponentImpl applicationComponentImpl;

        private final FragmentComponentImpl fragmentComponentImpl;

        private final ViewComponentImpl2 viewComponentImpl = this;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        /**
         * The caller must pass the same component chain that the fragment component belongs to;
         * the constructor stores only those component references.
         */
        private ViewComponentImpl2(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
                FragmentComponentImpl fragmentComponentImpl, View view) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }

    }

    /**
     * Builder for fragment components. Call a(fragment) first, then build(). It carries the
     * application, retained and activity components from the level above and links the new
     * component to them.
     */
    private static final class FragmentComponentBuilder implements hf.c_2 {

        private final ActivityComponentImpl activityComponentImpl;

        /**
         * Null until a() runs. build() uses the last fragment set, so a second a() call on the
         * same builder replaces the first.
         */
        private Fragment fragment;

        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private FragmentComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            // The fragment goes through mf.b_2.b before being stored, and the builder returns
            // itself so that a() and build() can be chained.
            this.fragment = (Fragment) mf.b_2.b(fragment);
            return this;
        }

        @Override
        public AppFragmentComponent build() {
            // Passes the fragment field and Fragment.class to mf.b_2.a before anything is
            // constructed; this is the step that relies on a() having been called first.
            mf.b_2.a(fragment, Fragment.class);
            // New FragmentBindingsModule and FragmentModule instances are made on each build, so
            // two fragment components never share module objects.
            return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl,
                    new fragments.FragmentBindingsModule(), new modules.FragmentModule(), fragment);
        }

    }

    /**
     * Same set-then-build contract as the fragment builder, one level up. The retained component's
     * b() creates it, and it produces an activity component.
     */
    private static final class ActivityComponentBuilder implements hf.a_2 {

        private final ApplicationComponentImpl applicationComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private Activity activity;

        private ActivityComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            // The activity passes through mf.b_2.b before being stored; the builder is returned
            // for chaining.
            this.activity = (Activity) mf.b_2.b(activity);
            return this;
        }

        @Override
        public AppActivityComponent build() {
            // Runs mf.b_2.a on the activity field with Activity.class, so a() must have supplied
            // the activity before this call.
            mf.b_2.a(activity, Activity.class);
            // Fresh ActivityModule and ActivityBindingsModule objects on each build. The activity
            // and both parent components go to the new component.
            return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl,
                    new modules.ActivityModule(), new activities.ActivityBindingsModule(), activity);
        }

    }

    /**
     * Created with the application component only; the saved-state holder must be supplied through
     * a() before build() can create the retained component.
     */
    private static final class ActivityRetainedComponentBuilder implements hf.b_2 {

        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Set by a(). build() passes it to mf.b_2.a with jf.h_2.class and then into the retained
         * component's constructor.
         */
        private jf.h_2 savedStateHandleHolder;

        private ActivityRetainedComponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
            this.applicationComponentImpl = applicationComponentImpl;
        }

        @Override
        public AppActivityRetainedComponent build() {
            mf.b_2.a(savedStateHandleHolder, jf.h_2.class);
            return new ActivityRetainedComponentImpl(applicationComponentImpl, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedComponentBuilder a(jf.h_2 holder) {
            savedStateHandleHolder = (jf.h_2) mf.b_2.b(holder);
            return this;
        }

    }

    /**
     * Sits between the application and activity components. Each call to b() starts a new activity
     * builder bound to this same retained instance.
     */
    private static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Assigned in initialize(), which the constructor calls, so a() can read it right after
         * construction.
         */
        private mf.c_2 provideActivityRetainedLifecycleProvider;

        private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                jf.h_2 savedStateHandleHolder) {
            this.applicationComponentImpl = applicationComponentImpl;
            // initialize must run inside the constructor because a() dereferences
            // provideActivityRetainedLifecycleProvider without a null check.
            initialize(savedStateHandleHolder);
        }

        @Override
        public df.a_2 a() {
            return (df.a_2) provideActivityRetainedLifecycleProvider.get();
        }

        @Override
        public hf.a_2 b() {
            // A new builder on each call; every activity created from it has this retained
            // component as its parent.
            return new DaggerAppComponent.ActivityComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl);
        }

        private void initialize(jf.h_2 savedStateHandleHolder) {
            // Wraps the id 0 SwitchingProvider with mf.a_2.a and stores the result in the only
            // provider field this component has.
            provideActivityRetainedLifecycleProvider = mf.a_2.a(
                    new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, 0));
        }

        /**
         * Switch with a single binding. Id 0 returns jf.c_2.a(); any other id throws an
         * AssertionError carrying the id.
         */
        private static final class SwitchingProvider implements mf.c_2 {
            private final ApplicationComponentImpl applicationComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        return jf.c_2.a();
                    default: throw new AssertionError(id);
                }
            }

        }

    }

    /**
     * Service-level component that builds the collaboration messaging stack. Three bindings
     * (connection, dispatcher, message channel) sit in provider fields. The other objects here,
     * including every action handler, come from private methods that construct them anew on each
     * call.
     */
    private static final class ServiceComponentImpl extends AppServiceComponent {

        private static final class SwitchingProvider implements mf.c_2 {
            private final ApplicationComponentImpl applicationComponentImpl;

            private final ServiceComponentImpl serviceComponentImpl;

            private final int id;

            SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, ServiceComponentImpl serviceComponentImpl,
                    int id) {
                this.applicationComponentImpl = applicationComponentImpl;
                this.serviceComponentImpl = serviceComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    // Id 0, the connection: the collaboration module's factory wraps a new
                    // SocketConnection.
                    case 0:
                        return collaboration.ProvideConnectionFactory.provide(ServiceComponentImpl.accessCollaborationModule(serviceComponentImpl),
                                ServiceComponentImpl.accessSocketConnection(serviceComponentImpl));
                    // Id 1, the dispatcher: it comes from collaborationDispatcher(), which itself
                    // reads the connection and message channel providers, so ids 0 and 2 must be
                    // resolvable by then.
                    case 1:
                        return collaboration.ProvideDispatcherFactory.provide(ServiceComponentImpl.accessCollaborationModule(serviceComponentImpl),
                                ServiceComponentImpl.accessCollaborationDispatcher(serviceComponentImpl));
                    // Id 2, the message channel: the module factory wraps a new MessageSender
                    // built over the connection from id 0.
                    case 2:
                        return collaboration.ProvideMessageChannelFactory.provide(ServiceComponentImpl.accessCollaborationModule(serviceComponentImpl),
                                ServiceComponentImpl.accessMessageSender(serviceComponentImpl));
                    // Only ids 0, 1 and 2 are created by initialize(); any other id throws with
                    // the id in the message.
                    default: throw new AssertionError(id);
                }
            }

        }

        /**
         * Ids do not follow field order: connectionProvider uses id 0, messageChannelProvider id 2
         * and dispatcherProvider id 1. Keep each field paired with the case that builds its type.
         */
        private mf.c_2 connectionProvider;

        private mf.c_2 messageChannelProvider;

        private mf.c_2 dispatcherProvider;

        private final ServiceComponentImpl serviceComponentImpl = this;

        private final ApplicationComponentImpl applicationComponentImpl;

        /**
         * Kept so the SwitchingProvider can pass it to the three Provide*Factory calls through
         * accessCollaborationModule.
         */
        private final collaboration.CollaborationModule collaborationModule;

        private ServiceComponentImpl(ApplicationComponentImpl applicationComponentImpl,
                collaboration.CollaborationModule collaborationModule, Service service) {
            this.applicationComponentImpl = applicationComponentImpl;
            this.collaborationModule = collaborationModule;
            // initialize runs after collaborationModule is assigned, so the providers it creates
            // find the module already set.
            initialize(collaborationModule, service);
        }

        /**
         * Sets the local store and the collaboration API on an action through
         * ActionMembersInjector, each resolved from the application component at injection time,
         * and returns the same instance. The other collaboration inject methods below repeat these
         * two steps; a new action type needs its own inject method plus a factory method that
         * calls it.
         */
        private app.collaboration2.ObjectIdRequester injectObjectIdRequester(app.collaboration2.ObjectIdRequester instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.SceneDeleter injectSceneDeleter(app.collaboration2.SceneDeleter instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.ObjectIdTimestampQuery injectObjectIdTimestampQuery(app.collaboration2.ObjectIdTimestampQuery instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }



        /**
         * Member injection for ProcessingService. Five dependencies are resolved and cast, while
         * the processing API goes in as its provider, unresolved. The service gets them only when
         * this method runs on it.
         */
        private ProcessingService injectProcessingServiceMembers(ProcessingService service) {
            processing.ProcessingServiceInjector.injectVideoRepository(service, (app.video.storage.VideoRepository) ApplicationComponentImpl.accessVideoRepositoryProvider(applicationComponentImpl).get());
            processing.ProcessingServiceInjector.injectFileManager(service, (files.FileManager) ApplicationComponentImpl.accessFileManagerProvider(applicationComponentImpl).get());
            processing.ProcessingServiceInjector.injectProcessingApi(service, ApplicationComponentImpl.accessProcessingApiProvider(applicationComponentImpl));
            processing.ProcessingServiceInjector.injectRenderer(service, (render.Renderer) ApplicationComponentImpl.accessRendererProvider(applicationComponentImpl).get());
            processing.ProcessingServiceInjector.injectUserRepository(service, (userdata.UserRepository) ApplicationComponentImpl.accessUserRepositoryProvider(applicationComponentImpl).get());
            processing.ProcessingServiceInjector.injectAssetRepository(service, (app.data.asset.AssetRepository) ApplicationComponentImpl.accessAssetRepositoryProvider(applicationComponentImpl).get());
            return service;
        }


        private app.collaboration2.InsertNewSceneUseCase injectInsertNewSceneUseCase(app.collaboration2.InsertNewSceneUseCase instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.UpdateProjectLogoUseCase injectUpdateProjectLogoUseCase(app.collaboration2.UpdateProjectLogoUseCase instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.InviteUserToSceneUseCase injectInviteUserToSceneUseCase(app.collaboration2.InviteUserToSceneUseCase instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.RemoveUserFromScene injectRemoveUserFromScene(app.collaboration2.RemoveUserFromScene instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.RenameProject injectRenameProject(app.collaboration2.RenameProject instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.UpdateAudioMixer injectUpdateAudioMixer(app.collaboration2.UpdateAudioMixer instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.UpdateLutUseCase injectUpdateLutUseCase(app.collaboration2.UpdateLutUseCase instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.UpdateMusicUseCase injectUpdateMusicUseCase(app.collaboration2.UpdateMusicUseCase instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.UpdateOpenerCloserUseCase injectUpdateOpenerCloserUseCase(app.collaboration2.UpdateOpenerCloserUseCase instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.UpdateSceneOverlays injectUpdateSceneOverlays(app.collaboration2.UpdateSceneOverlays instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        /**
         * The imported action types, such as UpdateSceneUseCase, UpdateScenePositions and
         * UpdateSceneTakes, receive the same two injections as the fully qualified ones.
         */
        private UpdateSceneUseCase injectUpdateSceneUseCase(UpdateSceneUseCase instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private app.collaboration2.DeleteProjectUseCase injectDeleteProjectUseCase(app.collaboration2.DeleteProjectUseCase instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private UpdateScenePositions injectUpdateScenePositions(UpdateScenePositions instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private UpdateSceneTakes injectUpdateSceneTakes(UpdateSceneTakes instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private SelectedTransitionUpdater injectSelectedTransitionUpdater(SelectedTransitionUpdater instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private StringIdRequester injectStringIdRequester(StringIdRequester instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private VirtualBackgroundUpdater injectVirtualBackgroundUpdater(VirtualBackgroundUpdater instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        private ProjectUpdater injectProjectUpdater(ProjectUpdater instance) {
            handlers.ActionMembersInjector.injectLocalStore(instance, (storage.LocalStore) ApplicationComponentImpl.accessLocalStoreProvider(applicationComponentImpl).get());
            handlers.ActionMembersInjector.injectCollaborationApi(instance, (api.CollaborationApi) ApplicationComponentImpl.accessCollaborationApiProvider(applicationComponentImpl).get());
            return instance;
        }

        /**
         * Factory methods like this one create an action through its Factory.newInstance() and
         * then inject it, so two calls yield two separate objects; none is cached in a field.
         */
        private app.collaboration2.ObjectIdTimestampQuery objectIdTimestampQuery() {
            return injectObjectIdTimestampQuery(actions.ObjectIdTimestampQueryFactory.newInstance());
        }



        /**
         * A new SocketConnection on each call, built around the socket resolved from the
         * application component and cast to gh.a_2; id 0 of the switch reaches it through
         * accessSocketConnection.
         */
        private connection.SocketConnection socketConnection() {
            return new connection.SocketConnection((gh.a_2) ApplicationComponentImpl.accessSocketProvider(applicationComponentImpl).get());
        }

        /**
         * Static accessors like this let the static nested SwitchingProvider reach instance state
         * through the component reference it keeps as an explicit field.
         */
        static collaboration.CollaborationModule accessCollaborationModule(ServiceComponentImpl serviceComponentImpl) {
            return serviceComponentImpl.collaborationModule;
        }

        /**
         * Reads both connectionProvider and messageChannelProvider, so it depends on initialize()
         * having assigned them; the three repositories come from the application component.
         */
        private incoming.IncomingMessageReceiver incomingMessageReceiver() {
            return new incoming.IncomingMessageReceiver((connection.Connection) connectionProvider.get(),
                    (userdata.UserRepository) ApplicationComponentImpl.accessUserRepositoryProvider(applicationComponentImpl).get(),
                    (connection.MessageChannel) messageChannelProvider.get(),
                    (app.data.asset.AssetRepository) ApplicationComponentImpl.accessAssetRepositoryProvider(applicationComponentImpl).get(),
                    (projects.ProjectRepository) ApplicationComponentImpl.accessProjectRepositoryProvider(applicationComponentImpl).get());
        }

        /**
         * Builds a new dispatcher on every call; dispatcherProvider's id 1 is the route that
         * reaches it.
         */
        static dispatch.CollaborationDispatcher accessCollaborationDispatcher(ServiceComponentImpl serviceComponentImpl) {
            return serviceComponentImpl.collaborationDispatcher();
        }

        /**
         * Resolves the connection and the template, asset and scene repositories, and adds a
         * freshly injected StringIdRequester. Arguments are positional and must match the
         * OutgoingMessageSender constructor.
         */
        private outgoing.OutgoingMessageSender outgoingMessageSender() {
            return new outgoing.OutgoingMessageSender((connection.Connection) connectionProvider.get(),
                    (templates.TemplateRepository) ApplicationComponentImpl.accessTemplateRepositoryProvider(applicationComponentImpl).get(),
                    (app.data.asset.AssetRepository) ApplicationComponentImpl.accessAssetRepositoryProvider(applicationComponentImpl).get(),
                    stringIdRequester(),
                    (scenes.SceneRepository) ApplicationComponentImpl.accessSceneRepositoryProvider(applicationComponentImpl).get());
        }

        static connection.MessageSender accessMessageSender(ServiceComponentImpl serviceComponentImpl) {
            return serviceComponentImpl.messageSender();
        }


        static connection.SocketConnection accessSocketConnection(ServiceComponentImpl serviceComponentImpl) {
            return serviceComponentImpl.socketConnection();
        }

        private app.collaboration2.InsertNewSceneUseCase insertNewSceneUseCase() {
            return injectInsertNewSceneUseCase(actions.InsertNewSceneUseCaseFactory.newInstance());
        }

        /**
         * Joins the two sides of collaboration messaging: a receiver with its handler set for
         * incoming messages, and a sender with its handler set for outgoing ones. Every argument
         * is built anew here, so two dispatchers never share handler objects.
         */
        private dispatch.CollaborationDispatcher collaborationDispatcher() {
            return new dispatch.CollaborationDispatcher(incomingMessageReceiver(), incomingMessageHandlers(),
                    outgoingMessageSender(), outgoingMessageHandlers());
        }

        private app.collaboration2.UpdateProjectLogoUseCase updateProjectLogoUseCase() {
            return injectUpdateProjectLogoUseCase(actions.UpdateProjectLogoUseCaseFactory.newInstance());
        }

        private app.collaboration2.AudioOverlaysUpdater audioOverlaysUpdater() {
            return injectAudioOverlaysUpdater(actions.AudioOverlaysUpdaterFactory.newInstance());
        }

        private app.collaboration2.InviteUserToSceneUseCase inviteUserToSceneUseCase() {
            return injectInviteUserToSceneUseCase(actions.InviteUserToSceneUseCaseFactory.newInstance());
        }

        private app.collaboration2.ConsentsUpdater consentsUpdater() {
            return injectConsentsUpdater(actions.ConsentsUpdaterFactory.newInstance());
        }

        private app.collaboration2.RemoveUserFromScene removeUserFromScene() {
            return injectRemoveUserFromScene(actions.RemoveUserFromSceneFactory.newInstance());
        }

        private app.collaboration2.LogoEnabledUpdater logoEnabledUpdater() {
            return injectLogoEnabledUpdater(actions.LogoEnabledUpdaterFactory.newInstance());
        }

        private app.collaboration2.RenameProject renameProject() {
            return injectRenameProject(actions.RenameProjectFactory.newInstance());
        }

        /**
         * Sender over the connection from connectionProvider; id 2 reaches it through
         * accessMessageSender.
         */
        private connection.MessageSender messageSender() {
            return new connection.MessageSender((connection.Connection) connectionProvider.get());
        }

        private app.collaboration2.UpdateAudioMixer updateAudioMixer() {
            return injectUpdateAudioMixer(actions.UpdateAudioMixerFactory.newInstance());
        }

        private app.collaboration2.SoundEnabledUpdater soundEnabledUpdater() {
            return injectSoundEnabledUpdater(actions.SoundEnabledUpdaterFactory.newInstance());
        }

        private app.collaboration2.UpdateLutUseCase updateLutUseCase() {
            return injectUpdateLutUseCase(actions.UpdateLutUseCaseFactory.newInstance());
        }

        /**
         * Some factories take constructor arguments. OpenerCloserDeleter gets the user repository
         * at creation, before member injection adds the store and API.
         */
        private app.collaboration2.OpenerCloserDeleter openerCloserDeleter() {
            return injectOpenerCloserDeleter(actions.OpenerCloserDeleterFactory.newInstance(
                    (userdata.UserRepository) ApplicationComponentImpl.accessUserRepositoryProvider(applicationComponentImpl).get()));
        }

        private app.collaboration2.UpdateMusicUseCase updateMusicUseCase() {
            return injectUpdateMusicUseCase(actions.UpdateMusicUseCaseFactory.newInstance());
        }

        /**
         * ObjectIdRequester also receives the resolved user repository at creation.
         */
        private app.collaboration2.ObjectIdRequester objectIdRequester() {
            return injectObjectIdRequester(actions.ObjectIdRequesterFactory.newInstance(
                    (userdata.UserRepository) ApplicationComponentImpl.accessUserRepositoryProvider(applicationComponentImpl).get()));
        }

        private app.collaboration2.UpdateOpenerCloserUseCase updateOpenerCloserUseCase() {
            return injectUpdateOpenerCloserUseCase(actions.UpdateOpenerCloserUseCaseFactory.newInstance());
        }

        /**
         * SceneDeleter takes the project repository first and the user repository second.
         */
        private app.collaboration2.SceneDeleter sceneDeleter() {
            return injectSceneDeleter(actions.SceneDeleterFactory.newInstance(
                    (projects.ProjectRepository) ApplicationComponentImpl.accessProjectRepositoryProvider(applicationComponentImpl).get(),
                    (userdata.UserRepository) ApplicationComponentImpl.accessUserRepositoryProvider(applicationComponentImpl).get()));
        }

        private app.collaboration2.UpdateSceneOverlays updateSceneOverlays() {
            return injectUpdateSceneOverlays(actions.UpdateSceneOverlaysFactory.newInstance());
        }

        /**
         * Builds the incoming handler set. Each action argument is a newly injected object, and
         * the asset repository is resolved once; arguments are positional, so their order must
         * match the IncomingMessageHandlers constructor.
         */
        private incoming.IncomingMessageHandlers incomingMessageHandlers() {
            return new incoming.IncomingMessageHandlers(objectIdRequester(), sceneDeleter(), soundEnabledUpdater(),
                    openerCloserDeleter(), consentsUpdater(), fetchProjectsUseCase(), insertNewSceneUseCase(),
                    updateSceneOverlays(), updateMusicUseCase(), projectUpdater(), userProjectLoader(),
                    loadPrivateRealmUseCase(),
                    (app.data.asset.AssetRepository) ApplicationComponentImpl.accessAssetRepositoryProvider(applicationComponentImpl).get(),
                    updateProjectLogoUseCase(), inviteUserToSceneUseCase());
        }

        private UpdateSceneUseCase updateSceneUseCase() {
            return injectUpdateSceneUseCase(actions.UpdateSceneUseCaseFactory.newInstance());
        }

        /**
         * Outgoing handler set. Newly made action objects come first, then the asset, scene and
         * template repositories resolved from the application component, in that order.
         */
        private outgoing.OutgoingMessageHandlers outgoingMessageHandlers() {
            return new outgoing.OutgoingMessageHandlers(updateAudioMixer(), renameProject(), logoEnabledUpdater(),
                    selectedTransitionUpdater(), audioOverlaysUpdater(), updateOpenerCloserUseCase(),
                    objectIdTimestampQuery(), updateScenePositions(), updateSceneTakes(), removeUserFromScene(),
                    virtualBackgroundUpdater(), updateLutUseCase(), deleteProjectUseCase(), updateSceneUseCase(),
                    (app.data.asset.AssetRepository) ApplicationComponentImpl.accessAssetRepositoryProvider(applicationComponentImpl).get(),
                    (scenes.SceneRepository) ApplicationComponentImpl.accessSceneRepositoryProvider(applicationComponentImpl).get(),
                    (templates.TemplateRepository) ApplicationComponentImpl.accessTemplateRepositoryProvider(applicationComponentImpl).get());
        }

        private app.collaboration2.DeleteProjectUseCase deleteProjectUseCase() {
            return injectDeleteProjectUseCase(DeleteProjectUseCaseFactory.newInstance());
        }

        /**
         * Wraps each of the three SwitchingProviders with mf.a_2.a and stores the result. All
         * three must be set before the first get(), since building the dispatcher or the message
         * channel reads connectionProvider.
         */
        private void initialize(collaboration.CollaborationModule collaborationModule, Service service) {
            connectionProvider = mf.a_2.a(new SwitchingProvider(applicationComponentImpl, serviceComponentImpl, 0));
            messageChannelProvider = mf.a_2.a(new SwitchingProvider(applicationComponentImpl, serviceComponentImpl, 2));
            dispatcherProvider = mf.a_2.a(new SwitchingProvider(applicationComponentImpl, serviceComponentImpl, 1));
        }

        /**
         * Same store and API injection as the other actions; the new instance comes from the
         * imported UpdateScenePositionsFactory.
         */
        private UpdateScenePositions updateScenePositions() {
            return injectUpdateScenePositions(UpdateScenePositionsFactory.newInstance());
        }

    }

}
