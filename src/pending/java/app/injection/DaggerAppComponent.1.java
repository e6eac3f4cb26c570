/*
 * Builds the application's dependency graph and the chain of components below it. A caller gets a
 * Builder from builder() and must supply an ApplicationContextModule. Builder.build() then fills
 * every other module field that is still null with a fresh default and constructs
 * ApplicationComponentImpl, which stores the modules and provider fields and creates repositories
 * and use cases on request. From the root, ActivityRetainedComponentBuilderImpl yields
 * ActivityRetainedComponentImpl, whose activityComponentBuilder() starts the activity level, and
 * the fragment and view builders continue the chain downward. Each nested builder needs its
 * Android object set through its setter before build(), and each build() hands the new component
 * the ancestor components it was created with.
 */
package app.injection;

// The base piece of DaggerAppComponent (the only one with builder()): what of it is not yet in the
// merged src/main/java/app/injection/DaggerAppComponent.java waits here.

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;

import account.GetAccountUseCase;
import account.GetAccountUseCase_Factory;
import activity.ActivityBindingsModule;
import analytics.AnalyticsTracker;
import blog.selmetec.data.database.IMainDatabaseDataSource;
import blog.selmetec.data.database.MainDatabaseModule;
import buildconfig.BuildConfigModule;
import com.google.firebase.analytics.FirebaseAnalytics;
import connectivity.ConnectivityModule;
import connectivity.ConnectivityRepository;
import context.ContextModule;
import coroutines.AppDispatchers;
import dagger.hilt.android.ActivityRetainedLifecycle;
import app.injection.ActivityComponentBuilder;
import app.injection.ActivityRetainedComponentBuilder;
import app.injection.FragmentComponentBuilder;
import app.injection.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datetime.DateTimeModule;
import datetime.DateTimeRepository;
import errors.ErrorLogger;
import events.EventFormatter;
import fragment.FragmentBindingsModule;
import interactor.CancelUploadUseCase;
import interactor.DownloadTemplateUseCase;
import interactor.ExportVideoUseCase;
import interactor.GetTemplatesUseCase;
import interactor.GetUploadsUseCase;
import app.logout.LogoutUseCase;
import interactor.LogoutUseCase_Factory;
import interactor.RetryUploadUseCase;
import interactor.SyncProjectsUseCase;
import interactor.SyncProjectsUseCase_Factory;
import interactor.UploadVideoUseCase;
import logging.LogLevelModule;
import media.ImportMediaUseCase;
import model.ModelModule;
import model.ModelRepository;
import model.ModelStorage;
import modules.ActivityModule;
import modules.ApplicationModule;
import modules.CoroutinesModule;
import modules.CustomCalendarModule;
import di2.DatabaseModule;
import modules.FragmentModule;
import modules.MixpanelModule;
import modules.QueueModule;
import modules.RestModule;
import modules.TagManagerModule;
import permissions.PermissionsManager;
import permissions.PermissionsManagerModule;
import session.UserSession;
import storage.StorageRepository;
import ui.UiModule;
import usecase.AddSceneUseCase;
import usecase.BaseUseCase_MembersInjector;
import usecase.CreateProjectUseCase;
import usecase.DeleteProjectUseCase;
import usecase.DeleteSceneUseCase;
import usecase.DuplicateProjectUseCase;
import usecase.GetProjectsUseCase;
import usecase.GetScenesUseCase;
import usecase.RenameProjectUseCase;
import usecase.ReorderScenesUseCase;
import usecase.UpdateProjectUseCase;
import usecase.UpdateSceneUseCase;
import usecase.UpdateSceneUseCase_Factory;
import versioncheck.VersionCheckModule;
import versioncheck.VersionCheckServiceModule;
import work.WorkModule;

/**
 * Dependency graph of the application, with builders for the Android component hierarchy.
 */
@SuppressWarnings({"unchecked", "rawtypes", "cast", "UnnecessaryLocalVariable"})
public abstract class DaggerAppComponent {

  // Holds the root component and a lazily created ActivityRetainedLifecycle, and hands both down
  // to the activity builders it creates.
  private static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
    /**
     * A self reference, passed to SwitchingProvider and to every ActivityComponentBuilderImpl so
     * that child objects point back at this retained component.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl,
      SavedStateHandleHolder savedStateHandleHolder) {
      this.applicationComponentImpl = applicationComponentImpl;
      // initialize must run after applicationComponentImpl is assigned, because the
      // SwitchingProvider it creates captures that field; if the order were swapped, the provider
      // would hold null.
      initialize(savedStateHandleHolder);
    }

    private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
      // DoubleCheck.provider caches the first result, so the lifecycle object is created on the
      // first getActivityRetainedLifecycle() call rather than here, and later calls on this
      // component get that same object. The id 0 is the value SwitchingProvider.get() checks for.
      activityRetainedLifecycleProvider = DoubleCheck.provider(
          new SwitchingProvider<ActivityRetainedLifecycle>(applicationComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call runs SwitchingProvider.get() through the DoubleCheck wrapper, and each
      // later call returns the stored object without calling it again.
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on every call. Each builder carries this retained component and the
      // root, so activity components built from it are tied to this retained instance.
      return new ActivityComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * A provider that decides what to create from an integer id fixed at construction time.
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

      @Override
      public T get() {
        // Only binding 0 (the retained lifecycle) is served by this provider.
        if (id != 0) {
          // Any other id, for example 1, ends here with an AssertionError that carries the id, so
          // a wrong id fails on its first get() instead of returning an object of the wrong type.
          throw new AssertionError(id);
        }
        // The result of jf.c_2.a() is cast to T without a check. The caller in initialize declares
        // T as ActivityRetainedLifecycle.
        return (T) jf.c_2.a();
      }
    }
  }

  // Collects the Service needed for a service component. service(...) must be called before
  // build().
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private Service service;
    private final ApplicationComponentImpl applicationComponentImpl;

    private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AppServiceComponent build() {
      // checkBuilderRequirement throws IllegalStateException if service(...) was never called, so
      // build() cannot return a component that has no service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build() creates a new VersionCheckServiceModule, so service components never share
      // that module. A second build() on the same builder reuses the stored service.
      return new ServiceComponentImpl(applicationComponentImpl, new VersionCheckServiceModule(), service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // checkNotNull throws NullPointerException on null, so a null service fails here and not
      // later at build(). Returning this lets calls chain, as in service(s).build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  // Builds the view component below a fragment. It keeps all four ancestor components given at
  // construction and needs only a View from its caller.
  private static final class FragmentViewComponentBuilder implements ViewWithFragmentComponentBuilder {
    private View view;
    private final ApplicationComponentImpl applicationComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ActivityComponentImpl activityComponentImpl;
    private final FragmentComponentImpl fragmentComponentImpl;

    private FragmentViewComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl,
      ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public AppViewWithFragmentComponent build() {
      // Throws IllegalStateException when view(...) was not called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      // The ancestors are passed in top-down order (root, retained, activity, fragment), followed
      // by the view.
      return new ViewComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl,
          fragmentComponentImpl, view);
    }

    @Override
    public FragmentViewComponentBuilder view(View view) {
      // A null view is rejected here with NullPointerException, so the field is either unset or
      // non-null.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  // Builds a fragment component below an activity component. fragment(...) has to be called before
  // build().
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
    public AppFragmentComponent build() {
      // Without a prior fragment(...) call, this throws IllegalStateException before any module is
      // created.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each fragment component gets its own new FragmentBindingsModule and FragmentModule
      // instances, so module state is not shared between fragments.
      return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl,
          new FragmentBindingsModule(), new FragmentModule(), fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // Rejects null at once with NullPointerException and returns this so that build() can follow
      // in the same expression.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  // Builds an activity component under a given retained component. activity(...) must be set
  // before build().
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
      // Rejects a null activity with NullPointerException when it is set, rather than at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      // Throws IllegalStateException if activity(...) was skipped.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Fresh ActivityModule and ActivityBindingsModule instances are created for each activity
      // component, while the root and retained components are shared by reference.
      return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, new ActivityModule(),
          new ActivityBindingsModule(), activity);
    }
  }

  // Builds the retained component from the root and a SavedStateHandleHolder, which must be set
  // before build().
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AppActivityRetainedComponent build() {
      // Fails with IllegalStateException when savedStateHandleHolder(...) was not called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build() returns a new retained component, so calling it twice yields two components
      // whose retained lifecycles are separate.
      return new ActivityRetainedComponentImpl(applicationComponentImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder throws NullPointerException here. The setter returns this so that holder and
      // build() can be chained.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }

  // The entry point of the graph. Each call returns a fresh Builder whose module fields all start
  // as null.
  public static Builder builder() {
    return new Builder();
  }

  // Accumulates module instances for the root component. A field left null at build() is replaced
  // by a default, except applicationContextModule.
  public static final class Builder {
    private ApplicationModule applicationModule;
    private CoroutinesModule coroutinesModule;
    private CustomCalendarModule customCalendarModule;
    private DatabaseModule databaseModule;
    private MixpanelModule mixpanelModule;
    private QueueModule queueModule;
    private RestModule restModule;
    private ContextModule contextModule;
    private VersionCheckModule versionCheckModule;
    private TagManagerModule tagManagerModule;
    private WorkModule workModule;
    private ModelModule modelModule;
    private DateTimeModule dateTimeModule;
    private PermissionsManagerModule permissionsManagerModule;
    private BuildConfigModule buildConfigModule;
    private UiModule uiModule;
    private MainDatabaseModule mainDatabaseModule;
    private ConnectivityModule connectivityModule;
    private LogLevelModule logLevelModule;
    private ApplicationContextModule applicationContextModule;

    /**
     * Private, so code outside the enclosing class reaches a Builder only through builder().
     */
    private Builder() {}

    public Builder applicationContextModule(final ApplicationContextModule applicationContextModule) {
      // A null module is rejected at once with NullPointerException. Setting the module twice
      // keeps the last value.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills in defaults and constructs the root. For example, a builder given only
     * applicationContextModule gets nineteen new default modules, then one
     * ApplicationComponentImpl.
     */
    public AppSingletonComponent build() {
      // Each null check creates a module with its no-argument constructor. A module already stored
      // in the field is kept as it is.
      if (applicationModule == null) {
        applicationModule = new ApplicationModule();
      }
      // ApplicationContextModule has no default. If applicationContextModule(...) was not called,
      // build() throws IllegalStateException here, after applicationModule has already been
      // defaulted.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (coroutinesModule == null) {
        coroutinesModule = new CoroutinesModule();
      }
      if (customCalendarModule == null) {
        customCalendarModule = new CustomCalendarModule();
      }
      if (databaseModule == null) {
        databaseModule = new DatabaseModule();
      }
      if (contextModule == null) {
        contextModule = new ContextModule();
      }
      if (workModule == null) {
        workModule = new WorkModule();
      }
      if (mixpanelModule == null) {
        mixpanelModule = new MixpanelModule();
      }
      if (queueModule == null) {
        queueModule = new QueueModule();
      }
      if (logLevelModule == null) {
        logLevelModule = new LogLevelModule();
      }
      if (mainDatabaseModule == null) {
        mainDatabaseModule = new MainDatabaseModule();
      }
      if (restModule == null) {
        restModule = new RestModule();
      }
      if (buildConfigModule == null) {
        buildConfigModule = new BuildConfigModule();
      }
      if (permissionsManagerModule == null) {
        permissionsManagerModule = new PermissionsManagerModule();
      }
      if (versionCheckModule == null) {
        versionCheckModule = new VersionCheckModule();
      }
      if (tagManagerModule == null) {
        tagManagerModule = new TagManagerModule();
      }
      if (uiModule == null) {
        uiModule = new UiModule();
      }
      if (dateTimeModule == null) {
        dateTimeModule = new DateTimeModule();
      }
      if (modelModule == null) {
        modelModule = new ModelModule();
      }
      if (connectivityModule == null) {
        connectivityModule = new ConnectivityModule();
      }
      // The arguments follow the constructor's parameter order, and each module has a distinct
      // type, so swapping two of them would not compile. Calling build() twice gives two separate
      // roots that share the same default module instances, because the defaults stay stored in
      // the fields.
      return new ApplicationComponentImpl(applicationModule, applicationContextModule, coroutinesModule,
          customCalendarModule, databaseModule, contextModule, workModule, mixpanelModule, queueModule,
          logLevelModule, mainDatabaseModule, restModule, buildConfigModule, permissionsManagerModule,
          versionCheckModule, tagManagerModule, uiModule, dateTimeModule, modelModule, connectivityModule);
    }
  }

  // The root component. It stores every module, holds the provider fields and creates repositories
  // and use cases on request.
  private static final class ApplicationComponentImpl extends AppSingletonComponent {
    /**
     * Raw provider fields identified only by number. Because they are raw, get() on them returns
     * Object, and any user must cast the result.
     */
    private Provider bindingProvider1;
    private Provider bindingProvider2;
    private Provider bindingProvider3;
    private Provider bindingProvider4;
    /**
     * Read by analyticsTracker() and modelRepository(). It must be assigned before either of them
     * runs, or they throw NullPointerException.
     */
    private Provider<UserSession> userSessionProvider;
    private Provider bindingProvider5;
    private Provider bindingProvider6;
    private Provider bindingProvider7;
    private Provider bindingProvider8;
    private Provider bindingProvider9;
    private Provider bindingProvider10;
    private Provider bindingProvider11;
    private Provider bindingProvider12;
    private Provider bindingProvider13;
    private Provider bindingProvider14;
    private Provider bindingProvider15;
    private Provider bindingProvider16;
    private Provider bindingProvider17;
    private Provider bindingProvider18;
    private Provider bindingProvider19;
    private Provider bindingProvider20;
    private Provider bindingProvider21;
    private Provider bindingProvider22;
    private Provider bindingProvider23;
    private Provider bindingProvider24;
    private Provider bindingProvider25;
    private Provider bindingProvider26;
    private Provider bindingProvider27;
    private Provider bindingProvider28;
    private Provider bindingProvider29;
    private Provider bindingProvider30;
    private Provider bindingProvider31;
    private Provider bindingProvider32;
    private Provider bindingProvider33;
    private Provider bindingProvider34;
    private Provider bindingProvider35;
    private Provider bindingProvider36;
    private Provider bindingProvider37;
    private Provider bindingProvider38;
    private Provider bindingProvider39;
    private Provider bindingProvider40;
    private Provider bindingProvider41;
    private Provider bindingProvider42;
    private Provider bindingProvider43;
    private Provider bindingProvider44;
    private Provider bindingProvider45;
    private Provider bindingProvider46;
    private Provider bindingProvider47;
    private Provider bindingProvider48;
    private Provider bindingProvider49;
    private Provider bindingProvider50;
    private Provider bindingProvider51;
    /**
     * Read by every inject method below, each time before errorLoggerProvider.
     */
    private Provider<AppDispatchers> appDispatchersProvider;
    private Provider bindingProvider52;
    private Provider bindingProvider53;
    private Provider bindingProvider54;
    private Provider bindingProvider55;
    private Provider bindingProvider56;
    private Provider bindingProvider57;
    private Provider bindingProvider58;
    /**
     * Supplies the second provider-based argument of AnalyticsTracker in analyticsTracker().
     */
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider bindingProvider59;
    private Provider bindingProvider60;
    private Provider bindingProvider61;
    private Provider bindingProvider62;
    private Provider bindingProvider63;
    private Provider bindingProvider64;
    private Provider bindingProvider65;
    /**
     * Read by every inject method below as the second member it sets on a use case.
     */
    private Provider<ErrorLogger> errorLoggerProvider;
    private Provider bindingProvider66;
    private Provider bindingProvider67;
    private Provider bindingProvider68;
    private Provider bindingProvider69;
    private Provider bindingProvider70;
    private Provider bindingProvider71;
    private Provider bindingProvider72;
    private Provider bindingProvider73;
    private Provider bindingProvider74;
    private Provider bindingProvider75;
    private Provider bindingProvider76;
    private Provider bindingProvider77;
    private Provider bindingProvider78;
    private Provider bindingProvider79;
    private Provider bindingProvider80;
    private Provider bindingProvider81;
    private Provider bindingProvider82;
    private Provider bindingProvider83;
    private Provider bindingProvider84;
    private Provider bindingProvider85;
    private Provider bindingProvider86;
    private Provider bindingProvider87;
    private Provider bindingProvider88;
    private Provider bindingProvider89;
    private Provider bindingProvider90;
    private Provider bindingProvider91;
    private Provider bindingProvider92;
    private Provider bindingProvider93;
    private Provider bindingProvider94;
    private Provider bindingProvider95;
    private Provider bindingProvider96;
    private Provider bindingProvider97;
    private Provider bindingProvider98;
    private Provider bindingProvider99;
    private Provider bindingProvider100;
    private Provider bindingProvider101;
    private Provider bindingProvider102;
    private Provider bindingProvider103;
    private Provider bindingProvider104;
    private Provider bindingProvider105;
    private Provider bindingProvider106;
    private Provider bindingProvider107;
    private Provider bindingProvider108;
    private Provider bindingProvider109;
    private Provider bindingProvider110;
    private Provider bindingProvider111;
    private Provider bindingProvider112;
    private Provider bindingProvider113;
    private Provider bindingProvider114;
    private Provider bindingProvider115;
    private Provider bindingProvider116;
    private Provider bindingProvider117;
    private Provider bindingProvider118;
    private Provider bindingProvider119;
    private Provider bindingProvider120;
    private Provider bindingProvider121;
    private Provider bindingProvider122;
    private Provider bindingProvider123;
    private Provider bindingProvider124;
    private Provider bindingProvider125;
    private Provider bindingProvider126;
    private Provider bindingProvider127;
    private Provider bindingProvider128;
    private Provider bindingProvider129;
    private Provider bindingProvider130;
    private Provider bindingProvider131;
    private Provider bindingProvider132;
    private Provider bindingProvider133;
    private Provider bindingProvider134;
    private Provider bindingProvider135;
    private Provider bindingProvider136;
    private Provider bindingProvider137;
    private Provider bindingProvider138;
    private Provider bindingProvider139;
    private Provider bindingProvider140;
    private Provider bindingProvider141;
    private Provider bindingProvider142;
    private Provider bindingProvider143;
    private Provider bindingProvider144;
    private Provider bindingProvider145;
    private Provider bindingProvider146;
    private Provider bindingProvider147;
    private Provider bindingProvider148;
    private Provider bindingProvider149;
    private Provider bindingProvider150;
    private Provider bindingProvider151;
    private Provider bindingProvider152;
    private Provider bindingProvider153;
    private Provider bindingProvider154;
    private Provider bindingProvider155;
    private Provider bindingProvider156;
    private Provider bindingProvider157;
    /**
     * Shared by the repository methods below (date-time, storage, model and connectivity), each of
     * which calls get() once per repository it creates.
     */
    private Provider<IMainDatabaseDataSource> mainDatabaseDataSourceProvider;
    private Provider bindingProvider158;
    private Provider bindingProvider159;
    private Provider bindingProvider160;
    private Provider bindingProvider161;
    private Provider bindingProvider162;
    private Provider bindingProvider163;
    private Provider bindingProvider164;
    private Provider bindingProvider165;
    private Provider bindingProvider166;
    private Provider bindingProvider167;
    private Provider bindingProvider168;
    private Provider bindingProvider169;
    private Provider bindingProvider170;
    private Provider bindingProvider171;
    private Provider bindingProvider172;
    private Provider bindingProvider173;
    private Provider bindingProvider174;
    private Provider bindingProvider175;
    /**
     * A self reference kept so that nested objects can be given this root under the same name the
     * child components use.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;
    /**
     * The modules are kept after construction so that methods can read them later; for example,
     * analyticsTracker() passes applicationContextModule to kf.b_2.a.
     */
    private final ApplicationContextModule applicationContextModule;
    private final CoroutinesModule coroutinesModule;
    private final RestModule restModule;
    private final QueueModule queueModule;
    private final ApplicationModule applicationModule;
    private final ContextModule contextModule;
    private final MixpanelModule mixpanelModule;
    private final WorkModule workModule;
    private final ModelModule modelModule;
    private final DatabaseModule databaseModule;
    private final MainDatabaseModule mainDatabaseModule;
    private final DateTimeModule dateTimeModule;
    private final LogLevelModule logLevelModule;
    private final BuildConfigModule buildConfigModule;
    private final UiModule uiModule;
    private final ConnectivityModule connectivityModule;
    private final TagManagerModule tagManagerModule;
    private final PermissionsManagerModule permissionsManagerModule;
    private final CustomCalendarModule customCalendarModule;
    private final VersionCheckModule versionCheckModule;

    private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
      ApplicationContextModule applicationContextModuleParam, CoroutinesModule coroutinesModuleParam,
      CustomCalendarModule customCalendarModuleParam, DatabaseModule databaseModuleParam,
      ContextModule contextModuleParam, WorkModule workModuleParam, MixpanelModule mixpanelModuleParam,
      QueueModule queueModuleParam, LogLevelModule logLevelModuleParam,
      MainDatabaseModule mainDatabaseModuleParam, RestModule restModuleParam,
      BuildConfigModule buildConfigModuleParam, PermissionsManagerModule permissionsManagerModuleParam,
      VersionCheckModule versionCheckModuleParam, TagManagerModule tagManagerModuleParam,
      UiModule uiModuleParam, DateTimeModule dateTimeModuleParam, ModelModule modelModuleParam,
      ConnectivityModule connectivityModuleParam) {
      // All module fields are assigned before initialize and initialize2 run, so those steps can
      // read either the parameters or the stored fields.
      applicationContextModule = applicationContextModuleParam;
      coroutinesModule = coroutinesModuleParam;
      restModule = restModuleParam;
      queueModule = queueModuleParam;
      applicationModule = applicationModuleParam;
      contextModule = contextModuleParam;
      mixpanelModule = mixpanelModuleParam;
      workModule = workModuleParam;
      modelModule = modelModuleParam;
      databaseModule = databaseModuleParam;
      mainDatabaseModule = mainDatabaseModuleParam;
      dateTimeModule = dateTimeModuleParam;
      logLevelModule = logLevelModuleParam;
      buildConfigModule = buildConfigModuleParam;
      uiModule = uiModuleParam;
      connectivityModule = connectivityModuleParam;
      tagManagerModule = tagManagerModuleParam;
      permissionsManagerModule = permissionsManagerModuleParam;
      customCalendarModule = customCalendarModuleParam;
      versionCheckModule = versionCheckModuleParam;
      // The provider fields are set up in two steps.
      initialize(applicationModuleParam, applicationContextModuleParam, coroutinesModuleParam,
          customCalendarModuleParam, databaseModuleParam, contextModuleParam, workModuleParam,
          mixpanelModuleParam, queueModuleParam, logLevelModuleParam, mainDatabaseModuleParam, restModuleParam,
          buildConfigModuleParam, permissionsManagerModuleParam, versionCheckModuleParam, tagManagerModuleParam,
          uiModuleParam, dateTimeModuleParam, modelModuleParam, connectivityModuleParam);
      initialize2(applicationModuleParam, applicationContextModuleParam, coroutinesModuleParam,
          customCalendarModuleParam, databaseModuleParam, contextModuleParam, workModuleParam,
          mixpanelModuleParam, queueModuleParam, logLevelModuleParam, mainDatabaseModuleParam, restModuleParam,
          buildConfigModuleParam, permissionsManagerModuleParam, versionCheckModuleParam, tagManagerModuleParam,
          uiModuleParam, dateTimeModuleParam, modelModuleParam, connectivityModuleParam);
    }

    /**
     * Sets the two BaseUseCase members on an already constructed instance and returns that same
     * object, so construction and injection fit in one expression. If it is called before
     * appDispatchersProvider or errorLoggerProvider is set, it throws NullPointerException.
     */
    private UploadVideoUseCase injectUploadVideoUseCase(UploadVideoUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Creates a new DateTimeRepository on every call. Whether the data source inside it is shared
     * depends on how mainDatabaseDataSourceProvider was built.
     */
    private DateTimeRepository dateTimeRepository() {
      return new DateTimeRepository(mainDatabaseDataSourceProvider.get());
    }

    /**
     * Uses the same two-member injection as injectUploadVideoUseCase, setting the dispatchers
     * first and the error logger second.
     */
    private GetProjectsUseCase injectGetProjectsUseCase(GetProjectsUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Works in two steps: SyncProjectsUseCase_Factory.newInstance() constructs the use case with
     * no arguments, then injectSyncProjectsUseCase sets its members before it is returned.
     */
    private SyncProjectsUseCase syncProjectsUseCase() {
      return injectSyncProjectsUseCase(SyncProjectsUseCase_Factory.newInstance());
    }

    /**
     * Each call takes fresh get() results from both providers, so the instance receives whatever
     * those providers return at that moment.
     */
    private ExportVideoUseCase injectExportVideoUseCase(ExportVideoUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Builds a tracker from four parts: the value kf.b_2.a derives from applicationContextModule,
     * the current user session, the FirebaseAnalytics object, and a new EventFormatter made for
     * each tracker.
     */
    private AnalyticsTracker analyticsTracker() {
      return new AnalyticsTracker(kf.b_2.a(applicationContextModule), userSessionProvider.get(),
          firebaseAnalyticsProvider.get(), new EventFormatter());
    }

    /**
     * Leaves the instance fully set only after both calls; the caller receives the same reference
     * it passed in.
     */
    private GetTemplatesUseCase injectGetTemplatesUseCase(GetTemplatesUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Constructs the use case through its factory with no arguments, then fills its members
     * through injectUpdateSceneUseCase before returning it.
     */
    private UpdateSceneUseCase updateSceneUseCase() {
      return injectUpdateSceneUseCase(UpdateSceneUseCase_Factory.newInstance());
    }

    /**
     * Sets the BaseUseCase members on an existing DownloadTemplateUseCase and returns it unchanged
     * in identity.
     */
    private DownloadTemplateUseCase injectDownloadTemplateUseCase(DownloadTemplateUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Follows the same create-then-inject pattern as syncProjectsUseCase(), using
     * GetAccountUseCase_Factory.
     */
    private GetAccountUseCase getAccountUseCase() {
      return injectGetAccountUseCase(GetAccountUseCase_Factory.newInstance());
    }

    /**
     * Sets both BaseUseCase members on the given CreateProjectUseCase. A null instance would be
     * handed straight to the members injector.
     */
    private CreateProjectUseCase injectCreateProjectUseCase(CreateProjectUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Creates a new StorageRepository for each call, built on the current data source from
     * mainDatabaseDataSourceProvider.
     */
    private StorageRepository storageRepository() {
      return new StorageRepository(mainDatabaseDataSourceProvider.get());
    }

    /**
     * Fills both BaseUseCase members on the given DeleteProjectUseCase and returns that same
     * instance.
     */
    private DeleteProjectUseCase injectDeleteProjectUseCase(DeleteProjectUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Creates a new PermissionsManager for each call, from the value kf.b_2.a returns for
     * applicationContextModule.
     */
    private PermissionsManager permissionsManager() {
      return new PermissionsManager(kf.b_2.a(applicationContextModule));
    }

    /**
     * Uses the same injection order as the other inject methods: dispatchers, then error logger.
     */
    private UpdateProjectUseCase injectUpdateProjectUseCase(UpdateProjectUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Creates a new ModelStorage for each call from the value of
     * kf.b_2.a(applicationContextModule), just as permissionsManager() does.
     */
    private ModelStorage modelStorage() {
      return new ModelStorage(kf.b_2.a(applicationContextModule));
    }

    /**
     * Fills both BaseUseCase members on the given DuplicateProjectUseCase and returns it.
     */
    private DuplicateProjectUseCase injectDuplicateProjectUseCase(DuplicateProjectUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Needs two providers: the data source comes first and the user session second, matching the
     * ModelRepository constructor's argument order.
     */
    private ModelRepository modelRepository() {
      return new ModelRepository(mainDatabaseDataSourceProvider.get(), userSessionProvider.get());
    }

    /**
     * Sets the two BaseUseCase members on the given RenameProjectUseCase, then returns it.
     */
    private RenameProjectUseCase injectRenameProjectUseCase(RenameProjectUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Constructs the use case with LogoutUseCase_Factory.newInstance() and passes the result
     * through injectLogoutUseCase before returning it.
     */
    private LogoutUseCase logoutUseCase() {
      return injectLogoutUseCase(LogoutUseCase_Factory.newInstance());
    }

    /**
     * Fills both BaseUseCase members on the given ImportMediaUseCase and returns the same object.
     */
    private ImportMediaUseCase injectImportMediaUseCase(ImportMediaUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Creates a new ConnectivityRepository for each call, backed by the current result of
     * mainDatabaseDataSourceProvider.
     */
    private ConnectivityRepository connectivityRepository() {
      return new ConnectivityRepository(mainDatabaseDataSourceProvider.get());
    }

    /**
     * Sets both BaseUseCase members on the given GetScenesUseCase and returns it.
     */
    private GetScenesUseCase injectGetScenesUseCase(GetScenesUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Sets both BaseUseCase members on the given AddSceneUseCase and returns the same instance.
     */
    private AddSceneUseCase injectAddSceneUseCase(AddSceneUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Fills both BaseUseCase members on the given DeleteSceneUseCase before returning it.
     */
    private DeleteSceneUseCase injectDeleteSceneUseCase(DeleteSceneUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Fills both BaseUseCase members on the given ReorderScenesUseCase and returns it.
     */
    private ReorderScenesUseCase injectReorderScenesUseCase(ReorderScenesUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Sets both BaseUseCase members on the given GetUploadsUseCase and returns that same
     * reference.
     */
    private GetUploadsUseCase injectGetUploadsUseCase(GetUploadsUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Fills both BaseUseCase members on the given CancelUploadUseCase and returns it.
     */
    private CancelUploadUseCase injectCancelUploadUseCase(CancelUploadUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }

    /**
     * Sets both BaseUseCase members on the given RetryUploadUseCase; like every inject method
     * here, it reads both providers on each call.
     */
    private RetryUploadUseCase injectRetryUploadUseCase(RetryUploadUseCase instance) {
      BaseUseCase_MembersInjector.injectDispatchers(instance, appDispatchersProvider.get());
      BaseUseCase_MembersInjector.injectErrorLogger(instance, errorLoggerProvider.get());
      return instance;
    }
  }
}
