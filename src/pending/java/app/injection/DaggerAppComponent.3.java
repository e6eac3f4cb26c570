/*
 * Assembles the app's dependency graph from three cooperating component classes: a singleton
 * scope, a retained scope below it and a service builder. SingletonCImpl stores three constructor
 * inputs, then initialize and initialize2 create one SwitchingProvider per numeric id, wrap it
 * with mf.a_2 or mf.d_2, and keep the result in a field. Typed accessors such as transitionManager
 * or videoRepository cast whatever the matching field's get() returns. Helper methods build
 * loaders, upload requests and repositories fresh on each call, and fill the requests with the
 * client from provider10 and the connectivity from provider13. The builders returned by c() and
 * j() pass the same singleton instance down, so every service and retained component reads from
 * one shared graph, and none of it may be used before the singleton's constructor has returned.
 */
package app.injection;

import android.app.Service;

import activity.ActivityModule;
import app.analytics.AnalyticsModule;
import network.RetrofitClient;
import approval.ApprovalProcessFactory;
import approval.StartApprovalProcess;
import app.assets.BackgroundColorsLoader;
import app.assets.BackgroundImagesLoader;
import app.assets.BackgroundVideosLoader;
import app.assets.ClosersLoader;
import app.assets.FontsLoader;
import app.assets.SymbolLoader;
import assets.SymbolLoaderFactory;
import app.assets.TextBackgroundColorsLoader;
import assets.TextBackgroundColorsLoaderFactory;
import app.assets.TextColorsLoader;
import assets.TextColorsLoaderFactory;
import app.data.batch.LocalSource;
import app.data.batch.RemoteSource;
import blog.selmetec.android.Application;
import blog.selmetec.data.database.IMainDatabaseDataSource;
import blog.selmetec.data.database.MainDatabaseModule;
import com.google.common.collect.ImmutableSet;
import app.di2.ConfigModule;
import config.ServiceConfigModule;
import di2.Analytics2Module;
import di2.ApiConfig;
import di2.DatabaseModule;
import di2.FileModule;
import di2.MessagingModule;
import di2.NetworkModule;
import di2.RenderingModule;
import di2.ServiceModule;
import app.init.api.ApplicationStarter;
import java.util.Set;
import logging.EventLogger;
import lut.LutModule;
import calnorel.LutsModule;
import network.Connectivity;
import picasso.request.PicassoFactory;
import preferences.PreferencesRepository;
import app.project.data.ProjectRepository;
import app.selmetec.request.CancelUpload;
import app.selmetec.request.FinishVideoUploadRequest;
import app.selmetec.request.FinishVoiceoverUploadRequest;
import app.selmetec.request.GetSignedTakeUploadUrl;
import app.selmetec.request.GetSignedUploadUrl;
import app.selmetec.request.GetSignedVoiceoverUploadUrl;
import request.GetSignedVoiceoverUploadUrlFactory;
import request.RequestInjector;
import app.selmetec.request.StartImageUpload;
import request.StartImageUploadFactory;
import app.selmetec.request.StartTakeUpload;
import request.StartTakeUploadFactory;
import app.selmetec.request.StartVideoUpload;
import request.StartVideoUploadFactory;
import request.StartVoiceoverUploadFactory;
import app.selmetec.request.StartVoiceoverUploadRequest;
import scene.SceneRepository;
import scheduler.SchedulerModule;
import settings.AppSettings;
import storage.StorageRepository;
import transition.data.TransitionContentResolver;
import transition.data.TransitionManager;
import transition.data.TransitionModule;
import userdata.UserRepository;
import video.RepositoryModule;
import app.video.storage.VideoRepository;

/**
 * Abstract, and every class shown inside it is private, so the component implementations below can
 * only be created by code within this class.
 */
public abstract class DaggerAppComponent {

  /**
   * Retained-scope component. It holds one retained-lifecycle provider, created once in
   * initialize, and a() reads through that same provider on every call.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
    /**
     * Not final because initialize assigns it after the field initializers have run. It stays null
     * until the constructor reaches that call, so a() would throw NullPointerException if it ran
     * earlier.
     */
    private mf.c_2 retainedLifecycleProvider;
    /**
     * This self-reference is handed to the retained provider and to each activity builder, so they
     * all share this one retained scope.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;
    /**
     * The singleton this retained scope sits under. It is handed unchanged to the switching
     * provider and to each ActivityCBuilder returned by b(), and because it is final it cannot be
     * replaced after construction.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Private, so retained components are created only from within DaggerAppComponent. The holder
     * argument is passed on to initialize rather than stored in a field.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImplParam, jf.h_2 savedStateHandleHolder) {
      // singletonCImpl must be assigned before initialize runs, because the provider built there
      // captures it. If these two lines were swapped, that provider would hold null.
      singletonCImpl = singletonCImplParam;
      initialize(savedStateHandleHolder);
    }

    /**
     * Builds exactly one RetainedSwitchingProvider, with id 0, wraps it with mf.a_2.a and keeps
     * only the wrapped result. Unlike SingletonCImpl, this class stores no unwrapped copy beside
     * it.
     */
    private void initialize(jf.h_2 savedStateHandleHolder) {
      // Id 0 is the only id that RetainedSwitchingProvider.get accepts, so changing the literal
      // here would make every a() call end in an AssertionError.
      retainedLifecycleProvider =
          mf.a_2.a(new RetainedSwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Reads through the provider stored by initialize on each call. This method keeps nothing of
     * its own, so whether repeated calls return the same object is decided by the mf.a_2 wrapper
     * and not here.
     */
    @Override
    public df.a_2 a() {
      // The cast is checked only at run time. If id 0 resolved to another type, the
      // ClassCastException would surface here on the first call.
      return (df.a_2) retainedLifecycleProvider.get();
    }

    /**
     * Unlike a(), no provider field is involved: the builder is constructed directly, so two calls
     * give two distinct builder objects.
     */
    @Override
    public hf.a_2 b() {
      // Each call builds a new activity builder, but all of them share this retained instance and
      // the same singleton.
      return new DaggerAppComponent.ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    // Resolves the retained-scope binding selected by id; only id 0 exists.
    private static final class RetainedSwitchingProvider implements mf.c_2 {
      private final SingletonCImpl singletonCImpl;
      private final ActivityRetainedCImpl activityRetainedCImpl;
      private final int id;

      RetainedSwitchingProvider(
          SingletonCImpl singletonCImplParam, ActivityRetainedCImpl activityRetainedCImplParam, int idParam) {
        singletonCImpl = singletonCImplParam;
        activityRetainedCImpl = activityRetainedCImplParam;
        id = idParam;
      }

      @Override
      public Object get() {
        // The id is fixed at construction and not checked there. A wrong id only fails on the
        // first get, with an AssertionError carrying that id.
        if (id != 0) {
          // AssertionError(int) turns the id into its detail message, so an id of 3 produces an
          // error whose message is "3". That points straight at the constructor argument that was
          // passed in.
          throw new AssertionError(id);
        }
        // The value for id 0 comes straight from jf.c_2.a(). This class keeps no copy, so any
        // reuse across calls depends only on the wrapper applied in initialize.
        return jf.c_2.a();
      }
    }
  }

  /**
   * Collects the Service for a new service component. Each build yields a new ServiceCImpl.
   */
  private static final class ServiceCBuilder implements hf.d_2 {
    /**
     * Null until a(Service) is called. build() passes the current value, together with
     * Service.class, to mf.b_2.a before the component is created, so calling build first hands
     * that call a null.
     */
    private Service service;
    /**
     * The singleton supplied by SingletonCImpl.c(). Every ServiceCImpl built here receives this
     * same instance, so all service components share the singleton's providers.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Private; the only caller shown is SingletonCImpl.c(), which passes its own instance.
     */
    private ServiceCBuilder(SingletonCImpl singletonCImplParam) {
      singletonCImpl = singletonCImplParam;
    }

    /**
     * Expects a(Service) to have been called first, because the service field starts out null. The
     * builder's state is left untouched after building.
     */
    @Override
    public ServiceComponent build() {
      mf.b_2.a(service, Service.class);
      // A new ServiceConfigModule is created on every build, so no two service components share
      // one module instance.
      return new ServiceCImpl(singletonCImpl, new ServiceConfigModule(), service);
    }

    @Override
    public ServiceCBuilder a(Service serviceParam) {
      // Returns this so setting and building can be chained. A later build reuses whatever service
      // was set last.
      service = (Service) mf.b_2.b(serviceParam);
      return this;
    }
  }

  /**
   * Singleton-scope component. Each binding is a provider keyed by a numeric id and set up in
   * initialize and initialize2. The accessors below cast what those providers return.
   */
  private static final class SingletonCImpl extends SingletonComponent {
    /**
     * A field named switchingProviderN holds the raw SwitchingProvider for id N. A field named
     * providerN, or one with a descriptive name, holds the wrapped form that the accessors and
     * helpers call get() on. The declaration order here follows neither the ids nor the order in
     * which initialize and initialize2 assign the fields.
     */
    private mf.c_2 switchingProvider1;
    private mf.c_2 switchingProvider51;
    /**
     * Assigned in initialize2 with id 88 and the mf.d_2 wrapper. Fields with worker-style names
     * are split between the two initialize methods, so look each one up by name in both.
     */
    private mf.c_2 startTemplateDownloadWorker;
    private mf.c_2 provider124;
    private mf.c_2 provider1;
    private mf.c_2 provider51;
    private mf.c_2 startUploadVideoWorker;
    private mf.c_2 provider125;
    private mf.c_2 switchingProvider5;
    private mf.c_2 provider52;
    private mf.c_2 startVideoDownloadWorker;
    private mf.c_2 switchingProvider126;
    private mf.c_2 provider5;
    private mf.c_2 templateNotificationWorker;
    private mf.c_2 provider8;
    private mf.c_2 provider7;
    private mf.c_2 templatesZipDownloadWorker;
    private mf.c_2 switchingProvider6;
    private mf.c_2 downloadVideoChunkWorker;
    private mf.c_2 provider6;
    private mf.c_2 switchingProvider57;
    private mf.c_2 provider57;
    private mf.c_2 switchingProvider11;
    private mf.c_2 switchingProvider130;
    private mf.c_2 provider11;
    private mf.c_2 provider12;
    private mf.c_2 switchingProvider60;
    private mf.c_2 switchingProvider10;
    private mf.c_2 provider60;
    private mf.c_2 provider10;
    private mf.c_2 provider14;
    private mf.c_2 switchingProvider62;
    private mf.c_2 provider16;
    private mf.c_2 provider62;
    private mf.c_2 provider15;
    private mf.c_2 provider63;
    private mf.c_2 provider13;
    private mf.c_2 provider64;
    private mf.c_2 provider17;
    private mf.c_2 provider65;
    private mf.c_2 provider9;
    private mf.c_2 provider66;
    /**
     * Bound to id 22. The DAO fields declared around it use id 21 for backgroundImageDao and 23 to
     * 47 for the rest, so the database binding does not take the first id in that run.
     */
    private mf.c_2 mainAppDatabase;
    private mf.c_2 switchingProvider67;
    private mf.c_2 backgroundImageDao;
    private mf.c_2 provider67;
    private mf.c_2 backgroundVideoDao;
    private mf.c_2 switchingProvider68;
    private mf.c_2 backgroundColorsDao;
    private mf.c_2 provider68;
    private mf.c_2 disclaimerDao;
    private mf.c_2 switchingProvider69;
    private mf.c_2 teldeDexDao;
    private mf.c_2 provider69;
    private mf.c_2 userDao;
    private mf.c_2 switchingProvider70;
    private mf.c_2 fontDao;
    private mf.c_2 provider70;
    private mf.c_2 videoDao;
    private mf.c_2 switchingProvider71;
    private mf.c_2 logoDao;
    private mf.c_2 provider71;
    private mf.c_2 closerDao;
    private mf.c_2 switchingProvider72;
    private mf.c_2 openerDao;
    private mf.c_2 provider72;
    private mf.c_2 uploadRequestDao;
    private mf.c_2 switchingProvider73;
    private mf.c_2 textBackgroundColorsDao;
    private mf.c_2 provider73;
    private mf.c_2 textColorsDao;
    private mf.c_2 provider74;
    private mf.c_2 transitionDao;
    private mf.c_2 lutsDao;
    private mf.c_2 finishVideoDownloadWorker;
    private mf.c_2 musicDao;
    private mf.c_2 switchingProvider77;
    private mf.c_2 symbolDao;
    private mf.c_2 provider77;
    private mf.c_2 virtualBackgroundDao;
    private mf.c_2 switchingProvider78;
    private mf.c_2 switchingProvider116;
    private mf.c_2 assetDao;
    private mf.c_2 provider78;
    private mf.c_2 userTemplateDao;
    private mf.c_2 switchingProvider79;
    private mf.c_2 templateDao;
    private mf.c_2 provider79;
    private mf.c_2 projectDao;
    private mf.c_2 sceneDao;
    private mf.c_2 approvalRequestDao;
    private mf.c_2 smartTemplateDao;
    private mf.c_2 switchingProvider2;
    private mf.c_2 provider20;
    private mf.c_2 provider2;
    private mf.c_2 provider19;
    private mf.c_2 provider4;
    private mf.c_2 provider48;
    private mf.c_2 switchingProvider3;
    private mf.c_2 provider49;
    private mf.c_2 provider3;
    /**
     * Bound to id 18, well away from ids 48 and 49, which are assigned just before it in
     * initialize. It is wrapped with mf.d_2 rather than mf.a_2.
     */
    private mf.c_2 completeVideoUploadWorker;
    private mf.c_2 provider76;
    private mf.c_2 mergeVideoUploadChunksWorker;
    private mf.c_2 provider82;
    private mf.c_2 saveSyncIdWorker;
    private mf.c_2 saveVideoDisclaimersWorker;
    private mf.c_2 provider92;
    private mf.c_2 uploadNotificationWorker;
    private mf.c_2 provider99;
    private mf.c_2 uploadVideoChunkWorker;
    private mf.c_2 uploadVideoConsentsWorker;
    private mf.c_2 provider106;
    private mf.c_2 switchingProvider106;
    private mf.c_2 provider107;
    private mf.c_2 switchingProvider107;
    private mf.c_2 provider108;
    private mf.c_2 switchingProvider108;
    private mf.c_2 provider109;
    private mf.c_2 switchingProvider109;
    private mf.c_2 provider110;
    private mf.c_2 switchingProvider110;
    private mf.c_2 provider105;
    private mf.c_2 switchingProvider105;
    private mf.c_2 provider111;
    private mf.c_2 switchingProvider111;
    private mf.c_2 provider112;
    private mf.c_2 switchingProvider112;
    private mf.c_2 provider113;
    private mf.c_2 switchingProvider113;
    private mf.c_2 provider115;
    private mf.c_2 provider114;
    private mf.c_2 switchingProvider114;
    private mf.c_2 provider116;
    private mf.c_2 provider117;
    private mf.c_2 switchingProvider117;
    private mf.c_2 provider119;
    private mf.c_2 switchingProvider119;
    private mf.c_2 provider120;
    private mf.c_2 provider118;
    private mf.c_2 provider122;
    private mf.c_2 provider121;
    private mf.c_2 provider123;
    private mf.c_2 switchingProvider123;
    private mf.c_2 switchingProvider124;
    private mf.c_2 provider126;
    private mf.c_2 provider127;
    private mf.c_2 switchingProvider127;
    private mf.c_2 provider129;
    private mf.c_2 provider128;
    private mf.c_2 switchingProvider128;
    private mf.c_2 provider130;
    private mf.c_2 provider133;
    private mf.c_2 provider132;
    private mf.c_2 provider131;
    private mf.c_2 provider134;
    private mf.c_2 switchingProvider134;
    private mf.c_2 provider135;
    private mf.c_2 provider136;
    private mf.c_2 switchingProvider136;
    /**
     * Passed to every SwitchingProvider so that each one is tied to this component instance.
     */
    private final SingletonCImpl appComponentSelf = this;
    /**
     * Read by transitionContentResolver, which passes it through kf.b_2.a each time it builds a
     * resolver.
     */
    private final kf.a_2 applicationScopeComponent;
    /**
     * Stored from the constructor argument before either initialize method runs, as are the fields
     * on either side of it.
     */
    private final RemoteSource remoteSource;
    private final PicassoFactory picassoFactory;

    /**
     * Takes twenty arguments, one per module or outside object, and forwards every one of them
     * unchanged to both initialize methods. Three of them are also kept in fields first.
     */
    private SingletonCImpl(
        NetworkModule networkModuleParam,
        kf.a_2 applicationScopeComponentParam,
        ApiConfig apiConfigParam,
        ServiceModule serviceModuleParam,
        DatabaseModule databaseModuleParam,
        ActivityModule activityModuleParam,
        AnalyticsModule analyticsModuleParam,
        Analytics2Module analytics2ModuleParam,
        FileModule fileModuleParam,
        LutModule lutModuleParam,
        MainDatabaseModule mainDatabaseModuleParam,
        MessagingModule messagingModuleParam,
        LutsModule lutsModuleParam,
        PicassoFactory picassoFactoryParam,
        ConfigModule configModuleParam,
        RenderingModule renderingModuleParam,
        RemoteSource remoteSourceParam,
        TransitionModule transitionModuleParam,
        RepositoryModule repositoryModuleParam,
        SchedulerModule schedulerModuleParam) {
      // These three assignments come first, so the fields are already set before any
      // SwitchingProvider is created.
      applicationScopeComponent = applicationScopeComponentParam;
      remoteSource = remoteSourceParam;
      picassoFactory = picassoFactoryParam;
      // initialize and initialize2 cover disjoint sets of ids, so no provider field is assigned
      // twice. Neither method reads a field that the other sets, but every accessor and helper
      // needs both to have finished before it is called.
      initialize(networkModuleParam, applicationScopeComponentParam, apiConfigParam, serviceModuleParam,
          databaseModuleParam, activityModuleParam, analyticsModuleParam, analytics2ModuleParam,
          fileModuleParam, lutModuleParam, mainDatabaseModuleParam, messagingModuleParam,
          lutsModuleParam, picassoFactoryParam, configModuleParam, renderingModuleParam,
          remoteSourceParam, transitionModuleParam, repositoryModuleParam, schedulerModuleParam);
      initialize2(networkModuleParam, applicationScopeComponentParam, apiConfigParam, serviceModuleParam,
          databaseModuleParam, activityModuleParam, analyticsModuleParam, analytics2ModuleParam,
          fileModuleParam, lutModuleParam, mainDatabaseModuleParam, messagingModuleParam,
          lutsModuleParam, picassoFactoryParam, configModuleParam, renderingModuleParam,
          remoteSourceParam, transitionModuleParam, repositoryModuleParam, schedulerModuleParam);
    }

    /**
     * Sets up ids 0 through 79, except 76, which initialize2 handles. Ids are not assigned in
     * numeric order, so find a binding by its id, not by its position in this method.
     */
    private void initialize(
        NetworkModule networkModuleParam,
        kf.a_2 applicationScopeComponentParam,
        ApiConfig apiConfigParam,
        ServiceModule serviceModuleParam,
        DatabaseModule databaseModuleParam,
        ActivityModule activityModuleParam,
        AnalyticsModule analyticsModuleParam,
        Analytics2Module analytics2ModuleParam,
        FileModule fileModuleParam,
        LutModule lutModuleParam,
        MainDatabaseModule mainDatabaseModuleParam,
        MessagingModule messagingModuleParam,
        LutsModule lutsModuleParam,
        PicassoFactory picassoFactoryParam,
        ConfigModule configModuleParam,
        RenderingModule renderingModuleParam,
        RemoteSource remoteSourceParam,
        TransitionModule transitionModuleParam,
        RepositoryModule repositoryModuleParam,
        SchedulerModule schedulerModuleParam) {
      // The id, not the field name, selects the binding. For example,
      // assetDownloadNotificationWorker uses id 0, mainAppDatabase uses id 22 and
      // backgroundImageDao uses id 21. Changing an id here silently rebinds the field. Where a
      // switchingProviderN field is also assigned, it keeps the unwrapped provider beside the
      // wrapped one.
      provider2 = mf.a_2.a(switchingProvider2 = new SwitchingProvider(appComponentSelf, 2));
      provider4 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 4));
      provider3 = mf.a_2.a(switchingProvider3 = new SwitchingProvider(appComponentSelf, 3));
      // Id 1 supplies the AppSettings read by preferencesRepository and storageRepository, each of
      // which casts it again on every call.
      provider1 = mf.a_2.a(switchingProvider1 = new SwitchingProvider(appComponentSelf, 1));
      provider5 = mf.a_2.a(switchingProvider5 = new SwitchingProvider(appComponentSelf, 5));
      provider8 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 8));
      provider7 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 7));
      provider6 = mf.a_2.a(switchingProvider6 = new SwitchingProvider(appComponentSelf, 6));
      // The workers, provider9 and a few other fields are wrapped with mf.d_2, while the rest use
      // mf.a_2. Keep each line's wrapper as it is when editing it.
      provider11 = mf.a_2.a(switchingProvider11 = new SwitchingProvider(appComponentSelf, 11));
      provider12 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 12));
      // Id 10 is read by every inject helper below, once for each instance being injected. A
      // loader created ten times therefore calls get() on this field ten times.
      provider10 = mf.a_2.a(switchingProvider10 = new SwitchingProvider(appComponentSelf, 10));
      provider14 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 14));
      provider16 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 16));
      provider15 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 15));
      // Id 13 supplies the Connectivity passed by each inject helper, fetched right after
      // provider10 in the same sequence.
      provider13 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 13));
      // Id 17 supplies the EventLogger that injectApplication2 sets on the Application.
      provider17 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 17));
      provider9 = mf.d_2.a(new SwitchingProvider(appComponentSelf, 9));
      mainAppDatabase = mf.a_2.a(new SwitchingProvider(appComponentSelf, 22));
      backgroundImageDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 21));
      // backgroundVideoDao through smartTemplateDao take ids 23 to 47 in the order listed. Each id
      // is written out literally, so inserting a line here renumbers nothing, and a new binding
      // needs an id that neither method uses yet.
      backgroundVideoDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 23));
      backgroundColorsDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 24));
      disclaimerDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 25));
      teldeDexDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 26));
      userDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 27));
      fontDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 28));
      videoDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 29));
      logoDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 30));
      closerDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 31));
      openerDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 32));
      uploadRequestDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 33));
      textBackgroundColorsDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 34));
      textColorsDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 35));
      transitionDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 36));
      lutsDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 37));
      musicDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 38));
      symbolDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 39));
      virtualBackgroundDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 40));
      assetDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 41));
      userTemplateDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 42));
      templateDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 43));
      projectDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 44));
      sceneDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 45));
      approvalRequestDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 46));
      smartTemplateDao = mf.a_2.a(new SwitchingProvider(appComponentSelf, 47));
      // Id 20 backs the IMainDatabaseDataSource that localSource and storageRepository cast and
      // pass to their constructors.
      provider20 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 20));
      provider19 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 19));
      provider48 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 48));
      provider49 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 49));
      completeVideoUploadWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 18));
      provider51 = mf.a_2.a(switchingProvider51 = new SwitchingProvider(appComponentSelf, 51));
      provider52 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 52));
      templatesZipDownloadWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 54));
      downloadVideoChunkWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 55));
      provider57 = mf.a_2.a(switchingProvider57 = new SwitchingProvider(appComponentSelf, 57));
      provider60 = mf.a_2.a(switchingProvider60 = new SwitchingProvider(appComponentSelf, 60));
      provider62 = mf.a_2.a(switchingProvider62 = new SwitchingProvider(appComponentSelf, 62));
      // Id 63 is read by transitionManager(). No raw copy is kept, so only the wrapped provider
      // exists for this id.
      provider63 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 63));
      provider64 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 64));
      provider65 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 65));
      provider66 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 66));
      provider67 = mf.a_2.a(switchingProvider67 = new SwitchingProvider(appComponentSelf, 67));
      provider68 = mf.a_2.a(switchingProvider68 = new SwitchingProvider(appComponentSelf, 68));
      provider69 = mf.a_2.a(switchingProvider69 = new SwitchingProvider(appComponentSelf, 69));
      provider70 = mf.a_2.a(switchingProvider70 = new SwitchingProvider(appComponentSelf, 70));
      provider71 = mf.a_2.a(switchingProvider71 = new SwitchingProvider(appComponentSelf, 71));
      provider72 = mf.a_2.a(switchingProvider72 = new SwitchingProvider(appComponentSelf, 72));
      provider73 = mf.a_2.a(switchingProvider73 = new SwitchingProvider(appComponentSelf, 73));
      provider74 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 74));
      finishVideoDownloadWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 75));
      provider77 = mf.a_2.a(switchingProvider77 = new SwitchingProvider(appComponentSelf, 77));
      provider78 = mf.a_2.a(switchingProvider78 = new SwitchingProvider(appComponentSelf, 78));
      provider79 = mf.a_2.a(switchingProvider79 = new SwitchingProvider(appComponentSelf, 79));
    }

    private GetSignedVoiceoverUploadUrl getSignedVoiceoverUploadUrl() {
      // Each call creates a fresh instance from the factory and then injects its members. Nothing
      // is cached between calls.
      return injectGetSignedVoiceoverUploadUrl(GetSignedVoiceoverUploadUrlFactory.newInstance());
    }

    /**
     * Takes the same parameter list as initialize and covers id 76 and ids 80 through 136.
     */
    private void initialize2(
        NetworkModule networkModuleParam,
        kf.a_2 applicationScopeComponentParam,
        ApiConfig apiConfigParam,
        ServiceModule serviceModuleParam,
        DatabaseModule databaseModuleParam,
        ActivityModule activityModuleParam,
        AnalyticsModule analyticsModuleParam,
        Analytics2Module analytics2ModuleParam,
        FileModule fileModuleParam,
        LutModule lutModuleParam,
        MainDatabaseModule mainDatabaseModuleParam,
        MessagingModule messagingModuleParam,
        LutsModule lutsModuleParam,
        PicassoFactory picassoFactoryParam,
        ConfigModule configModuleParam,
        RenderingModule renderingModuleParam,
        RemoteSource remoteSourceParam,
        TransitionModule transitionModuleParam,
        RepositoryModule repositoryModuleParam,
        SchedulerModule schedulerModuleParam) {
      provider76 = mf.d_2.a(new SwitchingProvider(appComponentSelf, 76));
      mergeVideoUploadChunksWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 80));
      provider82 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 82));
      saveSyncIdWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 84));
      saveVideoDisclaimersWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 85));
      startTemplateDownloadWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 88));
      startUploadVideoWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 89));
      startVideoDownloadWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 90));
      templateNotificationWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 91));
      provider92 = mf.d_2.a(new SwitchingProvider(appComponentSelf, 92));
      uploadNotificationWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 93));
      provider99 = mf.d_2.a(new SwitchingProvider(appComponentSelf, 99));
      uploadVideoChunkWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 103));
      uploadVideoConsentsWorker = mf.d_2.a(new SwitchingProvider(appComponentSelf, 104));
      provider106 = mf.a_2.a(switchingProvider106 = new SwitchingProvider(appComponentSelf, 106));
      provider107 = mf.a_2.a(switchingProvider107 = new SwitchingProvider(appComponentSelf, 107));
      provider108 = mf.a_2.a(switchingProvider108 = new SwitchingProvider(appComponentSelf, 108));
      provider109 = mf.a_2.a(switchingProvider109 = new SwitchingProvider(appComponentSelf, 109));
      provider110 = mf.a_2.a(switchingProvider110 = new SwitchingProvider(appComponentSelf, 110));
      // Id 105 is assigned after 106 to 110. It supplies the ApplicationStarter set by
      // injectApplication2, which cannot run until construction is complete, so the order of lines
      // inside this method does not affect it.
      provider105 = mf.a_2.a(switchingProvider105 = new SwitchingProvider(appComponentSelf, 105));
      provider111 = mf.a_2.a(switchingProvider111 = new SwitchingProvider(appComponentSelf, 111));
      provider112 = mf.a_2.a(switchingProvider112 = new SwitchingProvider(appComponentSelf, 112));
      provider113 = mf.a_2.a(switchingProvider113 = new SwitchingProvider(appComponentSelf, 113));
      provider115 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 115));
      provider114 = mf.a_2.a(switchingProvider114 = new SwitchingProvider(appComponentSelf, 114));
      provider116 = mf.a_2.a(switchingProvider116 = new SwitchingProvider(appComponentSelf, 116));
      provider117 = mf.a_2.a(switchingProvider117 = new SwitchingProvider(appComponentSelf, 117));
      provider119 = mf.a_2.a(switchingProvider119 = new SwitchingProvider(appComponentSelf, 119));
      provider120 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 120));
      provider118 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 118));
      provider122 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 122));
      provider121 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 121));
      provider123 = mf.a_2.a(switchingProvider123 = new SwitchingProvider(appComponentSelf, 123));
      provider124 = mf.a_2.a(switchingProvider124 = new SwitchingProvider(appComponentSelf, 124));
      provider125 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 125));
      provider126 = mf.a_2.a(switchingProvider126 = new SwitchingProvider(appComponentSelf, 126));
      provider127 = mf.a_2.a(switchingProvider127 = new SwitchingProvider(appComponentSelf, 127));
      provider129 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 129));
      provider128 = mf.a_2.a(switchingProvider128 = new SwitchingProvider(appComponentSelf, 128));
      provider130 = mf.a_2.a(switchingProvider130 = new SwitchingProvider(appComponentSelf, 130));
      provider133 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 133));
      provider132 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 132));
      provider131 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 131));
      provider134 = mf.a_2.a(switchingProvider134 = new SwitchingProvider(appComponentSelf, 134));
      provider135 = mf.a_2.a(new SwitchingProvider(appComponentSelf, 135));
      provider136 = mf.a_2.a(switchingProvider136 = new SwitchingProvider(appComponentSelf, 136));
    }

    private StartApprovalProcess startApprovalProcess() {
      // Like the other factory-backed helpers, this returns a new injected instance on every call.
      return injectStartApprovalProcess(ApprovalProcessFactory.newInstance());
    }

    private Application injectApplication2(Application application) {
      // All three members are set on the instance passed in, which is also the one returned.
      // injectApplication ignores the return value, so the caller's object must be the one that
      // receives them.
      ApplicationInjector.injectWorkerFactory(application, workerFactory());
      ApplicationInjector.injectEventLogger(application, (EventLogger) provider17.get());
      // If either cast in this method fails, the ClassCastException leaves the Application partly
      // injected: the members set on the lines before the failing one stay set.
      ApplicationInjector.injectApplicationStarter(application, (ApplicationStarter) provider105.get());
      return application;
    }

    private StartImageUpload startImageUpload() {
      return injectStartImageUpload(StartImageUploadFactory.newInstance());
    }

    private BackgroundColorsLoader injectBackgroundColorsLoader(BackgroundColorsLoader instance) {
      // Every request and loader below gets its client from provider10 and its connectivity from
      // provider13. A change to either binding therefore reaches all of them at once.
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      // Connectivity is injected after the client. If provider13.get() or its cast throws, the
      // instance already holds a client but is never returned to the caller.
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private StartTakeUpload startTakeUpload() {
      return injectStartTakeUpload(StartTakeUploadFactory.newInstance());
    }

    /**
     * Repeats the same two injections as injectBackgroundColorsLoader instead of calling a shared
     * method. The instance passed in is changed in place and handed back.
     */
    private BackgroundImagesLoader injectBackgroundImagesLoader(BackgroundImagesLoader instance) {
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private StartVideoUpload startVideoUpload() {
      return injectStartVideoUpload(StartVideoUploadFactory.newInstance());
    }

    private BackgroundVideosLoader injectBackgroundVideosLoader(BackgroundVideosLoader instance) {
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private StartVoiceoverUploadRequest startVoiceoverUploadRequest() {
      return injectStartVoiceoverUploadRequest(StartVoiceoverUploadFactory.newInstance());
    }

    /**
     * Upload requests such as CancelUpload receive the same client and connectivity as the asset
     * loaders, so they all work through whatever object id 10 resolves to.
     */
    private CancelUpload injectCancelUpload(CancelUpload instance) {
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private SymbolLoader symbolLoader() {
      return injectSymbolLoader(SymbolLoaderFactory.newInstance());
    }

    /**
     * Each inject helper makes both RequestInjector calls itself and none delegates to another, so
     * adding a third injected dependency means editing every one of them.
     */
    private ClosersLoader injectClosersLoader(ClosersLoader instance) {
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private LocalSource localSource() {
      // A new LocalSource is built on each call around the data source from provider20. Only that
      // data source is obtained through a provider.
      return new LocalSource((IMainDatabaseDataSource) provider20.get());
    }

    /**
     * Injected the same way as the loaders; like every helper here, it returns the very instance
     * it was given.
     */
    private FinishVideoUploadRequest injectFinishVideoUploadRequest(FinishVideoUploadRequest instance) {
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private PreferencesRepository preferencesRepository() {
      // A new PreferencesRepository is built on each call around the settings from provider1.
      return new PreferencesRepository((AppSettings) provider1.get());
    }

    private FinishVoiceoverUploadRequest injectFinishVoiceoverUploadRequest(
        FinishVoiceoverUploadRequest instance) {
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private StorageRepository storageRepository() {
      // A new StorageRepository is built on each call, using the same two providers as LocalSource
      // and PreferencesRepository.
      return new StorageRepository((IMainDatabaseDataSource) provider20.get(), (AppSettings) provider1.get());
    }

    /**
     * GetSignedTakeUploadUrl and GetSignedUploadUrl receive the same pair of dependencies, fetched
     * again from the two providers for each instance.
     */
    private GetSignedTakeUploadUrl injectGetSignedTakeUploadUrl(GetSignedTakeUploadUrl instance) {
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private TextBackgroundColorsLoader textBackgroundColorsLoader() {
      return injectTextBackgroundColorsLoader(TextBackgroundColorsLoaderFactory.newInstance());
    }

    private GetSignedUploadUrl injectGetSignedUploadUrl(GetSignedUploadUrl instance) {
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private TextColorsLoader textColorsLoader() {
      return injectTextColorsLoader(TextColorsLoaderFactory.newInstance());
    }

    /**
     * As with the other helpers, a FontsLoader injected twice causes two get() calls each on
     * provider10 and provider13.
     */
    private FontsLoader injectFontsLoader(FontsLoader instance) {
      RequestInjector.injectRetrofitClient(instance, (RetrofitClient) provider10.get());
      RequestInjector.injectConnectivity(instance, (Connectivity) provider13.get());
      return instance;
    }

    private TransitionContentResolver transitionContentResolver() {
      // A new resolver is built on each call from the application-scope component held by this
      // instance.
      return new TransitionContentResolver(kf.b_2.a(applicationScopeComponent));
    }

    @Override
    public TransitionManager transitionManager() {
      // The cast is unchecked until run time. If id 63 ever resolved to another type, callers
      // would get a ClassCastException here rather than at startup. The same holds for each typed
      // accessor below.
      return (TransitionManager) provider63.get();
    }

    /**
     * Reads id 112, which initialize2 sets, the same as sceneRepository.
     */
    @Override
    public UserRepository userRepository() {
      return (UserRepository) provider112.get();
    }

    @Override
    public hf.d_2 c() {
      // Each call returns a new service builder bound to this singleton.
      return new ServiceCBuilder(appComponentSelf);
    }

    /**
     * Reads id 111, which is set in initialize2, so this accessor depends on the second initialize
     * method having run.
     */
    @Override
    public SceneRepository sceneRepository() {
      return (SceneRepository) provider111.get();
    }

    /**
     * Reads id 60. Its raw provider is also stored, in switchingProvider60.
     */
    @Override
    public ProjectRepository projectRepository() {
      return (ProjectRepository) provider60.get();
    }

    /**
     * Reads id 19, which is set in initialize; the raw SwitchingProvider for that id is not kept
     * in any field.
     */
    @Override
    public VideoRepository videoRepository() {
      return (VideoRepository) provider19.get();
    }

    /**
     * Can only be called on a fully built component, since injectApplication2 reads provider17
     * from initialize and provider105 from initialize2.
     */
    @Override
    public void injectApplication(Application application) {
      injectApplication2(application);
    }

    @Override
    public Set h() {
      // Returns an empty ImmutableSet. Callers that try to add to it get
      // UnsupportedOperationException.
      return ImmutableSet.of();
    }

    @Override
    public hf.b_2 j() {
      // Each call returns a new retained-scope builder bound to this singleton.
      return new ActivityRetainedCBuilder(appComponentSelf);
    }

    // Resolves the singleton-scope binding selected by id.
    private static final class SwitchingProvider implements mf.c_2 {
      private final SingletonCImpl singletonCImpl;
      /**
       * The id chosen in initialize or initialize2. It is final, so each instance is tied to one
       * id for its whole life.
       */
      private final int id;

      /**
       * Stores both arguments as given, without checking the id against the ids the initialize
       * methods assign.
       */
      SwitchingProvider(SingletonCImpl singletonCImplParam, int idParam) {
        singletonCImpl = singletonCImplParam;
        id = idParam;
      }
    }
  }
}
